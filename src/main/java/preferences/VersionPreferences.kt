/*
 * Read-only access for callers such as CipherDatabase; each call reads the stored key again.
 */
package preferences

/**
 * The passphrase of the local license database, as kept by security.VersionPreferences when a key
 * was accepted. Null until then.
 */
object VersionPreferences {

    fun getDatabasePassphrase(): String? = security.VersionPreferences.getPassphrase()
}
