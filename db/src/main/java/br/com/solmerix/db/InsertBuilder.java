/*
 * Fluent contract for assembling an insert statement: each method returns an InsertBuilder so
 * calls chain, and unwrap yields the underlying SqlBuilder.
 */
package br.com.solmerix.db;

public interface InsertBuilder extends QueryBuilder {

  InsertBuilder columnList(
      SqlElement... columns);

  InsertBuilder insertInto(InsertableInto what);

  InsertBuilder onDuplicateKey();

  InsertBuilder moreValues(SqlElement... elements);

  InsertBuilder update(SqlElement col);

  InsertBuilder values(SqlElement... elements);

}
