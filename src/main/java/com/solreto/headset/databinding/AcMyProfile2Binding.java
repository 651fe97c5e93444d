/*
 * Abstract data-binding class for ac_my_profile2, which exposes no views or variables; the static
 * inflate methods create the concrete binding for that layout.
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
 * Typed handles to the views of the ac_my_profile2 layout (the second profile layout, which no
 * screen of the build shows).
 */
public abstract class AcMyProfile2Binding extends ViewDataBinding {
  protected AcMyProfile2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates the layout with the process's default binding component.
   */
  @NonNull
  public static AcMyProfile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Relies on DataBindingUtil's process-wide default component, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcMyProfile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates ac_my_profile2 into root, attaching it only if attachToRoot is
    // true, and returns the binding tied to the new view.
    return ViewDataBinding.<AcMyProfile2Binding>inflateInternal(inflater, com.solreto.headset.R.layout.ac_my_profile2, root, attachToRoot, component);
  }
}
