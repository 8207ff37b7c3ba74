/*
 * Shows a list of payment details in a bottom sheet whose header switches between a profile block
 * and an app bar. newInstance packs a JSON string into the arguments, and onCreate parses it into
 * payments. onCreateDialog then binds the layout, hooks the state callback and hands payments to a
 * PayAdapter. bi and bottomSheetBehavior are set only in onCreateDialog, and the callback and
 * onStart read them with !!, so both rely on the dialog being built first.
 */
package com.belreto.en.qbits.emenu.report.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.place.PayAdapter
import com.belreto.en.qbits.emenu.report.model.PayEntity
import com.belreto.qbitsapp.todo.reportes.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ui.reports.databinding.PaymentListBaseBinding

class BottomSheetSalesPayment : BottomSheetDialogFragment() {

    var bi: PaymentListBaseBinding? = null

    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var data = ""
    /**
     * Filled from data in onCreate and passed to the adapter, so parsing has to finish before
     * onCreateDialog runs.
     */
    var payments: ArrayList<PayEntity.PaymentDetail> = ArrayList()

    /**
     * Resolves the theme's actionBarSize attribute to pixels, truncated to Int, and gives 0 when
     * the attribute is unset; the typed array is recycled after the one read.
     */
    private val actionBarSize: Int
        get() {
            val styledAttributes = context!!.theme.obtainStyledAttributes(intArrayOf(com.karumi.dexter.R.attr.actionBarSize))
            return styledAttributes.getDimension(0, 0F).toInt().also { styledAttributes.recycle() }
        }

    /**
     * Setting height alone does not relayout the view; assigning layoutParams back makes it
     * request a new layout with zero height.
     */
    private fun hideAppBar(viewHide: View) {
        viewHide.layoutParams.height = 0
        viewHide.layoutParams.let {
            viewHide.layoutParams = it
        }
    }

    private fun showView(view: View, size: Int) {
        view.layoutParams.height = size
        view.layoutParams.let {
            view.layoutParams = it
        }
    }

    /**
     * The key must match the one onCreate reads back.
     */
    fun newInstance(data: String): BottomSheetSalesPayment {
        val f = BottomSheetSalesPayment()
        // Supply the data as an argument.
        val args = Bundle()
        args.putString("data", data)
        f.arguments = args
        return f
    }

    @SuppressLint("Recycle")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! calls throw if the fragment has no arguments or no "data" key, so instances have
        // to come from newInstance.
        data = arguments!!.getString("data")!!
        // The TypeToken keeps the element type that erasure would drop, so Gson builds PaymentDetail
        // objects from the JSON array.
        val listType = object : TypeToken<List<PayEntity.PaymentDetail>>() { }.type
        payments = Gson().fromJson<ArrayList<PayEntity.PaymentDetail>>(data, listType)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val dV = View.inflate(context, R.layout.layout_bottom_sales_payment, null)
        val userName = dV.findViewById<TextView>(R.id.userName)
        val purseImage: AppCompatImageView = dV.findViewById(R.id.purseImage)
        bi = DataBindingUtil.bind(dV)
        dialog.setContentView(dV)

        // The behavior lives on the container that setContentView placed dV in, so this lookup
        // only works after that call.
        bottomSheetBehavior = BottomSheetBehavior.from(dV.parent as View)
        bottomSheetBehavior!!.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO

        // Sets a floor of half the full display height, e.g. 960 px on a 1920 px screen, which
        // gives the sheet room to expand past its peek.
        bi!!.extraSpace.minimumHeight = Resources.getSystem().displayMetrics.heightPixels / 2

        bi!!.cancelButton.setOnClickListener { dismiss() }

        // Swap the app bar and the profile header as the sheet expands or collapses.
        bottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                    showView(bi!!.appBarLayout, actionBarSize)
                    hideAppBar(bi!!.profileLayout)
                }

                if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    hideAppBar(bi!!.appBarLayout)
                    showView(bi!!.profileLayout, actionBarSize)
                }

                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        bi!!.rvFpago.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        bi!!.rvFpago.layoutManager = layoutManager
        val payAdapter = PayAdapter(payments)
        bi!!.rvFpago.adapter = payAdapter

        // Starts with the app bar at zero height, matching the collapsed layout before any state
        // change arrives.
        hideAppBar(bi!!.appBarLayout)

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Puts the sheet in the collapsed state, the callback branch that shows the profile header
        // and hides the app bar.
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
