/*
 * Adapts a platform SQLiteProgram to the androidx SupportSQLiteProgram interface, forwarding each
 * bind, clear-bindings and close call unchanged to the wrapped object, so indexes keep SQLite's
 * 1-based numbering.
 */
package data.sqlite

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram as SqliteProgram

/**
 * This class wraps an [SQLiteProgram] into a [SqliteProgram].
 */
open class SqliteProgramWrapper(delegate: SQLiteProgram)
  : SqliteProgram {

  /**
   * Exposed to Java callers as a plain field via JvmField, with no getter.
   */
  @JvmField
  val program: SQLiteProgram = delegate

  override fun clearBindings() {
    program.clearBindings()
  }

  override fun bindString(index: Int, value: String) {
    program.bindString(index, value)
  }

  override fun bindDouble(index: Int, value: Double) {
    program.bindDouble(index, value)
  }

  override fun bindBlob(index: Int, value: ByteArray) {
    program.bindBlob(index, value)
  }

  override fun bindLong(index: Int, value: Long) {
    program.bindLong(index, value)
  }

  override fun bindNull(index: Int) {
    program.bindNull(index)
  }

  override fun close() {
    program.close()
  }
}
