/*
 * Binds Ac_ReleaseDynamic's five view fields from its layout and clears them on unbind. No
 * listeners are attached here; the activity sets its own in initView.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class Ac_ReleaseDynamic_ViewBinding implements Unbinder {
    public Ac_ReleaseDynamic target;

    @UiThread
    public Ac_ReleaseDynamic_ViewBinding(Ac_ReleaseDynamic target, View source) {
        this.target = target;

        target.gv_photo = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gv_photo'", GridView.class);
        // address is bound as a plain View with no cast, matching the field's View type.
        target.address = Utils.findRequiredView(source, R.id.address, "field 'address'");
        target.btPublish = Utils.findRequiredViewAsType(source, R.id.btPublish, "field 'btPublish'", Button.class);
        // etContent is looked up with androidx.transition's content id, so the layout's EditText
        // must carry that id; a missing view or one that isn't an EditText makes binding throw.
        target.etContent = Utils.findRequiredViewAsType(source, androidx.transition.R.id.content, "field 'etContent'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Ac_ReleaseDynamic target = this.target;
        // A second unbind finds target null and throws, so callers must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.gv_photo = null;
        target.address = null;
        target.btPublish = null;
        target.etContent = null;
        target.tvAddress = null;
    }
}
