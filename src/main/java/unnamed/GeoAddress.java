package unnamed;

import android.location.Address;

/**
 * Immutable address. Both constructors leave locality null.
 */
public final class GeoAddress {
    private final String adminArea;
    private final String country;
    private final String locality;
    private final DoublePoint point;
    private final String postalCode;
    private final String street;

    public GeoAddress(Address address) {
        this.country = address.getCountryName();
        this.locality = null;
        this.adminArea = address.getAdminArea();
        this.postalCode = address.getPostalCode();
        // x holds the longitude and y the latitude.
        this.point = new DoublePoint(address.getLongitude(), address.getLatitude());
        // Example: thoroughfare "Main St" with sub-thoroughfare "12" gives "Main St 12". Without a
        // number only the thoroughfare is kept, and without a thoroughfare street is null.
        if (address.getThoroughfare() == null) {
            this.street = null;
        } else if (address.getSubThoroughfare() == null) {
            this.street = address.getThoroughfare();
        } else {
            this.street = address.getThoroughfare() + " " + address.getSubThoroughfare();
        }
    }

    public GeoAddress(DoublePoint point, String country, String adminArea, String postalCode, String street) {
        this.country = country;
        this.locality = null;
        this.adminArea = adminArea;
        this.postalCode = postalCode;
        this.street = street;
        this.point = point;
    }

    /**
     * Reads "street, postal code, admin area, country", split on commas or semicolons and trimmed.
     * Missing parts stay null and parts after the fourth are ignored. Blank text gives an address
     * holding only the point.
     */
    public static GeoAddress parse(DoublePoint point, String text) {
        if (IoUtils.isEmpty(text)) {
            return new GeoAddress(point, null, null, null, null);
        }
        String text2 = text.trim();
        if (IoUtils.isEmpty(text2)) {
            return new GeoAddress(point, null, null, null, null);
        }
        StringTuple address = StringUtils.split(text2, ",;");
        String street2 = address.first().trim();
        String postalCode2 = address.size() > 1 ? address.get(1).trim() : null;
        String adminArea2 = address.size() > 2 ? address.get(2).trim() : null;
        String country2 = address.size() > 3 ? address.get(3).trim() : null;
        return new GeoAddress(point, country2, adminArea2, postalCode2, street2);
    }

    public String getCountry() {
        return this.country;
    }

    public String getAdminArea() {
        return this.adminArea;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public String getStreet() {
        return this.street;
    }

    public DoublePoint getPoint() {
        return this.point;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (!(obj instanceof GeoAddress)) {
            return false;
        }
        GeoAddress other = (GeoAddress) obj;
        if (this.country != null && other.country != null && !this.country.equals(other.country)) {
            return false;
        }
        if (this.locality != null && other.locality != null && !this.locality.equals(other.locality)) {
            return false;
        }
        if (this.adminArea != null && other.adminArea != null && !this.adminArea.equals(other.adminArea)) {
            return false;
        }
        if (this.postalCode != null && other.postalCode != null && !this.postalCode.equals(other.postalCode)) {
            return false;
        }
        if (this.street == null || other.street == null || this.street.equals(other.street)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int result = (this.adminArea == null ? 0 : this.adminArea.hashCode()) + 31;
        return (((((((result * 31) + (this.country == null ? 0 : this.country.hashCode())) * 31) + (this.locality == null ? 0 : this.locality.hashCode())) * 31) + (this.street == null ? 0 : this.street.hashCode())) * 31) + (this.postalCode == null ? 0 : this.postalCode.hashCode());
    }

    @Override // java.lang.Object
    public String toString() {
        // Writes "street ;postal;admin;country", e.g. "Main St 12 ;10115;Berlin;Germany", which
        // parse() splits back into the same four parts.
        StringBuilder sb = new StringBuilder(1000);
        if (this.street != null) {
            sb.append(this.street);
        }
        sb.append(' ').append(';');
        if (this.postalCode != null) {
            sb.append(this.postalCode);
        }
        sb.append(';');
        if (this.adminArea != null) {
            sb.append(this.adminArea);
        }
        sb.append(';');
        if (this.country != null) {
            sb.append(this.country);
        }
        return sb.toString();
    }
}
