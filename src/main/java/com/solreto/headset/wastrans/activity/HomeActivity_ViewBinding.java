/*
 * Looks up HomeActivity's views under the given root into its fields and sends five views' clicks
 * to its single onClick; unbind undoes both. The constructor runs once the layout exists, because
 * every lookup is required and fails on an absent id. unbind must run only once, and it clears
 * every field the constructor set, so the activity keeps no view from the old layout. The click
 * views are kept in clickViews only so unbind can detach their listeners.
 */
package com.solreto.headset.wastrans.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.weight.IndexViewPager;

/**
 * Binds HomeActivity's language bar, pager and debug views, and routes the menu, back, both
 * language titles and the swap button (iv_switch_lang, 2131296829) to onClick.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, and that is how a second unbind is
   * detected.
   */
  private HomeActivity target;

  /**
   * The five click sources in binding order. unbind walks all of them, so every slot must be
   * filled.
   */
  private View[] clickViews;

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field when the id is absent or the
    // view is of another type. A layout that drops or retypes one of these views therefore fails
    // here, not later with a null.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivLeftArrow = Utils.findRequiredViewAsType(source, R.id.iv_left_arrow, "field 'ivLeftArrow'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.tvTransFrom = Utils.findRequiredViewAsType(source, R.id.tv_trans_from, "field 'tvTransFrom'", TextView.class);
    target.tvTransTo = Utils.findRequiredViewAsType(source, R.id.tv_trans_to, "field 'tvTransTo'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", IndexViewPager.class);
    // topView is kept as a plain View, so a view of any type with this id is accepted.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.debugsl = Utils.findRequiredViewAsType(source, R.id.debugsl, "field 'debugsl'", ScrollView.class);
    target.debug = Utils.findRequiredViewAsType(source, R.id.debug, "field 'debug'", TextView.class);
    // The size matches the five listeners below. Adding a clickable view means growing this array,
    // or its index throws.
    clickViews = new View[5];
    View view;
    // This view is both a field and a click source. It is looked up once and then cast for the
    // field, so one id check covers both uses.
    view = Utils.findRequiredView(source, R.id.lay_title_trans_from, "field 'layTitleTransFrom' and method 'onClick'");
    target.layTitleTransFrom = Utils.castView(view, R.id.lay_title_trans_from, "field 'layTitleTransFrom'", ConstraintLayout.class);
    clickViews[0] = view;
    // All five listeners forward to the one onClick, which has to tell the views apart by id. The
    // debouncing base drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_title_trans_to, "field 'layTitleTransTo' and method 'onClick'");
    target.layTitleTransTo = Utils.castView(view, R.id.lay_title_trans_to, "field 'layTitleTransTo'", ConstraintLayout.class);
    clickViews[1] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    clickViews[2] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // iv_iat and iv_switch_lang are not stored on the activity. They are held only in clickViews
    // as click sources.
    view = Utils.findRequiredView(source, R.id.iv_iat, "method 'onClick'");
    clickViews[3] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_lang, "method 'onClick'");
    clickViews[4] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivLeftArrow = null;
    target.ivRight = null;
    target.ivRightArrow = null;
    target.tvTransFrom = null;
    target.tvTransTo = null;
    target.viewpager = null;
    target.topView = null;
    target.debugsl = null;
    target.debug = null;
    target.layTitleTransFrom = null;
    target.layTitleTransTo = null;
    target.ivMenu = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
