/*
 * Exercises the library end to end: statement building, binding, batches, transactions, results,
 * metadata, configuration and connection pooling. One shared pool is opened in createTable, which
 * also rebuilds the person table, and emptyTable deletes its rows before every test. The helpers
 * insert, names and allNames each open and close their own transaction, so through them a test
 * sees only committed rows.
 */
package br.com.solmerix.db.mysql;

import static java.util.stream.Collectors.joining;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.solmerix.db.ColumnType;
import br.com.solmerix.db.Condition;
import br.com.solmerix.db.Database;
import br.com.solmerix.db.DatabaseConfig;
import br.com.solmerix.db.DatabaseService;
import br.com.solmerix.db.InsertBuilder;
import br.com.solmerix.db.Metadata;
import br.com.solmerix.db.PreparedStatementBinder;
import br.com.solmerix.db.Result;
import br.com.solmerix.db.SchemaElement;
import br.com.solmerix.db.SelectableFrom;
import br.com.solmerix.db.SqlBuilder;
import br.com.solmerix.db.SqlElement;
import br.com.solmerix.db.SqlException;
import br.com.solmerix.db.SqlRuntimeException;
import br.com.solmerix.db.SqlStatement;
import br.com.solmerix.db.Transaction;

import java.sql.Connection;
import java.sql.DriverManager;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.ServiceLoader;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs against the MariaDB or MySQL server named by the jdbc.* system properties.
 */
class MysqlDatabaseTest {

  /**
   * Qualified with the table, so these render as `person`.`id` and so on, as the asserted SQL
   * strings show.
   */
  private static final Column ID = new Column("person", "id");
  private static final Column NAME = new Column("person", "name");
  private static final Column AGE = new Column("person", "age");
  private static final SelectableFrom PERSON = sql -> sql.identifier("person");
  private static final SqlElement PARAMETER = sql -> sql.add('?');

  /**
   * Shared by most tests; a few open their own Database to check configuration or pooling.
   */
  private static Database database;

  @BeforeAll
  static void createTable() throws SqlException {
    database = Mysql.connect();
    try (Transaction tx = database.startTransaction()) {
      // pet is dropped together with person because its foreign key, created by
      // metadataListsTablesColumnsAndKeys, references person.
      tx.executeUpdate(sql -> sql.keyword("drop table if exists").identifier("pet")
          .autoSpaceOff().add(',').identifier("person").autoSpaceOn());
      // The column order id, name, age, born, seen is what the metadata test expects. seen fills
      // and refreshes itself, so the inserts here never bind it, and age may be NULL for the batch
      // test.
      tx.executeUpdate(sql -> sql.toSchemaBuilder()
          .createTable("person")
          .on(',').join(Stream.<SchemaElement>of(
              b -> b.identifier("id").intType().unsigned(true).nullable(false).autoIncrement(),
              b -> b.identifier("name").varchar(50).nullable(false),
              b -> b.identifier("age").tinyint().unsigned(true).nullable(true),
              b -> b.identifier("born").datetime(),
              b -> b.identifier("seen").timestamp().nullable(false)
                  .defaultCurrentTimestamp().onUpdateCurrentTimestamp(),
              b -> b.primaryKey(Collections.singletonList(ID))))
          .endCreateTable()
          .unwrap());
    }
  }

  @BeforeEach
  void emptyTable() throws SqlException {
    try (Transaction tx = database.startTransaction()) {
      // DELETE keeps the auto-increment counter, so ids grow across tests; the tests compare names
      // ordered by id, or read keys back, rather than expect fixed ids.
      tx.executeUpdate(sql -> sql.keyword("delete from").identifier("person"));
      tx.commit();
    }
  }

  @Test
  void selectFiltersOrdersAndLimits() throws SqlException {
    insert("ana", 30, "bia", 30, "caio", 20, "davi", 50);
    // Ages 30, 30, 20 and 50 filter to ana, bia and caio. Age descending, then name ascending,
    // gives ana, bia, caio, and limit 2 keeps ana,bia.
    Condition from20 = AGE.is(">=", 20);
    Condition under50 = AGE.is("<", 50);

    SqlBuilder query = Mysql.dialect().sqlBuilder().toSelectBuilder()
        .select(NAME, AGE)
        .from(PERSON)
        .where(from20)
        .and(under50)
        .orderBy(AGE.desc(), NAME.asc())
        .limit(2)
        .unwrap();

    assertEquals("select `person`.`name`,`person`.`age` from `person` where `person`.`age` >= ?"
        + " and `person`.`age` < ? order by `person`.`age` desc,`person`.`name`asc limit 2",
        query.toString());
    // names binds from20 and then under50, so 20 goes to the first ? and 50 to the second,
    // matching their order in the query.
    assertEquals("ana,bia", names(query, from20, under50));
  }

  @Test
  void insertAddsRowsAndUpdatesOnDuplicateKey() throws SqlException {
    try (Transaction tx = database.startTransaction()) {
      // A two-row insert has four placeholders, all filled by one binder in order: id 1, ana, id
      // 2, bia.
      tx.prepare(Mysql.dialect().sqlBuilder().toInsertBuilder()
          .insertInto(sql -> sql.identifier("person"))
          .columnList(ID, NAME)
          .values(PARAMETER, PARAMETER)
          .moreValues(PARAMETER, PARAMETER)
          .unwrap())
          .parameterBinder().intValue(1).string("ana").intValue(2).string("bia")
          .executeUpdate();

      InsertBuilder upsert = Mysql.dialect().sqlBuilder().toInsertBuilder()
          .insertInto(sql -> sql.identifier("person"))
          .columnList(ID, NAME)
          .values(PARAMETER, PARAMETER)
          .onDuplicateKey()
          .update(NAME);
      // Each update(column) is followed by its value through unwrap().accept, giving the `name` =
      // ? and `age` = ? pairs of the asserted text.
      upsert.unwrap().accept(PARAMETER);
      SqlBuilder sql = upsert.update(AGE).unwrap().accept(PARAMETER);
      assertEquals("insert into `person` (`id`,`name`) values (?,?)"
          + " on duplicate key update `name` = ?, `age` = ?", sql.toString());
      // Id 2 already exists, so the inserted values are not stored: x binds to name in the VALUES
      // list, beatriz and 41 go to the update clause, and row 2 becomes beatriz, aged 41.
      tx.prepare(sql).parameterBinder().intValue(2).string("x").string("beatriz").intValue(41)
          .executeUpdate();
      tx.commit();
    }

    assertEquals("ana,beatriz", allNames());
  }

  @Test
  void updateSetsWhereTheConditionHolds() throws SqlException {
    insert("ana", 30, "bia", 40);
    Condition over35 = AGE.is(">", 35);

    try (Transaction tx = database.startTransaction()) {
      SqlStatement stmt = tx.prepare(Mysql.dialect().sqlBuilder().toUpdateBuilder()
          .update(sql -> sql.identifier("person"))
          .set(sql -> sql.identifier("person", "name").add('=').add('?'))
          .where(over35)
          .unwrap());
      // The SET placeholder comes before the WHERE one, so bruna is bound first at position 1, and
      // over35 then continues on the same binder with 35 at position 2; only bia, aged 40,
      // matches.
      over35.bind(stmt.parameterBinder().string("bruna"));

      assertEquals(1, stmt.executeUpdate());
      tx.commit();
    }

    assertEquals("ana,bruna", allNames());
  }

  @Test
  void schemaBuilderCreatesAndAltersTables() throws SqlException {
    try (Transaction tx = database.startTransaction()) {
      // No commit in this transaction: MySQL commits these DDL statements on its own, so the later
      // metadata read sees them.
      tx.executeUpdate(sql -> sql.toSchemaBuilder()
          .createDatabaseIfNotExists(System.getProperty("jdbc.db")).charset("utf8").unwrap());
      tx.executeUpdate(sql -> sql.keyword("drop table if exists").identifier("probe"));
      tx.executeUpdate(sql -> sql.toSchemaBuilder()
          .createTable("probe")
          .on(',').join(Stream.<SchemaElement>of(
              b -> b.identifier("s").smallint(),
              b -> b.identifier("m").mediumint().unsigned(false),
              b -> b.identifier("c").charType(2).nullable(false),
              b -> b.identifier("x").tinyint()))
          .endCreateTable()
          .unwrap());
      tx.executeUpdate(sql -> sql.toSchemaBuilder().alterTable("probe").addColumn("i").intType()
          .unwrap());
      tx.executeUpdate(sql -> sql.toSchemaBuilder().alterTable("probe").dropColumn("x").unwrap());
    }

    Metadata metadata = database.metadata();
    try {
      // x was dropped and i appended last, so the columns read s, m, c, i; the type names are as
      // the driver reports them.
      assertEquals("s SMALLINT,m MEDIUMINT,c CHAR,i INT", metadata.columnStream("probe")
          .map(r -> r.string("COLUMN_NAME") + " " + r.string("TYPE_NAME")).collect(joining(",")));
    } finally {
      metadata.close();
    }
  }

  @Test
  void connectsThroughPropertiesConfigAndServiceLoader() throws SqlException {
    // Takes the first DatabaseService on the class path and expects it to be the MySQL one.
    DatabaseService service = ServiceLoader.load(DatabaseService.class).iterator().next();
    assertTrue(service instanceof MysqlService);

    Database configured = DatabaseConfig.builder()
        .dialect(service.dialect())
        .server(System.getProperty("jdbc.server"))
        .port(Integer.getInteger("jdbc.port"))
        .db("information_schema")
        .user(System.getProperty("jdbc.user"))
        .password(System.getProperty("jdbc.password"))
        .build()
        .connect();

    assertEquals("information_schema", schemaName(configured));
    // The configured connection reports the db it was given, while service.connect is expected to
    // land in jdbc.db.
    assertEquals(System.getProperty("jdbc.db"), schemaName(service.connect()));
  }

  @Test
  void prefixedPropertiesWinOverTheJdbcOnes() throws SqlException {
    System.setProperty("o7.db.mysql.db", "information_schema");
    System.setProperty("o7.db.mysql.port", "not a number");
    try {
      assertEquals("information_schema", schemaName(Mysql.connect()));
    } finally {
      // Cleared in finally so that later tests in the same JVM see only the jdbc.* values again.
      System.clearProperty("o7.db.mysql.db");
      System.clearProperty("o7.db.mysql.port");
    }
  }

  @Test
  void transactionCommitsBatchesAndRollsBack() throws SqlException {
    try (Transaction tx = database.startTransaction()) {
      // Each row gets a fresh binder from position 1 and is queued by addBatch, which returns the
      // statement; bia's age goes in as SQL NULL, and allNames later still lists her.
      tx.prepare(insertNameAndAge())
          .parameterBinder().string("ana").intValue(30).addBatch()
          .parameterBinder().string("bia").nullValue(ColumnType.INTEGER).addBatch()
          .executeBatch();
      tx.commit();
    }
    try (Transaction tx = database.startTransaction()) {
      tx.executeUpdate(sql -> sql.keyword("delete from").identifier("person"));
      tx.prepare(insertNameAndAge()).parameterBinder().string("caio").intValue(20).executeUpdate();
      // Rolling back undoes both the delete and the caio insert, leaving ana and bia from the
      // first transaction.
      tx.rollback();
    }

    assertEquals("ana,bia", allNames());
  }

  @Test
  void closeGivesTheConnectionBackToThePool() throws SqlException {
    Database ownPool = Mysql.connect();
    // The pool holds at most 50 connections: without close, the 51st transaction or metadata fails.
    for (int i = 0; i < 60; i++) {
      try (Transaction tx = ownPool.startTransaction()) {
        // Prepared but never executed; leaving the try block closes the transaction.
        tx.prepare(insertNameAndAge());
      }
      // Closed at once, because the loop can only run past the pool size if every close hands its
      // connection back.
      ownPool.metadata().close();
    }
  }

  @Test
  void failingStatementsThrowSqlRuntimeException() throws SqlException {
    try (Transaction tx = database.startTransaction()) {
      // The unknown table makes the driver fail, and the SQLException comes out wrapped as
      // SqlRuntimeException.
      assertThrows(SqlRuntimeException.class,
          () -> tx.executeUpdate(sql -> sql.keyword("delete from").identifier("no_such_table")));
      PreparedStatementBinder binder = tx.prepare(insertNameAndAge()).parameterBinder();
      // Binding null to the NOT NULL name column succeeds; the error appears only when
      // executeUpdate runs the insert.
      binder.string(null).intValue(1);
      assertThrows(SqlRuntimeException.class, binder::executeUpdate);
    }
  }

  @Test
  void generatedKeysAreReadAsAResult() throws SqlException {
    try (Transaction tx = database.startTransaction()) {
      SqlStatement stmt = tx.prepareAndGenerateKeys(insertNameAndAge());
      stmt.parameterBinder().string("ana").intValue(30).executeUpdate();
      Result keys = stmt.generatedKeys();
      assertTrue(keys.next());
      tx.commit();

      // The 0 in the query's condition is only rendered, never bound; the second condition binds
      // the generated key to that single ?. Because it runs after the commit in its own
      // transaction, names sees the new row.
      assertEquals("ana", names(Mysql.dialect().sqlBuilder().toSelectBuilder()
          .select(NAME).from(PERSON).where(ID.is("=", 0)).unwrap(),
          ID.is("=", keys.intValue(1))));
    }
  }

  @Test
  void resultReadsEachBoundTypeByIndexAndSqlNullAsNull() throws SqlException {
    LocalDate date = LocalDate.of(2024, 2, 29);
    LocalDateTime time = LocalDateTime.of(2024, 2, 29, 13, 45, 10);

    try (Transaction tx = database.startTransaction()) {
      // A bare select of eleven placeholders returns one row whose columns echo the bound values,
      // so position n in the binder is column n in the result.
      SqlStatement stmt = tx.prepare(Mysql.dialect().sqlBuilder().keyword("select").on(',')
          .join(PARAMETER, PARAMETER, PARAMETER, PARAMETER, PARAMETER, PARAMETER, PARAMETER,
              PARAMETER, PARAMETER, PARAMETER, PARAMETER));
      stmt.parameterBinder()
          .booleanValue(true).intValue(7).longValue(1L << 40).floatValue(1.5f).doubleValue(2.25)
          .string("text").localDate(date).localDateTime(time)
          .nullValue(ColumnType.DATE).nullValue(ColumnType.DATETIME).nullValue(ColumnType.INTEGER);
      Result result = stmt.executeQuery();

      assertTrue(result.next());
      assertTrue(result.booleanValue(1));
      assertEquals(7, result.intValue(2));
      assertEquals(1L << 40, result.longValue(3));
      assertEquals(1.5f, result.floatValue(4));
      assertEquals(2.25, result.doubleValue(5));
      assertEquals("text", result.string(6));
      assertEquals(date, result.localDate(7));
      assertEquals(time, result.localDateTime(8));
      // Date and time reads give null for SQL NULL, while intValue gives 0, and wasNull tells the
      // two apart.
      assertNull(result.localDate(9));
      assertNull(result.localDateTime(10));
      assertEquals(0, result.intValue(11));
      assertTrue(result.wasNull());
      assertFalse(result.next());
    }
  }

  @Test
  void resultReadsByColumnNameThroughAStream() throws SqlException {
    insert("ana", 30, "bia", 0);

    try (Transaction tx = database.startTransaction()) {
      String rows = tx.prepare(Mysql.dialect().sqlBuilder().toSelectBuilder()
          .select(NAME, AGE).from(PERSON).orderBy(NAME.asc()).unwrap())
          .executeQuery()
          .stream()
          .map(r -> r.string("name") + r.intValue("age") + r.longValue("age")
              + r.booleanValue("age"))
          .collect(joining(","));

      // ana's age 30 reads as 30, 30 and true, and bia's 0 as 0, 0 and false, concatenated without
      // separators.
      assertEquals("ana3030true,bia00false", rows);
    }
  }

  @Test
  void metadataListsTablesColumnsAndKeys() throws SqlException {
    try (Transaction tx = database.startTransaction()) {
      // Not dropped here; createTable removes pet together with person on the next run.
      tx.executeUpdate(sql -> sql.keyword("create table").identifier("pet")
          .keyword("(`owner` int unsigned, foreign key (`owner`) references `person` (`id`))"));
    }

    Metadata metadata = database.metadata();
    try {
      assertEquals(System.getProperty("jdbc.db"), metadata.schemaName());
      assertTrue(metadata.tableStream(metadata.schemaName())
          .anyMatch(r -> r.string("TABLE_NAME").equals("person")));
      assertEquals("id,name,age,born,seen", metadata.columnStream("person")
          .map(r -> r.string("COLUMN_NAME")).collect(joining(",")));
      assertEquals("id", metadata.primaryKeyStream("person")
          .map(r -> r.string("COLUMN_NAME")).collect(joining(",")));
      assertEquals("person.id<-pet.owner", metadata.foreignKeyStream("pet")
          .map(r -> r.string("PKTABLE_NAME") + "." + r.string("PKCOLUMN_NAME") + "<-"
              + r.string("FKTABLE_NAME") + "." + r.string("FKCOLUMN_NAME"))
          .collect(joining(",")));
      // A metadata view of information_schema, where no person table exists, yields no columns.
      assertEquals(0, metadata.metadata("information_schema", null).columnStream("person").count());
    } finally {
      metadata.close();
    }
  }

  @Test
  void vendorBuildsAUrlTheDriverConnectsTo() throws Exception {
    Mysql.vendor().loadDriverClass();
    String url = Mysql.vendor().url(System.getProperty("jdbc.server"),
        Integer.getInteger("jdbc.port"), Collections.singletonMap("useSSL", "false"));

    assertEquals("jdbc:mysql://" + System.getProperty("jdbc.server") + ":"
        + System.getProperty("jdbc.port") + "?useSSL=false", url);
    try (Connection connection = DriverManager.getConnection(url,
        System.getProperty("jdbc.user"), System.getProperty("jdbc.password"))) {
      // isValid waits at most five seconds for the server to answer.
      assertTrue(connection.isValid(5));
    }
  }

  private static String allNames() throws SqlException {
    // Ordered by id, so names come back in insertion order.
    return names(Mysql.dialect().sqlBuilder().toSelectBuilder()
        .select(NAME).from(PERSON).orderBy(ID.asc()).unwrap());
  }

  /**
   * Expects name and age pairs: an odd count runs off the end of the array, and other types fail
   * their casts. All pairs go in one batch and one commit.
   */
  private static void insert(Object... nameAgePairs) throws SqlException {
    try (Transaction tx = database.startTransaction()) {
      SqlStatement stmt = tx.prepare(insertNameAndAge());
      for (int i = 0; i < nameAgePairs.length; i += 2) {
        stmt.parameterBinder().string((String) nameAgePairs[i]).intValue((int) nameAgePairs[i + 1])
            .addBatch();
      }
      stmt.executeBatch();
      tx.commit();
    }
  }

  private static SqlBuilder insertNameAndAge() {
    // Builds a new statement text on each call; its two placeholders take name, then age.
    return Mysql.dialect().sqlBuilder().toInsertBuilder()
        .insertInto(sql -> sql.identifier("person"))
        .columnList(NAME, AGE)
        .values(PARAMETER, PARAMETER)
        .unwrap();
  }

  /**
   * Conditions are bound on one binder in the given order, which must match their placeholders in
   * the query; only the first column of each row is joined, with commas.
   */
  private static String names(SqlBuilder query, Condition... conditions) throws SqlException {
    try (Transaction tx = database.startTransaction()) {
      SqlStatement stmt = tx.prepare(query);
      PreparedStatementBinder binder = stmt.parameterBinder();
      for (Condition condition : conditions) {
        condition.bind(binder);
      }
      return stmt.executeQuery().stream().map(r -> r.string(1)).collect(joining(","));
    }
  }

  private static String schemaName(Database database) throws SqlException {
    Metadata metadata = database.metadata();
    try {
      return metadata.schemaName();
    } finally {
      metadata.close();
    }
  }

}
