/*
 * Pages one ThemeFragment per entry in themes and caches each fragment by index. The cache lets
 * selectPage and updateFragmentStates reach pages that have already been made. getItem reuses a
 * cached fragment, giving it back its theme item if that has become null, and otherwise builds and
 * caches a new one. Because the cache is keyed by index, reordering themes does not replace
 * fragments already created.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.fragment.ThemeFragment;

import com.ralrefen.openlauncher.model.SelectThemeItem;

import java.util.ArrayList;
import java.util.HashMap;

public class ThemeSelectPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private ArrayList themes = new ArrayList();

    private HashMap fragments = new HashMap();

    public ThemeSelectPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        if (fragments.containsKey(i)) {
            fragment = (Fragment) fragments.get(i);
            // The item is taken again from themes at the same index, and the view is redrawn to
            // show it.
            if (((ThemeFragment) fragment).getThemeItem() == null) {
                ((ThemeFragment) fragment).setThemeItem((SelectThemeItem) themes.get(i));
                ((ThemeFragment) fragment).updateView();
            }
        } else {
            fragment = new ThemeFragment((SelectThemeItem) themes.get(i));
            fragments.put(i, (Fragment) fragment);
        }
        return fragment;
    }

    /**
     * Applies the fullscreen flag to every cached page, then marks position as the selected one.
     */
    public void selectPage(int position, boolean selected) {
        for (int index = 0; index < getCount(); index++) {
            if (fragments.containsKey(index)) {
                if (fragments.get(index) != null && (fragments.get(index) instanceof ThemeFragment)) {
                    ((ThemeFragment) fragments.get(index)).setFullscreen(selected);
                }
            }
        }
        updateFragmentStates(position);
    }

    public ArrayList getThemes(){
        return themes;
    }

    /**
     * For example, with pages 0 to 4 cached and position 2, page 2 shows the selected preview and
     * pages 0, 1, 3 and 4 show the unselected one. Indices with no cached fragment are skipped.
     */
    public void updateFragmentStates(int position) {
        for (int index = 0; index < getCount(); index++) {
            if (fragments.containsKey(index)) {
                if (fragments.get(index) != null && (fragments.get(index) instanceof ThemeFragment)) {
                    ThemeFragment themeFragment = (ThemeFragment) fragments.get(index);
                    if (index == position) {
                        themeFragment.showSelectedPreview();
                    } else {
                        themeFragment.showUnselectedPreview();
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return themes.size();
    }
}
