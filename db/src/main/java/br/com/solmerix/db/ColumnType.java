package br.com.solmerix.db;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Represents a column data type.
 *
 */
public enum ColumnType {

  /**
   * A fixed-length character string type (a relatively short one where the user knows
   * the max size).
   */
  CHAR(Types.CHAR),

  /**
   * A date type representing a particular day (with no time of day).
   */
  DATE(Types.DATE),

  /**
   * A type that specifies a date and time. It is bound as a {@code TIMESTAMP} value.
   */
  DATETIME(Types.TIMESTAMP),

  /**
   * A double-precision floating point number type.
   */
  DOUBLE(Types.DOUBLE),

  /**
   * An integer type number (32 bits or so).
   */
  INTEGER(Types.INTEGER),

  /**
   * A type that specifies a particular instant in time.
   */
  TIMESTAMP(Types.TIMESTAMP),

  /**
   * A variable-length character string type (one where the user specifies the max
   * size).
   */
  VARCHAR(Types.VARCHAR);
  
  /**
   * DATETIME and TIMESTAMP share Types.TIMESTAMP, so a null for either is bound the same way.
   */
  private final int sqlType;
  
  ColumnType(int sqlType) {
    this.sqlType = sqlType;
  }
  
  /**
   * Sets the designated parameter to SQL {@code NULL}.
   *
   * @param stmt the {@code PreparedStatement} that receives the new {@code NULL} value.
   * @param index the index of the column to set a {@code NULL} value to (the first
   * column is 1, the second is 2, ...).
   * @throws SQLException if a database access error occurs.
   */
  public void setNull(PreparedStatement stmt, int index) throws SQLException {
    // The index is the JDBC 1-based parameter position; the stored java.sql.Types code tells the
    // driver the type of the NULL.
    stmt.setNull(index, sqlType);
  }

}
