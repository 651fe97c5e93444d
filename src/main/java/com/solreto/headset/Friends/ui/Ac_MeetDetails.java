/*
 * Shows one meet, identified by the "dateId" intent extra, and lets the user like or unlike it and
 * sign up for it. initView reads the id and creates the presenter. initData asks the presenter for
 * the meet under request code 3. The matching onSuccess branch stores the result in meetModel and
 * calls bindDetails, which fills every view and recomputes signedUp. Clicks on the collection and
 * sign-up views read meetModel and signedUp. Like, unlike and a return from the join screen all
 * trigger initData again, so the page is rebuilt from a fresh load rather than patched in place.
 */
package com.solreto.headset.Friends.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.model.MeetModel;
import com.solreto.headset.Friends.model.V3BizdateInvolvedInfoDTO;
import com.solreto.headset.Friends.presenter.impl.MeetPersenter;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.weight.NoScrollGridView;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;

import app.upload.DialogParams;
import app.config.ApiUrls;
import app.feature.base.friends.ui.adapter.ImageGridAdapter;
import app.shared.base.friends.view.MeetView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 约见详情
 */
public class Ac_MeetDetails extends BaseActivity implements MeetView {

    /**
     * Taken from the launching intent; every load, like, unlike and join request is keyed by it.
     */
    public String dateId;
    public MeetPersenter presenter;

    @BindView(2131297028)
    public RoundedImageView iv_user_photo;
    @BindView(2131297947)
    public TextView tvTitle;//发布主体
    @BindView(2131298038)
    public TextView tv_name;
    @BindView(2131298039)
    public TextView tv_nationality;
    @BindView(2131297013)
    public ImageView iv_national_flag;
    @BindView(2131297975)
    public TextView tv_address;
    @BindView(2131298003)
    public TextView tv_date;
    @BindView(2131297826)
    public TextView tvDateType;
    @BindView(2131297875)
    public TextView tvIndustry;
    @BindView(2131297884)
    public TextView tvLanguage;
    @BindView(2131297961)
    public TextView tvVenueRegion;
    @BindView(2131297942)
    public TextView tvStartDate;
    @BindView(2131297842)
    public TextView tvEndDate;
    @BindView(2131297837)
    public TextView tvDuration;
    @BindView(2131297825)
    public TextView tvDateMode;
    @BindView(2131297816)
    public TextView tvContent;
    @BindView(2131297960)
    public TextView tvVenueDetails;
    @BindView(2131296798)
    public NoScrollGridView gvImg;
    @BindView(2131296895)
    public ImageView ivCollection;
    @BindView(2131297810)
    public TextView tvCollection;
    @BindView(2131297938)
    public TextView tvSignUp;

    /**
     * Stays null until the first load succeeds; onClick ignores all clicks until then.
     */
    public MeetModel meetModel;
    /**
     * Recomputed from scratch on every bindDetails call and read by onClick to choose between the
     * manager screen and the join screen.
     */
    public boolean signedUp = false;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return 2131492927;
    }

    @Override
    public void initView() {

        setToolBar(new DialogParams(getString(2131887749)));
        // initData and onClick both call this presenter, so it and dateId must be set before
        // either runs.
        presenter = new MeetPersenter(getBaseView());

        dateId = getIntent().getStringExtra("dateId");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the request code used when the join screen is opened. The reload runs whatever
        // the result code, so the sign-up button reflects the server state after the user returns.
        if (requestCode == 2) {
            initData();
        }
    }

    @Override
    public void initData() {
        // Request code 3 routes the answer to the onSuccess branch that stores meetModel and calls
        // bindDetails.
        presenter.loadMeet(3, dateId);
    }

    /**
     * Runs after every successful load, so each conditional block below sets both the image or
     * background and the text, and no state from an earlier load is left on screen.
     */
    public final void bindDetails() {
        tvTitle.setText(meetModel.getTitle());
        tv_name.setText(meetModel.getUsername());
        tv_address.setText(meetModel.getLocation());

        tvStartDate.setText(meetModel.getStartTime());
        tvEndDate.setText(meetModel.getDdate());
        tvVenueRegion.setText(meetModel.getVenueRegion());
        tvLanguage.setText(meetModel.getSpeakingLanguage());
        tvDateType.setText(meetModel.getDateType() + "");
        tvDuration.setText(meetModel.getDuration());
        tvIndustry.setText(meetModel.getIndustry());

        // An empty or null distance shows as blank text rather than as the word "null".
        String distance = !TextUtils.isEmpty(meetModel.getDistance()) ? meetModel.getDistance() : "";

        // Builds the nationality, a fixed resource string, then "|" and only the first
        // comma-separated language; for example lang "en,fr" appends "|en", and an empty lang
        // appends nothing.
        tv_nationality.setText(meetModel.getNationality()
                + mContext.getString(2131886809) + (TextUtils.isEmpty(meetModel.getLang()) ? "" : "|" + meetModel.getLang().split(",")[0]));
        tv_date.setText(distance);

        // The flag image is fetched by country code, for example code "FR" gives chatBaseUrl +
        // "flag/cc/FR.png".
        ImageLoader.getInstance().displayImage(ApiUrls.chatBaseUrl
                        + "flag/cc/"
                        + meetModel.getCountryCode()
                        + ".png",
                iv_national_flag,
                AskApplication.getInstance().getImageOptions());

        // The avatar path combines the creator id and the avatar name, for example creator 42 with
        // avatar "abc" gives baseUrl + "resource/user/42/abc.jpg".
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl
                        + "resource/user/"
                        + meetModel.getCreatorId()
                        + "/"
                        + meetModel.getAvatar()
                        + ".jpg",
                iv_user_photo,
                AskApplication.getInstance().getImageOptions());

        if (meetModel.getDateMode() == 1) {
            tvDateMode.setText(2131887712);
        } else {
            tvDateMode.setText(2131887713);
        }

        tvContent.setText(meetModel.getContent());
        tvVenueDetails.setText(meetModel.getVenueDetails());
        // The image names are comma-separated, so "a.jpg,b.jpg" gives a grid of two, handed to the
        // adapter together with the creator id.
        final List<String> imageList = Arrays.asList(meetModel.getImgs().split(","));
        final ImageGridAdapter gridAdapter = new ImageGridAdapter(imageList, mContext, meetModel.getCreatorId() + "");
        gvImg.setAdapter(gridAdapter);
        gvImg.setFocusable(false);
        gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Full preview URLs are built at click time from the same list, for example
                // bizDateResourceUrl + "42/b.jpg". The clicked grid position is passed as the
                // starting index.
                ArrayList url = new ArrayList();
                for (String str : imageList) {
                    url.add(ApiUrls.bizDateResourceUrl + meetModel.getCreatorId() + "/" + str);
                }
                Intent intent = new Intent(mContext, Ac_PreviewPic.class);
                intent.putExtra("image_urls", url);
                intent.putExtra("image_index", position);
                mContext.startActivity(intent);
            }
        });

        // Only flag 1 shows the liked state; any other value shows the unliked one.
        if (meetModel.getMylikeFlag() == 1) {
            ivCollection.setImageResource(2131623964);
            tvCollection.setText(2131887695);
        } else {
            ivCollection.setImageResource(2131623963);
            tvCollection.setText(2131887694);
        }

        List<V3BizdateInvolvedInfoDTO> userList = meetModel.getV3BizdateInvolvedInfos();
        // Reset before the scan because this method reruns after each reload, and a stale true
        // would survive a cancelled sign-up.
        signedUp = false;
        if (null != userList && userList.size() > 0) {
            for (V3BizdateInvolvedInfoDTO uDTO : userList) {
                // An entry counts only if it belongs to the logged-in uid and is not cancelled.
                // There is no break, and once one entry matches the flag stays true.
                if (uDTO.getInvolverId() == getLoginModel().getUid() && uDTO.getCancelled() == 0) {//已报名，且报名状态有效
                    signedUp = true;
                }
            }
        }
        // Priority order: own active sign-up first, then status 1, then the open state, which is
        // replaced by the full state when there are 20 or more entries.
        if (signedUp) {
            tvSignUp.setBackgroundResource(2131099804);
            tvSignUp.setText(2131887698);
        } else {
            if (meetModel.getStatus() == 1) {
                tvSignUp.setBackgroundResource(2131099757);
                tvSignUp.setText(2131887755);
            } else {
                // The full check uses the raw list size, so cancelled entries also count toward
                // the 20.
                tvSignUp.setBackgroundResource(2131099813);
                tvSignUp.setText(2131887696);
                // 报名人数已满
                if (null != userList && userList.size() >= 20) {
                    tvSignUp.setBackgroundResource(2131099757);
                    tvSignUp.setText(2131887700);
                }
            }
        }

    }


    @OnClick({2131297054, 2131297938, 2131298079})
    public void onClick(View view) {
        // Ignores clicks until a load has succeeded, because every branch reads meetModel.
        if (meetModel == null) {
            return;
        }
        switch (view.getId()) {
            case 2131297054:
                // Flag 0 sends a like and any other value an unlike. Both use request code 1,
                // whose success reloads the page to refresh the icon.
                if (meetModel.getMylikeFlag() == 0) {
                    presenter.like(1, dateId);
                } else {
                    presenter.unlike(1, dateId);
                }
                break;
            case 2131297938:
                // A user who is already signed up is sent to the manager screen with
                // "isCheckedNumber" 2, and this screen closes.
                if (signedUp) {
                    Intent intent = new Intent(mContext, Ac_MeetManger.class);
                    intent.putExtra("isCheckedNumber", 2);
                    startActivity(intent);
                    finish();
                } else {
                    // Joining is offered only at status 0. The join screen is started for result
                    // with code 2, and onActivityResult answers that code with a reload.
                    if (meetModel.getStatus() == 0) {
                        Intent intent = new Intent(mContext, Ac_MeetJoin.class);
                        intent.putExtra("dateId", dateId + "");
                        mContext.startActivityForResult(intent, 2);
                    }
                }
                break;
            case 2131298079:
                break;
        }
    }


    @Override
    public LoginModel getLoginModel() {
        // Reads the login model stored under "askSpName"/"askLoginModel" on each call; bindDetails
        // calls it once per involved entry.
        return (LoginModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel");
    }

    @Override
    public void onError(int code) {
        super.onError(code);
    }

    @Override
    public void onSuccess(BaseModel model, int code) {
        // Code 3 carries the meet itself. Codes 1 and 4 only signal that an action finished, so
        // the page reloads to show the new state.
        switch (code) {
            case 3:
                meetModel = (MeetModel) model.getData();
                bindDetails();
                break;
            case 1:
                initData();
                break;
            case 4:
                initData();
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseListModel baseModel) {

    }

    @Override
    public void onCodeError(int code) {

    }

    @Override
    public void onSuccess(ArrayList list) {

    }

}
