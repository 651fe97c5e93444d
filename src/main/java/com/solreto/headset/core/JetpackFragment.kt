/*
 * Base fragment that sends the host activity's back presses to an overridable onBackAction. It can
 * show a tip dialog whose confirm button also leads to onBackAction. The back callback is added in
 * onViewCreated against the view lifecycle, the cache map is cleared in onDestroyView, and the
 * dialog is dismissed in onDestroy. Permission results are passed on to PermissionManager together
 * with the host activity.
 */
package com.solreto.headset.core

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.device.PermissionManager
import app.dialog.MessageDialog
import com.solreto.headset.R

open class JetpackFragment : BaseFragment() {
    private var cache: HashMap<Any, Any>? = null
    private var tipDialog: MessageDialog? = null
    private var logTag = this::class.java.simpleName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activity回退事件监听
        registerBackCallback()
    }

    override fun getLayoutId(savedInstanceState: Bundle): Int {
        return 0
    }

    override fun loadData() {

    }

    open fun clearCache() {
        cache?.clear()
    }

    override fun onInvisible() {
    }

    override fun onVisible() {
    }

    override fun onFirstInvisible() {
    }

    fun registerBackCallback() {
        val backCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackAction()
                }
            }
        // The callback is enabled from creation, so while the view is alive every back press goes
        // to onBackAction instead of the default back handling; registering it with
        // viewLifecycleOwner removes it when the view is destroyed, so repeated onViewCreated
        // calls do not pile up callbacks.
        this@JetpackFragment.requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backCallback)
    }

    fun getTipDialog() = tipDialog

    /**
     * Empty by default, so back presses do nothing in a subclass that does not override this.
     */
    open fun onBackAction() {

    }

    fun getLogTag() = logTag

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    fun registerEventBus() {
        PermissionManager.getInstance().requestAudioPermission(this)
    }

    /**
     * 提示框
     */
    fun showTipDialog() {
        // Returns early when the fragment is detached, because requireActivity and getString would
        // throw, and when a dialog is already showing, so repeated calls never stack dialogs.
        if (!isAdded) return
        if (tipDialog?.isShowing == true) return
        tipDialog =
            MessageDialog(requireActivity())
        tipDialog?.run {
            titleView.text = getString(R.string.app_title)
            messageView.text = getString(R.string.app_title_1)
            confirmButton.text = getString(R.string.confirm)
            // Not cancelable, so the user can leave it only through the confirm button, which
            // dismisses it and then runs onBackAction.
            setCancelable(false)
            confirmButton.setOnClickListener {
                getTipDialog()?.dismiss()
                onBackAction()
            }
            show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        tipDialog?.dismiss()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.getInstance()
            .onRequestPermissionsResult(requestCode, permissions, grantResults, requireActivity())
    }
}
