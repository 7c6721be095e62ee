/*
 * Two-stage fluent interface: config must be supplied, then the DataSource, before build becomes
 * reachable.
 */
package br.com.solmerix.db;

import javax.sql.DataSource;

public interface DatabaseBuilder {
  
  DatabaseBuilderConfig config(DatabaseConfig value);
  
  interface DatabaseBuilderDataSource {
    Database build();
  }
  
  interface DatabaseBuilderConfig {
    DatabaseBuilderDataSource dataSource(DataSource value);
  }
  
}
