package unnamed;

/**
 * Whether an account may only read or may also write.
 */
public enum AccessLevel {

    /**
     * the account only allows to read
     */
    read,

    /**
     * the account allows to write, too
     */
    full;

}
