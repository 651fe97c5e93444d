package com.solreto.headset.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.AskDBManager;
import com.hyphenate.easeui.model.PushMessage;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.message.ui.Fg_Message;
import com.solreto.headset.user.ui.Fg_UserCentre;

/**
 * Host of the social pages, opened once the user has logged in or finished registering: the home
 * page, the messages and the user centre, one shown at a time by the tabs at the bottom. The
 * message tab carries the unread count (chat messages and system messages).
 */
public class MainActivity extends BaseActivity {

    public Fragment[] pages;
    public int current = -1;
    public RadioGroup tabs;
    public TextView tvUnread;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_main;
    }

    @Override
    public void initData() {
        pages = new Fragment[]{new HomePageFrag(), new Fg_Message(), new Fg_UserCentre()};
    }

    @Override
    public void initViews() {
        tvUnread = findViewById(R.id.tv_unread);
        tabs = findViewById(R.id.rg_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_tab_message) {
                    showPage(1);
                } else if (checkedId == R.id.rb_tab_mine) {
                    showPage(2);
                } else {
                    showPage(0);
                }
            }
        });
        tabs.check(R.id.rb_tab_home);
        updateUnreadCount();
    }

    /**
     * Pages are added once and then shown or hidden, so each keeps its state and its visibility
     * hooks run.
     */
    public void showPage(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
        }
        if (pages[index].isAdded()) {
            transaction.show(pages[index]);
        } else {
            transaction.add(R.id.main_container, pages[index]);
        }
        transaction.commitAllowingStateLoss();
        current = index;
    }

    /**
     * This host has no drawer or overlay over its pages, so their taps are never held back.
     */
    public boolean isTabSwitchEnabled() {
        return false;
    }

    public boolean isClickBlocked() {
        return isTabSwitchEnabled();
    }

    public boolean shouldInterceptClick() {
        return isTabSwitchEnabled();
    }

    /**
     * The message tab's badge: unread chat messages plus unread system messages.
     */
    public void updateUnreadCount() {
        int unread = EMClient.getInstance().chatManager().getUnreadMessageCount();
        for (PushMessage message : AskDBManager.getInstance(this).queryPushMessage()) {
            if (!message.getIsRead()) {
                unread++;
            }
        }
        tvUnread.setText(String.valueOf(unread));
        tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }
}
