/*
 * Runs a company certification form split into two switchable sections, where the user enters
 * company details, uploads a logo, company pictures, licence pictures, other certificate pictures
 * and an optional video, and submits everything as one request. Each picker returns through
 * onActivityResult under its own request code: image codes go to uploadImages, which uploads the
 * files one at a time and keeps each returned server file name in a String field, and code 188
 * starts a chain that makes a thumbnail, uploads it, then uploads the video. The save button runs
 * validateInput, which both checks the fields and builds applyModel, and then sends request type 1
 * through the presenter. Presenter results come back through the onSuccess overloads, where type 1
 * finishes the screen with RESULT_OK and type 2 stores the company types used by the type picker.
 * initData calls companyPresenter, which initView creates, so initView has to run before initData.
 */
package com.solreto.headset.Friends.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.model.CompanyTypeModel;
import com.solreto.headset.Friends.presenter.impl.CompanyAuthenticationPresenter;
import com.solreto.headset.R;
import com.solreto.headset.common.PercentLinearLayout;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.ImageModel;
import com.solreto.headset.login.ui.Ac_UpdateUserInfoCountryList;
import com.solreto.headset.user.model.ApplyCompanyCertificationModel;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;
import com.solreto.headset.weight.NoScrollGridView;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.config.ImgSelConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import app.upload.FileUploader;
import app.upload.DialogParams;
import app.ui.listener.OnItemCheckListener;
import app.mvp.base.ListApiCallback;
import app.config.ApiUrls;
import app.client.base.module.ui.adapter.PhotoGridAdapter;
import app.headset.base.utils.FileUtils;
import app.device.CallerLogger;
import app.headset.base.utils.PictureStyleConfig;
import app.common.core.picker.wheel.listener.ItemPickCallback;
import app.common.core.picker.wheel.dialog.CalendarPickerDialog;
import app.common.core.picker.wheel.dialog.OptionPickerDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own tab listener for rg_menu and as the ListApiCallback that receives list results,
 * such as the company types and the submit result.
 */
public class CompanyAuthentication extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ListApiCallback {
    @BindView(R.id.rg_menu)
    public RadioGroup rg_menu;
    @BindView(R.id.img_avatar)
    public ImageView imgAvatar;
    @BindView(R.id.et_company_name) //公司名称
    public EditText etCompanyName;
    @BindView(R.id.et_website) //网站
    public EditText etWebsite;
    @BindView(R.id.et_alibaba) //阿里巴巴
    public EditText etAlibaba;
    @BindView(R.id.et_global_sources) //环球资源
    public EditText etGlobalSources;
    @BindView(R.id.et_made_in_china) //中国制造网
    public EditText etMadeInChina;
    @BindView(R.id.tv_region) //所在地区
    public TextView tvRegion;
    @BindView(R.id.et_management_model) //管理模式
    public EditText etManagementModel;
    @BindView(R.id.et_introduce_products) //产品介绍
    public EditText etIntroduceProducts;
    @BindView(R.id.et_introduce_company) //公司介绍
    public EditText etIntroduceCompany;
    @BindView(R.id.et_business_address) //地址
    public EditText etBusinessAddress;
    @BindView(R.id.tv_establish_date) //成立日期
    public TextView tvEstablishDate;
    @BindView(R.id.et_legal_person) //法人代表
    public EditText etLegalPerson;
    @BindView(R.id.et_register_number) //注册号
    public EditText etRegisterNumber;
    @BindView(R.id.tv_company_type) //公司类型
    public TextView tvCompanyType;
    @BindView(R.id.et_operating_period) //经营期限
    public TextView etOperatingPeriod;
    @BindView(R.id.btn_save) //保存
    public Button btnSave;
    @BindView(R.id.base_info_container)
    public PercentLinearLayout baseInfoContainer;
    @BindView(R.id.authentication_info_container)
    public PercentLinearLayout authenticationInfoContainer;
    @BindView(R.id.gv_img)
    public NoScrollGridView gvImg;
    @BindView(R.id.gv_img_business)
    public NoScrollGridView gvImgBusiness;
    @BindView(R.id.gv_img_other)
    public NoScrollGridView gvImgOther;
    @BindView(R.id.iv_companyVideo)
    public ImageView ivCompanyVideo;
    @BindView(R.id.bt_del_video)
    public Button btDelVideo;
    /**
     * Server file names kept for the request. companyLogo holds a single name, while the next
     * three collect names with a trailing comma, such as "a.png,b.png,", and validateInput cuts
     * the last comma off before sending.
     */
    public String companyLogo = "";
    public String companyPics = "";
    public String corpLicense = "";
    public String otherAuth = "";

    /**
     * Null until validateInput has passed every check, because only then is a new model built and
     * assigned.
     */
    public ApplyCompanyCertificationModel applyModel;
    public UserPresenterImp userPresenter;
    public CompanyAuthenticationPresenter companyPresenter;
    public String region;
    public String introduceProducts;
    public String introduceCompany;
    public String alibabaSite;
    public String website;
    /**
     * Filled by onSuccess for request type 2. While it is empty, showCompanyTypePicker asks the
     * server again instead of opening a picker.
     */
    public List<CompanyTypeModel> companyTypes = new ArrayList<>();
    public String globalSourcesSite;
    public String madeInChinaSite;
    public String operationMode;
    public String businessAddress;
    public String establishDate;
    public String legalPerson;
    public String registerNumber;
    public String companyTypeName;
    public String operatingPeriod;
    public String companyName;
    /**
     * Set only by the company type picker callback, and validateInput takes the submitted corpType
     * id from it rather than from the text shown in tvCompanyType.
     */
    public CompanyTypeModel selectedCompanyType;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.activity_company_authentication;
    }

    /**
     * Gives each of the three picture grids its own list, adapter and listener. The listener
     * fields are set by their field initializers when the object is built, so they already exist
     * here. It then asks for company types under request type 2.
     */
    @Override
    public void initData() {

        // 设置企业图片适配器
        logoImages = new ArrayList<>();
        logoImageAdapter = new PhotoGridAdapter(this, logoImages, logoImageListener);
        gvImg.setAdapter(logoImageAdapter);

        // 设置营业执照图片适配器
        businessImages = new ArrayList<>();
        businessImageAdapter = new PhotoGridAdapter(this, businessImages, businessImageListener);
        gvImgBusiness.setAdapter(businessImageAdapter);

        // 设置其他授权图片适配器
        otherImages = new ArrayList<>();
        otherImageAdapter = new PhotoGridAdapter(this, otherImages, otherImageListener);
        gvImgOther.setAdapter(otherImageAdapter);

        // The answer arrives in onSuccess(int, BaseListModel) with type 2, which fills
        // companyTypes.
        companyPresenter.getCompanyType(2);
    }

    @Override
    public void initView() {
        setToolBar(new DialogParams(getString(R.string.add_company)));

        // Both presenters get the same base view, which is how their results come back to the
        // callback methods of this activity.
        userPresenter = new UserPresenterImp(getBaseView());
        companyPresenter = new CompanyAuthenticationPresenter(getBaseView());

        // The group reports the checked button id to onCheckedChanged, which switches the visible
        // section.
        rg_menu.setOnCheckedChangeListener(this);
    }

    /**
     * Only RESULT_OK results are handled, so a picker the user cancels leaves every field as it
     * was. Code 188 is the video picker, 6 is the region list, and 1, 3, 4 and 5 are the image
     * pickers for the logo, company pictures, licence and other certificates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            List<com.luck.picture.lib.entity.LocalMedia> selectList = new ArrayList<>();
            switch (requestCode) {
                case 188: // 企业上传视频
                    selectList = PictureSelector.obtainMultipleResult(data);
                    onVideoSelected(selectList);
                    break;
                // The region list activity, started with code 6 from onClick, returns the chosen
                // name in the "childName" extra.
                case 6:
                    //国家列表
                    tvRegion.setText(data.getStringExtra("childName"));
                    break;
                case 1: // logo
                case 3: // 企业图片
                case 4: // 营业执照
                case 5: // 其他授权
                    // Upload starts at index 0. The request code is passed on so that uploadImages
                    // knows which field and grid each returned name belongs to.
                    uploadImages(data.getStringArrayListExtra(ImgSelActivity.INTENT_RESULT), 0, requestCode);
                    break;
            }
        }
    }

    /**
     * The argument is the id of the checked radio button. An id that matches neither case leaves
     * both sections as they are.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.back_info:
                showInfoSection(true);
                break;
            case R.id.authentication_info:
                showInfoSection(false);
                break;
        }
    }

    /**
     * One handler for every clickable view bound here. The view id picks the action.
     */
    @OnClick({R.id.img_avatar, R.id.btn_save, R.id.tv_region, R.id.et_operating_period,
            R.id.tv_company_type, R.id.tv_establish_date, R.id.iv_companyVideo,R.id.bt_del_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_avatar:
                openAvatarPicker();
                break;
            // validateInput must run before the call, since it is what builds the applyModel that
            // gets sent. If any check fails, a toast names the field and nothing is sent.
            case R.id.btn_save:
                // 保存
                if (validateInput()) {
                    showProgress();
                    companyPresenter.authentication(1, applyModel);
                }
                break;
            // While the delete button is visible a video is already attached, and the tap returns
            // early. The user has to remove the current video before picking another one.
            case R.id.iv_companyVideo:
                //视频icon
                if(btDelVideo.getVisibility() == View.VISIBLE) return;{
                    openVideoPicker();
                }
                break;
            // Clearing both names means the next save sends empty video fields. The placeholder
            // icon and the hidden delete button let the video icon open the picker again.
            case R.id.bt_del_video:
                //删除视频按钮
                videoUrl = "";
                videoImage = "";
                btDelVideo.setVisibility(View.GONE);
                ivCompanyVideo.setImageResource(R.drawable.icon_publish_video);
                break;
            case R.id.tv_region:
                // 所在地区
                Intent intent = new Intent(this, Ac_UpdateUserInfoCountryList.class);
                intent.putExtra("title", getString(R.string.region));
                intent.putExtra("isCanChoose", true);
                // Request code 6 must match the case in onActivityResult that reads the chosen
                // region.
                startActivityForResult(intent, 6);
                break;
            // The picker writes the chosen date straight into tvEstablishDate, and validateInput
            // reads it back from there.
            case R.id.tv_establish_date:
                // 成立日期
                showDatePicker(tvEstablishDate, getString(R.string.establish_date));
                break;
            case R.id.tv_company_type:
                // 系统公司列表
                showCompanyTypePicker();
                break;
            case R.id.et_operating_period:
                // 经营期限
                break;
        }
    }

    /**
     * Shows the server's message for a failed request, whatever the request type.
     */
    @Override
    public void onCodeError(int code, String message, int requestType) {
        super.onCodeError(code, message, requestType);
        showToast(message);
    }

    @Override
    public void onError(int requestType) {
        super.onError(requestType);
    }

    /**
     * Request type 1 is the certification submit sent from the save button. Success reports
     * RESULT_OK to the caller and closes the screen.
     */
    @Override
    public void onSuccess(BaseModel model, int requestType) {
        dismissProgress();
        switch (requestType) {
            case 1:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Reads the form in two groups and stops at the first empty required field, showing a toast
     * with that field's label and returning false. Fields in the first group are not trimmed, so
     * text made only of spaces counts as filled there, while the second group is trimmed. Website,
     * the three trade site fields, the company pictures and the other certificates are never
     * required. Only when every check passes does it build a fresh applyModel and return true.
     */
    public final boolean validateInput() {
        companyName = etCompanyName.getText().toString();
        website = etWebsite.getText().toString();
        // 阿里巴巴地址
        alibabaSite = etAlibaba.getText().toString();
        globalSourcesSite = etGlobalSources.getText().toString();
        // 中国制造网站点
        madeInChinaSite = etMadeInChina.getText().toString();
        // 所在地区
        region = tvRegion.getText().toString();
        // 经营模式
        operationMode = etManagementModel.getText().toString();
        // 产品介绍
        introduceProducts = etIntroduceProducts.getText().toString();
        // 公司简介
        introduceCompany = etIntroduceCompany.getText().toString();

        if (TextUtils.isEmpty(companyName)) {
            showToast(getString(R.string.company_name));
            return false;
        }
        if (TextUtils.isEmpty(companyLogo)) {
            showToast(getString(R.string.logo));
            return false;
        }
        if (TextUtils.isEmpty(introduceCompany)) {
            showToast(getString(R.string.describe));
            return false;
        }
        if (TextUtils.isEmpty(operationMode)) {
            showToast(getString(R.string.model));
            return false;
        }
        if (TextUtils.isEmpty(region)) {
            showToast(getString(R.string.loc_region));
            return false;
        }
        if (TextUtils.isEmpty(introduceProducts)) {
            showToast(getString(R.string.products_describe));
            return false;
        }
        // 公司地址
        businessAddress = etBusinessAddress.getText().toString().trim();
        // 成立日期
        establishDate = tvEstablishDate.getText().toString().trim();
        // 法人代表
        legalPerson = etLegalPerson.getText().toString().trim();
        // 注册号
        registerNumber = etRegisterNumber.getText().toString().trim();
        // 公司类型
        companyTypeName = tvCompanyType.getText().toString().trim();
        // 经营期限
        operatingPeriod = etOperatingPeriod.getText().toString().trim();
        // From here on the checks use the trimmed values read just above, so a field holding only
        // spaces is treated as empty.
        if (TextUtils.isEmpty(businessAddress)) {
            showToast(getString(R.string.branchaddress));
            return false;
        }
        if (TextUtils.isEmpty(establishDate)) {
            showToast(getString(R.string.foundation_date));
            return false;
        }
        if (TextUtils.isEmpty(legalPerson)) {
            showToast(getString(R.string.corp_representative));
            return false;
        }
        if (TextUtils.isEmpty(registerNumber)) {
            showToast(getString(R.string.corp_registerSn));
            return false;
        }
        if (TextUtils.isEmpty(companyTypeName)) {
            showToast(getString(R.string.corp_type));
            return false;
        }
        if (TextUtils.isEmpty(operatingPeriod)) {
            showToast(getString(R.string.oper_duration));
            return false;
        }
        if (TextUtils.isEmpty(corpLicense)) {
            showToast(getString(R.string.corp_license));
            return false;
        }


        if (TextUtils.isEmpty(corpLicense)) {
            showToast(getString(R.string.corp_license));
            return false;
        }


        // A new model is built on every successful check, so a second save after editing the form
        // never sends old values.
        applyModel = new ApplyCompanyCertificationModel();
        applyModel.companyName = companyName;
        applyModel.companyLogo = companyLogo;
        applyModel.alibabaSite = alibabaSite;
        applyModel.website = website;
        applyModel.globalEarthSite = globalSourcesSite;
        applyModel.madeinchinaSite = madeInChinaSite;
        applyModel.operMode = operationMode;
        applyModel.locRegion = region;
        applyModel.productsIntro = introduceProducts;
        applyModel.companyIntro = introduceCompany;
        // Cuts the trailing comma left by uploadImages. For example, "a.png,b.png," becomes
        // "a.png,b.png", and an empty string stays empty.
        if (!TextUtils.isEmpty(companyPics) && companyPics.endsWith(",")) {
            companyPics = companyPics.substring(0, companyPics.length() - 1);
        }
        applyModel.companyPics = companyPics;
        applyModel.corpLocation = businessAddress;
        applyModel.foundationDate = establishDate;
        applyModel.corpRepresentative = legalPerson;
        applyModel.registerSn = registerNumber;
        // The type id comes from the model picked in the dialog, not from the label in
        // tvCompanyType.
        applyModel.corpType = selectedCompanyType.getId();
        applyModel.operDuration = operatingPeriod;
        if (!TextUtils.isEmpty(corpLicense) && corpLicense.endsWith(",")) {
            corpLicense = corpLicense.substring(0, corpLicense.length() - 1);
        }
        applyModel.corpLicense = corpLicense;
        // Same trailing comma cut as for the company pictures, applied to the other certificate
        // names.
        if (!TextUtils.isEmpty(otherAuth) && otherAuth.endsWith(",")) {
            otherAuth = otherAuth.substring(0, otherAuth.length() - 1);
        }
        applyModel.otherAuth = otherAuth;
        // Both video fields are empty strings when no video was uploaded or the video was deleted.
        applyModel.video = videoUrl;
        applyModel.videoImage = videoImage;
        return true;
    }

    /**
     * Rejects an empty path and any file over 30 * 1024 * 1024 = 31,457,280 bytes, showing a toast
     * in both cases. File.length returns 0 for a missing file, so such a path passes the size
     * check.
     */
    public final boolean validateVideo(String videoPath){
        if (TextUtils.isEmpty(videoPath)) {
            showToast(getString(R.string.newVideo_toast_selectedVideo));
            return false;
        }

        File file = new File(videoPath);
        long length = file.length();
        String lengthStr = "length:" + length;
        if(length > 30 * 1024 * 1024){
            showToast(getString(R.string.newVideo_check_toast_3));
            return false;
        }
        return true;
    }

    /**
     * Takes only the first selected item. When its path passes validateVideo, a VideoThumbnailTask
     * starts the thumbnail and upload chain. An empty or null list shows the "select a video"
     * toast.
     */
    public final void onVideoSelected(List<LocalMedia> selectList) {
        if (selectList != null && selectList.size() > 0) {
            LocalMedia localMedia = selectList.get(0);
            if(localMedia != null){
                String videoPath = localMedia.getRealPath();
                if(!validateVideo(videoPath)) return;
                // The task holds this activity only through a weak reference, and when the
                // thumbnail is ready it calls uploadVideoThumbnail.
                new VideoThumbnailTask(videoPath, this).execute();
            }
        } else {
            showToast(getString(R.string.newVideo_toast_selectedVideo));
        }
    }

    /**
     * Type 1 matches the submit handling in the BaseModel overload. Type 2 replaces companyTypes
     * with the server list, which the type picker reads on its next open.
     */
    @Override
    public void onSuccess(int type, BaseListModel baseModels) {
        dismissProgress();
        switch (type) {
            case 1:
                setResult(RESULT_OK);
                finish();
                break;
            // After this, the type picker can open on the next tap. The tap that caused the
            // request does not open it.
            case 2:
                // 得到公司类型
                companyTypes = baseModels.getData();
                break;
        }
    }

    /**
     * Only hides the progress dialog, since no list result here needs storing.
     */
    @Override
    public void onSuccess(ArrayList models) {
        dismissProgress();
    }

    /**
     * Only hides the progress dialog. No message is shown for this error form.
     */
    @Override
    public void onCodeError(int code) {
        dismissProgress();
    }

    /**
     * Opens a wheel of the loaded company types with the first one preselected. When none are
     * loaded yet, it sends request type 2 again instead, and the user has to tap once more after
     * the list arrives.
     */
    public final void showCompanyTypePicker() {
        if (companyTypes != null && companyTypes.size() != 0) {
            OptionPickerDialog<CompanyTypeModel> picker = new OptionPickerDialog<>(this, companyTypes);
            picker.setCanLoop(false);
            picker.setUseWeight(true);
            picker.setItemWidth(280);
            picker.setSelectedIndex(0);
            picker.setDividerVisible(false);
            picker.setTitleRes(R.string.please_company_type);
            picker.setCancelableOutside(true);
            picker.setWeight(1F);
            picker.setOnItemPickListener(new ItemPickCallback<CompanyTypeModel>() {
                @Override
                public void onItemPicked(int index, CompanyTypeModel item) {
                    // A null pick leaves the earlier choice, both the model and its label,
                    // unchanged.
                    if (item != null) {
                        selectedCompanyType = item;
                        companyTypeName = item.getName();
                        tvCompanyType.setText(item.getName());
                    }
                }
            });
            picker.show();
        } else {
            companyPresenter.getCompanyType(2);
        }
    }

    /**
     * Every validation and upload message on this screen goes through this short toast.
     */
    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a date wheel from 1970-1-1 to the current year's December on today's day number,
     * starting at today. The range end can be later than today, so onDatePicked checks the picked
     * date against the current time. The wheel listeners keep the title showing the date being
     * scrolled to.
     */
    public void showDatePicker(final TextView tv, String title) {
        final Calendar calendar = Calendar.getInstance();
        final int startYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the picker's months, which count
        // from 1.
        final int startMonth = calendar.get(Calendar.MONTH) + 1;
        int startDay = calendar.get(Calendar.DAY_OF_MONTH);
        final CalendarPickerDialog picker = new CalendarPickerDialog(this);
        picker.setTitleText(title);
        picker.setCanLoop(true);
        picker.setDividerVisible(true);
        picker.setTextSize(15);


        picker.setRangeStart(1970, 1, 1);
        // The end uses month 12 of the current year, so months after the current one can be chosen
        // on the wheel. The check in onDatePicked is what keeps future dates out.
        picker.setRangeEnd(startYear, 12, startDay);
        picker.setSelectedDate(startYear, startMonth, startDay);
        picker.setCancelableOutside(true);
        picker.setTextColor(Color.BLACK);

        picker.setOnDatePickListener(new CalendarPickerDialog.DatePickCallback() {
            @Override
            public void onDatePicked(String year, String month, String day) {

                // The displayed text is built from the raw picker strings, so its padding is
                // whatever the picker supplies.
                String time = year + "-" + month + "-" + day;
                try {

                    // 年月日转 Date
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    // The parsed date is midnight at the start of the picked day. Picking today
                    // therefore gives a time before now and is accepted, while any later day shows
                    // the toast and leaves the text unchanged.
                    Date date = sdf.parse(year + "-" + month + "-" + day);


                    Date nowDate = new Date(System.currentTimeMillis());
                    // 所选日期晚于今天时提示重新选择
                    if (nowDate.before(date)) {
                        showToast("\u8bf7\u6b63\u786e\u9009\u62e9\u516c\u53f8\u6210\u7acb\u65e5\u671f");
                    } else {
                        tv.setText(time);
                    }
                } catch (ParseException e) {
                    // A date that cannot be parsed is only logged, and the text view keeps its
                    // previous value.
                    e.printStackTrace();
                }

            }
        });


        // Each wheel change rebuilds the title from the moved wheel's new value plus the other two
        // current selections, such as year-month-day after a day change.
        picker.setOnWheelListener(new CalendarPickerDialog.WheelCallback() {
            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }
        });
        picker.show();
    }

    /**
     * The logo: one picture, request code 1.
     */
    public final void openAvatarPicker() {
        // 9 - 1 makes onPickImages allow 9 - 8 = 1 picture, and request code 1 also turns
        // multi-select off.
        onPickImages(9 - 1, 1);
    }

    /**
     * Each count goes up with every upload and down with every delete in its grid, so it matches
     * the size of its list. It is passed to onPickImages as the number already present.
     */
    public int logoImageCount;
    public int businessImageCount;
    public int otherImageCount;
    public PhotoGridAdapter logoImageAdapter;
    public PhotoGridAdapter businessImageAdapter;
    public PhotoGridAdapter otherImageAdapter;
    public ArrayList<ImageModel> logoImages;
    public ArrayList<ImageModel> businessImages;
    public ArrayList<ImageModel> otherImages;
    /**
     * Picks up to 9 - imageCount pictures; onActivityResult uploads them under the same request
     * code, as Ac_ReleaseDynamic does.
     */
    public final void onPickImages(int imageCount, final int requestCode) {
        com.yuyh.library.imgsel.common.ImageLoader imageDisplayer = new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                ImageLoader.getInstance().displayImage("file://" + path, imageView, AskApplication.getInstance().getImageOptions());
            }
        };
        // For example, with 3 company pictures already uploaded, maxNum is 9 - 3 = 6. Only request
        // code 1, the logo, is limited to single selection.
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(this, imageDisplayer)
                .multiSelect(requestCode != 1)
                .rememberSelected(false)
                .title(getString(R.string.fr_select_pictures))
                .needCrop(false)
                .needCamera(true)
                .maxNum(9 - imageCount)
                .build(), requestCode);
    }

    /**
     * Uploads the picked paths one after another from index; each stored name goes to the logo (1),
     * the company pictures (3), the licence (4) or the other certificates (5), each followed by a
     * comma.
     */
    public final void uploadImages(final List<String> paths, final int index, final int requestCode) {
        // An index past the end ends the chain, so an empty path list shows no progress and
        // uploads nothing.
        if (index >= paths.size()) return;
        // The dialog cannot be cancelled and is dismissed at the start of each upload callback,
        // then shown again for the next index.
        showProgressNoCancel();
        final String uid = userPresenter.getLoginModel().getUid() + "";
        // The next index is uploaded only from onResponse after a result of 1, so the files go up
        // in order. An error, a different result code or bad JSON stops the rest of the batch, and
        // names stored before that point are kept.
        new FileUploader().uploadFile(new File(paths.get(index)), uid, 2, 1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgress();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgress();
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("result") != 1) return;
                    String name = obj.getString("message");
                    ImageModel model = new ImageModel();
                    model.setImgPath(name);
                    // The preview URL is the auth resource base, then the uid, a slash and the
                    // server name. For uid 42 and name "x.png" that gives ApiUrls.authResourceUrl
                    // + "42/x.png".
                    model.setImgPathUrl(ApiUrls.authResourceUrl + uid + "/" + name);
                    // The logo replaces any earlier logo name and is shown in imgAvatar, while the
                    // other three codes append "name," and add a grid item.
                    if (requestCode == 1) {
                        companyLogo = name;
                        ImageLoader.getInstance().displayImage(model.getImgPathUrl(), imgAvatar, AskApplication.getInstance().getImageOptions());
                    } else if (requestCode == 3) {
                        companyPics += name + ",";
                        logoImages.add(model);
                        logoImageCount++;
                        logoImageAdapter.setData(logoImages);
                    } else if (requestCode == 4) {
                        corpLicense += name + ",";
                        businessImages.add(model);
                        businessImageCount++;
                        businessImageAdapter.setData(businessImages);
                    } else if (requestCode == 5) {
                        otherAuth += name + ",";
                        otherImages.add(model);
                        otherImageCount++;
                        otherImageAdapter.setData(otherImages);
                    }
                    // Recursing with index + 1 carries on the same batch under the same request
                    // code.
                    uploadImages(paths, index + 1, requestCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows exactly one of the two sections, base info for true and authentication info for false.
     */
    public final void showInfoSection(boolean isBaseInfoSection) {
        if (isBaseInfoSection) {
            baseInfoContainer.setVisibility(View.VISIBLE);
            authenticationInfoContainer.setVisibility(View.GONE);
        } else {
            baseInfoContainer.setVisibility(View.GONE);
            authenticationInfoContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Company pictures grid (code 3). A tap on the delete icon removes the item at that position
     * from the list and the count, and String.replace removes every "name," match from
     * companyPics. Any other tap with isDelete true opens the picker, and passing the current
     * count keeps the total at nine or fewer.
     */
    public OnItemCheckListener logoImageListener = new OnItemCheckListener() {
        @Override
        public void onItemCheckChanged(View childView, int position, boolean isDelete) {
            if (childView.getId() == R.id.iv_del) {
                companyPics = companyPics.replace(logoImages.get(position).getImgPath() + ",", "");
                logoImages.remove(position);
                logoImageCount--;
                logoImageAdapter.setData(logoImages);
            } else {
                if (isDelete) {
                    onPickImages(logoImageCount, 3);
                }
            }
        }
    };

    /**
     * Licence grid (code 4). It follows the same delete and add rules as the company pictures
     * grid, working on corpLicense, businessImages and businessImageCount.
     */
    public OnItemCheckListener businessImageListener = new OnItemCheckListener() {
        @Override
        public void onItemCheckChanged(View childView, int position, boolean isDelete) {
            if (childView.getId() == R.id.iv_del) {
                corpLicense = corpLicense.replace(businessImages.get(position).getImgPath() + ",", "");
                businessImages.remove(position);
                businessImageCount--;
                businessImageAdapter.setData(businessImages);
            } else {
                if (isDelete) {
                    onPickImages(businessImageCount, 4);
                }
            }
        }
    };

    /**
     * Other certificates grid (code 5). It follows the same delete and add rules, working on
     * otherAuth, otherImages and otherImageCount.
     */
    public OnItemCheckListener otherImageListener = new OnItemCheckListener() {
        @Override
        public void onItemCheckChanged(View childView, int position, boolean isDelete) {
            if (childView.getId() == R.id.iv_del) {
                otherAuth = otherAuth.replace(otherImages.get(position).getImgPath() + ",", "");
                otherImages.remove(position);
                otherImageCount--;
                otherImageAdapter.setData(otherImages);
            } else {
                if (isDelete) {
                    onPickImages(otherImageCount, 5);
                }
            }
        }
    };

    /**
     * Opens the video gallery with the camera option, and the choice comes back to
     * onActivityResult under request code 188.
     */
    public final void openVideoPicker(){
        // 视频选择
        PictureSelectionModel builder = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo());
        builder.setPictureStyle(PictureStyleConfig.getDefaultStyle());
        builder.imageSpanCount(4);
        builder.selectionMode(1);
        builder.isCamera(true);
        builder.forResult(188);
    }

    /**
     * 上传视频缩略图，成功后再上传视频
     */
    public final void uploadVideoThumbnail(final String thumbnailPath, final String videoPath) {
        // Uploads the thumbnail first and keeps its server name in videoImage. Only a result of 1
        // goes on to uploadVideo, so the video is never sent without a stored thumbnail name.
        FileUploader uploader = new FileUploader();
        File file = new File(thumbnailPath);

        uploader.uploadFile(file, userPresenter.getLoginModel().getUid() + "", 2, 1, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                CallerLogger.log(response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // If the JSON cannot be read, both video names are cleared and the progress
                    // dialog is hidden.
                    int state = obj.getInt("result");
                    // 处理上传返回
                    if (state == 1) {
                        String ThumbnailName = obj.getString("message");
                        String ThumbnailNameStr = "ThumbnailName:" + ThumbnailName;
                        videoImage = ThumbnailName;
                        uploadVideo(videoPath);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    videoImage = "";
                    videoUrl = "";
                    dismissProgress();
                    showToast(e.getMessage());
                }

            }

            @Override
            public void onError(Call call, Exception exception, int id) {
                showToast(exception.getMessage());
                dismissProgress();
                exception.printStackTrace();
            }
        });
    }

    /**
     * Sends the video under a title made from its file name without the extension. On a result of
     * 1 it stores the server name in videoUrl, loads the thumbnail uploaded earlier into
     * ivCompanyVideo, and shows the delete button, which also blocks opening the video picker
     * again.
     */
    public final void uploadVideo(final String videoPath) {
        FileUploader uploader = new FileUploader();

        File file = new File(videoPath);
        String title = FileUtils.getFileNameNoSuffix(file.getName());

        // This call ends the chain started by the thumbnail task, so its callbacks are where the
        // progress dialog from onPreExecute is hidden.
        uploader.uploadFileWithType(file, userPresenter.getLoginModel().getUid() + "", 3, 9, title, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                CallerLogger.log(response);
                dismissProgress();
                try {
                    JSONObject obj = new JSONObject(response);
                    int state = obj.getInt("result");
                    // 处理上传返回
                    if (state == 1) {
                        String videoName = obj.getString("message");
                        String.valueOf(videoName);
                        videoUrl = videoName;
                        // Example: with uid 42 and videoImage "t.png" this is ApiUrls.authResourceUrl +
                        // "42/t.png". The uid here comes from getUserModel, while the upload used
                        // getLoginModel.
                        String videoImageUrl = ApiUrls.authResourceUrl + userPresenter.getUserModel().getUid() + "/" + videoImage;
                        // The check on the view and its context stops Glide from being asked to
                        // load into a view that no longer has a context.
                        if (ivCompanyVideo != null && ivCompanyVideo.getContext() != null) {
                            RequestBuilder<Drawable> requestBuilder = Glide.with(ivCompanyVideo.getContext()).load(videoImageUrl);
                            requestBuilder.apply(videoImageOptions);
                            requestBuilder.into(ivCompanyVideo);
                            btDelVideo.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    videoUrl = "";
                    videoImage = "";
                    dismissProgress();
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception exception, int id) {
                dismissProgress();
                exception.printStackTrace();
                showToast(exception.getMessage());
            }
        });
    }

    /**
     * Server names for the uploaded video and its thumbnail. The upload chain sets them, the
     * delete button clears them, and validateInput copies them into the request as they are.
     */
    public String videoUrl = "";
    public String videoImage = "";

    /**
     * Makes the video thumbnail off the main thread. It is a static class that holds the activity
     * only through a WeakReference, so a running task does not keep a closed activity alive. Every
     * step checks the reference first.
     */
    public static class VideoThumbnailTask extends AsyncTask<String, Void, String> {
        /**
         * Stays empty of an activity once the activity is collected. doInBackground and
         * onPostExecute then return without doing anything.
         */
        public final WeakReference activityRef;

        public String videoPath;

        public VideoThumbnailTask(String videoPath, CompanyAuthentication activity) {
            this.videoPath = videoPath;
            this.activityRef = new WeakReference(activity);
        }

        /**
         * Returns the saved PNG path, or "" when the activity is gone, no frame could be made or
         * saving fails. onPostExecute treats "" as failure.
         */
        @Override
        public String doInBackground(String... strings) {
            if (activityRef == null) return "";
            if (activityRef.get() == null) return "";
            CompanyAuthentication activity =(CompanyAuthentication) activityRef.get();
            Bitmap bitmap = null;
            // MINI_KIND asks MediaStore for the small thumbnail size. A null bitmap means no frame
            // could be made and ends the work with "".
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
            if (bitmap == null) return "";
            try {
                File file_v = new File(videoPath);
                File file = null;
                // The cache file name comes from FileUtils.getFileKey of the video plus ".png".
                // Any old file with that name is deleted and created again before the bitmap is
                // saved.
                String name = FileUtils.getFileKey(file_v) + ".png";
                file = new File(activity.getCacheDir(), name);
                if (file.exists()) file.delete();
                file.createNewFile();
                String thumbnailPath = FileUtils.saveBitmap(bitmap, activity.getCacheDir().getAbsolutePath(), name);
                return thumbnailPath;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The bitmap is recycled in finally, after saveBitmap has used it, whether saving
                // worked or not.
                if (bitmap != null)
                    bitmap.recycle();
            }
            return "";
        }

        /**
         * A non-empty path hands off to uploadVideoThumbnail and leaves the progress dialog open
         * for the uploads. An empty path hides the dialog and shows the thumbnail failure toast.
         */
        @Override
        public void onPostExecute(String thumbnailPath) {
            super.onPostExecute(thumbnailPath);
            if (activityRef == null) return;
            if (activityRef.get() == null) return;
            CompanyAuthentication activity = (CompanyAuthentication)activityRef.get();
            String thumbnailPathLog = "thumbnailPath:" + thumbnailPath;
            if (!TextUtils.isEmpty(thumbnailPath)) {
                activity.uploadVideoThumbnail(thumbnailPath, videoPath);
            } else {
                activity.dismissProgress();
                activity.showToast(activity.getString(R.string.failThumbnailUpload));
            }
        }

        /**
         * Shows the non-cancellable progress dialog before the work starts. The upload callbacks
         * dismiss it later, once the video chain ends or fails.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (activityRef != null){
                CompanyAuthentication activity = (CompanyAuthentication)activityRef.get();
                activity.showProgressNoCancel();
            }
        }
    }

    /**
     * The placeholder shows while the thumbnail loads. Integer.MIN_VALUE is the value Glide uses
     * as Target.SIZE_ORIGINAL, so the image is loaded at its own size instead of the view's size.
     */
    public RequestOptions videoImageOptions = new RequestOptions()
            .placeholder(R.drawable.default_video_cover)
            .override(Integer.MIN_VALUE);
}
