/*
 * Shows a list of languages from the presenter and acts on a tap in one of four ways set by the
 * launching Intent. With type 1 the list leaves out the codes in unsupportedCodes, and a tap opens
 * that language's page in WebViewActivity. Otherwise a tap does one of three things: it stores the
 * code and restarts TranslateHeadsetActivity, it sends a "screening" broadcast, or it returns lang
 * and code as the activity result. initData reads the extras and builds the presenter, list and
 * adapter, and initViews asks for the list with request code 1. onListSuccess then fills the
 * languages list that the click handler indexes into.
 */
package com.solreto.headset.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivitySingleList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.user.adapter.TranslatorInstructionAdapter;
import com.solreto.headset.user.model.LanguageModel;
import com.solreto.headset.wastrans.presenter.ILanguagePresenter;
import com.solreto.headset.wastrans.presenter.imp.LanuagePresenterImp;
import com.solreto.headset.version1.ui.TranslateHeadsetActivity;
import com.solreto.headset.version1.ui.WebViewActivity;

import app.mvp.base.ListApiCallback;
import app.upload.DialogParams;
import app.ui.listener.OnPositionClickListener;
import app.device.LocaleHelper;
import app.locale.LocaleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 翻译器说明 -- 语言类型选择
 */
public class Ac_Translator_Instructions extends BaseActivitySingleList implements ListApiCallback {


    /**
     * Shows the optional "des" extra; when that extra is empty, the layout's own text stays.
     */
    @BindView(R.id.tv_des)
    public TextView tvDes;
    public TranslatorInstructionAdapter adapter;
    /**
     * The click handler indexes this list by adapter position, so onListSuccess clears and refills
     * it to keep positions in line with the rows shown.
     */
    public ArrayList<LanguageModel> languages;
    public ILanguagePresenter presenter;
    /**
     * changeLocale is checked before broadcast, so when both extras are true the locale branch
     * runs and no broadcast is sent.
     */
    public boolean changeLocale;
    public boolean broadcast;
    /**
     * Read from the "type" extra with a default of 0, so a caller that sets nothing gets the
     * selection behaviour.
     */
    public int type = 0;//1 为打开语言对应的说明页面，否则为选择语言
    /*语言与地址映射*/
    public Map<String, String> languageUrls = new HashMap<String, String>() {{
        put("zh_CN", "https://mp.weixin.qq.com/s/zOrQ0xx6QllhgTcvo71fNQ");
        put("en_US", "https://mp.weixin.qq.com/s/AfTTGPDZvjB-lkAtX45OGQ");
        put("fr_FR", "https://mp.weixin.qq.com/s/O38N9UCjVDjhloA_toQPJg");
        put("ru_RU", "https://mp.weixin.qq.com/s/j7_OnRHU2K7JgwdthGeWfQ");
        put("th_TH", "https://mp.weixin.qq.com/s/0Diff_noYASlnhb51gfOCA");
        put("ja_JP", "https://mp.weixin.qq.com/s/Bzrxg55lWHHygtCG69VraA");
        put("ko_KR", "https://mp.weixin.qq.com/s/nY9cg267uqF36BwhcFmNxQ");
        put("es_ES", "https://mp.weixin.qq.com/s/395etkAaW-XWmSZ475O5Hg");
        put("ar_SA", "https://mp.weixin.qq.com/s/eez5bDEKga_dokdeYd2T8w");
        put("de_DE", "https://mp.weixin.qq.com/s/NBxfAtIgSyowL96F3JGN2g");
    }};
    /*type 为 1 时不显示的语言*/
    public List<String> unsupportedCodes = new ArrayList<String>() {{
        add("ru_RU");
        add("th_TH");
        add("ko_KR");
        add("ar_SA");
    }};
    /**
     * Code of the language to mark as selected; it is compared with equals against each item's
     * code, so it must be in the same form, e.g. "en_US".
     */
    public String locCode;


    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_translator_instructions;
    }


    @Override
    public void initViews() {
        // Request code 1 is the only one onListSuccess handles; a reply under any other code
        // changes nothing there.
        presenter.getLanguage(1);
    }

    @Override
    public void initData() {
        initToolbar(new DialogParams(getString(R.string.translator_str_17)));
        String des = getIntent().getStringExtra("des");
        locCode = getIntent().getStringExtra("locCode");
        type = getIntent().getIntExtra("type", 0);
        if (!TextUtils.isEmpty(des)) {
            tvDes.setText(des);
        }
        // The presenter gets this activity as its ListApiCallback, so list replies come back
        // through onListSuccess.
        presenter = new LanuagePresenterImp(this);
        languages = new ArrayList<>();
        changeLocale = getIntent().getBooleanExtra("isChangeLocal", false);
        broadcast = getIntent().getBooleanExtra("isBroadcast", false);
        adapter = new TranslatorInstructionAdapter(languages, new OnPositionClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (type == 1) {
                    // Example: a tapped code such as "zh_TW", which has no entry in languageUrls,
                    // opens the en_US page.
                    String code = languages.get(pos).getCode();
                    if (languageUrls.containsKey(code)) {
                        openUrl(languageUrls.get(code));
                    } else {
                        openUrl(languageUrls.get("en_US"));
                    }
                } else {
                    if (changeLocale) {
                        // The tapped code is stored under the same preference file and key that
                        // SolretoIntroduceActivity reads.
                        SharedPreferencesUtil.putString("askSpName", "defaultLanguage", languages.get(pos).getCode());
                        // Applies the locale LocaleHelper reports as current.
                        // TranslateHeadsetActivity is started with restart=true only if setLocale
                        // returns true; otherwise this screen stays open.
                        Locale locale = LocaleHelper.getCurrentLocale();
                        if (LocaleManager.setLocale(Ac_Translator_Instructions.this, locale)) {
                            startActivity(new Intent(Ac_Translator_Instructions.this, TranslateHeadsetActivity.class)
                                    .putExtra("restart", true));
                        }
                    } else if (broadcast) {
                        // setPackage limits the broadcast to this app, so only receivers in the
                        // app registered for the "screening" action get the code.
                        Intent intent = new Intent();
                        intent.putExtra("lang", languages.get(pos).getCode());
                        intent.setAction("screening");
                        intent.setPackage(activity.getPackageName());
                        activity.sendBroadcast(intent);
                        activity.finish();
                    } else {
                        // The caller receives the display name under "lang" and the code under
                        // "code", together with RESULT_OK.
                        Intent intent = new Intent();
                        intent.putExtra("lang", languages.get(pos).getLang());
                        intent.putExtra("code", languages.get(pos).getCode());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        // The list is fetched once by initViews and never paged, so load-more stays off.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        setupRecyclerView(adapter);
    }

    @Override
    public void onListSuccess(int requestCode, BaseListModel model) {
        super.onListSuccess(requestCode, model);
        switch (requestCode) {
            case 1:
                ArrayList<LanguageModel> data = new ArrayList<>();
                // Clearing first means a repeated reply neither duplicates rows nor shifts the
                // positions the click handler relies on.
                languages.clear();
                if (type == 1) {
                    ArrayList<LanguageModel> dataTemp = model.getData();
                    for (int i = 0; i < dataTemp.size(); i++) {
                        // Example with type 1: a reply of zh_CN, ru_RU, en_US with locCode en_US
                        // gives zh_CN and en_US, with en_US marked selected.
                        if (!unsupportedCodes.contains(dataTemp.get(i).getCode())) {
                            if (dataTemp.get(i).getCode().equals(locCode)) {
                                dataTemp.get(i).setSelected(true);
                            }
                            data.add(dataTemp.get(i));
                        }
                    }
                } else {
                    // Outside type 1 the reply list is used as it is, and no item is marked when
                    // locCode is empty.
                    data = model.getData();
                    if (!TextUtils.isEmpty(locCode)) {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getCode().equals(locCode)) {
                                data.get(i).setSelected(true);
                            }
                        }
                    }
                }
                // languages receives the same LanguageModel objects, in the same order, that the
                // adapter gets from data.
                languages.addAll(data);
                adapter.setNewInstance(data);
                break;
        }
    }


    /**
     * Passes the str_84 string as the title, so WebViewActivity does not fall back to its user
     * agreement or privacy policy title.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getString(R.string.str_84));
        startActivity(intent);
    }


}
