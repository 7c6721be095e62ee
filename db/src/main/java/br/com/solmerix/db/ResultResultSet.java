/*
 * Implements Result over a JDBC ResultSet: each getter forwards to the matching ResultSet method
 * and rethrows SQLException as SqlRuntimeException. Date and timestamp columns become java.time
 * values, with SQL NULL passed through as null. stream hands this object to Results.stream so rows
 * can be consumed as a Stream.
 */
package br.com.solmerix.db;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.stream.Stream;

class ResultResultSet implements Result {

  private final ResultSet rs;

  public ResultResultSet(ResultSet rs) {
    this.rs = rs;
  }

  @Override
  public boolean booleanValue(int index) {
    try {
      return rs.getBoolean(index);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public boolean booleanValue(String columnName) {
    try {
      return rs.getBoolean(columnName);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public void close() {
    try {
      rs.close();
    } catch (SQLException e) {
      // ignore
    }
  }

  @Override
  public double doubleValue(int index) {
    try {
      return rs.getDouble(index);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public float floatValue(int index) {
    try {
      return rs.getFloat(index);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public int intValue(int index) {
    try {
      // SQL NULL comes back as 0; call wasNull to tell it from a stored zero.
      return rs.getInt(index);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public int intValue(String columnName) {
    try {
      return rs.getInt(columnName);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public LocalDate localDate(int index) {
    try {
      Date date = rs.getDate(index);

      // The null check keeps a SQL NULL date from causing a NullPointerException in toLocalDate.
      return date != null ? date.toLocalDate() : null;
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public LocalDateTime localDateTime(int index) {
    try {
      Timestamp timestamp = rs.getTimestamp(index);

      // Same null handling as localDate; the timestamp is read as a local date-time without any
      // zone.
      return timestamp != null ? timestamp.toLocalDateTime() : null;
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public long longValue(int index) {
    try {
      return rs.getLong(index);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public long longValue(String columnName) {
    try {
      return rs.getLong(columnName);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public String string(int index) {
    try {
      return rs.getString(index);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public String string(String columnName) {
    try {
      return rs.getString(columnName);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public boolean next() {
    try {
      // Needed before the first getter, since a fresh ResultSet starts before the first row.
      return rs.next();
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public Stream<Result> stream() {
    // The stream shares and advances this object; every element it yields is this same Result.
    return Results.stream(this);
  }

  @Override
  public boolean wasNull() {
    try {
      return rs.wasNull();
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }
}
