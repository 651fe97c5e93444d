/*
 * Abstract data-binding class for ac_menu: it holds final references to eight views, handed over
 * in a fixed order by the concrete subclass, and one bindable click listener. Screens inflate it
 * through the static methods and give one listener to setClickListener, so a single handler serves
 * the clickable rows.
 */
package com.solreto.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handles to the views of the ac_menu layout (MenuActivity: connected device, its expiry and
 * the menu rows).
 * Every field is fixed at construction and marked non-null.
 */
public abstract class AcMenuBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDeviceDate;

  @NonNull
  public final ConstraintLayout clDeviceInfo;

  @NonNull
  public final RelativeLayout rlDisConnect;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceExpirationData;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHeadsetConnect;

  @NonNull
  public final View useView;

  /**
   * The listener last passed to setClickListener; executeBindings puts it on the clickable views.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass passes the views in the order of the fields above.
   */
  protected AcMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clDeviceDate, ConstraintLayout clDeviceInfo, RelativeLayout rlDisConnect, TextView tvDevice, TextView tvDeviceExpirationData, TextView tvDeviceName, TextView tvHeadsetConnect, View useView) {
    // Stores the views in the order the subclass passed them; the four TextViews share one type,
    // so swapping two of them would still compile but bind the wrong view to a field.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDeviceDate = clDeviceDate;
    this.clDeviceInfo = clDeviceInfo;
    this.rlDisConnect = rlDisConnect;
    this.tvDevice = tvDevice;
    this.tvDeviceExpirationData = tvDeviceExpirationData;
    this.tvDeviceName = tvDeviceName;
    this.tvHeadsetConnect = tvHeadsetConnect;
    this.useView = useView;
  }

  /**
   * Stores the listener and schedules a rebind that hands it to the clickable views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Null until a listener is set, and again after setClickListener(null).
    return mClickListener;
  }

  /**
   * Inflates the layout with the process's default binding component.
   */
  @NonNull
  public static AcMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless the app installed
    // one; the four-argument form takes an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates ac_menu into root, attaching it only when attachToRoot is true, and
    // returns the binding made for it.
    return ViewDataBinding.<AcMenuBinding>inflateInternal(inflater, com.solreto.headset.R.layout.ac_menu, root, attachToRoot, component);
  }
}
