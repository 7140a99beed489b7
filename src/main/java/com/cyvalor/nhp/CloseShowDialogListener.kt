/*
 * Singleton click handler that closes the shared MapActivity.myDialog2 dialog from any view.
 */
package com.cyvalor.nhp

import android.view.View

internal object CloseShowDialogListener : View.OnClickListener {
    override fun onClick(view: View?) {
        MapActivity.myDialog2.dismiss()
    }
}
