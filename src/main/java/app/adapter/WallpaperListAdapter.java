/*
 * Shows a wallpaper list that mixes image rows and ad rows, told apart by each item's isAds flag
 * through the view type. The list starts empty; callers fill it through getList and then notify
 * the adapter. Each bind of an ad row asks AdManager for an AdView2, adding vertical padding only
 * when one is returned. Image rows load the item's small image with Glide and report taps to a
 * WallpaperClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AdItemBinding;
import ads.AdView2;
import adholder.AdViewHolder;
import ads.AdManager;
import app.device.AppSettings;
import app.ui.binding.RoundedImageConstraintBinding;
import app.util.ViewUtils;

import com.ralrefen.openlauncher.model.WallpaperApiItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class WallpaperListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Returned by getList, so callers add items to this same list.
     */
    private ArrayList<WallpaperApiItem.ListImages> items = new ArrayList<>();
    private WallpaperClickListener listener;

    public WallpaperListAdapter(Context context, WallpaperClickListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 1 marks an ad row, 0 a wallpaper image
    @Override
    public int getItemViewType(int position) {
        WallpaperApiItem.ListImages item = items.get(position);
        if (item.isAds){
            return 1;
        } else {
            return 0;
        }
    }

    public ArrayList getList(){
        return items;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // Both this method and onCreateViewHolder branch on the same view type, so each cast
        // matches the holder created for it.
        if (getItemViewType(position) == 1){
            AdViewHolder holder1 = (AdViewHolder) holder;

            // Clears the container first, so a recycled ad row does not stack a new ad view beside
            // the old one.
            if (holder1.binding.container.getChildCount() > 0){
                holder1.binding.container.removeAllViews();
            }
            // When null is returned, the vertical padding is set to 0, leaving an empty container.
            AdView2 adView2 = AdManager.getAdView();
            if (adView2 != null){
                // Adds 6 dp above and below the ad, converted to pixels for the screen density.
                holder1.binding.container.setPadding(holder1.binding.container.getPaddingLeft(), ViewUtils.dpToPx(context, 6), holder1.binding.container.getPaddingRight(), ViewUtils.dpToPx(context, 6));

                holder1.binding.container.addView(adView2);
            } else {
                holder1.binding.container.setPadding(holder1.binding.container.getPaddingLeft(), 0, holder1.binding.container.getPaddingRight(), 0);
            }

        } else {
            WallpaperViewHolder holder1 = (WallpaperViewHolder) holder;
            WallpaperApiItem.ListImages item = items.get(position);
            // The small image is loaded here, not the full-size one.
            Glide.with(context).load(item.getSmall()).into(holder1.binding.image);
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        if (viewType == 1){
            return new AdViewHolder(AdItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false));
        } else {
            return new WallpaperViewHolder(RoundedImageConstraintBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageConstraintBinding binding;

        public WallpaperViewHolder(RoundedImageConstraintBinding holder) {
            super(holder.getRoot());
            binding = holder;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ad rows have no click listener. Image taps are ignored when there is no
                    // position, a stale index or no listener.
                    if (getBindingAdapterPosition() < 0 || items.size() <= getBindingAdapterPosition() || listener == null){
                        return;
                    }

                    listener.onImageClicked(items.get(getBindingAdapterPosition()));
                }
            });

            AppSettings.get().isDarkMode();
        }
    }

    /**
     * Receives the wallpaper item whose image row was tapped.
     */
    public interface WallpaperClickListener {

        void onImageClicked(WallpaperApiItem.ListImages item);
    }
}
