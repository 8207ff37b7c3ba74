/*
 * Shows counts and money totals for open and closed tables in a bottom sheet whose header switches
 * between a profile block and an app bar. newInstance stores four values as arguments, and
 * onCreate copies them into fields. onCreateDialog binds the layout, hooks the state callback and
 * writes the values into text views. binding and bottomSheetBehavior are set only in
 * onCreateDialog and read with !! afterwards, so the dialog must be built first.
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
import com.belreto.qbitsapp.todo.reportes.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.reports.databinding.TableSummaryBaseBinding
import java.text.DecimalFormat

class BottomSheetStatusTable : BottomSheetDialogFragment() {

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    var binding: TableSummaryBaseBinding? = null
        /**
         * Readable from outside but assigned only when onCreateDialog binds the layout; null
         * before that.
         */
        private set

    /**
     * These four fields are copied from arguments in onCreate and stay at 0 or 0.0 when a key is
     * missing.
     */
    private var openCount = 0
    private var closeCount = 0
    private var totalOpen = 0.0
    private var totalClosed = 0.0

    /**
     * Always two decimals with no grouping, using the default locale's separator: 1234.5 gives
     * "1234.50" where that separator is a dot.
     */
    private val decimalFormat = DecimalFormat("0.00")

    /**
     * Resolves the theme's actionBarSize attribute to pixels, truncated to Int, with 0 if unset;
     * the typed array is recycled after reading.
     */
    private val actionBarSize: Int
        get() {
            val styledAttributes = context!!.theme.obtainStyledAttributes(intArrayOf(com.karumi.dexter.R.attr.actionBarSize))
            return styledAttributes.getDimension(0, 0F).toInt().also { styledAttributes.recycle() }
        }

    /**
     * Reassigning layoutParams after changing height makes the view request a relayout at zero
     * height.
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

    fun newInstance(open: Int, close: Int, totalOpen: Double, totalClosed: Double): BottomSheetStatusTable {
        val f = BottomSheetStatusTable()
        // Supply the table counts and totals as arguments.
        val args = Bundle()
        args.putInt("open", open)
        args.putInt("close", close)
        args.putDouble("totalOpen", totalOpen)
        args.putDouble("totalClosed", totalClosed)
        f.arguments = args
        return f
    }

    @SuppressLint("Recycle")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the !! on arguments can throw here; a single missing key falls back to its default
        // instead.
        openCount = arguments!!.getInt("open", 0)
        closeCount = arguments!!.getInt("close", 0)
        totalOpen = arguments!!.getDouble("totalOpen", 0.0)
        totalClosed = arguments!!.getDouble("totalClosed", 0.0)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val dV = View.inflate(context, R.layout.layout_bottom_status_table, null)
        val userName = dV.findViewById<TextView>(R.id.userName)
        val purseImage: AppCompatImageView = dV.findViewById(R.id.purseImage)
        binding = DataBindingUtil.bind(dV)
        dialog.setContentView(dV)

        // The behavior sits on the container that setContentView put dV in, so it must be looked
        // up after that call.
        bottomSheetBehavior = BottomSheetBehavior.from(dV.parent as View)
        bottomSheetBehavior!!.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO

        // Minimum height is half the full display height, e.g. 1080 px on a 2160 px screen,
        // leaving room to expand past the peek.
        binding!!.extraSpace.minimumHeight = Resources.getSystem().displayMetrics.heightPixels / 2

        binding!!.cancelButton.setOnClickListener { dismiss() }

        // Swap the app bar and the profile header as the sheet expands or collapses.
        bottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                    showView(binding!!.appBarLayout, actionBarSize)
                    hideAppBar(binding!!.profileLayout)
                }

                if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    hideAppBar(binding!!.appBarLayout)
                    showView(binding!!.profileLayout, actionBarSize)
                }

                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        binding!!.tableOpen.text = openCount.toString()
        binding!!.tableClose.text = closeCount.toString()
        // The "$ " prefix is fixed text, so a totalOpen of 12.5 shows as "$ 12.50".
        binding!!.tableOpenTotal.text = "$ ${decimalFormat.format(totalOpen)}"
        binding!!.tableCloseTotal.text = "$ ${decimalFormat.format(totalClosed)}"

        // The app bar starts hidden to match the collapsed layout that onStart then requests.
        hideAppBar(binding!!.appBarLayout)

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Collapsed is the callback branch that shows the profile header and hides the app bar.
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
