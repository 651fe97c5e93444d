/*
 * Abstract data-binding class for ac_my_profile: it keeps final references to six views, passed in
 * order by the concrete subclass, and one bindable click listener. The static inflate methods
 * build the concrete binding. A screen gives one handler to the clickable rows through
 * setClickListener and can read it back with getClickListener.
 */
package com.solreto.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handles to the views of the ac_my_profile layout (MyProfileActivity: time left, login row
 * and the menu rows).
 * Every field is fixed at construction and marked non-null.
 */
public abstract class AcMyProfileBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlDisConnect;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final TextView tvOfflineMaturity;

  @NonNull
  public final TextView tvOfflineTime;

  @NonNull
  public final TextView tvOnlineMaturity;

  @NonNull
  public final TextView tvOnlineTime;

  /**
   * The listener last passed to setClickListener; executeBindings puts it on the clickable views.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass passes the views in the order of the fields above.
   */
  protected AcMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlDisConnect, RelativeLayout rlLogin, TextView tvOfflineMaturity, TextView tvOfflineTime, TextView tvOnlineMaturity, TextView tvOnlineTime) {
    // Each argument is stored in the field of the same name. rlDisConnect and rlLogin share the
    // type RelativeLayout, and the four TextViews share theirs, so swapping arguments of one type
    // would compile yet bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDisConnect = rlDisConnect;
    this.rlLogin = rlLogin;
    this.tvOfflineMaturity = tvOfflineMaturity;
    this.tvOfflineTime = tvOfflineTime;
    this.tvOnlineMaturity = tvOnlineMaturity;
    this.tvOnlineTime = tvOnlineTime;
  }

  /**
   * Stores the listener and schedules a rebind that hands it to the clickable views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Null until setClickListener has run with a non-null listener.
    return mClickListener;
  }

  /**
   * Inflates the layout with the process's default binding component.
   */
  @NonNull
  public static AcMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default DataBindingComponent, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates ac_my_profile into root, attaching it only when attachToRoot is
    // true, and returns the new binding.
    return ViewDataBinding.<AcMyProfileBinding>inflateInternal(inflater, com.solreto.headset.R.layout.ac_my_profile, root, attachToRoot, component);
  }
}
