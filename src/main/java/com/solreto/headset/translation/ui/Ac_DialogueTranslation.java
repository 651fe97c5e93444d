/*
 * Shows a paged list of people in a RecyclerView with a header holding a search entry, a share
 * button and a grid of country names, and opens other screens when these are tapped. Requests go
 * through IDialogueTranslation.loadPeopleList, and their results come back through the onSuccess,
 * onError and onCodeError view callbacks. The currentPage field is the state shared between
 * request and reply: 1 means a fresh load that replaces the list and stops pull-to-refresh, and
 * any higher value means a next-page load that appends and ends load-more. initView builds the
 * adapter and refresh helper that initData and the callbacks later use, so it has to run first.
 */
package com.solreto.headset.translation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreto.headset.Friends.model.PeopleModel;
import com.solreto.headset.Friends.presenter.IDialogueTranslation;
import com.solreto.headset.Friends.presenter.impl.DialogueTranslation;
import com.solreto.headset.Friends.ui.Ac_MineInformation;
import com.solreto.headset.Friends.ui.Ac_PeoplSearch;
import com.solreto.headset.Friends.ui.adapter.PeopleAdapter;
import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseActivityList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.translation.adapter.CountriesAdapter;
import com.solreto.headset.weight.NoScrollGridView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import lib.app.core.friends.view.DialogueTranslationView;
import app.device.RefreshController;
import app.dialog.ShareDialog;
import app.upload.DialogParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ac_DialogueTranslation extends BaseActivityList implements DialogueTranslationView {
    /**
     * Starts at 1. onRefresh and a country tap reset it to 1, while load-more adds 1 before
     * requesting, so the first load-more asks for page "2".
     */
    public int currentPage=1;
    /**
     * Request type passed to loadPeopleList. The callbacks receive a type but never branch on it.
     */
    public static final int PEOPLELIST=1101;
    public RefreshController customRefreshHelper;
    public ArrayList<PeopleModel> peopleModels;
    public PeopleAdapter peopleAdapter;
    public IDialogueTranslation iDialogueTranslation;
    public View headView;
    public PercentRelativeLayout ll_search;
    public TextView tv_share;
    public View et_search;
    public NoScrollGridView countries;
    public List<String> countryList;
    public CountriesAdapter countriesAdapter;
    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_comm_list;
    }

    @Override
    public void initData() {
        // customRefreshHelper is only created in initView, so this call relies on initView having
        // already run.
        customRefreshHelper.startRefresh();
    }

    @Override
    public void initView() {
        setToolBar(new DialogParams(getResources().getString(R.string.dialogue_translation)));
        iDialogueTranslation=new DialogueTranslation(this);
        // peopleModels is still null at this point. The list only gets data when onSuccess calls
        // setNewData or addData.
        peopleAdapter = new PeopleAdapter(peopleModels);
        // The helper wraps layRefresh and the adapter, and registers this activity as its swipe
        // listener; onRefresh is the method here that reloads page 1.
        customRefreshHelper=new RefreshController(layRefresh,peopleAdapter);
        customRefreshHelper.setOnSwipeRefreshListener(this);
        customRefreshHelper.setRefreshEnabled(true);
        customRefreshHelper.setLoadMoreEnabled(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        headView= LayoutInflater.from(mContext).inflate(R.layout.ac_head_diatranslation,null);
        ll_search= (PercentRelativeLayout)headView.findViewById(R.id.ll_search);
        et_search= headView.findViewById(R.id.et_search);
        tv_share=(TextView)headView.findViewById(R.id.tv_share);
        countries=(NoScrollGridView) headView.findViewById(R.id.countries);
        // Arrays.asList returns a fixed-size list backed by the resource array. Grid positions
        // index straight into it, so the grid and this list must stay in the same order.
        countryList=Arrays.asList(getResources().getStringArray(R.array.countries));
        countriesAdapter=new CountriesAdapter(this);
        countriesAdapter.setmData(countryList);
        countries.setAdapter(countriesAdapter);

        peopleAdapter.addHeaderView(headView);
        peopleAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is bumped before the request, so the reply sees currentPage above 1 and
                // appends rather than replaces.
                currentPage=currentPage+1;
                iDialogueTranslation.loadPeopleList(PEOPLELIST, currentPage + "");
            }
        });
        recyclerView.setAdapter(peopleAdapter);
        countries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resets paging and reloads page 1, highlights the tapped cell through setPos,
                // then opens the search screen with that entry as the "keyWords" extra. For
                // example, tapping position 2 sends countryList.get(2).
                currentPage=1;
                customRefreshHelper.startRefresh();
                countriesAdapter.setPos(position);
                startActivity(new Intent(mContext,Ac_PeoplSearch.class).putExtra("keyWords",countryList.get(position)));
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option of the share dialog calls showShare with its own platform, link,
                // title and message strings.
                ShareDialog shareDialog = new ShareDialog(Ac_DialogueTranslation.this);
                shareDialog.setShareListener(new ShareDialog.ShareListener() {
                    @Override
                    public void onChineseClick() {
                        showShare("","","","");

                    }

                    @Override
                    public void onEnglishClick() {
                        showShare("Talkbridge","http://www.talkbridge.example/?l=en","Talkbridge \u2013 Make friends\u00a0without\u00a0language\u00a0barrier","");

                    }
                });
                shareDialog.show();


            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen without a "keyWords" extra, unlike a country tap.
                startActivity(new Intent(mContext,Ac_PeoplSearch.class));
            }
        });
        peopleAdapter.setOnItemOnClickListener(new PeopleAdapter.ItemClickListener() {
            @Override
            public void OnItemOnClick(PeopleModel peopleModel, String lang) {
                Intent intent = new Intent(mContext, Ac_MineInformation.class);
                // The uid is turned into a string by concatenation, so "taId" arrives as a String
                // extra, not a number.
                intent.putExtra("taId", peopleModel.getUid()+"");
                intent.putExtra("lang",lang);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always returns to page 1, whatever page was loaded last. The page is
        // sent as a string, for example "1".
        currentPage=1;
        iDialogueTranslation.loadPeopleList(PEOPLELIST,currentPage+"");

    }

    @Override
    public void onCodeError(int type) {
        // The reply is handled through recyclerView.post, which runs it on the UI thread, so this
        // callback may arrive on any thread. currentPage is read when the posted code runs, not
        // when the error arrived.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if(currentPage ==1){
                    customRefreshHelper.stopRefresh();
                }else{
                    peopleAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onError(int type) {
        // Unlike onCodeError, this lets the base class handle the error first, then ends whichever
        // spinner matches currentPage.
        super.onError(type);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if(currentPage ==1){
                    customRefreshHelper.stopRefresh();
                }else{
                    peopleAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onSuccess(int type, BaseListModel t) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if(currentPage ==1){
                    customRefreshHelper.stopRefresh();
                    // Page 1 replaces both peopleModels and the adapter's data. t is a raw
                    // BaseListModel, so getData() is assigned to the typed list without a
                    // compile-time check.
                    peopleModels= t.getData();
                    peopleAdapter.setNewData(peopleModels);
                }else{
                    // Later pages end the load-more state and append that page's items after what
                    // is already shown.
                    peopleAdapter.getLoadMoreModule().loadMoreComplete();
                    peopleAdapter.addData( t.getData());
                }
            }
        });
    }

    public  void showShare(String platform, String shareUrl, String title, String message) {
    }
}
