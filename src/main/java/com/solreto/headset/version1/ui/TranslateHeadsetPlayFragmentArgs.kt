/*
 * Holds the single navigation argument offlineMode for the headset play screen. The class gives it
 * value equality and a matching hash code. fromBundle rebuilds it from a Bundle and falls back to
 * false when the key is absent.
 */
package com.solreto.headset.version1.ui

import android.os.Bundle
import androidx.navigation.NavArgs

class TranslateHeadsetPlayFragmentArgs(
    val offlineMode: Boolean = false
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranslateHeadsetPlayFragmentArgs) return false

        if (offlineMode != other.offlineMode) return false

        return true
    }

    override fun hashCode(): Int {
        // Maps true to 1 and false to 0, so equal instances always hash alike.
        return if (offlineMode) 1 else 0
    }

    override fun toString(): String {
        return "TranslateHeadsetPlayFragmentArgs(offlineMode=$offlineMode)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TranslateHeadsetPlayFragmentArgs {
            // Uses this class's loader so the Bundle can unparcel its contents here.
            bundle.classLoader = TranslateHeadsetPlayFragmentArgs::class.java.classLoader
            val __offlineMode : Boolean
            // A missing key yields false, the same as the constructor default.
            if (bundle.containsKey("offlineMode")) {
                __offlineMode = bundle.getBoolean("offlineMode")
            } else {
                __offlineMode = false
            }
            return TranslateHeadsetPlayFragmentArgs(__offlineMode)
        }
    }
}
