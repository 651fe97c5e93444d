/*
 * Inflates a layout with the parent's context and layout params but leaves it unattached, as
 * RecyclerView holders need.
 */
package app.adapter.inflate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

object ViewInflater {
    fun inflate2(group: ViewGroup, @LayoutRes layoutResId: Int): View =
        LayoutInflater.from(group.context).inflate(
            layoutResId,
            group,
            false
        )

}
