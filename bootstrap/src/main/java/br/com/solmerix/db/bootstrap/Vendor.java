/*
 * Runs two bootstrap goals against a database server: one creates the configured database, the
 * other loads a SQL file into it. Each constant supplies the SQL dialect, the reader that splits a
 * file into statements, and the db-layer vendor. Both goals open their connection through
 * connect(), which loads the vendor's driver class before asking the mojo for a connection.
 */
package br.com.solmerix.db.bootstrap;

import br.com.solmerix.db.Dialect;
import br.com.solmerix.db.mysql.Mysql;
import br.com.solmerix.sqlreader.SqlReader;
import br.com.solmerix.sqlreader.SqlReaderConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.stream.Collectors;

public enum Vendor {

  MYSQL {

    // Built once per constant and reused for every file. The ';' delimiter can be changed with the
    // delimiter keyword. Both quote styles accept doubled and backslash escapes, and three comment
    // syntaxes are recognised.
    private final SqlReaderConfiguration reader = SqlReader.configure()
        .delimiter(';').delimiterKeyword("delimiter")
          .strings('\'').escaping("''", "\\'")
          .strings('"').escaping("\"\"", "\\\"")
          .comments("--")
          .comments("#")
          .comments("/*", "*/")
        .build();

    @Override
    Dialect dialect() {
      return Mysql.dialect();
    }

    @Override
    SqlReader sqlReader(File file) throws FileNotFoundException {
      return reader.read(new FileInputStream(file));
    }

    @Override
    br.com.solmerix.db.Vendor vendor() {
      return Mysql.vendor();
    }

  };

  final void create(CreateMojo mojo) throws ClassNotFoundException, SQLException {
    try (Connection connection = connect(mojo)) {
      try (Statement stmt = connection.createStatement()) {

        // Because the statement is "if not exists", running create against an existing database
        // does not fail.
        String sql = dialect().sqlBuilder().toSchemaBuilder()
            .createDatabaseIfNotExists(mojo.db)
            .charset("utf8")
            .toString();
        stmt.execute(sql);

      }
    }
  }

  final void load(LoadMojo mojo) throws ClassNotFoundException, SQLException, IOException {
    try (Connection connection = connect(mojo)) {
      // Unqualified table names in the file then resolve inside mojo.db.
      connection.setCatalog(mojo.db);
      try (Statement stmt = connection.createStatement()) {

        try (SqlReader reader = sqlReader(mojo.file)) {

          // The whole file is read into statements before the first one executes.
          List<String> lines = reader.stream()
              .collect(Collectors.toList());

          // Statements run in file order. A failing statement throws SQLException, which ends the
          // loop, so later statements never run and earlier ones stay applied.
          for (String sql : lines) {
            stmt.execute(sql);
          }

        }

      }
    }
  }

  abstract Dialect dialect();

  abstract SqlReader sqlReader(File file) throws FileNotFoundException;

  abstract br.com.solmerix.db.Vendor vendor();

  private Connection connect(AbstractBootstrapMojo mojo) throws ClassNotFoundException, SQLException {
    br.com.solmerix.db.Vendor vendor = vendor();
    vendor.loadDriverClass();
    return mojo.getConnection(vendor);
  }

}
