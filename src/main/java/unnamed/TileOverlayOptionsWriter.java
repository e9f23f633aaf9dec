/*
 * Writes tile overlay options to a Parcel as four tagged fields, ids 1 to 4, inside a size header;
 * the third argument is unused.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.maps.model.TileOverlayOptions;

public class TileOverlayOptionsWriter {
    public static void write(TileOverlayOptions tileOverlay, Parcel parcel, int ignored) {
        int i = ParcelWriter.beginHeader(parcel);

        ParcelWriter.writeField(parcel, 1, tileOverlay.a());

        ParcelWriter.writeField(parcel, 2, tileOverlay.b(), false);

        // Id 3 takes d() and id 4 takes c(); the order of getters does not follow the ids.
        ParcelWriter.writeField(parcel, 3, tileOverlay.d());

        ParcelWriter.writeField(parcel, 4, tileOverlay.c());


        ParcelWriter.endHeader(parcel, i);
    }
}
