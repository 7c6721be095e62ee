package br.com.solmerix.db;

/**
 * Base implementation class for {@link UpdateBuilder}.
 *
 */
public abstract class AbstractUpdateBuilder extends AbstractQueryBuilder
                                            implements UpdateBuilder {

  /**
   * Constructs an {@code UpdateBuilder} using the provided {@code SqlBuilder} as value
   * of the {@code sql} protected field.
   *
   * @param sql the value of the {@code sql} protected field.
   */
  protected AbstractUpdateBuilder(SqlBuilder sql) {
    super(sql);
  }

  /**
   * Elements are comma-separated in array order after "set"; an empty array writes the keyword
   * alone.
   */
  @Override
  public UpdateBuilder set(SqlElement... columnArray) {
    sql = sql
      .keyword("set")
      .on(',')
      .join(columnArray)
      ;

    return this;
  }

  @Override
  public UpdateBuilder update(Updatable table) {
    sql = sql
      .keyword("update")
      .accept(table)
      ;

    return this;
  }

  @Override
  public UpdateBuilder where(Condition condition) {
    sql = sql
      .keyword("where")
      .accept(condition)
      ;

    return this;
  }

}
