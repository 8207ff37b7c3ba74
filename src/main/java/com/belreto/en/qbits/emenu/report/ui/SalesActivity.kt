/*
 * Shows a sales breakdown screen whose four buttons each open a bottom sheet built from JSON
 * strings passed in the launching intent. TypeReportActivity fills these extras under the same
 * four keys. onCreate reads the extras once, and the click listeners capture them. The payment
 * button parses its string into a PayEntity and merges three payment lists into one re-serialized
 * list. The waiter, service and category buttons pass their strings on unchanged.
 */
package com.belreto.en.qbits.emenu.report.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import com.belreto.en.qbits.emenu.report.model.PayEntity
import com.belreto.qbitsapp.todo.reportes.R
import com.google.gson.Gson
import androidx.appcompat.app.AppCompatActivity
import ui.reports.databinding.ActivitySalesBinding
import kotlinx.android.synthetic.main.activity_sales.*

class SalesActivity : AppCompatActivity() {
    // Assigned in onCreate before any listener is attached; every handler dereferences it with !!,
    // so it must be set first.
    var binding: ActivitySalesBinding? = null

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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sales)
        setSupportActionBar(toolbar)

        // Each extra is read once here and captured by the click listeners below. The waiter,
        // service and category handlers pass theirs with !!, so they expect the extra to be
        // present.
        var dataFP = intent.getStringExtra("dataFP")

        var dataW = intent.getStringExtra("dataW")

        var dataS = intent.getStringExtra("dataS")

        var dataC = intent.getStringExtra("dataC")

        // The same title is set on the collapsing toolbar, the toolbar and the action bar.
        collapsing_toolbar.title = "Ventas"
        toolbar.title = "Ventas"
        supportActionBar!!.title = "Ventas"

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding!!.btnPaymentTypes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // dataFP is parsed again on every click rather than once in onCreate.
                val payEntity = Gson().fromJson(dataFP, PayEntity::class.java)
                // The merged list holds card items first, then cash, then discounts.
                // salesCard.items, salesCash and salesDiscounts must each be non-null for the
                // loops.
                val payment = ArrayList<PayEntity.PaymentDetail>()
                for (detail in payEntity.salesCard!!.items!!) {
                    payment.add(detail)
                }
                for (detail in payEntity.salesCash!!) {
                    payment.add(detail)
                }
                for (detail in payEntity.salesDiscounts!!) {
                    payment.add(detail)
                }

                val bottomSheetFragment = BottomSheetSalesPayment()
                // The merged list is turned back into JSON so this sheet, like the others,
                // receives a single string argument.
                val listDataJson = Gson().toJson(payment)
                val bsp =
                    bottomSheetFragment.newInstance(listDataJson)
                bsp.show(supportFragmentManager, bsp.tag)
            }
        })

        binding!!.btnWaiters.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val bottomSheetFragment = BottomSheetWaiter()
                val bsp =
                    bottomSheetFragment.newInstance(dataW!!)
                bsp.show(supportFragmentManager, bsp.tag)
            }
        })

        binding!!.btnServices.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val bottomSheetFragment = BottomSalesServices()
                val bsp =
                    bottomSheetFragment.newInstance(dataS!!)
                bsp.show(supportFragmentManager, bsp.tag)
            }
        })

        binding!!.btnCategories.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val bottomSheetFragment = BottomSheetCategory()
                val bsp =
                    bottomSheetFragment.newInstance(dataC!!)
                bsp.show(supportFragmentManager, bsp.tag)
            }
        })
    }
}
