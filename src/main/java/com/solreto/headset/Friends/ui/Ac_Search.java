/*
 * Runs a keyword search screen that swaps between a panel of hot tags plus saved history and a
 * results area hosted by a Frag_SearchContent fragment. initView builds the history list, footer
 * and listeners and creates the presenter, so it has to run before initData, which reads the
 * store, fills the tags, requests server hot words with code 1102 and attaches the fragment.
 * Enter, a history tap or the delete icon move between the two panels. searchHistoryStore and
 * historyList are kept in step on every save, delete and clear, and the adapter is notified each
 * time.
 */
package com.solreto.headset.Friends.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.Friends.model.SearchHistoryModel;
import com.solreto.headset.Friends.presenter.impl.SearchPresenter;
import com.solreto.headset.Friends.ui.adapter.SearchHistoryAdapter;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;

import app.core.common.storage.SearchHistoryStore;
import app.upload.DialogParams;

import java.util.ArrayList;
import java.util.List;

public class Ac_Search extends BaseActivity implements SearchHistoryAdapter.ItemClickListener, SearchHistoryAdapter.DeleteListener, TextWatcher {

    @BindView(R.id.historyRecyclerView)
    RecyclerView historyRecyclerView;
    /**
     * In-memory copy of the stored history that backs the adapter; loadHistory and clearHistory
     * replace the object, so the adapter is handed the new list each time.
     */
    private List<SearchHistoryModel> historyList = new ArrayList<>();
    private SearchHistoryAdapter searchHistoryAdapter;
    @BindView(R.id.flContentView)
    FrameLayout flContentView;

    private FragmentManager fragmentManager;
    private Frag_SearchContent searchContentFragment;
    /**
     * Footer row below the history list; clicking it clears all history, and it is shown only
     * while there is at least one entry.
     */
    private View footerView;
    private SearchHistoryStore searchHistoryStore;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.llSearchView)
    LinearLayout llSearchView;
    @BindView(R.id.tvHot1)
    TextView tvHot1;
    @BindView(R.id.tvHot2)
    TextView tvHot2;
    @BindView(R.id.tvHot3)
    TextView tvHot3;
    @BindView(R.id.tvHot4)
    TextView tvHot4;
    @BindView(R.id.tvHot5)
    TextView tvHot5;
    @BindView(R.id.tvHot6)
    TextView tvHot6;
    /**
     * Default tag texts, shown until a 1102 response replaces this array; only the first six
     * entries can reach a tag view.
     */
    private String[] hotKeywords = new String[]{"翻译机方案", "马云", "消费类电子", "外贸客户", "人工智能", "采购代理"};

    private SearchPresenter presenter;

    @Override
    public int getContentViewId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search;
    }
    private void fillHotTags() {
        // Tags map to indices 0 to 5, so with eight server words the last two are dropped, and
        // with four words tvHot5 and tvHot6 keep whatever text they had before.
        for (int i = 0; i < hotKeywords.length; i++) {
            switch (i) {
                case 0: tvHot1.setText(hotKeywords[0]); break;
                case 1: tvHot2.setText(hotKeywords[1]); break;
                case 2: tvHot3.setText(hotKeywords[2]); break;
                case 3: tvHot4.setText(hotKeywords[3]); break;
                case 4: tvHot5.setText(hotKeywords[4]); break;
                case 5: tvHot6.setText(hotKeywords[5]); break;
            }
        }
    }
    /**
     * 获取搜索框中的关键词
     */
    public String getSearchText() {
        return et_content.getText().toString().trim();
    }

    @Override
    public void initData() {
        searchHistoryStore = SearchHistoryStore.getInstance();
        fillHotTags();
        // The reply comes back through onSuccess with the same code 1102, the only code that
        // method handles.
        presenter.loadHostSearch(1102);
        loadHistory();

        searchContentFragment = new Frag_SearchContent();
        FragmentManager fm = getSupportFragmentManager();
        fragmentManager = fm;
        fragmentManager.beginTransaction().replace(R.id.flContentView, searchContentFragment).commit();
    }
    private void loadHistory() {
        // 读取历史
        historyList = searchHistoryStore.queryAll();
        searchHistoryAdapter.setNewData(historyList);
        // 有历史记录时才显示脚布局
        if (historyList == null || historyList.size() == 0) {
            setFooterVisible(false);
        } else {
            setFooterVisible(true);
        }
    }

    @Override
    public void initView() {
        //设置toolbar相关
        setToolBar(new DialogParams(getString(R.string.search_title)));
        et_content.setHint(getString(R.string.search_title));
        presenter = new SearchPresenter(this);

        searchHistoryAdapter = new SearchHistoryAdapter(historyList);
        //修改布局方向
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        historyRecyclerView.setLayoutManager(layoutManager);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyRecyclerView.setAdapter(searchHistoryAdapter);
        //设置键盘事件
        et_content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search, so one press searches once;
                // returning true consumes it so the field does not handle that Enter itself.
                if(KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    showSearchResult();
                    return true;
                }
                return false;
            }
        });

        //设置脚布局
        footerView = View.inflate(this, R.layout.layout_moveterm_footer_view, null);
        searchHistoryAdapter.addFooterView(footerView);
        // 初始状态隐藏脚布局
        setFooterVisible(false);

        //设置脚布局事件监听
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearHistory();
            }
        });

        //适配器监听
        searchHistoryAdapter.setOnItemOnClickListener(this);
        searchHistoryAdapter.setOnItemDeleteOnClickListener(this);

        //监听搜索框输入
        et_content.addTextChangedListener(this);
    }

    /**
     * 显示搜索结果
     */
    private void showSearchResult() {
        flContentView.setVisibility(View.VISIBLE);
        // The panels are swapped even for blank input; saving and searching happen only if the
        // trimmed text is non-empty.
        llSearchView.setVisibility(View.GONE);
        saveSearchKeyword();
    }

    /**
     * 以某关键字搜索
     *
     * @param keyword
     */
    private void searchWith(String keyword) {
        searchContentFragment.applyKeyword(keyword);
    }

    // 控制脚布局显示隐藏的helper
    private void setFooterVisible(boolean visible) {
        // Any exception, for example footerView not yet inflated, is printed and the visibility is
        // left as it was.
        try {
            if (visible) {
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // The icon tracks whether the box has any text; clearing it with setText("") hides the
        // icon through this same callback.
        if (TextUtils.isEmpty(s.toString())) {
            ivDelete.setVisibility(View.GONE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(SearchHistoryModel item) {
        flContentView.setVisibility(View.VISIBLE);
        llSearchView.setVisibility(View.GONE);
        // Searches the stored text directly rather than through saveSearchKeyword, so tapping
        // history adds no new entry; setting the text afterwards shows the delete icon via
        // afterTextChanged.
        searchWith(item.getSearchContent());
        et_content.setText(item.getSearchContent());
    }

    @OnClick({R.id.ivDelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDelete:
                // 清空输入框
                et_content.setText("");
                // Returns to the history panel only while results are showing; otherwise just the
                // text is cleared.
                if (flContentView.getVisibility() != View.GONE) {
                    flContentView.setVisibility(View.GONE);
                    llSearchView.setVisibility(View.VISIBLE);
                    loadHistory();
                }
                break;
        }
    }

    @Override
    public void onDelete(SearchHistoryModel item) {
        // 删除成功，而后adapter中的数据源也删除相应成员
        if (searchHistoryStore.delete(item)) {
            // The index is taken before removal so the adapter is told the row's old position,
            // e.g. removing the third entry notifies position 2. If the store reports failure,
            // list and view stay unchanged.
            int index = historyList.indexOf(item);
            historyList.remove(item);
            searchHistoryAdapter.notifyItemRemoved(index);
        }

        // 之后判断数据源是否为空，若为空需要隐藏脚布局
        if (historyList == null || historyList.size() == 0) {
            setFooterVisible(false);
        }
    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        // 1102: the server's hot words, most searched first, fill the tags from the first
        if (requestCode == 1102 && model.getData() instanceof List) {
            // The server list replaces the defaults wholesale and the tags are refilled from index
            // 0.
            hotKeywords = ((List<String>) model.getData()).toArray(new String[0]);
            fillHotTags();
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
    }

    /**
     * 保存搜索关键字
     */
    private void saveSearchKeyword() {
        String keyword = et_content.getText().toString().trim();
        // Blank or whitespace-only input stops here, so nothing is stored and no search runs.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // 将关键词保存到本地
        SearchHistoryModel searchHistoryModel = new SearchHistoryModel();
        searchHistoryModel.setSearchContent(keyword);
        searchHistoryStore.insert(searchHistoryModel);
        // No duplicate check is done here; searching the same word twice appends it twice to the
        // in-memory list.
        historyList.add(searchHistoryModel);
        searchHistoryAdapter.notifyDataSetChanged();
        // 搜索关键词
        searchWith(keyword);
    }
    // 清空搜索历史
    private void clearHistory() {
        searchHistoryStore.clear();
        // A fresh list object goes to the adapter so the old entries are dropped along with the
        // stored ones.
        historyList = new ArrayList<>();
        searchHistoryAdapter.setNewData(historyList);
        setFooterVisible(false);
    }



}
