/*
 * Builds MySQL SQL text, quoting identifiers with backticks and handing out MySQL insert, schema,
 * select and update builders that wrap this builder. New builder states come from the factory
 * methods, which carry a StringBuilder plus naming and spacing modes. get starts a root builder
 * with qualified names and spacing off, and both nested subclasses answer self by turning
 * auto-spacing on.
 */
package br.com.solmerix.db.mysql;

import br.com.solmerix.db.AbstractSqlBuilder;
import br.com.solmerix.db.InsertBuilder;
import br.com.solmerix.db.Name;
import br.com.solmerix.db.SchemaBuilder;
import br.com.solmerix.db.SelectBuilder;
import br.com.solmerix.db.Space;
import br.com.solmerix.db.SqlBuilder;
import br.com.solmerix.db.UpdateBuilder;

class MysqlSqlBuilder extends AbstractSqlBuilder {

  private MysqlSqlBuilder(Name name, Space space, StringBuilder sql) {
    super(name, space, sql);
  }

  public static MysqlSqlBuilder get() {
    // Each call starts with an empty StringBuilder, so separate statements never share text.
    return new Start();
  }

  @Override
  public InsertBuilder toInsertBuilder() {
    return new MysqlInsertBuilder(this);
  }

  @Override
  public SchemaBuilder toSchemaBuilder() {
    return new MysqlSchemaBuilder(this);
  }

  @Override
  public SelectBuilder toSelectBuilder() {
    return new MysqlSelectBuilder(this);
  }

  @Override
  public UpdateBuilder toUpdateBuilder() {
    return new MysqlUpdateBuilder(this);
  }

  @Override
  protected SqlBuilder factory(Name name, Space space,
      StringBuilder sql) {
    // Passes the given StringBuilder through unchanged, keeping text written by earlier steps.
    return new MysqlSqlBuilder(name, space, sql);
  }

  @Override
  protected SqlBuilder factoryDelayed(Name name, StringBuilder sql) {
    return new Delayed(name, sql);
  }

  @Override
  protected String quote(String text) {
    // For example, orders becomes `orders`.
    return "`" + text + "`";
  }

  /**
   * Builder state whose spacing starts off; self switches auto-spacing back on.
   */
  private static class Delayed extends MysqlSqlBuilder {

    public Delayed(Name name, StringBuilder sql) {
      super(name, Space.OFF, sql);
    }

    @Override
    protected SqlBuilder self() {
      return autoSpaceOn();
    }

  }

  /**
   * Root state: qualified names, spacing off and an empty buffer.
   */
  private static class Start extends MysqlSqlBuilder {

    public Start() {
      super(Name.QUALIFIED, Space.OFF, new StringBuilder());
    }

    @Override
    protected SqlBuilder self() {
      return autoSpaceOn();
    }
    
  }

}
