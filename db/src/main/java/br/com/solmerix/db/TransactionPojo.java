/*
 * The Transaction that build() returns copies the dialect and connection from the builder once, so
 * later builder calls do not change it.
 */
package br.com.solmerix.db;

import java.sql.Connection;

final class TransactionPojo extends Transaction {

  private final Dialect dialect;
  private final Connection connection;

  public TransactionPojo(TransactionBuilderPojo builder) {
    dialect = builder.___get___dialect();
    connection = builder.___get___connection();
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
