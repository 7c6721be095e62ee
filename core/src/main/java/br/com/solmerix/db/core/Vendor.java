/*
 * Base for database vendors. Subclasses give the driver class name, a URL format, and how to fill
 * a HikariConfig from a DatabaseConfig. They may also name a catalog or schema for metadata
 * lookups, which otherwise default to null.
 */
package br.com.solmerix.db.core;

import com.zaxxer.hikari.HikariConfig;

public abstract class Vendor {

  protected Vendor() {}

  public final void loadDriverClass() throws ClassNotFoundException {
    Class.forName(driverClassName());
  }

  public final String url(String server, int port) {
    return String.format(urlFormat(), server, port);
  }

  protected String catalogName(String dbName) {
    return null;
  }

  protected abstract void configure(DatabaseConfig config, HikariConfig hk);

  protected abstract String driverClassName();

  protected String schemaName(String dbName) {
    return null;
  }

  protected abstract String urlFormat();

}
