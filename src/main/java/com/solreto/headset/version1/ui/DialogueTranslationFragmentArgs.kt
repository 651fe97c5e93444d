/*
 * Builds these navigation arguments from a Bundle, reading one boolean under the key offlineMode
 * and falling back to false when that key is absent.
 */
package com.solreto.headset.version1.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class DialogueTranslationFragmentArgs(
        val offlineMode: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DialogueTranslationFragmentArgs {
            bundle.classLoader = DialogueTranslationFragmentArgs::class.java.classLoader
            val __offlineMode : Boolean
            // A missing key gives false, the same value as the constructor default.
            if (bundle.containsKey("offlineMode")) {
                __offlineMode = bundle.getBoolean("offlineMode")
            } else {
                __offlineMode = false
            }
            return DialogueTranslationFragmentArgs(__offlineMode)
        }
    }
}
