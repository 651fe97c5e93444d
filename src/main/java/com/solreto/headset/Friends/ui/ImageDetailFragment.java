/*
 * Builds one ImageView in code and lets Universal Image Loader fill it from the URL stored in the
 * fragment's arguments, using the app's shared display options.
 */
package com.solreto.headset.Friends.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;

/**
 * One page of the picture preview (Ac_PreviewPic): the picture at the URL given to newInstance,
 * fitted to the screen.
 */
public class ImageDetailFragment extends Fragment {

    public static final String ARG_URL = "url";

    /**
     * The URL goes into the arguments bundle rather than a field, because arguments are restored
     * when the system recreates the fragment.
     */
    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Without arguments, the URL is null and is passed to the loader unchanged.
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        ImageLoader.getInstance().displayImage(url, imageView, AskApplication.getInstance().getImageOptions());
        return imageView;
    }
}
