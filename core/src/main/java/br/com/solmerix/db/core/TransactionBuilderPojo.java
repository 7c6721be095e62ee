/*
 * A single mutable object implements every transaction builder stage. Each setter checks for null,
 * stores its value and returns this, and build hands the object to TransactionPojo, which copies
 * both values through the getters.
 */
package br.com.solmerix.db.core;

import java.sql.Connection;

final class TransactionBuilderPojo
    implements
    TransactionBuilder,
    TransactionBuilder.TransactionBuilderDialect,
    TransactionBuilder.TransactionBuilderConnection {

  private Dialect dialect;
  private Connection connection;

  public TransactionBuilderPojo() {}

  @Override
  public Transaction build() {
    return new TransactionPojo(this);
  }

  @Override
  public TransactionBuilderDialect dialect(Dialect dialect) {
    // A null dialect is rejected before anything is stored.
    if (dialect == null) {
      throw new NullPointerException();
    }
    this.dialect = dialect;
    return this;
  }

  Dialect getDialect() {
    return dialect;
  }

  @Override
  public TransactionBuilderConnection connection(Connection connection) {
    // A null connection is rejected, so a transaction built through the stages always has a
    // connection to commit, roll back and close.
    if (connection == null) {
      throw new NullPointerException();
    }
    this.connection = connection;
    return this;
  }

  Connection getConnection() {
    return connection;
  }

}
