/*
 * Dialog button listener that reports a cancel choice: each click calls the stored ResultCallback
 * with false and an empty reason, and does nothing when no callback was given.
 */
package com.zalretro.enterprise.com.pushmanager.utils

import android.content.DialogInterface

class CancelListener : DialogInterface.OnClickListener {

    private var callback: Utilities.ResultCallback? = null

    internal constructor(callback: Utilities.ResultCallback?) {
        this.callback = callback
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (callback != null)
            callback!!.onResult(false, "")
    }
}
