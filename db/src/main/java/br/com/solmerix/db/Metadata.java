/*
 * Wraps a JDBC DatabaseMetaData for one catalog and schema, exposing columns, imported foreign
 * keys, primary keys and tables as lazy streams of Result rows. Each lookup passes the stored
 * catalogName and schemaName to JDBC, wraps the returned ResultSet through Result.of, and turns
 * SQLException into the unchecked SqlRuntimeException; only close throws the checked SqlException.
 * The metadata method builds a sibling view sharing the same connection and DatabaseMetaData, so
 * closing any view closes the connection for all of them.
 */
package br.com.solmerix.db;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.stream.Stream;

public class Metadata {

  private final Connection connection;

  private final DatabaseMetaData db;

  private final Dialect dialect;

  private final String catalogName;

  private final String schemaName;

  Metadata(Dialect dialect, Connection connection, DatabaseMetaData db, String catalogName,
      String schemaName) {
    this.dialect = dialect;
    this.connection = connection;
    this.db = db;
    this.catalogName = catalogName;
    this.schemaName = schemaName;
  }

  public void close() throws SqlException {
    try {
      connection.close();
    } catch (SQLException e) {
      throw SqlException.wrap(e);
    }
  }

  public Stream<Result> columnStream(String tableName) {
    // A null column name pattern means JDBC getColumns applies no column filter, so every column
    // of the table is returned.
    return columnStream(tableName, null);
  }

  public Stream<Result> columnStream(String tableName, String columnName) {
    try {
      return stream(
          db.getColumns(catalogName, schemaName, tableName, columnName));
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  public Stream<Result> foreignKeyStream(String tableName) {
    try {
      return stream(
          db.getImportedKeys(catalogName, schemaName, tableName));
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  public Metadata metadata(String tableCat, String tableSchem) {
    return new Metadata(dialect, connection, db, tableCat, tableSchem);
  }

  public Stream<Result> primaryKeyStream(String tableName) {
    try {
      return stream(
          db.getPrimaryKeys(catalogName, schemaName, tableName));
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  public String schemaName() {
    return dialect.schemaName(catalogName, schemaName);
  }

  /**
   * The schemaName parameter shadows the field: table listing goes to the Dialect with this
   * argument, not the stored schema or catalog.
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
