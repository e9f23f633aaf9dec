/*
 * Feeds the start page's intro grid with one ImageView per iconMap entry. Each view shows either
 * the background layer or the progress layer of the progress drawable taken from the rating-bar
 * style.
 */
package unnamed;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import de.solravik.floq.ui.R;

public final class IntroGridAdapter extends BaseAdapter
{
	final RateStartFragment fragment;
	/**
	 * Shared by all cells: index 0 holds the background layer and index 1 the progress layer, and
	 * both are refilled whenever a new ImageView is created.
	 */
	final Drawable[] drawables;
	
    public IntroGridAdapter(RateStartFragment ratestartfragment)
    {
    	drawables = new Drawable[2];
    	fragment = ratestartfragment;
    }

    @Override
    public int getCount()
    {
        // One cell per iconMap entry, which is 25 for the 5x5 table.
        return RateStartFragment.iconMap.length;
    }

    @Override
    public Object getItem(int position)
    {
        // No item objects or ids are used; the grid only draws.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup)
    {
    	View view1;
    	if(view == null){
    		Activity activity = fragment.getActivity();
    		ImageView imageview = new ImageView(activity);
    		imageview.setAdjustViewBounds(true);
        	imageview.setPadding(8, 8, 8, 8);
        	int as[] = { android.R.attr.progressDrawable };
        	TypedArray typedarray = activity.obtainStyledAttributes(R.style.ncqa_style_ratingbar, as);
        	LayerDrawable layerdrawable = (LayerDrawable)typedarray.getDrawable(0);
        	// The styled attributes are recycled once the drawable has been taken from them.
        	typedarray.recycle();
        	drawables[0] = layerdrawable.findDrawableByLayerId(android.R.id.background);
        	drawables[1] = layerdrawable.findDrawableByLayerId(android.R.id.progress);
        	view1 = imageview;
    	}
    	else{
    		view1 = view;
    	}
    	
        ImageView imagview = (ImageView)view1;
        // Recycled views rely on drawables filled when an earlier view was created; e.g. position
        // 1 has iconMap value 1, so it shows the progress layer.
        imagview.setImageDrawable(drawables[RateStartFragment.iconMap[position]]);
        return imagview;
    }
}
