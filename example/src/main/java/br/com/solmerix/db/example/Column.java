package br.com.solmerix.db.example;

import br.com.solmerix.db.Condition;
import br.com.solmerix.db.IndexElement;
import br.com.solmerix.db.Orderable;
import br.com.solmerix.db.ParameterBinder;
import br.com.solmerix.db.Result;
import br.com.solmerix.db.SchemaBuilder;
import br.com.solmerix.db.SchemaElement;
import br.com.solmerix.db.Selectable;
import br.com.solmerix.db.SqlBuilder;

import java.util.function.UnaryOperator;

/**
 * A column of the book table. The library defines what a column must do and leaves the class to
 * its users: this one writes itself in queries, in the table's definition and in its primary key.
 */
final class Column implements Selectable, Orderable, SchemaElement, IndexElement {

  private final String name;
  private final UnaryOperator<SchemaBuilder> type;

  Column(String name, UnaryOperator<SchemaBuilder> type) {
    this.name = name;
    this.type = type;
  }

  @Override
  public SqlBuilder accept(SqlBuilder sql) {
    return sql.identifier(Example.TABLE, name);
  }

  @Override
  public SchemaBuilder acceptSchemaElement(SchemaBuilder builder) {
    return type.apply(builder.identifier(name));
  }

  @Override
  public SchemaBuilder acceptIndexElement(SchemaBuilder builder) {
    return builder.identifier(name);
  }

  @Override
  public Selectable read(Result result, int index) {
    return this;
  }

  Condition greaterThan(int value) {
    return new Condition() {
      @Override
      public SqlBuilder accept(SqlBuilder sql) {
        return Column.this.accept(sql).add('>').add('?');
      }

      @Override
      public void bind(ParameterBinder binder) {
        binder.intValue(value);
      }
    };
  }

}
