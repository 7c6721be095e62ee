package br.com.solmerix.db;

/**
 * Fluent builder for UPDATE statements; every method returns the builder.
 */
public interface UpdateBuilder extends QueryBuilder {

  UpdateBuilder set(SqlElement... columns);

  UpdateBuilder update(Updatable table);

  UpdateBuilder where(Condition condition);

}
