/*
 * Tests the local licence store directly. Each test first creates the databases and clears every
 * table, so no test sees another's rows. The first test saves a parsed login response as a
 * UserProfile, reads the tree back through a fresh DataSyncManager, then saves a trimmed copy to
 * see child rows replaced. The others cover stored credentials with the authenticated flag, the
 * vault table, delivery addresses with the favorite, and card insert, update and delete.
 */
package com.belreto.en.qbits.emenu

import app.account.AuthSession
import app.account.UserProfile
import com.belreto.en.qbits.emenu.application.ApplicationSingleton
import com.belreto.en.qbits.emenu.login.events.LicenseUserResponse
import com.belreto.en.qbits.emenu.login.license.data.AppDatabase
import com.belreto.en.qbits.emenu.login.model.BovedaCard
import com.belreto.en.qbits.emenu.login.model.DeliveryAddress
import com.belreto.en.qbits.emenu.utils.DataSyncManager
import com.google.gson.Gson
import com.zalretro.enterprise.com.pushmanager.utils.Utilities
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local licence store behind login (DataSyncManager, the DAOs and AppDatabase). */
@RunWith(RobolectricTestRunner::class)
class LicenceStoreTest {

    /**
     * The nesting is a primary jid with one place, a second jid with another place, and a licence
     * with one addon whose level has one feature. Every id is distinct, so each assertion can tell
     * which row came back.
     */
    private val login = """{"userId":7,"uuid":"u-7","firstName":"Ana","lastName":"Pérez","email":"ana@example.com",
        "jid":{"jidId":11,"jid":"ana@im","userId":7,"placeId":21,"places":[{"placeId":21,"description":"Centro"}]},
        "jids":[{"jidId":12,"jid":"ana.2@im","userId":7,"places":[{"placeId":22,"description":"Norte"}]}],
        "license":{"licenseId":31,"uuid":"l-31","active":true,"addons":[{"addonId":41,"addonLevelId":51,"licenseId":31,
          "jid":{"jidId":11,"jid":"ana@im"},"addonLevel":{"addonLevelId":51,"externalId":3,"defaultLevel":false,
          "licenseTypeId":1,"name":"Pro","features":[{"featureId":61,"enabled":true,"qbitsModulesId":2,"name":"Reportes"}]}}]}}"""

    /**
     * Opens the store's writable database with its passphrase, for the raw COUNT and SELECT checks
     * below.
     */
    private fun db() = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)

    private fun count(table: String): Int = db().rawQuery("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }

    @Before
    fun openStore() {
        ApplicationSingleton.getInstance()!!.createDatabases()
        // Calling clearAll after createDatabases keeps each test independent of rows left by
        // earlier ones.
        AppDatabase.accessor.instance.clearAll()
    }

    @Test
    fun saveStoresTheLicenceTreeAndASecondSaveUpdatesIt() {
        val response = Gson().fromJson(login, LicenseUserResponse::class.java)
        DataSyncManager.getInstance().save(UserProfile(response))

        // The data is read through a new DataSyncManager instead of the singleton that saved it,
        // so the assertions check what that instance loads.
        val loaded = DataSyncManager().currentData
        assertEquals("Ana Pérez", loaded.fullName)
        assertEquals(11L, loaded.primaryJid.jidId)
        assertEquals(listOf(21L), loaded.primaryJid.places.map { it.placeId })
        // jids holds both the primary 11 and the extra 12, so the primary is part of the list;
        // sorting removes any dependence on order.
        assertEquals(listOf(11L, 12L), loaded.jids.map { it.jidId }.sorted())
        assertEquals(listOf(22L), loaded.jids.single { it.jidId == 12L }.places.map { it.placeId })
        assertEquals("l-31", loaded.license.uuid)
        val addon = loaded.license.addons.single()
        assertEquals(41L, addon.addonId)
        assertEquals(11L, addon.primaryJid!!.jidId)
        assertEquals("Pro", addon.addonLevelData!!.name)
        assertEquals(listOf(61L), addon.addonLevelData!!.features.map { it.featureId })
        // One addon gives one row in the AddonAddonLevel link table.
        assertEquals(1, count("AddonAddonLevel"))

        response.firstName = "Ana María"
        response.jids = emptyList()
        response.license!!.addons = emptyList()
        // The second save for the same user drops jid 12 and the addon. As a result, jids falls
        // back to the primary 11 alone, User keeps a single row, and the link table empties, so a
        // save replaces child rows rather than adding to them.
        val updated = DataSyncManager.getInstance().save(UserProfile(response))
        assertEquals("Ana María Pérez", updated.fullName)
        assertEquals(listOf(11L), updated.jids.map { it.jidId })
        assertTrue(updated.license.addons.isEmpty())
        assertEquals(1, count("User"))
        assertEquals(0, count("AddonAddonLevel"))
    }

    @Test
    fun credentialsAndVaultSecretsAreKeptInTheStore() {
        val session = AppDatabase.sessionTable
        assertFalse(ApplicationSingleton.getInstance()!!.isAuthenticated())
        session.setCredentials("ana@example.com", "Clave1!")
        // A second setCredentials for the same email replaces the password, as the pair read back
        // shows.
        session.setCredentials("ana@example.com", "Clave2!")
        assertArrayEquals(arrayOf("ana@example.com", "Clave2!"), session.getCredentials())
        assertTrue(ApplicationSingleton.getInstance()!!.isAuthenticated())
        // updatePassword reports 1 for the single stored session, and the stored pair then carries
        // the new password.
        assertEquals(1, session.updatePassword("Clave3!"))
        assertEquals("Clave3!", session.getCredentials()!![1])

        val vault = AppDatabase.vaultTable
        // The second, third and fourth AuthSession values land in DisplayName, AccessToken and
        // RefreshToken, as the query below reads them back by AccessToken.
        assertTrue(vault.insert(AuthSession("", "AWS", "keyId", "AKIA1", false)))
        assertTrue(vault.insert(AuthSession("", "VAULT", "apiKey", "k-9", false)))
        db().rawQuery("SELECT DisplayName, AccessToken, RefreshToken FROM Vault WHERE AccessToken = ?", arrayOf("apiKey")).use {
            assertTrue(it.moveToFirst())
            assertEquals(listOf("VAULT", "apiKey", "k-9"), listOf(it.getString(0), it.getString(1), it.getString(2)))
        }
        vault.clear()
        assertEquals(0, count("Vault"))
    }

    @Test
    fun deliveryAddressesAndCardsAreStored() {
        val addresses = AppDatabase.accessor.deliveryAddressTable
        addresses.insert(DeliveryAddress("", "Calle 1", 19.4, -99.1, "s1", false))
        // With only one address stored, that address is the favorite even though its flag is
        // false.
        assertEquals("Calle 1", Utilities.locationFavorite().address)
        addresses.insert(DeliveryAddress("", "Calle 2", 19.5, -99.2, "s2", true))
        addresses.insert(DeliveryAddress("", "Calle 3", 19.6, -99.3, "s3", false))
        // Once an address with the flag true exists, it wins over both false ones, even though it
        // was neither the first nor the last inserted.
        assertEquals("Calle 2", Utilities.locationFavorite().address)

        val cards = AppDatabase.bovedaCardTable
        val card = BovedaCard("", "Ana", "Nómina", "VISA", "Banco Uno")
        assertTrue(cards.insert(card))
        // Inserting the same card object a second time returns false.
        assertFalse(cards.insert(card))
        card.alias = "Ahorro"
        assertTrue(cards.update(card))
        // update rewrote the alias in place: there is still one card, with the new alias and the
        // brand unchanged.
        assertEquals(listOf("Ahorro" to "VISA"), cards.getAll().map { it.alias to it.brand })
        cards.delete(card)
        assertTrue(cards.getAll().isEmpty())
    }
}
