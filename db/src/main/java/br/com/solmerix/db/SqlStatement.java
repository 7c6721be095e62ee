package br.com.solmerix.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Wraps one prepared statement; SQL errors surface as the unchecked SqlRuntimeException.
 */
public class SqlStatement {

  private final PreparedStatement statement;

  SqlStatement(PreparedStatement statement) {
    this.statement = statement;
  }

  /**
   * Returns this statement, so a chain of binds can go on to the next row or to executeBatch.
   */
  public SqlStatement addBatch() {
    try {
      statement.addBatch();
      return this;
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  /**
   * A failure to close is swallowed, so SqlConnection.close can go on with the next statement.
   */
  public void close() {
    try {
      statement.close();
    } catch (SQLException e) {
      // ignore
    }
  }

  public void executeBatch() {
    try {
      statement.executeBatch();
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  public Result executeQuery() {
    try {
      ResultSet rs = statement.executeQuery();
      return Result.of(rs);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  public int executeUpdate() {
    try {
      return statement.executeUpdate();
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  /**
   * Keys come back only for statements prepared with prepareAndGenerateKeys.
   */
  public Result generatedKeys() {
    try {
      ResultSet rs = statement.getGeneratedKeys();
      return Result.of(rs);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  /**
   * Each call returns a new binder starting at position 1.
   */
  public PreparedStatementBinder parameterBinder() {
    return new PreparedStatementBinder(this, statement);
  }

}
