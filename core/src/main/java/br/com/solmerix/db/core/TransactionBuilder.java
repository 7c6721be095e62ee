/*
 * Staged builder contract that requires a dialect, then a connection, before a Transaction can be
 * built.
 */
package br.com.solmerix.db.core;

import java.sql.Connection;

public interface TransactionBuilder {

  TransactionBuilderDialect dialect(Dialect dialect);

  public interface TransactionBuilderConnection {
    Transaction build();
  }

  public interface TransactionBuilderDialect {
    TransactionBuilderConnection connection(Connection connection);
  }

}
