package br.com.solmerix.db;

/**
 * Base implementation class for {@link SelectBuilder}.
 *
 */
public abstract class AbstractSelectBuilder extends AbstractQueryBuilder
                                            implements SelectBuilder {

  /**
   * Constructs a {@code SelectBuilder} using the provided {@code SqlBuilder} as value
   * of the {@code sql} protected field.
   *
   * @param sql the value of the {@code sql} protected field.
   */
  public AbstractSelectBuilder(SqlBuilder sql) {
    super(sql);
  }

  @Override
  public SelectBuilder and(Condition condition) {
    sql = sql
        .keyword("and")
        .accept(condition)
        ;

    return this;
  }

  @Override
  public SelectBuilder from(SelectableFrom table) {
    sql = sql
        .keyword("from")
        .accept(table)
        ;

    return this;
  }

  /**
   * Order items are comma-separated in array order; an empty array leaves "order by" with nothing
   * after it.
   */
  @Override
  public SelectBuilder orderBy(Order... orderArray) {
    sql = sql
        .keyword("order by")
        .on(',')
        .join(orderArray)
        ;

    return this;
  }

  /**
   * Columns are comma-separated in the given order; each call appends, so clause order follows
   * call order.
   */
  @Override
  public SelectBuilder select(Selectable... columns) {
    sql = sql
        .keyword("select")
        .on(',')
        .join(columns)
        ;

    return this;
  }

  @Override
  public SelectBuilder where(Condition condition) {
    sql = sql.keyword("where").accept(condition);
    return this;
  }

}
