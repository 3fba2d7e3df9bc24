package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.device.DragState;
import app.ui.binding.ImageBinding;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.settings.WallpaperActivityPreview;
import com.bumptech.glide.Glide;

/**
 * Shows a grid of the images in the static DragState.wallpapers array, loaded with Glide. The row
 * count follows the array's length each time it is read. Tapping an image opens
 * WallpaperActivityPreview with the image's index in the "position" extra. Each cell is sized from
 * the screen width when its holder is created.
 */
public class WallpaperPreviewAdapter extends RecyclerView.Adapter {

    private Context context;

    public WallpaperPreviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public WallpaperPreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperPreviewViewHolder(ImageBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public int getItemCount() {
        return DragState.wallpapers.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperPreviewViewHolder wallpaperPreviewViewHolder = (WallpaperPreviewViewHolder) holder;
        // Loads the array entry at this position straight into the cell with Glide's default
        // caching.
        Glide.with(context)
                .load(DragState.wallpapers[position])
                .into(wallpaperPreviewViewHolder.binding.image);
    }

    class WallpaperPreviewViewHolder extends RecyclerView.ViewHolder {
        private ImageBinding binding;
        public WallpaperPreviewViewHolder(ImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(DragState.wallpapers.length > getBindingAdapterPosition()){
                        Intent intent = new Intent(context, WallpaperActivityPreview.class);
                        // The extra is the tapped cell's index into DragState.wallpapers at click
                        // time.
                        intent.putExtra("position",getBindingAdapterPosition());
                        context.startActivity(intent);
                    }
                }
            });

            // half the screen width, with a 9:16 aspect ratio
            binding.image.getLayoutParams().width = Application.getInstance().getScreenWidth() / 2;
            // For a screen 1080 wide this gives width 540 and height 1080*16/9/2 = 960.
            // Multiplying before dividing keeps the integer result exact.
            binding.image.getLayoutParams().height = ((Application.getInstance().getScreenWidth() * 16) / 9) / 2;
        }
    }
}
