/*
 * Consumes every touch on the view it is set on, blocking swiping.
 */
package com.belreto.en.qbits.emenu.login

import android.view.MotionEvent
import android.view.View

object TouchBlocker: View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

}
