/*
 * Wires a Fg_Message instance to its inflated layout: the constructor looks up four required views
 * and stores them in the target's fields. It also attaches debounced click listeners to the scan,
 * attention and group-chat images, and each listener forwards the tap to target.onClick. unbind
 * undoes this by clearing those fields and detaching the listeners, and it may run only once per
 * binding; a second call throws.
 */
package com.solreto.headset.message.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseConversationList;
import com.solreto.headset.R;

public class Fg_Message_ViewBinding implements Unbinder {
  public Fg_Message target;

  /**
   * Kept only so that unbind can detach the listener from this same view later; viewClick and
   * viewClick1 do the same for the attention and group-chat images.
   */
  public View viewImgScan;

  public View viewClick;

  public View viewClick1;

  @UiThread
  public Fg_Message_ViewBinding(final Fg_Message target, View source) {
    this.target = target;

    View view;
    target.btAttention = Utils.findRequiredViewAsType(source, R.id.btAttention, "field 'btAttention'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgScan, "field 'imgScan' and method 'onClick'");
    target.imgScan = Utils.castView(view, R.id.imgScan, "field 'imgScan'", ImageView.class);
    viewImgScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btGroupChat = Utils.findRequiredViewAsType(source, R.id.btGroupChat, "field 'btGroupChat'", ImageView.class);
    target.conversationListView = Utils.findRequiredViewAsType(source, R.id.conversationListView, "field 'conversationListView'", EaseConversationList.class);
    // Looked up again by id only to attach the click listener; it is the same view already stored
    // in target.btAttention.
    view = Utils.findRequiredView(source, R.id.btAttention, "method 'onClick'");
    viewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btGroupChat, "method 'onClick'");
    viewClick1 = view;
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
    Fg_Message target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated unbind hits the check above instead of
    // clearing the fields a second time.
    this.target = null;

    target.btAttention = null;
    target.imgScan = null;
    target.btGroupChat = null;
    target.conversationListView = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // fragment.
    viewImgScan.setOnClickListener(null);
    viewImgScan = null;
    viewClick.setOnClickListener(null);
    viewClick = null;
    viewClick1.setOnClickListener(null);
    viewClick1 = null;
  }
}
