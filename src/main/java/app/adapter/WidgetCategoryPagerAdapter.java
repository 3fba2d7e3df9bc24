/*
 * Pages one WidgetCategoryFragment per entry in the public categories list, titles each page with
 * its category's name, and caches the fragments by index.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.fragment.WidgetCategoryFragment;

import com.ralrefen.openlauncher.theme.WidgetCategory;

import java.util.ArrayList;
import java.util.HashMap;

public class WidgetCategoryPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * Because fragments are cached by index, changing categories does not replace fragments
     * already made.
     */
    private HashMap fragments = new HashMap();
    private OnPositionClickListener listener;

    public ArrayList categories = new ArrayList();
    public WidgetCategoryPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        if (fragments.containsKey(i)) {
            return (WidgetCategoryFragment) fragments.get(i);
        } else {
            // The listener is handed over only when the fragment is created, so a later
            // setListener call does not reach fragments that already exist.
            Fragment fragment = WidgetCategoryFragment.newInstance((WidgetCategory) categories.get(i));
            ((WidgetCategoryFragment)fragment).setListener(listener);
            fragments.put(i, fragment);
            return fragment;
        }
    }

    public void setListener(OnPositionClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((WidgetCategory)categories.get(position)).getName();
    }
}
