/*
 * Collects the fields of a media description through chainable setters and turns them into a
 * MediaDescriptionCompat in build. Each setter stores its value and returns the same builder.
 * Fields never set stay null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;

public final class MediaDescriptionBuilder {
    private String mediaId;
    private CharSequence title;
    private CharSequence subtitle;
    private CharSequence description;
    private Bitmap icon;
    private Uri iconUri;
    private Bundle extras;

    public MediaDescriptionBuilder setIcon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public MediaDescriptionBuilder setIconUri(Uri iconUri) {
        this.iconUri = iconUri;
        return this;
    }

    public MediaDescriptionBuilder setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public MediaDescriptionBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public MediaDescriptionBuilder setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public MediaDescriptionCompat build() {
        // Each call creates a new description from the current field values, so the builder can be
        // reused after further setter calls. The last constructor argument is always null.
        return new MediaDescriptionCompat(this.mediaId, this.title, this.subtitle, this.description, this.icon, this.iconUri, this.extras, null);
    }

    public MediaDescriptionBuilder setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public MediaDescriptionBuilder setDescription(CharSequence description) {
        this.description = description;
        return this;
    }
}
