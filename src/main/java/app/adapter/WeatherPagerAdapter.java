/*
 * Pages through saved locations with one WeatherFragment each. The location list is loaded from
 * the app database in the constructor and reloaded on every notifyDataSetChanged. Fragments are
 * cached by position. Each reports weather updates to the WeatherActivity, which redraws its
 * background only when that fragment's page is the one showing. getBackgroundImage reads a cached
 * fragment's current weather and falls back to a default drawable resource when anything in that
 * chain is missing.
 */
package app.adapter;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.fragment.WeatherFragment;
import app.fragment.WeatherListener;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;

import java.util.ArrayList;
import java.util.HashMap;

public class WeatherPagerAdapter extends FragmentPagerAdapter {

    private HashMap<Integer, WeatherFragment> fragments = new HashMap<>();
    private ArrayList<LocationWeather> locations = new ArrayList<>();
    private WeatherActivity activity;

    public WeatherPagerAdapter(FragmentManager fm, WeatherActivity activity) {
        super(fm);
        this.activity = activity;
        locations.addAll(Application.getInstance().getDatabase().getAllLocationWeathers());
    }

    @Override
    public Fragment getItem(final int position) {
        WeatherFragment fragment;

        // The cache is keyed only by position, so after locations are reloaded a cached fragment
        // keeps the location it was made with.
        if (fragments.containsKey(position)){
            fragment = fragments.get(position);
        } else {
            fragment = WeatherFragment.newInstance(locations.get(position));
            fragment.setListener(new WeatherListener() {
                @Override
                public void onWeatherUpdated(WeatherData.CurrentData data) {
                    // The position is captured when the fragment is made and compared with the
                    // pager's current page when the update arrives.
                    if (position == activity.binding.pager.getCurrentItem()){
                        activity.updateBackground(position);
                    }
                }
            });
            fragments.put(position, fragment);
        }

        return fragment;
    }

    public int getBackgroundImage(int position){
        try {
            // The call throws if there is no fragment at this position, no current weather yet, or
            // an empty condition list; any of these lands in the catch and falls through to the
            // default.
            return fragments.get(position).currentWeather.getWeather().get(0).getBGImage();
        } catch (Exception ignored){

        }

        // Default drawable resource id, used whenever no weather background can be read.
        return 2131232241;
    }

    public ArrayList<LocationWeather> getLocations(){
        return locations;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position +"";
    }

    @Override
    public void notifyDataSetChanged() {
        // Locations are reloaded before the superclass call, so ViewPager reads the new getCount.
        locations.clear();

        locations.addAll(Application.getInstance().getDatabase().getAllLocationWeathers());

        super.notifyDataSetChanged();
    }
}
