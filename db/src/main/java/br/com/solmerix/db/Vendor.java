package br.com.solmerix.db;

import com.zaxxer.hikari.HikariConfig;

import java.util.Map;

/**
 * The DBMS behind a dialect: its JDBC driver, its URL and how a pool connects to it.
 */
public abstract class Vendor {

  protected Vendor() {}

  public final void loadDriverClass() throws ClassNotFoundException {
    Class.forName(driverClassName());
  }

  /**
   * urlFormat() receives the server and then the port; the parameters follow as a query string,
   * as in "?a=1&b=2", and an empty map adds nothing.
   */
  public final String url(String server, int port, Map<String, String> parameters) {
    StringBuilder url = new StringBuilder(String.format(urlFormat(), server, port));
    char separator = '?';

    for (Map.Entry<String, String> parameter : parameters.entrySet()) {
      url.append(separator).append(parameter.getKey()).append('=').append(parameter.getValue());
      separator = '&';
    }

    return url.toString();
  }

  /**
   * null means the catalog is not used to narrow metadata lookups.
   */
  protected String catalogName(String dbName) {
    return null;
  }

  protected abstract void configure(DatabaseConfig config, HikariConfig hk);

  protected abstract String driverClassName();

  /**
   * null means the schema is not used to narrow metadata lookups.
   */
  protected String schemaName(String dbName) {
    return null;
  }

  protected abstract String urlFormat();

}
