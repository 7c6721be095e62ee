/*
 * Base for objects that own a JDBC connection and a dialect. prepare and prepareAndGenerateKeys
 * turn built SQL text into an SqlStatement. commit and rollback stay package-private, so only
 * subclasses such as Transaction expose them. Closing this object closes the underlying
 * connection.
 */
package br.com.solmerix.db.core;

import br.com.solmerix.db.SqlBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class SqlConnection implements AutoCloseable {

  public abstract Dialect dialect();

  public abstract Connection connection();

  SqlConnection() {}

  @Override
  public void close() throws Exception {
    connection()
        .close();
  }

  public SqlStatement prepare(SqlBuilder sql) {
    try {
      // The SQL text is whatever the builder's toString returns, with no further processing.
      String query = sql.toString();
      PreparedStatement statement = connection().prepareStatement(query);
      return new SqlStatement(statement);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  public SqlStatement prepareAndGenerateKeys(SqlBuilder sql) {
    try {
      String query = sql.toString();
      // Requesting generated keys when the statement is prepared is what lets
      // SqlStatement.generatedKeys return them after an update.
      PreparedStatement statement = connection().prepareStatement(query, Statement.RETURN_GENERATED_KEYS);
      return new SqlStatement(statement);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  /**
   * Only meaningful when auto-commit is off, which Database.startTransaction arranges. JDBC throws
   * in auto-commit mode, and that error arrives here wrapped.
   */
  void commit() throws SqlException {
    try {
      connection().commit();
    } catch (SQLException e) {
      throw SqlException.wrap(e);
    }
  }

  void rollback() throws SqlException {
    try {
      connection().rollback();
    } catch (SQLException e) {
      throw SqlException.wrap(e);
    }
  }

}
