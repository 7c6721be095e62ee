/*
 * Base for a JDBC connection wrapper whose subclasses supply the Connection and Dialect.
 * Statements are rendered with the dialect's SqlBuilder, prepared here and tracked in
 * openStatementList so close can release each before closing the connection; executeUpdate instead
 * uses a short-lived Statement closed by try-with-resources. JDBC failures become
 * SqlRuntimeException, except in the package-private commit and rollback, which throw the checked
 * SqlException.
 */
package br.com.solmerix.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SqlConnection implements AutoCloseable {

  /**
   * Holds every statement returned by prepare or prepareAndGenerateKeys until close releases it.
   */
  private final List<SqlStatement> openStatementList = new ArrayList<>();

  SqlConnection() {}

  public abstract Connection connection();

  public abstract Dialect dialect();

  @Override
  public void close() {
    Iterator<SqlStatement> statementIterator = openStatementList.iterator();

    while (statementIterator.hasNext()) {
      SqlStatement stmt = statementIterator.next();

      stmt.close();

      // Removing through the iterator avoids ConcurrentModificationException while emptying the
      // list.
      statementIterator.remove();
    }

    // Connection close errors are ignored so close itself does not rethrow them.
    try {
      connection().close();
    } catch (SQLException e) {
      // ignore
    }
  }

  public int executeUpdate(SqlExecutable executable) {
    try (Statement stmt = connection().createStatement()) {
      // The SQL is rendered as a plain string and executed without parameter binding.
      String sql = executable.render(dialect().sqlBuilder())
          .toString();

      return stmt.executeUpdate(sql);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  public SqlStatement prepare(SqlBuilder sql) {
    try {
      String query = sql.toString();

      PreparedStatement statement =
          connection().prepareStatement(query);

      SqlStatement ret = new SqlStatement(statement);

      openStatementList.add(ret);

      return ret;

    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  public SqlStatement prepare(SqlExecutable executable) {
    return prepare(executable.render(dialect().sqlBuilder()));
  }

  public SqlStatement prepareAndGenerateKeys(SqlBuilder sql) {
    try {
      String query = sql.toString();

      PreparedStatement statement =
          connection().prepareStatement(query, Statement.RETURN_GENERATED_KEYS);

      SqlStatement ret = new SqlStatement(statement);

      openStatementList.add(ret);

      return ret;

    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  public SqlStatement prepareAndGenerateKeys(SqlExecutable executable) {
    return prepareAndGenerateKeys(executable.render(dialect().sqlBuilder()));
  }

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
