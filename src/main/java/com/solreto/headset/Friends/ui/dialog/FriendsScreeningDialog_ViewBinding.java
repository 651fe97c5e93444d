/*
 * Looks up the seven views of FriendsScreeningDialog in a view tree, stores them on the dialog and
 * sends every click to its single onClick, which tells them apart by view id. Each view must first
 * exist, and each of the six buttons is then cast to Button. The same view is kept on the binding
 * so its listener can be detached later. unbind reverses this: it nulls the dialog's fields first,
 * then clears the listeners through the binding's own references, and it may run only once.
 */
package com.solreto.headset.Friends.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class FriendsScreeningDialog_ViewBinding implements Unbinder {
    public FriendsScreeningDialog target;

    /**
     * The binding's own copies of the bound views; they are still set when unbind nulls the
     * target's fields, so the listeners can be removed afterwards.
     */
    public View viewBgview;
    public View viewBtCancel;
    public View viewBtAll;
    public View viewBtNearPeople;
    public View viewBtSeeChinese;
    public View viewBtSeeForeigners;
    public View viewBtCustom;

    @UiThread
    public FriendsScreeningDialog_ViewBinding(FriendsScreeningDialog target, View source) {
        this.target = target;

        View view;
        // Throws if no view with this id is found; the description text is what the error message
        // names.
        view = Utils.findRequiredView(source, R.id.bgview, "field 'bgview' and method 'onClick'");
        // bgview is declared as a plain View, so no cast is needed here, unlike for the buttons
        // below.
        target.bgview = view;
        viewBgview = view;
        // Debounced, so a second tap that arrives before the first is handled does not call
        // onClick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onClick'");
        // Fails, with the field name in the message, if the view with this id is not a Button, for
        // example if the layout declares it as a TextView.
        target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
        viewBtCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_all, "field 'bt_all' and method 'onClick'");
        target.bt_all = Utils.castView(view, R.id.bt_all, "field 'bt_all'", Button.class);
        viewBtAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_near_people, "field 'bt_near_people' and method 'onClick'");
        target.bt_near_people = Utils.castView(view, R.id.bt_near_people, "field 'bt_near_people'", Button.class);
        viewBtNearPeople = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_see_chinese, "field 'bt_see_chinese' and method 'onClick'");
        target.bt_see_chinese = Utils.castView(view, R.id.bt_see_chinese, "field 'bt_see_chinese'", Button.class);
        viewBtSeeChinese = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_see_foreigners, "field 'bt_see_foreigners' and method 'onClick'");
        target.bt_see_foreigners = Utils.castView(view, R.id.bt_see_foreigners, "field 'bt_see_foreigners'", Button.class);
        viewBtSeeForeigners = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_custom, "field 'bt_custom' and method 'onClick'");
        target.bt_custom = Utils.castView(view, R.id.bt_custom, "field 'bt_custom'", Button.class);
        viewBtCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsScreeningDialog target = this.target;
        // Guards against a second call: the first call nulls target, so the next one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the dialog's fields drops its references to the views of the bound layout.
        target.bgview = null;
        target.bt_cancel = null;
        target.bt_all = null;
        target.bt_near_people = null;
        target.bt_see_chinese = null;
        target.bt_see_foreigners = null;
        target.bt_custom = null;

        // Listeners are removed through the binding's fields, because the target's fields were
        // nulled above; each reference is then dropped as well.
        viewBgview.setOnClickListener(null);
        viewBgview = null;
        viewBtCancel.setOnClickListener(null);
        viewBtCancel = null;
        viewBtAll.setOnClickListener(null);
        viewBtAll = null;
        viewBtNearPeople.setOnClickListener(null);
        viewBtNearPeople = null;
        viewBtSeeChinese.setOnClickListener(null);
        viewBtSeeChinese = null;
        viewBtSeeForeigners.setOnClickListener(null);
        viewBtSeeForeigners = null;
        viewBtCustom.setOnClickListener(null);
        viewBtCustom = null;
    }
}
