package br.com.solmerix.db.core;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import javax.sql.DataSource;

/**
 * Represents the connection configuration of a database.
 */
public abstract class DatabaseConfig {

  public abstract Dialect dialect();

  public abstract String server();

  public abstract int port();

  public abstract String db();

  public abstract String user();

  public abstract String password();

  DatabaseConfig() {}

  public static DatabaseConfigBuilder builder() {
    return new DatabaseConfigBuilderPojo();
  }

  /**
   * Creates a new connection based on this configuration and returns it.
   * 
   * @return a new connection
   */
  public Database connect() {
    // Every call builds a new data source, so calling connect() twice gives two separate pools.
    return Database.builder()
        .config(this)
        .dataSource(dataSource())
        .build();
  }

  private DataSource dataSource() {
    // The vendor must fill in the Hikari settings before the data source is constructed from them.
    HikariConfig hk = new HikariConfig();
    dialect().vendor().configure(this, hk);
    return new HikariDataSource(hk);
  }

}
