/*
 * One mutable object implements every stage of the database builder, so each stage call stores its
 * argument and returns the same instance. build hands that object to DatabasePojo, which copies
 * both values out through the package-private getters.
 */
package br.com.solmerix.db.core;

import javax.sql.DataSource;

final class DatabaseBuilderPojo
    implements
    DatabaseBuilder,
    DatabaseBuilder.DatabaseBuilderConfig,
    DatabaseBuilder.DatabaseBuilderDataSource {

  private DatabaseConfig config;
  private DataSource dataSource;

  public DatabaseBuilderPojo() {}

  @Override
  public Database build() {
    // Any value set on the builder after this call does not reach the database built here, because
    // DatabasePojo copies the fields once.
    return new DatabasePojo(this);
  }

  @Override
  public DatabaseBuilderConfig config(DatabaseConfig config) {
    // A null config is rejected at once, so a database built through the staged interfaces always
    // holds a config.
    if (config == null) {
      throw new NullPointerException();
    }
    this.config = config;
    return this;
  }

  DatabaseConfig getConfig() {
    return config;
  }

  @Override
  public DatabaseBuilderDataSource dataSource(DataSource dataSource) {
    // A null data source is rejected at once, so a database built through the stages always has
    // somewhere to get connections from.
    if (dataSource == null) {
      throw new NullPointerException();
    }
    this.dataSource = dataSource;
    return this;
  }

  DataSource getDataSource() {
    return dataSource;
  }

}
