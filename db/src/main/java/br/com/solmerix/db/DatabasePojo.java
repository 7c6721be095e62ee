/*
 * Immutable Database copying config and DataSource from a DatabaseBuilderPojo; Database's final
 * methods reach them through config() and dataSource().
 */
package br.com.solmerix.db;

import javax.sql.DataSource;

final class DatabasePojo extends Database {

  private final DatabaseConfig config;
  private final DataSource dataSource;

  public DatabasePojo(DatabaseBuilderPojo builder) {
    config = builder.___get___config();
    dataSource = builder.___get___dataSource();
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
