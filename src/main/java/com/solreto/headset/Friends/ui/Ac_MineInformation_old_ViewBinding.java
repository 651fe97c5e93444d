/*
 * Puts the views of the Ac_MineInformation_old layout into the activity's fields and sends clicks
 * on five buttons to its onClick, and unbind undoes both. The constructor looks up each id in
 * source through ButterKnife's Utils, which throws if a required view is missing or has the wrong
 * type. The five clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners. Both methods run on the UI thread. unbind works once: it clears target
 * first, so a second call throws.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;

public class Ac_MineInformation_old_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and null afterwards, which is how unbind detects a repeated
   * call.
   */
  public Ac_MineInformation_old target;

  /**
   * The five clickable views are held here as well as in the target, because unbind nulls the
   * target's fields before it removes the listeners.
   */
  public View favoriteView;

  public View serviceMoreView;

  public View dynamicView;

  public View dialogueView;

  public View blickView;

  @UiThread
  public Ac_MineInformation_old_ViewBinding(final Ac_MineInformation_old target, View source) {
    this.target = target;

    // Reused for each clickable view so that the same instance becomes the typed field and carries
    // the listener.
    View view;
    target.iv_userhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'iv_userhead'", RoundedImageView.class);
    target.lv_tadynamic = Utils.findRequiredViewAsType(source, R.id.lv_tadynamic, "field 'lv_tadynamic'", ListView.class);
    target.lv_serviceta = Utils.findRequiredViewAsType(source, R.id.lv_serviceta, "field 'lv_serviceta'", ListView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_nationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'tv_nationality'", TextView.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    target.tv_localtion = Utils.findRequiredViewAsType(source, R.id.tv_localtion, "field 'tv_localtion'", TextView.class);
    target.iv_flag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'iv_flag'", ImageView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_identifier = Utils.findRequiredViewAsType(source, R.id.tv_identifier, "field 'tv_identifier'", TextView.class);
    target.gv_photo = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gv_photo'", GridView.class);
    target.ll_phone_certification = Utils.findRequiredViewAsType(source, R.id.ll_phone_certification, "field 'll_phone_certification'", LinearLayout.class);
    target.ll_certification = Utils.findRequiredViewAsType(source, R.id.ll_certification, "field 'll_certification'", LinearLayout.class);
    // findRequiredView followed by castView gives the exception message both the field and the
    // method name when lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.bt_favorite, "field 'bt_favorite' and method 'onClick'");
    target.bt_favorite = Utils.castView(view, R.id.bt_favorite, "field 'bt_favorite'", Button.class);
    favoriteView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five buttons forward to the same target.onClick, so that method has to tell them
        // apart by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_service_more, "field 'bt_service_more' and method 'onClick'");
    target.bt_service_more = Utils.castView(view, R.id.bt_service_more, "field 'bt_service_more'", Button.class);
    serviceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dynamic, "field 'bt_dynamic' and method 'onClick'");
    target.bt_dynamic = Utils.castView(view, R.id.bt_dynamic, "field 'bt_dynamic'", Button.class);
    dynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dialogue, "field 'bt_dialogue' and method 'onClick'");
    target.bt_dialogue = Utils.castView(view, R.id.bt_dialogue, "field 'bt_dialogue'", Button.class);
    dialogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_blick, "field 'bt_blick' and method 'onClick'");
    target.bt_blick = Utils.castView(view, R.id.bt_blick, "field 'bt_blick'", Button.class);
    blickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four are looked up as plain View with no cast, so they can be any view type in the
    // layout.
    target.guanyuta = Utils.findRequiredView(source, R.id.guanyuta, "field 'guanyuta'");
    target.fuwu = Utils.findRequiredView(source, R.id.fuwu, "field 'fuwu'");
    target.dongtai = Utils.findRequiredView(source, R.id.dongtai, "field 'dongtai'");
    target.focus_or_screen = Utils.findRequiredView(source, R.id.focus_or_screen, "field 'focus_or_screen'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_MineInformation_old target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means that even a partly failed unbind is not
    // repeated.
    this.target = null;

    // Nulling every bound field drops the activity's references to the old view hierarchy.
    target.iv_userhead = null;
    target.lv_tadynamic = null;
    target.lv_serviceta = null;
    target.tv_username = null;
    target.tv_sex = null;
    target.tv_nationality = null;
    target.tv_language = null;
    target.tv_localtion = null;
    target.iv_flag = null;
    target.tv_introduce = null;
    target.tv_identifier = null;
    target.gv_photo = null;
    target.ll_phone_certification = null;
    target.ll_certification = null;
    target.bt_favorite = null;
    target.bt_service_more = null;
    target.bt_dynamic = null;
    target.bt_dialogue = null;
    target.bt_blick = null;
    target.guanyuta = null;
    target.fuwu = null;
    target.dongtai = null;
    target.focus_or_screen = null;

    // The anonymous listeners capture target, so they are removed from the views themselves;
    // otherwise the views would still reference the activity.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    serviceMoreView.setOnClickListener(null);
    serviceMoreView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;
    dialogueView.setOnClickListener(null);
    dialogueView = null;
    blickView.setOnClickListener(null);
    blickView = null;
  }
}
