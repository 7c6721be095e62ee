/*
 * Service adapter forwarding connect, dialect and vendor to the static Mysql entry point, so MySQL
 * can stand wherever a DatabaseService is expected.
 */
package br.com.solmerix.db.mysql;

import br.com.solmerix.db.Database;
import br.com.solmerix.db.DatabaseService;
import br.com.solmerix.db.Dialect;
import br.com.solmerix.db.Vendor;

public class MysqlService implements DatabaseService {

  @Override
  public Database connect() {
    return Mysql.connect();
  }

  @Override
  public Dialect dialect() {
    return Mysql.dialect();
  }

  @Override
  public Vendor vendor() {
    return Mysql.vendor();
  }

}
