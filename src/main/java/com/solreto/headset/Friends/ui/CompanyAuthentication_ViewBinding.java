/*
 * Connects a CompanyAuthentication form to its layout. The constructor finds every required view
 * by id in source, casts it to the declared type and assigns it to the target's field. Eight of
 * them also get a debouncing click listener that forwards to the single target.onClick, which must
 * tell them apart by view id. unbind reverses this exactly once: it nulls all twenty-five fields,
 * then removes each listener through the views kept here, and a repeated call throws
 * IllegalStateException.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class CompanyAuthentication_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private CompanyAuthentication target;

  /**
   * Each of these eight fields holds one clickable view so unbind can still remove its listener
   * after the target's own field is set to null.
   */
  private View btnSaveView;

  private View imgAvatarView;

  private View tvRegionView;

  private View ivCompanyVideoView;

  private View btDelVideoView;

  private View tvEstablishDateView;

  private View tvCompanyTypeView;

  private View etOperatingPeriodView;

  @UiThread
  public CompanyAuthentication_ViewBinding(CompanyAuthentication target, View source) {
    this.target = target;

    // Reused for every clickable view, which is found, cast, remembered and given its listener in
    // that order.
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so a
    // layout lacking any of these views cannot be bound.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap on save forwards one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which finds and casts in one
    // step.
    target.gvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gvImg'", NoScrollGridView.class);
    target.gvImgBusiness = Utils.findRequiredViewAsType(source, R.id.gv_img_business, "field 'gvImgBusiness'", NoScrollGridView.class);
    target.gvImgOther = Utils.findRequiredViewAsType(source, R.id.gv_img_other, "field 'gvImgOther'", NoScrollGridView.class);
    target.rg_menu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'rg_menu'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.baseInfoContainer = Utils.findRequiredViewAsType(source, R.id.base_info_container, "field 'baseInfoContainer'", PercentLinearLayout.class);
    target.authenticationInfoContainer = Utils.findRequiredViewAsType(source, R.id.authentication_info_container, "field 'authenticationInfoContainer'", PercentLinearLayout.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etWebsite = Utils.findRequiredViewAsType(source, R.id.et_website, "field 'etWebsite'", EditText.class);
    target.etAlibaba = Utils.findRequiredViewAsType(source, R.id.et_alibaba, "field 'etAlibaba'", EditText.class);
    target.etGlobalSources = Utils.findRequiredViewAsType(source, R.id.et_global_sources, "field 'etGlobalSources'", EditText.class);
    target.etMadeInChina = Utils.findRequiredViewAsType(source, R.id.et_made_in_china, "field 'etMadeInChina'", EditText.class);
    target.etIntroduceProducts = Utils.findRequiredViewAsType(source, R.id.et_introduce_products, "field 'etIntroduceProducts'", EditText.class);
    target.etManagementModel = Utils.findRequiredViewAsType(source, R.id.et_management_model, "field 'etManagementModel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'tvRegion' and method 'onClick'");
    target.tvRegion = Utils.castView(view, R.id.tv_region, "field 'tvRegion'", TextView.class);
    tvRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etIntroduceCompany = Utils.findRequiredViewAsType(source, R.id.et_introduce_company, "field 'etIntroduceCompany'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_companyVideo, "field 'ivCompanyVideo' and method 'onClick'");
    target.ivCompanyVideo = Utils.castView(view, R.id.iv_companyVideo, "field 'ivCompanyVideo'", ImageView.class);
    ivCompanyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del_video, "field 'btDelVideo' and method 'onClick'");
    target.btDelVideo = Utils.castView(view, R.id.bt_del_video, "field 'btDelVideo'", Button.class);
    btDelVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etBusinessAddress = Utils.findRequiredViewAsType(source, R.id.et_business_address, "field 'etBusinessAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_establish_date, "field 'tvEstablishDate' and method 'onClick'");
    target.tvEstablishDate = Utils.castView(view, R.id.tv_establish_date, "field 'tvEstablishDate'", TextView.class);
    tvEstablishDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etLegalPerson = Utils.findRequiredViewAsType(source, R.id.et_legal_person, "field 'etLegalPerson'", EditText.class);
    target.etRegisterNumber = Utils.findRequiredViewAsType(source, R.id.et_register_number, "field 'etRegisterNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_company_type, "field 'tvCompanyType' and method 'onClick'");
    target.tvCompanyType = Utils.castView(view, R.id.tv_company_type, "field 'tvCompanyType'", TextView.class);
    tvCompanyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound as a TextView like the other clickable text fields; the cast accepts a TextView or any
    // subclass of it.
    view = Utils.findRequiredView(source, R.id.et_operating_period, "field 'etOperatingPeriod' and method 'onClick'");
    target.etOperatingPeriod = Utils.castView(view, R.id.et_operating_period, "field 'etOperatingPeriod'", TextView.class);
    etOperatingPeriodView = view;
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
    // Copied to a local so the field can be cleared before the views are released.
    CompanyAuthentication target = this.target;
    // A second unbind finds target null and stops here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the listeners below are removed through this class's own
    // references, not through the target.
    target.btnSave = null;
    target.gvImg = null;
    target.gvImgBusiness = null;
    target.gvImgOther = null;
    target.rg_menu = null;
    target.imgAvatar = null;
    target.baseInfoContainer = null;
    target.authenticationInfoContainer = null;
    target.etCompanyName = null;
    target.etWebsite = null;
    target.etAlibaba = null;
    target.etGlobalSources = null;
    target.etMadeInChina = null;
    target.etIntroduceProducts = null;
    target.etManagementModel = null;
    target.tvRegion = null;
    target.etIntroduceCompany = null;
    target.ivCompanyVideo = null;
    target.btDelVideo = null;
    target.etBusinessAddress = null;
    target.tvEstablishDate = null;
    target.etLegalPerson = null;
    target.etRegisterNumber = null;
    target.tvCompanyType = null;
    target.etOperatingPeriod = null;

    // Removing each listener drops the anonymous listener's captured reference to target, so the
    // views no longer hold on to the form.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    ivCompanyVideoView.setOnClickListener(null);
    ivCompanyVideoView = null;
    btDelVideoView.setOnClickListener(null);
    btDelVideoView = null;
    tvEstablishDateView.setOnClickListener(null);
    tvEstablishDateView = null;
    tvCompanyTypeView.setOnClickListener(null);
    tvCompanyTypeView = null;
    etOperatingPeriodView.setOnClickListener(null);
    etOperatingPeriodView = null;
  }
}
