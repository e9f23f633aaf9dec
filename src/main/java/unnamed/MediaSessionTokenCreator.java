/*
 * Rebuilds MediaSessionCompat.Token objects from a Parcel for the Parcelable machinery.
 * createFromParcel delegates to readToken, and newArray delegates to newTokenArray.
 */
package unnamed;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

public final class MediaSessionTokenCreator implements Parcelable.Creator<MediaSessionCompat.Token>
{
    public MediaSessionCompat.Token readToken(Parcel in) {
        // On API 21 and above the wrapped object is read as a Parcelable; on older versions it is
        // read as a strong binder.
        Object inner = (Build.VERSION.SDK_INT >= 21) ? in.readParcelable(null)
                                                     : in.readStrongBinder();
        return new MediaSessionCompat.Token(inner);
    }

    public MediaSessionCompat.Token[] newTokenArray(int size) {
        return new MediaSessionCompat.Token[size];
    }

    @Override
    public final MediaSessionCompat.Token createFromParcel(Parcel source)
    { return readToken(source); }

    @Override
    public final MediaSessionCompat.Token[] newArray(int count)
    { return newTokenArray(count); }
}
