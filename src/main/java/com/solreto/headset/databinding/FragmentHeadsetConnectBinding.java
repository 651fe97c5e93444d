/*
 * Provides typed inflation for the fragment_headset_connect layout, which declares no variables
 * and no view fields. The three-argument inflate supplies the default component and forwards to
 * the four-argument form. That form hands the layout resource to inflateInternal, which returns
 * the concrete subclass. The constructor only passes its arguments up to the base class.
 */
package com.solreto.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handles to the views of the fragment_headset_connect layout (the headset connection page,
 * which no screen of the build shows).
 */
public abstract class FragmentHeadsetConnectBinding extends ViewDataBinding {
  protected FragmentHeadsetConnectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates the layout with the process's default binding component.
   */
  @NonNull
  public static FragmentHeadsetConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless the process has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHeadsetConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeadsetConnectBinding>inflateInternal(inflater, com.solreto.headset.R.layout.fragment_headset_connect, root, attachToRoot, component);
  }
}
