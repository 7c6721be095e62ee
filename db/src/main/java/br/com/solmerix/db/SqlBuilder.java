/*
 * Contract for an SQL text builder: elements render themselves through accept, while add, keyword
 * and identifier append text under the current auto-space and qualified-name modes. The to...
 * methods give statement-specific builders, and on returns a SqlBuilderOn whose join methods take
 * several elements at once, one overload adding prefix and suffix characters.
 */
package br.com.solmerix.db;

public interface SqlBuilder {

  SqlBuilder accept(SqlElement element);

  SqlBuilder add(char c);

  SqlBuilder add(String str);

  SqlBuilder autoSpaceOff();

  SqlBuilder autoSpaceOn();

  SqlBuilder autoSpaceOnNext();

  SqlBuilder identifier(String name);

  /**
   * Overloads take one to four identifier parts, from a bare name up to catalog, schema, table and
   * name.
   */
  SqlBuilder identifier(String schema, String name);

  SqlBuilder identifier(String catalog, String schema, String name);

  SqlBuilder identifier(String catalog, String schema, String table, String name);

  SqlBuilder keyword(String str);

  SqlBuilderOn on(char c);

  SqlBuilderOn on(String str);

  SqlBuilder qualifiedNamesOff();

  SqlBuilder qualifiedNamesOn();

  InsertBuilder toInsertBuilder();

  SchemaBuilder toSchemaBuilder();

  SelectBuilder toSelectBuilder();

  UpdateBuilder toUpdateBuilder();

  public interface SqlBuilderOn {

    SqlBuilder join(char prefix, char suffix, SqlElement... elements);

    SqlBuilder join(SqlElement... elements);

  }

}
