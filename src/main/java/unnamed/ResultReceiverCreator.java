/*
 * Lets Android's Parcelable mechanism rebuild MediaSessionCompat.ResultReceiverWrapper objects:
 * createFromParcel passes the parcel to the wrapper's constructor, and newArray allocates a typed
 * array of nulls of the requested size.
 */
package unnamed;

/**
 * Parcelable creator for MediaSessionCompat.ResultReceiverWrapper
 */
public final class ResultReceiverCreator implements android.os.Parcelable.Creator {
	
	public final android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper createFromParcel(android.os.Parcel in) {
		return new android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper(in);
	}
	public final android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper[] newArray(int size) {
		return new android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper[size];
	}

}
