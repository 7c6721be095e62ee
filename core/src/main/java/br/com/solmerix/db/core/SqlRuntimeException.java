/*
 * Unchecked wrapper for SQLException, used where callers such as streams and binders cannot throw
 * checked exceptions. The protected no-argument constructor lets subclasses omit a cause.
 */
package br.com.solmerix.db.core;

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
