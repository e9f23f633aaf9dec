/*
 * Runs the owning ResultMapFragment's map setup once this fragment's view exists; if setup throws,
 * it logs the error and its stack trace and shows a map error message instead of letting the
 * exception escape.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;

import de.solravik.floq.ui.R;

public final class ResultMapFragment2 extends SupportMapFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (owner != null)
            try {
                owner.initMap();
                return;
            } catch (Throwable error) {
                Logger2.error(ResultMapFragment.TAG, error);
                Logger2.error(ResultMapFragment.TAG, IoUtils.stackTraceToString(error));
                DialogUtil.showMessage(getString(R.string.NCQA_RESULT_MAP_ERROR));
                return;
            }
        return;
    }

    /**
     * Android recreates fragments through this public no-argument constructor, which leaves owner
     * null, so onViewCreated then skips map setup.
     */
    public ResultMapFragment2() {
        this(null);
    }

    ResultMapFragment2(ResultMapFragment media_browser_fragment) {
        this.owner = media_browser_fragment;
    }

    final ResultMapFragment owner;
}
