/*
 * Shows one category's wallpaper thumbnails. The owner fills the list through getList. Each row
 * has Glide load the image's small URL into a CardInfoBinding thumbnail. A tap passes the clicked
 * image to the listener given at construction. The listener interface also carries the
 * category-click callback that WallpaperCategoryAdapter uses.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.WallpaperApiItem;

import java.util.ArrayList;

import app.device.AppSettings;
import app.ui.binding.CardInfoBinding;

import com.bumptech.glide.Glide;

public class WallpaperImageAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and is filled only from outside, through getList.
     */
    private ArrayList<WallpaperApiItem.ListImages> images = new ArrayList<>();
    private Context context;
    private WallpaperImageListener listener;

    /**
     * The listener is fixed here and has no setter. A null listener makes taps do nothing.
     */
    public WallpaperImageAdapter(Context context, WallpaperImageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A single listener type serves both the image strip and its category header.
     */
    public interface WallpaperImageListener {
        void onImageClick(WallpaperApiItem.ListImages item);

        void onCategoryClick(WallpaperApiItem item);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Returns the live list, so callers must notify the adapter after changing it.
     */
    public ArrayList getList() {
        return images;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallpaperImageViewHolder viewHolder = (WallpaperImageViewHolder) holder;
        WallpaperApiItem.ListImages image = images.get(position);
        // Only the small variant is loaded for the thumbnail.
        Glide.with(context).load(image.getSmall()).into(viewHolder.binding.thumbnail);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CardInfoBinding binding = CardInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WallpaperImageViewHolder(binding);
    }

    class WallpaperImageViewHolder extends RecyclerView.ViewHolder {
        private CardInfoBinding binding;

        public WallpaperImageViewHolder(CardInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Drops taps while the holder has no position (-1) and taps on positions the
                    // list no longer has.
                    if (getBindingAdapterPosition() < 0) return;
                    if (images.size() <= getBindingAdapterPosition()) return;
                    if (listener != null)
                        listener.onImageClick(images.get(getBindingAdapterPosition()));
                }
            });
            // Runs once for each holder created, not for each bind.
            AppSettings.get().refresh();
        }
    }
}
