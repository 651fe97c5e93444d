/*
 * Shows a full-screen, swipeable preview of images whose URLs arrive in the intent, starting at a
 * given index. The URLs are copied into an array, and the inner pager adapter turns each one into
 * an ImageDetailFragment page. A page-change listener keeps the counter text in step with the
 * visible page. The current item is saved in onSaveInstanceState, and after recreation the Bundle
 * captured in onCreate overrides the index from the intent.
 */
package com.solreto.headset.Friends.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.weight.HackyViewPager;

import java.util.ArrayList;

public class Ac_PreviewPic extends BaseActivity {


    public Intent intent;
    public int index;
    public String[] urls;
    public HackyViewPager viewPager;
    public ArrayList<String> imageUrls;
    public Bundle savedState;
    public TextView pageCounter;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_previewpic;
    }

    @Override
    public void initView() {
        intent = getIntent();
        // Defaults to the first image when no index is passed.
        index = intent.getIntExtra("image_index", 0);
        imageUrls = (ArrayList<String>) intent.getSerializableExtra("image_urls");
        urls = new String[imageUrls.size()];
        for (int i = 0, l = imageUrls.size(); i < l; i++) {
            urls[i] = imageUrls.get(i);
        }
        viewPager = findViewById(R.id.vp_view_pic);
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        viewPager.setAdapter(adapter);
        pageCounter = findViewById(R.id.text_count);
        // The counter is one-based: for five URLs the first page formats 1 and 5 into
        // R.string.number.
        String text = getString(R.string.number, 1, viewPager.getAdapter().getCount());
        pageCounter.setText(text);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the page at index 2 of five shows 3 and 5.
                String text = getString(R.string.number, position + 1, viewPager.getAdapter().getCount());
                pageCounter.setText(text);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A position saved before recreation takes priority over the index from the intent.
        if (savedState != null) {
            index = savedState.getInt("STATE_POSITION");
        }
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requestFeature comes first because Android only accepts window features before content
        // is added; on API 21 and later the layout then extends behind a transparent status bar.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
        // Kept in a field because initView takes no Bundle; it is assigned before super.onCreate
        // runs.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

    @Override
    public void initData() {

    }

    /**
     * FragmentStatePagerAdapter keeps fragments only for nearby pages and saves the state of those
     * it drops, which suits a long list of images.
     */
    public class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public String[] images;

        public ImagePagerAdapter(FragmentManager fm, String[] images) {
            super(fm);
            this.images = images;
        }

        @Override
        public int getCount() {
            // A null array yields zero pages instead of a NullPointerException.
            return images == null ? 0 : images.length;
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment.newInstance(images[position]);
        }

    }
}
