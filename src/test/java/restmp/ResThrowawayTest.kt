package restmp

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.belreto.en.qbits.emenu.report.ui.*
import com.belreto.qbitsapp.todo.reportes.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class ResThrowawayTest {
    fun dump(v: View, d: Int = 0) {
        val t = if (v is TextView) " '" + v.text + "'" else ""
        val id = if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "?" } else ""
        println("  ".repeat(d) + v.javaClass.simpleName + " " + id + t + " vis=" + v.visibility)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1)
    }

    @Test
    fun salesAndSheets() {
        val i = Intent(RuntimeEnvironment.getApplication(), SalesActivity::class.java)
        i.putExtra("dataFP", """{"salesCard":{"Tarjeta":[{"name":"Visa","total":100.0,"percent":50.0}]},"salesCash":[{"name":"Efectivo","total":80.0,"percent":40.0}],"salesTips":[],"salesDiscounts":[{"name":"Desc","total":20.0,"percent":10.0}]}""")
        i.putExtra("dataW", """[{"name":"Juan","total":100.0,"percent":50.0,"descuento":1.0,"propina":2.0,"cuenta":3}]""")
        i.putExtra("dataS", """[{"name":"Comedor","total":100.0,"percent":100.0}]""")
        i.putExtra("dataC", """[{"name":"Bebidas","qty":3,"total":100.0,"percent":100.0}]""")
        val a = Robolectric.buildActivity(SalesActivity::class.java, i).setup().get()
        dump(a.window.decorView)
        assertNotNull(a.binding)
        for (id in listOf(R.id.btnPaymentTypes, R.id.btnWaiters, R.id.btnServices, R.id.btnCategories)) {
            a.findViewById<View>(id).performClick()
            ShadowLooper.idleMainLooper()
            val f = a.supportFragmentManager.fragments.last() as DialogFragment
            val root = f.dialog!!.findViewById<View>(R.id.bottomSheet)
            println("=== sheet " + f.javaClass.simpleName)
            dump(f.dialog!!.window!!.decorView)
            val rv = (root as ViewGroup).findViewById<RecyclerView>(
                listOf(R.id.rvFpago, R.id.rvSales, R.id.rvServices, R.id.rvCategory).first { root.findViewById<View>(it) != null })
            println("rows=" + rv.adapter!!.itemCount + " children=" + rv.childCount)
            f.dismiss(); ShadowLooper.idleMainLooper()
        }
        val sheets = listOf(
            BottomSheetTopSales().newInstance("""[{"name":"Taco","qty":5,"total":50.0,"percent":100.0}]"""),
            BottomSheetStatusTable().newInstance(2, 3, 10.5, 20.25),
            BottomSheetCancellations().newInstance("""{"a":{"cancellationNameDtl":"Error","qty":2.0,"percent":10.0,"total":5.0}}"""),
            BottomSheetGraphic().newInstance("""{"hoursAmountGraphicAccumulatedLst":[{"hour":1,"amount":2}],"hoursQtyGraphicAccumulatedLst":[{"hour":1,"quantity":2}],"hoursAmountGraphicNoAccumulatedLst":[],"hoursQtyGraphicNoAccumulatedLst":[],"paymentFormAmountPieGraphicLst":[{"amount":3.0,"paymentForm":"Efectivo"}]}"""))
        for (f in sheets) {
            f.show(a.supportFragmentManager, "x"); ShadowLooper.idleMainLooper()
            println("=== sheet " + f.javaClass.simpleName)
            dump(f.dialog!!.window!!.decorView)
            f.dismiss(); ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun otherScreens() {
        val ctx = RuntimeEnvironment.getApplication()
        val list = listOf(
            Intent(ctx, TypeReportActivity::class.java).putExtra("placeId", "1").putExtra("placeName", "Lugar"),
            Intent(ctx, com.belreto.en.qbits.emenu.LoginReportActivity::class.java),
            Intent(ctx, com.belreto.en.qbits.emenu.login.LoginActivity::class.java),
            Intent(ctx, com.belreto.en.qbits.emenu.utils.ForgotPasswordActivity::class.java),
            Intent(ctx, com.belreto.en.qbits.emenu.payon.WebPayActivity::class.java).putExtra("postUrl", "http://127.0.0.1/").putExtra("titulo", "Pago"))
        for (i in list) {
            println("=== " + i.component!!.className)
            try {
                val c = Class.forName(i.component!!.className) as Class<android.app.Activity>
                val a = Robolectric.buildActivity(c, i).setup().get()
                ShadowLooper.idleMainLooper()
                dump(a.window.decorView)
            } catch (e: Throwable) { println("FAILED: " + e); e.printStackTrace(System.out) }
        }
        val d = android.app.Dialog(ctx); d.setContentView(R.layout.dialog_cupon); d.setContentView(R.layout.dialog_notes)
        android.view.LayoutInflater.from(ctx).inflate(R.layout.progress_bar, null)
        android.view.LayoutInflater.from(ctx).inflate(R.layout.item_place, null)
        val th = android.view.ContextThemeWrapper(ctx, R.style.AppTheme)
        for (l in listOf(R.layout.activity_welcome, R.layout.login_activity, R.layout.activity_registrar, R.layout.activity_code, R.layout.activity_datauser, R.layout.layout_stream_login, R.layout.spinner_item, R.layout.simple_spinner_dropdown_item))
            dump(android.view.LayoutInflater.from(th).inflate(l, null))
    }
}
