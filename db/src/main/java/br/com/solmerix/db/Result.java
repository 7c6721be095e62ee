/*
 * Forward-only view over a query's current row, with getters by 1-based column index or by column
 * name; of wraps a JDBC ResultSet in ResultResultSet.
 */
package br.com.solmerix.db;

import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.stream.Stream;

public interface Result extends AutoCloseable {

  public static Result of(ResultSet resultSet) {
    return new ResultResultSet(resultSet);
  }

  boolean booleanValue(int index);

  boolean booleanValue(String columnName);

  @Override
  void close();

  double doubleValue(int index);

  float floatValue(int index);

  int intValue(int index);

  int intValue(String columnName);

  LocalDate localDate(int index);

  LocalDateTime localDateTime(int index);

  long longValue(int index);

  long longValue(String columnName);

  String string(int index);

  String string(String columnName);

  /**
   * Advances to the next row; getters read whichever row next last moved to.
   */
  boolean next();

  Stream<Result> stream();

  /**
   * Tells whether the last getter read SQL NULL, since primitive getters then return 0 or false.
   */
  boolean wasNull();
}
