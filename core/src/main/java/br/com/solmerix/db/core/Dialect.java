/*
 * Base for SQL dialects: subclasses supply a property prefix, a SQL builder, a table query and a
 * Vendor. connect reads connection settings from system properties and pushes them through the
 * staged config builder. metadata asks the vendor for the catalog and schema that scope later
 * metadata lookups.
 */
package br.com.solmerix.db.core;

import br.com.solmerix.db.SqlBuilder;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class Dialect {

  protected Dialect() {}

  /**
   * Each setting is looked up under prefix.key first, then jdbc.key. For example, with a prefix of
   * pg the server comes from pg.server, else from jdbc.server, else it is the empty string. prefix
   * must therefore be stable before connect is called.
   */
  public final Database connect() {
    return DatabaseConfig.builder()
        .dialect(this)
        .server(string("server"))
        .port(intValue("port"))
        .db(string("db"))
        .user(string("user"))
        .password(string("password"))
        .build()
        .connect();
  }

  public abstract SqlBuilder sqlBuilder();

  protected abstract String prefix();

  /**
   * By default the catalog is ignored and the schema is returned as given. Subclasses override
   * this when their schema name comes from the catalog instead.
   */
  protected String schemaName(String tableCat, String tableSchem) {
    return tableSchem;
  }

  protected abstract ResultSet tables(DatabaseMetaData db, String schemaName)
      throws SQLException;

  protected abstract Vendor vendor();

  /**
   * Both names are derived from the configured database name by the vendor, and either may be null
   * when the vendor keeps its default.
   */
  Metadata metadata(Database database, Connection connection, DatabaseMetaData db) {
    String dbName = database.config().db();
    String catalogName = vendor().catalogName(dbName);
    String schemaName = vendor().schemaName(dbName);
    return new Metadata(this, connection, db, catalogName, schemaName);
  }

  /**
   * Integer.getInteger returns the fallback when a property is missing or does not parse. So
   * pg.port=abc with no jdbc.port yields 0, while pg.port=abc with jdbc.port=5432 yields 5432.
   */
  private int intValue(String key) {
    return Integer.getInteger(key(key),
        Integer.getInteger(jdbc(key), 0));
  }

  private String jdbc(String key) {
    return "jdbc." + key;
  }

  private String key(String key) {
    return prefix() + "." + key;
  }

  private String string(String key) {
    return System.getProperty(key(key),
        System.getProperty(jdbc(key), ""));
  }

}
