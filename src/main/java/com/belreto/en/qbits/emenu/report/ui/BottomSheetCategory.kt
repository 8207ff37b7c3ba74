/*
 * Shows a list of sales categories in a bottom sheet, built from a JSON string passed in as a
 * fragment argument. newInstance stores the JSON in the arguments, onCreate parses it into
 * categories, and onCreateDialog inflates and binds the layout and feeds categories to the
 * RecyclerView adapter. A sheet callback swaps the heights of the app bar and the profile layout
 * as the sheet expands or collapses, and dismisses the fragment when the sheet is hidden. The bi
 * and bottomSheetBehavior fields are set in onCreateDialog, and the callback and onStart rely on
 * them being set by then.
 */
package com.belreto.en.qbits.emenu.report.ui

import app.place.SalesCategoryAdapter
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.belreto.en.qbits.emenu.report.model.SalesCategory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.karumi.dexter.R
import ui.reports.databinding.CategoryListBaseBinding

class BottomSheetCategory : BottomSheetDialogFragment() {
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var bi: CategoryListBaseBinding? = null
    var data: String = ""
    var categories: ArrayList<SalesCategory> = ArrayList()

    /**
     * Reads the theme's actionBarSize attribute in pixels on every access, giving 0 if the
     * attribute is unset. It recycles the TypedArray after reading and needs the fragment to be
     * attached to a context.
     */
    private val actionBarSize: Int
        get() {
            val ta = context!!.theme.obtainStyledAttributes(
                intArrayOf(R.attr.actionBarSize)
            )
            return ta.getDimension(0, 0f).toInt().also { ta.recycle() }
        }

    /**
     * Hides any view by setting its layout height to 0. Reassigning layoutParams makes the change
     * take effect on the next layout pass.
     */
    private fun hideAppBar(view: View) {
        val p = view.layoutParams
        p.height = 0
        view.layoutParams = p
    }

    private fun showView(view: View, size: Int) {
        val params = view.layoutParams
        params.height = size
        view.layoutParams = params

    }


    /**
     * Returns a new fragment rather than configuring this one, with the JSON stored under the
     * "data" key that onCreate reads.
     */
    fun newInstance(data: String): BottomSheetCategory {
        val f = BottomSheetCategory()
        val b = Bundle()
        b.putString("data", data)
        f.arguments = b
        return f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if there are no arguments or no "data" string, so the fragment must be built
        // through newInstance.
        data = arguments!!.getString("data")!!
        val t = CategoryListType().type
        categories = Gson().fromJson(data, t)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val contentView =
            View.inflate(
                context,
                com.belreto.qbitsapp.todo.reportes.R.layout.layout_bottom_category,
                null
            )
        val usernamePinTextView =
            contentView.findViewById<TextView>(com.belreto.qbitsapp.todo.reportes.R.id.userName)
        val profileImage =
            contentView.findViewById<AppCompatImageView>(com.belreto.qbitsapp.todo.reportes.R.id.purseImage)
        bi = DataBindingUtil.bind<CategoryListBaseBinding>(contentView)
        dialog.setContentView(contentView)
        bottomSheetBehavior =
            BottomSheetBehavior.from(contentView.parent as View)
        bottomSheetBehavior!!.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        // Keeps extra space of half the physical screen height, for example 960 px on a 1920 px
        // screen.
        bi!!.extraSpace.minimumHeight = Resources.getSystem().displayMetrics.heightPixels / 2
        bi!!.cancelButton.setOnClickListener { dismiss() }

        bottomSheetBehavior!!.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // Expanded shows the app bar at action bar height and collapses the profile layout,
            // and collapsed does the reverse. With 56dp at 3x density, the visible bar is 168 px.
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

        bi!!.rvCategory.setHasFixedSize(true)
        val homeLayoutManager = LinearLayoutManager(
            context
        )
        bi!!.rvCategory.layoutManager = homeLayoutManager
        bi!!.rvCategory.adapter = SalesCategoryAdapter(
            categories
        )
        // The app bar starts hidden to match the collapsed state that onStart sets.
        hideAppBar(bi!!.appBarLayout)

        return dialog
    }


    override fun onStart() {
        super.onStart()
        // This runs after onCreateDialog, so bottomSheetBehavior is already set here.
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
