/*
 * Shows a bottom-sheet dialog of sales charts built from a JSON string passed in the fragment's
 * "data" argument. newInstance stores that string, onCreate parses it into a GraphicEntity, and
 * onCreateDialog inflates and binds the layout, wires the sheet callback and fills four line
 * charts and one pie chart from the parsed entity. onStart then collapses the sheet. As the sheet
 * moves between expanded and collapsed, the callback swaps the heights of the app bar and the
 * profile header, and it dismisses the fragment when the sheet is hidden. The fields binding,
 * bottomSheetBehavior and graphicEntity are filled in that lifecycle order and later read with !!,
 * so they must not be used before onCreate and onCreateDialog have run.
 */
package com.belreto.en.qbits.emenu.report.ui

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.belreto.en.qbits.emenu.report.model.GraphicEntity
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.karumi.dexter.R

import com.github.mikephil.charting.formatter.PercentFormatter

import ui.reports.databinding.IncomeChartsBaseBinding

import java.util.ArrayList

class BottomSheetGraphic : BottomSheetDialogFragment() {

    /**
     * Holds the raw JSON exactly as read from the arguments, which onCreate then parses into
     * graphicEntity.
     */
    private var dataJson: String = ""
    /**
     * Set in onCreateDialog and read in onStart, so it stays null until the dialog has been built.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Bound to the inflated sheet view in onCreateDialog; the state callback, every chart method
     * and the Snackbar all read it with !!.
     */
    private var binding: IncomeChartsBaseBinding? = null
    private var graphicEntity: GraphicEntity? = null

    /**
     * The relative-size span covers all 13 characters of the text, making the pie's centre title
     * 1.7 times the chart's base text size.
     */
    private fun createTitleText(): SpannableString {
        val sText = SpannableString("METOS DE PAGO")
        sText.setSpan(RelativeSizeSpan(1.7f), 0, 13, 0)
        return sText
    }

    private fun getActionBarSize(): Int {
        // Reads the theme's actionBarSize dimension, falling back to 0 if the theme lacks it, and
        // recycles the TypedArray. Needs an attached context.
        val actionBarSize = context!!.theme.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize)).run { getDimension(0,0f).also { recycle() } }
        // Truncates the pixel value, so 56.75 becomes 56.
        return actionBarSize.toInt()
    }

    /**
     * Collapses any view to zero height. It is used on the profile header as well as on the app
     * bar.
     */
    private fun hideAppBar(appBar: View){
        val params = appBar.layoutParams
        params.height = 0
        appBar.layoutParams = params
    }

    /**
     * size is the target height in pixels; callers pass the action bar size.
     */
    private fun showView(appBar: View, size: Int){
        val params = appBar.layoutParams
        params.height = size
        appBar.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Both !! operators throw if the fragment was created without a "data" string, which
        // newInstance always supplies.
        dataJson = args!!.getString("data")!!
        // Malformed JSON throws here, and every chart later reads graphicEntity through
        // requireGraphicEntity(), so parsing must finish before the dialog is built.
        graphicEntity = Gson().fromJson( dataJson, GraphicEntity::class.java )
    }

    override fun onStart() {
        super.onStart()
        // onCreateDialog runs before onStart in the dialog fragment lifecycle, so the behavior is
        // already set here. Each start brings the sheet back to its peek position.
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // userName and purseImage are looked up from this same inflated view before it is bound.
        val sheetView =  View.inflate(context, com.belreto.qbitsapp.todo.reportes.R.layout.layout_bottom_graphic, null)
        val userName = sheetView.findViewById<TextView>(com.belreto.qbitsapp.todo.reportes.R.id.userName)
        val purseImage = sheetView.findViewById<AppCompatImageView>(com.belreto.qbitsapp.todo.reportes.R.id.purseImage)
        binding = DataBindingUtil.bind<IncomeChartsBaseBinding>(sheetView)
        // The content must be set before BottomSheetBehavior.from, because the sheet's parent
        // container only exists once the dialog has wrapped the view.
        dialog.setContentView(sheetView)
        bottomSheetBehavior = BottomSheetBehavior.from( sheetView.parent as View )
        // PEEK_HEIGHT_AUTO lets the behavior choose the collapsed height itself instead of using a
        // fixed pixel value.
        bottomSheetBehavior!!.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        // Pads the content by half the physical screen height, so the sheet has room to expand.
        // For example, 1920 px gives 960 px.
        binding!!.extraSpace.minimumHeight = Resources.getSystem().displayMetrics.heightPixels / 2
        binding!!.cancelButton.setOnClickListener { dismiss() }
        bottomSheetBehavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Expanded: show the app bar and hide the profile header; collapsed: the reverse
                if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                    showView(binding!!.appBarLayout, getActionBarSize())
                    hideAppBar(binding!!.profileLayout)
                }
                if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    hideAppBar(binding!!.appBarLayout)
                    showView(binding!!.profileLayout, getActionBarSize())
                }
                // Dragging the sheet fully down also removes the fragment, not just the visible
                // sheet.
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss()
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // The second argument chooses the series: 1 and 2 plot accumulated and non-accumulated
        // amounts per hour, 3 and 4 plot accumulated and non-accumulated quantities.
        setupLineChart( binding!!.incomeChart, 1 )
        setupLineChart( binding!!.noIncomeChart, 2 )
        setupLineChart( binding!!.pIncomeChart,3)
        setupLineChart( binding!!.pNoIncomeChart,4)
        setupPieChart( binding!!.pieChart )
        // The dialog starts with a zero-height app bar, which matches the collapsed state that
        // onStart sets.
        hideAppBar( binding!!.appBarLayout )
        return dialog
    }

    /**
     * Returns null until onCreateDialog has run.
     */
    fun getBinding() = binding
    private fun requireGraphicEntity() = graphicEntity!!

    fun setupLineChart(chart: LineChart, opt: Int ) {
        chart.description.isEnabled = false
        chart.setDrawGridBackground(false)
        chart.setTouchEnabled(true)
        chart.setDragEnabled(true)
        chart.setScaleEnabled(true)
        chart.setPinchZoom(false)
        // With zero top and bottom offsets the plot fills the chart's full height. For that reason
        // both axes draw their labels inside the plot area, below.
        chart.setViewPortOffsets(10f, 0f, 10f, 0f)


        chart.data = createLineData( opt )
        val l = chart.legend
        l.isEnabled = false
        val leftAxis = chart.axisLeft
        // The 40 percent space above and below the data keeps the line and its value labels clear
        // of the chart's edges.
        leftAxis.setSpaceTop(40f)
        leftAxis.setSpaceBottom(40f)
        val xAxis = chart.xAxis
        xAxis.isEnabled = true


        xAxis.position = XAxis.XAxisPosition.BOTTOM_INSIDE


        xAxis.setTextSize(5f)
        xAxis.textColor = Color.WHITE
        xAxis.setDrawGridLines(true)
        xAxis.setDrawGridLinesBehindData(true)
        xAxis.setGranularityEnabled(true)
        xAxis.textColor = Color.rgb(255, 192, 56)
        xAxis.setDrawAxisLine(false)


        // A granularity of 1 keeps x labels on whole steps, matching the hour or index values from
        // createLineData.
        xAxis.setGranularity(1f)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        leftAxis.textColor = ColorTemplate.getHoloBlue()
        leftAxis.setDrawGridLinesBehindData(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.setGranularityEnabled(true)
        leftAxis.setYOffset(-4f)
        leftAxis.setTextSize(5f)
        leftAxis.textColor = Color.rgb(255, 192, 56)
        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false
        chart.animateX(2500)

    }

    fun createLineData(opt: Int): LineData? {
        // Each x value is the item's hour when present; otherwise it is the previous x plus 1,
        // starting from 1. For example, hours [null, 5, null] give x = 1, 5, 6.
        var index = 1f
        var dataLst = ArrayList<Entry>()
        if (opt == 1) {
            for (item in requireGraphicEntity().hoursAmountGraphicAccumulatedLst) {
                if (item.hour != null) {
                    index = item.hour!!
                }
                // A null amount throws here. Values of opt outside 1 to 4 leave the list empty and
                // produce an empty data set.
                dataLst.add(Entry(index, item.amount!!))
                index += 1f
            }
        } else if (opt == 2) {
            for (item in requireGraphicEntity().hoursAmountGraphicNoAccumulatedLst) {
                if (item.hour != null) {
                    index = item.hour!!
                }
                dataLst.add(Entry(index, item.amount!!))
                index += 1f
            }
        } else if (opt == 3) {
            for (item in requireGraphicEntity().hoursQtyGraphicAccumulatedLst) {
                if (item.hour != null) {
                    index = item.hour!!
                }
                dataLst.add(Entry(index, item.quantity!!))
                index += 1f
            }
        } else if (opt == 4) {
            for (item in requireGraphicEntity().hoursQtyGraphicNoAccumulatedLst) {
                if (item.hour != null) {
                    index = item.hour!!
                }
                dataLst.add(Entry(index, item.quantity!!))
                index += 1f
            }
        }
        val set1 = LineDataSet(dataLst, "DataSet").apply {
            setDrawFilled(true)
            // Needs an attached context, because it resolves the red fade drawable used under the
            // line.
            fillDrawable = ContextCompat.getDrawable(context!!, com.belreto.qbitsapp.todo.reportes.R.drawable.fade_red)
            setLineWidth(1.75f)
            setCircleRadius(5f)
            setCircleHoleRadius(2.5f)
            setColor(Color.BLACK)
            setCircleColor(Color.BLUE)
            setHighLightColor(Color.GRAY)
            setDrawValues(true)

        }
        return LineData(set1)
    }

    fun createPieData(): PieData {
        val values = ArrayList<PieEntry>()
        for (item in requireGraphicEntity().paymentFormAmountPieGraphicLst ) {
            // Raw amounts are passed in, and the chart turns them into shares because
            // setupPieChart enables percent values.
            val percentage = item.amount!!.toFloat()
            val label = item.paymentForm
            values.add(PieEntry(percentage, label))
        }
        val dataSet = PieDataSet(values, "")
        dataSet.apply {
            setSliceSpace(3f)
            setIconsOffset(MPPointF(0f, 40f))
            setSelectionShift(5f)
        }
        val colors = ArrayList<Int>()
        // The template palettes are concatenated in a fixed order, and the data set assigns these
        // colors to slices in that order.
        for (c in ColorTemplate.VORDIPLOM_COLORS) colors.add(c)
        for (c in ColorTemplate.JOYFUL_COLORS) colors.add(c)
        for (c in ColorTemplate.COLORFUL_COLORS) colors.add(c)
        for (c in ColorTemplate.LIBERTY_COLORS) colors.add(c)
        for (c in ColorTemplate.PASTEL_COLORS) colors.add(c)
        colors.add(ColorTemplate.getHoloBlue())
        dataSet.setColors(colors)
        return PieData(dataSet).apply {
            setValueFormatter(PercentFormatter())
            setValueTextSize(10f)
            // With values switched off, the formatter, text size and color only matter if drawing
            // is turned back on.
            setDrawValues(false)
            setValueTextColor(Color.WHITE)
        }
    }

    fun setupPieChart( pieChart: PieChart ) {
        pieChart.setUsePercentValues(true)
        pieChart.getDescription().isEnabled = false
        pieChart.setDrawEntryLabels(false)
        pieChart.setExtraOffsets(5f, 10f, 5f, 5f)
        pieChart.dragDecelerationFrictionCoef = 0.95f
        pieChart.centerText = createTitleText()
        pieChart.isDrawHoleEnabled = true
        pieChart.setHoleColor(Color.WHITE)
        pieChart.setTransparentCircleColor(Color.WHITE)
        pieChart.setTransparentCircleAlpha(110)
        // A transparent circle at 61 against a hole at 58 leaves a thin translucent ring around
        // the centre text.
        pieChart.holeRadius = 58f
        pieChart.transparentCircleRadius = 61f
        pieChart.setDrawCenterText(true)
        pieChart.rotationAngle = 0f
        pieChart.isRotationEnabled = true
        pieChart.isHighlightPerTapEnabled = true
        pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry, highlight: Highlight) {
                val e = entry as PieEntry
                // Computes the slice's share from the data's y-sum. Amounts 30 and 70 make the
                // first slice read "label 30.00%". String.format uses the default locale, so the
                // decimal separator can differ.
                val valText = e.label + " " + String.format("%.2f", e.value / pieChart.data.yValueSum * 100)+"%"
                Snackbar.make(binding!!.root, valText, Snackbar.LENGTH_SHORT).show()
            }
            override fun onNothingSelected() { }

        })
        pieChart.data = createPieData()
        // Clears any selection left from earlier data before the chart redraws and animates.
        pieChart.highlightValues(null)
        pieChart.invalidate()
        pieChart.animateY(1400, Easing.EaseInOutQuad)
        val l = pieChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(false)
        l.setXEntrySpace(7f)
        l.setYEntrySpace(0f)
        l.setYOffset(0f)
        pieChart.setEntryLabelColor(Color.WHITE)
        pieChart.setEntryLabelTextSize(12f)
    }

    /**
     * Builds a separate fragment carrying the JSON under the "data" key that onCreate reads. The
     * instance it is called on is not changed.
     */
    fun newInstance(data: String): BottomSheetGraphic {

        val fragment = BottomSheetGraphic()
        val args = Bundle()
        args.putString("data", data)
        fragment.arguments = args
        return fragment

    }

}
