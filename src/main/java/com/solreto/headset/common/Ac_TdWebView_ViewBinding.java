/*
 * Assigns Ac_TdWebView's four tab buttons and its ProgressWebView from a view tree, checking that
 * each view exists and has the expected type. unbind nulls these fields again, and it can run only
 * once. No click listeners are set here.
 */
package com.solreto.headset.common;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.weight.ProgressWebView;

public class Ac_TdWebView_ViewBinding implements Unbinder {
    public Ac_TdWebView target;

    @UiThread
    public Ac_TdWebView_ViewBinding(Ac_TdWebView target, View source) {
        this.target = target;

        target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btnHome'", Button.class);
        target.btnMessage = Utils.findRequiredViewAsType(source, R.id.btn_message, "field 'btnMessage'", Button.class);
        target.btnTrader = Utils.findRequiredViewAsType(source, R.id.btn_trader, "field 'btnTrader'", Button.class);
        target.btnMe = Utils.findRequiredViewAsType(source, R.id.btn_me, "field 'btnMe'", Button.class);
        // The layout id is TDwebview while the field is webView; the description names the field,
        // so a failure points to webView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.TDwebview, "field 'webView'", ProgressWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Ac_TdWebView target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnHome = null;
        target.btnMessage = null;
        target.btnTrader = null;
        target.btnMe = null;
        target.webView = null;
    }
}
