/*
 * Converts the Plus extras object to and from a Parcel in a tagged-field layout. writeToParcel
 * opens a size header, writes each getter under a fixed id (1 to 7, and 1000 for the version
 * code), then closes the header. createFromParcel reads the declared size and loops over field
 * headers, storing each known id and skipping the rest. It then builds the object from what it
 * collected. Ids on both sides must stay in step, or a value lands in the wrong constructor
 * argument.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PlusCommonExtrasCreator implements Parcelable.Creator<com.google.android.gms.plus.a> {
    public static void writeToParcel(com.google.android.gms.plus.a plusCommonExtras, Parcel parcel, int i) {
        // The position returned here must be handed to endHeader, which writes the finished size.
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeField(parcel, 1, plusCommonExtras.b(), false);
        ParcelWriter.writeField(parcel, 1000, plusCommonExtras.a());
        ParcelWriter.writeField(parcel, 2, plusCommonExtras.c(), false);
        ParcelWriter.writeField(parcel, 3, plusCommonExtras.d(), false);
        ParcelWriter.writeField(parcel, 4, plusCommonExtras.e(), false);
        ParcelWriter.writeField(parcel, 5, plusCommonExtras.f(), false);
        ParcelWriter.writeField(parcel, 6, plusCommonExtras.g(), false);
        ParcelWriter.writeField(parcel, 7, plusCommonExtras.h(), false);
        ParcelWriter.endHeader(parcel, header);
    }

    @Override
    public com.google.android.gms.plus.a createFromParcel(Parcel parcel) {
        // These defaults stand for fields absent from the parcel: null for strings and arrays, 0
        // for the version code.
        String[] field4 = null;
        int versionCode = 0;
        String field7 = null;
        int readSize = ParcelReader.readSize(parcel);
        String field6 = null;
        String field5 = null;
        String[] field3 = null;
        String[] field2 = null;
        String field1 = null;
        // Fields may arrive in any order; each header carries the field id that the switch
        // dispatches on.
        while (parcel.dataPosition() < readSize) {
            int readHeader = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(readHeader)) {
                case 1:
                    field1 = ParcelReader.readString(parcel, readHeader);
                    break;
                case 2:
                    field2 = ParcelReader.readStringArray(parcel, readHeader);
                    break;
                case 3:
                    field3 = ParcelReader.readStringArray(parcel, readHeader);
                    break;
                case 4:
                    field4 = ParcelReader.readStringArray(parcel, readHeader);
                    break;
                case 5:
                    field5 = ParcelReader.readString(parcel, readHeader);
                    break;
                case 6:
                    field6 = ParcelReader.readString(parcel, readHeader);
                    break;
                case 7:
                    field7 = ParcelReader.readString(parcel, readHeader);
                    break;
                case 1000:
                    versionCode = ParcelReader.readInt(parcel, readHeader);
                    break;
                default:
                    // An unknown id is skipped rather than failing the read.
                    ParcelReader.skipField(parcel, readHeader);
                    break;
            }
        }
        // Ending exactly at the declared end means every field was consumed within bounds; reading
        // past it throws.
        if (parcel.dataPosition() == readSize) {
            return new com.google.android.gms.plus.a(versionCode, field1, field2, field3, field4, field5, field6, field7);
        }
        throw new ParcelReadException("Overread allowed size end=" + readSize, parcel);
    }

    @Override
    public com.google.android.gms.plus.a[] newArray(int i) {
        return new com.google.android.gms.plus.a[i];
    }
}
