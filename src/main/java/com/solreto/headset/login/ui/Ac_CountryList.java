/*
 * A screen for picking a country from a searchable, grouped list. initData sets the toolbar and
 * starts building an ISO code to display-name map through ThreadUtil.runAsync, publishing it on
 * the UI thread. It then wires up item clicks and search typing. Typed text is lowercased and used
 * to filter the list. A click counts only once the map exists and contains the item's second field
 * as a key. finish returns RESULT_OK with the chosen id and page 1.
 */
package com.solreto.headset.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.login.ui.smsGui.CountryListView;
import com.solreto.headset.login.ui.smsGui.GroupListView;

import app.lib.common.feature.helper.thread.ThreadUtil;
import app.upload.DialogParams;

import java.util.HashMap;
import java.util.Locale;

public class Ac_CountryList extends BaseActivity implements GroupListView.OnGroupItemClickListener, TextWatcher {

    @BindView(R.id.lv_country)
    public CountryListView lvCountry;
    @BindView(R.id.et_search)
    public EditText etSearch;

    /**
     * Stays null until the UI-thread step of updateCountryCount runs; until then clicks are
     * ignored.
     */
    public HashMap<String, String> countryMap;
    /**
     * Stays null if the screen closes without a valid pick, and is then returned as null.
     */
    public String selectedId;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_country_lv;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        initToolbar(new DialogParams(getString(R.string.main_profile_countr)));
        // Map building is handed to ThreadUtil.runAsync, so the wiring below does not wait for
        // every country name to be built.
        ThreadUtil.runAsync(this, new Runnable() {
            @Override
            public void run() {
                updateCountryCount();
            }
        });
        lvCountry.setOnItemClickListener(this);
        etSearch.addTextChangedListener(this);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                try {
                    // Back key clears a non-empty search instead of leaving the screen
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                            etSearch.setText("");
                            return true;
                        }
                    }
                } catch (Throwable e) {

                }
                // Any other key, or Back with an empty search, falls through to normal handling.
                return false;
            }
        });
    }

    /**
     * This can be called from any thread, because the map is handed over on the UI thread via
     * runOnUiThread.
     */
    public final void updateCountryCount() {
        // Every region the list shows can be chosen: code -> name.
        final HashMap<String, String> countries = new HashMap<>();
        for (String code : Locale.getISOCountries()) {
            // getDisplayCountry uses the device's default locale, so names follow its language;
            // for example, code DE gives Germany in English.
            countries.put(code, new Locale("", code).getDisplayCountry());
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Assigned only on the UI thread, so onItemClick, which also runs there, sees
                // either null or the full map.
                countryMap = countries;
                if (countryMap != null) {
                    countryMap.size();
                }
            }
        });
    }

    @Override
    public void finish() {
        HashMap<String, Object> data = new HashMap<>();
        // Runs on every finish, including Back, so callers always get RESULT_OK and must treat a
        // null id as no selection.
        data.put("id", selectedId);
        data.put("page", 1);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The query is lowercased before it reaches the list's filter.
        lvCountry.filter(s.toString().toLowerCase());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(GroupListView parent, View view, int groupPosition, int position) {
        // Negative positions are skipped.
        if (position >= 0) {
            String[] item = lvCountry.getItem(groupPosition, position);
            // item[1] must be a key of the ISO map, and item[2] becomes the returned id; a valid
            // pick closes the screen through the overridden finish.
            if (countryMap != null && countryMap.containsKey(item[1])) {
                selectedId = item[2];
                finish();
            }
        }
    }

}
