/*
 * Fluent contract for building a select query; each method returns a SelectBuilder so calls chain.
 */
package br.com.solmerix.db;

public interface SelectBuilder extends QueryBuilder {

  SelectBuilder and(Condition condition);

  SelectBuilder from(SelectableFrom from);

  SelectBuilder limit(int count);

  SelectBuilder orderBy(Order... columns);

  SelectBuilder select(Selectable... columns);

  SelectBuilder where(Condition condition);

}
