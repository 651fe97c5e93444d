/*
 * Hosts a tabbed view pager for the friends circle whose pages are built by
 * FriendsCirclePersenter, and keeps the radio menu in step with the current page. Toolbar clicks
 * open a publish dialog, a search screen or a language chooser, but MainActivity can block all of
 * them except one id. The presenter exists only after onFirstUserVisible, and both search and the
 * language click depend on it.
 */
package com.solreto.headset.Friends.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.Friends.presenter.impl.FriendsCirclePersenter;
import com.solreto.headset.Friends.ui.dialog.FriendsCirclePublishDialog;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseFragment;
import com.solreto.headset.home.ui.MainActivity;
import com.solreto.headset.user.ui.Ac_ChooseLang;
import com.solreto.headset.weight.recyclerTabLayout.SlidingTabLayout;

import lib.app.core.friends.view.FriendsView;
import app.ui.listener.OnPositionClickListener;

public class FriendsCircle extends BaseFragment implements FriendsView {

    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.slidingTab)
    public SlidingTabLayout slidingTab;
    @BindView(R.id.rg_menu)
    public RadioGroup rg_menu;
    @BindView(R.id.rb_dynamic)
    public RadioButton rb_dynamic;
    @BindView(R.id.rb_product_need)
    public RadioButton rb_product_need;
    @BindView(R.id.rb_product_show)
    public RadioButton rb_product_show;

    public FragmentManager childFragmentManager;

    public boolean fromSearch;
    public FriendsCirclePersenter presenter;

    public FriendsCirclePublishDialog publishDialog;
    @BindView(R.id.screening)
    public ImageView screening;
    @BindView(R.id.iv_more)
    public ImageView iv_more;
    @BindView(R.id.iv_mine)
    public View iv_mine;
    @BindView(R.id.top)
    public View topView;
    @BindView(R.id.topLine)
    public View topLine;
    @BindView(R.id.iv_translation)
    public ImageView iv_translation;
    public String tag = FriendsCircle.class.getSimpleName();

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public SlidingTabLayout getTabLayout() {
        return slidingTab;
    }

    @Override
    public RadioGroup getMenu() {
        return rg_menu;
    }

    /**
     * Page indexes 0 to 2 map to the three radio buttons; any other index leaves the menu
     * unchanged.
     */
    @Override
    public void onPageChanged(int currentTab) {
        switch (currentTab) {
            case 0:
                rb_dynamic.setChecked(true);
                break;
            case 1:
                rb_product_need.setChecked(true);
                break;
            case 2:
                rb_product_show.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Outside MainActivity nothing is ever blocked.
     */
    public boolean isBlocked() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity mainAty = (MainActivity) getActivity();
            return mainAty.shouldInterceptClick();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.screening, 2131297100, 2131297099, 2131297103})
    public void onClick(View view) {
        // The language button stays usable while the host activity intercepts clicks
        if (view.getId() != 2131297103) {
            if (isBlocked()) {
                return;
            }
        }
        // The screening button is bound to this method but has no action here.
        switch (view.getId()) {
            case R.id.screening:
                break;
            case 2131297100:
                // A new dialog is built on each click; the value its listener passes back is sent
                // as the int "type" extra.
                publishDialog = new FriendsCirclePublishDialog();
                publishDialog.setListener(new OnPositionClickListener() {
                    @Override
                    public void onItemClick(View view, int viewId) {
                        publishDialog.dismiss();
                        Intent intent = new Intent(getContext(), Ac_ReleaseDynamic.class);
                        intent.putExtra("type", viewId);
                        startActivity(intent);
                    }
                });
                publishDialog.show(getFragmentManager(), tag);
                break;
            case 2131297099:
                Intent intent = new Intent(getActivity(), Ac_Search.class);
                startActivity(intent);
                break;
            case 2131297103:
                // The dynamic tab's current language goes along as locCode, together with a
                // description and the isChangeLocal flag.
                String currentTab = presenter.frag_dynamic.getLanguage();
                Intent lang = new Intent(mContext, Ac_ChooseLang.class);
                startActivity(lang.putExtra("isChangeLocal", true).putExtra("des", getResString(R.string.des_dynamic_lang)).putExtra("locCode", currentTab));
                break;

        }
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.frag_friends_circle;
    }

    /**
     * Runs once, on first visibility: it reads fromSearch from the arguments, builds the presenter
     * and lets it fill the pager through the child fragment manager, so the pages are nested
     * inside this fragment. When opened from search, the top bar and its divider are hidden.
     */
    @Override
    public void onFirstUserVisible() {
        if (getArguments() != null) {
            fromSearch = getArguments().getBoolean("fromSearch", false);
        }
        presenter = new FriendsCirclePersenter(this, fromSearch);
        childFragmentManager = getChildFragmentManager();
        presenter.initViewPagerData(childFragmentManager);
        if (fromSearch) {
            topView.setVisibility(View.GONE);
            topLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisible() {

    }

    /**
     * Searches are dropped while the fragment is not added or its presenter is not yet created.
     */
    public void search(String key) {
        if (isAdded() && presenter != null) {
            presenter.search(key);
        }
    }


}
