/*
 * Staged builder contract whose interfaces chain dialect, server, port, db, user and password in
 * that fixed order. Each step returns the next stage, so build is only reachable once all six have
 * been supplied.
 */
package br.com.solmerix.db.core;

public interface DatabaseConfigBuilder {

  DatabaseConfigBuilderDialect dialect(Dialect dialect);

  public interface DatabaseConfigBuilderPassword {
    DatabaseConfig build();
  }

  public interface DatabaseConfigBuilderUser {
    DatabaseConfigBuilderPassword password(String password);
  }

  public interface DatabaseConfigBuilderDb {
    DatabaseConfigBuilderUser user(String user);
  }

  public interface DatabaseConfigBuilderPort {
    DatabaseConfigBuilderDb db(String db);
  }

  public interface DatabaseConfigBuilderServer {
    DatabaseConfigBuilderPort port(int port);
  }

  public interface DatabaseConfigBuilderDialect {
    DatabaseConfigBuilderServer server(String server);
  }

}
