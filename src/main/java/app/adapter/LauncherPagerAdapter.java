/*
 * Supplies two fixed pages to a ViewPager. Position 0 is a PlaceholderOverlayView and the other
 * position is a SimpleOverlayView; both are built once in the constructor. The same view objects
 * are added to and removed from the container as the pager needs them, so their state lasts across
 * paging. The getters give callers direct access to both views.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.overlay.PlaceholderOverlayView;
import app.overlay.SimpleOverlayView;

public class LauncherPagerAdapter extends PagerAdapter {

    private PlaceholderOverlayView firstPage;
    private SimpleOverlayView secondPage;
    private Context context;

    public LauncherPagerAdapter(Context context) {
        this.context = context;
        firstPage = new PlaceholderOverlayView(context);
        secondPage = new SimpleOverlayView(context);
    }

    public PlaceholderOverlayView getFirstPage(){
        return firstPage;
    }

    public SimpleOverlayView getSecondPage(){
        return secondPage;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position +"";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCount is 2, so only positions 0 and 1 are requested, and any position other than 0
        // gets the second page.
        if (position == 0){
            container.addView(firstPage);
            return firstPage;
        }

        container.addView(secondPage);
        return secondPage;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
