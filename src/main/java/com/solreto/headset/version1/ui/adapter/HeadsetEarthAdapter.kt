/*
 * Renders the same two-sided item_ast dialogue rows as a mirror of the dialogue adapter: isLeft
 * picks the left or right avatar and text pair, and taps on that side's container report the
 * holder's position to an optional listener. The font size is cached in a field: it is read from
 * preferences only while the field is zero or negative and stored two points smaller, and
 * updateFontSize can replace it and then rebind all rows.
 */
package com.solreto.headset.version1.ui.adapter

import android.view.View
import android.widget.TextView
import app.ui.listener.OnPositionClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeui.utils.SharedPreferencesUtil
import com.solreto.headset.R
import com.solreto.headset.wastrans.bean.TransLateModel
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * The list is cast to MutableList and passed on without copying; a null list stays null.
 */
class HeadsetEarthAdapter(data: List<TransLateModel>?) :
    BaseQuickAdapter<TransLateModel, BaseViewHolder>(
        R.layout.item_ast,
        data as MutableList<TransLateModel>?
    ), LoadMoreModule {
    private var listener: OnPositionClickListener? = null
    /**
     * Zero means not loaded yet; any positive value is kept and reused by every later bind.
     */
    private var fontSize = 0

    override fun convert(helper: BaseViewHolder, item: TransLateModel) {
        // A null isLeft fails this check, so such items take the right-hand layout.
        if (item.isLeft == true) {
            helper.getView<View>(R.id.iv_ast_head_right).visibility = View.GONE
            helper.getView<View>(R.id.iv_ast_head_left).visibility = View.VISIBLE
            helper.setText(R.id.tv_ast_translation_left, item.transContent)
            helper.setText(R.id.tv_ast_content_left, item.content)
            // Set on every bind so recycled holders forward taps only for their current row.
            helper.getView<View>(R.id.cl_ast_left)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // layoutPosition is read at tap time, giving the row's present position
                        // rather than the one it had when bound.
                        listener?.onItemClick(v, helper.layoutPosition)
                    }
                })
        } else {
            helper.getView<View>(R.id.iv_ast_head_right).visibility = View.VISIBLE
            helper.getView<View>(R.id.iv_ast_head_left).visibility = View.GONE
            helper.setText(R.id.tv_ast_translation_right, item.transContent)
            helper.setText(R.id.tv_ast_content_right, item.content)
            helper.getView<View>(R.id.cl_ast_right)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        listener?.onItemClick(v, helper.layoutPosition)
                    }
                })
        }
        // Preferences are consulted only while nothing positive is cached; for example a stored 20
        // becomes 18, and the default 18 becomes 16. A stored value of 2 or less leaves the result
        // at zero or below, so it is reread on every bind.
        if (fontSize <= 0) {
            fontSize =
                SharedPreferencesUtil.getInt(
                    "askSpName",
                    "sp_font_size",
                    18
                ) - 2
        }
        val tvTranslationLeft = helper.getView<TextView>(R.id.tv_ast_translation_left)
        val tvContentsLeft = helper.getView<TextView>(R.id.tv_ast_content_left)
        val tvTranslationRight = helper.getView<TextView>(R.id.tv_ast_translation_right)
        val tvContentsRight = helper.getView<TextView>(R.id.tv_ast_content_right)
        // All four views get the same size in sp, whichever side is visible.
        tvTranslationLeft.textSize = fontSize.toFloat()
        tvContentsLeft.textSize = fontSize.toFloat()
        tvTranslationRight.textSize = fontSize.toFloat()
        tvContentsRight.textSize = fontSize.toFloat()
    }

    fun setOnPositionClickListener(listener: OnPositionClickListener) {
        this.listener = listener
    }

    /**
     * A positive value sticks for every later bind; zero or a negative value makes the next bind
     * reload from preferences.
     */
    fun updateFontSize(i: Int) {
        fontSize = i
        notifyDataSetChanged()
    }
}
