/*
 * The test builds Ac_Splash with isZH set to false and counts five pages in its pager. A tap on
 * the first page's image must start nothing and leave the indicator shown. Jumping to index 4 and
 * draining the looper lets the page-change handling hide the indicator. The tap there must start
 * TranslateHeadsetActivity, finish the splash and store false under isfirst_v1.
 */
package com.solreto.headset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.version1.ui.TranslateHeadsetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The five intro pages; only the last one leaves, to the headset screen. */
@RunWith(RobolectricTestRunner.class)
public class IntroPagesTest {

    @Test
    public void lastIntroPageOpensTheHeadsetScreenAndMarksTheIntroSeen() {
        Ac_Splash splash = Robolectric.buildActivity(Ac_Splash.class,
                new Intent(Intent.ACTION_MAIN).putExtra("isZH", false)).setup().get();
        assertEquals(5, splash.vPager.getAdapter().getCount());

        // a tap on a page before the last does nothing
        splash.pageViews.get(0).findViewById(R.id.ivImage).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(View.VISIBLE, splash.indicator.getVisibility());

        // Passing false moves straight to the page without a scroll animation; the idle after it
        // delivers the page change.
        splash.vPager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, splash.indicator.getVisibility());
        splash.pageViews.get(4).findViewById(R.id.ivImage).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TranslateHeadsetActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The read defaults to true, so false proves the splash wrote the flag.
        assertFalse(SharedPreferencesUtil.getBoolean("askSpName", "isfirst_v1", true));
    }
}
