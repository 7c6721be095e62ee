/*
 * Holds the connection settings that Maven injects from plugin configuration for the create and
 * load goals, and opens a JDBC connection from them.
 */
package br.com.solmerix.db.bootstrap;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Map;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugins.annotations.Parameter;

abstract class AbstractBootstrapMojo extends AbstractMojo {

  @Parameter(required = true)
  Vendor vendor;

  @Parameter(required = true)
  String server;

  @Parameter(required = true)
  int port;

  @Parameter(required = true)
  String db;

  @Parameter(required = true)
  String user;

  @Parameter
  String password = "";

  @Parameter
  Map<String, String> parameters = Collections.emptyMap();

  @Parameter
  boolean skip;

  /**
   * Builds the URL from server, port and the extra parameters, loads the vendor's driver class,
   * then connects as user with password, which defaults to empty.
   */
  Connection getConnection(br.com.solmerix.db.Vendor vendor) throws SQLException {
    String url = vendor.url(server, port, parameters);

    try {
      vendor.loadDriverClass();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }

    return DriverManager.getConnection(url, user, password);
  }

}
