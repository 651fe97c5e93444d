/*
 * Shows a country or region list that the user can drill into, and returns the chosen entry to the
 * caller through setResult. initData reads the extras, creates the presenter and an adapter over
 * the countries list; initViews then requests the top level as list type 1. When choosing is
 * allowed, clicking a parent entry loads its children as type 2. A leaf, or any entry when
 * choosing is off, ends the screen with that entry under "data". The name picked at the top level
 * and the one picked last below it are joined into "childName".
 */
package com.solreto.headset.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseActivitySingleList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.login.model.CountryModel;
import com.solreto.headset.login.presenter.ICountryPresenter;
import com.solreto.headset.login.presenter.impl.CountryListImp;
import com.solreto.headset.login.ui.adapter.CountryListAdapter;
import com.solreto.headset.weight.SideBar;

import app.lib.common.feature.view.CountryListView2;
import app.upload.DialogParams;
import app.ui.listener.OnPositionClickListener;

import java.util.ArrayList;

public class Ac_UpdateUserInfoCountryList extends BaseActivitySingleList implements CountryListView2 {

    @BindView(2131297608)
    SideBar sidebar;

    /**
     * Index of the last clicked entry in the list shown at that moment; onListSuccess returns this
     * entry when a child request comes back empty.
     */
    private int selectedPosition;
    private ICountryPresenter presenter;
    private CountryListAdapter adapter;
    private ArrayList<CountryModel> countries;
    /**
     * True until the first type 2 list arrives; it decides whether a click writes parentName or
     * childName.
     */
    private boolean isTopLevel = true;
    private String parentName;
    /**
     * Starts empty, so choosing a top-level leaf returns "childName" as the parent name alone,
     * trailing space included.
     */
    private String childName = "";




    private boolean canChoose;
    /**
     * Starts from the "parentId" extra and is overwritten with each clicked entry's id when
     * choosing is allowed.
     */
    private String parentId;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return 2131492980;
    }




    @Override
    public void initViews() {
        // presenter is created in initData, so the request below needs initData to have run before
        // initViews.
        onFinish2();

        presenter.getCountryList(1);



    }
    private OnPositionClickListener itemClickListener = new OnPositionClickListener() {
        @Override
        public void onItemClick(View obj, int position) {
            selectedPosition = position;
            if (isTopLevel) {
                // The trailing space separates the two parts when they are joined: "A " plus "B"
                // gives "A B".
                parentName = countries.get(position).getAddress() + " ";
            } else {
                // Every level below the top writes this same field, so with three levels only the
                // first and last picked names survive: top "A", then "B", then leaf "C" returns "A
                // C".
                childName = countries.get(position).getAddress();
            }
            if (canChoose) {
                parentId = countries.get(position).getId() + "";
                if (countries.get(position).isIsParent()) {
                    // A parent triggers a type 2 request with its id, and the screen stays open
                    // until onListSuccess.
                    presenter.getCountryListChild(parentId, 2);
                } else {
                    Intent data = new Intent();
                    data.putExtra("data", countries.get(position));
                    data.putExtra("childName", parentName + childName);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            } else {
                // Without choosing, any entry, parent or not, is returned at once and no names are
                // attached.
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", countries.get(position));
                data.putExtras(bundle);
                setResult(Activity.RESULT_OK, data);
                finish();
            }


        }
    };

    @Override
    public void initData() {
        canChoose = (boolean) getIntent().getBooleanExtra("isCanChoose", false);
        parentId = getIntent().getStringExtra("parentId");
        initToolbar(new DialogParams(getIntent().getStringExtra("title")));

        presenter = new CountryListImp(this);

        countries = new ArrayList<>();

        adapter = new CountryListAdapter(countries, itemClickListener);
        rlData.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rlData.setAdapter(adapter);

        sidebar.setOnSelectListener(new SideBar.OnSelectListener() {
            @Override
            public void onSelect(String letter) {
                // "#" jumps to the top; any other letter uses its first character to find a
                // position through the adapter.
                if ("#".equals(letter)) {
                    rlData.scrollToPosition(0);
                    return;
                }
                try {
                    char character = letter.toCharArray()[0];
                    int charPosition = adapter.getPositionForSection(character);
                    rlData.scrollToPosition(charPosition);
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                }
            }

            @Override
            public void onMoveUp(String letter) {
            }
        });
    }


    @Override
    public void onListSuccess(int type, BaseListModel model) {
        super.onListSuccess(type, model);
        // An empty child list means the clicked entry has no children, so that entry is returned
        // as if it were a leaf, together with the joined names.
        if (model != null && model.getData() != null && model.getData().size() == 0) {
            Intent data = new Intent();
            data.putExtra("data", countries.get(selectedPosition));
            data.putExtra("childName", parentName + childName);
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        // Type 2 is the child request from the click listener; once one arrives, later clicks fill
        // childName.
        if (type == 2) {
            this.isTopLevel = false;


        }
        // The field now points at the new list, so later clicks index into the same list the
        // adapter shows.
        this.countries = model.getData();
        adapter.setNewData(countries);

        dismissDialogs();
    }

    @Override
    public void onListLoaded(ArrayList models) {
        super.onListLoaded(models);
    }
}
