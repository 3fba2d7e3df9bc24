/*
 * Pages through wallpaper previews, building one DemoWallpaperNew view for a position when the
 * pager asks for it. Each page's confirm and cancel callbacks are forwarded to a
 * DemoWallpaperListener as use and download calls for that page's item. Callers fill the list
 * through getWallpapers and then call notifyDataSetChanged. Because getItemPosition returns
 * POSITION_NONE, ViewPager then destroys and rebuilds the pages instead of reusing the old views.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.ralrefen.openlauncher.widget.DemoWallpaperNew;

import java.util.ArrayList;
import java.util.HashMap;

public class DemoWallpaperPagerAdapter extends PagerAdapter {
    /**
     * Returned directly by getWallpapers, so callers edit this same list; getCount reads its size.
     */
    private ArrayList<WallpaperNewItem> wallpapers = new ArrayList<>();
    /**
     * Last view created for each position, overwritten whenever that position is instantiated
     * again.
     */
    private HashMap<Integer, DemoWallpaperNew> views = new HashMap<>();

    private DemoWallpaperListener listener;

    private Context context;

    public DemoWallpaperPagerAdapter(Context context){
        this.context = context;
    }

    public ArrayList<WallpaperNewItem> getWallpapers() {
        return wallpapers;
    }

    /**
     * The listener is read at click time, so setting it after pages exist still reaches them.
     * While it is null, page callbacks are dropped.
     */
    public void setListener(DemoWallpaperListener demoWallpaperListener){
        listener = demoWallpaperListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes ViewPager recreate all pages after a data change, so
        // edits to the list appear.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position +"";
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        DemoWallpaperNew demoWallpaperNew = new DemoWallpaperNew(context);
        demoWallpaperNew.setWallpaperDBItem(wallpapers.get(position));
        demoWallpaperNew.setDemoWallpaperNewListener(new DemoWallpaperNew.Listener() {
            @Override
            public void onConfirm() {
                if (listener != null){
                    // The item is looked up by the captured position at click time, so it is
                    // whatever the list holds at that index then.
                    listener.onWallpaperUse(wallpapers.get(position));
                }
            }

            @Override
            public void onCancel() {
                if (listener != null){
                    listener.onWallpaperDownload(wallpapers.get(position));
                }
            }
        });

        // The view itself is both the page and its key object; isViewFromObject matches by
        // identity, and destroyItem removes this same view.
        container.addView(demoWallpaperNew);

        views.put(position, demoWallpaperNew);

        return demoWallpaperNew;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface DemoWallpaperListener {
        void onWallpaperUse(WallpaperNewItem item);
        void onWallpaperDownload(WallpaperNewItem item);
    }
}
