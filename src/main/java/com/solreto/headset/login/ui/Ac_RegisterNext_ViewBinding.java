/*
 * Binds Ac_RegisterNext's profile form. Twenty-four views become fields of the activity, six of
 * which also forward taps to its single onClick, and eight more are gathered into the views list.
 * Every id must exist in the inflated layout, because each required lookup throws if one is
 * missing. unbind clears every field at once and refuses a second call.
 */
package com.solreto.headset.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solreto.headset.R;
import com.solreto.headset.common.PercentLinearLayout;
import com.solreto.headset.weight.NoScrollGridView;

public class Ac_RegisterNext_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private Ac_RegisterNext target;

  @UiThread
  public Ac_RegisterNext_ViewBinding(final Ac_RegisterNext target, View source) {
    this.target = target;

    View view;
    // img_avatar is found once as a plain View, then cast to ImageView for the field; castView
    // throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    // Every listener here calls the same target.onClick, so the activity must switch on the view
    // id. DebouncingOnClickListener drops a tap that comes while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here through et_intro the views are fields only; this binding routes none of their
    // taps.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbGirl = Utils.findRequiredViewAsType(source, R.id.rb_girl, "field 'rbGirl'", RadioButton.class);
    target.rdSix = Utils.findRequiredViewAsType(source, R.id.rd_six, "field 'rdSix'", RadioGroup.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.etChoosePost = Utils.findRequiredViewAsType(source, R.id.et_choose_post, "field 'etChoosePost'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvChooseCountry = Utils.findRequiredViewAsType(source, R.id.tv_choose_country, "field 'tvChooseCountry'", TextView.class);
    target.tvChooseLanguage = Utils.findRequiredViewAsType(source, R.id.tv_choose_language, "field 'tvChooseLanguage'", TextView.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The PercentLinearLayout rows from layPic to layCompany are fields only, with no tap routing.
    target.layPic = Utils.findRequiredViewAsType(source, R.id.layPic, "field 'layPic'", PercentLinearLayout.class);
    target.layEmail = Utils.findRequiredViewAsType(source, R.id.layEmail, "field 'layEmail'", PercentLinearLayout.class);
    target.layPhoneNum = Utils.findRequiredViewAsType(source, R.id.layPhoneNum, "field 'layPhoneNum'", PercentLinearLayout.class);
    target.layPost = Utils.findRequiredViewAsType(source, R.id.layPost, "field 'layPost'", PercentLinearLayout.class);
    target.layCompany = Utils.findRequiredViewAsType(source, R.id.layCompany, "field 'layCompany'", PercentLinearLayout.class);
    // The three chooser rows are both fields and tap targets, so the activity can change them and
    // also react to taps on them.
    view = Utils.findRequiredView(source, R.id.layChooseCountry, "field 'layChooseCountry' and method 'onClick'");
    target.layChooseCountry = Utils.castView(view, R.id.layChooseCountry, "field 'layChooseCountry'", PercentLinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layChooseLanguage, "field 'layChooseLanguage' and method 'onClick'");
    target.layChooseLanguage = Utils.castView(view, R.id.layChooseLanguage, "field 'layChooseLanguage'", PercentLinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layChooseCity, "field 'layChooseCity' and method 'onClick'");
    target.layChooseCity = Utils.castView(view, R.id.layChooseCity, "field 'layChooseCity'", PercentLinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvShrink also routes to onClick, the sixth and last tap target here.
    view = Utils.findRequiredView(source, R.id.tvShrink, "field 'tvShrink' and method 'onClick'");
    target.tvShrink = Utils.castView(view, R.id.tvShrink, "field 'tvShrink'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // gvImg is typed as NoScrollGridView, so the layout element must be of that class or the cast
    // throws.
    target.gvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gvImg'", NoScrollGridView.class);
    // Collects eight views by raw resource id rather than by R constant. Each one must exist in
    // the layout or its lookup throws, so listFilteringNull has nothing to drop. The list keeps
    // all eight in the order written, with the first argument at index 0.
    target.views = Utils.listFilteringNull(
        Utils.findRequiredView(source, 2131298098, "field 'views'"), 
        Utils.findRequiredView(source, 2131298101, "field 'views'"), 
        Utils.findRequiredView(source, 2131298102, "field 'views'"), 
        Utils.findRequiredView(source, 2131298103, "field 'views'"), 
        Utils.findRequiredView(source, 2131298104, "field 'views'"), 
        Utils.findRequiredView(source, 2131298107, "field 'views'"), 
        Utils.findRequiredView(source, 2131298108, "field 'views'"), 
        Utils.findRequiredView(source, 2131298099, "field 'views'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_RegisterNext target = this.target;
    // Bindings can be cleared only once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field, views included, drops the activity's references to the layout; the
    // listeners set above stay on the views themselves.
    target.imgAvatar = null;
    target.etUsername = null;
    target.rbMan = null;
    target.rbGirl = null;
    target.rdSix = null;
    target.tvLocation = null;
    target.etChoosePost = null;
    target.etCompany = null;
    target.tvPhone = null;
    target.etEmail = null;
    target.tvChooseCountry = null;
    target.tvChooseLanguage = null;
    target.etIntro = null;
    target.btSave = null;
    target.layPic = null;
    target.layEmail = null;
    target.layPhoneNum = null;
    target.layPost = null;
    target.layCompany = null;
    target.layChooseCountry = null;
    target.layChooseLanguage = null;
    target.layChooseCity = null;
    target.tvShrink = null;
    target.gvImg = null;
    target.views = null;
  }
}
