/*
 * Shows a bottom sheet that lists sales per waiter, parsed from a JSON argument. onCreate decodes
 * the "data" argument into waiters with Gson, and onCreateDialog inflates the layout, binds it and
 * attaches the adapter to that list. A state callback gives either the app bar or the profile
 * header the theme's action bar height and sets the other to zero. onStart moves the sheet to
 * collapsed.
 */
package com.belreto.en.qbits.emenu.report.ui

import app.place.SalesWaiterAdapter
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.belreto.en.qbits.emenu.report.model.SalesWaiter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.karumi.dexter.R
import ui.reports.databinding.SalesListBaseBinding

class BottomSheetWaiter : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateDialog; each later use asserts non-null, so it is valid only after the
     * dialog exists.
     */
    var bi: SalesListBaseBinding? = null

    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var data = ""
    var waiters = arrayListOf<SalesWaiter>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val contentView = View.inflate(
            context,
            com.belreto.qbitsapp.todo.reportes.R.layout.layout_bottom_waiter,
            null
        )
        val userName =
            contentView.findViewById<TextView>(com.belreto.qbitsapp.todo.reportes.R.id.userName)
        val purseImage: AppCompatImageView =
            contentView.findViewById(com.belreto.qbitsapp.todo.reportes.R.id.purseImage)

        bi = DataBindingUtil.bind(contentView)

        dialog.setContentView(contentView)

        // Must follow setContentView, because the inflated view has no parent until it is placed
        // in the sheet container.
        bottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)
        bottomSheetBehavior!!.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO

        // The minimum height is half the device screen height in pixels, e.g. 1200 px on a 2400 px
        // tall screen.
        bi!!.bottomSheet.minimumHeight = (Resources.getSystem().displayMetrics.heightPixels / 2)

        bi!!.cancelButton.setOnClickListener {
            dismiss()
        }

        // Expanded shows the app bar and hides the header; collapsed reverses this; hidden
        // dismisses the fragment.
        bottomSheetBehavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The app bar replaces the profile header while the sheet is expanded
                if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                    showView(bi!!.appBar, actionBarSize)
                    hideAppBar(bi!!.profileLayout)
                }

                if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    hideAppBar(bi!!.appBar)
                    showView(bi!!.profileLayout, actionBarSize)
                }

                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss()
                }

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        bi!!.salesList.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        bi!!.salesList.layoutManager = layoutManager
        // waiters is already filled here because onCreate runs before onCreateDialog.
        bi!!.salesList.adapter = SalesWaiterAdapter(waiters)

        // The app bar starts at zero height until the first state change.
        hideAppBar(bi!!.appBar)

        return dialog
    }


    /**
     * Resolves the action bar size from the current theme in pixels, falling back to 0. It needs
     * an attached context.
     */
    private val actionBarSize: Int
        get() {
            val styledAttributes = context!!.theme.obtainStyledAttributes(
                intArrayOf(R.attr.actionBarSize)
            )
            val actionBarSize = styledAttributes.getDimension(0, 0f).toInt()
            styledAttributes.recycle()
            return actionBarSize
        }

    /**
     * Setting the height to 0 and reassigning the params forces a relayout that hides the view.
     */
    private fun hideAppBar(view: View) {
        val params = view.layoutParams
        params.height = 0
        view.layoutParams = params
    }

    private fun showView(view: View, size: Int) {
        val params = view.layoutParams
        params.height = size
        view.layoutParams = params
    }

    /**
     * The behavior is already set here because onCreateDialog runs before onStart.
     */
    override fun onStart() {
        super.onStart()
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Puts the JSON under the "data" key that onCreate reads back.
     */
    fun newInstance(data: String): BottomSheetWaiter {
        val bottomSheetFragment = BottomSheetWaiter()
        val bundle = Bundle()
        bundle.putString("data", data)
        bottomSheetFragment.arguments = bundle
        return bottomSheetFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if arguments or the "data" entry is missing.
        data = arguments!!.getString("data")!!
        // The type token keeps the list's element type for Gson despite erasure.
        val type = WaiterListType().type
        waiters = Gson().fromJson(data, type)
    }


}
