/*
 * Wires HomePageFrag's views to the given root. rg_menu is found and type-checked. Four clickable
 * views are found, cast where needed, and stored both in the fragment and in this binding, and
 * each gets a debouncing listener that calls the fragment's onClick. unbind clears the fragment's
 * fields and removes the listeners through the views kept here, and it can run only once.
 */
package com.solreto.headset.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class HomePageFrag_ViewBinding implements Unbinder {
  public HomePageFrag target;

  /**
   * Each clickable view is also held here, so unbind can still remove its listener after the
   * fragment's own fields are nulled.
   */
  public View screeningView;

  public View moreView;

  public View mineView;

  public View translationView;

  @UiThread
  public HomePageFrag_ViewBinding(final HomePageFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RadioGroup; the
    // description string names the field in that error.
    target.rg_menu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'rg_menu'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.screening, "field 'screening' and method 'onClick'");
    target.screening = Utils.castView(view, R.id.screening, "field 'screening'", ImageView.class);
    screeningView = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // quick double tap opens one dialog or activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'iv_mine' and method 'onClick'");
    // No cast is needed because iv_mine is declared as a plain View.
    target.iv_mine = view;
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_translation, "field 'iv_translation' and method 'onClick'");
    target.iv_translation = Utils.castView(view, R.id.iv_translation, "field 'iv_translation'", ImageView.class);
    translationView = view;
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
    HomePageFrag target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_menu = null;
    target.screening = null;
    target.iv_more = null;
    target.iv_mine = null;
    target.iv_translation = null;

    // Removing each listener drops the anonymous listener's reference to the old fragment, so the
    // views no longer keep it reachable.
    screeningView.setOnClickListener(null);
    screeningView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    mineView.setOnClickListener(null);
    mineView = null;
    translationView.setOnClickListener(null);
    translationView = null;
  }
}
