/*
 * Static helpers that treat a plain Object as an Android MediaDescription, so callers can hold one
 * without naming the class. Each getter casts its argument and forwards to the matching platform
 * getter. fromParcel and writeToParcel move the object through a Parcel.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

public class MediaDescriptionCompatApi21 {
	/**
	 * Reads through the platform CREATOR, so the parcel must hold data in MediaDescription's own
	 * layout, as writeToParcel writes it.
	 */
	public static Object fromParcel(Parcel in) {
		return MediaDescription.CREATOR.createFromParcel(in);
	}

	/**
	 * None of these helpers checks the type before casting. Any argument that is not a
	 * MediaDescription throws ClassCastException.
	 */
	public static String getMediaId(Object metadataObj) {
		return ((MediaDescription) metadataObj).getMediaId();
	}

	public static void writeToParcel(Object metadataObj, Parcel dest, int flags) {
		((MediaDescription) metadataObj).writeToParcel(dest, flags);
	}

	public static CharSequence getTitle(Object descriptionObj) {
		return ((MediaDescription) descriptionObj).getTitle();
	}
	public static CharSequence getSubtitle(Object descriptionObj) {
		return ((MediaDescription) descriptionObj).getSubtitle();
	}
	public static CharSequence getDescription(Object descriptionObj) {
		return ((MediaDescription) descriptionObj).getDescription();
	}
	public static Bitmap getIconBitmap(Object descriptionObj) {
		return ((MediaDescription) descriptionObj).getIconBitmap();
	}
	public static Uri getIconUri(Object descriptionObj) {
		return ((MediaDescription) descriptionObj).getIconUri();
	}
	public static Bundle getExtras(Object descriptionObj) {
		return ((MediaDescription) descriptionObj).getExtras();
	}
}
