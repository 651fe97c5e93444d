/*
 * Searches people by a typed keyword or by a country tapped in a grid header, and lists the
 * results in pages. The Enter key, the swipe refresh and the country grid all reset the shared
 * page field to 1 before calling the presenter, while load-more raises it first. The presenter
 * reports back through onSuccess, onError or onCodeError. Those callbacks post their work to the
 * RecyclerView and use page to decide whether to replace the list, append to it, or roll the page
 * number back.
 */
package com.solreto.headset.Friends.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solreto.headset.Friends.model.PeopleModel;
import com.solreto.headset.Friends.presenter.impl.PeoplSearchPersenter;
import com.solreto.headset.Friends.ui.adapter.PeopleAdapter;
import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseActivityList;
import com.solreto.headset.core.model.BaseListModel;
import common.headset.app.friends.view.IPeopleSearchView;
import app.upload.DialogParams;
import com.solreto.headset.translation.adapter.CountriesAdapter;
import app.device.RefreshController;
import com.solreto.headset.weight.NoScrollGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索
 */
public class Ac_PeoplSearch extends BaseActivityList implements IPeopleSearchView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.et_content)
    public EditText et_content;
    public PeoplSearchPersenter presenter;
    public ArrayList<PeopleModel> peopleList;
    public PeopleAdapter peopleAdapter;
    /**
     * Page currently requested: 1 means the next result replaces the list, and higher values mean
     * results are appended.
     */
    public int page = 1;
    public CountriesAdapter countriesAdapter;
    public List<String> countryNames;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.people_search;
    }

    @Override
    public void initData() {
        presenter = new PeoplSearchPersenter(this);
        peopleList = new ArrayList<>();
        peopleAdapter = new PeopleAdapter(peopleList);
        // The controller ties the swipe layout to the adapter, and this activity is registered as
        // its swipe listener, so onRefresh runs the keyword search.
        customRefreshHelper = new RefreshController(layRefresh, peopleAdapter);
        customRefreshHelper.setLoadMoreEnabled(false);
        customRefreshHelper.setOnSwipeRefreshListener(this);
        customRefreshHelper.setRefreshEnabled(true);
        // A keyword passed in the intent fills the search box and starts a refresh at once; a
        // missing or empty extra leaves the list empty until the user searches.
        String keyWords = getIntent().getStringExtra("keyWords");
        if (!TextUtils.isEmpty(keyWords)) {
            et_content.setText(keyWords);
            customRefreshHelper.startRefresh();
        }
        peopleAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, and the error callbacks lower it again if
                // it fails; load-more always searches with the box's current text.
                page++;
                presenter.search(1101, page + "", et_content.getText().toString());
            }
        });
        //设置管理器
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The country grid is added as a header of the people list, so it scrolls together with
        // the results.
        View head = LayoutInflater.from(this).inflate(R.layout.top_book_layout, null);
        NoScrollGridView gridView = head.findViewById(R.id.gv_books);
        String[] countyList = getResources().getStringArray(R.array.country_list);
        countryNames = Arrays.asList(countyList);
        countriesAdapter = new CountriesAdapter(this);
        countriesAdapter.setmData(countryNames);
        gridView.setAdapter(countriesAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a country restarts at page 1 and searches by that country's name from
                // R.array.country_list instead of the typed text; setPos is given the tapped
                // position.
                page = 1;
                countriesAdapter.setPos(position);
                presenter.search(1101, page + "", countryNames.get(position));
            }
        });
        peopleAdapter.addHeaderView(head);
        recyclerView.setAdapter(peopleAdapter);
        peopleAdapter.setOnItemOnClickListener(new PeopleAdapter.ItemClickListener() {
            @Override
            public void OnItemOnClick(PeopleModel peopleModel, String language) {
                Intent intent = new Intent(mContext, Ac_MineInformation.class);
                // The numeric uid is turned into a String for the extra, and the tapped row's
                // language goes along as lang.
                intent.putExtra("taId", peopleModel.getUid() + "");
                intent.putExtra("lang", language);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        setToolBar(new DialogParams(getResources().getString(R.string.nosocial_you_now)));
        et_content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter's key-down starts a search, so one press searches once; it is
                // consumed even when the box is empty, and then nothing is searched.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() ==
                        KeyEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(et_content.getText().toString())) {
                        customRefreshHelper.startRefresh();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onCodeError(final int requestCode) {
        // A failed first page only stops the spinner; a failed later page rolls page back, e.g.
        // from 3 to 2, so the next load-more asks for page 3 again.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {
                    customRefreshHelper.stopRefresh();

                } else {
                    page--;
                    peopleAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }


    @Override
    public void onError(final int requestCode) {
        // The base class handles the error first, then the same page rollback as in onCodeError
        // follows.
        super.onError(requestCode);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {
                    customRefreshHelper.stopRefresh();

                } else {
                    page--;
                    peopleAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // An empty box stops the spinner at once instead of sending a search with no keyword.
        if (!TextUtils.isEmpty(et_content.getText().toString())) {
            page = 1;
            presenter.search(1101, page + "", et_content.getText().toString());
        } else {
            customRefreshHelper.stopRefresh();
        }
    }

    @Override
    public void onSuccess(final int requestCode, final BaseListModel listModel) {

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Page 1 replaces the whole list with the returned data; a later page is appended,
                // and an empty later page tells the load-more module that there is no more data.
                if (page == 1) {
                    customRefreshHelper.stopRefresh();
                    peopleList = listModel.getData();
                    peopleAdapter.setNewData(peopleList);
                } else {
                    if (listModel.getData().size() == 0) {
                        peopleAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        peopleAdapter.getLoadMoreModule().loadMoreComplete();
                        peopleAdapter.addData(listModel.getData());
                    }
                }
            }
        });

    }

}
