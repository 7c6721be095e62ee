/*
 * Walks the library end to end against MySQL in three transactions: it rebuilds the book table,
 * inserts four books while printing each generated id, and selects the two newest books after
 * 1900; then a metadata handle lists the table's columns. Each SQL text is built through a builder
 * lambda, and its ? placeholders are filled afterwards, in order, through a parameter binder.
 */
package br.com.solmerix.db.example;

import br.com.solmerix.db.Condition;
import br.com.solmerix.db.Database;
import br.com.solmerix.db.Metadata;
import br.com.solmerix.db.Result;
import br.com.solmerix.db.SchemaElement;
import br.com.solmerix.db.SqlBuilder;
import br.com.solmerix.db.SqlElement;
import br.com.solmerix.db.SqlException;
import br.com.solmerix.db.SqlStatement;
import br.com.solmerix.db.Transaction;
import br.com.solmerix.db.mysql.Mysql;

import java.util.Arrays;
import java.util.stream.Stream;

/**
 * Creates a table, inserts a few books in one transaction, reads the newest back and prints the
 * table's columns. The server comes from the jdbc.* (or o7.db.mysql.*) system properties.
 */
public class Example {

  /**
   * Package-visible because Column qualifies every column name with this table.
   */
  static final String TABLE = "book";

  private static final Column ID = new Column("id",
      b -> b.intType().unsigned(true).nullable(false).autoIncrement());
  private static final Column TITLE = new Column("title", b -> b.varchar(100).nullable(false));
  private static final Column YEAR = new Column("year", b -> b.smallint().nullable(false));
  /**
   * Joined last after the columns, so the key clause ends the CREATE TABLE list and uses the same
   * comma separators.
   */
  private static final SchemaElement PRIMARY_KEY = b -> b.primaryKey(Arrays.asList(ID));
  private static final SqlElement PARAMETER = sql -> sql.add('?');

  public static void main(String[] args) throws SqlException {
    Database database = Mysql.connect();

    // No commit here: MySQL commits DROP TABLE and CREATE TABLE on its own.
    try (Transaction tx = database.startTransaction()) {
      tx.executeUpdate(sql -> sql.keyword("drop table if exists").identifier(TABLE));
      tx.executeUpdate(sql -> sql.toSchemaBuilder()
          .createTable(TABLE)
          .on(',').join(Stream.of(ID, TITLE, YEAR, PRIMARY_KEY))
          .endCreateTable()
          .unwrap());
    }

    try (Transaction tx = database.startTransaction()) {
      SqlStatement insert = tx.prepareAndGenerateKeys(sql -> sql.toInsertBuilder()
          .insertInto(Example::table)
          .columnList(TITLE, YEAR)
          .values(PARAMETER, PARAMETER)
          .unwrap());
      String[] titles = {"Dom Casmurro", "Grande Sertao: Veredas", "Vidas Secas", "Macunaima"};
      int[] years = {1899, 1956, 1938, 1928};

      // One prepared statement serves all rows, and each parameterBinder call starts again at
      // position 1, so the title goes to the first ? and the year to the second; id is left to
      // auto-increment.
      for (int i = 0; i < titles.length; i++) {
        insert.parameterBinder().string(titles[i]).intValue(years[i]).executeUpdate();
        Result key = insert.generatedKeys();
        key.next();
        System.out.println("inserted id " + key.longValue(1) + ": " + titles[i]);
      }
      tx.commit();
    }

    try (Transaction tx = database.startTransaction()) {
      // Renders a year > ? comparison and binds 1900 later. Of 1956, 1938 and 1928 all three pass,
      // and descending order with limit 2 prints Grande Sertao (1956) and Vidas Secas (1938).
      Condition modern = YEAR.greaterThan(1900);
      SqlStatement select = tx.prepare(sql -> sql.toSelectBuilder()
          .select(ID, TITLE, YEAR)
          .from(Example::table)
          .where(modern)
          .orderBy(YEAR.desc())
          .limit(2)
          .unwrap());
      modern.bind(select.parameterBinder());

      System.out.println("newest two after 1900:");
      select.executeQuery().stream().forEach(row -> System.out.println(
          "  " + row.intValue(1) + " | " + row.string(2) + " | " + row.intValue(3)));
    }

    Metadata metadata = database.metadata();
    try {
      System.out.println("columns of " + metadata.schemaName() + "." + TABLE + ":");
      metadata.columnStream(TABLE).forEach(column -> System.out.println(
          "  " + column.string("COLUMN_NAME") + " " + column.string("TYPE_NAME")));
    } finally {
      metadata.close();
    }
  }

  private static SqlBuilder table(SqlBuilder sql) {
    return sql.identifier(TABLE);
  }

}
