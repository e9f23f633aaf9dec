/*
 * Country choices as options, each with a string resource label and an ISO country code. unknown
 * has no code. fromCode looks a country up by its enum name and forDefaultLocale by the default
 * locale's code. Both fall back to unknown.
 */
package unnamed;

import de.solravik.floq.ui.R;

import java.util.Locale;

public enum Country implements EnumOption {
    unknown(R.string.NCQA_COUNTRY_UNKNOWN, null),
    germany(R.string.NCQA_COUNTRY_GERMANY, Locale.GERMANY.getCountry()),
    austria(R.string.NCQA_COUNTRY_AUSTRIA, "AT"),
    switzerland(R.string.NCQA_COUNTRY_SWITZ, "CH");

    private static final Tuple ALL_COUNTRIES;
    private final int stringResId;
    private final String countryCode;

    static {
        ALL_COUNTRIES = Tuple.of(values());
    }

    /**
     * Matches the lowercased input against constant names, so "GERMANY" gives germany, while ISO
     * codes like "DE" give unknown; empty or null input gives unknown.
     */
    public static Country fromCode(String ncqaCountry) {
        if (!IoUtils.isEmpty(ncqaCountry)) {
            String code = ncqaCountry.toLowerCase();
            for (int i = ALL_COUNTRIES.size() - 1; i >= 0; i--) {
                if (((Country) ALL_COUNTRIES.get(i)).name().equals(code)) {
                    return (Country) ALL_COUNTRIES.get(i);
                }
            }
        }
        return unknown;
    }

    /**
     * unknown's null code never equals a string, so it is reached only through the fallback.
     */
    public static Country forDefaultLocale() {
        String currCountryCode = Locale.getDefault().getCountry();
        for (int i = ALL_COUNTRIES.size() - 1; i >= 0; i--) {
            if (currCountryCode.equals(((Country) ALL_COUNTRIES.get(i)).countryCode)) {
                return (Country) ALL_COUNTRIES.get(i);
            }
        }
        return unknown;
    }

    private Country(int stringLabelResId, String countryCode) {
        this.stringResId = stringLabelResId;
        this.countryCode = countryCode;
    }

    @Override
    public String getOptionValue() {
        return name();
    }

    @Override
    public String getLabel() {
        return ResourceUtils.getString(this.stringResId);
    }
}
