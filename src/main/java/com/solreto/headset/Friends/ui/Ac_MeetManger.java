/*
 * Hosts two switchable sections, meet and join, each with its own ViewPager and tab RadioGroup.
 * initView gives each presenter the support FragmentManager for its pager. The top RadioGroup
 * listener then shows one section's LinearLayout and hides the other. initData reads an intent
 * extra to preselect the join section. The page-selected callbacks check the tab button that
 * matches a page index.
 */
package com.solreto.headset.Friends.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.Friends.presenter.impl.JoinManagerPersenter;
import com.solreto.headset.Friends.presenter.impl.MeetManagerPersenter;
import com.solreto.headset.core.BaseActivity;

import lib.shared.base.contract.view.ManagerPagerView;

/**
 * 约见管理
 */
public class Ac_MeetManger extends BaseActivity implements ManagerPagerView {


    /**
     * The views below are assigned by Ac_MeetManger_ViewBinding from the content view and set back
     * to null by its unbind, so they are null before binding and after unbinding.
     */
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.viewpager_join)
    public ViewPager viewpagerJoin;
    @BindView(R.id.rg_manager_menu)
    public RadioGroup rg_manager_menu;
    @BindView(R.id.rb_manager_meet)
    public RadioButton rb_manager_meet;
    @BindView(R.id.rb_manager_join)
    public RadioButton rb_manager_join;
    @BindView(R.id.rg_menu)
    public RadioGroup rg_menu;
    @BindView(R.id.rb_meet_no)
    public RadioButton rb_meet_no;
    @BindView(R.id.rb_meet_all)
    public RadioButton rb_meet_all;
    @BindView(R.id.rb_join_meeted)
    public RadioButton rb_join_meeted;
    @BindView(R.id.rb_join_all)
    public RadioButton rb_join_all;
    @BindView(R.id.rg_menu_join)
    public RadioGroup rg_menu_join;
    @BindView(R.id.lay_meet)
    public LinearLayout layMeet;
    @BindView(R.id.lay_join)
    public LinearLayout layJoin;

    /**
     * Set in the constructor to the simple class name, "Ac_MeetManger".
     */
    public String tag;
    public MeetManagerPersenter meetPresenter; // 约见管理
    public JoinManagerPersenter joinPresenter; // 参与列表

    /**
     * This field and joinFragmentManager both hold the activity's support FragmentManager from
     * getSupportFragmentManager, so fragments from both presenters share one manager.
     */
    public FragmentManager meetFragmentManager; // 约见管理 Fragment管理
    public FragmentManager joinFragmentManager; // 参与列表 Fragment管理


    public Ac_MeetManger() {
        tag = Ac_MeetManger.class.getSimpleName().toString();
    }

    /**
     * @return 页面布局
     * 返回页面内容控件
     */
    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_meet_manger;
    }

    /**
     * @param page 约见一级列表下标
     * 选中约见管理一级列表选项卡
     */
    @Override
    public void onMeetPageSelected(int page) {
        // Only index 0 is handled, and it checks rb_meet_all. Any other index leaves the meet tabs
        // unchanged, and rb_meet_no is never checked here.
        switch (page) {
            case 0:
                rb_meet_all.setChecked(true);
                break;
        }
    }

    /**
     * @return 返回约见 ViewPager
     * 返回约见管理一级频道容器 ViewPager
     */
    @Override
    public ViewPager getMeetViewPager() {
        return viewpager;
    }

    /**
     * @return 返回约见管理一级列表 RadioGroup
     * 返回约见管理一级列表 RadioGroup
     */
    @Override
    public RadioGroup getMeetMenu() {
        return rg_menu;
    }

    /**
     * @return 参与列表一级列表 ViewPager
     * 参与列表一级频道容器 ViewPager
     */
    @Override
    public ViewPager getJoinViewPager() {
        return viewpagerJoin;
    }

    /**
     * 数据填充  获取传递过来的数据
     */
    @Override
    public void initData() {
        // The extra defaults to 1 when absent, and only the value 2 switches the top menu to the
        // join tab; any other value keeps the layout's initial selection. Because RadioGroup.check
        // fires the checked-change listener, the section layouts swap only if initView has already
        // registered that listener.
        int isCheckedNumber = getIntent().getIntExtra("isCheckedNumber", 1);
        if (isCheckedNumber == 2) { // 参与列表
            rg_manager_menu.check(R.id.rb_manager_join);
        }
    }

    /**
     * 初始化约见管理与参与列表的页面及切换监听
     */
    @Override
    public void initView() {
        // 约见管理
        meetPresenter = new MeetManagerPersenter(this);
        meetFragmentManager = getSupportFragmentManager();
        // The presenter was created with this activity as its ManagerPagerView and receives the
        // manager through initViewPagerData.
        meetPresenter.initViewPagerData(meetFragmentManager);

        // 参与列表
        joinPresenter = new JoinManagerPersenter(this);
        joinFragmentManager = getSupportFragmentManager();
        joinPresenter.initViewPagerData(joinFragmentManager);

        // 约见管理 参与列表 一级列表切换
        rg_manager_menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // After a handled change exactly one of layMeet and layJoin is visible. Ids other
                // than the two top buttons are ignored and leave visibility as it was.
                switch (checkedId) {
                    case R.id.rb_manager_meet: // 我约见的
                        layMeet.setVisibility(View.VISIBLE);
                        layJoin.setVisibility(View.GONE);
                        break;
                    case R.id.rb_manager_join: // 我参与的
                        layMeet.setVisibility(View.GONE);
                        layJoin.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    /**
     * @param page 参与列表一级列表下标
     *             选中参与列表一级列表选项卡
     */
    @Override
    public void onJoinPageSelected(int page) {
        // Index 0 maps to rb_join_all and index 1 to rb_join_meeted. Any other index changes
        // nothing.
        switch (page) {
            case 0:
                rb_join_all.setChecked(true);
                break;
            case 1:
                rb_join_meeted.setChecked(true);
                break;
        }
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     *                    调用startActivityForResult 方法后返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @OnClick({R.id.finish, R.id.meet_collection})
    public void onClick(View view) {
        // Wired by the binding class through debouncing click listeners on R.id.finish and
        // R.id.meet_collection. The collection screen is started with mContext as the launch
        // context.
        switch (view.getId()) {
            case R.id.finish: // 关闭页面
                finish();
                break;
            case R.id.meet_collection: // 约见收藏
                startActivity(new Intent(mContext, Ac_MyMeetCollection.class));
                break;
        }
    }

    /**
     * @return 参与列表一级列表 RadioGroup
     * 返回参与列表一级列表 RadioGroup
     */
    @Override
    public RadioGroup getJoinMenu() {
        return rg_menu_join;
    }
}
