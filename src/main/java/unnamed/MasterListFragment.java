package unnamed;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import fxa.std.R;
import fxa.std.ui.act.FXAuiActSimpleMD;

/**
 * This is the initial (left-side) list.
 */
@SuppressLint("ValidFragment")
public final class MasterListFragment extends ListFragment {

    /**
     * Set in setupList during onActivityCreated; the adapter and DetailFragment read it, so it is
     * null before that.
     */
    FXAuiActSimpleMD activity;

    private void setupList() {
        // will always be there, so direct cast
        activity = (FXAuiActSimpleMD) getActivity();
        // toArray must return a String[]; any other array type throws ClassCastException here.
        BaseAdapter adapter = new ChoiceListAdapter(this, activity, android.R.layout.simple_list_item_1, (String[]) activity.getQuestions().toArray());
        setListAdapter(adapter);
        ListView list = getListView();
        // Single choice gives a checked position that the adapter highlights in dual-pane mode.
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setDivider(new ColorDrawable(ResourceUtils.getInteger(R.color.fxa_color_list_sep)));
        list.setDividerHeight(1);
    }

    // This is the actual code that will show/update the DetailsFragment to
    // reflect the option that was passed in.
    private void showDetails(int index) {
        // Without the details pane, the detail replaces the content pane and goes on the back
        // stack, so Back returns to the list.
        if (!activity.isDetailsVisible()) {
            // can show single view
            DetailFragment detail = createDetailFragment(index);
            FragmentTransaction frmTransaction = getFragmentManager().beginTransaction();
            frmTransaction.replace(R.id.fxa_act_frgmt_md_mViewContent, detail);
            frmTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            frmTransaction.addToBackStack(null);
            frmTransaction.commit();
        } else {
            // We can do dual-pane:
            getListView().setItemChecked(index, true);
            // Check what fragment is currently shown, replace if needed.
            DetailFragment detail = (DetailFragment) getFragmentManager().findFragmentById(R.id.fxa_act_frgmt_md_mFrmDetails);
            // Replaced only when the index changes, so tapping the shown row again keeps the
            // fragment and plays no fade.
            if (detail == null || detail.getIndex() != index) {
                // Make new fragment to show this data.
                detail = createDetailFragment(index);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fxa_act_frgmt_md_mFrmDetails, detail);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // Not on the back stack, so in dual-pane Back does not step through earlier
                // selections.
                ft.commit();
            }
        }
    }

    /** Create a new instance of DetailFragment, initialized to show the text at 'index'. */
    private DetailFragment createDetailFragment(int index) {
        DetailFragment f = new DetailFragment(this);
        // 	Supply index input as an argument.
        Bundle args = new Bundle();
        // getIndex reads the index back from the same "IDX" key.
        args.putInt("IDX", index);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        showDetails(position);
    }
}
