/*
 * Base holding the current SqlBuilder, which subclasses replace per call; toString and unwrap
 * expose it.
 */
package br.com.solmerix.db;

abstract class AbstractQueryBuilder implements QueryBuilder {

  protected SqlBuilder sql;

  public AbstractQueryBuilder(SqlBuilder sql) {
    this.sql = sql;
  }

  @Override
  public String toString() {
    return sql.toString();
  }

  @Override
  public SqlBuilder unwrap() {
    return sql;
  }

}
