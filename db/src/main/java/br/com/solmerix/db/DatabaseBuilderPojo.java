/*
 * One mutable object serves as every DatabaseBuilder stage: config and then dataSource each reject
 * null, store the value and return this as the next stage, and build passes the builder to
 * DatabasePojo, which copies both fields through the ___get___ accessors. Each build call creates
 * a new DatabasePojo.
 */
package br.com.solmerix.db;

import javax.sql.DataSource;

final class DatabaseBuilderPojo implements DatabaseBuilder, DatabaseBuilder.DatabaseBuilderConfig,
    DatabaseBuilder.DatabaseBuilderDataSource {

  private DatabaseConfig config;
  private DataSource dataSource;

  public DatabaseBuilderPojo() {}

  @Override
  public Database build() {
    return new DatabasePojo(this);
  }

  @Override
  public DatabaseBuilder.DatabaseBuilderConfig config(DatabaseConfig config) {
    if (config == null) {
      throw new NullPointerException();
    }
    this.config = config;
    return this;
  }

  DatabaseConfig ___get___config() {
    return config;
  }

  @Override
  public DatabaseBuilder.DatabaseBuilderDataSource dataSource(DataSource dataSource) {
    if (dataSource == null) {
      throw new NullPointerException();
    }
    this.dataSource = dataSource;
    return this;
  }

  DataSource ___get___dataSource() {
    return dataSource;
  }
  
}
