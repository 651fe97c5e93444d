/*
 * Builds NavDirections by hand: each function pairs a destination id with a fresh Bundle, and the
 * private Directions class returns both to the NavController unchanged.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.solreto.headset.R

/**
 * Navigation of TranslateHeadsetActivity's graph that carries arguments. The other destinations are
 * reached by their ids (R.id.fragment_fm_history, ...).
 */
object TranslateNavigation {

    /**
     * Opens the re-interpretation page; offlineMode is read there through its Args class
     * ("offlineMode", false when absent).
     */
    fun reInterpretation(offlineMode: Boolean): NavDirections = Directions(
        R.id.fragment_fm_re_interpretation,
        Bundle().apply { putBoolean("offlineMode", offlineMode) }
    )

    /**
     * Returns the very Bundle it was given; since reInterpretation builds a new one per call, no
     * two directions share arguments.
     */
    private class Directions(private val actionId: Int, private val arguments: Bundle) : NavDirections {
        override fun getActionId(): Int = actionId

        override fun getArguments(): Bundle = arguments
    }
}
