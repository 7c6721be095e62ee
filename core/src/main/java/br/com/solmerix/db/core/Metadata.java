/*
 * Wraps one open connection's DatabaseMetaData with a fixed catalog and schema, and turns JDBC
 * metadata queries into streams of Result. It owns the connection opened by Database.metadata, so
 * close must be called when done. Views made by metadata(tableCat, tableSchem) share that same
 * connection. Lookup failures are rethrown as unchecked SqlRuntimeException, while close throws
 * the checked SqlException.
 */
package br.com.solmerix.db.core;

import br.com.solmerix.db.Result;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.stream.Stream;

public class Metadata {

  private final Dialect dialect;
  private final Connection connection;
  private final DatabaseMetaData db;
  private final String catalogName;
  private final String schemaName;

  Metadata(Dialect dialect,
      Connection connection,
      DatabaseMetaData db,
      String catalogName,
      String schemaName) {
    this.dialect = dialect;
    this.connection = connection;
    this.db = db;
    this.catalogName = catalogName;
    this.schemaName = schemaName;
  }

  /**
   * Closing here also invalidates every Metadata derived from this one, because they all share the
   * connection.
   */
  public void close() throws SqlException {
    try {
      connection.close();
    } catch (SQLException e) {
      throw SqlException.wrap(e);
    }
  }

  public Stream<Result> columnStream(String tableName) {
    // A null column pattern makes JDBC return every column of the table.
    return columnStream(tableName, null);
  }

  /**
   * columnName is passed as a JDBC name pattern, so characters such as % and _ act as wildcards.
   */
  public Stream<Result> columnStream(String tableName, String columnName) {
    try {
      return stream(
          db.getColumns(
              catalogName, schemaName, tableName, columnName));
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  public Stream<Result> foreignKeyStream(String tableName) {
    try {
      return stream(db.getImportedKeys(catalogName, schemaName, tableName));
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  /**
   * Returns a view scoped to another catalog and schema that reuses this connection and dialect,
   * so closing either view closes both.
   */
  public Metadata metadata(String tableCat, String tableSchem) {
    return new Metadata(dialect, connection, db, tableCat, tableSchem);
  }

  public Stream<Result> primaryKeyStream(String tableName) {
    try {
      return stream(db.getPrimaryKeys(catalogName, schemaName, tableName));
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  /**
   * Delegates to the dialect, which by default returns the schema and ignores the catalog.
   */
  public String schemaName() {
    return dialect.schemaName(catalogName, schemaName);
  }

  /**
   * The parameter shadows the field of the same name, so tables are listed for the schema passed
   * in, not for this view's schema.
   */
  public Stream<Result> tableStream(String schemaName) {
    try {
      return stream(dialect.tables(db, schemaName));
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  private Stream<Result> stream(ResultSet resultSet) {
    return Result.of(resultSet).stream();
  }

}
