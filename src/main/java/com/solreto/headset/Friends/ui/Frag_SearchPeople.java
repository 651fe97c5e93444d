/*
 * Searches for people by keyword and shows the results as a paged list with pull to refresh and
 * load more. A refresh resets page to 1 and asks the presenter for the first page, and each load
 * more asks for the next page. The presenter's callbacks are posted to the list view, where page 1
 * replaces the data and later pages are appended, or page is stepped back on failure. The keyword
 * comes from Ac_Search in initData and later from setKeyword.
 */
package com.solreto.headset.Friends.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.headset.app.friends.view.IPeopleSearchView;
import app.device.RefreshController;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.model.PeopleModel;
import com.solreto.headset.Friends.presenter.impl.PeoplSearchPersenter;
import com.solreto.headset.Friends.ui.adapter.PeopleAdapter;
import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseFragmentList;
import com.solreto.headset.core.model.BaseListModel;

import java.util.ArrayList;

public class Frag_SearchPeople extends BaseFragmentList implements IPeopleSearchView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page last requested; 1 means the next result replaces the list, and any higher value means
     * it is appended.
     */
    public int page = 1;

    public PeopleAdapter peopleAdapter;
    public ArrayList<PeopleModel> peopleList;
    public RefreshController refreshHelper;
    public PeoplSearchPersenter presenter;
    public String language;
    public String keyword;

    /**
     * Ignored while the fragment is not added, so the keyword is not stored either; initData later
     * reads the current text from Ac_Search instead.
     */
    public void setKeyword(String keyword) {
        if (isAdded()) {
            this.keyword = keyword;
            refreshHelper.startRefresh();
        }
    }

    @Override
    public void initView() {
        // The stored language goes to the adapter through setLocale.
        language = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        peopleAdapter = new PeopleAdapter(peopleList);
        refreshHelper = new RefreshController(refreshLayout, peopleAdapter);
        refreshHelper.setOnSwipeRefreshListener(this);
        refreshHelper.setRefreshEnabled(true);
        refreshHelper.setLoadMoreEnabled(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        peopleAdapter.setLocale(language);
        peopleAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page moves forward before the request; if it fails, onCodeError and onError step
                // it back.
                page++;
                presenter.search(1101, page + "", keyword);
            }
        });
        recyclerView.setAdapter(peopleAdapter);
        // Opens the chosen person's profile, passing the uid as a string and the adapter's
        // language tag.
        peopleAdapter.setOnItemOnClickListener((item, stringTag) -> {
            Intent intent = new Intent(context, Ac_MineInformation.class);
            intent.putExtra("taId", item.getUid() + "");
            intent.putExtra("lang", stringTag);
            context.startActivity(intent);
        });
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.bs_home_three;
    }
    @Override
    public void onSuccess(ArrayList data) {

    }
    @Override
    public void onSuccess(int reqCode, BaseListModel listModel) {
        // Posted to the list view so that adapter changes run on the UI thread.
        Frag_SearchPeople.this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // On page 1 the list is replaced even if it is empty; on later pages an empty
                // result ends load more and a non-empty one is appended, for example page 3 with
                // five items adds five rows.
                if (page ==1) {
                    refreshHelper.stopRefresh();
                    peopleList = listModel.getData();
                    peopleAdapter.setNewData(peopleList);
                } else {
                    refreshHelper.stopRefresh();
                    if (listModel.getData().size()==0){
                        peopleAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }else {
                        peopleAdapter.getLoadMoreModule().loadMoreComplete();
                        peopleAdapter.addData(listModel.getData());
                    }
                }
            }
        });
    }

    /**
     * 加载失败
     */
    @Override
    public void onCodeError(int errCode) {
        Frag_SearchPeople.this.recyclerView.post(new Runnable() {
            @Override
            public void run() {

                // A failed later page lowers page again, so the next load-more asks for it anew.
                if (page ==1) {
                    refreshHelper.stopRefresh();
                }else {
                    page--;
                    peopleAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onError(int errCode) {
        // Runs the base error handling, then the same page rollback as onCodeError.
        super.onError(errCode);
        Frag_SearchPeople.this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (page ==1) {
                    refreshHelper.stopRefresh();
                }else {
                    page--;
                    peopleAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        page =1;
        // Without a keyword nothing is requested and only the refresh indicator is stopped.
        if (!TextUtils.isEmpty(keyword)) {
            presenter.search(1101, page + "", keyword);
        } else {
            refreshHelper.stopRefresh();
        }
    }
    @Override
    public void initData() {

        // Ac_Search supplies the current text when it hosts this fragment; under any other host
        // the keyword stays as it was.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof Ac_Search) {
            keyword = ((Ac_Search) activity).getSearchText();
        }

        // The presenter must exist before startRefresh, since refresh and load more both call it;
        // refreshHelper comes from initView.
        presenter = new PeoplSearchPersenter(this);
        // A list kept from an earlier load skips the automatic first refresh.
        if (peopleList == null){
            refreshHelper.startRefresh();
        }
    }

    @Override
    public void initListener() {

    }


}
