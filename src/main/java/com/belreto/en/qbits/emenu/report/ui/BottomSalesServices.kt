/*
 * Shows a list of sales services as a bottom sheet. newInstance stores a JSON string under "data",
 * onCreate turns it into services, and onCreateDialog builds the view, feeds services to the
 * RecyclerView and wires the expand and collapse handling. onCreate runs before onCreateDialog, so
 * the list is parsed before the adapter reads it. onStart needs bottomSheetBehavior, which
 * onCreateDialog sets. Expanding shows the app bar and hides the profile header, collapsing swaps
 * them back, and hiding the sheet dismisses it.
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

import app.place.SalesServicesAdapter

import com.belreto.en.qbits.emenu.report.model.SalesServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.karumi.dexter.R

import ui.reports.databinding.ServicesListBaseBinding

class BottomSalesServices:BottomSheetDialogFragment(){
    /**
     * Bound in onCreateDialog; every later use forces it with !!, so it must not be read before
     * the dialog exists.
     */
    var bi:ServicesListBaseBinding? = null
    /**
     * Replaced wholesale in onCreate with the parsed list.
     */
    var services:ArrayList<SalesServices> =    ArrayList()
    var data = ""
    /**
     * Taken from the sheet container in onCreateDialog and read again in onStart.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? =null

    /**
     * Returns the theme's actionBarSize in whole pixels, or 0 if the attribute is unset, and
     * recycles the TypedArray after reading; needs an attached context.
     */
    private fun getActionBarSize(): Int {
        val styledAttributes = context!!.theme.obtainStyledAttributes(
            intArrayOf(R.attr.actionBarSize)
        )
        return styledAttributes.getDimension(0, 0f).toInt().also { styledAttributes.recycle() }
    }

    /**
     * Builds a separate fragment whose "data" argument must be a JSON array of SalesServices
     * objects; onCreate fails without it.
     */
    fun newInstance(array:String)
            : BottomSalesServices {
        val fragment =
            BottomSalesServices()
        val bundle = Bundle()
        bundle.putString("data", array)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both !! throw if the fragment was created without arguments or without the "data" key.
        data = arguments!!.getString("data")!!
        val servicesList = ServicesListType().type
        // The TypeToken keeps the element type, so Gson builds SalesServices objects instead of
        // generic maps.
        services = Gson().fromJson<ArrayList<SalesServices>>(data, servicesList)
    }
    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view: View = View.inflate(context, com.belreto.qbitsapp.todo.reportes.R.layout.layout_bottom_services, null)
        val userName = view.findViewById<TextView>(com.belreto.qbitsapp.todo.reportes.R.id.userName)
        val userImage = view.findViewById<AppCompatImageView>(com.belreto.qbitsapp.todo.reportes.R.id.purseImage)
        bi = DataBindingUtil.bind(view)
        dialog.setContentView(view)
        // setContentView places the view inside the sheet container, so the parent exists only
        // after that call and is what BottomSheetBehavior.from expects.
        val parent = view.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior!!.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        // Half the screen height, e.g. 960 px on a 1920 px display.
        bi!!.extraSpace.minimumHeight = getSystem().displayMetrics.heightPixels / 2

        bi!!.cancelButton.setOnClickListener { dismiss() }
        bottomSheetBehavior!!.addBottomSheetCallback(object:BottomSheetBehavior.BottomSheetCallback(){
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            // Only expanded, collapsed and hidden react; the two header views are resized to swap
            // which one takes the action bar height.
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

        bi!!.rvServices.setHasFixedSize(true)
        val linearProductsLayoutManager = LinearLayoutManager(context)
        bi!!.rvServices.layoutManager = linearProductsLayoutManager
        bi!!.rvServices.adapter = SalesServicesAdapter(services)
        // Starts with the app bar at zero height to match the collapsed state that onStart
        // applies.
        hideAppBar(bi!!.appBarLayout)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Forces the collapsed state on every start, so a restart does not keep an expanded sheet.
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED

    }

    /**
     * Sets the height to 0; assigning layoutParams back triggers a new layout pass.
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

    /**
     * Gson creates an ArrayList for a List type, which matches the ArrayList that services holds.
     */
    private class ServicesListType : TypeToken<List<SalesServices>>()
}
