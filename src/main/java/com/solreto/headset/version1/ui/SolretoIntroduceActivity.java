/*
 * Shows one introduction picture chosen by the language code stored under askSpName and
 * defaultLanguage, which Ac_Translator_Instructions writes when the locale is changed. initData
 * copies the layout's constraints, sets the height ratio and the image of iv_picture for that
 * code, and applies the copy back, so the picture's height follows each image's proportions.
 * btn_back closes the screen.
 */
package com.solreto.headset.version1.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;

import com.bumptech.glide.Glide;

public class SolretoIntroduceActivity extends BaseActivity {
    public String tagName = SolretoIntroduceActivity.class.getSimpleName();


    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_picture)
    public ImageView ivPicture;
    @BindView(R.id.constraintLayout)
    public ConstraintLayout cl;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_woask_introduce;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // A missing or unmatched code leaves the en_US image and ratio that are set just below.
        String language = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");

        // Constraint edits are made on this copy and only reach the layout when applyTo runs at
        // the end.
        ConstraintSet set = new ConstraintSet();
        set.clone(cl);
        Glide.with(this).load(getResources().getDrawable(R.mipmap.solreto_en_us)).into(ivPicture);
        // With "h," the height is worked out from the width, so 1:5.5 makes a 200px-wide picture
        // 1100px tall.
        set.setDimensionRatio(R.id.iv_picture, "h,1:5.5");
        // Each branch replaces both the ratio and the image set above; for example, zh_CN uses
        // 1:4.5, which gives a height of 900px for a 200px width.
        if (TextUtils.equals(language, "zh_CN")) {
                 set.setDimensionRatio(R.id.iv_picture, "h,1:4.5");
                Glide.with(this).load(getResources().getDrawable(R.mipmap.solreto_zh_cn)).into(ivPicture);
        } else if (TextUtils.equals(language, "ar_SA")) {
                 set.setDimensionRatio(R.id.iv_picture, "h,1:6");
                Glide.with(this).load(getResources().getDrawable(R.mipmap.solreto_ar_sa)).into(ivPicture);
        } else if (TextUtils.equals(language, "es_ES")) {
                 set.setDimensionRatio(R.id.iv_picture, "h,1:6");
                Glide.with(this).load(getResources().getDrawable(R.mipmap.solreto_es_es)).into(ivPicture);

        } else if (TextUtils.equals(language, "fr_FR")) {
             set.setDimensionRatio(R.id.iv_picture, "h,1:6");
            Glide.with(this).load(getResources().getDrawable(R.mipmap.solreto_fr_fr)).into(ivPicture);
        } else if (TextUtils.equals(language, "ru_RU")) {
                 set.setDimensionRatio(R.id.iv_picture, "h,1:6.5");
                Glide.with(this).load(getResources().getDrawable(R.mipmap.solreto_ru_ru)).into(ivPicture);
        } else if (TextUtils.equals(language, "th_TH")) {
            set.setDimensionRatio(R.id.iv_picture, "h,1:5");
            Glide.with(this).load(getResources().getDrawable(R.mipmap.solreto_th_th)).into(ivPicture);
        } else if (TextUtils.equals(language, "ja_JP")) {
                 set.setDimensionRatio(R.id.iv_picture, "h,1:5.5");
                Glide.with(this).load(getResources().getDrawable(R.mipmap.solreto_ja_jp)).into(ivPicture);
        } else if (TextUtils.equals(language, "ko_KR")) {
            set.setDimensionRatio(R.id.iv_picture, "h,1:5");
            Glide.with(this).load(getResources().getDrawable(R.mipmap.solreto_ko_kr)).into(ivPicture);
        } else if (TextUtils.equals(language, "de_DE")) {
            set.setDimensionRatio(R.id.iv_picture, "h,1:6");
            Glide.with(this).load(getResources().getDrawable(R.mipmap.solreto_de_de)).into(ivPicture);
        } else if (TextUtils.equals(language, "zh_TW")) {
                 set.setDimensionRatio(R.id.iv_picture, "h,1:4.5");
                Glide.with(this).load(getResources().getDrawable(R.mipmap.solreto_zh_tw)).into(ivPicture);
        }

        // Without this call none of the ratio changes take effect on the layout.
        set.applyTo(cl);


    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
