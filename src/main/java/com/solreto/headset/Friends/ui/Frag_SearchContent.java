/*
 * Hosts three child search lists (meet, friends circle and people) in one container and switches
 * between them with four tab labels. onActivityCreated calls initFragments first, which adds all
 * three children and hides two, then shows the friends circle and colours the labels. A label
 * click sets currentTab, recolours the labels and swaps the visible child through showTab.
 * applyKeyword passes a new search term to every child that exists.
 */
package com.solreto.headset.Friends.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseFragment;

public class Frag_SearchContent extends BaseFragment {

    /**
     * The four tab labels; the generated binding fills them and routes their clicks to onClick.
     */
    @BindView(R.id.tv_ys)
    public TextView tvYs;
    @BindView(R.id.tv_sq)
    public TextView tvSq;
    @BindView(R.id.tv_sr)
    public TextView tvSr;
    @BindView(R.id.tv_gs)
    public TextView tvGs;

    /**
     * Child fragments built in initFragments; they stay null until it runs, which is why
     * applyKeyword checks them.
     */
    public FriendsCircle friendsCircleFragment;
    public Frag_SearchPeople peopleFragment;
    public Frag_Search_Meet meetFragment;

    /**
     * Tab code shared by showTab and updateTabColors: 1 meet, 2 friends circle, 3 people; it
     * starts at 2 to match the showTab(2) in onActivityCreated.
     */
    public int currentTab = 2;

    /**
     * Each case hides the other two children and shows one in a single transaction; any other
     * value changes nothing. The three fields must already be added by initFragments.
     */
    public final void showTab(int type) {
        switch (type) {
            case 1:
                getChildFragmentManager().beginTransaction()
                        .hide(peopleFragment)
                        .hide(friendsCircleFragment)
                        .show(meetFragment)
                        .commit();
                break;
            case 2:
                getChildFragmentManager().beginTransaction()
                        .hide(peopleFragment)
                        .hide(meetFragment)
                        .show(friendsCircleFragment)
                        .commit();
                break;
            case 3:
                getChildFragmentManager().beginTransaction()
                        .hide(friendsCircleFragment)
                        .hide(meetFragment)
                        .show(peopleFragment)
                        .commit();
                break;
        }
    }

    /**
     * The selected label gets color_2798EC and the others go back to text_gray_dark (tvSq, tvSr)
     * or color_161616 (tvYs, tvGs); for example, tab 3 turns tvSr to color_2798EC.
     */
    public final void updateTabColors(int selectedTab) {
        // 根据选择的标签更新选项卡颜色
        switch (selectedTab) {
            case 1:
                tvYs.setTextColor(getResources().getColor(R.color.color_2798EC));
                tvSq.setTextColor(getResources().getColor(R.color.text_gray_dark));
                tvSr.setTextColor(getResources().getColor(R.color.text_gray_dark));
                tvGs.setTextColor(getResources().getColor(R.color.color_161616));
                break;
            case 2:
                tvYs.setTextColor(getResources().getColor(R.color.color_161616));
                tvSq.setTextColor(getResources().getColor(R.color.color_2798EC));
                tvSr.setTextColor(getResources().getColor(R.color.text_gray_dark));
                tvGs.setTextColor(getResources().getColor(R.color.color_161616));
                break;
            case 3:
                tvYs.setTextColor(getResources().getColor(R.color.color_161616));
                tvSq.setTextColor(getResources().getColor(R.color.text_gray_dark));
                tvSr.setTextColor(getResources().getColor(R.color.color_2798EC));
                tvGs.setTextColor(getResources().getColor(R.color.color_161616));
                break;
            case 4:
                tvYs.setTextColor(getResources().getColor(R.color.color_161616));
                tvSq.setTextColor(getResources().getColor(R.color.text_gray_dark));
                tvSr.setTextColor(getResources().getColor(R.color.text_gray_dark));
                tvGs.setTextColor(getResources().getColor(R.color.color_2798EC));
                break;
        }
    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.fragment_search_circle;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before showTab, which hides and shows the instances created here.
        initFragments();
        showTab(2);
        updateTabColors(currentTab);
    }

    @OnClick({R.id.tv_ys, R.id.tv_sq, R.id.tv_sr, R.id.tv_gs})
    public void onClick(View view) {
        // A click on tv_gs leaves currentTab unchanged, so the current tab is recoloured and shown
        // again.
        switch (view.getId()) {
            case R.id.tv_ys:
                currentTab = 1;
                break;
            case R.id.tv_sq:
                currentTab = 2;
                break;
            case R.id.tv_sr:
                currentTab = 3;
                break;
            case R.id.tv_gs:
                break;
        }
        updateTabColors(currentTab);
        showTab(currentTab);
    }

    /**
     * Creates the three children, tags each with its class simple name, and adds them all to
     * fl_content in one transaction with only the meet list left visible.
     */
    public final void initFragments() {
        friendsCircleFragment = new FriendsCircle();
        meetFragment = new Frag_Search_Meet();
        peopleFragment = new Frag_SearchPeople();

        // 设置 FriendsCircle 的参数
        Bundle args = new Bundle();
        args.putBoolean("fromSearch", true);
        // The friends circle child reads this flag from its arguments, which must be set before
        // the fragment is added.
        friendsCircleFragment.setArguments(args);

        // 将所有 Fragment 添加到 FragmentManager 中，只显示 meetFragment
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_content, friendsCircleFragment, FriendsCircle.class.getSimpleName())
                .add(R.id.fl_content, peopleFragment, Frag_SearchPeople.class.getSimpleName())
                .add(R.id.fl_content, meetFragment, Frag_Search_Meet.class.getSimpleName())
                .hide(friendsCircleFragment)
                .hide(peopleFragment)
                .commit();
    }

    /**
     * The friends circle, people and meet lists get the keyword here. The null checks cover calls
     * made before initFragments.
     */
    public void applyKeyword(String keyword) {
        if (friendsCircleFragment != null) {
            friendsCircleFragment.search(keyword);
        }
        if (peopleFragment != null) {
            peopleFragment.setKeyword(keyword);
        }
        // Unlike the others, the meet list gets its field written and its refreshHelper called
        // directly, so this also requires it to be added.
        if (meetFragment != null && meetFragment.isAdded()) {
            meetFragment.searchKeyword = keyword;
            meetFragment.refreshHelper.startRefresh();
        }
    }
}
