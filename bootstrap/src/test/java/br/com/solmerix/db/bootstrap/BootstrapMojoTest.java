/*
 * Drives the create and load goals against a live MySQL server, with the fields set in code from
 * jdbc.* system properties. Before each test the shared test database is dropped, so every test
 * starts without it. The query() helper opens its own connection to read results back through
 * information_schema or the loaded table.
 */
package br.com.solmerix.db.bootstrap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.com.solmerix.db.mysql.Mysql;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;

import org.apache.maven.plugin.MojoExecutionException;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the goals as Maven would, with the fields set from the jdbc.* system properties, against
 * the database solmerix_bootstrap_test.
 */
class BootstrapMojoTest {

  private static final String DB = "solmerix_bootstrap_test";

  @TempDir
  Path dir;

  @BeforeEach
  void dropDatabase() throws SQLException {
    // A configured CreateMojo is used here only as a source of connection settings.
    try (Connection connection = configure(new CreateMojo()).getConnection(Mysql.vendor())) {
      connection.createStatement().execute("drop database if exists " + DB);
    }
  }

  @Test
  void createMakesTheDatabaseWithTheUtf8Charset() throws Exception {
    configure(new CreateMojo()).execute();

    // The charset requested as "utf8" is reported by the server under the name utf8mb3.
    assertEquals("utf8mb3", query("select default_character_set_name from"
        + " information_schema.schemata where schema_name = ?", DB));
  }

  @Test
  void loadRunsEveryStatementOfTheFile() throws Exception {
    configure(new CreateMojo()).execute();
    LoadMojo load = configure(new LoadMojo());
    // load.sql is read from the test classpath.
    load.file = new File(getClass().getResource("/load.sql").toURI());
    load.execute();

    // Each '|'-separated segment is one row, ordered by id. A ';', quotes, escapes and comment
    // markers inside string literals must survive splitting, so each literal stays one value.
    assertEquals("a;b|it's|don't|say \"hi\"|a \"quote\"|x -- y # z /* w */|from; procedure|twice",
        query("select group_concat(v order by id separator '|') from " + DB + ".t"));
  }

  @Test
  void skipRunsNeitherGoal() throws Exception {
    CreateMojo create = configure(new CreateMojo());
    create.skip = true;
    create.execute();
    LoadMojo load = configure(new LoadMojo());
    load.skip = true;
    // The file does not exist, so loading would fail unless skip stops the goal before reading.
    load.file = dir.resolve("missing.sql").toFile();
    load.execute();

    // A count of 0 shows that the skipped create goal never made the database.
    assertEquals("0", query("select count(*) from information_schema.schemata"
        + " where schema_name = ?", DB));
  }

  @Test
  void brokenStatementFailsTheGoalAndStopsTheFile() throws Exception {
    configure(new CreateMojo()).execute();
    // The third of the four statements names a missing table.
    Path file = Files.write(dir.resolve("broken.sql"), Arrays.asList("use " + DB + ";",
        "create table t (id int);", "insert into no_such_table values (1);",
        "create table u (id int);"), StandardCharsets.UTF_8);
    LoadMojo load = configure(new LoadMojo());
    load.file = file.toFile();

    assertEquals("Could not load file",
        assertThrows(MojoExecutionException.class, load::execute).getMessage());
    // Only "t" is listed: the table made before the failure remains, and u, after it, was never
    // created.
    assertEquals("t", query("select group_concat(table_name) from information_schema.tables"
        + " where table_schema = ?", DB));
  }

  /**
   * Sets the fields directly, in place of Maven's injection. Integer.getInteger gives null when
   * jdbc.port is unset.
   */
  private static <T extends AbstractBootstrapMojo> T configure(T mojo) {
    mojo.vendor = Vendor.MYSQL;
    mojo.server = System.getProperty("jdbc.server");
    mojo.port = Integer.getInteger("jdbc.port");
    mojo.db = DB;
    mojo.user = System.getProperty("jdbc.user");
    mojo.password = System.getProperty("jdbc.password");
    mojo.parameters = Collections.singletonMap("useSSL", "false");
    return mojo;
  }

  private static String query(String sql, String... values) throws SQLException {
    try (Connection connection = configure(new CreateMojo()).getConnection(Mysql.vendor());
        PreparedStatement stmt = connection.prepareStatement(sql)) {
      // JDBC parameter positions start at 1, so values[0] binds to the first '?'.
      for (int i = 0; i < values.length; i++) {
        stmt.setString(i + 1, values[i]);
      }
      try (ResultSet rs = stmt.executeQuery()) {
        rs.next();
        return rs.getString(1);
      }
    }
  }

}
