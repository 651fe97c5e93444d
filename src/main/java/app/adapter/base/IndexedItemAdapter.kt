/*
 * Describes one item type for a list adapter. Subclasses supply a layout id and convert, and the
 * base inflates that layout into a BaseViewHolder. Each lifecycle and click hook is an open no-op,
 * and the two long-click hooks return false. Selected and expanded positions live in two lists
 * owned by this object.
 */
package app.adapter.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.adapter.inflate.ViewInflater
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Creates, binds and handles the events of the views of one item type.
 *
 * @param T the type of the item
 */
abstract class IndexedItemAdapter<T> {

    /**
     * Both lists are created unsynchronized on first read and may hold duplicates. The getters
     * below hand out these same instances, so an edit made through either is seen everywhere.
     */
    val selectedPositions by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }
    val expandedPositions by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    /**
     * The layout resource id of this item
     */
    @get:LayoutRes
    abstract val layoutId: Int


    /**
     * viewType is ignored here, so a subclass must override this to pick a different holder per
     * type.
     */
    open fun createViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(ViewInflater.inflate2(group, layoutId))
    }

    fun attachContext(context: Context) {
    }

    abstract fun convert(holder: BaseViewHolder, item: T)

    open fun convertPayloads(holder: BaseViewHolder, item: T, payloads: List<Any>) {}

    open fun onViewAttached(holder: BaseViewHolder) {}

    open fun onViewDetached(holder: BaseViewHolder) {}

    open fun onViewRecycled(holder: BaseViewHolder, position: Int) {}

    open fun onItemClick(holder: BaseViewHolder, view: View, item: T, position: Int) {}

    open fun onItemLongClick(holder: BaseViewHolder, view: View, item: T, position: Int): Boolean { return false }

    open fun onItemChildClick(holder: BaseViewHolder, view: View, item: T, position: Int) {}

    open fun onItemChildLongClick(holder: BaseViewHolder, view: View, item: T, position: Int): Boolean { return false }

    fun getSelectedPositionList() = selectedPositions


    fun getExpandedPositionList() = expandedPositions
}
