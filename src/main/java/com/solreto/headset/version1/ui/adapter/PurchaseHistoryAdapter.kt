/*
 * Fills each item_purchase_history row from a PurchaseHistoryDTO: the setmeal name as the title,
 * createTime formatted through TimeFormatUtil, the unit, and the amount converted with toString.
 */
package com.solreto.headset.version1.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solreto.headset.R
import com.solreto.headset.wastrans.bean.PurchaseHistoryMode.PurchaseHistoryDTO
import app.upload.TimeFormatUtil
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * The list is cast to MutableList without copying, and LoadMoreModule gives the adapter the base
 * library's load-more support.
 */
class PurchaseHistoryAdapter(data: List<PurchaseHistoryDTO>?) : BaseQuickAdapter<PurchaseHistoryDTO, BaseViewHolder>(
    R.layout.item_purchase_history,
    data as MutableList<PurchaseHistoryDTO>?
), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: PurchaseHistoryDTO) {
        val tv_purchase_history_title: TextView = helper.getView(R.id.tv_purchase_history_title)
        val tv_purchase_history_time: TextView = helper.getView(R.id.tv_purchase_history_time)
        val tv_purchase_history_hour: TextView = helper.getView(R.id.tv_purchase_history_hour)
        val tv_purchase_history_price: TextView = helper.getView(R.id.tv_purchase_history_price)
        tv_purchase_history_title.text = item.setmealName
        // How createTime is rendered depends entirely on TimeFormatUtil.formatTime.
        tv_purchase_history_time.text = TimeFormatUtil.formatTime(item.createTime)
        tv_purchase_history_hour.text = item.unit
        // toString is needed because the text is set from a non-string amount.
        tv_purchase_history_price.text = item.amount.toString()
    }

}
