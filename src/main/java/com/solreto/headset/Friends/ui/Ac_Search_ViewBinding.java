/*
 * Connects an Ac_Search instance to its layout: the constructor looks up each required view by id
 * in source, casts it and stores it in the matching field, and routes clicks on the delete icon to
 * target.onClick. unbind undoes this once, nulling every field and detaching the listener; a
 * second call throws.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class Ac_Search_ViewBinding implements Unbinder {
  private Ac_Search target;

  /**
   * Kept separately because unbind nulls target.ivDelete but still needs the view to remove its
   * listener.
   */
  private View ivDeleteView;

  @UiThread
  public Ac_Search_ViewBinding(Ac_Search target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, with the quoted field name in the
    // message.
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'historyRecyclerView'", RecyclerView.class);
    target.flContentView = Utils.findRequiredViewAsType(source, R.id.flContentView, "field 'flContentView'", FrameLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // The debouncing listener drops a click that arrives too soon after a previous one, so a fast
    // double tap forwards a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llSearchView = Utils.findRequiredViewAsType(source, R.id.llSearchView, "field 'llSearchView'", LinearLayout.class);
    target.tvHot1 = Utils.findRequiredViewAsType(source, R.id.tvHot1, "field 'tvHot1'", TextView.class);
    target.tvHot2 = Utils.findRequiredViewAsType(source, R.id.tvHot2, "field 'tvHot2'", TextView.class);
    target.tvHot3 = Utils.findRequiredViewAsType(source, R.id.tvHot3, "field 'tvHot3'", TextView.class);
    target.tvHot4 = Utils.findRequiredViewAsType(source, R.id.tvHot4, "field 'tvHot4'", TextView.class);
    target.tvHot5 = Utils.findRequiredViewAsType(source, R.id.tvHot5, "field 'tvHot5'", TextView.class);
    target.tvHot6 = Utils.findRequiredViewAsType(source, R.id.tvHot6, "field 'tvHot6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_Search target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above instead of touching
    // released views.
    this.target = null;

    target.historyRecyclerView = null;
    target.flContentView = null;
    target.et_content = null;
    target.ivDelete = null;
    target.llSearchView = null;
    target.tvHot1 = null;
    target.tvHot2 = null;
    target.tvHot3 = null;
    target.tvHot4 = null;
    target.tvHot5 = null;
    target.tvHot6 = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
