/*
 * Shows cancellations as a bottom sheet. The JSON string from newInstance is parsed loosely in
 * onCreate. onCreateDialog turns each entry into a CancellationItem before filling the
 * RecyclerView. The sheet's expand, collapse and hide handling and the forced collapse in onStart
 * follow the same order of calls as the dialog's setup. onCreate must run first, because
 * onCreateDialog reads cancellations.
 */
package com.belreto.en.qbits.emenu.report.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources.getSystem
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.place.CancellationAdapter

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.karumi.dexter.R

import ui.reports.databinding.BottomCancellationsBinding

import cancellation.CancellationItem

import java.text.DecimalFormat

class BottomSheetCancellations : BottomSheetDialogFragment() {
    /**
     * The pattern "0" rounds to a whole number with DecimalFormat's default half-even rounding:
     * 2.5 gives "2", 3.5 gives "4".
     */
    var decimales = DecimalFormat("0")
    var data = ""
    /**
     * Holds the untyped Gson result, a LinkedTreeMap when the JSON is an object.
     */
    var cancellations:Any? = null
    var bi: BottomCancellationsBinding? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? =null

    /**
     * Returns the theme's actionBarSize in pixels, 0 if unset, and recycles the attributes
     * afterwards.
     */
    private fun getActionBarSize(): Int {
        val styledAttributes = context!!.theme.obtainStyledAttributes(
            intArrayOf(R.attr.actionBarSize)
        )
        return styledAttributes.getDimension(0, 0f).toInt().also { styledAttributes.recycle() }
    }

    /**
     * Creates a new fragment with the JSON in its "data" argument; onCreate throws if that
     * argument is absent.
     */
    fun newInstance(array:String)
            : BottomSheetCancellations {
        val fragment =
            BottomSheetCancellations()
        val bundle = Bundle()
        bundle.putString("data", array)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        data = arguments!!.getString("data")!!
        // Parsing to Any yields nested LinkedTreeMaps, with every JSON number read as a Double.
        cancellations = Gson().fromJson(data,Any::class.java)
    }
    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view: View = View.inflate(context, com.belreto.qbitsapp.todo.reportes.R.layout.layout_bottom_cancellations, null)
        val userName = view.findViewById<TextView>(com.belreto.qbitsapp.todo.reportes.R.id.userName)
        val userImage = view.findViewById<AppCompatImageView>(com.belreto.qbitsapp.todo.reportes.R.id.purseImage)
        bi = DataBindingUtil.bind(view)
        dialog.setContentView(view)
        // The parent is the sheet container that setContentView created, so this must follow that
        // call.
        val parent = view.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior!!.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        // Half the display height, e.g. 800 px on a 1600 px screen.
        bi!!.extraSpace.minimumHeight = getSystem().displayMetrics.heightPixels / 2


        bi!!.cancelButton.setOnClickListener {
            dismiss()
        }

        bottomSheetBehavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            // Expanding gives the app bar the action bar height and hides the profile header,
            // collapsing reverses that, and hiding dismisses.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                    showView(bi!!.appBarLayout, getActionBarSize())
                    hideAppBar(bi!!.profileLayout)
                }
                if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    hideAppBar(bi!!.appBarLayout)
                    showView(bi!!.profileLayout, getActionBarSize())
                }
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss()
                }
            }

        })

        // LinkedTreeMap keeps insertion order, so the list follows the order of the JSON entries.
        val cancellationsList = ArrayList<CancellationItem>()
        // The top-level JSON must be an object; its keys are ignored and only its values are read.
        val list : LinkedTreeMap<String,Any> = cancellations as LinkedTreeMap<String, Any>
        list.forEach {entry ->
            val fields = (entry.value as LinkedTreeMap<*, *>)
            val can = CancellationItem()
            fields.forEach { field ->
              val key = field.key?:return@forEach
                // Only these four keys are read; others are ignored and missing ones keep
                // CancellationItem's own values. qty arrives as the Double 3.0, whose string "3.0"
                // parses back to 3.0, formats to "3" and becomes the Int 3.
                when(key){
                    "cancellationNameDtl"->{can.name = field.value.toString()}
                    "qty"->{can.qty = decimales.format(field.value.toString().toDouble()).toInt()}
                    "percent"-> {can.percent = field.value.toString().toDouble()}
                    "total"->{can.total = field.value.toString().toDouble()}
                }
            }
            cancellationsList.add(can)
        }
        // Fixed size lets the RecyclerView skip re-measuring itself when items change.
        bi!!.rvCancellations.setHasFixedSize(true)
        val linearProductsLayoutManager = LinearLayoutManager(context)
        bi!!.rvCancellations.layoutManager = linearProductsLayoutManager
        bi!!.rvCancellations.adapter = CancellationAdapter(cancellationsList)
        // Starts hidden to match the collapsed state that onStart sets.
        hideAppBar(bi!!.appBarLayout)

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // bottomSheetBehavior is set in onCreateDialog, which runs before onStart.
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED

    }

    /**
     * A height of 0 collapses the view; reassigning layoutParams requests a new layout.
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

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
