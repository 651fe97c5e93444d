/*
 * Connects FriendsCircle's twelve view fields to the inflated layout and hooks four views to its
 * onClick, which tells them apart by view id. Each hooked view gets a debounced listener, so rapid
 * repeat clicks are dropped. unbind clears every field, removes the four listeners and refuses to
 * run twice.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.weight.recyclerTabLayout.SlidingTabLayout;

public class FriendsCircle_ViewBinding implements Unbinder {
  public FriendsCircle target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners.
   */
  public View view2131297574;

  public View view2131297100;

  public View view2131297099;

  public View view2131297103;

  @UiThread
  public FriendsCircle_ViewBinding(final FriendsCircle target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rg_menu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'rg_menu'", RadioGroup.class);
    target.rb_dynamic = Utils.findRequiredViewAsType(source, R.id.rb_dynamic, "field 'rb_dynamic'", RadioButton.class);
    target.rb_product_need = Utils.findRequiredViewAsType(source, R.id.rb_product_need, "field 'rb_product_need'", RadioButton.class);
    target.rb_product_show = Utils.findRequiredViewAsType(source, R.id.rb_product_show, "field 'rb_product_show'", RadioButton.class);
    // The screening view is found once as a plain View for the listener and then cast for the
    // field; castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.screening, "field 'screening' and method 'onClick'");
    target.screening = Utils.castView(view, R.id.screening, "field 'screening'", ImageView.class);
    view2131297574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.iv_mine = Utils.findRequiredView(source, R.id.iv_mine, "field 'iv_mine'");
    target.iv_translation = Utils.findRequiredViewAsType(source, R.id.iv_translation, "field 'iv_translation'", ImageView.class);
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'slidingTab'", SlidingTabLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.top, "field 'topView'");
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
    // These three views bind only a click handler, not a field, yet they are still required, so
    // the layout must contain them or binding throws.
    view = Utils.findRequiredView(source, 2131297100, "method 'onClick'");
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297099, "method 'onClick'");
    view2131297099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297103, "method 'onClick'");
    view2131297103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsCircle target = this.target;
    // target is cleared first, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.rg_menu = null;
    target.rb_dynamic = null;
    target.rb_product_need = null;
    target.rb_product_show = null;
    target.screening = null;
    target.iv_more = null;
    target.iv_mine = null;
    target.iv_translation = null;
    target.slidingTab = null;
    target.topView = null;
    target.topLine = null;

    // Each listener holds the fragment, so clearing them stops these views from keeping it
    // reachable or calling into it.
    view2131297574.setOnClickListener(null);
    view2131297574 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
  }
}
