/*
 * Connects NormalTranslateFragment to its inflated layout. The constructor looks up each required
 * view under the given root and stores it in the fragment's fields. Clicks on eight of those views
 * are routed to the fragment's single onClick handler through debounced listeners. The binding
 * keeps its own reference to every clickable view so that unbind can detach the listeners later.
 * The constructor runs on the UI thread once the layout exists, and unbind may be called only once
 * afterwards, because the cleared fragment reference makes a second call fail.
 */
package com.solreto.headset.wastrans.activity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.weight.OnOfflineSwitchView;

/**
 * The fragment reference doubles as the bound flag: it is non-null from construction until unbind.
 */
public class NormalTranslateFragment_ViewBinding implements Unbinder {
    public NormalTranslateFragment fragment;
    /**
     * Clickable views are kept apart from the fragment's fields so unbind can still remove their
     * listeners after those fields are nulled.
     */
    public View layTranFromView;
    public View layTranToView;
    public View btCancelView;
    public View btTransView;
    public View layoutNeterrorView;
    public View onOfflineSwitchView;
    /**
     * These two views only forward clicks, and the fragment gets no field for them.
     */
    public View clickViewOne;
    public View clickViewTwo;

    @UiThread
    public NormalTranslateFragment_ViewBinding(final NormalTranslateFragment fragment, View source) {
        this.fragment = fragment;
        View view;
        // A missing id fails the lookup, and the description string is used in the resulting
        // error, so every id here must exist in the layout; castView also checks that the view has
        // the requested class.
        view = Utils.findRequiredView(source, 2131297084, "field 'layTranFrom' and method 'onClick'");
        fragment.layTranFrom = Utils.castView(view, 2131297084, "field 'layTranFrom'", ImageView.class);
        layTranFromView = view;
        // Every listener forwards to the same fragment.onClick, which has to tell the eight
        // clickable views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131297085, "field 'layTranTo' and method 'onClick'");
        fragment.layTranTo = Utils.castView(view, 2131297085, "field 'layTranTo'", ImageView.class);
        layTranToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        // This view is only bound and has no click handling, so the binding keeps no reference of
        // its own for it.
        fragment.etTrans = Utils.findRequiredViewAsType(source, 2131296715, "field 'etTrans'", EditText.class);
        view = Utils.findRequiredView(source, 2131296408, "field 'btCancel' and method 'onClick'");
        fragment.btCancel = Utils.castView(view, 2131296408, "field 'btCancel'", Button.class);
        btCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296426, "field 'btTrans' and method 'onClick'");
        fragment.btTrans = Utils.castView(view, 2131296426, "field 'btTrans'", Button.class);
        btTransView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        fragment.layInput = Utils.findRequiredViewAsType(source, 2131297060, "field 'layInput'", RelativeLayout.class);
        fragment.layBottom = Utils.findRequiredView(source, 2131297040, "field 'layBottom'");
        fragment.mainGifView = Utils.findRequiredView(source, 2131297224, "field 'mainGifView'");
        fragment.ivMainGif = Utils.findRequiredViewAsType(source, 2131296926, "field 'ivMainGif'", ImageView.class);
        fragment.tvMain = Utils.findRequiredViewAsType(source, 2131297888, "field 'tvMain'", TextView.class);
        view = Utils.findRequiredView(source, 2131297102, "field 'layoutNeterror' and method 'onClick'");
        // This view is stored as a plain View with no cast, because the fragment field takes any
        // View.
        fragment.layoutNeterror = view;
        layoutNeterrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131297322, "field 'onOfflineSwitchView' and method 'onClick'");
        fragment.onOfflineSwitchView = Utils.castView(view, 2131297322, "field 'onOfflineSwitchView'", OnOfflineSwitchView.class);
        onOfflineSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296833, "method 'onClick'");
        clickViewOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296834, "method 'onClick'");
        clickViewTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NormalTranslateFragment fragment = this.fragment;
        // Clearing the reference first means any later call finds null here and throws.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        // The fragment's view fields are nulled so the fragment no longer holds the views after
        // unbinding.
        fragment.layTranFrom = null;
        fragment.layTranTo = null;
        fragment.etTrans = null;
        fragment.btCancel = null;
        fragment.btTrans = null;
        fragment.layInput = null;
        fragment.layBottom = null;
        fragment.mainGifView = null;
        fragment.ivMainGif = null;
        fragment.tvMain = null;
        fragment.layoutNeterror = null;
        fragment.onOfflineSwitchView = null;
        // Removing each listener drops the anonymous listener objects, which capture the fragment.
        layTranFromView.setOnClickListener(null);
        layTranFromView = null;
        layTranToView.setOnClickListener(null);
        layTranToView = null;
        btCancelView.setOnClickListener(null);
        btCancelView = null;
        btTransView.setOnClickListener(null);
        btTransView = null;
        layoutNeterrorView.setOnClickListener(null);
        layoutNeterrorView = null;
        onOfflineSwitchView.setOnClickListener(null);
        onOfflineSwitchView = null;
        clickViewOne.setOnClickListener(null);
        clickViewOne = null;
        clickViewTwo.setOnClickListener(null);
        clickViewTwo = null;
    }
}
