/*
 * Staged builder contract. A config must be set before a data source, and a data source before
 * build.
 */
package br.com.solmerix.db.core;

import javax.sql.DataSource;

public interface DatabaseBuilder {

  DatabaseBuilderConfig config(DatabaseConfig config);

  interface DatabaseBuilderDataSource {

    Database build();
  }

  interface DatabaseBuilderConfig {

    DatabaseBuilderDataSource dataSource(DataSource dataSource);

  }

}
