/*
 * Exposes the dialogue translation layout's nineteen views as typed public fields, plus one
 * bindable click listener. inflate returns the concrete subclass, whose constructor supplies every
 * field from the bindings array in a fixed order. getClickListener reads back whatever
 * setClickListener last stored. The listener reaches its views only after a binding pass, and one
 * instance serves all of them.
 */
package com.solreto.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreto.headset.weight.OnOfflineSwitchView;

/**
 * Typed handles to the views of the fragment_dialogue_translation layout (dialogue mode: language
 * pair, history, hold-to-talk and typed input).
 * Every field is fixed at construction and marked non-null.
 */
public abstract class FragmentDialogueTranslationBinding extends ViewDataBinding {
  /**
   * The binding never sets a listener on this view, so any handling for it must be attached in
   * code.
   */
  @NonNull
  public final ConstraintLayout clClickType;

  @NonNull
  public final EditText etInput;

  /**
   * This is one of the four public fields that executeBindings gives the shared click listener.
   * The others are layTitleTransFrom, layTitleTransTo and offlineSwitch.
   */
  @NonNull
  public final ImageView ivChangeLanguage;

  @NonNull
  public final ImageView ivMainGif;

  @NonNull
  public final LinearLayout layInput;

  @NonNull
  public final SwipeRefreshLayout layRefresh;

  @NonNull
  public final LinearLayout layTitleTransFrom;

  @NonNull
  public final LinearLayout layTitleTransTo;

  @NonNull
  public final LinearLayout layTranFrom;

  @NonNull
  public final LinearLayout layTranTo;

  @NonNull
  public final LinearLayout layVoice;

  @NonNull
  public final RelativeLayout mainGifView;

  @NonNull
  public final OnOfflineSwitchView offlineSwitch;

  @NonNull
  public final RecyclerView rlData;

  @NonNull
  public final TextView tvAutoFixClickType;

  @NonNull
  public final TextView tvClickType;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvTransFrom;

  @NonNull
  public final TextView tvTransTo;

  /**
   * The listener last passed to setClickListener; executeBindings puts it on the clickable views.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass passes the views in the order of the fields above.
   */
  protected FragmentDialogueTranslationBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clClickType, EditText etInput, ImageView ivChangeLanguage, ImageView ivMainGif, LinearLayout layInput, SwipeRefreshLayout layRefresh, LinearLayout layTitleTransFrom, LinearLayout layTitleTransTo, LinearLayout layTranFrom, LinearLayout layTranTo, LinearLayout layVoice, RelativeLayout mainGifView, OnOfflineSwitchView offlineSwitch, RecyclerView rlData, TextView tvAutoFixClickType, TextView tvClickType, TextView tvMain, TextView tvTransFrom, TextView tvTransTo) {
    // The base class is told to observe _localFieldCount fields, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments rely on the parameter order, which the subclass fills from bindings slots 1
    // to 19 in the same sequence. Swapping two parameters of the same type would compile but bind
    // the wrong view.
    this.clClickType = clClickType;
    this.etInput = etInput;
    this.ivChangeLanguage = ivChangeLanguage;
    this.ivMainGif = ivMainGif;
    this.layInput = layInput;
    this.layRefresh = layRefresh;
    this.layTitleTransFrom = layTitleTransFrom;
    this.layTitleTransTo = layTitleTransTo;
    this.layTranFrom = layTranFrom;
    this.layTranTo = layTranTo;
    this.layVoice = layVoice;
    this.mainGifView = mainGifView;
    this.offlineSwitch = offlineSwitch;
    this.rlData = rlData;
    this.tvAutoFixClickType = tvAutoFixClickType;
    this.tvClickType = tvClickType;
    this.tvMain = tvMain;
    this.tvTransFrom = tvTransFrom;
    this.tvTransTo = tvTransTo;
  }

  /**
   * Stores the listener and schedules a rebind that hands it to the clickable views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns null until setClickListener has been called, including through setVariable.
    return mClickListener;
  }

  /**
   * Inflates the layout with the process's default binding component.
   */
  @NonNull
  public static FragmentDialogueTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads inflate the same resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogueTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot values are handed to LayoutInflater unchanged. With attachToRoot
    // true, the inflated tree is also added to root.
    return ViewDataBinding.<FragmentDialogueTranslationBinding>inflateInternal(inflater, com.solreto.headset.R.layout.fragment_dialogue_translation, root, attachToRoot, component);
  }
}
