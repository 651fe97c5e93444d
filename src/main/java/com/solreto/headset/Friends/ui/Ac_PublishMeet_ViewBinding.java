/*
 * Wires the Ac_PublishMeet screen to its layout. The constructor looks up each view by id in the
 * given source hierarchy and stores it in the matching field of the target. It attaches click
 * handlers to nine views, all of which forward to the target's single onClick(View). Those nine
 * clicked views are also kept in this object's own fields so that unbind() can detach their
 * listeners after the target's fields are cleared. The constructor must run on the UI thread after
 * the layout exists, and unbind() may run once afterwards.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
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

public class Ac_PublishMeet_ViewBinding implements Unbinder {
    /**
     * target stays non-null from construction until unbind; unbind uses its null state to detect a
     * second call.
     */
    public Ac_PublishMeet target;
    /**
     * Each viewXxx field holds the view a click listener was set on, even when the same view is
     * also stored in a target field, so unbind can still reach it after the target's fields are
     * nulled.
     */
    public View viewChooseDateType;
    public View viewChooseIndustry;
    public View viewChooseLanguage;
    public View viewChooseVenueRegion;
    public View viewStartDate;
    public View viewEndDate;
    public View viewChooseDuration;
    public View viewSwitchOpen;
    public View viewExhibitionRight;

    /**
     * Every lookup here is required: a missing id, or a view not castable to the requested class,
     * makes Butterknife throw, and the quoted description names the field or method in that error.
     * Binding therefore fails at screen creation rather than leaving a null field to fail later.
     */
    @UiThread
    public Ac_PublishMeet_ViewBinding(Ac_PublishMeet target, View source) {
        this.target = target;
        // view is reused as scratch for each clickable view: it is found untyped first, then cast
        // into the target field and remembered for unbind.
        View view;

        target.tvExhibition = Utils.findRequiredViewAsType(source, R.id.tv_exhibition, "field 'tvExhibition'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.gvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gvImg'", NoScrollGridView.class);
        target.etVenueDetails = Utils.findRequiredViewAsType(source, R.id.et_venue_details, "field 'etVenueDetails'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layChooseDateType, "field 'layChooseDateType' and method 'onClick'");
        target.layChooseDateType = Utils.castView(view, R.id.layChooseDateType, "field 'layChooseDateType'", PercentLinearLayout.class);
        viewChooseDateType = view;
        // Butterknife's debouncing listener forwards through doClick only when no other click has
        // just been handled, so quick taps on two rows don't both reach onClick. All nine
        // listeners call the same target method, which must tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDateType = Utils.findRequiredViewAsType(source, R.id.tv_dateType, "field 'tvDateType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layChooseIndustry, "field 'layChooseIndustry' and method 'onClick'");
        target.layChooseIndustry = Utils.castView(view, R.id.layChooseIndustry, "field 'layChooseIndustry'", PercentLinearLayout.class);
        viewChooseIndustry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layChooseLanguage, "field 'layChooseLanguage' and method 'onClick'");
        target.layChooseLanguage = Utils.castView(view, R.id.layChooseLanguage, "field 'layChooseLanguage'", PercentLinearLayout.class);
        viewChooseLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvChooseLanguage = Utils.findRequiredViewAsType(source, R.id.tv_chooseLanguage, "field 'tvChooseLanguage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layChooseVenueRegion, "field 'layChooseVenueRegion' and method 'onClick'");
        target.layChooseVenueRegion = Utils.castView(view, R.id.layChooseVenueRegion, "field 'layChooseVenueRegion'", PercentLinearLayout.class);
        viewChooseVenueRegion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvVenueRegion = Utils.findRequiredViewAsType(source, R.id.tv_venue_region, "field 'tvVenueRegion'", TextView.class);
        // layChooseDate gets no listener here; the start and end date views bound next do.
        target.layChooseDate = Utils.findRequiredViewAsType(source, R.id.layChooseDate, "field 'layChooseDate'", PercentLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
        target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        viewStartDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
        target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        viewEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layChooseDuration, "field 'layChooseDuration' and method 'onClick'");
        target.layChooseDuration = Utils.castView(view, R.id.layChooseDuration, "field 'layChooseDuration'", PercentLinearLayout.class);
        viewChooseDuration = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        // The radio group and its two buttons are bound for state only; no listener is set here,
        // so any checked-change handling must come from the target.
        target.rdDateMode = Utils.findRequiredViewAsType(source, R.id.rd_date_mode, "field 'rdDateMode'", RadioGroup.class);
        target.rbAlone = Utils.findRequiredViewAsType(source, R.id.rb_alone, "field 'rbAlone'", RadioButton.class);
        target.rbMany = Utils.findRequiredViewAsType(source, R.id.rb_many, "field 'rbMany'", RadioButton.class);
        target.layChooseAnonymous = Utils.findRequiredViewAsType(source, R.id.layChooseAnonymous, "field 'layChooseAnonymous'", PercentLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_switch_open, "field 'iv_switch_open' and method 'onClick'");
        target.iv_switch_open = Utils.castView(view, R.id.iv_switch_open, "field 'iv_switch_open'", ImageView.class);
        viewSwitchOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layAnonymousNickname = Utils.findRequiredViewAsType(source, R.id.layAnonymousNickname, "field 'layAnonymousNickname'", PercentLinearLayout.class);
        // The anonymous nickname view is cast to TextView, so the target field's declared type
        // must accept a TextView.
        target.etAnonymousNickname = Utils.findRequiredViewAsType(source, R.id.et_anonymousNickname, "field 'etAnonymousNickname'", TextView.class);
        target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
        // This view is bound only for its click and no target field receives it, so
        // viewExhibitionRight is the only reference to it here.
        view = Utils.findRequiredView(source, R.id.tv_exhibition_select, "method 'onClick'");
        viewExhibitionRight = view;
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
        // Copying target to a local before nulling this.target lets the method go on clearing
        // fields, while a repeated unbind sees null and throws instead of clearing twice.
        Ac_PublishMeet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvExhibition = null;
        target.etTitle = null;
        target.etContent = null;
        target.gvImg = null;
        target.etVenueDetails = null;
        target.layChooseDateType = null;
        target.tvDateType = null;
        target.layChooseIndustry = null;
        target.tvIndustry = null;
        target.layChooseLanguage = null;
        target.tvChooseLanguage = null;
        target.layChooseVenueRegion = null;
        target.tvVenueRegion = null;
        target.layChooseDate = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.layChooseDuration = null;
        target.tvDuration = null;
        target.rdDateMode = null;
        target.rbAlone = null;
        target.rbMany = null;
        target.layChooseAnonymous = null;
        target.iv_switch_open = null;
        target.layAnonymousNickname = null;
        target.etAnonymousNickname = null;
        target.tv_prompt = null;

        // Listeners are detached through the saved views because the target's fields were nulled
        // above. This also drops each listener's captured reference to the target.
        viewChooseDateType.setOnClickListener(null);
        viewChooseDateType = null;
        viewChooseIndustry.setOnClickListener(null);
        viewChooseIndustry = null;
        viewChooseLanguage.setOnClickListener(null);
        viewChooseLanguage = null;
        viewChooseVenueRegion.setOnClickListener(null);
        viewChooseVenueRegion = null;
        viewStartDate.setOnClickListener(null);
        viewStartDate = null;
        viewEndDate.setOnClickListener(null);
        viewEndDate = null;
        viewChooseDuration.setOnClickListener(null);
        viewChooseDuration = null;
        viewSwitchOpen.setOnClickListener(null);
        viewSwitchOpen = null;
        viewExhibitionRight.setOnClickListener(null);
        viewExhibitionRight = null;
    }
}
