package app.adapter;

import androidx.viewpager.widget.ViewPager;

/**
 * Receives the page transformer of the transition effect chosen in ChoiceListAdapter.
 */
public interface PageChangeListener {

    void onPageSelected(ViewPager.PageTransformer listener);
}
