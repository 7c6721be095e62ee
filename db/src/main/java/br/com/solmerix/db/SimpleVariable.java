/*
 * Positional variable rendered as a single ? placeholder; at returns a new instance for another
 * index instead of changing this one.
 */
package br.com.solmerix.db;

class SimpleVariable<T> implements Variable<T> {

  private final int index;

  SimpleVariable(int index) {
    this.index = index;
  }

  @Override
  public SqlBuilder accept(SqlBuilder sql) {
    return sql.add('?');
  }

  @Override
  public Variable<T> at(int index) {
    return new SimpleVariable<>(index);
  }

  @Override
  public int index() {
    return index;
  }

}
