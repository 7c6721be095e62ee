/*
 * Immutable Transaction holding the dialect and connection copied from the builder. The connection
 * is closed when this transaction is closed.
 */
package br.com.solmerix.db.core;

import java.sql.Connection;

final class TransactionPojo extends Transaction {

  private final Dialect dialect;
  private final Connection connection;

  public TransactionPojo(TransactionBuilderPojo builder) {
    this.dialect = builder.getDialect();
    this.connection = builder.getConnection();
  }

  @Override
  public Dialect dialect() {
    return dialect;
  }

  @Override
  public Connection connection() {
    return connection;
  }

}
