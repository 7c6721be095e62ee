package br.com.solmerix.db;

import java.sql.Connection;

/**
 * Staged builder: dialect, then connection, then build; each stage exposes only the next step.
 */
public interface TransactionBuilder {

  TransactionBuilderDialect dialect(Dialect value);

  interface TransactionBuilderConnection {
    Transaction build();
  }

  interface TransactionBuilderDialect {
    TransactionBuilderConnection connection(Connection value);
  }

}
