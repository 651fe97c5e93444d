/*
 * Binds each TransLateModel to a chat-style row from item_ast: when isLeft is true it shows the
 * left avatar and fills the left text pair, otherwise the right avatar and the right pair, each
 * pair holding the original content and its translation. Taps on that side's container go to the
 * OnPositionClickListener set through setOnPositionClickListener. On every bind the text size of
 * all four text views is reset from the stored font-size preference.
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
 * The incoming List is cast to MutableList and handed to the base adapter without copying; a null
 * list passes through as null.
 */
class DialogueTranslateAdapter(data: List<TransLateModel>?) :
    BaseQuickAdapter<TransLateModel, BaseViewHolder>(
        R.layout.item_ast,
        data as MutableList<TransLateModel>?
    ), LoadMoreModule {
    /**
     * Stays null until setOnPositionClickListener is called, and the safe call makes taps before
     * that do nothing.
     */
    private var listener: OnPositionClickListener? = null
    private var fontSize = 0

    override fun convert(helper: BaseViewHolder, item: TransLateModel) {
        // A null isLeft fails this check, so such items are drawn on the right side.
        if (item.isLeft == true) {
            helper.getView<View>(R.id.iv_ast_head_right).visibility = View.GONE
            helper.getView<View>(R.id.iv_ast_head_left).visibility = View.VISIBLE
            helper.setText(R.id.tv_ast_translation_left, item.transContent)
            helper.setText(R.id.tv_ast_content_left, item.content)
            // The click listener is set again on every bind, so a recycled holder never keeps a
            // listener from the item it showed before.
            helper.getView<View>(R.id.cl_ast_left)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // layoutPosition is read when the tap happens, not when the row is bound,
                        // so it reflects the row's current position after inserts or removals.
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
        // Read from preferences on every bind, with 18 when the key is absent.
        fontSize =
            SharedPreferencesUtil.getInt("askSpName", "sp_font_size", 18)
        val tvTranslationLeft = helper.getView<TextView>(R.id.tv_ast_translation_left)
        val tvContentsLeft = helper.getView<TextView>(R.id.tv_ast_content_left)
        val tvTranslationRight = helper.getView<TextView>(R.id.tv_ast_translation_right)
        val tvContentsRight = helper.getView<TextView>(R.id.tv_ast_content_right)
        // Sizes are applied to both sides, including the side whose avatar is hidden; a preference
        // of 18 gives 18sp, because TextView.textSize is set in sp.
        tvTranslationLeft.textSize = fontSize.toFloat()
        tvContentsLeft.textSize = fontSize.toFloat()
        tvTranslationRight.textSize = fontSize.toFloat()
        tvContentsRight.textSize = fontSize.toFloat()
    }

    fun setOnPositionClickListener(listener: OnPositionClickListener) {
        this.listener = listener
    }

    /**
     * notifyDataSetChanged rebinds every row through convert.
     */
    fun updateFontSize(i: Int) {
        fontSize = i
        notifyDataSetChanged()
    }
}
