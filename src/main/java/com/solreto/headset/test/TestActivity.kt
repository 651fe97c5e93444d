/*
 * Shows a vertical list in offlineRecyclerView through a private adapter that inflates
 * item_offline_recharge for each row. The adapter keeps a list of strings only to count rows.
 * Binding leaves each inflated view as it is, so every row looks the same whatever its string.
 */
package com.solreto.headset.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solreto.headset.R
import com.solreto.headset.common.WrapContentLinearLayoutManager

class TestActivity : AppCompatActivity() {

    private lateinit var offlineRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        offlineRecyclerView = findViewById(R.id.offlineRecyclerView)

        offlineRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )

        val adapter = OfflineRechargeAdapter()
        offlineRecyclerView.adapter = adapter
        // setItems replaces the list and calls notifyDataSetChanged, so these five strings make
        // getItemCount return 5 and the list shows five rows.
        adapter.setItems(mutableListOf("1", "2", "3", "4", "5"))
    }


    private class OfflineRechargeAdapter :
        RecyclerView.Adapter<OfflineRechargeAdapter.OfflineRechargeViewHolder>() {

        /**
         * Null until setItems is called; getItemCount treats null as an empty list and returns 0.
         */
        private var items: List<String>? = null

        inner class OfflineRechargeViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): OfflineRechargeViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_offline_recharge,
                    parent,
                    false
                )

            return OfflineRechargeViewHolder(view)
        }

        /**
         * Writes nothing into the view, so the string at this position is never displayed.
         */
        override fun onBindViewHolder(holder: OfflineRechargeViewHolder, position: Int) {
        }

        fun setItems(items: List<String>?) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }
    }

}
