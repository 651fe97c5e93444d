/*
 * Abstract data-binding class for the ac_function_home layout: it exposes no views or variables,
 * and its static inflate methods build the concrete binding for that layout.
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
 * Typed handles to the views of the ac_function_home layout (FunctionHomeActivity, the older
 * home screen).
 */
public abstract class AcFunctionHomeBinding extends ViewDataBinding {
  protected AcFunctionHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates the layout with the process's default binding component.
   */
  @NonNull
  public static AcFunctionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default DataBindingComponent, which is null unless the app installed
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcFunctionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only if attachToRoot is true,
    // and returns the binding tied to the new view.
    return ViewDataBinding.<AcFunctionHomeBinding>inflateInternal(inflater, com.solreto.headset.R.layout.ac_function_home, root, attachToRoot, component);
  }
}
