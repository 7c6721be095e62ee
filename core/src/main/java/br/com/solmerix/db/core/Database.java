package br.com.solmerix.db.core;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Represents a database connection.
 */
public abstract class Database {

  /**
   * Supplies the dialect and the database name that metadata() passes on to the vendor.
   */
  abstract DatabaseConfig config();

  abstract DataSource dataSource();

  Database() {}

  static DatabaseBuilder builder() {
    return new DatabaseBuilderPojo();
  }

  /**
   * Returns the dialect for this database.
   * @return the dialect for this database
   */
  public final Dialect dialect() {
    return config().dialect();
  }

  /**
   * Obtains and returns the metadata for this database.
   *
   * @return the metadata for this database
   * @throws SqlException if a SQL-related error occurs
   */
  public final Metadata metadata() throws SqlException {
    try {
      // This method does not close the connection it opens here, unless it fails; closing the
      // returned Metadata does.
      Connection connection = dataSource().getConnection();
      try {
        DatabaseMetaData db = connection.getMetaData();
        return config()
            .dialect()
            .metadata(this, connection, db);
      } catch (SQLException e) {
        connection.close();
        throw e;
      }
    } catch (SQLException e) {
      throw SqlException.wrap(e);
    }
  }

  /**
   * Starts a new transaction with this database.
   * 
   * @return a new transaction
   * @throws SqlException if a SQL-related error occurs
   */
  public final Transaction startTransaction() throws SqlException {
    try {
      Connection c = dataSource().getConnection();
      // With auto-commit off, no statement takes effect until the Transaction is committed.
      c.setAutoCommit(false);
      return Transaction.builder()
          .dialect(config().dialect())
          .connection(c)
          .build();
    } catch (SQLException e) {
      throw SqlException.wrap(e);
    }
  }

}
