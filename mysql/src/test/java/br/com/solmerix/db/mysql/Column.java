/*
 * Renders a column as a table-qualified identifier and builds conditions on it for the tests; the
 * library itself only declares what a selectable, orderable or index element must do.
 */
package br.com.solmerix.db.mysql;

import br.com.solmerix.db.Condition;
import br.com.solmerix.db.IndexElement;
import br.com.solmerix.db.Orderable;
import br.com.solmerix.db.ParameterBinder;
import br.com.solmerix.db.Result;
import br.com.solmerix.db.SchemaBuilder;
import br.com.solmerix.db.Selectable;
import br.com.solmerix.db.SqlBuilder;

/**
 * The caller's part that the library leaves open: a column written as `table`.`name`, with a
 * comparison to a bound int.
 */
final class Column implements Selectable, Orderable, IndexElement {

  private final String table;
  private final String name;

  Column(String table, String name) {
    this.table = table;
    this.name = name;
  }

  @Override
  public SqlBuilder accept(SqlBuilder sql) {
    return sql.identifier(table, name);
  }

  @Override
  public SchemaBuilder acceptIndexElement(SchemaBuilder builder) {
    return builder.identifier(name);
  }

  @Override
  public Selectable read(Result result, int index) {
    return this;
  }

  /**
   * The operator is written as given between the column and a ? placeholder, and bind supplies the
   * int later; AGE.is(">=", 20) renders `person`.`age` >= ? and binds 20 at whatever position the
   * binder has reached.
   */
  Condition is(String operator, int value) {
    return new Condition() {
      @Override
      public SqlBuilder accept(SqlBuilder sql) {
        return sql.identifier(table, name).add(operator).add('?');
      }

      @Override
      public void bind(ParameterBinder binder) {
        binder.intValue(value);
      }
    };
  }

}
