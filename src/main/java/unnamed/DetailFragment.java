/*
 * Builds the detail view for one master-list entry, picked by the "IDX" argument, from the host
 * activity's question and answer lists. In single-pane mode a header holding the question comes
 * first. Below it, inside a ScrollView, the answer appears either in a WebView or in a TextView.
 * Which one is used depends only on whether the answer starts with "<html>".
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import fxa.std.R;

/**
 * If we have dual-view in the parent-activity, here is the detail-marked text to be shown ...
 */
public final class DetailFragment extends Fragment {
    final MasterListFragment parent;

    /**
     * No-argument constructor used when the framework recreates the fragment. parent is then null,
     * so no view is created.
     */
    public DetailFragment() {
        this(null);
    }

    public DetailFragment(MasterListFragment parent) {
        super();
        this.parent = parent;
    }

    /**
     * Needs arguments carrying "IDX"; createDetailFragment in MasterListFragment supplies them.
     */
    final int getIndex() {
        return getArguments().getInt("IDX");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container or parent may be null, then no view is created
        LinearLayout scrollRoot = null;
        // Without a container or a parent no layout is built, so onCreateView returns null.
        if (container != null && parent != null) {
            scrollRoot = new LinearLayout(parent.activity);
            LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            scrollRoot.setOrientation(android.widget.LinearLayout.VERTICAL);
            scrollRoot.setLayoutParams(lParam);
            // get padding-value for 4 DIP:
            float dipval = 4f;
            // Converts 4 dip to pixels with the display density, then truncates; at density 1.5
            // this gives 6 px, and at 2.75 it gives 11 px.
            int dipPad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipval, parent.activity.getResources().getDisplayMetrics());
            // The header appears only in single-pane mode; in dual-pane mode the checked row in
            // the list already shows the question.
            if (!parent.activity.isDetailsVisible()) {
                // Text-View with padding (4dip)
                TextView reportHeader = new TextView(parent.activity);
                reportHeader.setPadding(dipPad, dipPad, dipPad, dipPad);
                scrollRoot.addView(reportHeader);

                // The question and the answer are read at the same index, so both lists must line
                // up.
                String hdr = (String) parent.activity.getQuestions().get(getIndex());
                // The prefix check is case-sensitive and anchored at the very start, so "<HTML>"
                // or a leading space makes the question plain text.
                if (hdr.startsWith("<html>")) {
                    reportHeader.setText(Html.fromHtml(hdr));
                } else {
                    reportHeader.setTextAppearance(parent.activity, android.R.style.TextAppearance_Large);
                    reportHeader.setTextSize(16);
                    reportHeader.setTypeface(Typeface.DEFAULT_BOLD);
                    reportHeader.setText(hdr);
                }
            }
            boolean html;
            String det = (String) parent.activity.getAnswers().get(getIndex());
            html = det.startsWith("<html>");
            ScrollView svix = new ScrollView(parent.activity);
            WebView htmlCnt;
            if (html)
                htmlCnt = new WebView(parent.activity);
            else
                htmlCnt = null;
            TextView reportText;
            if (html)
                reportText = null;
            else
                reportText = new TextView(parent.activity);
            // indicate one of the others ...
            View det1;
            // Exactly one of htmlCnt and reportText is non-null, and det1 points to it, so the
            // padding and the ScrollView step work for either case.
            if (html)
                det1 = (View) htmlCnt;
            else
                det1 = (View) reportText;
            det1.setPadding(dipPad, dipPad, dipPad, dipPad);
            svix.addView(det1);
            scrollRoot.addView(svix);
            // The base URL lets the HTML refer to files under the app's assets folder.
            if (html)
                htmlCnt.loadDataWithBaseURL("file:///android_asset/", det, "text/html", IoUtils.UTF8_CHARSET.name(), null);
            else {
                reportText.setText(det);
                reportText.setTextColor(ResourceUtils.getInteger(R.color.fxa_color_txt_detail));
            }
        }
        // Null here means the fragment has no view.
        return scrollRoot;
    }

}
