/*
 * Profile step after registration that loads the logged-in user's data and lets the user fill in
 * the rest. On start it asks the info presenter for the profile (request 1), using the uid from
 * the user presenter's stored login model, and fills phone and email from the reply. Country, city
 * and language come from a list screen started for results 1, 2 and 4, and the chosen text stays
 * in labels that the getters read back. The getters implement the view interfaces and return null
 * for some fields still at their placeholder text. Save sends request 4, and its success opens the
 * login screen and closes this one.
 */
package com.solreto.headset.login.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.hyphenate.easeui.model.UserModel;
import com.solreto.headset.Friends.presenter.IMineInformationPersenter;
import com.solreto.headset.Friends.presenter.impl.MineInformationPersenter;
import com.solreto.headset.R;
import com.solreto.headset.common.PercentLinearLayout;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.CountryModel;
import com.solreto.headset.login.model.ImageModel;
import com.solreto.headset.user.presenter.IUserPresenter;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;
import com.solreto.headset.weight.NoScrollGridView;

import app.upload.DialogParams;
import app.ui.listener.OnItemCheckListener;
import app.client.base.module.ui.adapter.PhotoGridAdapter;
import app.core.base.login.view.UserInfoView;
import app.shared.base.friends.view.ProfileView;

import java.util.ArrayList;
import java.util.List;

public class Ac_RegisterNext extends BaseActivity implements UserInfoView, ProfileView {

    @BindView(R.id.img_avatar)
    public ImageView imgAvatar;
    @BindView(R.id.et_username)
    public EditText etUsername;
    @BindView(R.id.rb_man)
    public RadioButton rbMan;
    @BindView(R.id.rb_girl)
    public RadioButton rbGirl;
    @BindView(R.id.rd_six)
    public RadioGroup rdSix;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    @BindView(R.id.et_choose_post)
    public EditText etChoosePost;
    @BindView(R.id.et_company)
    public EditText etCompany;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.et_email)
    public EditText etEmail;
    @BindView(R.id.tv_choose_country)
    public TextView tvChooseCountry;
    @BindView(R.id.tv_choose_language)
    public TextView tvChooseLanguage;
    @BindView(R.id.et_intro)
    public EditText etIntro;
    @BindView(R.id.btSave)
    public Button btSave;
    @BindView(R.id.layPic)
    public PercentLinearLayout layPic;
    @BindView(R.id.layEmail)
    public PercentLinearLayout layEmail;
    @BindView(R.id.layPhoneNum)
    public PercentLinearLayout layPhoneNum;
    @BindView(R.id.layPost)
    public PercentLinearLayout layPost;
    @BindView(R.id.layCompany)
    public PercentLinearLayout layCompany;
    @BindView(R.id.layChooseCountry)
    public PercentLinearLayout layChooseCountry;
    @BindView(R.id.layChooseLanguage)
    public PercentLinearLayout layChooseLanguage;
    @BindView(R.id.layChooseCity)
    public PercentLinearLayout layChooseCity;
    @BindView(R.id.tvShrink)
    public TextView tvShrink;
    /**
     * Holds the country model returned by list request 1; only its address is shown.
     */
    public CountryModel selectedCountry;
    public IMineInformationPersenter infoPresenter;
    @BindView(R.id.gv_img)
    public NoScrollGridView gvImg;

    // Views hidden or shown together when the profile is collapsed or expanded
    @BindViews({2131298098, 2131298101, 2131298102, 2131298103, 2131298104, 2131298107, 2131298108, 2131298099})
    public List<View> views;
    /**
     * Built from getBaseView(); supplies the uid for the profile request, stores the fetched user
     * and sends the update.
     */
    public IUserPresenter userPresenter;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_register_next;
    }

    @Override
    public void initData() {
        imageList = new ArrayList<>();
        imageAdapter = new PhotoGridAdapter(this, imageList, imageClickListener);
        gvImg.setAdapter(imageAdapter);
    }
    /********************* photo ********************/
    public ArrayList<ImageModel> imageList;
    public String imagePaths = "";
    public int imageCount = 0;

    public PhotoGridAdapter imageAdapter;
    /**
     * The delete icon removes the item at the given position; any other click opens the picker
     * only when it is on the add cell.
     */
    public OnItemCheckListener imageClickListener = new OnItemCheckListener() {
        @Override
        public void onItemCheckChanged(View view, int position, boolean isAddButton) {
            if (view.getId() == R.id.iv_del) {// 删除
                // The path is read from the list before the item is removed, because removal
                // shifts the positions.
                imagePaths = imagePaths.replace(imageList.get(position).getImgPath() + ",", "");
                imageList.remove(position);
                imageCount--;
                imageAdapter.setData(imageList);
            } else {// 打开图库
                if (isAddButton) {
                    openImagePicker();
                }
            }
        }
    };

    @Override
    public void initView() {
        setToolBar(new DialogParams(getResources().getString(R.string.re_register)));
        // The user presenter is built before the request because the uid comes from its login
        // model; appending "" turns the uid into a string.
        userPresenter = new UserPresenterImp(getBaseView());
        infoPresenter = new MineInformationPersenter(this);
        infoPresenter.getUserInfo(1, userPresenter.getLoginModel().getUid() + "");
        // Man stores gender "0" and any other check stores "1"; the chosen button gets the accent
        // colour and the other gets colorb3.
        rdSix.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_man) {
                    rbMan.setTextColor(getResources().getColor(R.color.colorAccent));
                    rbGirl.setTextColor(getResources().getColor(R.color.colorb3));
                    gender = "0";
                } else {
                    rbGirl.setTextColor(getResources().getColor(R.color.colorAccent));
                    rbMan.setTextColor(getResources().getColor(R.color.colorb3));
                    gender = "1";
                }
            }
        });
    }

    @OnClick({R.id.tvShrink, R.id.img_avatar, R.id.layChooseCountry, R.id.layChooseLanguage, R.id.layChooseCity, R.id.btSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_avatar: // 选择头像
                chooseAvatar();
                break;
            case R.id.layChooseCountry: // 国家
                // Request codes 1, 2 and 4 are matched in onActivityResult; only the city request
                // passes isCanChoose.
                startActivityForResult(new Intent(this,
                        Ac_UpdateUserInfoCountryList.class).putExtra("title",
                        getString(R.string.re_choose_country)), 1);
                break;
            case R.id.layChooseCity: // 城市
                Intent intent = new Intent(this,
                        Ac_UpdateUserInfoCountryList.class);
                intent.putExtra("title", getString(R.string.re_choose_location));
                intent.putExtra("isCanChoose", true);

                startActivityForResult(intent, 2);
                break;
            case R.id.layChooseLanguage: // 语言
                startActivityForResult(new Intent(this,
                        Ac_UpdateUserInfoCountryList.class).putExtra("title",
                        getResString(R.string.re_choose_lanuage)), 4);
                break;
            case R.id.btSave:
                // Request 4 is the code onSuccess answers by opening the login screen.
                userPresenter.updateUserInfo(4);
                break;
            case R.id.tvShrink:
                // expanded starts true, so the first tap collapses the profile.
                if (expanded) {
                    collapseProfile();
                } else {
                    expandProfile();
                }
                break;
        }
    }

    public boolean expanded = true;

    /**
     * Hides the bound view list and four extra rows, and switches the label and arrow to the
     * expand state.
     */
    public final void collapseProfile() {
        expanded = false;
        tvShrink.setText(getString(R.string.re_expand));
        Drawable left = getResources().getDrawable(R.drawable.ic_expand_arrow);
        // setCompoundDrawables uses the drawable's own bounds, so the bounds are set to its
        // minimum size first or the arrow would not appear.
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        tvShrink.setCompoundDrawables(null, null, left, null);
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setVisibility(View.GONE);
        }
        layPic.setVisibility(View.GONE);
        layEmail.setVisibility(View.GONE);
        layPhoneNum.setVisibility(View.GONE);
        layPost.setVisibility(View.GONE);
    }

    /**
     * Reverses collapseProfile, showing the same views and switching back to the shrink label and
     * arrow.
     */
    public final void expandProfile() {
        expanded = true;
        tvShrink.setText(getString(R.string.re_shrink));
        Drawable left = getResources().getDrawable(R.drawable.ic_shrink_arrow);
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        tvShrink.setCompoundDrawables(null, null, left, null);
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setVisibility(View.VISIBLE);
        }
        layPic.setVisibility(View.VISIBLE);
        layEmail.setVisibility(View.VISIBLE);
        layPhoneNum.setVisibility(View.VISIBLE);
        layPost.setVisibility(View.VISIBLE);
    }

    public final void chooseAvatar() {

    }

    public final void openImagePicker() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: { // 国家
                    // The model's address becomes the label text that getNationality later
                    // returns.
                    selectedCountry = (CountryModel) data.getSerializableExtra("data");
                    tvChooseCountry.setText(selectedCountry.getAddress());
                    break;
                }

                case 2: { // 城市
                    // The city list returns a plain string under "childName", shown as the
                    // location that getLocation reads.
                    tvLocation.setText(data.getStringExtra("childName"));
                    break;
                }

                case 4: { // 语言
                    CountryModel languageModel = (CountryModel) data.getSerializableExtra("data");
                    tvChooseLanguage.setText(languageModel.getAddress());
                    break;
                }
            }
        }

    }

    @Override
    public String getUserName() {
        return etUsername.getText().toString();
    }

    /**
     * Stays "1" when the sex radio group is never changed.
     */
    public String gender = "1";

    @Override
    public String getSex() {
        return gender;
    }

    @Override
    public String getLocation() {
        // Returns null while the label still shows the prompt text, e.g. an untouched location
        // sends null rather than the prompt.
        String location = tvLocation.getText().toString();
        if (location.equals(getResString(R.string.re_choose_location))) {
            location = null;
        }
        return location;
    }

    public String getCity() {
        return city;
    }

    public String city = "";

    @Override
    public String getPost() {
        String post = etChoosePost.getText().toString();
        // Text equal to the placeholder hint counts as no post and returns null.
        if (post.equals(getResString(R.string.re_edit_hint_post_temp))) {
            post = null;
        }
        return post;
    }

    @Override
    public String getEmail() {
        return etEmail.getText().toString();
    }

    @Override
    public String getCompanyName() {
        return etCompany.getText().toString();
    }

    @Override
    public String getNationality() {
        String country = tvChooseCountry.getText().toString();
        // Returns null while the label still shows the choose-country prompt.
        if (country.equals(getResString(R.string.re_choose_country))) {
            country = null;
        }
        return country;
    }

    @Override
    public String getLanguage() {
        // Unlike nationality, the label text is returned even when no language has been picked.
        return tvChooseLanguage.getText().toString();
    }

    @Override
    public String getSelfIntro() {
        return etIntro.getText().toString();
    }

    @Override
    public String getSelfPhotos() {
        // An empty path string, e.g. after every photo is deleted, is returned as null.
        if (TextUtils.isEmpty(imagePaths)) {
            return null;
        }
        return imagePaths;
    }

    @Override
    public void showTip(int resId) {
        showToast(getResString(resId));
    }

    @Override
    public void onSuccess(BaseModel model, int requestType) {
        switch (requestType) {
            case 4: // 修改信息
                startActivity(new Intent(Ac_RegisterNext.this, Ac_Login.class));
                finish();
                break;
            case 1: // 获取用户信息
                // The fetched user is stored through the user presenter before phone and email are
                // copied into the form.
                UserModel userModel = (UserModel) model.getData();
                userPresenter.saveUserInfo(userModel);
                tvPhone.setText(userModel.getPhone());
                etEmail.setText(userModel.getEmail());
                break;
        }
    }

}
