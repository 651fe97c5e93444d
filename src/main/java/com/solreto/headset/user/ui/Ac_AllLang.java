/*
 * Lists all countries with their languages, lets the user jump by letter through a side index, and
 * returns the picked entry to the caller through `setResult`. The presenter loads the list
 * asynchronously into `onListLoaded`, which stores it in `countries` and hands it to the adapter.
 * A tap then reads `countries` at the tapped position, packs it as the Serializable extra "data",
 * and finishes the activity with RESULT_OK.
 */
package com.solreto.headset.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseActivitySingleList;
import com.solreto.headset.login.model.CountryModel;
import com.solreto.headset.login.presenter.ICountryPresenter;
import com.solreto.headset.login.presenter.impl.CountryListImp;
import com.solreto.headset.user.adapter.AllLangListAdapter;
import com.solreto.headset.weight.SideBar;

import app.upload.DialogParams;
import app.ui.listener.OnPositionClickListener;
import app.lib.common.feature.view.CountryListView2;

import java.util.ArrayList;

public class Ac_AllLang extends BaseActivitySingleList implements CountryListView2 {

    /**
     * Null until `onListLoaded` runs. Both the item listener and the adapter's data depend on it
     * being set by then.
     */
    public ArrayList<CountryModel> countries;
    public ICountryPresenter presenter;
    public AllLangListAdapter adapter;
    @BindView(R.id.sidebar)
    public SideBar sidebar;

    /**
     * The position is taken as an index into `countries`, so the adapter's rows must be in the
     * same order as that list.
     */
    public OnPositionClickListener itemClickListener = new OnPositionClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", countries.get(position));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_all_lang;
    }

    @Override
    public void initViews() {
        // Shows the loading dialog. It is dismissed in `onListLoaded`. `presenter` must already
        // have been created by `initData`.
        onFinish2();
        presenter.getAllLang(1);
    }

    @Override
    public void initData() {
        initToolbar(new DialogParams(getString(R.string.select_language)));
        presenter = new CountryListImp(this);
        // At this point `countries` is still null. The real list reaches the adapter later through
        // `setList`.
        adapter = new AllLangListAdapter(countries, itemClickListener);
        rlData.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rlData.setAdapter(adapter);
        sidebar.setOnSelectListener(new SideBar.OnSelectListener() {
            @Override
            public void onMoveUp(String s) {

            }

            @Override
            public void onSelect(String letter) {
                // "#" is treated as the top of the list, not as a section letter.
                if ("#".equals(letter)) {
                    rlData.scrollToPosition(0);
                } else {
                    try {
                        // Only the first character of the letter is used to find the section's
                        // first row in the adapter.
                        char c = letter.toCharArray()[0];
                        int position = adapter.getPositionForSection(c);
                        rlData.scrollToPosition(position);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    @Override
    public void onListLoaded(ArrayList<CountryModel> list) {
        // The list is kept here as well as given to the adapter, because taps index into this
        // field.
        countries = list;
        adapter.setList(list);
        dismissDialogs();
    }
}
