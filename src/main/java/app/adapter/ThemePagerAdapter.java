/*
 * Serves one ThemeCategoryFragment per theme category as pager pages, each titled with its
 * category name. A fragment is built on its first request, handed the current click listener and
 * cached by position. Because of this, setListener must be called before pages are created for the
 * fragments to get the listener.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.fragment.ThemeCategoryFragment;

import com.ralrefen.openlauncher.theme.ThemeCategoryItem;

import java.util.ArrayList;
import java.util.HashMap;

public class ThemePagerAdapter extends FragmentPagerAdapter {
    public ArrayList themeCategories = new ArrayList<>();
    private HashMap fragmentCache = new HashMap<Integer,ThemeCategoryFragment>();
    private OnPositionClickListener listener;

    public ThemePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ThemeCategoryFragment fragment;
        // The cache is keyed by position and never cleared, so a position keeps its first fragment
        // even if themeCategories changes later.
        if(fragmentCache.containsKey(position))
            fragment = (ThemeCategoryFragment) fragmentCache.get(position);
        else {
            fragment = ThemeCategoryFragment.newInstance((ThemeCategoryItem) themeCategories.get(position));
            fragment.setListener(listener);
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    public void setListener(OnPositionClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The page count follows the public list, which callers fill directly.
        return themeCategories.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return ((ThemeCategoryItem)themeCategories.get(position)).getName();
    }
}
