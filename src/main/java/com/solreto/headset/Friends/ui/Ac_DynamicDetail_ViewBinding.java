/*
 * Wires Ac_DynamicDetail to its layout. The constructor looks up each bound view in source,
 * assigns it to the activity's fields, and attaches debouncing click listeners to three views that
 * all call the activity's onClick. unbind reverses this by clearing the fields and listeners. It
 * can succeed only once, because a second call finds target null and throws IllegalStateException.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.weight.NoScrollGridView;
import com.solreto.headset.weight.NoScrollListView;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;

public class Ac_DynamicDetail_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, which nulls it first so that a repeat call is detected.
   */
  public Ac_DynamicDetail target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  public View tvContentView;

  public View sendView;

  public View layPraiseView;

  @UiThread
  public Ac_DynamicDetail_ViewBinding(final Ac_DynamicDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has a different type. The
    // description string names the field in that error.
    target.iv_head_pic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'iv_head_pic'", RoundedImageView.class);
    target.iv_flag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'iv_flag'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // Clickable views are first looked up untyped, so the same View can be cast into the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_centent, "field 'tv_centent' and method 'onClick'");
    target.tv_centent = Utils.castView(view, R.id.tv_centent, "field 'tv_centent'", TextView.class);
    tvContentView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap yields one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_browsecount = Utils.findRequiredViewAsType(source, R.id.tv_browsecount, "field 'tv_browsecount'", TextView.class);
    target.tv_optincount = Utils.findRequiredViewAsType(source, R.id.tv_optincount, "field 'tv_optincount'", TextView.class);
    target.lv_reply = Utils.findRequiredViewAsType(source, R.id.lv_reply, "field 'lv_reply'", NoScrollListView.class);
    target.gv_photo = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gv_photo'", NoScrollGridView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ImageView.class);
    // bbc is bound as a plain View, so no type check is made.
    target.bbc = Utils.findRequiredView(source, R.id.bbc, "field 'bbc'");
    target.iv_praise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'iv_praise'", ImageView.class);
    target.gv_heads = Utils.findRequiredViewAsType(source, R.id.gv_heads, "field 'gv_heads'", GridView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'commentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lay_praise, "field 'layPraise' and method 'onClick'");
    target.layPraise = Utils.castView(view, R.id.lay_praise, "field 'layPraise'", LinearLayout.class);
    layPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_DynamicDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head_pic = null;
    target.iv_flag = null;
    target.tv_time = null;
    target.tv_username = null;
    target.address = null;
    target.tv_centent = null;
    target.tv_location = null;
    target.tv_browsecount = null;
    target.tv_optincount = null;
    target.lv_reply = null;
    target.gv_photo = null;
    target.comment = null;
    target.bbc = null;
    target.iv_praise = null;
    target.gv_heads = null;
    target.commentCount = null;
    target.send = null;
    target.remark = null;
    target.layPraise = null;

    // Listeners are removed through the stored views because the activity's fields were already
    // nulled above.
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    layPraiseView.setOnClickListener(null);
    layPraiseView = null;
  }
}
