/*
 * Shows one meet, named by the launching intent's "dateId" extra, and lets the user act on it.
 * initView reads the id and builds the presenter. initData asks the presenter to load the meet
 * under flag 3, and the reply reaches onSuccess, where the MeetModel is stored and bindMeetData
 * fills the views from it. Like, cancel, choose and delete requests each carry their own flag:
 * flags 1, 4 and 5 trigger a fresh load, while flag 6 sends the "refreshMeetDel" broadcast and
 * closes the screen. The signedUp field is worked out again on each bind and decides what the next
 * press of the sign-up button does.
 */
package com.solreto.headset.Friends.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.Friends.model.MeetModel;
import com.solreto.headset.Friends.model.V3BizdateInvolvedInfoDTO;
import com.solreto.headset.Friends.presenter.IMeetPersenter;
import com.solreto.headset.Friends.presenter.impl.MeetPersenter;
import com.solreto.headset.common.PercentLinearLayout;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.im.ui.ChatActivity;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.weight.NoScrollGridView;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;

import app.config.ApiUrls;
import app.feature.base.friends.ui.adapter.ImageGridAdapter;
import app.shared.base.friends.view.MeetView;
import app.upload.DialogParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Besides the meet's own fields, this screen lists each involved user with chat, profile and
 * choose controls, and the toolbar icon offers deletion.
 */
public class Ac_MyMeetDetails extends BaseActivity implements MeetView {
    @BindView(R.id.iv_user_photo)
    public RoundedImageView iv_user_photo;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_nationality)
    public TextView tv_nationality;
    @BindView(R.id.iv_national_flag)
    public ImageView iv_national_flag;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tvDateType)
    public TextView tvDateType;
    @BindView(R.id.tvIndustry)
    public TextView tvIndustry;
    @BindView(R.id.tvLanguage)
    public TextView tvLanguage;
    @BindView(R.id.tvVenueRegion)
    public TextView tvVenueRegion;
    @BindView(R.id.tvStartDate)
    public TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    public TextView tvEndDate;
    @BindView(R.id.tvDuration)
    public TextView tvDuration;
    @BindView(R.id.tvDateMode)
    public TextView tvDateMode;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.tvVenueDetails)
    public TextView tvVenueDetails;
    @BindView(R.id.gvImg)
    public NoScrollGridView gvImg;

    @BindView(R.id.ivCollection)
    public ImageView ivCollection;
    @BindView(R.id.tvCollection)
    public TextView tvCollection;
    @BindView(R.id.tvSignUp)
    public TextView tvSignUp;

    @BindView(R.id.layoutInvolved)
    public LinearLayout layoutInvolved;
    @BindView(R.id.ivShrink)
    public ImageView ivShrink;
    @BindView(R.id.layShrink)
    public PercentLinearLayout layShrink;
    /**
     * Holds the last meet returned by the flag-3 load. It is null until that load first succeeds,
     * which is why the like handler checks it before use.
     */
    public MeetModel meetModel;
    public IMeetPersenter presenter;
    /**
     * True when the logged-in user is among the involved users with a cancelled value of 0.
     * bindMeetData sets it, and the sign-up click reads it to pick between cancelling and opening
     * the join screen.
     */
    public boolean signedUp = false;

    private Handler handler = new Handler();

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_mymeet_details;
    }

    /**
     * Requests the meet under flag 3. Both presenter and dateId are assigned in initView, so this
     * needs initView to have run first. It also runs again after each successful like, cancel or
     * choose, and after returning from the join screen.
     */
    @Override
    public void initData() {
        presenter.loadMeet(3, dateId);
    }

    /**
     * Comes from the intent's "dateId" extra and is passed unchanged to every presenter call, so
     * it is null if the extra is absent.
     */
    public String dateId;

    @Override
    public void initView() {
        // The right-hand text action is hidden and replaced by a "more" icon, whose dialog asks
        // for confirmation before the delete request is sent.
        setToolBar(new DialogParams(getString(R.string.date_details)));
        getTextRight().setVisibility(View.GONE);
        ImageView img_right = getImgRight();
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.ic_more);
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Ac_MyMeetDetails.this.mContext);
                builder.setMessage(Ac_MyMeetDetails.this.mContext.getString(R.string.str_del));
                builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the delete under flag 6; its success broadcasts and finishes the
                        // activity.
                        presenter.del(6, dateId);
                    }
                });

                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // Created after the listener is attached, which works because the listener reads presenter
        // only when tapped.
        presenter = new MeetPersenter(getBaseView());
        Intent intent = getIntent();
        dateId = intent.getStringExtra("dateId");
    }

    @Override
    public LoginModel getLoginModel() {
        // Reads the logged-in user's model from shared preferences on each call. bindMeetData
        // compares its uid against each involved user's id.
        return (LoginModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: returned from the join screen
        if (requestCode == 2) {
            // Reloads whatever the result code is, so backing out of the join screen also triggers
            // a fetch.
            initData();

        }
    }

    /**
     * Handles the three views wired by the binding class and tells them apart by view id.
     */
    @OnClick({R.id.tvSignUp, R.id.ivShrink, R.id.layLike})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSignUp:
                // When already signed up, a press cancels under flag 4. Otherwise it opens the
                // join screen with request code 2, and returning from that screen reloads the
                // meet.
                if (signedUp) {
                    presenter.cancel(4, dateId);
                } else {
                    Intent i = new Intent(mContext, Ac_MeetJoin.class);
                    i.putExtra("dateId", "" + dateId);
                    mContext.startActivityForResult(i, 2);
                }
                break;
            case R.id.ivShrink:
                // A visible section collapses and shows the top icon; any other state expands and
                // shows the bottom icon.
                if (layShrink.getVisibility() == View.VISIBLE) {
                    ivShrink.setImageResource(R.mipmap.top);
                    layShrink.setVisibility(View.GONE);
                } else {
                    ivShrink.setImageResource(R.mipmap.ic_bottom);
                    layShrink.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layLike:
                // Ignores taps that come before the first load has stored a model.
                if (meetModel == null) {
                    break;
                }
                // A like flag of 0 sends a like, and any other value sends an unlike. Both use
                // flag 1, whose success reloads the meet so the star and label are redrawn.
                if (meetModel.getMylikeFlag() == 0) {
                    presenter.like(1, dateId);
                } else {
                    presenter.unlike(1, dateId);
                }
                break;
        }

    }

    /**
     * Fills the header, fields, image grid, like state, sign-up button and involved-user rows from
     * meetModel. Call it only after meetModel is set, since nearly every line reads it.
     */
    private void bindMeetData() {
        tvTitle.setText(meetModel.getTitle());
        tv_name.setText(meetModel.getUsername());
        tv_address.setText(meetModel.getLocation());
        tvStartDate.setText(meetModel.getStartTime());
        tvEndDate.setText(meetModel.getDdate());
        tvVenueRegion.setText(meetModel.getVenueRegion());
        tvLanguage.setText(meetModel.getSpeakingLanguage());
        // The date type is numeric, so it is joined with an empty string to show its digits
        // instead of being taken as a string resource id.
        tvDateType.setText(meetModel.getDateType() + "");
        tvDuration.setText(meetModel.getDuration());
        tvIndustry.setText(meetModel.getIndustry());
        String distance = "";
        if (!TextUtils.isEmpty(meetModel.getDistance())) {
            distance = meetModel.getDistance();
        }
        // The text reads nationality, then the separator string, then "|" and the first language.
        // For a lang of "en,fr" the suffix is "|en"; a null or empty lang leaves the suffix out.
        tv_nationality.setText(meetModel.getNationality() + mContext.getString(R.string.vest) + (TextUtils.isEmpty(meetModel.getLang()) ? "" : "|" + meetModel.getLang().split(",")[0]));


        tv_date.setText(distance);
        // The flag URL is the chat base URL plus "flag/cc/", the country code and ".png". The
        // avatar URL below uses the creator id as its folder and ends in ".jpg".
        ImageLoader.getInstance().displayImage(ApiUrls.chatBaseUrl + "flag/cc/" + meetModel.getCountryCode() + ".png", iv_national_flag, AskApplication.getInstance().getImageOptions());
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + "resource/user/" + meetModel.getCreatorId() + "/" + meetModel.getAvatar() + ".jpg", iv_user_photo, AskApplication.getInstance().getImageOptions());
        // Mode 1 shows the first label; every other value shows the second.
        if(meetModel.getDateMode()==1){
            tvDateMode.setText(R.string.label_item_1);
        }else{
            tvDateMode.setText(R.string.label_item_2);
        }
        tvContent.setText(meetModel.getContent());
        tvVenueDetails.setText(meetModel.getVenueDetails());
        // Image names arrive as one comma-separated string, so "a.jpg,b.jpg" gives two grid cells.
        // The same list is reused to build full URLs when a cell is tapped.
        final List<String> imageList = Arrays.asList(meetModel.getImgs().split(","));
        ImageGridAdapter imgs = new ImageGridAdapter(imageList, mContext, meetModel.getCreatorId() + "");
        gvImg.setAdapter(imgs);
        gvImg.setFocusable(false);
        gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On each tap, full URLs are built for every image so the preview can page through
                // them, starting at the tapped position.
                ArrayList<String> images = new ArrayList<>();
                for (String image : imageList) {
                    images.add(ApiUrls.bizDateResourceUrl + meetModel.getCreatorId() + "/" + image);
                }
                Intent i = new Intent(mContext, Ac_PreviewPic.class);
                i.putExtra("image_urls", images);
                i.putExtra("image_index", position);
                mContext.startActivity(i);
            }
        });

        // Only a like flag of exactly 1 shows the filled star and the collected label.
        if (meetModel.getMylikeFlag() == 1) {
            ivCollection.setImageResource(R.mipmap.ic_star);
            tvCollection.setText(R.string.collectioned);
        } else {
            ivCollection.setImageResource(R.mipmap.ic_star_gay);
            tvCollection.setText(R.string.collection);
        }
        List<V3BizdateInvolvedInfoDTO> v3BizdateInvolvedInfos = meetModel.getV3BizdateInvolvedInfos();
        // Reset before the scan so that a user who has cancelled since the last load no longer
        // counts as signed up.
        signedUp = false;
        if (v3BizdateInvolvedInfos != null && v3BizdateInvolvedInfos.size() > 0) {
            for (V3BizdateInvolvedInfoDTO v3BizdateInvolvedInfoDTO : v3BizdateInvolvedInfos) {
                // An entry counts only if it has the logged-in uid and a cancelled value of 0.
                if (v3BizdateInvolvedInfoDTO.getInvolverId() == getLoginModel().getUid() && v3BizdateInvolvedInfoDTO.getCancelled() == 0) {
                    signedUp = true;
                }
            }
        }
        // The full state is checked only when the user is not signed up, so a signed-up user can
        // still cancel at 20 or more entries. The count is the whole list size.
        if (signedUp) {
            tvSignUp.setBackgroundResource(R.color.bg_login_unuse_50c964);
            tvSignUp.setText(R.string.cancel_sign_up);
        } else {
            tvSignUp.setBackgroundResource(R.color.bg_login_solid_486fff);
            tvSignUp.setText(R.string.sign_up);
            // sign-up is closed once 20 people have joined
            if (v3BizdateInvolvedInfos != null && v3BizdateInvolvedInfos.size() >= 20) {
                tvSignUp.setBackgroundResource(R.color.bg_none_btn);
                tvSignUp.setText(R.string.sign_up_full);
            }
        }

        // Cleared first because this code runs on every reload.
        layoutInvolved.removeAllViews();
        if (v3BizdateInvolvedInfos != null && v3BizdateInvolvedInfos.size() >= 1) {
            final LayoutInflater layoutInflater = LayoutInflater.from(this);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (final V3BizdateInvolvedInfoDTO v3BizdateInvolvedInfoDTO : v3BizdateInvolvedInfos) {
                View itemView;
                // At status 0 every row uses the first layout. Otherwise only a chosen user under
                // status 1 gets the first layout, and everyone else gets the second.
                if (meetModel.getStatus() == 0) {
                    itemView = layoutInflater.inflate(R.layout.item_user_in_mybid, null);
                } else {
                    if (v3BizdateInvolvedInfoDTO.getChooseFlag() == 1 && meetModel.getStatus() == 1) {
                        itemView = layoutInflater.inflate(R.layout.item_user_in_mybid, null);
                    } else {
                        itemView = layoutInflater.inflate(R.layout.item_user_in_mybid_2, null);
                    }
                }

                TextView tvTag = (TextView) itemView.findViewById(R.id.tvTag);
                RoundedImageView iv_user_photo = (RoundedImageView) itemView.findViewById(R.id.iv_user_photo);
                TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                ImageView iv_national_flag = (ImageView) itemView.findViewById(R.id.iv_national_flag);
                TextView tv_date = (TextView) itemView.findViewById(R.id.tv_date);
                TextView tv_address = (TextView) itemView.findViewById(R.id.tv_address);
                TextView tv_nationality = (TextView) itemView.findViewById(R.id.tv_nationality);
                TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                ImageLoader.getInstance().displayImage(ApiUrls.chatBaseUrl + "flag/cc/" + v3BizdateInvolvedInfoDTO.getCountryCode() + ".png", iv_national_flag, AskApplication.getInstance().getImageOptions());
                View userClick = itemView.findViewById(R.id.userClick);
                tv_address.setText(v3BizdateInvolvedInfoDTO.getLocation());
                tv_name.setText(v3BizdateInvolvedInfoDTO.getUsername());
                tvContent.setText(v3BizdateInvolvedInfoDTO.getContent());
                String distance_1 = "";
                if (!TextUtils.isEmpty(v3BizdateInvolvedInfoDTO.getDistance())) {
                    distance_1 = v3BizdateInvolvedInfoDTO.getDistance();
                }
                tv_nationality.setText(v3BizdateInvolvedInfoDTO.getNationality() + mContext.getString(R.string.vest) + (TextUtils.isEmpty(v3BizdateInvolvedInfoDTO.getLang()) ? "" : "|" + v3BizdateInvolvedInfoDTO.getLang().split(",")[0]));

                tv_date.setText(distance_1);
                ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + "resource/user/" + v3BizdateInvolvedInfoDTO.getInvolverId() + "/" + v3BizdateInvolvedInfoDTO.getAvatar() + ".jpg", iv_user_photo, AskApplication.getInstance().getImageOptions());
                // The choose button is hidden for a user already chosen, or once status is 1.
                // Otherwise a tap sends this user's id under flag 5, whose success reloads the
                // meet.
                if (v3BizdateInvolvedInfoDTO.getChooseFlag() == 1 || meetModel.getStatus() == 1) {
                    itemView.findViewById(R.id.tvChoose).setVisibility(View.GONE);
                } else {
                    itemView.findViewById(R.id.tvChoose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.dateone(5, "" + meetModel.getDateId(), "" + v3BizdateInvolvedInfoDTO.getInvolverId());
                        }
                    });
                }
                // Split by commas like the meet's own images, but the URLs use the involved user's
                // id as the folder.
                final List<String> gvImgs = Arrays.asList(v3BizdateInvolvedInfoDTO.getImgs().split(","));
                NoScrollGridView gvImg1 = (NoScrollGridView) itemView.findViewById(R.id.gvImg);
                ImageGridAdapter imageGridAdapter = new ImageGridAdapter(gvImgs, mContext, v3BizdateInvolvedInfoDTO.getInvolverId() + "");
                gvImg1.setAdapter(imageGridAdapter);
                gvImg1.setFocusable(false);
                gvImg1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ArrayList<String> images = new ArrayList<>();
                        for (String image : gvImgs) {
                            images.add(ApiUrls.bizDateResourceUrl + v3BizdateInvolvedInfoDTO.getInvolverId() + "/" + image);
                        }
                        Intent i = new Intent(mContext, Ac_PreviewPic.class);
                        i.putExtra("image_urls", images);
                        i.putExtra("image_index", position);
                        mContext.startActivity(i);
                    }
                });


                itemView.findViewById(R.id.ivChat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(mContext, ChatActivity.class);
                        // The chat and profile screens receive the involved user's id as a string;
                        // the profile screen also gets the stored default language.
                        i.putExtra("userId", "" + v3BizdateInvolvedInfoDTO.getInvolverId());
                        mContext.startActivity(i);

                    }
                });
                userClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(mContext, Ac_MineInformation.class);
                        i.putExtra("taId", "" + v3BizdateInvolvedInfoDTO.getInvolverId());
                        i.putExtra("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
                        mContext.startActivity(i);
                    }
                });
                layoutInvolved.addView(itemView, llp);
            }
        }
    }

    // flags: 1 like/unlike, 3 load, 4 cancel sign-up, 5 choose, 6 delete
    @Override
    public void onSuccess(BaseModel baseModel, int flag) {
        // Any flag not handled here is ignored. The data of a flag-3 result is cast straight to
        // MeetModel.
        switch (flag) {
            case 1:
                initData();
                break;
            case 3:
                meetModel = (MeetModel) baseModel.getData();
                bindMeetData();
                break;
            case 4:
                initData();
                break;
            case 5:
                initData();
                break;
            case 6:
                // The broadcast lets "refreshMeetDel" listeners refresh before this screen closes.
                sendRefreshBroadcast();
                finish();
                break;
        }
    }

    @Override
    public void onCodeError(int errorCode) {

    }

    @Override
    public void onError(int method) {
        super.onError(method);

    }

    public void onSuccess(int methodType, BaseListModel baseModel) {

    }

    public void onSuccess(ArrayList list) {

    }

    /**
     * Sets only the action and carries no extras.
     */
    private void sendRefreshBroadcast() {
        Intent intent = new Intent();
        intent.setAction("refreshMeetDel");
        sendBroadcast(intent);
    }
}
