/*
 * Binds the views of Frag_CompanyCertification's layout to its fields and routes clicks to its
 * onClick. The constructor looks up each id in the source view, checks its type, and assigns it to
 * the matching field of the target. Three views get debouncing click listeners that forward to
 * target.onClick, and those views are also kept in this object's own fields. unbind reverses the
 * work: it clears the target's fields, removes those listeners, and can run only once.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.weight.NoScrollGridView;

public class Frag_CompanyCertification_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Setting it to null marks the bindings as cleared.
   */
  public Frag_CompanyCertification target;

  /**
   * Kept separately from the target's fields because unbind nulls those fields before it removes
   * the listeners, and needs these views for that.
   */
  public View llAuthenticationView;
  public View ivVideoImageView;
  public View ivEditView;

  /**
   * A required view that is missing or of the wrong type makes the lookup fail with a message
   * naming the field, rather than leaving a null field for later use.
   */
  @UiThread
  public Frag_CompanyCertification_ViewBinding(final Frag_CompanyCertification target,
      View source) {
    this.target = target;

    // Reused for each of the three clickable views, which are fetched once and then both cast and
    // given a listener.
    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvEstablishDate = Utils.findRequiredViewAsType(source, R.id.tv_establish_date, "field 'tvEstablishDate'", TextView.class);
    target.tvRegistrationCode = Utils.findRequiredViewAsType(source, R.id.tv_registration_code, "field 'tvRegistrationCode'", TextView.class);
    target.tvLegalPerson = Utils.findRequiredViewAsType(source, R.id.tv_legal_person, "field 'tvLegalPerson'", TextView.class);
    target.tvEnterprisesType = Utils.findRequiredViewAsType(source, R.id.tv_enterprises_type, "field 'tvEnterprisesType'", TextView.class);
    target.tvBusinessTerm = Utils.findRequiredViewAsType(source, R.id.tv_business_term, "field 'tvBusinessTerm'", TextView.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
    target.tvEnterpriseWebsite = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_website, "field 'tvEnterpriseWebsite'", TextView.class);
    target.tvAlibaba = Utils.findRequiredViewAsType(source, R.id.tv_alibaba, "field 'tvAlibaba'", TextView.class);
    target.tvGlobalSources = Utils.findRequiredViewAsType(source, R.id.tv_global_sources, "field 'tvGlobalSources'", TextView.class);
    target.tvMadeInChain = Utils.findRequiredViewAsType(source, R.id.tv_made_in_chain, "field 'tvMadeInChain'", TextView.class);
    target.tvManagementModel = Utils.findRequiredViewAsType(source, R.id.tv_management_model, "field 'tvManagementModel'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvMainCamp = Utils.findRequiredViewAsType(source, R.id.tv_main_camp, "field 'tvMainCamp'", TextView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.aboutGv = Utils.findRequiredViewAsType(source, R.id.about_gv, "field 'aboutGv'", NoScrollGridView.class);
    target.licenseGv = Utils.findRequiredViewAsType(source, R.id.license_gv, "field 'licenseGv'", NoScrollGridView.class);
    target.otherGv = Utils.findRequiredViewAsType(source, R.id.other_gv, "field 'otherGv'", NoScrollGridView.class);
    target.companyInfoView = Utils.findRequiredView(source, R.id.companyInfoView, "field 'companyInfoView'");
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // llAuthentication is declared as a plain View, so no cast is needed, unlike the two
    // ImageViews below.
    view = Utils.findRequiredView(source, R.id.ll_authentication, "field 'llAuthentication' and method 'onClick'");
    target.llAuthentication = view;
    llAuthenticationView = view;
    // The anonymous listener captures target, so clicks reach the fragment's onClick.
    // ButterKnife's debouncing base class drops rapid repeat clicks, so a double tap does not
    // start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_image, "field 'ivVideoImage' and method 'onClick'");
    // castView checks the already-found view against ImageView instead of looking it up a second
    // time.
    target.ivVideoImage = Utils.castView(view, R.id.iv_video_image, "field 'ivVideoImage'", ImageView.class);
    ivVideoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.uncertifiedCompanyTips = Utils.findRequiredViewAsType(source, R.id.uncertifiedCompanyTips, "field 'uncertifiedCompanyTips'", TextView.class);
  }

  /**
   * Must be called once, after the fragment's view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    Frag_CompanyCertification target = this.target;
    // A second call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvAddress = null;
    target.tvEstablishDate = null;
    target.tvRegistrationCode = null;
    target.tvLegalPerson = null;
    target.tvEnterprisesType = null;
    target.tvBusinessTerm = null;
    target.tvEnterpriseName = null;
    target.tvEnterpriseWebsite = null;
    target.tvAlibaba = null;
    target.tvGlobalSources = null;
    target.tvMadeInChain = null;
    target.tvManagementModel = null;
    target.tvRegion = null;
    target.tvMainCamp = null;
    target.ivCompanyLogo = null;
    target.aboutGv = null;
    target.licenseGv = null;
    target.otherGv = null;
    target.companyInfoView = null;
    target.emptyView = null;
    target.llAuthentication = null;
    target.ivVideoImage = null;
    target.ivPlayIcon = null;
    target.ivEdit = null;
    target.uncertifiedCompanyTips = null;

    // The listeners capture the fragment, so removing them drops the views' references to it.
    llAuthenticationView.setOnClickListener(null);
    llAuthenticationView = null;
    ivVideoImageView.setOnClickListener(null);
    ivVideoImageView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
  }
}
