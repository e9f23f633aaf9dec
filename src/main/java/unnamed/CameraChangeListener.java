/*
 * Tracks zoom changes for its ResultMapFragment. It stores each new camera zoom in the fragment.
 * When the overlay is enabled, it refreshes the overlay and says whether the camera zoomed in.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class CameraChangeListener implements GoogleMap.OnCameraChangeListener {
    CameraChangeListener(ResultMapFragment media_browser_fragment) {
        this.owner = media_browser_fragment;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        boolean zoomedIn;
        // Only a strictly larger zoom counts as zooming in, so 12 to 12 and 12 to 10 both give
        // false.
        if (this.owner.zoomLevel < cameraPosition.zoom) {
            zoomedIn = true;
        } else {
            zoomedIn = false;
        }

        // The new zoom is stored before the refresh, so refreshOverlay already sees it.
        this.owner.zoomLevel = cameraPosition.zoom;
        if (this.owner.overlayEnabled) {
            this.owner.refreshOverlay(zoomedIn);
        }
    }

    final ResultMapFragment owner;
}
