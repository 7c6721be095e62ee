/*
 * A SqlConnection whose commit and rollback defer to SqlConnection; builder() starts the staged
 * builder that creates instances.
 */
package br.com.solmerix.db;

public abstract class Transaction extends SqlConnection {

  Transaction() {}

  static TransactionBuilder builder() {
    return new TransactionBuilderPojo();
  }

  @Override
  public void commit() throws SqlException {
    super.commit();
  }

  @Override
  public void rollback() throws SqlException {
    super.rollback();
  }

}
