/*
 * Marker subtype of IsColumn that adds no members of its own.
 */
package br.com.solmerix.db;

public interface LocalDateTypeColumn extends IsColumn {}
