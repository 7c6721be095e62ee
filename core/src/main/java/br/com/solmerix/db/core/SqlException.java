/*
 * Checked wrapper for SQLException. It is created only through wrap, so its cause is always the
 * original JDBC exception.
 */
package br.com.solmerix.db.core;

import java.sql.SQLException;

public class SqlException extends Exception {

  private static final long serialVersionUID = 1L;

  private SqlException(Throwable cause) {
    super(cause);
  }

  public static SqlException wrap(SQLException e) {
    return new SqlException(e);
  }

}
