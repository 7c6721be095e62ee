package br.com.solmerix.db;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import javax.sql.DataSource;

/**
 * Contains the connection configuration necessary to connect to a particular database
 * server (including the database [aka catalog or schema] to use).
 */
public abstract class DatabaseConfig {
  
  /**
   * Returns the dialect of SQL supported by this server.
   *
   * @return the dialect of SQL supported by this server.
   */
  public abstract Dialect dialect();
  
  /**
   * Returns the TCP/IP address or hostname used to access the database server.
   * @return the TCP/IP address or hostname used to access the database server.
   */
  public abstract String server();
  
  /**
   * Returns the TCP/IP port number used to access the database server.
   * @return the TCP/IP port number used to access the database server.
   */
  public abstract int port();
  
  /**
   * Returns the database to be used when the connection to the database is established.
   * @return the database to be used when the connection to the database is established.
   */
  public abstract String db();
  
  /**
   * Returns the name of the user of the database connection.
   * @return the name of the user of the database connection.
   */
  public abstract String user();
  
  /**
   * Returns the user password of the database connection.
   * @return the user password of the database connection.
   */
  public abstract String password();
  
  /**
   * Package-private constructor: configurations are created through builder().
   */
  DatabaseConfig() {}
  
  /**
   * Creates a database configuration builder.
   *
   * @return the newly created database configuration builder.
   */
  public static DatabaseConfigBuilder builder() {
    return new DatabaseConfigBuilderPojo();
  }
  
  /**
   * Connects to the database.
   *
   * @return the database object that can be used to interact with the database.
   */
  public Database connect() {
    // Each call builds a new HikariDataSource, that is a new connection pool, so repeated calls
    // create separate pools.
    return Database.builder().config(this).dataSource(dataSource()).build();
  }
  
  private DataSource dataSource() {
    HikariConfig hk = new HikariConfig();
    // The vendor copies settings from this configuration into the Hikari config, which must be
    // complete before HikariDataSource is constructed with it.
    dialect().vendor().configure(this, hk);
    return new HikariDataSource(hk);
  }

}
