/*
 * Declares the DDL half of the query builders as a chain of calls that each return a
 * SchemaBuilder, so table, column, type and option calls can follow one another on one builder.
 * The one break in the chain is on, whose SchemaBuilderOn step must end in join before DDL calls
 * can resume.
 */
package br.com.solmerix.db;

import java.util.stream.Stream;

/**
 * Fluent builder for DDL statements; every method returns a builder so calls can be chained.
 */
public interface SchemaBuilder extends QueryBuilder {

  /**
   * The SchemaBuilder return type keeps the chain on DDL methods after a schema element is added.
   */
  SchemaBuilder accept(SchemaElement element);

  SchemaBuilder addColumn(String columnName);

  SchemaBuilder alterTable(String tableName);

  SchemaBuilder autoIncrement();

  SchemaBuilder charset(String charset);

  SchemaBuilder charType(int length);

  SchemaBuilder createDatabase(String database);

  SchemaBuilder createDatabaseIfNotExists(String database);

  SchemaBuilder createTable(String tableName);

  SchemaBuilder datetime();

  SchemaBuilder defaultCurrentTimestamp();

  SchemaBuilder dropColumn(String columnName);

  SchemaBuilder endCreateTable();

  SchemaBuilder identifier(String name);

  SchemaBuilder intType();

  /**
   * Returns an intermediate step; the builder comes back only after join.
   */
  SchemaBuilderOn on(char c);

  SchemaBuilder onUpdateCurrentTimestamp();

  SchemaBuilder primaryKey(Iterable<? extends IndexElement> columnList);

  /**
   * The boolean form lets one method both set and clear the flag.
   */
  SchemaBuilder nullable(boolean nullable);

  SchemaBuilder mediumint();

  SchemaBuilder smallint();

  SchemaBuilder tinyint();

  SchemaBuilder unsigned(boolean unsigned);

  SchemaBuilder timestamp();

  SchemaBuilder varchar(int length);

  /**
   * Exposing only join here means nothing else can be chained until join is called.
   */
  public interface SchemaBuilderOn {

    SchemaBuilder join(Stream<? extends SchemaElement> stream);

  }

}
