/*
 * Unchecked counterpart of SqlException wrapping SQLException as cause; the protected no-argument
 * constructor serves subclasses without a cause.
 */
package br.com.solmerix.db;

import java.sql.SQLException;

public class SqlRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  protected SqlRuntimeException() {}

  public SqlRuntimeException(Throwable cause) {
    super(cause);
  }

  public static SqlRuntimeException wrap(SQLException e) {
    return new SqlRuntimeException(e);
  }
}
