package br.com.solmerix.db;

/**
 * Defines the interface for a database configuration builder.
 */
public interface DatabaseConfigBuilder {
  
  /**
   * Sets the dialect of SQL supported by the server.
   *
   * @param value the value to be set to the dialect property.
   * @return the next stage in the builder.
   */
  DatabaseConfigBuilderDialect dialect(Dialect value);
  
  /**
   * Stages run in a fixed order: dialect, server, port, db, user, password, build. Each stage
   * interface has one method returning the next, so the compiler enforces the order and no value
   * can be skipped.
   */
  interface DatabaseConfigBuilderDialect {
    /**
     * Sets the TCP/IP address or hostname used to access the database server.
     *
     * @param value the value to be set to the server property.
     * @return the next stage in the builder.
     */
    DatabaseConfigBuilderServer server(String value);
  }
  
  interface DatabaseConfigBuilderServer {
    /**
     * Sets the TCP/IP port number used to access the database server.
     *
     * @param value the value to be set to the port property.
     * @return the next stage in the builder.
     */
    DatabaseConfigBuilderPort port(int value);
  }
  
  interface DatabaseConfigBuilderPort {
    /**
     * Sets the database to use when the connection to the database is established.
     *
     * @param value the name of the database to use.
     * @return the next stage in the builder.
     */
    DatabaseConfigBuilderDb db(String value);
  }
  
  interface DatabaseConfigBuilderDb {
    /**
     * Sets the name of the user of the database connection.
     *
     * @param value the value to be set to the user property.
     * @return the next stage in the builder.
     */
    DatabaseConfigBuilderUser user(String value);
  }
  
  interface DatabaseConfigBuilderUser {
    /**
     * Sets the user password of the database connection.
     *
     * @param value the value to be set to the password property.
     * @return the next stage in the builder.
     */
    DatabaseConfigBuilderPassword password(String value);
  }
  
  interface DatabaseConfigBuilderPassword {
    /**
     * Builds a database configuration.
     *
     * @return the newly created database configuration.
     */
    DatabaseConfig build();
  }

}
