/*
 * Singleton vendor that supplies MySQL's driver class, URL format and HikariCP pool settings, and
 * uses the database name unchanged as the catalog.
 */
package br.com.solmerix.db.mysql;

import br.com.solmerix.db.DatabaseConfig;
import br.com.solmerix.db.Vendor;

import com.zaxxer.hikari.HikariConfig;

final class MysqlVendor extends Vendor {

  private static final MysqlVendor INSTANCE = new MysqlVendor();

  private MysqlVendor() {}

  public static MysqlVendor get() {
    return INSTANCE;
  }

  @Override
  protected String catalogName(String dbName) {
    return dbName;
  }

  @Override
  protected void configure(DatabaseConfig config, HikariConfig hk) {
    hk.setDataSourceClassName("com.mysql.jdbc.jdbc2.optional.MysqlDataSource");
    hk.addDataSourceProperty("url", url(config));
    hk.addDataSourceProperty("user", config.user());
    hk.addDataSourceProperty("password", config.password());
    // The pool starts even if the first connection fails, keeps no idle connections and holds at
    // most 50.
    hk.setInitializationFailFast(false);
    hk.setMinimumIdle(0);
    hk.setMaximumPoolSize(50);
    
    // Driver options: cache up to 250 prepared statements of at most 2048 characters each, rewrite
    // batches into multi-row statements and prepare on the server.
    hk.addDataSourceProperty("cachePrepStmts", true);
    hk.addDataSourceProperty("prepStmtCacheSize", 250);
    hk.addDataSourceProperty("prepStmtCacheSqlLimit", 2048);
    hk.addDataSourceProperty("rewriteBatchedStatements", true);
    hk.addDataSourceProperty("useServerPrepStmts", true);
  }

  @Override
  protected String driverClassName() {
    return "com.mysql.jdbc.Driver";
  }

  @Override
  protected String urlFormat() {
    // Host and port only; the database is not part of this format.
    return "jdbc:mysql://%s:%d";
  }

  private String url(DatabaseConfig config) {
    return String.format("jdbc:mysql://%s:%d/%s", config.server(), config.port(), config.db());
  }
}
