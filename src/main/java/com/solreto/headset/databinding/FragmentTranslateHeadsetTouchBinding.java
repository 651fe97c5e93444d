/*
 * Declares typed handles for the views of the fragment_translate_headset_touch layout, plus one
 * bindable click listener. inflate inflates that layout through ViewDataBinding, which builds the
 * concrete FragmentTranslateHeadsetTouchBindingImpl. That subclass finds the views and passes them
 * to this constructor, which stores each one in a final field. After that, the only state that
 * changes is mClickListener: it is set through setClickListener and pushed onto the clickable
 * views when bindings next run.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solreto.headset.weight.OnOfflineSwitchView;

import me.grantland.widget.AutofitTextView;

/**
 * Abstract so that listener handling and binding execution live in the subclass. Code holding this
 * type reaches views directly through the public fields, which are never reassigned after
 * construction.
 */
public abstract class FragmentTranslateHeadsetTouchBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final Button buttonSecond;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SwipeRefreshLayout layRefresh;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * Custom switch view and one of the views that receives mClickListener when bindings execute, so
   * a tap on it reaches the same listener as the buttons.
   */
  @NonNull
  public final OnOfflineSwitchView onOfflineSwitchView;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final RecyclerView rlData;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final AutofitTextView autofitTextView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final AutofitTextView autofitTextView2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final ConstraintLayout clClickType;

  @NonNull
  public final LinearLayout mainGifView;

  @NonNull
  public final TextView tvAutoFixClickType;

  @NonNull
  public final TextView tvClickType;

  @NonNull
  public final TextView tvMain;

  /**
   * Last listener handed to setClickListener, null until then. Writing this field directly neither
   * marks the binding dirty nor schedules a rebind, so the views keep the old listener; go through
   * setClickListener to have it applied.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Argument order must match the subclass's super call exactly, because views are matched by
   * position, not by name. Swapping two ImageView or Guideline arguments would still compile and
   * would silently point fields at the wrong views. _localFieldCount is the number of observed
   * fields, and the subclass passes 0.
   */
  public FragmentTranslateHeadsetTouchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonFirst, Button buttonSecond, Guideline guidelineStart,
      ConstraintLayout rootLayout, EditText inputEditText, ImageView imageView1,
      ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5,
      ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9,
      ImageView imageView10, ConstraintLayout constraintLayout1, RelativeLayout relativeLayout,
      SwipeRefreshLayout layRefresh, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout3, ImageView imageView11, ImageView imageView12,
      View dividerView, Guideline guidelineTop, LinearLayout linearLayout, Guideline guidelineEnd,
      OnOfflineSwitchView onOfflineSwitchView, Guideline guidelineCenter, RecyclerView rlData,
      ConstraintLayout constraintLayout4, AutofitTextView autofitTextView1, TextView textView1,
      AutofitTextView autofitTextView2, TextView textView2, TextView textView3,
      Guideline guidelineBottom, ConstraintLayout clClickType, LinearLayout mainGifView,
      TextView tvAutoFixClickType, TextView tvClickType, TextView tvMain) {
    // The base class stores the component and root, and sizes its observer storage from
    // _localFieldCount, before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.guidelineStart = guidelineStart;
    this.rootLayout = rootLayout;
    this.inputEditText = inputEditText;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.constraintLayout1 = constraintLayout1;
    this.relativeLayout = relativeLayout;
    this.layRefresh = layRefresh;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.dividerView = dividerView;
    this.guidelineTop = guidelineTop;
    this.linearLayout = linearLayout;
    this.guidelineEnd = guidelineEnd;
    this.onOfflineSwitchView = onOfflineSwitchView;
    this.guidelineCenter = guidelineCenter;
    this.rlData = rlData;
    this.constraintLayout4 = constraintLayout4;
    this.autofitTextView1 = autofitTextView1;
    this.textView1 = textView1;
    this.autofitTextView2 = autofitTextView2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.guidelineBottom = guidelineBottom;
    this.clClickType = clClickType;
    this.mainGifView = mainGifView;
    this.tvAutoFixClickType = tvAutoFixClickType;
    this.tvClickType = tvClickType;
    this.tvMain = tvMain;
  }

  /**
   * The subclass stores the listener, marks it dirty and requests a rebind, so views pick it up on
   * the next binding pass rather than during this call.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static FragmentTranslateHeadsetTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so the result is the same as calling the
    // four-argument form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTranslateHeadsetTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate. The returned binding is the one
    // ViewDataBinding creates for this layout id, so the layout and this class's set of fields
    // must stay in step.
    return ViewDataBinding.<FragmentTranslateHeadsetTouchBinding>inflateInternal(inflater, com.solreto.headset.R.layout.fragment_translate_headset_touch, root, attachToRoot, component);
  }
}
