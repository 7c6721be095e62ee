/*
 * Checked wrapper for SQLException; construction goes only through wrap, which keeps the original
 * as cause.
 */
package br.com.solmerix.db;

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
