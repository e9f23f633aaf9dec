// Stand-in for the Google Maps Android API (play-services-maps), not the real library: a plain
// Java class that lets the app run without Play services. Nothing is rendered.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A support-library fragment holding a GoogleMap. Its view is a plain grey FrameLayout. The map
 * exists from construction, so getMap() is never null and is ready in onViewCreated. Like the
 * real map, it does not outlive its view: when the view is made again, a fresh GoogleMap
 * replaces the old one. getMapInstance() is the same method under the name part of the code uses.
 */
public class SupportMapFragment extends Fragment {

    private static final int BACKGROUND = 0xFFE5E3DF;

    private GoogleMap map = new GoogleMap();
    private boolean viewDestroyed;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (viewDestroyed) {
            map = new GoogleMap();
            viewDestroyed = false;
        }
        final FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(BACKGROUND);
        map.attachView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        map.detachView();
        viewDestroyed = true;
        super.onDestroyView();
    }

    public GoogleMap getMap() {
        return map;
    }

    /** Same as getMap(). */
    public GoogleMap getMapInstance() {
        return map;
    }
}
