/*
 * One mutable object implements every stage of the DatabaseConfigBuilder chain, so each setter
 * stores its value and returns this typed as the next stage. The interface return types force the
 * order dialect, server, port, db, user, password, then build, and the setters for object values
 * reject null, so a config built through that chain has no null fields. build passes the builder
 * to DatabaseConfigPojo, which copies the fields through the ___get___ accessors.
 */
package br.com.solmerix.db;

final class DatabaseConfigBuilderPojo implements
    DatabaseConfigBuilder,
    DatabaseConfigBuilder.DatabaseConfigBuilderDialect,
    DatabaseConfigBuilder.DatabaseConfigBuilderServer,
    DatabaseConfigBuilder.DatabaseConfigBuilderPort,
    DatabaseConfigBuilder.DatabaseConfigBuilderDb,
    DatabaseConfigBuilder.DatabaseConfigBuilderUser,
    DatabaseConfigBuilder.DatabaseConfigBuilderPassword {

  private Dialect dialect;
  private String server;
  private int port;
  private String db;
  private String user;
  private String password;

  public DatabaseConfigBuilderPojo() {}

  @Override
  public DatabaseConfig build() {
    return new DatabaseConfigPojo(this);
  }

  @Override
  public DatabaseConfigBuilder.DatabaseConfigBuilderDialect dialect(Dialect dialect) {
    if (dialect == null) {
      throw new NullPointerException();
    }
    this.dialect = dialect;
    return this;
  }

  Dialect ___get___dialect() {
    return dialect;
  }

  @Override
  public DatabaseConfigBuilder.DatabaseConfigBuilderServer server(String server) {
    if (server == null) {
      throw new NullPointerException();
    }
    this.server = server;
    return this;
  }

  String ___get___server() {
    return server;
  }

  @Override
  public DatabaseConfigBuilder.DatabaseConfigBuilderPort port(int port) {
    // port has no range check; any int is stored, including the 0 that Dialect.connect passes when
    // neither port property is set.
    this.port = port;
    return this;
  }

  int ___get___port() {
    return port;
  }

  @Override
  public DatabaseConfigBuilder.DatabaseConfigBuilderDb db(String db) {
    if (db == null) {
      throw new NullPointerException();
    }
    this.db = db;
    return this;
  }

  String ___get___db() {
    return db;
  }

  @Override
  public DatabaseConfigBuilder.DatabaseConfigBuilderUser user(String user) {
    if (user == null) {
      throw new NullPointerException();
    }
    this.user = user;
    return this;
  }

  String ___get___user() {
    return user;
  }

  @Override
  public DatabaseConfigBuilder.DatabaseConfigBuilderPassword password(String password) {
    if (password == null) {
      throw new NullPointerException();
    }
    this.password = password;
    return this;
  }

  String ___get___password() {
    return password;
  }

}
