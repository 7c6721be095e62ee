/*
 * Pairs an Orderable with a sort direction and renders as the target followed by its direction
 * keyword.
 */
package br.com.solmerix.db;

public class Order implements SqlElement {

  private final Orderable target;

  private final SortOrder sortOrder;

  /**
   * Private, so instances come only from asc and desc, which Orderable's default methods call.
   */
  private Order(Orderable target, SortOrder sortOrder) {
    this.target = target;
    this.sortOrder = sortOrder;
  }

  static Order asc(Orderable target) {
    return new Order(target, SortOrder.ASC);
  }

  static Order desc(Orderable target) {
    return new Order(target, SortOrder.DESC);
  }

  public Orderable target() {
    return target;
  }

  public SortOrder sortOrder() {
    return sortOrder;
  }

  @Override
  public SqlBuilder accept(SqlBuilder sql) {
    return sql.accept(target).accept(sortOrder);
  }
}
