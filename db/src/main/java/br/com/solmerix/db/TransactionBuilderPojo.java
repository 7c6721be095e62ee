package br.com.solmerix.db;

import java.sql.Connection;

/**
 * One object serves every stage and returns itself. Nulls are rejected when set; build hands this
 * builder to TransactionPojo, which reads the fields through the ___get___ methods.
 */
final class TransactionBuilderPojo implements TransactionBuilder,
    TransactionBuilder.TransactionBuilderDialect, TransactionBuilder.TransactionBuilderConnection {

  private Dialect dialect;
  private Connection connection;

  public TransactionBuilderPojo() {}

  @Override
  public Transaction build() {
    return new TransactionPojo(this);
  }

  @Override
  public TransactionBuilder.TransactionBuilderDialect dialect(Dialect dialect) {
    if (dialect == null) {
      throw new NullPointerException();
    }
    this.dialect = dialect;
    return this;
  }

  Dialect ___get___dialect() {
    return dialect;
  }

  @Override
  public TransactionBuilder.TransactionBuilderConnection connection(Connection connection) {
    if (connection == null) {
      throw new NullPointerException();
    }
    this.connection = connection;
    return this;
  }

  Connection ___get___connection() {
    return connection;
  }

}
