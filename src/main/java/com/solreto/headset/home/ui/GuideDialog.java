/*
 * Shows a full-screen, title-less dialog whose container view is pushed below the status bar and
 * closes when that container is tapped. onCreate sets the theme before any view exists.
 * onCreateView then inflates the layout, binds containeraa through ButterKnife, and pads it by the
 * height that getStatusBarHeight reads by reflection.
 */
package com.solreto.headset.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.ui.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class GuideDialog extends DialogFragment {

    @BindView(R.id.container)
    public View containeraa;
    public View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built, or the fullscreen no-title
        // theme does not take effect.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(2131100044);
        rootView = inflater.inflate(2131493188, container);
        // Binding has to run before containeraa is used below; until then the field is null.
        ButterKnife.bind(this,rootView);

        containeraa.setPadding(0,getStatusBarHeight(),0,0);
        containeraa.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return rootView;
    }

    // Reads the status bar height from the internal system dimen resource; 0 if unavailable.
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = 0;
        try {
            // The reflected field holds a resource id, so its toString value is parsed back into
            // the same int id and then resolved to pixels for the current screen.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            String height = clazz.getField("status_bar_height").get(object).toString();
            resourceId = Integer.parseInt(height);
            result = getResources().getDimensionPixelSize(resourceId);
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
