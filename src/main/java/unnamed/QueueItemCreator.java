/*
 * Parcelable creator that rebuilds MediaSessionCompat.QueueItem objects from a Parcel through the
 * item's Parcel constructor and allocates typed arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

public final class QueueItemCreator implements Parcelable.Creator {
  @Override
  public MediaSessionCompat.QueueItem createFromParcel(Parcel parcel) {
    return new MediaSessionCompat.QueueItem(parcel);
  }

  @Override
  public MediaSessionCompat.QueueItem[] newArray(int size) {
    return new MediaSessionCompat.QueueItem[size];
  }
}
