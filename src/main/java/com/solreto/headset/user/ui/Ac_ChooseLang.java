/*
 * Lets the user pick the app language from a server-provided list, then saves it and restarts the
 * main headset screen when the locale really changes. `initData` reads the stored code, uses it to
 * highlight the current language, and builds the adapter. `initViews` asks the presenter for the
 * list, which arrives in `onListSuccess` with request code 1. Tapping a row only records the
 * choice and moves the highlight. Nothing is saved until the save button is pressed.
 */
package com.solreto.headset.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivitySingleList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.user.adapter.ChooseLangAdapter;
import com.solreto.headset.user.model.LanguageModel;
import com.solreto.headset.wastrans.presenter.ILanguagePresenter;
import com.solreto.headset.wastrans.presenter.imp.LanuagePresenterImp;
import com.solreto.headset.version1.ui.TranslateHeadsetActivity;

import app.upload.DialogParams;
import app.mvp.base.ListApiCallback;
import app.device.LocaleHelper;
import app.locale.LocaleManager;
import app.ui.listener.OnPositionClickListener;

import java.util.ArrayList;
import java.util.Locale;

public class Ac_ChooseLang extends BaseActivitySingleList implements ListApiCallback {
    @BindView(R.id.lay_refresh)
    public SwipeRefreshLayout layRefresh;
    @BindView(R.id.btn_save)
    public View sure;

    public ArrayList<LanguageModel> languages;
    public ILanguagePresenter presenter;
    public ChooseLangAdapter adapter;
    /**
     * Stays null until a row is tapped, so pressing save without a tap does nothing.
     */
    public LanguageModel selectedLanguage;
    /**
     * The saved language code. It is used only to highlight the current language when the list
     * first appears.
     */
    public String languageCode;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_choose_lang;
    }

    @Override
    public void initViews() {
        presenter.getLanguage(1);
    }

    @Override
    public void initData() {
        initToolbar(new DialogParams(getString(R.string.select_language)));
        // Pull-to-refresh is turned off. The list is loaded once, in `initViews`.
        layRefresh.setEnabled(false);
        languageCode = SharedPreferencesUtil.getString(
                "askSpName",
                "defaultLanguage");
        presenter = new LanuagePresenterImp(this);
        // Starts empty so the adapter has a non-null list before the request returns.
        languages = new ArrayList<>();
        adapter = new ChooseLangAdapter(languages, new OnPositionClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Reads the `languages` field at tap time, so it sees the list that replaced the
                // initial one in `onListSuccess`.
                selectedLanguage = languages.get(position);
                adapter.setSelectedCode(selectedLanguage.getCode());
            }
        });
        setupRecyclerView(adapter);
        adapter.setSelectedCode(languageCode);
        // The click listener is attached by id here, not through the `sure` field.
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedLanguage != null) {
                    // The code is written to the same preference key that the About Us screen
                    // reads for its page URLs.
                    SharedPreferencesUtil.putString("askSpName", "defaultLanguage",
                            selectedLanguage.getCode());
                    Locale userLocale = LocaleHelper.getCurrentLocale();
                    // The activity is restarted only when `setLocale` reports a change. Picking
                    // the language that is already active saves it but leaves the screen as it is.
                    boolean isChanged = LocaleManager.setLocale(Ac_ChooseLang.this, userLocale);
                    if (isChanged) {
                        startActivity(new Intent(Ac_ChooseLang.this,
                                TranslateHeadsetActivity.class).putExtra("restart", true));
                    }
                }
            }
        });
    }

    @Override
    public void onListSuccess(int code, BaseListModel listModel) {
        super.onListSuccess(code, listModel);
        // Code 1 matches the request made in `initViews`. Any other code only gets the base class
        // handling.
        if (code == 1) {
            languages = listModel.getData();
            adapter.setList(languages);
        }
    }
}
