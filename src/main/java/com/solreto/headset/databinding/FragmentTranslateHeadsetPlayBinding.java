/*
 * Declares typed handles for the play-mode layout and offers inflate entry points. The layout has
 * a phone side and a headset side, each with a panel, a RecyclerView, an empty tip, and mic and
 * voice images. After inflating, a caller passes one View.OnClickListener to setClickListener.
 * FragmentTranslateHeadsetPlayBindingImpl puts it on the two title layouts and on five views that
 * have no field. The constructor sets the fields once; mClickListener follows the last
 * setClickListener call.
 */
package com.solreto.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handles to the views of the fragment_translate_headset_play layout (play mode: the phone
 * pane against the headset pane).
 * Every field is fixed at construction and marked non-null.
 */
public abstract class FragmentTranslateHeadsetPlayBinding extends ViewDataBinding {
  /**
   * The Impl fills these fields from slots 1 to 17 in the order declared here, which is also the
   * constructor's parameter order.
   */
  @NonNull
  public final RecyclerView handsetRecyclerView;

  @NonNull
  public final TextView headsetEmptyTip;

  @NonNull
  public final ImageView headsetMicImage;

  @NonNull
  public final LinearLayout headsetPanel;

  @NonNull
  public final ImageView headsetVoiceImage;

  /**
   * layTitleTransFrom and layTitleTransTo, found under lay_title_trans_from and
   * lay_title_trans_to, are the fields that receive the shared click listener.
   */
  @NonNull
  public final LinearLayout layTitleTransFrom;

  @NonNull
  public final LinearLayout layTitleTransTo;

  @NonNull
  public final ImageView leftArrowImage;

  @NonNull
  public final TextView leftLangText;

  @NonNull
  public final TextView phoneEmptyTip;

  @NonNull
  public final ImageView phoneMicImage;

  @NonNull
  public final LinearLayout phonePanel;

  @NonNull
  public final RecyclerView phoneRecyclerView;

  @NonNull
  public final ImageView phoneVoiceImage;

  @NonNull
  public final ImageView rightArrowImage;

  @NonNull
  public final TextView rightLangText;

  @NonNull
  public final LinearLayout rotateLayout;

  /**
   * The listener last passed to setClickListener; executeBindings puts it on the clickable views.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass passes the views in the order of the fields above.
   */
  protected FragmentTranslateHeadsetPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView handsetRecyclerView, TextView headsetEmptyTip, ImageView headsetMicImage, LinearLayout headsetPanel, ImageView headsetVoiceImage, LinearLayout layTitleTransFrom, LinearLayout layTitleTransTo, ImageView leftArrowImage, TextView leftLangText, TextView phoneEmptyTip, ImageView phoneMicImage, LinearLayout phonePanel, RecyclerView phoneRecyclerView, ImageView phoneVoiceImage, ImageView rightArrowImage, TextView rightLangText, LinearLayout rotateLayout) {
    // The Impl passes 0 local fields, so no observable data is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.handsetRecyclerView = handsetRecyclerView;
    this.headsetEmptyTip = headsetEmptyTip;
    this.headsetMicImage = headsetMicImage;
    this.headsetPanel = headsetPanel;
    this.headsetVoiceImage = headsetVoiceImage;
    this.layTitleTransFrom = layTitleTransFrom;
    this.layTitleTransTo = layTitleTransTo;
    this.leftArrowImage = leftArrowImage;
    this.leftLangText = leftLangText;
    this.phoneEmptyTip = phoneEmptyTip;
    this.phoneMicImage = phoneMicImage;
    this.phonePanel = phonePanel;
    this.phoneRecyclerView = phoneRecyclerView;
    this.phoneVoiceImage = phoneVoiceImage;
    this.rightArrowImage = rightArrowImage;
    this.rightLangText = rightLangText;
    this.rotateLayout = rotateLayout;
  }

  /**
   * Stores the listener and schedules a rebind that hands it to the clickable views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Returns the stored listener; until the next rebind the views may still hold the previous one.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates the layout with the process's default binding component.
   */
  @NonNull
  public static FragmentTranslateHeadsetPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; with attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates fragment_translate_headset_play and returns the binding built for its
   * root, cast to this type.
   */
  @Deprecated
  @NonNull
  public static FragmentTranslateHeadsetPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTranslateHeadsetPlayBinding>inflateInternal(inflater, com.solreto.headset.R.layout.fragment_translate_headset_play, root, attachToRoot, component);
  }
}
