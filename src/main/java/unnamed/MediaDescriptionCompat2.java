/*
 * Exposes MediaDescription.Builder through static methods that take and return plain Object, so
 * callers can hold a builder without naming the platform class. Each setter casts its argument
 * back to the builder and changes it in place.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;

/**
 * Wrapper class for methods in {@link android.media.MediaDescription.Builder MediaDescription.Builder}.<br>
*/
public class MediaDescriptionCompat2 {

	/**
	 * Create the builder here, then pass the returned object to the setters and finally to build.
	 */
	public static Object newBuilder() {
		return new MediaDescription.Builder();
	}

	/**
	 * Passing any object not made by newBuilder throws ClassCastException here and in every
	 * setter.
	 */
	public static Object build(Object builder) {
		return ((MediaDescription.Builder) builder).build();
	}

	public static void setIconBitmap(Object builder, Bitmap map) {
		((MediaDescription.Builder) builder).setIconBitmap(map);
	}

	public static void setIconUri(Object builder, Uri art) {
		((MediaDescription.Builder) builder).setIconUri(art);
	}

	public static void setExtras(Object builder, Bundle e) {
		((MediaDescription.Builder) builder).setExtras(e);
	}

	public static void setTitle(Object builder, CharSequence title) {
		((MediaDescription.Builder) builder).setTitle(title);
	}

	public static void setMediaId(Object builder, String id) {
		((MediaDescription.Builder) builder).setMediaId(id);
	}

	public static void setSubtitle(Object builder, CharSequence subtitle) {
		((MediaDescription.Builder) builder).setSubtitle(subtitle);
	}

	public static void setDescription(Object builder, CharSequence description) {
		((MediaDescription.Builder) builder).setDescription(description);
	}

	
};
