/*
 * Binds RechargeActivity's views from its layout and routes clicks on tv_offline, tv_online,
 * rl_recharge_bottom and iv_back to RechargeActivity.onClick. Each clickable view is also kept in
 * a field of this binder, so unbind can detach its listener after the activity's fields are
 * cleared. The constructor runs against the inflated layout, and unbind may follow at most once.
 */
package com.solreto.headset.version1.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  public RechargeActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the matching activity field is
   * nulled before the listeners are removed.
   */
  public View viewOffline;

  public View viewOnline;

  public View viewRecharge;

  public View backView;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    // Butter Knife throws if an id is missing or names a view of another type, so the layout must
    // contain every view bound here.
    target.offlineRecyclerView = Utils.findRequiredViewAsType(source, R.id.offline_recyclerView, "field 'offlineRecyclerView'", RecyclerView.class);
    target.onLineRecyclerView = Utils.findRequiredViewAsType(source, R.id.online_recyclerView, "field 'onLineRecyclerView'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", LinearLayout.class);
    // tv_offline, tv_online, rl_recharge_bottom and iv_back all call the same target.onClick, which must
    // tell them apart by view id.
    View view;
    // A single findRequiredView lookup serves both the castView field assignment and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_offline, "field 'tvOffline' and method 'onClick'");
    target.tvOffline = Utils.castView(view, R.id.tv_offline, "field 'tvOffline'", TextView.class);
    viewOffline = view;
    // DebouncingOnClickListener ignores further debounced clicks until the current one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online, "field 'tvOnline' and method 'onClick'");
    target.tvOnline = Utils.castView(view, R.id.tv_online, "field 'tvOnline'", TextView.class);
    viewOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views are bound as plain View, with no cast and no listener.
    target.llOfflinePrivilege = Utils.findRequiredView(source, R.id.ll_offline_privilege, "field 'llOfflinePrivilege'");
    target.llOfflineDesc = Utils.findRequiredView(source, R.id.ll_offline_desc, "field 'llOfflineDesc'");
    target.llOnlinePrivilege = Utils.findRequiredView(source, R.id.ll_online_privilege, "field 'llOnlinePrivilege'");
    target.llOnlineDesc = Utils.findRequiredView(source, R.id.ll_online_desc, "field 'llOnlineDesc'");
    view = Utils.findRequiredView(source, R.id.rl_recharge_bottom, "field 'rlRecharge' and method 'onClick'");
    target.rlRecharge = Utils.castView(view, R.id.rl_recharge_bottom, "field 'rlRecharge'", RelativeLayout.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRechargeDevice = Utils.findRequiredViewAsType(source, R.id.tv_recharge_device, "field 'tvRechargeDevice'", TextView.class);
    // iv_back is bound only for its click, so RechargeActivity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Nulling target makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineRecyclerView = null;
    target.onLineRecyclerView = null;
    target.tab = null;
    target.tvOffline = null;
    target.tvOnline = null;
    target.llOfflinePrivilege = null;
    target.llOfflineDesc = null;
    target.llOnlinePrivilege = null;
    target.llOnlineDesc = null;
    target.rlRecharge = null;
    target.tvRechargeDevice = null;

    // Listeners are removed through the saved views because the activity fields are already null
    // at this point.
    viewOffline.setOnClickListener(null);
    viewOffline = null;
    viewOnline.setOnClickListener(null);
    viewOnline = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
