package com.cyvalor.nhp.util

import android.app.Activity
import android.app.ProgressDialog

/**
 * One shared loading dialog. Dismissing when nothing is showing does nothing, so every response
 * may call it.
 */
object ProgressDialogCustom {

    private var pDialog: ProgressDialog? = null

    fun showProgressDialog(activity: Activity) {
        dismissProgressDialog()
        pDialog = ProgressDialog(activity)
        pDialog?.setCancelable(false)
        pDialog?.setMessage("Loading...")
        pDialog?.show()
    }

    fun dismissProgressDialog() {
        if (pDialog?.isShowing == true) {
            pDialog?.dismiss()
        }
        pDialog = null
    }
}
