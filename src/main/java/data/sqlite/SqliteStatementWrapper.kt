/*
 * Adds the execute and simple-query calls of SupportSQLiteStatement on top of the program wrapper,
 * which keeps handling binding and closing; every call forwards to the same SQLiteStatement.
 */
package data.sqlite

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement as SqliteStatement

/**
 * This implementation wraps an [SQLiteStatement] into an
 * [SqliteStatement].
 *
 */
class SqliteStatementWrapper(delegate: SQLiteStatement)
  : SqliteStatement,
  SqliteProgramWrapper(
    delegate
  ) {

  /**
   * Same object as program, kept with its narrower statement type.
   */
  @JvmField
  val statement: SQLiteStatement = delegate

  override fun execute() {
    statement.execute()
  }

  override fun executeInsert(): Long {
    return statement.executeInsert()
  }

  override fun executeUpdateDelete(): Int {
    return statement.executeUpdateDelete()
  }

  override fun simpleQueryForLong(): Long {
    return statement.simpleQueryForLong()
  }

  override fun simpleQueryForString(): String? {
    return statement.simpleQueryForString()
  }
}
