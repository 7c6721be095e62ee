/*
 * Renderable statement whose default methods hand itself to a SqlConnection, which calls render
 * with the dialect's builder.
 */
package br.com.solmerix.db;

public interface SqlExecutable {

  default int executeUpdate(SqlConnection conn) {
    return conn.executeUpdate(this);
  }

  default SqlStatement prepare(SqlConnection conn) {
    return conn.prepare(this);
  }

  default SqlStatement prepareAndGenerateKeys(SqlConnection conn) {
    return conn.prepareAndGenerateKeys(this);
  }

  SqlBuilder render(SqlBuilder sql);

}
