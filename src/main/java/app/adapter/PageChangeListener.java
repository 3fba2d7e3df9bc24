package app.adapter;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeListener {

    void onPageSelected(ViewPager.k_2 listener);
}
