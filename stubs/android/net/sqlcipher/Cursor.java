// Stand-in for SQLCipher for Android's net.sqlcipher.Cursor (the library's native code cannot load
// on the JVM). Rows come from Android's own SQLite cursor, which Robolectric runs.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
