/*
 * Shows one company's certification profile and lets the owner start or edit certification. When
 * the fragment first becomes visible, onFirstUserVisible reads taId from the host activity's
 * intent, initView prepares the visibility state and three picture grids, and a
 * CompanyInfoPresenter loads the data with request code 1. onSuccess stores the CompanyInfoModel
 * and showCompanyInfo fills the text fields, logo, grids and video cover, building every resource
 * URL from ApiUrls.authResourceUrl plus taId. The isSelf flag comes from the arguments bundle and
 * decides whether the certification and edit controls appear. A RESULT_OK from the certification
 * screen triggers a reload one second later.
 */
package com.solreto.headset.Friends.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.presenter.impl.CompanyInfoPresenter;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseFragment;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.user.model.CompanyInfoModel;
import com.solreto.headset.weight.NoScrollGridView;

import lib.shared.core.view.adapter.pic.PicGridAdapter;
import lib.shared.core.callback.pic.OnPicItemClickListener;
import app.config.ApiUrls;

import java.util.ArrayList;

public class Frag_CompanyCertification extends BaseFragment implements OnPicItemClickListener {
    @BindView(R.id.tv_info)
    public TextView tvInfo;// 企业简介
    @BindView(R.id.tv_address)
    public TextView tvAddress;// 所在地区
    @BindView(R.id.tv_establish_date)
    public TextView tvEstablishDate;// 成立日期
    @BindView(R.id.tv_registration_code)
    public TextView tvRegistrationCode;// 营业注册号
    @BindView(R.id.tv_legal_person)
    public TextView tvLegalPerson;// 法人代表
    @BindView(R.id.tv_enterprises_type)
    public TextView tvEnterprisesType;// 企业类型
    @BindView(R.id.tv_business_term)
    public TextView tvBusinessTerm; // 营业期限
    @BindView(R.id.tv_enterprise_name)
    public TextView tvEnterpriseName;// 企业名称
    @BindView(R.id.tv_enterprise_website)
    public TextView tvEnterpriseWebsite;// 企业网址
    @BindView(R.id.tv_alibaba)
    public TextView tvAlibaba;// 阿里巴巴网址
    @BindView(R.id.tv_global_sources)
    public TextView tvGlobalSources; // Global Sources
    @BindView(R.id.tv_made_in_chain)
    public TextView tvMadeInChain;// made-in-china
    @BindView(R.id.tv_management_model)
    public TextView tvManagementModel;//经营模式
    @BindView(R.id.tv_region)
    public TextView tvRegion;// 所在区域
    @BindView(R.id.tv_main_camp)
    public TextView tvMainCamp;// 主要产品

    @BindView(R.id.iv_company_logo)
    public ImageView ivCompanyLogo; // 企业logo

    @BindView(R.id.about_gv)
    public NoScrollGridView aboutGv;
    @BindView(R.id.license_gv)
    public NoScrollGridView licenseGv;
    @BindView(R.id.other_gv)
    public NoScrollGridView otherGv;

    @BindView(R.id.companyInfoView)
    public View companyInfoView;
    @BindView(R.id.emptyView)
    public View emptyView;
    @BindView(R.id.ll_authentication)
    public View llAuthentication;
    @BindView(R.id.iv_video_image)
    public ImageView ivVideoImage; // 视频封面
    @BindView(R.id.iv_play_icon)
    public ImageView ivPlayIcon;
    @BindView(R.id.iv_edit)
    public ImageView ivEdit;
    @BindView(R.id.uncertifiedCompanyTips)
    public TextView uncertifiedCompanyTips;

    /**
     * Each list starts empty and is handed to its adapter in initView. showImages replaces the
     * field with a new list and passes that same list to setList, so the field and the adapter
     * keep sharing one object.
     */
    public ArrayList<String> aboutPics = new ArrayList<>(); // 关于企业图片
    public ArrayList<String> licensePics = new ArrayList<>();
    public ArrayList<String> otherPics = new ArrayList<>(); // 其他图片

    public PicGridAdapter aboutAdapter;
    public PicGridAdapter licenseAdapter;
    public PicGridAdapter otherAdapter;

    /**
     * Holds the full video URL when showCompanyInfo finds both a video and a cover image,
     * otherwise an empty string. onClick reads it when the cover is tapped.
     */
    public String videoUrl;

    /**
     * Stays null until the first successful load. onActivityResult uses null to tell a first
     * certification apart from an edit.
     */
    public CompanyInfoModel companyInfo;
    /**
     * Read from the host activity's "taId" extra. It is both the path segment in every resource
     * URL and the argument to loadCompanyInfo.
     */
    public String taId;
    public CompanyInfoPresenter presenter;
    public boolean isSelf;

    /**
     * Stores the flag in the arguments bundle rather than a field so it survives the fragment
     * being re-created. onAttach copies it back into isSelf.
     */
    public static Frag_CompanyCertification newInstance(boolean isSelf) {
        Frag_CompanyCertification fragment = new Frag_CompanyCertification();
        Bundle args = new Bundle();
        args.putBoolean("isSelf", isSelf);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as false, which hides the edit controls.
            isSelf = arguments.getBoolean("isSelf", false);
        }
    }

    /**
     * pics is a comma-separated list of file names. One trailing comma is stripped, then each name
     * is prefixed with authResourceUrl + taId + "/"; for example, "a.jpg,b.jpg," becomes two URLs
     * ending in taId/a.jpg and taId/b.jpg. type 1, 2 and 3 select the about, license and other
     * grid, and any other type is ignored. A null or empty string leaves the grid as it was. The
     * adapters must already exist, so initView has to run first.
     */
    public final void showImages(String pics, int type) {
        if (!TextUtils.isEmpty(pics)) {
            if (pics.endsWith(",")) {
                pics = pics.substring(0, pics.length() - 1);
            }
            String[] split = pics.split(",");
            ArrayList<String> imgArray = new ArrayList<>();
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    String splitUrl = split[i];
                    imgArray.add(ApiUrls.authResourceUrl + taId + "/" + splitUrl);
                }
            }
            if (type == 1) {
                aboutPics = imgArray;
                aboutAdapter.setList(aboutPics);
            } else if (type == 2) {
                licensePics = imgArray;
                licenseAdapter.setList(licensePics);
            } else if (type == 3) {
                otherPics = imgArray;
                otherAdapter.setList(otherPics);
            }
        }
    }

    /**
     * Does nothing when companyInfo is null, so the empty view from initView stays shown.
     * Otherwise it swaps in the info view before filling it.
     */
    public final void showCompanyInfo() {
        if (companyInfo != null) {
            companyInfoView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            setTextIfPresent(tvInfo, companyInfo.getCompanyIntro());
            setTextIfPresent(tvAddress, companyInfo.getCorpLocation());
            setTextIfPresent(tvEstablishDate, companyInfo.getFoundationDate());
            setTextIfPresent(tvRegistrationCode, companyInfo.getRegisterSn());
            setTextIfPresent(tvLegalPerson, companyInfo.getCorpRepresentative());
            setTextIfPresent(tvEnterprisesType, companyInfo.getCorpTypeName());
            setTextIfPresent(tvBusinessTerm, companyInfo.getOperDuration());
            setTextIfPresent(tvEnterpriseName, companyInfo.getCompanyName());
            setTextIfPresent(tvEnterpriseWebsite, companyInfo.getWebsite());
            setTextIfPresent(tvAlibaba, companyInfo.getAlibabaSite());
            setTextIfPresent(tvGlobalSources, companyInfo.getGlobalEarthSite());
            setTextIfPresent(tvMadeInChain, companyInfo.getMadeinchinaSite());
            setTextIfPresent(tvManagementModel, companyInfo.getOperScope());
            setTextIfPresent(tvRegion, companyInfo.getLocRegion());
            setTextIfPresent(tvMainCamp, companyInfo.getProductsIntro());
            setTextIfPresent(tvMainCamp, companyInfo.getProductsIntro());

            // The logo URL is built and loaded even when getCompanyLogo is empty, in which case it
            // ends at the "/" after taId.
            String logoPath = ApiUrls.authResourceUrl + taId + "/" + companyInfo.getCompanyLogo();
            ImageLoader.getInstance().displayImage(logoPath, ivCompanyLogo, AskApplication.getInstance().getImageOptions());

            String aboutPics = companyInfo.getCompanyPics();
            showImages(aboutPics, 1);
            String v = companyInfo.getCorpLicense();
            showImages(v, 2);
            String otherAuth = companyInfo.getOtherAuth();
            showImages(otherAuth, 3);
            // The cover and play icon appear only when both the video and its cover image names
            // are non-empty. In every other case both are hidden and videoUrl is cleared, so a tap
            // on the cover has no URL from an earlier load.
            if (!TextUtils.isEmpty(companyInfo.getVideo()) && !TextUtils.isEmpty(companyInfo.getVideoImage())) {
                ivVideoImage.setVisibility(View.VISIBLE);
                ivPlayIcon.setVisibility(View.VISIBLE);
                String image = ApiUrls.authResourceUrl + taId + "/" + companyInfo.getVideoImage();
                ImageLoader.getInstance().displayImage(image, ivVideoImage, AskApplication.getInstance().getImageOptions());
                videoUrl = ApiUrls.authResourceUrl + taId + "/" + companyInfo.getVideo();
            } else {
                ivVideoImage.setVisibility(View.GONE);
                ivPlayIcon.setVisibility(View.GONE);
                videoUrl = "";
            }
        }
    }

    /**
     * Null or empty text is skipped, so the view keeps its layout default or whatever an earlier
     * load put there.
     */
    public final void setTextIfPresent(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Starts with the empty view shown until data arrives. The fragment is passed as the click
     * listener for all three adapters, so every grid tap reaches onPicItemClick.
     */
    public final void initView() {
        companyInfoView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        if (isSelf) {
            llAuthentication.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
        } else {
            llAuthentication.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
        }
        aboutAdapter = new PicGridAdapter(getActivity(), aboutPics, this);
        licenseAdapter = new PicGridAdapter(getActivity(), licensePics, this);
        otherAdapter = new PicGridAdapter(getActivity(), otherPics, this);
        aboutGv.setAdapter(aboutAdapter);
        licenseGv.setAdapter(licenseAdapter);
        otherGv.setAdapter(otherAdapter);

        // For someone else's profile, the placeholder text is replaced with the audit tips string.
        if (!isSelf) {
            uncertifiedCompanyTips.setText(getString(R.string.str_audit_tips));
        }
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.fragment_company_certification;
    }


    /**
     * The certification entry and the edit button both open CompanyAuthentication with request
     * code 1102. Only the edit button passes the current model under "companyInfoModel", so the
     * certification entry opens an empty form. The video cover opens the URL with ACTION_VIEW,
     * typed by the MIME type looked up from its extension; an unknown extension gives a null type.
     */
    @OnClick({R.id.ll_authentication,
            R.id.iv_edit,
            R.id.iv_video_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_authentication:// 企业认证
            case R.id.iv_edit:// 编辑
                Intent intent = new Intent(getContext(), CompanyAuthentication.class);
                if (view.getId() == R.id.iv_edit) {
                    intent.putExtra("companyInfoModel", companyInfo);
                }
                startActivityForResult(intent, 1102);
                break;
            case R.id.iv_video_image:// 视频封面
                // 定义播放的url路径
                String pathStr = "videoUrl:" + videoUrl;
                String extension = MimeTypeMap.getFileExtensionFromUrl(videoUrl);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                mediaIntent.setDataAndType(Uri.parse(videoUrl), mimeType);
                startActivity(mediaIntent);
                break;
        }
    }

    /**
     * Reacts to RESULT_OK from any request code. With no company info yet, the submission was a
     * first certification, so the tips switch to the waiting-for-audit text and the certification
     * entry is hidden. The reload is posted on companyInfoView after 1000 ms, and the null check
     * covers a view already cleared by the binding's unbind.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (companyInfo == null) {
                uncertifiedCompanyTips.setText(getString(R.string.str_waiting_for_audit));
                llAuthentication.setVisibility(View.GONE);
            }

            if (companyInfoView != null) {
                companyInfoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadCompanyInfo(1, taId);
                    }
                }, 1000);

            }
        }
    }

    /**
     * The order matters: taId must be read before the load, and initView must create the adapters
     * before onSuccess reaches showImages.
     */
    @Override
    public void onFirstUserVisible() {
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("taId")) {
            taId = intent.getStringExtra("taId");
        }
        initView();
        presenter = new CompanyInfoPresenter(this);
        presenter.loadCompanyInfo(1, taId);
    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onError(int requestCode) {
        super.onError(requestCode);
    }

    /**
     * Only dismisses the progress indicator, so the screen keeps its current state, such as the
     * empty view.
     */
    @Override
    public void onCodeError(int requestCode, String msg, int errorCode) {
        dismissProgress();
    }

    /**
     * Request code 1 matches the code passed to loadCompanyInfo. If the payload is null,
     * showCompanyInfo leaves the screen unchanged.
     */
    @Override
    public void onSuccess(BaseModel entry, int requestCode) {
        super.onSuccess(entry, requestCode);
        switch (requestCode) {
            case 1:
                companyInfo = (CompanyInfoModel) entry.getData();
                showCompanyInfo();
                break;
        }
    }

    /**
     * Opens the previewer with the whole list of URLs and the tapped index, so it can page through
     * all images of that grid. A null list is ignored.
     */
    @Override
    public void onPicItemClick(View mView, int pos, ArrayList<String> datas) {
        if (datas != null) {
            Intent intent = new Intent(mContext, Ac_PreviewPic.class);
            intent.putExtra("image_urls", datas);
            intent.putExtra("image_index", pos);
            mContext.startActivity(intent);
        }
    }
}
