/*
 * Builds one WallpaperFragment for each item in the public wallpapers list, titled with that
 * item's name. Fragments are cached by position, so each one is made once with the click listener
 * held at that moment. setClickListener must therefore be called before pages are first requested,
 * or those fragments never get the listener.
 */
package app.adapter;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.fragment.WallpaperFragment;

import com.ralrefen.openlauncher.model.WallpaperApiItem;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperPagerAdapter extends FragmentPagerAdapter {
    /**
     * Cache by position; a position always gets back the fragment first made for it.
     */
    private HashMap<Integer, WallpaperFragment> fragments = new HashMap<>();
    public ArrayList<WallpaperApiItem> wallpapers = new ArrayList<>();
    private WallpaperListAdapter.WallpaperClickListener clickListener;

    public WallpaperPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(final int position) {
        WallpaperFragment fragment;
        if (fragments.containsKey(position)){
            fragment = fragments.get(position);
        } else {
            // Made only on the first request for this position; later changes to wallpapers or
            // clickListener do not reach it.
            fragment = WallpaperFragment.newInstance(wallpapers.get(position));
            fragment.setListener(clickListener);
            fragments.put(position, fragment);
        }

        return fragment;
    }

    public void setClickListener(WallpaperListAdapter.WallpaperClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    /**
     * Titles read the list directly, so the position must be inside the list.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return wallpapers.get(position).getName();
    }
}
