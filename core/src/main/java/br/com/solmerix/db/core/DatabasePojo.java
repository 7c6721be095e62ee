/*
 * Immutable Database that holds the config and data source copied from the builder. The abstract
 * base class uses them to open metadata and transaction connections.
 */
package br.com.solmerix.db.core;

import javax.sql.DataSource;

final class DatabasePojo extends Database {

  private final DatabaseConfig config;
  private final DataSource dataSource;

  /**
   * Both values are read once here, so changes made to the builder afterwards are not seen.
   */
  public DatabasePojo(DatabaseBuilderPojo builder) {
    this.config = builder.getConfig();
    this.dataSource = builder.getDataSource();
  }

  @Override
  DatabaseConfig config() {
    return config;
  }

  @Override
  DataSource dataSource() {
    return dataSource;
  }

}
