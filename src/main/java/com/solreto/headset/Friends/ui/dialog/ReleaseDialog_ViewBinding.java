/*
 * Fills ReleaseDialog's root, send and remark fields from a view tree, throwing if a view is
 * missing or, for send and remark, has the wrong type. No listeners are attached here;
 * ReleaseDialog sets its own in initView. unbind nulls the three fields and throws if it is called
 * twice.
 */
package com.solreto.headset.Friends.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class ReleaseDialog_ViewBinding implements Unbinder {
    public ReleaseDialog target;

    @UiThread
    public ReleaseDialog_ViewBinding(ReleaseDialog target, View source) {
        this.target = target;

        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        // findRequiredViewAsType both looks up the view and casts it, failing with the field name
        // in the message.
        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.send = null;
        target.remark = null;
    }
}
