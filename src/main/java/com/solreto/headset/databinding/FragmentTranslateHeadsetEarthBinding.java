/*
 * Declares the typed view handles and the click-listener property for the earth-mode fragment
 * layout, and offers inflate entry points that build the matching binding. After inflating, a
 * caller passes one View.OnClickListener to setClickListener.
 * FragmentTranslateHeadsetEarthBindingImpl stores it and, on its next rebind, puts it on the two
 * buttons, the mode switch, the two language labels and seven views that have no field. The
 * constructor fills the view fields once and they are never reassigned, while mClickListener
 * follows each setClickListener call.
 */
package com.solreto.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreto.headset.weight.OnOfflineSwitchView;

/**
 * Typed handles to the views of the fragment_translate_headset_earth layout (earth mode: language
 * pair, history, listening panel, voice and text input).
 * Every field is fixed at construction and marked non-null.
 */
public abstract class FragmentTranslateHeadsetEarthBinding extends ViewDataBinding {
  /**
   * btnLeft, btnRight, modeSwitch, tvLeftLang and tvRightLang are the fields the Impl gives the
   * shared click listener; the other fields get none from this binding.
   */
  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivLoadingBg;

  @NonNull
  public final SwipeRefreshLayout layRefresh;

  @NonNull
  public final LinearLayout layTextPanel;

  @NonNull
  public final LinearLayout layVoicePanel;

  @NonNull
  public final RelativeLayout mainGifView;

  /**
   * Found under the id mode_switch, whose spelling differs from this field name.
   */
  @NonNull
  public final OnOfflineSwitchView modeSwitch;

  @NonNull
  public final RecyclerView rlData;

  @NonNull
  public final RelativeLayout rlStartConversion;

  @NonNull
  public final TextView tvAutoFixClickType;

  @NonNull
  public final TextView tvClickType;

  @NonNull
  public final TextView tvLeftLang;

  @NonNull
  public final TextView tvRightLang;

  /**
   * The listener last passed to setClickListener; executeBindings puts it on the clickable views.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass passes the views in the order of the fields above.
   */
  protected FragmentTranslateHeadsetEarthBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLeft, Button btnRight, EditText etInput, ImageView ivLoadingBg, SwipeRefreshLayout layRefresh, LinearLayout layTextPanel, LinearLayout layVoicePanel, RelativeLayout mainGifView, OnOfflineSwitchView modeSwitch, RecyclerView rlData, RelativeLayout rlStartConversion, TextView tvAutoFixClickType, TextView tvClickType, TextView tvLeftLang, TextView tvRightLang) {
    // The Impl passes 0 as the local field count, so the binding observes no fields of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.etInput = etInput;
    this.ivLoadingBg = ivLoadingBg;
    this.layRefresh = layRefresh;
    this.layTextPanel = layTextPanel;
    this.layVoicePanel = layVoicePanel;
    this.mainGifView = mainGifView;
    this.modeSwitch = modeSwitch;
    this.rlData = rlData;
    this.rlStartConversion = rlStartConversion;
    this.tvAutoFixClickType = tvAutoFixClickType;
    this.tvClickType = tvClickType;
    this.tvLeftLang = tvLeftLang;
    this.tvRightLang = tvRightLang;
  }

  /**
   * Stores the listener and schedules a rebind that hands it to the clickable views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Reads the field directly, so after setClickListener it returns the new listener even before
   * the rebind has put it on the views.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates the layout with the process's default binding component.
   */
  @NonNull
  public static FragmentTranslateHeadsetEarthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. root and attachToRoot have LayoutInflater's
    // meaning, so with attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates fragment_translate_headset_earth and returns the binding built for
   * its root, cast to this type.
   */
  @Deprecated
  @NonNull
  public static FragmentTranslateHeadsetEarthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTranslateHeadsetEarthBinding>inflateInternal(inflater, com.solreto.headset.R.layout.fragment_translate_headset_earth, root, attachToRoot, component);
  }
}
