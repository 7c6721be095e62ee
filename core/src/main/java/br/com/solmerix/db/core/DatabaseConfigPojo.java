/*
 * Immutable DatabaseConfig whose six values are copied once from a DatabaseConfigBuilderPojo and
 * then returned unchanged by the accessors.
 */
package br.com.solmerix.db.core;

final class DatabaseConfigPojo extends DatabaseConfig {

  private final Dialect dialect;
  private final String server;
  private final int port;
  private final String db;
  private final String user;
  private final String password;

  /**
   * Reads the builder's getters only at this moment. Every field is final, so later changes to the
   * builder never affect this instance. The password is held as a plain String for its whole
   * lifetime.
   */
  public DatabaseConfigPojo(DatabaseConfigBuilderPojo builder) {
    this.dialect = builder.getDialect();
    this.server = builder.getServer();
    this.port = builder.getPort();
    this.db = builder.getDb();
    this.user = builder.getUser();
    this.password = builder.getPassword();
  }

  @Override
  public Dialect dialect() {
    return dialect;
  }

  @Override
  public String server() {
    return server;
  }

  @Override
  public int port() {
    return port;
  }

  @Override
  public String db() {
    return db;
  }

  @Override
  public String user() {
    return user;
  }

  @Override
  public String password() {
    return password;
  }

}
