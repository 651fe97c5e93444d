/*
 * Wires a Frag_Information to its inflated layout. The constructor looks up each required view by
 * id and stores it in the target's fields. It also attaches click listeners to nine views, and
 * every one forwards to the target's single onClick. Views that got a listener are also kept in
 * this object's own fields, because unbind needs them to remove those listeners. unbind reverses
 * everything once, clearing the target's fields and listeners, and it throws if called a second
 * time.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.solreto.headset.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Frag_Information_ViewBinding implements Unbinder {
  /**
   * Null only after unbind; clearing it first is what lets unbind detect a repeated call.
   */
  public Frag_Information target;

  public View ivEditView;

  public View ivVideoView;

  public View ivPhotoView;

  public View tvSavePhotoView;

  public View tvSaveVideoView;

  public View ivVideoImageView;

  public View btVideoDelView;

  /**
   * The two reload buttons have no field on the target, so these two fields are the only
   * references through which unbind can remove their listeners.
   */
  public View firstClickView;

  public View secondClickView;

  @UiThread
  public Frag_Information_ViewBinding(final Frag_Information target, View source) {
    this.target = target;

    // Holds each view that needs both a target field and a listener: it is found once, cast for
    // the field, kept for unbind, then wired.
    View view;
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    // The quoted description is the text ButterKnife puts in its exception when the id is absent
    // from the layout, so a missing view fails at bind time instead of showing up later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap reaches onClick once. Since every listener forwards to
    // the same method, onClick has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onClick'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlHasVideo = Utils.findRequiredView(source, R.id.rl_has_video, "field 'rlHasVideo'");
    target.rlAddVideo = Utils.findRequiredView(source, R.id.rl_add_video, "field 'rlAddVideo'");
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llAddPhoto = Utils.findRequiredView(source, R.id.ll_add_photo, "field 'llAddPhoto'");
    view = Utils.findRequiredView(source, R.id.tv_save_photo, "field 'tvSavePhoto' and method 'onClick'");
    // Stored without a cast, so the target field receives a plain View whatever widget the layout
    // uses.
    target.tvSavePhoto = view;
    tvSavePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_video, "field 'tvSaveVideo' and method 'onClick'");
    target.tvSaveVideo = view;
    tvSaveVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_image, "field 'ivVideoImage' and method 'onClick'");
    target.ivVideoImage = Utils.castView(view, R.id.iv_video_image, "field 'ivVideoImage'", ImageView.class);
    ivVideoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_video_del, "field 'btVideoDel' and method 'onClick'");
    target.btVideoDel = Utils.castView(view, R.id.bt_video_del, "field 'btVideoDel'", Button.class);
    btVideoDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPlayIcon = Utils.findRequiredView(source, R.id.iv_play_icon, "field 'ivPlayIcon'");
    target.aboutTop = Utils.findRequiredView(source, R.id.about_top, "field 'aboutTop'");
    target.aboutTopLine = Utils.findRequiredView(source, R.id.about_top_line, "field 'aboutTopLine'");
    target.videoTop = Utils.findRequiredView(source, R.id.video_top, "field 'videoTop'");
    target.videoContent = Utils.findRequiredView(source, R.id.video_content, "field 'videoContent'");
    target.videoLine = Utils.findRequiredView(source, R.id.video_line, "field 'videoLine'");
    target.photoTop = Utils.findRequiredView(source, R.id.photo_top, "field 'photoTop'");
    // Bound only for its click; the description names just the method because the target has no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.bt_first_reload, "method 'onClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_second_reload, "method 'onClick'");
    secondClickView = view;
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
    Frag_Information target = this.target;
    // A second call finds target already null and throws, because the field is cleared before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields lets the fragment outlive this view hierarchy without
    // keeping the old views reachable.
    target.tvAbout = null;
    target.ivEdit = null;
    target.tvInfo = null;
    target.ivVideo = null;
    target.rlHasVideo = null;
    target.rlAddVideo = null;
    target.tvVideo = null;
    target.ivPhoto = null;
    target.tvPhoto = null;
    target.recyclerView = null;
    target.llAddPhoto = null;
    target.tvSavePhoto = null;
    target.tvSaveVideo = null;
    target.ivVideoImage = null;
    target.btVideoDel = null;
    target.ivPlayIcon = null;
    target.aboutTop = null;
    target.aboutTopLine = null;
    target.videoTop = null;
    target.videoContent = null;
    target.videoLine = null;
    target.photoTop = null;

    // Each anonymous listener captures target, so removing it breaks the path from the views back
    // to the fragment; the view field is then cleared too.
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    tvSavePhotoView.setOnClickListener(null);
    tvSavePhotoView = null;
    tvSaveVideoView.setOnClickListener(null);
    tvSaveVideoView = null;
    ivVideoImageView.setOnClickListener(null);
    ivVideoImageView = null;
    btVideoDelView.setOnClickListener(null);
    btVideoDelView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
