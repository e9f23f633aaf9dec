package unnamed;

/**
 * Resultat-Code einer Messung
 */
public enum ResultCode {
  /**
   * The constant names are lower case, and name() and valueOf() use exactly these spellings.
   */
  unknown,
  success,
  failed,
  dropped,
  timeout
}
