/*
 * Pages one WidgetPreviewFragment per AppWidgetProviderInfo. Callers fill the infos list through
 * getInfos and must then notify the adapter. getItem caches one fragment per position in a map and
 * creates it on the first request. Every time it is asked, it points that fragment at the info now
 * at its position.
 */
package app.adapter;

import android.appwidget.AppWidgetProviderInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.fragment.WidgetPreviewFragment;

public class WidgetPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * Entries stay for the life of the adapter, keyed by page position.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    private ArrayList<AppWidgetProviderInfo> infos = new ArrayList<>();

    public WidgetPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (fragments.containsKey(position)) {
            fragment = fragments.get(position);
        } else {
            fragment = new WidgetPreviewFragment();
            fragments.put(position, fragment);
        }
        ((WidgetPreviewFragment) fragment).setWidgetInfo(infos.get(position));
        return fragment;
    }

    public ArrayList getInfos() {
        return infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the zero-based page index as text.
        return position + "";
    }
}
