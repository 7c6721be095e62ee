package br.com.solmerix.db;

/**
 * A listener to be notified when a generated key value is recovered.
 *
 */
public interface GeneratedKeyListener {
  
  /**
   * Reports a generated key value that occurred in some insert operation.
   *
   * @param result the result with the generated key.
   */
  void onGeneratedKey(Result result);
  
}
