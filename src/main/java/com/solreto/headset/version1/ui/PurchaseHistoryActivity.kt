/*
 * Shows a paged purchase-history list with pull-to-refresh and scroll-triggered loading of further
 * pages. A refresh resets pageNum to 1 and both refresh and load-more send a request of 10 items
 * through CommonViewModel. A single observer on purchaseHistory receives every page: it stops the
 * spinners, advances pageNum, replaces or extends purchaseHistoryItems, and toggles the empty
 * view. The adapter shares purchaseHistoryItems with the activity, so changes to that list show up
 * after notifyDataSetChanged.
 */
package com.solreto.headset.version1.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.device.DeviceInfo
import app.common.core.widget.CustomLoadMoreView
import com.solreto.headset.AskApplication
import com.solreto.headset.R
import com.solreto.headset.common.WrapContentLinearLayoutManager
import com.solreto.headset.core.BaseActivity
import com.solreto.headset.databinding.AcPurchaseHistoryBinding
import com.solreto.headset.version1.ui.adapter.PurchaseHistoryAdapter
import com.solreto.headset.version1.viewmodel.CommonViewModel
import com.solreto.headset.wastrans.bean.PurchaseHistoryMode

class PurchaseHistoryActivity : BaseActivity(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    lateinit var binding: AcPurchaseHistoryBinding



    private lateinit var purchaseHistoryAdapter: PurchaseHistoryAdapter
    /**
     * Backing list handed to the adapter in initData; the observer mutates it in place rather than
     * giving the adapter a new list.
     */
    private val purchaseHistoryItems =
        ArrayList<PurchaseHistoryMode.PurchaseHistoryDTO>()


    override fun getLayoutRes(bundle: Bundle?): Int {
        binding = DataBindingUtil.setContentView(this, R.layout.ac_purchase_history)
        binding.clickListener = this
        return 0
    }


    /**
     * Next page to request; set to 1 by a refresh and incremented only when the server reports a
     * following page.
     */
    var pageNum = 1

    override fun initViews() {
        // The observer dereferences purchaseHistoryAdapter, which is assigned in initData, so the
        // adapter must exist before any result is delivered.
        viewModel.purchaseHistory.observe(this) {
            binding.layRefresh.isRefreshing = false
            purchaseHistoryAdapter.loadMoreModule.loadMoreComplete()
            it?.let { purchaseHistory ->
                onHistoryReceived(purchaseHistory)

                // Example: a refresh asks for page 1 and the reply has nextPage 1, so pageNum
                // becomes 2 and the next load-more asks for page 2. Any other nextPage value ends
                // loading.
                if (purchaseHistory.nextPage == 1) {
                    pageNum++
                } else {
                    // no further pages to load
                    purchaseHistoryAdapter.loadMoreModule.loadMoreEnd()
                }

                // A first-page reply replaces the list, so a refresh does not append duplicates of
                // earlier pages.
                if (purchaseHistory.pageNum == 1) {
                    purchaseHistoryItems.clear()
                }
                purchaseHistoryItems.addAll(purchaseHistory.filelist)
                purchaseHistoryAdapter.notifyDataSetChanged()
                // Visibility depends only on the size of the page just received.
                if (purchaseHistory.filelist.size > 0) {
                    binding.emptyView.visibility = View.GONE
                } else {
                    binding.emptyView.visibility = View.VISIBLE
                }
            }
        }
        onRefresh()


    }

    fun onHistoryReceived(purchaseHistory: PurchaseHistoryMode?) {

    }

    override fun initData() {

        purchaseHistoryAdapter = PurchaseHistoryAdapter(purchaseHistoryItems)
        purchaseHistoryAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        setupRecyclerView(purchaseHistoryAdapter)
        purchaseHistoryAdapter.loadMoreModule.isAutoLoadMore = true
        purchaseHistoryAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        // Load-more keeps the current pageNum, which the observer has already advanced.
        purchaseHistoryAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchPage(false)
        }
    }


    private val viewModel: CommonViewModel by viewModels {
        CommonViewModel.CommonViewModelFactory(AskApplication.translateRepository)
    }


    fun setupRecyclerView(_adapter: RecyclerView.Adapter<*>) {
        binding.layRefresh.setColorSchemeResources(
            R.color.color_1269FF,
            R.color.theme_color,
            R.color.color_27D760,
            R.color.color_FFD41F,
        )
        binding.recyclerView.layoutManager =
            WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = _adapter

        binding.layRefresh.setOnRefreshListener(this)
        // The spinner stays on until the observer sets isRefreshing back to false.
        binding.layRefresh.isRefreshing = true
    }


    private fun fetchPage(isRefresh: Boolean) {
        if (isRefresh) {
            pageNum = 1
            viewModel.loadPurchaseHistory(
                serialNum = "",
                deviceSerial = DeviceInfo.getAndroidId(),
                pageNum = pageNum,
                pageSize = 10
            )
        } else {
            viewModel.loadPurchaseHistory(
                serialNum = "",
                deviceSerial = DeviceInfo.getAndroidId(),
                pageNum = pageNum,
                pageSize = 10
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }

        }
    }

    /**
     * Also called directly at the end of initViews to load the first page.
     */
    override fun onRefresh() {
        fetchPage(true)
    }

}
