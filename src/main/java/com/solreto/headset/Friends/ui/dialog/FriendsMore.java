/*
 * Shows a full-screen menu dialog with a transparent window background, whose views are bound
 * through ButterKnife so that both clickable views call onClick. Tapping the backdrop only closes
 * the dialog. Tapping the release entry closes it and opens Ac_ReleaseDynamic.
 */
package com.solreto.headset.Friends.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solreto.headset.Friends.ui.Ac_ReleaseDynamic;
import com.solreto.headset.R;

public class FriendsMore extends DialogFragment {

    public View rootView;

    @BindView(R.id.root)
    public View root;

    @BindView(R.id.release)
    public View release;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog window is built, or the full-screen no-title
        // theme does not take effect.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the theme's window background so only the inflated layout is drawn; getDialog()
        // is non-null only while this fragment is shown as a dialog.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        rootView = inflater.inflate(R.layout.dialog_friends_more, container);

        // Fills root and release and attaches their click listeners; both fields stay null until
        // this call.
        ButterKnife.bind(this,rootView);

        return rootView;
    }

    @OnClick({R.id.root,R.id.release})
    public void onClick(View view){
        int id=view.getId();
        switch (id){
            case R.id.root:
                dismiss();
                break;
            case R.id.release:
                // dismiss only schedules removal, so getContext on the next line still returns the
                // host.
                dismiss();
                Intent intent = new Intent().setClass(getContext(),Ac_ReleaseDynamic.class);
                startActivity(intent);
                break;
        }
    }
}
