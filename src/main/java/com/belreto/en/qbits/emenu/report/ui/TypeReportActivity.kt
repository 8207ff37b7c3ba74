/*
 * Lets the user pick a report period and date for one place, fetches a SalesEntity from RestClient
 * and shows the open-table count, open total and total sales. The result is kept in analytic.
 * Buttons serialize parts of it to JSON for bottom sheets, or pass four parts as extras to
 * SalesActivity. onCreate reads placeId and placeName, wires the listeners, fills the spinner and
 * sets the date to today, then runs the first load. Each load shows a progress dialog, which
 * either callback dismisses. A later successful load replaces analytic.
 */
package com.belreto.en.qbits.emenu.report.ui

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.belreto.en.qbits.emenu.network.RestClient
import com.belreto.en.qbits.emenu.report.model.AnalyticEntity
import com.belreto.en.qbits.emenu.report.model.SalesEntity
import com.belreto.en.qbits.emenu.utils.AndroidUtilities
import com.belreto.en.qbits.emenu.utils.ProgressDialogHelper
import com.belreto.qbitsapp.todo.reportes.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import androidx.appcompat.app.AppCompatActivity
import ui.reports.databinding.ActivityTypeReportBinding
import kotlinx.android.synthetic.main.activity_type_report.*
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

class TypeReportActivity : AppCompatActivity() {
    /**
     * Shared between loadReport, which shows the dialog, and the two RestClient callbacks, which
     * dismiss it through its dialog field.
     */
    val barProgress = ProgressDialogHelper()
    var binding: ActivityTypeReportBinding? = null
    /**
     * Latest successful report, or null before the first one arrives.
     */
    var analytic: SalesEntity? = null


    /**
     * Writes the picked date into the calendar and shows it in the given TextView. That TextView's
     * text is what loadReport sends as fechaContable.
     */
    private class DateSetListener(
        private val calendar: Calendar,
        private val textView: TextView
    ) : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            // This indexed set is Calendar.set(year, month, day). DatePicker gives a zero-based
            // month, which Calendar also uses, so no adjustment is needed.
            calendar[year, monthOfYear] = dayOfMonth
            textView.text =
                AndroidUtilities.formatedTodayDatePurse(calendar.getTime())
        }

    }

    /**
     * The picker always opens on today's date, not on the date already shown in dateView.
     */
    fun showDatePicker(dateView: TextView) {
        val myCalendar = Calendar.getInstance()
        val mYear =
            myCalendar[Calendar.YEAR]
        val mMonth =
            myCalendar[Calendar.MONTH]
        val mDay =
            myCalendar[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(
            this, DateSetListener(
                myCalendar, dateView
            ), mYear, mMonth, mDay
        )
        datePickerDialog.show()
    }


    /**
     * Two fixed decimals and no grouping: 1234.5 becomes "1234.50", and 0 becomes "0.00".
     */
    val decimalFormat = DecimalFormat("0.00")


    fun loadReport(placeId: String) {
        barProgress.showProgressNoTitle(this, false)
        // The spinner labels map to request codes: Diario to DAILY, Mensual to MONTHLY, Anual to
        // ANNUAL. Any other label leaves the code empty. The labels here must match the strings
        // added in onCreate.
        var reportType = ""
        if (binding!!.spinner.selectedItem.toString() == "Diario") {
            reportType = "DAILY"
        } else if (binding!!.spinner.selectedItem.toString() == "Mensual") {
            reportType = "MONTHLY"
        } else if (binding!!.spinner.selectedItem.toString() == "Anual") {
            reportType = "ANNUAL"
        }
        val analyticEntity = AnalyticEntity()
        analyticEntity.placeId = placeId
        analyticEntity.reportType = reportType
        // The date goes to the server exactly as displayed, in the format from
        // formatedTodayDatePurse.
        analyticEntity.fechaContable = binding!!.txtStartDate.text.toString()

        RestClient.getInstance().getAnalytic(analyticEntity, object : RestClient.ResultCallback {
            override fun onSuccess(result: Any?) {
                // The dialog is dismissed first on both the success and error paths, so it never
                // outlives the request.
                barProgress.dialog.dismiss()
                // analytic stays null until the first successful load. Every button handler below
                // does nothing while it is null, then dereferences it with !!.
                this@TypeReportActivity.analytic = result as SalesEntity
                // When ordersStatus is absent (no operations), txtTables and txtTotal show zero.
                if (analytic!!.ordersStatus != null) {
                    binding!!.txtTables.text = analytic!!.ordersStatus!!.qtyOpen.toString()
                    binding!!.txtTotal.text = "$" + decimalFormat.format(analytic!!.ordersStatus!!.totalOpen)
                } else {
                    binding!!.txtTables.text = "0"
                    binding!!.txtTotal.text = "$" + decimalFormat.format(0)
                }
                // The total sales figure comes from ventaTotal and is shown whether or not
                // ordersStatus is present.
                binding!!.txtTotalVenta.text = "$" + decimalFormat.format(analytic!!.ventaTotal)

            }

            override fun onError(reason: String?) {
                // On failure the reason is shown as a toast, and analytic keeps the previous
                // report, so the buttons still act on the old data.
                barProgress.dialog.dismiss()
                Toast.makeText(this@TypeReportActivity, reason, Toast.LENGTH_SHORT)
                    .show()
            }
        })

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_type_report)
        setSupportActionBar(toolbar)

        val placeName = intent.getStringExtra("placeName")
        // Used by both the initial load and the reload button, each of which passes it with !!.
        var placeId = intent.getStringExtra("placeId")
        collapsing_toolbar.title = placeName
        toolbar.title = placeName
        supportActionBar!!.title = placeName

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding!!.btnTopSales.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (analytic == null) return
                val bottomSheetFragment = BottomSheetTopSales()
                // topSales is handed to the sheet as one JSON string.
                val listDataJson = Gson().toJson(analytic!!.topSales)
                val bsp =
                    bottomSheetFragment.newInstance(listDataJson)
                bsp.show(supportFragmentManager, bsp.tag)
            }
        })

        binding!!.btnSales.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (analytic == null) return
                val intent = Intent(this@TypeReportActivity, SalesActivity::class.java)
                // Each of the four parts is serialized separately under the key that SalesActivity
                // reads back.
                intent.putExtra("dataFP", Gson().toJson(analytic!!.salesPayment))
                intent.putExtra("dataW", Gson().toJson(analytic!!.salesWaiters))
                intent.putExtra("dataS", Gson().toJson(analytic!!.salesServices))
                intent.putExtra("dataC", Gson().toJson(analytic!!.salesCategories))
                startActivity(intent)
            }
        })

        binding!!.btnTables.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (analytic == null) return
                if (analytic!!.ordersStatus != null) {
                    val bottomSheetTable = BottomSheetStatusTable()
                    // All four ordersStatus values must be non-null because each is passed with
                    // !!.
                    val table = bottomSheetTable.newInstance(
                        analytic!!.ordersStatus!!.qtyOpen!!, analytic!!.ordersStatus!!.qtyClosed!!,
                        analytic!!.ordersStatus!!.totalOpen!!, analytic!!.ordersStatus!!.totalClosed!!
                    )
                    table.show(supportFragmentManager, table.tag)
                } else {
                    // With no ordersStatus there are no orders to show, so a snackbar appears
                    // instead of a sheet.
                    Snackbar.make(binding!!.container, "Sin operaciones", Snackbar.LENGTH_SHORT)
                        .show()
                }
            }
        })

        binding!!.btnGraphic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (analytic == null) return
                val bottomSheetFragment = BottomSheetGraphic()
                val bsp =
                    bottomSheetFragment.newInstance(Gson().toJson(analytic!!.graphicsInfo))
                bsp.show(supportFragmentManager, bsp.tag)
            }
        })

        binding!!.btnCancellations.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (analytic == null) return
                // A null cancellations list shows a snackbar rather than opening an empty sheet.
                if (analytic!!.cancellations != null) {
                    val bottomSheetFragment = BottomSheetCancellations()
                    val listDataJson = Gson().toJson(analytic!!.cancellations)
                    val bsp =
                        bottomSheetFragment.newInstance(listDataJson)
                    bsp.show(supportFragmentManager, bsp.tag)
                } else {
                    Snackbar.make(binding!!.container, "Sin cancelaciones", Snackbar.LENGTH_SHORT)
                        .show()
                }
            }
        })


        // The first entry, Diario, is the spinner's initial selection, so the first load requests
        // DAILY. These strings are compared literally in loadReport, so a rename must be made in
        // both places.
        val types = ArrayList<String>()
        types.add("Diario")
        types.add("Mensual")
        types.add("Anual")


        val dataAdapter = ArrayAdapter<String>(this, R.layout.spinner_item, types)
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        binding!!.spinner.adapter = dataAdapter

        // Today's date uses the same formatter as the picker, so the field always holds one
        // format.
        val today = AndroidUtilities.formatedTodayDatePurse(Date())
        binding!!.txtStartDate.text = today
        binding!!.txtStartDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showDatePicker(binding!!.txtStartDate)
            }
        })

        binding!!.btnLoad.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A reload reads the current spinner selection and date field at click time.
                loadReport(placeId!!)
            }
        })

        // This call must come after the adapter and date field are set, because loadReport reads
        // spinner.selectedItem and txtStartDate.
        loadReport(placeId!!)

    }


}
