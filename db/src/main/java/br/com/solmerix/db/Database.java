package br.com.solmerix.db;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * A {@code Database} instance represents a logical server and database connection.
 * 
 *
 */
public abstract class Database {
  
  abstract DatabaseConfig config();

  abstract DataSource dataSource();
  
  /**
   * Package-private so only this package can subclass; instances come from builder().
   */
  Database() {}
  
  static DatabaseBuilder builder() {
    return new DatabaseBuilderPojo();
  }
  
  /**
   * The dialect of SQL supported by this server.
   *
   * @return the dialect of SQL supported by this server.
   */
  public final Dialect dialect() {
    return config().dialect();
  }

  /**
   * Returns the {@code Metadata} corresponding to this connection.
   *
   * @return the {@code Metadata} corresponding to this connection.
   * @throws SqlException if an error occurs.
   */
  public final Metadata metadata() throws SqlException {
    try {
      // Metadata is read through a fresh connection taken from the data source; closing the
      // Metadata, or a failure here, gives it back.
      Connection connection = dataSource().getConnection();
      try {
        DatabaseMetaData db = connection.getMetaData();
        return config().dialect().metadata(this, connection, db);
      } catch (SQLException e) {
        connection.close();
        throw e;
      }
    } catch (SQLException e) {
      throw SqlException.wrap(e);
    }
  }
  
  /**
   * Starts a transation.
   *
   * @return the newly created {@code Transaction}.
   * @throws SqlException if a database access error occurs or an error happens while
   * creating the underlying database connection.
   */
  public final Transaction startTransaction() throws SqlException {
    try {
      Connection connection = dataSource().getConnection();
      // Auto-commit is turned off so statements on this connection stay in one transaction instead
      // of committing one by one.
      connection.setAutoCommit(false);
      return Transaction
          .builder()
          .dialect(config().dialect())
          .connection(connection)
          .build();
      
    } catch (SQLException e) {
      // The checked SQLException is rethrown wrapped as SqlException.
      throw SqlException.wrap(e);
    }
  }
  
}
