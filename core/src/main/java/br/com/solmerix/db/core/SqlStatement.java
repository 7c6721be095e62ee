/*
 * Wraps one PreparedStatement and rethrows each SQLException from it as an unchecked
 * SqlRuntimeException. Parameters are bound through parameterBinder. The statement then runs
 * through executeQuery, executeUpdate, or addBatch followed by executeBatch.
 */
package br.com.solmerix.db.core;

import br.com.solmerix.db.ParameterBinder;
import br.com.solmerix.db.Result;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SqlStatement {

  private final PreparedStatement statement;

  SqlStatement(PreparedStatement statement) {
    this.statement = statement;
  }

  public void addBatch() {
    try {
      statement.addBatch();
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  public void executeBatch() {
    try {
      // The per-statement update counts that JDBC returns are discarded.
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
      // Returns the JDBC count of affected rows.
      return statement.executeUpdate();
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  public Result generatedKeys() {
    try {
      // Keys are only available when the statement was prepared with RETURN_GENERATED_KEYS and has
      // already been executed.
      ResultSet rs = statement.getGeneratedKeys();
      return Result.of(rs);
    } catch (SQLException e) {
      throw SqlRuntimeException.wrap(e);
    }
  }

  public ParameterBinder parameterBinder() {
    // Each call returns a fresh binder starting at parameter 1, so bind all values through one
    // binder for each execution or batch entry.
    return new PreparedStatementBinder(statement);
  }

}
