/*
 * Connects the four view fields of CommentDialig (send, remark, root, editview) to the views
 * inside source, and clears them again on unbind. The constructor throws when any id is missing
 * from source. unbind may run only once: target is nulled on the first call, so a second call
 * throws IllegalStateException.
 */
package com.solreto.headset.Friends.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.weight.EditTextPreIme;

public class CommentDialig_ViewBinding implements Unbinder {
    public CommentDialig target;

    @UiThread
    public CommentDialig_ViewBinding(CommentDialig target, View source) {
        this.target = target;

        target.send = Utils.findRequiredView(source, R.id.send, "field 'send'");
        // Besides finding the view, this checks that it is an EditTextPreIme before assigning it
        // to remark.
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditTextPreIme.class);
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.editview = Utils.findRequiredView(source, R.id.editview, "field 'editview'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDialig target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields are cleared, so the once-only check holds even though
        // the dialog is still reachable through the local copy.
        this.target = null;

        target.send = null;
        target.remark = null;
        target.root = null;
        target.editview = null;
    }
}
