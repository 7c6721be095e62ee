/*
 * Binds values to a JDBC PreparedStatement in positional order, advancing a parameter index after
 * each set call so successive calls fill the ? placeholders left to right. Every setter returns
 * this for chaining and rethrows SQLException as SqlRuntimeException. addBatch and executeUpdate
 * delegate to the owning SqlStatement, so callers can bind and then execute in one chain.
 * LocalDate and LocalDateTime values are converted through the system default time zone before
 * being passed as java.sql.Date or Timestamp.
 */
package br.com.solmerix.db;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

public class PreparedStatementBinder implements ParameterBinder {

  private final SqlStatement owner;

  private final PreparedStatement statement;

  /**
   * Next JDBC parameter position, starting at 1 because JDBC positions are 1-based; e.g. intValue
   * then string fill positions 1 and 2 and leave it at 3.
   */
  private int index = 1;

  PreparedStatementBinder(SqlStatement owner, PreparedStatement statement) {
    this.owner = owner;
    this.statement = statement;
  }

  /**
   * Lets binding start at a given position instead of 1.
   */
  PreparedStatementBinder(SqlStatement owner, PreparedStatement statement, int index) {
    this.owner = owner;
    this.statement = statement;
    this.index = index;
  }

  public SqlStatement addBatch() {
    return owner.addBatch();
  }

  @Override
  public PreparedStatementBinder booleanValue(boolean value) {
    try {
      // The index is incremented before setBoolean runs, so it has already advanced even if the
      // call throws.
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

  public int executeUpdate() {
    return owner.executeUpdate();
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
    // The date is taken as midnight in the system default zone, then reduced to epoch milliseconds
    // for java.sql.Date.
    Date date =
        Date.from(
            value.atStartOfDay(ZoneId.systemDefault()).toInstant());

    setDate(date);

    return this;
  }

  @Override
  public PreparedStatementBinder localDateTime(LocalDateTime value) {
    // Local date-time is placed in the system default zone; the resulting instant keeps
    // millisecond precision in the Timestamp built by setTimestamp.
    Date date =
        Date.from(
          value.atZone(ZoneId.systemDefault()).toInstant());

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
      // The column type chooses how setNull is called, and the index still advances so later
      // values stay aligned with their placeholders.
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
    throw new UnsupportedOperationException();
  }

  private void setDate(Date date) {
    try {
      statement.setDate(index++, new java.sql.Date(date.getTime()));
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  private void setTimestamp(Date date) {
    try {
      statement.setTimestamp(index++, new Timestamp(date.getTime()));
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

}
