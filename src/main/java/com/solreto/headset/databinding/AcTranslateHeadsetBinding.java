/*
 * Offers inflate entry points for the ac_translate_headset layout, which binds no variables and
 * exposes no view fields. Both inflate overloads end in inflateInternal with the same layout
 * resource, so callers receive the concrete subclass typed as this class. The constructor only
 * forwards its arguments to the base class.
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
 * Typed handles to the views of the ac_translate_headset layout (TranslateHeadsetActivity's
 * content view, which only hosts the navigation fragment).
 */
public abstract class AcTranslateHeadsetBinding extends ViewDataBinding {
  protected AcTranslateHeadsetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates the layout with the process's default binding component.
   */
  @NonNull
  public static AcTranslateHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcTranslateHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcTranslateHeadsetBinding>inflateInternal(inflater, com.solreto.headset.R.layout.ac_translate_headset, root, attachToRoot, component);
  }
}
