/*
 * Shows a user's profile page and lets the viewer edit it, change the avatar, follow or block the
 * user, or start a chat; the user is the one named by the "taId" extra, or the logged-in user when
 * that extra is empty. initData resolves the id, shows any cached model, sets which controls are
 * visible, builds three pager fragments and sends three presenter requests. Each request carries a
 * numeric code that onSuccess switches on to update labels, chain a follow-up check or save data.
 * Edit screens return through onActivityResult, a local broadcast triggers a fresh profile load,
 * and each loaded profile is also written into the local chat-user database.
 */
package com.solreto.headset.Friends.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.AskDBManager;
import com.hyphenate.easeui.model.ChatUserForLocal;
import com.hyphenate.easeui.model.UserModel;
import com.hyphenate.exceptions.HyphenateException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.Friends.presenter.impl.MineInformationPersenter;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.adapter.FragmentAdapter;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.im.ui.ChatActivity;
import com.solreto.headset.login.newLogin.EditNameInformationActivity;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;
import com.solreto.headset.user.ui.Ac_PerfectInformation;
import com.solreto.headset.utils.ToastUtil;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import app.shared.base.friends.view.ProfileView;
import app.upload.FileUploader;
import app.config.ApiUrls;
import app.core.base.login.view.UserInfoView;
import app.device.CallerLogger;
import com.yuyh.library.imgsel.config.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Serves as the view passed to MineInformationPersenter, whose results come back through onSuccess
 * keyed by the request codes used below.
 */
public class Ac_MineInformation extends BaseActivity implements ProfileView, UserInfoView {
    /**
     * Shared by the certificate, name-edit and full-edit screens, so every one of their results is
     * handled by handleEditResult.
     */
    public static final int REQ_USER_INFO_OR_GRADE = 11031;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.iv_national_flag)
    public ImageView ivNationalFlag;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_region)
    public TextView tvRegion;
    @BindView(R.id.tv_company)
    public TextView tvCompany;
    @BindView(R.id.tv_position)
    public TextView tvPosition;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.menu)
    public RadioGroup menu;
    @BindView(R.id.rb_info)
    public RadioButton rbInfo;
    @BindView(R.id.rb_circle)
    public RadioButton rbCircle;
    @BindView(R.id.rb_authentication)
    public RadioButton rbAuthentication;
    @BindView(R.id.view_page)
    public ViewPager viewPager;
    @BindView(R.id.ll_other)
    public LinearLayout ll_other;
    @BindView(R.id.ll_other2)
    public LinearLayout ll_other2;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_pull_black)
    public TextView tvPullBlack;
    @BindView(R.id.iv_edit_photo)
    public ImageView ivEditPhoto;
    @BindView(R.id.iv_edit)
    public ImageView ivEdit;
    @BindView(R.id.btDialogue)
    public Button btDialogue;
    @BindView(R.id.tv_nationality)
    public TextView tvNationality;
    @BindView(R.id.tv_Language)
    public TextView tvLanguage;
    @BindView(R.id.lay_edit)
    public RelativeLayout lay_edit;


    /**
     * Id of the profile being shown, kept as a string; applyOwnerVisibility parses it with
     * Integer.parseInt, so it must hold a decimal integer.
     */
    public String userId;
    /**
     * Holds "1" when the viewer follows this user; it stays null until the first 3008 reply
     * arrives, and follow clicks are ignored while it is null.
     */
    public String followState;
    /**
     * Holds "1" when this user is blocked; it is set by the 3009 reply, and block clicks are
     * ignored while it is null.
     */
    public String blackState;

    public FragmentManager fragmentManager;
    public FragmentAdapter pagerAdapter;
    public String language;

    /**
     * Profile model for userId, set from the cache in initData or from the 3003 reply; it is null
     * until one of those happens.
     */
    public UserModel user;

    public Frag_Information infoFragment;
    public Frag_TradingArea tradingAreaFragment;
    public Frag_CompanyCertification certificationFragment;

    /**
     * Order matters: index 0 is info, 1 is trading area and 2 is certification, and both pager
     * listeners map positions to radio buttons by these indexes.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();


    public MineInformationPersenter presenter;
    /**
     * File name returned by the avatar upload; getAvatar exposes it, and the code-4 reply builds
     * the avatar URL from it.
     */
    public String avatarName = "";
    public UserPresenterImp userPresenter;
    /**
     * Set in applyOwnerVisibility and read by setupFragments and by the 3003 reply, so it must be
     * computed before the fragments are created.
     */
    public boolean isOwnProfile;
    public FirstEditReceiver receiver;
    /**
     * Defaults to "0" until showUserInfo copies the loaded user's sex into it.
     */
    public String sex = "0";

    @Override
    public String getAvatar() {
        return avatarName;
    }

    @Override
    public String getSex() {
        return sex;
    }

    public String getHint() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    public String getSecondaryText() {
        return null;
    }

    public String getFooter() {
        return null;
    }

    /**
     * Empty at activity level; page changes are handled by the listener added in initPageListener.
     */
    public void onPageSelected(int position) {

    }
    @Override
    public String getSelfPhotos() {
        return null;
    }

    public String getTitleText() {
        return null;
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_mine_info;
    }

    @Override
    public void initData() {
        // Must be created first, because the fallback user id and the ownership check below both
        // go through this presenter.
        presenter = new MineInformationPersenter(this);
        userId = getIntent().getStringExtra("taId");
        language = getIntent().getStringExtra("lang");

        // With no "taId" extra, the page shows the logged-in user, e.g. login uid 42 gives userId
        // "42".
        if (TextUtils.isEmpty(userId)) {
            userId = presenter.getLoginModel().getUid() + "";
        }

        // userPresenter is created in initView, so initView has to run before this. The cached
        // model is shown right away only when its uid matches userId, which avoids a blank header
        // while request 3003 is in flight.
        UserModel cachedUser = userPresenter.getUserModel();
        if (cachedUser != null && TextUtils.equals(String.valueOf(cachedUser.getUid()), userId)) {
            user = cachedUser;
            showUserInfo();
        }

        // Ownership is decided before setupFragments because each fragment receives isOwnProfile
        // when it is created.
        applyOwnerVisibility();
        setupFragments();
        loadUserStatus();
    }

    public final void applyOwnerVisibility() {
        // Assigns and tests in one step. On your own profile the edit icons appear and the
        // follow/block row and chat button are hidden; for others it is the reverse, and ll_other2
        // stays hidden in both cases.
        if (isOwnProfile = presenter.checkUse(Integer.parseInt(userId))) {
            ll_other.setVisibility(View.GONE);
            ll_other2.setVisibility(View.GONE);
            ivEditPhoto.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
            btDialogue.setVisibility(View.GONE);
        } else {
            ll_other.setVisibility(View.VISIBLE);
            ll_other2.setVisibility(View.GONE);
            ivEditPhoto.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
            btDialogue.setVisibility(View.VISIBLE);
        }
    }

    public final void setupFragments() {
        infoFragment = Frag_Information.newInstance(isOwnProfile);
        tradingAreaFragment = Frag_TradingArea.newInstance(isOwnProfile);
        certificationFragment = Frag_CompanyCertification.newInstance(isOwnProfile);
        fragments.add(infoFragment);
        fragments.add(tradingAreaFragment);
        fragments.add(certificationFragment);
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new FragmentAdapter(fragmentManager, fragments);
        // The pager's offscreen limit is set in initView, so all three fragments stay alive once
        // they have been created.
        viewPager.setAdapter(pagerAdapter);
    }

    public final void loadUserStatus() {
        // The three request codes come back in onSuccess: 3003 loads the profile, 3008 the follow
        // state and 3009 the block state.
        presenter.getUserInfoForLang(3003, userId, language);
        presenter.checkFavorite(3008, userId);
        presenter.checkIsBlack(3009, userId);
    }

    public final void uploadAvatar(String filePath) {
        showProgress();
        File file = new File(filePath);
        FileUploader uploader = new FileUploader();
        // The upload is stored under the logged-in user's uid, not under userId, so only the
        // owner's avatar changes.
        uploader.uploadFile(file, userPresenter.getLoginModel().getUid()+"", 2, 1, new StringCallback() {
            @Override
            public void onError(Call call, Exception ex, int errorCode) {
                showToast(ex.getMessage());
                dismissProgress();
            }

            @Override
            public void onResponse(String data, int code) {
                CallerLogger.log(data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A result of 1 means success, and the "message" field then carries the stored
                    // file name. The progress indicator stays up while request 4 saves the new
                    // avatar on the profile.
                    if (jsonObject.getInt("result") == 1) {
                        String avatarName = jsonObject.getString("message");
                        Ac_MineInformation.this.avatarName = avatarName;
                        userPresenter.updateUserInfo(4);
                    } else {
                        dismissProgress();
                        showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    dismissProgress();
                    e.printStackTrace();
                }
                CallerLogger.log(data);
            }
        });
    }

    /**
     * Another screen can send this local broadcast when a first-time edit finishes, and the
     * receiver then reloads the profile. It is unregistered in onDestroy.
     */
    public final void registerFirstEditReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_first_edit_complete");
        receiver = new FirstEditReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    public final void pickAvatar() {
        com.yuyh.library.imgsel.common.ImageLoader imageDisplayer = new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView ivImage) {
                ImageLoader.getInstance().displayImage("file://" + path, new ImageViewAware(ivImage), AskApplication.getInstance().getImageOptions(), new ImageSize(500, 500), null, null);
            }
        };

        // Request code 5 routes the chosen path back to onActivityResult. maxNum(1) and
        // multiSelect(false) make sure at most one path comes back, and cropSize asks for a 1:1
        // crop at 200 by 200.
        ImgSelActivity.startActivity(
                this,
                new ImgSelConfig.Builder(this, imageDisplayer)
                        .multiSelect(false)
                        .rememberSelected(false)
                        .btnBgColor(Color.WHITE)
                        .btnTextColor(R.color.color_333)
                        .statusBarColor(getResources().getColor(R.color.C_0aba96))
                        .backResId(R.mipmap.ic_back)
                        .title(getString(R.string.edit_user_photo))
                        .titleColor(getResources().getColor(R.color.color_333))
                        .titleBgColor(getResources().getColor(R.color.C_0aba96))
                        .cropSize(1, 1, 200, 200)
                        .needCamera(true)
                        .maxNum(1)
                        .build(),
                5);
    }

    public final void updateInfoFragment() {
        // The fragment may not exist yet when the cached user is shown, so the call is skipped in
        // that case.
        if (infoFragment != null) {
            infoFragment.onUserInfoLoaded(user);
        }
    }

    /**
     * Requires user to be non-null. It pushes the model to the info fragment, updates the local
     * chat-user record, then fills the header views.
     */
    public final void showUserInfo() {



        updateInfoFragment();
        ChatUserForLocal local = new ChatUserForLocal();
        local.setUid(user.getUid()+"");
        sex = user.getSex()+"";
        AskDBManager dbManager = AskDBManager.getInstance(AskApplication.getInstance());
        ChatUserForLocal ChatUserForLocal = dbManager.queryUser(local);
        // Insert-or-update keyed by uid, so chat screens can show this user's name, avatar,
        // nationality, language and intro without a network call.
        if (ChatUserForLocal == null){
            ChatUserForLocal temp = new ChatUserForLocal();
            temp.setUid(user.getUid()+"");
            temp.setNickName(user.getUsername());
            temp.setUrl(user.getAvatarUrl());
            temp.setNationality(user.getNationality());
            temp.setLang(user.getLang());
            temp.setSelfIntro(user.getSelfIntro());
            dbManager.insertUser(temp);
        }else{
            ChatUserForLocal.setUid(user.getUid()+"");
            ChatUserForLocal.setNickName(user.getUsername());
            ChatUserForLocal.setUrl(user.getAvatarUrl());
            ChatUserForLocal.setNationality(user.getNationality());
            ChatUserForLocal.setLang(user.getLang());
            ChatUserForLocal.setSelfIntro(user.getSelfIntro());
            dbManager.updateUser(ChatUserForLocal);
        }
        ImageLoader.getInstance().displayImage(user.getAvatarUrl(), ivAvatar, AskApplication.getInstance().getImageOptions());
        // The listener reads user when it is clicked, so a later reload changes which image the
        // preview opens.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<>();
                urls.add(user.getAvatarUrl());
                startActivity(new Intent(Ac_MineInformation.this, Ac_PreviewPic.class).putStringArrayListExtra("image_urls", urls));
            }
        });
        tvName.setText(user.getUsername());
        tvTitle.setText(user.getUsername());
        tvNationality.setText(user.getNationality());
        // The language label is not set when the stored value equals this literal.
        if (!"请选择语言".equals(user.getLang())) {
            tvLanguage.setText(user.getLang());
        }
        String location = user.getLocation();
        if (!TextUtils.isEmpty(location)) {
            // replaceAll takes a regex, so the pipe must be escaped; for example "Asia|Tokyo"
            // becomes "AsiaTokyo".
            location = location.replaceAll("\\|", "");
        }
        tvRegion.setText(location);
        // Empty values fall back to the "business unit" and "unfilled" strings so the labels never
        // show blank.
        if (TextUtils.isEmpty(user.getCompanyName())) {
            tvCompany.setText(getString(R.string.business_Unit));
        } else {
            tvCompany.setText(user.getCompanyName() );
        }

        if (TextUtils.isEmpty(user.getJobTitle())) {
            tvPosition.setText(getString(R.string.unfilled));
        } else {
            tvPosition.setText(user.getJobTitle());
        }
        tvLanguage.setText(user.getLang());
        // The flag image is fetched by country code; for example, code "US" loads chatBaseUrl +
        // "flag/cc/US.png".
        Glide.with(AskApplication.getContext())
                .load(ApiUrls.chatBaseUrl + "flag/cc/" + user.getCountryCode() + ".png")
                .into(ivNationalFlag);

        // getVipService may not be a string, so String.valueOf makes the compare work for both
        // numbers and strings.
        if("1".equals(String.valueOf(user.getVipService()))){
            Drawable drawable=getResources().getDrawable(R.mipmap.headset_nor_ce_logo_v);
            // setCompoundDrawables uses the drawable's own bounds, so they are set here to 10dp
            // square; without them the badge would not appear.
            drawable.setBounds(0,0,DisplayUtil.dip2px(this,10),DisplayUtil.dip2px(this,10));
            tvName.setCompoundDrawables(null,null,drawable,null);
        }
    }

    public final void initMenuListener() {
        menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // setCurrentItem with smoothScroll false jumps straight to the page. If that page
                // is already showing, no page-selected event fires, so this listener and the page
                // listener do not call each other in a loop.
                switch (checkedId) {
                    case R.id.rb_info:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rb_circle:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.rb_authentication:
                        viewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });
    }

    public final void initPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio group in step when the user swipes. Checking a button that is
                // already checked fires no change, which ends the round trip started by the menu
                // listener.
                switch (position) {
                    case 0:
                        rbInfo.setChecked(true);
                        break;
                    case 1:
                        rbCircle.setChecked(true);
                        break;
                    case 2:
                        rbAuthentication.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        // A limit of 3 is at least the number of other pages, so none of the three fragments is
        // destroyed while you swipe.
        viewPager.setOffscreenPageLimit(3);
        userPresenter = new UserPresenterImp(getBaseView());
        initMenuListener();
        initPageListener();
        // The receiver is registered here, and onDestroy unregisters it.
        registerFirstEditReceiver();
    }

    /**
     * Each label changes only when its extra is present; note that the language arrives under the
     * key "Long". The user field is then replaced with the presenter's stored model and saved
     * again.
     */
    public final void handleEditResult(Intent data) {
        if (data.hasExtra("Company")) {
            tvCompany.setText(data.getStringExtra("Company"));
        }
        if (data.hasExtra("Nationality")) {
            tvNationality.setText(data.getStringExtra("Nationality"));
        }
        if (data.hasExtra("Post")) {
            tvPosition.setText(data.getStringExtra("Post"));
        }
        if (data.hasExtra("Location")) {
            tvRegion.setText(data.getStringExtra("Location"));
        }
        if (data.hasExtra("UserName")) {
            tvName.setText(data.getStringExtra("UserName"));
            tvTitle.setText(data.getStringExtra("UserName"));
        }

        if (data.hasExtra("Long")) {
            tvLanguage.setText(data.getStringExtra("Long"));
        }

        user = userPresenter.getUserModel();
        if (user != null) {
            userPresenter.saveUserInfo(user);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so data is only read after RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of the image picker started in pickAvatar()
                case 5:
                    // Expects the picker's "result" list to hold at least one path; a missing or
                    // empty list would throw here.
                    ArrayList<String> imagePaths = data.getStringArrayListExtra("result");
                    String path = imagePaths.get(0);
                    uploadAvatar(path);
                    break;
                case REQ_USER_INFO_OR_GRADE:
                    handleEditResult(data);
                    break;
            }
        }
    }

    /**
     * Clicks on bound views that match no case below do nothing.
     */
    @OnClick({R.id.cooperation_certificate, 2131296456, 2131296469, R.id.tv_follow, R.id.tv_pull_black, R.id.iv_edit, R.id.iv_edit_photo, R.id.iv_back, R.id.btDialogue})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cooperation_certificate://编辑公司证明
                startActivityForResult(new Intent(this, Ac_PerfectInformation.class), REQ_USER_INFO_OR_GRADE);
                break;
            case R.id.btDialogue:
                UserModel userModel = userPresenter.getUserModel();
                // The viewer's own profile must be completed, with completed equal to "1", before
                // chatting; otherwise a toast is shown and the name-edit screen opens. If no
                // stored model exists, the chat opens directly.
                if (userModel != null && !TextUtils.equals(String.valueOf(userModel.getCompleted()), "1")) {
                    ToastUtil.getInstance().show(this, getString(R.string.complete_your_info));
                    startActivityForResult(new Intent(this, EditNameInformationActivity.class), REQ_USER_INFO_OR_GRADE);
                } else {
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_edit_photo:
                pickAvatar();
                break;
            case R.id.iv_edit:
                // Ignored until a profile has been loaded, since the completed flag decides which
                // edit screen opens.
                if (user == null) {
                    break;
                }
                if ("1".equals(String.valueOf(user.getCompleted()))) {
                    startActivityForResult(new Intent(this, Ac_PerfectInformation.class), REQ_USER_INFO_OR_GRADE);
                } else {
                    startActivityForResult(new Intent(this, EditNameInformationActivity.class), REQ_USER_INFO_OR_GRADE);
                }
                break;
            case R.id.tv_follow:
                // Example: followState "1" sends unfollow 3006, and any other value sends follow
                // 3005. Either reply then re-checks with 3008, which updates the label.
                if (followState == null) {
                    break;
                }
                showProgress();
                if (followState.equals("1")) {
                    presenter.unFavoriteUser(3006, userId);
                } else {
                    presenter.favoriteUser(3005, userId);
                }
                break;
            case R.id.tv_pull_black:
                // The block toggle works the same way: "1" sends 3011 to unblock, otherwise 3010
                // blocks, and both replies re-check with 3009.
                if (blackState == null) {
                    break;
                }
                if (blackState.equals("1")) {
                    presenter.deleteBlack(3011, userId);
                } else {
                    presenter.addBlack(3010, userId);
                }
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Pairs with registerFirstEditReceiver so the local broadcast manager does not keep a
        // reference to this finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        super.onSuccess(model, requestCode);
        switch (requestCode) {
            case 3003:
                user = (UserModel) model.getData();
                // Only your own profile is written to the stored user model, so viewing someone
                // else's page never overwrites the logged-in user's data.
                if (isOwnProfile) userPresenter.saveUserInfo(user);
                showUserInfo();
                break;
            case 3005:
                showProgress();
                // A follow also adds the user as a Hyphenate contact with the welcome text; a
                // HyphenateException is only printed, and the state re-check still runs.
                try {
                    EMClient.getInstance().contactManager().addContact(userId, getResString(R.string.send_welcome));
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                presenter.checkFavorite(3008, userId);
                break;
            case 3006:
                try {
                    // An unfollow removes the Hyphenate contact. As with follow, a failure here
                    // does not stop the 3008 re-check.
                    EMClient.getInstance().contactManager().deleteContact(userId);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                presenter.checkFavorite(3008, userId);
                break;
            case 3008:
                // The data is cast to String and compared with equals, so a null reply would throw
                // here.
                followState = (String) model.getData();
                if (followState.equals("1")) {
                    tvFollow.setText(getResString(R.string.followed));
                } else {
                    tvFollow.setText(getResString(R.string.follow));
                }
                break;
            case 3010:
                showProgress();
                presenter.checkIsBlack(3009, userId);
                break;
            case 3011:
                showProgress();
                presenter.checkIsBlack(3009, userId);
                break;
            case 3009:
                blackState = (String) model.getData();
                if (blackState.equals("1")) {
                    tvPullBlack.setText(getResString(R.string.pulled_black));
                } else {
                    tvPullBlack.setText(getResString(R.string.pull_black));
                }
                break;
            case 4:
                // Reply to updateUserInfo(4) after an upload: the avatar URL is userResourceUrl +
                // uid + "/" + avatarName, e.g. uid 42 and "a.jpg" give userResourceUrl +
                // "42/a.jpg". This needs user to be non-null for setAvatar.
                ImageLoader.getInstance().displayImage(ApiUrls.userResourceUrl + userPresenter.getUserModel().getUid() + "/" + avatarName, ivAvatar);
                user.setAvatar(avatarName);
                userPresenter.saveUserInfo(user);
                break;
        }
    }

    /**
     * Like the other unannotated accessors, these return null, so no location, post or action is
     * supplied from here.
     */
    public String getLocation() {
        return null;
    }

    public String getPost() {
        return null;
    }

    public String getAction() {
        return null;
    }

    public class FirstEditReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads through the same 3003 path as initData, so the header and info fragment are
            // refreshed from the server after an edit.
            presenter.getUserInfoForLang(3003, userId, language);
        }
    }

}
