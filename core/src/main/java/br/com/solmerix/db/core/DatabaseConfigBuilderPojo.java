/*
 * A single mutable object implements every stage of the configuration builder, and each setter
 * stores its value and returns this, so one instance flows through the whole chain. build passes
 * the builder to DatabaseConfigPojo, which reads the values through the package-private getters.
 * Those getters must stay in step with the stored fields.
 */
package br.com.solmerix.db.core;

final class DatabaseConfigBuilderPojo
    implements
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
    // Copies the current values into a new immutable config. Calling build again later yields a
    // separate config that reflects any fields changed since.
    return new DatabaseConfigPojo(this);
  }

  @Override
  public DatabaseConfigBuilderDialect dialect(Dialect dialect) {
    // The dialect and string setters throw NullPointerException on null, so a config built through
    // the full chain has no null fields. Empty strings are still accepted, and Dialect.connect
    // passes one for any missing setting.
    if (dialect == null) {
      throw new NullPointerException();
    }
    this.dialect = dialect;
    return this;
  }

  Dialect getDialect() {
    return dialect;
  }

  @Override
  public DatabaseConfigBuilderServer server(String server) {
    if (server == null) {
      throw new NullPointerException();
    }
    this.server = server;
    return this;
  }

  String getServer() {
    return server;
  }

  @Override
  public DatabaseConfigBuilderPort port(int port) {
    // Port has no range check: any int, including zero or a negative value, is stored as given.
    // Dialect.connect supplies zero when neither of its port properties holds a valid integer.
    this.port = port;
    return this;
  }

  int getPort() {
    return port;
  }

  @Override
  public DatabaseConfigBuilderDb db(String db) {
    if (db == null) {
      throw new NullPointerException();
    }
    this.db = db;
    return this;
  }

  String getDb() {
    return db;
  }

  @Override
  public DatabaseConfigBuilderUser user(String user) {
    if (user == null) {
      throw new NullPointerException();
    }
    this.user = user;
    return this;
  }

  String getUser() {
    return user;
  }

  @Override
  public DatabaseConfigBuilderPassword password(String password) {
    if (password == null) {
      throw new NullPointerException();
    }
    this.password = password;
    return this;
  }

  String getPassword() {
    return password;
  }

}
