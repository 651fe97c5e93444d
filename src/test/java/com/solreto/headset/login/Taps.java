/*
 * Turns ButterKnife's tap debouncing back on by setting the static enabled field of
 * DebouncingOnClickListener through reflection, so that an earlier test never blocks a tap.
 */
package com.solreto.headset.login;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * ButterKnife lets a tap through only after the main looper has run the runnable the previous tap
 * queued; a test that ends before that leaves taps off for the next one. Turns them back on.
 */
public final class Taps {
    private Taps() {
    }

    public static void enable() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
