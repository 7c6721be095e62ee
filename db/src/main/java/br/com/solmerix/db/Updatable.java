package br.com.solmerix.db;

/**
 * Marker type: any SqlElement that may follow UPDATE.
 */
public interface Updatable extends SqlElement {}
