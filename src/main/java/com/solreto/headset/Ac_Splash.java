/*
 * Builds a five-page intro pager whose images are Chinese or English depending on the "isZH"
 * intent extra, and links it to a circle indicator. A page-selected listener hides the indicator
 * on the last page and makes that page's image tappable. Tapping it opens
 * TranslateHeadsetActivity, stores false under "isfirst_v1" in the "askSpName" preferences, and
 * closes this screen. `pageViews` is shared by the adapter and the listener, which looks pages up
 * by position.
 */
package com.solreto.headset;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.common.ViewPagerAdapter;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.version1.ui.TranslateHeadsetActivity;
import com.solreto.headset.weight.circleIndicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class Ac_Splash extends BaseActivity {
    @BindView(R.id.vPager)
    public ViewPager vPager;
    @BindView(R.id.indicator)
    public CircleIndicator indicator;
    /**
     * Both image arrays must stay the same length: the page loop counts over the Chinese array but
     * may index the English one, and the last-page check uses the English length.
     */
    public int[] chineseImageIds = new int[]{R.drawable.icon_intro_zh_one,
            R.drawable.icon_intro_zh_two, R.drawable.icon_intro_zh_three, R.drawable.icon_intro_zh_four, R.drawable.icon_intro_zh_five};
    public int[] englishImageIds = new int[]{R.drawable.icon_intro_en_one,
            R.drawable.icon_intro_en_two, R.drawable.icon_intro_en_three, R.drawable.icon_intro_en_four, R.drawable.icon_intro_en_five};

    public List<View> pageViews = new ArrayList<View>();
    public ViewPagerAdapter adapter;

    /**
     * False when the extra is absent, so the English images are the default.
     */
    public boolean isChinese;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        isChinese = getIntent().getBooleanExtra("isZH", false);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Page i uses image i from the chosen array, so page order follows array order.
        for (int i = 0; i < chineseImageIds.length; i++) {
            View view = inflater.inflate(R.layout.item_page_splash, null);
            ImageView imageView = view.findViewById(R.id.ivImage);
            if (isChinese) {
                imageView.setImageResource(chineseImageIds[i]);
            } else {
                imageView.setImageResource(englishImageIds[i]);
            }
            pageViews.add(view);
        }

        // The listener below reads `pageViews` by position, so the list must keep the same order
        // as the adapter's pages.
        adapter = new ViewPagerAdapter(pageViews);

        vPager.setAdapter(adapter);
        indicator.setViewPager(vPager);

        indicator.setOnPageSelected(new CircleIndicator.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                View view = pageViews.get(position);
                ImageView imageView = view.findViewById(R.id.ivImage);
                // With five images this is position 4. Every earlier page shows the indicator
                // again.
                if (position == englishImageIds.length - 1) {//最后一页
                    indicator.setVisibility(View.INVISIBLE);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(Ac_Splash.this, TranslateHeadsetActivity.class));
                            // Clearing this flag records that the intro has been completed.
                            SharedPreferencesUtil.putBoolean("askSpName", "isfirst_v1", false);
                            finish();
                        }
                    });
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
            }
        });
        // Calls the listener by hand for page 0, because nothing has fired it yet. This sets the
        // indicator's visibility before any swipe, and with a single-image array page 0 would also
        // get the tap handler.
        indicator.onPageSelectedListener.onPageSelected(0);
    }
}
