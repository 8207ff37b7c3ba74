/*
 * The places list is the state shared between the network callback and the click handler.
 * loadPlaces replaces it on success and installs a PlacePagerAdapter over it, and onPlaceSelected
 * reads it by the position each item stores in its tag. The login check runs first and returns
 * before setContentView, so nothing else in onCreate runs for a signed-out user. Until the request
 * succeeds the list is empty and the pager has no adapter.
 */
package com.belreto.en.qbits.emenu

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import app.place.PlacePagerAdapter

import com.belreto.en.qbits.emenu.application.ApplicationSingleton
import com.belreto.en.qbits.emenu.network.RestClient
import com.belreto.en.qbits.emenu.push.PushManager
import com.belreto.en.qbits.emenu.report.model.PlaceEntity
import com.belreto.en.qbits.emenu.report.model.SearchPlace
import com.belreto.en.qbits.emenu.report.ui.TypeReportActivity
import com.belreto.en.qbits.emenu.utils.DataSyncManager
import com.belreto.en.qbits.emenu.utils.ProgressDialogHelper
import com.belreto.qbitsapp.todo.reportes.R
import com.zalretro.enterprise.com.pushmanager.utils.Utilities

import java.util.ArrayList

/**
 * Pantalla principal: los lugares de la organización del usuario
 *
 * Sin sesión abre el login; con sesión registra el token push, carga los lugares y abre el
 * reporte del lugar elegido.
 */
class HomeReportActivity : AppCompatActivity() {

    private val loadingDialog = ProgressDialogHelper()
    private var places = ArrayList<PlaceEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!ApplicationSingleton.getInstance()!!.isAuthenticated()) {
            startActivity(Intent(this, LoginReportActivity::class.java))
            finish()
            // Without this return, setContentView and the network calls would still run on an
            // activity that is finishing.
            return
        }
        setContentView(R.layout.activity_home_report)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        findViewById<View>(R.id.btnLogout).setOnClickListener {
            // disconnect receives an empty string; finish only closes this screen and starts no
            // other.
            ApplicationSingleton.getInstance()!!.disconnect("")
            finish()
        }

        // A notification's message arrives in the "notification" extra.
        val notification = intent.getStringExtra("notification")
        // isNullOrEmpty skips both a missing extra and an empty one.
        if (!notification.isNullOrEmpty()) {
            Utilities.showDialog(this, notification, null, false)
        }

        PushManager.registerToken()
        loadPlaces()
    }

    /**
     * Consulta los lugares de la organización del usuario
     */
    private fun loadPlaces() {
        val searchPlace = SearchPlace()
        // Only the current organization is searched, sent as a one-element array holding its id as
        // text; for example, id 7 becomes ["7"].
        searchPlace.organizationIds = arrayOf(DataSyncManager.getInstance().currentData.organizationId.toString())
        // Both callbacks below dismiss this dialog, so it stays up until the request ends either
        // way.
        loadingDialog.showProgressNoTitle(this, false)
        RestClient.getInstance().getPlaces(searchPlace, object : RestClient.ResultCallback {
            override fun onSuccess(result: Any?) {
                loadingDialog.dialog.dismiss()
                @Suppress("UNCHECKED_CAST")
                places = ArrayList(result as List<PlaceEntity>)
                findViewById<ViewPager>(R.id.viewPager).adapter = PlacePagerAdapter(this@HomeReportActivity, places)
            }

            override fun onError(reason: String?) {
                loadingDialog.dialog.dismiss()
                // reason comes from RestClient: the server's message field, or the network
                // failure's message.
                Toast.makeText(this@HomeReportActivity, reason, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Abre el reporte del lugar tocado (item_place: onClick, tag = posición)
     */
    fun onPlaceSelected(view: View) {
        // view.tag must hold the item's Int position in places; any other tag type fails the cast.
        val place = places[view.tag as Int]
        val intent = Intent(this, TypeReportActivity::class.java)
        // The opened screen must read the same keys, placeId and placeName.
        intent.putExtra("placeId", place.placeId)
        intent.putExtra("placeName", place.displayName)
        startActivity(intent)
    }

    companion object {
        /**
         * Base de la clave de la app; el valor real no está en este repositorio.
         */
        private var keyBase = "YOUR_KEY_BASE"

        fun getKeyBase(): String = keyBase
    }
}
