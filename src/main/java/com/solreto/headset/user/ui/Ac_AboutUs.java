/*
 * Shows the About Us screen, with the installed app's version name and two links that open the
 * user agreement or the privacy policy in WebViewActivity. `initData` fills the toolbar and the
 * version label. The click handler builds each page URL from a base URL plus the language code
 * stored in shared preferences. View fields and the click handler are wired by the matching
 * ViewBinding class.
 */
package com.solreto.headset.user.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.version1.ui.WebViewActivity;

import app.upload.DialogParams;
import app.api2.ApiUrls;

public class Ac_AboutUs extends BaseActivity {
    @BindView(R.id.tv_version)
    public TextView tv_version;
    @BindView(R.id.tv_user_agreement)
    public TextView tvUserAgreement;
    /**
     * Read once when the activity is created, so a language saved later in this activity's life is
     * not seen until it is recreated.
     */
    public String languageCode = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_about_us;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        initToolbar(new DialogParams(getString(R.string.about_us)));
        // The label is the localized prefix with the version name appended. If the package lookup
        // fails, only the prefix is shown, because `getVersionName` then returns "".
        tv_version.setText(getString(R.string.current_version_num) + getVersionName(activity));
    }

    /**
     * 返回当前程序版本名
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            String message = "本软件的版本名称。。" + versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * One handler serves both links. It tells them apart by view id and starts WebViewActivity
     * with the same two extras.
     */
    @OnClick({R.id.tv_user_agreement, R.id.tv_privacy_policy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                // The URL is the base URL followed directly by the language code, for example base
                // + "en". No separator is added here.
                intent.putExtra("url", ApiUrls.userAgreementUrl + languageCode);
                // The boolean extra tells WebViewActivity which document it is showing: true for
                // the agreement and false for the privacy policy below.
                intent.putExtra("isUserAgreement", true);
                startActivity(intent);
                break;
            case R.id.tv_privacy_policy:
                Intent Intent = new Intent(this, WebViewActivity.class);
                Intent.putExtra("url", ApiUrls.privacyPolicyUrl + languageCode);
                Intent.putExtra("isUserAgreement", false);
                startActivity(Intent);
                break;
            default:
                break;
        }
    }
}
