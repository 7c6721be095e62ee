/*
 * Binds values to a PreparedStatement's parameters in call order. Each bind method writes to the
 * current position and advances it by one, so the order of calls must match the order of
 * placeholders in the SQL. Date and date-time values are converted through the system default time
 * zone before binding. Every JDBC failure is rethrown as an unchecked SqlRuntimeException.
 */
package br.com.solmerix.db.core;

import br.com.solmerix.db.ColumnType;
import br.com.solmerix.db.ParameterBinder;
import br.com.solmerix.db.Variable;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

class PreparedStatementBinder implements ParameterBinder {

  private final PreparedStatement statement;

  /**
   * JDBC parameter positions start at 1. This field holds the position the next bind call writes
   * to.
   */
  private int index = 1;

  public PreparedStatementBinder(PreparedStatement statement) {
    this.statement = statement;
  }

  /**
   * Starts at a given position. For example, passing 3 makes the next call fill the third
   * placeholder after the first two were bound elsewhere.
   */
  public PreparedStatementBinder(PreparedStatement statement, int index) {
    this.statement = statement;
    this.index = index;
  }

  @Override
  public PreparedStatementBinder booleanValue(boolean value) {
    try {
      // The post-increment binds at the current position and then moves on, so two calls fill
      // parameters 1 and 2 and leave index at 3. The increment happens before the setter runs, so
      // the index advances even when the setter throws.
      statement.setBoolean(index++, value);
      return this;
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public PreparedStatementBinder doubleValue(double value) {
    try {
      statement.setDouble(index++, value);
      return this;
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public PreparedStatementBinder floatValue(float value) {
    try {
      statement.setFloat(index++, value);
      return this;
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public PreparedStatementBinder intValue(int value) {
    try {
      statement.setInt(index++, value);
      return this;
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public PreparedStatementBinder localDate(LocalDate value) {
    // Midnight of the date in the system default zone becomes an instant, and its epoch
    // milliseconds are bound. In a zone three hours behind UTC, for instance, local midnight is
    // stored as 03:00 UTC.
    Date date = Date.from(value
        .atStartOfDay(ZoneId.systemDefault())
        .toInstant());

    setDate(date);

    return this;
  }

  @Override
  public PreparedStatementBinder localDateTime(LocalDateTime value) {
    // The local date-time is read in the system default zone. A time inside a daylight-saving gap
    // is moved forward by the gap length, and an overlap takes the earlier offset.
    Date date = Date.from(value
        .atZone(ZoneId.systemDefault())
        .toInstant());

    setTimestamp(date);

    return this;
  }

  @Override
  public PreparedStatementBinder longValue(long value) {
    try {
      statement.setLong(index++, value);
      return this;
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public PreparedStatementBinder nullValue(ColumnType columnType) {
    try {
      // The column type is handed the statement and the current position to bind a null. The index
      // advances here as well, so a null still uses exactly one placeholder.
      columnType.setNull(statement, index++);
      return this;
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public PreparedStatementBinder string(String value) {
    try {
      statement.setString(index++, value);
      return this;
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  @Override
  public void variable(Variable<?> variable) throws UnsupportedOperationException {
    // Variables cannot be bound by this binder. Callers get UnsupportedOperationException, and the
    // index is left unchanged.
    throw new UnsupportedOperationException();
  }

  private void setDate(Date date) {
    try {
      // The index advances here rather than in localDate, so each date uses one position.
      statement.setDate(index++, new java.sql.Date(date.getTime()));
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  private void setTimestamp(Date date) {
    try {
      // The timestamp keeps the millisecond value from the zone conversion done in localDateTime.
      statement.setTimestamp(index++, new Timestamp(date.getTime()));
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

}
