/*
 * A screening form with three rows that open pickers using request codes 1, 2 and 3.
 * onActivityResult writes each choice to its label and to nationality, language or home. The
 * select button sends these and the keyword as a "screening" broadcast, which the exhibition list
 * receives, then closes the form. Fields left unpicked go out as empty strings.
 */
package com.solreto.headset.Friends.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.login.model.CountryModel;
import com.solreto.headset.login.ui.Ac_UpdateUserInfoCountryList;
import com.solreto.headset.user.ui.Ac_AllLang;

import app.upload.DialogParams;

public class Ac_CustomScreening extends BaseActivity {
    /**
     * Holds whichever picker returned last; each result overwrites it.
     */
    public CountryModel selectedCountry;
    @BindView(R.id.tvCountry)
    public TextView tvCountry;
    @BindView(R.id.tvLang)
    public TextView tvLang;
    @BindView(R.id.tvLocation)
    public TextView tvLocation;
    @BindView(R.id.layChooseCountry)
    public LinearLayout layChooseCountry;
    @BindView(R.id.layChooseLanguage)
    public LinearLayout layChooseLanguage;
    @BindView(R.id.layChooseCity)
    public LinearLayout layChooseCity;
    @BindView(R.id.keyword)
    public EditText keyword;
    @BindView(R.id.select)
    public View select;
    public String nationality = "";
    public String language = "";
    public String home = "";

    @Override
    public int getContentViewId(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_custom_screening;
    }


    @Override
    public void initView() {
        setToolBar(new DialogParams(getResources().getString(R.string.screening)));

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous choice in place; a RESULT_OK result is expected
        // to carry a CountryModel under "data".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    selectedCountry = (CountryModel) data.getSerializableExtra("data");
                    tvCountry.setText(selectedCountry.getAddress());
                    nationality = selectedCountry.getAddress();
                    break;
                // The language picker also returns a CountryModel; its country language fills the
                // language field.
                case 2:
                    selectedCountry = (CountryModel) data.getSerializableExtra("data");
                    tvLang.setText(selectedCountry.getCountryLanguage());
                    language = selectedCountry.getCountryLanguage();
                    break;
                case 3:
                    selectedCountry = (CountryModel) data.getSerializableExtra("data");
                    tvLocation.setText(selectedCountry.getAddress());
                    home = selectedCountry.getAddress();
                    break;
            }
        }
    }


    @OnClick({R.id.layChooseCountry, R.id.layChooseLanguage, R.id.layChooseCity, R.id.select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layChooseCountry:
                // Country (1) and hometown (3) use the same list screen with different titles;
                // onActivityResult tells them apart by request code.
                startActivityForResult(new Intent(this, Ac_UpdateUserInfoCountryList.class).putExtra("title", getResString(R.string.country_an_region)), 1);
                break;
            case R.id.layChooseLanguage:
                startActivityForResult(new Intent(this, Ac_AllLang.class), 2);
                break;
            case R.id.layChooseCity:
                startActivityForResult(new Intent(this, Ac_UpdateUserInfoCountryList.class).putExtra("title", getResString(R.string.thehometownislocated)), 3);
                break;
            case R.id.select:
                Intent intent = new Intent();
                intent.putExtra("nationality", nationality);
                intent.putExtra("language", language);
                intent.putExtra("home", home);
                intent.putExtra("keyword", keyword.getText().toString());
                intent.setAction("screening");
                // setPackage limits delivery to receivers in this app, such as the one registered
                // by Ac_ChoiceExhibition.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                // Finishing right after sending returns the user to the list, which reloads when
                // the broadcast arrives.
                finish();
                break;
        }
    }
}
