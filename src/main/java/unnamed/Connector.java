package unnamed;

/**
 * How a where-clause condition is joined to the ones before it.
 */
public enum Connector {
  and;

  /**
   * Writes the connector before every condition but the first; returns true, the notFirst flag for
   * the next condition.
   */
  boolean append(boolean notFirst, StringBuilder result){
    if (notFirst)
      result.append(" and ");
    return true;
  }
}
