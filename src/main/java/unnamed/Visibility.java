package unnamed;

/**
 * Represents the visibility of an operator.
 */
public enum Visibility {

    /**
     * Private (non-public) operator.
     */
    priv,

    /**
     * Public only (low-profile) operator.
     */
    publ,

    /**
     * Private and public operator.
     */
    all
}
