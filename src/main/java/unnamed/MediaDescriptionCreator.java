package unnamed;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;

/**
 * Parcelable creator that rebuilds MediaDescriptionCompat objects. Below Lollipop it reads the
 * parcel through the compat constructor. Otherwise it passes the parcel through an.a and the
 * result through MediaDescriptionCompat.a. The untyped creator methods delegate to the typed ones.
 */
public final class MediaDescriptionCreator implements Parcelable.Creator {

	public MediaDescriptionCompat createFromParcelCompat(Parcel parcel) {
		MediaDescriptionCompat resultCompat;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			resultCompat = new MediaDescriptionCompat(parcel, null);

		} else {
			resultCompat = MediaDescriptionCompat.a(an.a(parcel));
		}
		return resultCompat;
	}

	public MediaDescriptionCompat[] newDescriptionArray(int size) {
		return new MediaDescriptionCompat[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createFromParcelCompat(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newDescriptionArray(size);
	}

}
