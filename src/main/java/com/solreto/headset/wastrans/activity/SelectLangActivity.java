/*
 * Lets the user pick a language for one side of the translation pair and returns it to the caller.
 * initViews reads the side from the "isLeft" extra and loads the stored pair so that leftModel
 * always holds the side being edited. It then builds a history list headed by that pair and sets
 * up the common-language list. initData loads every language, groups them by parent id into rows
 * for the main list, and wires a search box that filters the same languages by name prefix. Every
 * selectable click ends in finishWithModel, so any choice closes the page.
 */
package com.solreto.headset.wastrans.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.wastrans.adapter.CommonMultiLangAdapter;
import com.solreto.headset.wastrans.adapter.HistorySelectLangAdapter;
import com.solreto.headset.wastrans.adapter.SearchLangAdapter;
import com.solreto.headset.wastrans.adapter.SelectLangAdapter;
import com.solreto.headset.wastrans.bean.TranslateLanModel;
import com.solreto.headset.wastrans.bean.WrapLangMode;

import app.ui.listener.OnItemClickListener;
import app.ui.listener.OnPositionClickListener;
import callback.LanguageCallback;
import app.headset.device.LanguageNameUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectLangActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rv)
    RecyclerView rlData;

    /** 语种选择列表 Adapter */
    private SelectLangAdapter selectAdapter;
    /** 分组封装后的语种数据集合 */
    private ArrayList<WrapLangMode> selectLangModes = new ArrayList<>();

    /** 左右侧语音对应语种对象 */
    private TranslateLanModel leftModel;
    private TranslateLanModel rightModel;

    // ---------------------------------------------------------------------------------------------
    // 历史选择语言
    // ---------------------------------------------------------------------------------------------
    @BindView(R.id.rv_history)
    RecyclerView historyRv;
    /** 历史语言列表 Adapter */
    private HistorySelectLangAdapter historyAdapter;
    /** 翻译语处理后历史语言列表Model */
    private ArrayList<TranslateLanModel> historyLanguages = new ArrayList<>();

    // ---------------------------------------------------------------------------------------------
    // 常用语言
    // ---------------------------------------------------------------------------------------------
    @BindView(R.id.rv_common)
    RecyclerView commonRv;
    /** 常用语言列表 Adapter */
    private CommonMultiLangAdapter commonAdapter;
    /** 常用语言对应的数据Model */
    private ArrayList<WrapLangMode> commonLangModes = new ArrayList<>();

    // ---------------------------------------------------------------------------------------------
    // 搜索语言
    // ---------------------------------------------------------------------------------------------
    @BindView(R.id.et_search)//搜索输入框
    EditText etSearch;
    @BindView(R.id.rl_search_data)//搜索结果集合
    RecyclerView rlSearchData;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;

    /** 模糊查询结果Adapter */
    private SearchLangAdapter searchAdapter;
    /** 所有语种Model结合 */
    private ArrayList<TranslateLanModel> allLanguages = new ArrayList<>();

    /** 模糊查询结果集合对应Model列表 */
    private ArrayList<TranslateLanModel> searchResults = new ArrayList<>();

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_select_language;
    }

    @Override
    public void initViews() {
        boolean isLeft = this.getIntent().getBooleanExtra("isLeft", false);
        // isTakePhoto only changes which preference keys are read; when set, the photo pair
        // overwrites the normal pair that was just loaded.
        boolean isTakePhoto = getIntent().getBooleanExtra("isTakePhoto", false);
        if (isLeft) {
            tvTitle.setText(getString(R.string.sp_source_language) + " (L)");
            leftModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName",
                    "sp_translate_model_left");
            rightModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName",
                    "sp_translate_model_right");
            if (isTakePhoto) {
                leftModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName",
                        "sp_translate_take_photo_model_left");
                rightModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName",
                        "sp_translate_take_photo_model_right");
            }
        } else {
            tvTitle.setText(getString(R.string.sp_source_language) + " (R)");
            // For the right side the two stored models are read crosswise, so leftModel is always
            // the side being edited and rightModel the other side.
            rightModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName",
                    "sp_translate_model_left");
            leftModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName",
                    "sp_translate_model_right");
            if (isTakePhoto) {
                rightModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName",
                        "sp_translate_take_photo_model_left");
                leftModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName",
                        "sp_translate_take_photo_model_right");
            }
        }

        // 处理历史语言列表数据
        loadHistory();
        // loadHistory must run first because it fills historyLanguages, the list the history
        // adapter is built over, and it reads leftModel and rightModel, which must already be
        // assigned above.
        initHistoryRecycler();

        // 常用语言
        initCommonList();
    }

    /**
     * 初始化常用语言列表
     */
    private void initCommonList() {
        // The adapter is built over commonLangModes while it is still empty; buildLanguageLists
        // later fills this same list object from initData.
        commonAdapter = new CommonMultiLangAdapter(commonLangModes);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(SelectLangActivity.this);
        commonRv.setLayoutManager(layoutManager);
        commonRv.setAdapter(commonAdapter);
        commonAdapter.setChildClickListener(new LanguageCallback() {
            @Override
            public void onLanguageSelected(TranslateLanModel model) {
                finishWithModel(model);
            }

            @Override
            public void onWrapModeSelected(WrapLangMode mode) {
                // Only a group with no child languages is chosen directly, returning its
                // representative model; a click on a group with children returns nothing from
                // here.
                if (mode.getItems().size() == 0) {
                    TranslateLanModel wrapModel = (TranslateLanModel) mode.getBaiduLanModel();
                    finishWithModel(wrapModel);
                }
            }
        });
    }

    /**
     * 从缓存拿取历史列表
     */
    private void loadHistory() {
        // The history is stored as a JSON array of models under a single preference key and is
        // rebuilt on every opening.
        String str = SharedPreferencesUtil.getString("askSpName", "sp_history_chooses_language");
        ArrayList<TranslateLanModel> list = null;
        try {
            list = (new Gson()).fromJson(str, new TypeToken<ArrayList<TranslateLanModel>>() {
            }.getType());
        } catch (Exception e) {
            // A stored value that fails to parse is overwritten so the bad data is dropped; list
            // stays null and only the current pair is kept.
            e.printStackTrace();
            SharedPreferencesUtil.putString("askSpName", "sp_history_chooses_language", "");
        }
        // The current pair always takes positions 0 and 1, with the edited side first; the history
        // click handler depends on this order.
        historyLanguages.add(leftModel);
        historyLanguages.add(rightModel);

        // Both models must be present here, because their ids are read without a null check.
        int leftId = leftModel.getId();
        int rightId = rightModel.getId();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                TranslateLanModel model = list.get(i);
                int id = model.getId();
                // Stored entries that match either current id are skipped, so the pair appears
                // only once, and the list stops at four. Example: stored ids 5, 3, 9, 7 with left
                // 3 and right 9 give left, right, 5, 7, and the loop breaks after 7.
                if (leftId != id) {
                    if (rightId != id) {
                        historyLanguages.add(model);
                        if (historyLanguages.size() >= 4) {
                            break;
                        }
                    }
                }
            }
        }
        // Writing the rebuilt list back moves the current pair to the front of the stored history
        // and drops anything past the fourth entry.
        String toJson = (new Gson()).toJson(historyLanguages);
        SharedPreferencesUtil.putString("askSpName", "sp_history_chooses_language", toJson);
    }

    private void initHistoryRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        historyRv.setLayoutManager(layoutManager);
        historyAdapter = new HistorySelectLangAdapter(historyLanguages, new OnPositionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the language already set on this side, so choosing it again does
                // nothing; position 1, the other side's language, can be chosen.
                if (position == 0) {
                    // 当前语言,点击无反应
                    return;
                }
                List<TranslateLanModel> datas = historyAdapter.getData();
                if (datas != null) {
                    if (datas.size() > 0) {
                        TranslateLanModel model = datas.get(position);
                        finishWithModel(model);
                    }
                }
            }
        });
        historyRv.setAdapter(historyAdapter);
    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Change animations are turned off on the main and common lists so item updates redraw in
        // place instead of cross-fading.
        RecyclerView.ItemAnimator rlDataItemAni = rlData.getItemAnimator();
        if (rlDataItemAni instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) rlDataItemAni).setSupportsChangeAnimations(false);
        }
        RecyclerView.ItemAnimator commonItemAni = commonRv.getItemAnimator();
        if (commonItemAni instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) commonItemAni).setSupportsChangeAnimations(false);
        }

        // This must run before the adapters are created because it fills allLanguages and
        // selectLangModes, which the main and search adapters are built over.
        buildLanguageLists();

        selectAdapter = new SelectLangAdapter(selectLangModes);
        rlData.setLayoutManager(layoutManager);
        rlData.setAdapter(selectAdapter);
        selectAdapter.setChildClickListener(new LanguageCallback() {
            @Override
            public void onLanguageSelected(TranslateLanModel model) {
                finishWithModel(model);
            }

            @Override
            public void onWrapModeSelected(WrapLangMode mode) {
                if (mode.getItems().size() == 0) {
                    TranslateLanModel wrapModel = (TranslateLanModel) mode.getBaiduLanModel();
                    finishWithModel(wrapModel);
                }
            }
        });

        // Search is set up last so its adapter receives the allLanguages list that
        // buildLanguageLists has just loaded.
        initSearch();
    }

    private void initSearch() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter starts out over allLanguages; from the first text change onward,
        // filterLanguages hands it searchResults.
        searchAdapter = new SearchLangAdapter(allLanguages, new OnItemClickListener<TranslateLanModel>() {
            @Override
            public void onItemClick(View view, TranslateLanModel model) {
                if (model != null) finishWithModel(model);
            }
        });
        rlSearchData.setLayoutManager(layoutManager);
        rlSearchData.setAdapter(searchAdapter);

        // 设置输入框聚焦状态及相关数据变更监听
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cancel text is visible exactly while the search box has focus.
                setSearchCancelVisible(hasFocus);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change reruns the filter, including the setText("") that cancel
                // performs.
                String text = s.toString().trim();
                filterLanguages(text); // 实时过滤搜索结果
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据输入的关键字，从所有语言中筛选出符合条件的语言。
     *
     * @param query 搜索关键词
     */
    private void filterLanguages(String query) {
        // Results are rebuilt from nothing on each call, so an empty query or an empty language
        // list leaves them empty.
        searchResults.clear();

        if (allLanguages != null && allLanguages.size() > 0 && !TextUtils.isEmpty(query)) {
            for (TranslateLanModel model : allLanguages) {
                // Names are lowercased with Locale.ENGLISH so matching ignores case and does not
                // depend on the device locale's case rules.
                String flagName = model.getShowName().toLowerCase(Locale.ENGLISH);
                String localName = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(), model.getFlagCode()).toLowerCase(Locale.ENGLISH);
                String localSimpleName = LanguageNameUtil.getLanguageLabel(AskApplication.getContext(), model.getFlagCode()).toLowerCase(Locale.ENGLISH);
                query = query.toLowerCase(Locale.ENGLISH);
                int id = model.getId();
                // The short language label takes part in matching only for ids 27, 28 and 29. For
                // every other model it is blanked, and a blank name never matches.
                if (id != 27 && id != 28 && id != 29) {
                    localSimpleName = "";
                }
                // A model matches when the query equals, or is a prefix of, any compared name.
                // Example: typing "Fr" becomes "fr", which matches a show name "french" by prefix.
                if (TextUtils.equals(query, flagName) || TextUtils.equals(query, localSimpleName) || TextUtils.equals(query, localName)
                        || !TextUtils.isEmpty(flagName) && flagName.startsWith(query)
                        || !TextUtils.isEmpty(localSimpleName) && localSimpleName.startsWith(query)
                        || !TextUtils.isEmpty(localName) && localName.startsWith(query)) {
                    searchResults.add(model);
                    String testBox = "搜索到是语种个数:" + searchResults.size();
                }
            }
        }
        // 根据搜索框焦点显示或隐藏搜索结果
        if (etSearch.hasFocus()) {
            rlSearchData.setVisibility(View.VISIBLE);
        } else {
            rlSearchData.setVisibility(View.GONE);
        }
        // searchResults is the same list object on every call, so the adapter is refreshed in full
        // after each change.
        searchAdapter.setData(searchResults);
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * 构建语言列表分组，将所有语言按 parentId 分组，用于主列表和常用语言展示。
     * <p>
     * 每组封装为一个 WrapLangMode：组内多于一个语种时带上子语种列表，否则子语种列表为空；
     * 组内任一语种为常用语言时，该组同时加入常用语言列表。
     */
    private void buildLanguageLists() {
        // 加载所有语言
        loadLanguages();

        // 对语言进行分组
        Map<String, List<TranslateLanModel>> groupedLanguages = new HashMap<>();

        for (int i = 0; i < allLanguages.size(); i++) {
            TranslateLanModel model = allLanguages.get(i);
            // The parent id is turned into a string and used as the group key; models with equal
            // parent ids end up in one group.
            String parentId = String.valueOf(model.getParentId());
            List<TranslateLanModel> group = groupedLanguages.get(parentId);
            if (group == null) {
                group = new ArrayList<>();
            }
            // Members keep the order of allLanguages, so the first model found for a parent id
            // becomes the group's representative and gives the row its name.
            group.add(model);
            groupedLanguages.put(parentId, group);
        }
        // Rows come out in HashMap iteration order, not in the order of allLanguages.
        for (Map.Entry<String, List<TranslateLanModel>> entry : groupedLanguages.entrySet()) {
            List<TranslateLanModel> list = entry.getValue();
            TranslateLanModel languageMode = list.get(0);
            WrapLangMode langMode;
            // Example: two models with parent id 1 and one with parent id 2 give a row for 1
            // carrying both as children, and a row for 2 with an empty child list, which is
            // directly selectable.
            if (list.size() > 1) {
                langMode = new WrapLangMode(languageMode.getShowName(), list, languageMode);
            } else {
                langMode = new WrapLangMode(languageMode.getShowName(), new ArrayList<>(), languageMode);
            }
            selectLangModes.add(langMode);

            // 常用语言数据
            boolean isCommon = false;
            // A group counts as common if any member is common. The same WrapLangMode object is
            // then added to both the main list and the common list.
            if (list != null) {
                if (list.size() > 0) {
                    for (TranslateLanModel temp : list) {
                        if (temp.isCommon()) {
                            isCommon = true;
                            break;
                        }
                    }
                }
            }
            if (languageMode.isCommon() || isCommon) {
                commonLangModes.add(langMode);
            }
        }
    }

    /**
     * 加载语言列表
     */
    private void loadLanguages() {
        // A list passed in the "baiduLanModels" extra takes precedence. Otherwise the shared JSON
        // is loaded into LanguageNameUtil.languageJson on first use and reused after that.
        Serializable serializableExtra = getIntent().getSerializableExtra("baiduLanModels");
        if (serializableExtra != null) {
            allLanguages = (ArrayList<TranslateLanModel>) serializableExtra;
        } else {
            if (LanguageNameUtil.languageJson == null)
                LanguageNameUtil.loadLanguageJson(SelectLangActivity.this);
            String tempJson = LanguageNameUtil.languageJson;
            Type type = new TypeToken<ArrayList<TranslateLanModel>>() {
            }.getType();
            allLanguages = (new Gson()).fromJson(tempJson, type);
            if (allLanguages == null) {
            }
        }

    }

    /**
     * 点击item 后统一处理回到翻译页面
     *
     * @param model 带回来的Model
     */
    private void finishWithModel(@NonNull TranslateLanModel model) {
        // The caller reads the chosen model from the "selectedLang" extra together with RESULT_OK;
        // pages that close any other way set no result.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("selectedLang", model);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void setSearchCancelVisible(boolean isVisible) {

        if (isVisible) {
            tvSearchCancel.setVisibility(View.VISIBLE);
        } else {
            tvSearchCancel.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back, R.id.et_search, R.id.tv_search_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.et_search:
                // Tapping the box moves focus into it, and that focus change shows the cancel
                // text.
                etSearch.requestFocus();
                break;
            case R.id.tv_search_cancel:
                // Focus is cleared before the text is reset, so the filter run triggered by
                // setText sees no focus, hides the results and empties them.
                hideSoftKeyboard();
                etSearch.clearFocus();
                rlSearchData.setVisibility(View.GONE);
                etSearch.setText("");
                break;
            default:
                break;
        }
    }
}
