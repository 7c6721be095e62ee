/*
 * Static entry point returning the shared MySQL dialect and vendor; connect delegates to the
 * dialect's own connect.
 */
package br.com.solmerix.db.mysql;

import br.com.solmerix.db.Database;
import br.com.solmerix.db.Dialect;
import br.com.solmerix.db.Vendor;

public class Mysql {

  private Mysql() {}

  public static Database connect() {
    return dialect().connect();
  }

  public static Dialect dialect() {
    return MysqlDialect.get();
  }

  public static Vendor vendor() {
    return MysqlVendor.get();
  }

}
