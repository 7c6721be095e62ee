/*
 * Immutable DatabaseConfig whose six fields are copied from a DatabaseConfigBuilderPojo in the
 * constructor, so changing the builder afterwards does not affect an existing config. Each getter
 * returns its stored field, and the inherited connect logic hands this object to the vendor for
 * data source setup.
 */
package br.com.solmerix.db;

final class DatabaseConfigPojo extends DatabaseConfig {

  private final Dialect dialect;
  private final String server;
  private final int port;
  private final String db;
  private final String user;
  private final String password;

  public DatabaseConfigPojo(DatabaseConfigBuilderPojo builder) {
    dialect = builder.___get___dialect();
    server = builder.___get___server();
    port = builder.___get___port();
    db = builder.___get___db();
    user = builder.___get___user();
    password = builder.___get___password();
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
