/*
 * Builds eight banner pages for a pager that wraps around. Each page position maps to a banner
 * index, and a new BannerView is created for that index. The view is added to the container and
 * returned as its own page key.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.overlay.BannerView;

public class PreviewPagerAdapter extends PagerAdapter {


    @NonNull
    private Context context;

    public PreviewPagerAdapter(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is fixed at eight: six banner indices plus one copy at each end.
        return 8;
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position + "";
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The first and last pages repeat the opposite end so paging can wrap around
        if (position == 0) position = getCount() - 3;
        else if (position == getCount() - 1) position = 0;
        else position = position - 1;
        // With eight pages, page 0 shows banner 5, pages 1 to 6 show banners 0 to 5, and page 7
        // shows banner 0.
        BannerView view = new BannerView(context);
        view.setPosition(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
