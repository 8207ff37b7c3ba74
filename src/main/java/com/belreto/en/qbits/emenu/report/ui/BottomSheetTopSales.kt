/*
 * Shows a bottom sheet that lists top-selling items and draws them as a bar chart, using a JSON
 * list passed in as a fragment argument. onCreate parses the "data" argument into listTop with
 * Gson. onCreateDialog then inflates and binds the layout, attaches the list adapter and calls
 * graphic, which builds the bars and the x-axis labels from the same list. A sheet-state callback
 * sets the app bar and profile header heights to either zero or the theme's action bar size.
 * onStart puts the sheet in the collapsed state.
 */
package com.belreto.en.qbits.emenu.report.ui

import app.place.TopSalesAdapter
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.belreto.en.qbits.emenu.report.model.TopSalesEntity
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.karumi.dexter.R
import ui.reports.databinding.TopSalesChartBaseBinding
import java.text.DecimalFormat

class BottomSheetTopSales : BottomSheetDialogFragment() {

    /**
     * Set in onCreateDialog and dereferenced with !! everywhere, so any code that uses it must run
     * after the dialog is created.
     */
    var bi: TopSalesChartBaseBinding? = null

    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var data = ""
    /**
     * Replaced in onCreate by the parsed list; the adapter and the chart both read it in
     * onCreateDialog, which the fragment lifecycle runs later.
     */
    var listTop = arrayListOf<TopSalesEntity>()
    var decimales = DecimalFormat("0")

    /**
     * Filled by generateBarData in the same order as the bar x positions, so labels[i] names the
     * bar at x = i.
     */
    val labels = ArrayList<String>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Inflated without a parent because dialog.setContentView attaches it below.
        val contentView = View.inflate(
            context,
            com.belreto.qbitsapp.todo.reportes.R.layout.layout_bottom_top_sales,
            null
        )
        val userName =
            contentView.findViewById<TextView>(com.belreto.qbitsapp.todo.reportes.R.id.userName)
        val purseImage: AppCompatImageView =
            contentView.findViewById(com.belreto.qbitsapp.todo.reportes.R.id.purseImage)

        bi = DataBindingUtil.bind(contentView)

        dialog.setContentView(contentView)

        // The parent exists only after setContentView has placed the view in the sheet container;
        // before that it is null and this cast fails.
        bottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)
        bottomSheetBehavior!!.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO

        // Makes the sheet at least half the device screen tall, e.g. 960 px on a 1920 px screen.
        bi!!.bottomSheet.minimumHeight = (Resources.getSystem().displayMetrics.heightPixels / 2)

        bi!!.cancelButton.setOnClickListener {
            dismiss()
        }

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

                // Swiping the sheet away dismisses the fragment as well, not just the sheet.
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss()
                }

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        bi!!.salesList.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        bi!!.salesList.layoutManager = layoutManager
        bi!!.salesList.adapter = TopSalesAdapter(listTop)

        // Must come after onCreate has filled listTop, or the chart gets no bars.
        graphic(bi!!.barChart)

        // Starts with the app bar at zero height before any state change arrives.
        hideAppBar(bi!!.appBar)

        return dialog
    }


    /**
     * Each item becomes one bar at x = its index, with qty as the height: items with qty 5, 3, 1
     * give bars at x 0, 1, 2. A null qty or name throws.
     */
    private fun generateBarData(): BarData {
        val entries1 = mutableListOf<BarEntry>()

        var x = 0f
        listTop.forEach { model ->
            entries1.add(BarEntry(x, model.qty!!.toFloat()))
            labels.add(model.name!!)
            x += 1
        }

        // Five templates are concatenated; the data set reuses colours by cycling through the list
        // when there are more bars than colours.
        val colorsList = mutableListOf<Int>()
        ColorTemplate.VORDIPLOM_COLORS.forEach { colorsList.add(it) }
        ColorTemplate.JOYFUL_COLORS.forEach { colorsList.add(it) }
        ColorTemplate.COLORFUL_COLORS.forEach { colorsList.add(it) }
        ColorTemplate.LIBERTY_COLORS.forEach { colorsList.add(it) }
        ColorTemplate.PASTEL_COLORS.forEach { colorsList.add(it) }

        // The label is empty because graphic disables the legend.
        val set1 = BarDataSet(entries1, "")
        set1.setValueTextColor(Color.rgb(60, 220, 78))
        set1.setValueTextSize(10f)
        set1.setColors(colorsList)

        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)

        return BarData(*dataSets.toTypedArray())
    }


    /**
     * Reads the theme's action bar height in pixels, or 0 if the attribute is missing. It needs an
     * attached context, and the TypedArray is recycled before returning.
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
     * Collapses any view to zero height; reassigning layoutParams makes the new height take
     * effect.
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
     * Runs after onCreateDialog, so the behavior is already set.
     */
    override fun onStart() {
        super.onStart()
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun graphic(chart: BarChart) {
        chart.description.isEnabled = false
        chart.setPinchZoom(true)
        chart.setDrawBarShadow(false)
        chart.setDrawGridBackground(false)
        // Data must be set here so generateBarData fills labels before the formatter below
        // captures the list.
        chart.data = generateBarData()

        val mLegend = chart.legend
        mLegend.isEnabled = false

        val xAxis = chart.xAxis

        xAxis.position = XAxis.XAxisPosition.BOTTOM

        // Vertical labels leave room for long item names under narrow bars.
        xAxis.setLabelRotationAngle(90f)
        xAxis.valueFormatter = IndexAxisValueFormatter(labels)
        xAxis.setDrawLabels(true)

        // The bars grow upward over 5000 ms.
        chart.animateY(5000)

        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false
    }

    /**
     * Stores the JSON under "data", the key onCreate reads. Because this is an instance method,
     * the caller needs an existing instance to create a new one.
     */
    fun newInstance(data: String): BottomSheetTopSales {
        val bottomSheetFragment = BottomSheetTopSales()
        val bundle = Bundle()
        bundle.putString("data", data)
        bottomSheetFragment.arguments = bundle
        return bottomSheetFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments or without the "data" key.
        data = arguments!!.getString("data")!!
        // The TypeToken subclass keeps the generic element type, which a plain class literal would
        // lose.
        val type = TopSalesListType().type
        listTop = Gson().fromJson(data, type)
    }


}
