/*
 * Shows wallpaper images as small icons in a RecyclerView. The owner fills the list through
 * getList. Each row has Glide load the image's small URL into a FrameIconBinding icon view. A tap
 * passes the chosen image to the ImageSelectListener given at construction.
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
import app.ui.binding.FrameIconBinding;

import com.bumptech.glide.Glide;

public class WallpaperSmallImageAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and is changed only through getList, whose caller must notify the adapter.
     */
    private ArrayList<WallpaperApiItem.ListImages> images = new ArrayList<>();
    private Context context;
    private ImageSelectListener listener;

    /**
     * The listener has no setter and is fixed at construction. A null listener makes taps do
     * nothing.
     */
    public WallpaperSmallImageAdapter(Context context, ImageSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public ArrayList getList() {
        return images;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageListViewHolder secondHolder = (ImageListViewHolder) holder;
        WallpaperApiItem.ListImages item = images.get(position);
        // Loads the small variant of the image for the icon.
        Glide.with(context).load(item.getSmall()).into(secondHolder.binding.iconView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameIconBinding binding = FrameIconBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ImageListViewHolder(binding);
    }

    class ImageListViewHolder extends RecyclerView.ViewHolder {
        private FrameIconBinding binding;

        public ImageListViewHolder(FrameIconBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Filters out NO_POSITION (-1) and stale positions past the list end before
                    // reporting the tap.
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

    /**
     * Reports which image was picked from the strip.
     */
    public interface ImageSelectListener {
        void onImageClick(WallpaperApiItem.ListImages image);
    }
}
