/*
 * Shows an array of image sources as pages, one page per entry. instantiateItem builds an
 * ImageViewExt, has Glide load that entry into it, and adds it to the container. The view itself
 * is returned as the page key, so isViewFromObject can match it by identity and destroyItem can
 * remove it.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alnolor.base.view.ImageViewExt;

import com.bumptech.glide.Glide;

public class ImagePagerAdapter extends PagerAdapter {

    private String[] images;
    @NonNull
    private Context context;

    public ImagePagerAdapter(@NonNull Context context, String[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The page count is the array length, so images must be non-null before the pager asks.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the zero-based index as text, for example "0" for the first page.
        return position + "";
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageViewExt view = new ImageViewExt(context);
        Glide.with(context).load(images[position]).into(view);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
