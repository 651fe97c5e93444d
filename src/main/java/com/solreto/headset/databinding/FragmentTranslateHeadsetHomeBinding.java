/*
 * Declares the typed view handles and the click-listener property for the home fragment layout,
 * plus inflate entry points. After inflating, a caller passes one View.OnClickListener to
 * setClickListener. FragmentTranslateHeadsetHomeBindingImpl puts it on eight views that have no
 * field, and on none of the seven fields below. The constructor sets the fields once;
 * mClickListener changes with each setClickListener call.
 */
package com.solreto.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handles to the views of the fragment_translate_headset_home layout (the home fragment:
 * connection card, expiry and the four mode entries).
 * Every field is fixed at construction and marked non-null.
 */
public abstract class FragmentTranslateHeadsetHomeBinding extends ViewDataBinding {
  /**
   * None of these seven fields receives the shared click listener from the binding; any handler on
   * them must be set elsewhere.
   */
  @NonNull
  public final LinearLayout llConnected;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final RelativeLayout rlConnect;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDeviceExpired;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDisconnect;

  /**
   * The listener last passed to setClickListener; executeBindings puts it on the clickable views.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass passes the views in the order of the fields above.
   */
  protected FragmentTranslateHeadsetHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llConnected, LinearLayout llDeviceInfo, RelativeLayout rlConnect, TextView tvConnect, TextView tvDeviceExpired, TextView tvDeviceName, TextView tvDisconnect) {
    // The Impl passes 0 local fields, so no observable data is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.llConnected = llConnected;
    this.llDeviceInfo = llDeviceInfo;
    this.rlConnect = rlConnect;
    this.tvConnect = tvConnect;
    this.tvDeviceExpired = tvDeviceExpired;
    this.tvDeviceName = tvDeviceName;
    this.tvDisconnect = tvDisconnect;
  }

  /**
   * Stores the listener and schedules a rebind that hands it to the clickable views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Returns the stored listener, which may be newer than the one the views hold until the next
   * rebind runs.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates the layout with the process's default binding component.
   */
  @NonNull
  public static FragmentTranslateHeadsetHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates fragment_translate_headset_home and returns the binding made for its
   * root, cast to this type.
   */
  @Deprecated
  @NonNull
  public static FragmentTranslateHeadsetHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTranslateHeadsetHomeBinding>inflateInternal(inflater, com.solreto.headset.R.layout.fragment_translate_headset_home, root, attachToRoot, component);
  }
}
