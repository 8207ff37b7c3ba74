/*
 * Robolectric tests that open TypeReportActivity for a place, load a report for a date and period,
 * and check its totals, the bottom sheets its buttons open and the SalesActivity it starts. Before
 * each test the backend is started and a user signed in. open and load wait until the activity's
 * progress dialog closes, and tap drains the queue after a click. texts, rows and points flatten
 * views, RecyclerView rows and chart entries into comparable values. sheet checks the behaviour
 * all sheets share, around a test-specific check of the sheet's content.
 */
package com.belreto.en.qbits.emenu

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.qbits.emenu.report.ui.*
import com.belreto.en.qbits.emenu.utils.AndroidUtilities
import com.belreto.qbitsapp.todo.reportes.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** A place's report and its sales breakdown, computed by the stand-in from stubs/backend/data.json. */
@RunWith(RobolectricTestRunner::class)
class ReportJobsTest {
    @Before
    fun signedIn() {
        AppRun.backend()
        AppRun.signIn()
    }

    /** Opens a place's report as Home does, and waits for the load made on opening. */
    private fun open(placeId: String): TypeReportActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TypeReportActivity::class.java)
        val a = AppRun.launch(intent.putExtra("placeId", placeId).putExtra("placeName", "Lugar $placeId")) as TypeReportActivity
        // Opening the activity already triggers a load, so the closing of the progress dialog
        // marks the end of that load.
        AppRun.idle { !a.barProgress.dialog.isShowing }
        return a
    }

    /**
     * period is the spinner position; 0 is the default, and the first test uses 1 and 2 for the
     * month and year totals.
     */
    private fun load(a: TypeReportActivity, date: String, period: Int = 0) {
        a.findViewById<Spinner>(R.id.spinner).setSelection(period)
        a.findViewById<TextView>(R.id.txtStartDate).text = date
        tap(a, R.id.btnLoad)
        AppRun.idle { !a.barProgress.dialog.isShowing }
    }

    private fun tap(a: AppCompatActivity, id: Int) = a.findViewById<View>(id).performClick().also { AppRun.idle() }
    private fun shown(a: AppCompatActivity, vararg ids: Int) = ids.map { a.findViewById<TextView>(it).text.toString() }
    /**
     * Walks the view tree depth-first, keeps each TextView's text, drops empty strings and joins
     * the rest with " | ", so a row's title, total and percentage read as one line.
     */
    private fun texts(v: View?): String = if (v is TextView) v.text.toString() else (v as? ViewGroup)?.let { g ->
        (0 until g.childCount).map { texts(g.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" | ") } ?: ""
    /**
     * Only the child views the RecyclerView has laid out are read, so rows outside its laid-out
     * area do not appear in the list.
     */
    private fun rows(d: Dialog, id: Int) = d.findViewById<RecyclerView>(id)!!.let { rv -> (0 until rv.childCount).map { texts(rv.getChildAt(it)) } }
    /**
     * Reads only the entries of the chart's first data set.
     */
    private fun points(d: Dialog, id: Int) = d.findViewById<Chart<*>>(id)!!.data.getDataSetByIndex(0).let { s ->
        (0 until s.entryCount).map { s.getEntryForIndex(it) } }

    /** Taps [button]; the sheet [T] opens collapsed with its header [title], shows its app bar when expanded, and its cancel button dismisses it. */
    private inline fun <reified T : BottomSheetDialogFragment> sheet(a: AppCompatActivity, button: Int, title: String, check: (Dialog) -> Unit) {
        tap(a, button)
        val d = a.supportFragmentManager.fragments.filterIsInstance<T>().single().dialog as BottomSheetDialog
        val appBar = d.findViewById<View>(R.id.appBarLayout)!!
        val header = d.findViewById<View>(R.id.profileLayout)!!
        // While collapsed, the header is visible and the app bar has height 0. Expanding swaps
        // them: the app bar gets a height and the header's height becomes 0.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, d.behavior.state)
        assertEquals(listOf(title, true, 0), listOf(texts(d.findViewById(R.id.userName)), header.isShown, appBar.layoutParams.height))
        check(d)
        d.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The state change settles asynchronously, so the test waits for it before measuring the
        // two heights.
        AppRun.idle { d.behavior.state == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals(listOf(true, 0), listOf(appBar.layoutParams.height > 0, header.layoutParams.height))
        d.findViewById<View>(R.id.cancelBtn)!!.performClick()
        AppRun.idle()
        // Cancel must both dismiss the dialog and remove the fragment from the manager.
        assertTrue(!d.isShowing && a.supportFragmentManager.fragments.none { it is T })
    }

    @Test
    fun placeReportShowsTotalsAndSheets() {
        val a = open("p-centro")
        assertEquals(AndroidUtilities.formatedTodayDatePurse(Date()), shown(a, R.id.txtStartDate)[0])
        tap(a, R.id.txtStartDate)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(2024, 2, 5); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        AppRun.idle()
        // DatePickerDialog months are zero-based, so updateDate(2024, 2, 5) gives March and the
        // field reads "2024-03-05".
        assertEquals("2024-03-05", shown(a, R.id.txtStartDate)[0])
        tap(a, R.id.btnLoad)
        AppRun.idle { !a.barProgress.dialog.isShowing }
        // The tables field is the open-table count and Total is its amount. The sales total is
        // open 195 plus closed 675 = 870, matching the table sheet below.
        assertEquals(listOf("1", "$195.00", "$870.00"), shown(a, R.id.txtTables, R.id.txtTotal, R.id.txtTotalVenta))

        sheet<BottomSheetTopSales>(a, R.id.btnTopSales, "Productos más vendidos") { d ->
            assertEquals("Tacos al pastor | Total:$ 360.00 | Porcentaje: 40.68 | Catidad: 8", rows(d, R.id.rvTopsales)[0])
            // Quantities run from high to low, and the x-axis labels name the products in the same
            // order. The row's share is 360 / 885 = 40.68, where 885 is the category total in the
            // sales test.
            assertEquals(listOf(8f, 3f, 2f, 2f, 2f), points(d, R.id.chart).map { it.y })
            assertEquals(listOf("Tacos al pastor", "Enchiladas", "Agua de jamaica", "Flan", "Cerveza"),
                (d.findViewById<BarChart>(R.id.chart)!!.xAxis.valueFormatter as IndexAxisValueFormatter).values.toList())
        }
        sheet<BottomSheetStatusTable>(a, R.id.btnTables, "Estado de mesas") { d ->
            assertEquals(listOf("1", "$ 195.00", "3", "$ 675.00"), listOf(R.id.txtTableOpen, R.id.txtTableOpenTotal,
                R.id.txtTableClose, R.id.txtTableCloseTotal).map { texts(d.findViewById(it)) })
        }
        // x covers hours 13 to 20. chart_Inc accumulates the hourly amounts in chart_noInc: 180,
        // then +495 = 675, flat, then +195 = 870. The count charts do the same: 1 + 2 + 1 = 4. The
        // pie splits the 675 of closed sales into card 330 (180 + 150 in the payment sheet) and
        // cash 345.
        sheet<BottomSheetGraphic>(a, R.id.btnGraphic, "Gráficas") { d ->
            assertEquals((13..20).map { it.toFloat() }, points(d, R.id.chart_Inc).map { it.x })
            assertEquals(listOf(180f, 675f, 675f, 675f, 675f, 675f, 675f, 870f), points(d, R.id.chart_Inc).map { it.y })
            assertEquals(listOf(180f, 495f, 0f, 0f, 0f, 0f, 0f, 195f), points(d, R.id.chart_noInc).map { it.y })
            assertEquals(listOf(1f, 3f, 3f, 3f, 3f, 3f, 3f, 4f), points(d, R.id.chart_P_Inc).map { it.y })
            assertEquals(listOf(1f, 2f, 0f, 0f, 0f, 0f, 0f, 1f), points(d, R.id.chart_P_noInc).map { it.y })
            assertEquals(listOf("Tarjeta" to 330f, "Efectivo" to 345f), points(d, R.id.chart_Pie).map { (it as PieEntry).label to it.value })
        }
        // Each share is of the cancelled total: 65 / 125 = 52.00 and 60 / 125 = 48.00.
        sheet<BottomSheetCancellations>(a, R.id.btnCancellations, "Cancelaciones") { d ->
            assertEquals(listOf("Error de captura | Total:$ 65.00 | Porcentaje: 52.00 | Catidad: 2",
                "Cliente se retiró | Total:$ 60.00 | Porcentaje: 48.00 | Catidad: 2"), rows(d, R.id.rvCancellations))
        }
        // The month and the year of the date, through the spinner.
        assertEquals(listOf("$1030.00", "$1210.00"), listOf(1, 2).map { load(a, "2024-03-05", it); shown(a, R.id.txtTotalVenta)[0] })
    }

    /**
     * The sales screen is launched by hand from the intent that the Sales button starts.
     */
    @Test
    fun salesBreakdownListsEachSection() {
        val report = open("p-centro")
        load(report, "2024-03-05")
        tap(report, R.id.btnSales)
        val a = AppRun.launch(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity) as SalesActivity
        assertEquals("Ventas", a.supportActionBar!!.title)

        // The first three shares are of 675: 180 / 675 = 26.67, 150 / 675 = 22.22 and 345 / 675 =
        // 51.11. The last row reports 100.0 on its own 15, outside that base.
        sheet<BottomSheetSalesPayment>(a, R.id.btnPaymentTypes, "Formas de pago") { d ->
            assertEquals(listOf("Visa | Total:$ 180.00 | Porcentaje: 26.67", "Mastercard | Total:$ 150.00 | Porcentaje: 22.22",
                "Efectivo | Total:$ 345.00 | Porcentaje: 51.11", "Cortesía | Total:$ 15.00 | Porcentaje: 100.0"), rows(d, R.id.rvFpago))
        }
        // Shares are of 870: 405 / 870 = 46.55 and 465 / 870 = 53.45. In both rows the account
        // column equals total plus discount, and the tip is not included.
        sheet<BottomSheetWaiter>(a, R.id.btnWaiters, "Ventas por mesero") { d ->
            assertEquals(listOf("Luis | Total:$ 405.00 | Porcentaje: 46.55 | Descuento: 15.00 | Propina: 20.00 | Cuenta: 420.00",
                "Marta | Total:$ 465.00 | Porcentaje: 53.45 | Descuento: 0.00 | Propina: 30.00 | Cuenta: 465.00"), rows(d, R.id.rvSales))
        }
        // Shares are of 870: 645 / 870 = 74.14 and 225 / 870 = 25.86.
        sheet<BottomSalesServices>(a, R.id.btnServices, "Ventas por servicio") { d ->
            assertEquals(listOf("Comedor | Total:$ 645.00 | Porcentaje: 74.14", "Para llevar | Total:$ 225.00 | Porcentaje: 25.86"),
                rows(d, R.id.rvServices))
        }
        // Category shares are of 885, not 870: 645 / 885 = 72.88, and the counts add up to 11 + 4
        // + 2 = 17.
        sheet<BottomSheetCategory>(a, R.id.btnCategories, "Ventas por categoría") { d ->
            assertEquals(listOf("Platos fuertes | Total:$ 645.00 | Porcentaje: 72.88 | Catidad: 11",
                "Bebidas | Total:$ 160.00 | Porcentaje: 18.08 | Catidad: 4", "Postres | Total:$ 80.00 | Porcentaje: 9.04 | Catidad: 2"),
                rows(d, R.id.rvCategory))
        }
    }

    /**
     * The following day has no operations, so all three fields read zero, and the table and
     * cancellation buttons show an empty-state message instead of their sheets.
     */
    @Test
    fun emptyPeriodAndUnknownPlace() {
        val a = open("p-centro")
        load(a, "2024-03-05")
        assertEquals(listOf("1", "$195.00", "$870.00"), shown(a, R.id.txtTables, R.id.txtTotal, R.id.txtTotalVenta))
        load(a, "2024-03-06")
        assertEquals(listOf("0", "$0.00", "$0.00"), shown(a, R.id.txtTables, R.id.txtTotal, R.id.txtTotalVenta))
        tap(a, R.id.btnTables)
        assertTrue(AppRun.screen(a).contains("Sin operaciones"))
        tap(a, R.id.btnCancellations)
        assertTrue(AppRun.screen(a).contains("Sin cancelaciones"))

        // An unknown place id produces a toast naming the id and loads no report, so none of the
        // buttons opens a sheet or starts an activity.
        val unknown = open("p-nada")
        assertEquals("No existe el lugar p-nada", ShadowToast.getTextOfLatestToast())
        // no report loaded: the buttons open nothing
        listOf(R.id.btnTopSales, R.id.btnSales, R.id.btnTables, R.id.btnGraphic, R.id.btnCancellations).forEach { tap(unknown, it) }
        assertTrue(unknown.supportFragmentManager.fragments.isEmpty() && shadowOf(unknown).nextStartedActivity == null)
    }
}
