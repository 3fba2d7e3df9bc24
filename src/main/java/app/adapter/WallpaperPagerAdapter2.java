/*
 * Pages the stored wallpapers read from the app database, plus one trailing page that has no item.
 * Each page is a new WallpaperItemView that receives the shared WallpaperPageListener and is
 * removed again in destroyItem. loadWallpapers rebuilds the list, keeping only entries with an
 * image file, except entry 1.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.WallpaperDBItem;

import app.overlay.WallpaperItemView;

import java.io.File;
import java.util.ArrayList;

public class WallpaperPagerAdapter2 extends PagerAdapter{

    private Context context;
    private ArrayList wallpapers = new ArrayList();
    private WallpaperPageListener listener;

    public WallpaperPagerAdapter2(Context context, WallpaperPageListener listener) {
        this.context = context;
        this.listener = listener;
        loadWallpapers();
    }

    public ArrayList getWallpapers() {
        return wallpapers;
    }

    /**
     * Clears the list before refilling it. The page count changes, so the adapter must be notified
     * before the pager reads it again.
     */
    public void loadWallpapers(){
        wallpapers.clear();
        for(WallpaperDBItem wipp : (ArrayList<WallpaperDBItem>) Application.getInstance().getDatabase().getAllWallpapers()){
            // The checked path is filesDir/wallpaper/<id>/0.jpg.
            File file = new File(context.getFilesDir()+"/wallpaper/"+wipp.getId()+"/0.jpg");
            // item 1 is always listed, the others only when their image file exists
            if(wipp.getId() == 1 || file.exists()){
                wallpapers.add(wipp);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // one extra page after the stored wallpapers
        return wallpapers.size() + 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page title is just the position as text, for example "0".
        return position+"";
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        WallpaperItemView view = new WallpaperItemView(context);
        // With 3 wallpapers there are 4 pages, and position 3 receives a null item: the extra
        // page.
        if (wallpapers.size() > position) {
            view.setWallpaperDBItem((WallpaperDBItem) wallpapers.get(position));
        } else {
            view.setWallpaperDBItem(null);
        }
        view.setAdapterViewPagerLSCustomListener(listener);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface WallpaperPageListener {
        void onWallpaperSelected(WallpaperDBItem item);

        void onWallpaperChanged(WallpaperDBItem item);
    }
}
