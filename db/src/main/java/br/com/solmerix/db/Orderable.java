/*
 * Default asc and desc let any Orderable produce an Order about itself.
 */
package br.com.solmerix.db;

public interface Orderable extends SqlElement {

  default Order asc() {
    return Order.asc(this);
  }

  default Order desc() {
    return Order.desc(this);
  }

}
