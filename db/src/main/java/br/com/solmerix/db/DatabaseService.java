package br.com.solmerix.db;

/**
 * Common methods from classes that can be used to create a {@link Database} object.
 */
public interface DatabaseService {
  
  /**
   * Connects to the database.
   *
   * @return the database object that can be used to interact with the database.
   */
  Database connect();
  
  /**
   * Returns the dialect of SQL supported by this server.
   *
   * @return the dialect of SQL supported by this server.
   */
  Dialect dialect();
  
  /**
   * Returns the vendor of the DBMS used on this server.
   *
   * @return the vendor of the DBMS used on this server.
   */
  Vendor vendor();

}
