/*
 * Writes a visible region as tagged fields inside a size header: id 1 takes a(), and ids 2 to 6
 * take fields b to f written with the caller's flags.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.maps.model.VisibleRegion;

public class VisibleRegionWriter {
    public static void write(VisibleRegion visibleRegion, Parcel parcel, int flags) {
        int i = ParcelWriter.beginHeader(parcel);

        ParcelWriter.writeField(parcel, 1, visibleRegion.a());

        ParcelWriter.writeField(parcel, 2, visibleRegion.b, flags, false);

        ParcelWriter.writeField(parcel, 3, visibleRegion.c, flags, false);

        ParcelWriter.writeField(parcel, 4, visibleRegion.d, flags, false);

        ParcelWriter.writeField(parcel, 5, visibleRegion.e, flags, false);

        ParcelWriter.writeField(parcel, 6, visibleRegion.f, flags, false);


        // Closes the header opened above, filling in the size the reader checks.
        ParcelWriter.endHeader(parcel, i);
    }
}
