/*
 * Writes DDL text such as create database, create table, alter table, column types and modifiers,
 * and primary keys by appending keywords and identifiers to the inherited SqlBuilder. Each method
 * stores the builder returned by its chain back into the sql field, because the spacing and
 * name-mode switches return new SqlBuilder objects over the same text buffer, and the next call
 * must continue in the mode the previous one left. Text is appended as each method runs, so a
 * table reads createTable, column definitions joined with on(','), primaryKey, then
 * endCreateTable.
 */
package br.com.solmerix.db;

import java.util.Iterator;
import java.util.stream.Stream;

/**
 * Base implementation class for {@link SchemaBuilder}.
 *
 */
public abstract class AbstractSchemaBuilder extends AbstractQueryBuilder
                                            implements SchemaBuilder {

  /**
   * Constructs a {@code SchemaBuilder} using the provided {@code SqlBuilder} as value
   * of the {@code sql} protected field.
   *
   * @param sql the value of the {@code sql} protected field.
   */
  protected AbstractSchemaBuilder(SqlBuilder sql) {
    super(sql);
  }

  @Override
  public SchemaBuilder accept(SchemaElement element) {
    // The element decides which builder calls to make and returns the builder it ends with, which
    // may differ from this.
    return element.acceptSchemaElement(this);
  }

  @Override
  public SchemaBuilder addColumn(String name) {
    sql = sql
        .keyword("add column")
        .identifier(name)
        ;

    return this;
  }

  @Override
  public SchemaBuilder alterTable(String name) {
     sql = sql
         .keyword("alter table")
         .identifier(name)
         ;

     return this;
  } 

  @Override
  public SchemaBuilder autoIncrement() {
    sql = sql.keyword("auto_increment");
    return this;
  }

  @Override
  public SchemaBuilder charset(String name) {
    // The charset name goes in through add, not identifier, so it is written raw and never passed
    // to quote.
    sql = sql
        .keyword("default character set")
        .add(name)
        ;

    return this;
  }

  @Override
  public SchemaBuilder charType(int length) {
    sql = sql
        .keyword("char")
        .add('(')
        .add(Integer.toString(length))
        .add(')')
        ;

    return this;
  }

  @Override
  public SchemaBuilder createDatabase(String name) {
    sql = sql.keyword("create database").identifier(name);
    return this;
  }

  @Override
  public SchemaBuilder createDatabaseIfNotExists(String name) {
    sql = sql.keyword("create database if not exists").identifier(name);
    return this;
  }

  @Override
  public SchemaBuilder createTable(String name) {
    // The parenthesis stays open until endCreateTable; the delayed-space builder from
    // autoSpaceOnNext governs spacing before the first column definition.
    sql = sql
        .keyword("create table")
        .identifier(name)
        .add('(')
        .autoSpaceOnNext()
        ;

    return this;
  }

  @Override
  public SchemaBuilder datetime() {
    sql = sql.keyword("datetime");
    return this;
  }

  @Override
  public SchemaBuilder defaultCurrentTimestamp() {
    sql = sql.keyword("default").keyword("current_timestamp");
    return this;
  }

  @Override
  public SchemaBuilder dropColumn(String name) {
    sql = sql.keyword("drop column").identifier(name);
    return this;
  }

  @Override
  public SchemaBuilder endCreateTable() {
    // Spacing is switched off so the closing parenthesis attaches to the last column text, then
    // restored for whatever follows.
    sql = sql
        .autoSpaceOff()
        .add(')')
        .autoSpaceOn()
        ;

    return this;
  }

  @Override
  public SchemaBuilder identifier(String name) {
    sql = sql.identifier(name);
    return this;
  }

  @Override
  public SchemaBuilder intType() {
    sql = sql.keyword("int");
    return this;
  }

  @Override
  public SchemaBuilder mediumint() {
    sql = sql.keyword("mediumint");
    return this;
  }

  @Override
  public SchemaBuilder nullable(boolean nullable) {
    // Only false writes text; nullable(true) leaves the column definition unchanged.
    if (!nullable) {
      sql = sql.keyword("not null");
    }
    return this;
  }

  @Override
  public SchemaBuilderOn on(char separator) {

    // The joiner writes through the enclosing builder's sql field and returns the enclosing
    // builder, so the chain can continue after join.
    return new SchemaBuilderOn() {
      @Override
      public SchemaBuilder join(Stream<? extends SchemaElement> stream) {
        SchemaBuilder outer = AbstractSchemaBuilder.this;

        // Elements whose shouldAcceptSchemaElement is false are dropped before any separator
        // logic, so they get no separator; if none remain, nothing is written.
        Iterator<? extends SchemaElement> iterator = stream
          .filter(SchemaElement::shouldAcceptSchemaElement)
          .iterator();

        if (iterator.hasNext()) {
          SchemaElement element = iterator.next();
          outer = element.acceptSchemaElement(outer);

          while (iterator.hasNext()) {
            // The separator is written with spacing off so it attaches to the previous element;
            // three accepted elements give two separators, none before the first or after the
            // last.
            sql = sql
              .autoSpaceOff()
              .add(separator)
              .autoSpaceOnNext()
              ;

            element = iterator.next();
            outer = element.acceptSchemaElement(outer);
          }
        }

        return AbstractSchemaBuilder.this;
      }
    };
  }

  @Override
  public SchemaBuilder onUpdateCurrentTimestamp() {
    sql = sql.keyword("on update").keyword("current_timestamp");
    return this;
  }

  @Override
  public SchemaBuilder primaryKey(Iterable<? extends IndexElement> elements) {
    // Spacing goes off after the open parenthesis so index elements and commas have no gaps:
    // columns a and b give a,b inside the parentheses before quoting, and an empty iterable gives
    // empty parentheses.
    sql = sql
        .keyword("primary key")
        .add('(')
        .autoSpaceOff()
        ;

    Iterator<? extends IndexElement> iterator = elements.iterator();

    if (iterator.hasNext()) {
      IndexElement element = iterator.next();
      // Index elements call back into this builder, so they update the sql field themselves.
      element.acceptIndexElement(this);

      while (iterator.hasNext()) {
        sql = sql.add(',');

        element = iterator.next();
        element.acceptIndexElement(this);
      }
    }

    // Spacing comes back on only after the closing parenthesis, so nothing separates the last
    // element from it.
    sql = sql
        .add(')')
        .autoSpaceOn()
        ;

    return this;
  }

  @Override
  public SchemaBuilder smallint() {
    sql = sql.keyword("smallint");
    return this;
  }

  @Override
  public SchemaBuilder timestamp() {
    sql = sql.keyword("timestamp");
    return this;
  }

  @Override
  public SchemaBuilder tinyint() {
    sql = sql.keyword("tinyint");
    return this;
  }

  @Override
  public SchemaBuilder unsigned(boolean unsigned) {
    // unsigned(false) writes nothing.
    if (unsigned) {
      sql = sql.keyword("unsigned");
    }
    return this;
  }

  @Override
  public SchemaBuilder varchar(int length) {
    // Unlike charType, which writes its parentheses in the current spacing mode, this turns
    // spacing off, so length 255 yields varchar(255).
    sql = sql
        .keyword("varchar")
        .autoSpaceOff()
        .add('(')
        .add(Integer.toString(length))
        .add(')')
        .autoSpaceOn()
        ;

    return this;
  }

}
