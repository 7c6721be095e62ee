package br.com.solmerix.db;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Represents a dialect of the SQL language with its specification for things like how
 * strings are quoted and connecting to database servers.
 *
 */
public abstract class Dialect {

  /**
   * Constructs a dialect instance of SQL.
   */
  protected Dialect() {}

  /**
   * Connects to the database using this dialect.
   *
   * <p>
   * This method uses system properties to define connection parameters such as host name,
   * server port, database, user and password. The keys for the system properties are
   * built with the value returned by {@link #prefix()}. For example, suppose
   * {@code prefix()} returns {@code "foo"}, this method looks for the following system
   * properties:
   *
   * <ul>
   * <li>{@code foo.server}: host name for the database server
   * <li>{@code foo.port}: port number for the database server (optional, default is 0)
   * <li>{@code foo.db}: the database
   * <li>{@code foo.user}: the database user
   * <li>{@code foo.password}: the database password
   * </ul>
   *
   * <p>
   * In case {@code foo.server} is not present, this method also looks for the
   * {@code jdbc.server} key. The same is performed by the values of {@code port},
   * {@code db},{@code user} and {@code password}.
   *
   * @return a {@code Database} instance that represents the database connection. 
   * @see DatabaseConfig#builder()
   */
  public final Database connect() {
    // Missing properties become "" or 0 instead of null, so the builder's null checks never fail
    // here.
    return DatabaseConfig
    .builder()
    .dialect(this)
    .server(string("server"))
    .port(intValue("port"))
    .db(string("db"))
    .user(string("user"))
    .password(string("password"))
    .build()
    .connect();
  }
  
  /**
   * Creates a new {@code SqlBuilder} instance based on the supported dialect of SQL.
   *
   * @return a new {@code SqlBuilder} instance.
   */
  public abstract SqlBuilder sqlBuilder();
  
  /**
   * Returns the prefix key used by methods like {@link #connect()}.
   *
   * @return the prefix key used by methods like {@link #connect()}.
   */
  protected abstract String prefix();
  
  /**
   * Returns the schema name to be used to retrieve table names.
   *
   * <p>
   * The default implementation of this method returns {@code tableSchem}.
   *
   * @param tableCat the table catalog.
   * @param tableSchem the table schema.
   * @return the schema name to be used to retrieve table names.
   */
  protected String schemaName(String tableCat, String tableSchem) {
    // tableCat is ignored here; an overriding dialect can use it instead.
    return tableSchem;
  }
  
  /**
   * Gets a description of tables available in a catalog.
   *
   * @param db a {@code DatabaseMetaData} instance obtained from a database.
   * @param catalog a string identifying a catalog to return the tables from or
   * {@code null} to return tables from all catalogs.
   * @return each row is a table description.
   * @throws SQLException if a database access error occurs.
   */
  protected abstract ResultSet tables(DatabaseMetaData db, String catalog) throws SQLException;
  
  /**
   * Returns the vendor of the DBMS associated with this dialect.
   * 
   * @return the vendor of the associated DBMS.
   */
  protected abstract Vendor vendor();
  
  /**
   * Catalog and schema names both come from the vendor, derived from the configured database name.
   */
  Metadata metadata(Database database, Connection connection, DatabaseMetaData db) {
    String dbName = database.config().db();
    String catalogName = vendor().catalogName(dbName);
    String schemaName = vendor().schemaName(dbName);
    return new Metadata(this, connection, db, catalogName, schemaName);
  }
  
  /**
   * Prefixed key first, then "jdbc." key, then 0. Integer.getInteger also falls back when a value
   * does not parse: with foo.port=abc and jdbc.port=3306 the result is 3306.
   */
  private int intValue(String key) {
    return
        Integer.getInteger(key(key),
        Integer.getInteger(jdbc(key),
        0));
  }
  
  private String jdbc(String key) {
    return "jdbc." + key;
  }
  
  /**
   * For example, prefix "foo" and key "db" give "foo.db".
   */
  private String key(String key) {
    return prefix() + "." + key;
  }
  
  /**
   * Same lookup order for strings: foo.user, then jdbc.user, then the empty string.
   */
  private String string(String key) {
    return System.getProperty(key(key), System.getProperty(jdbc(key), ""));
  }
}
