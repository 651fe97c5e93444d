/*
 * Connects OfflineRechargeActivity to its inflated layout. The constructor looks up required views
 * under source and stores the list and text view in the activity's fields. Clicks on the back,
 * offline record and exchange views go through debouncing listeners to the activity's single
 * onClick, which has to tell them apart by view id. The three clickable views are kept here only
 * so unbind can later detach their listeners. unbind may run once, and afterwards the activity's
 * bound fields are null.
 */
package com.solreto.headset.wastrans.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class OfflineRechargeActivity_ViewBinding implements Unbinder {
    private OfflineRechargeActivity target;

    private View imgBackView;
    private View offlineRecordView;
    private View coinExchangeView;

    @UiThread
    public OfflineRechargeActivity_ViewBinding(final OfflineRechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
        // from the layout or the view has another type, so a layout change shows up at bind time
        // instead of as a later null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvCorn = Utils.findRequiredViewAsType(source, R.id.tv_corn, "field 'tvCorn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three listeners call the same onClick, so a new clickable view needs its own
                // id case there.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_offline_record, "method 'onClick'");
        offlineRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_two_coin_exchange, "method 'onClick'");
        coinExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OfflineRechargeActivity target = this.target;
        // A second unbind call throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvCorn = null;

        // Listeners are removed before the references are dropped, so these views stop holding
        // callbacks into the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        offlineRecordView.setOnClickListener(null);
        offlineRecordView = null;
        coinExchangeView.setOnClickListener(null);
        coinExchangeView = null;
    }
}
