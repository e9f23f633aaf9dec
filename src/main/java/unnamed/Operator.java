package unnamed;

/**
 * Represents an operator.
 */
public final class Operator implements OperatorConstants {

    /**
     * The country where the operator is in business.
     */
    public final Country country;

    /**
     * The operator name.
     */
    public final String name;

    /**
     * The operator visibility.
     */
    public final Visibility visibility;

    /**
     * Constructs an operator visible to all.
     *
     * @param cc   the operator country.
     * @param name the operator name.
     */
    Operator(final Country cc, final String name) {
        // Defaults to Visibility.all.
        this(cc, name, Visibility.all);
    }

    /**
     * Instantiates an operator.
     *
     * @param country    the operator country.
     * @param name       the operator name.
     * @param visibility the operator visibility.
     */
    Operator(final Country country, final String name, final Visibility visibility) {
        this.country = country;
        this.name = name;
        this.visibility = visibility;
    }

    /**
     * Checks if this operator is publicly available.
     *
     * @return {@code true} if this operator is public;
     * {@code false} if it is private.
     */
    public boolean isNotPrivate() {
        // Only priv is rejected, so all counts as public.
        switch (this.visibility) {
            case priv:
                return false;

            default:
                return true;
        }
    }

    /**
     * Checks if this operator is private.
     *
     * @return {@code true} if this operator is private;
     * {@code false} if it is public.
     */
    public boolean isNotPublic() {
        // Only publ is rejected, so all counts as private as well.
        switch (this.visibility) {
            case publ:
                return false;

            default:
                return true;
        }
    }
}
