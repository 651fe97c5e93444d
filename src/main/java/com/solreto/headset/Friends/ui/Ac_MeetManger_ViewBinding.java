/*
 * Connects an Ac_MeetManger to its inflated views. The constructor looks up each required view by
 * id, casts it and stores it in the activity's public field. It then attaches click listeners that
 * forward to the activity's onClick. unbind reverses this by clearing every field and both
 * listeners, and the target reference doubles as a flag so the bindings can be cleared only once.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

/**
 * 约见管理
 */
public class Ac_MeetManger_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the bindings as already cleared.
     */
    public Ac_MeetManger target;

    /**
     * The two click-target views are kept only so unbind can detach their listeners.
     */
    public View viewFinish;
    public View viewMeetCollection;

    @UiThread
    public Ac_MeetManger_ViewBinding(Ac_MeetManger target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if source lacks the id or the view is not of the given type. The
        // quoted description names the field in that error.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.viewpagerJoin = Utils.findRequiredViewAsType(source, R.id.viewpager_join, "field 'viewpagerJoin'", ViewPager.class);
        target.rg_manager_menu = Utils.findRequiredViewAsType(source, R.id.rg_manager_menu, "field 'rg_manager_menu'", RadioGroup.class);
        target.rb_manager_meet = Utils.findRequiredViewAsType(source, R.id.rb_manager_meet, "field 'rb_manager_meet'", RadioButton.class);
        target.rb_manager_join = Utils.findRequiredViewAsType(source, R.id.rb_manager_join, "field 'rb_manager_join'", RadioButton.class);
        target.rg_menu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'rg_menu'", RadioGroup.class);
        target.rb_meet_no = Utils.findRequiredViewAsType(source, R.id.rb_meet_no, "field 'rb_meet_no'", RadioButton.class);
        target.rb_meet_all = Utils.findRequiredViewAsType(source, R.id.rb_meet_all, "field 'rb_meet_all'", RadioButton.class);
        target.rg_menu_join = Utils.findRequiredViewAsType(source, R.id.rg_menu_join, "field 'rg_menu_join'", RadioGroup.class);
        target.rb_join_meeted = Utils.findRequiredViewAsType(source, R.id.rb_join_meeted, "field 'rb_join_meeted'", RadioButton.class);
        target.rb_join_all = Utils.findRequiredViewAsType(source, R.id.rb_join_all, "field 'rb_join_all'", RadioButton.class);
        target.layMeet = Utils.findRequiredViewAsType(source, R.id.lay_meet, "field 'layMeet'", LinearLayout.class);
        target.layJoin = Utils.findRequiredViewAsType(source, R.id.lay_join, "field 'layJoin'", LinearLayout.class);
        // Click targets are fetched without a type because only setOnClickListener is needed. Here
        // the description names the handler method rather than a field.
        view = Utils.findRequiredView(source, R.id.finish, "method 'onClick'");
        viewFinish = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a
        // quick double tap does not finish twice or open two collection screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.meet_collection, "method 'onClick'");
        viewMeetCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        Ac_MeetManger target = this.target;
        // A second unbind call fails here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks the binding as done for any later unbind call.
        this.target = null;

        target.viewpager = null;
        target.viewpagerJoin = null;
        target.rg_manager_menu = null;
        target.rb_manager_meet = null;
        target.rb_manager_join = null;
        target.rg_menu = null;
        target.rb_meet_no = null;
        target.rb_meet_all = null;
        target.rg_menu_join = null;
        target.rb_join_meeted = null;
        target.rb_join_all = null;
        target.layMeet = null;
        target.layJoin = null;

        // Removing the listeners takes off the views the anonymous listeners that hold the target
        // reference.
        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewMeetCollection.setOnClickListener(null);
        viewMeetCollection = null;
    }
}
