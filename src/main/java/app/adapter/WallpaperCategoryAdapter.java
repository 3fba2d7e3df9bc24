/*
 * Shows wallpaper categories as rows. Each row is a header with the category name, above a
 * horizontal nested RecyclerView of that category's images. Each holder creates its own
 * WallpaperImageAdapter once, and binding a category refills that nested adapter. The listener set
 * here receives category clicks from the header's second text view. It is also handed to every
 * nested adapter for image clicks.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.WallpaperApiItem;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import app.device.AppSettings;
import app.device.EdgeSpacingDecoration;
import app.ui.binding.ListHeaderBinding;

public class WallpaperCategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<WallpaperApiItem> categories = new ArrayList<>();
    /**
     * Shared between category clicks here and image clicks in the nested adapters.
     */
    private WallpaperImageAdapter.WallpaperImageListener listener;

    public WallpaperCategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holders copy the listener into their nested adapter when they are created. Call this before
     * the list first lays out, or nested adapters made earlier keep the old value, possibly null.
     */
    public void setListener(WallpaperImageAdapter.WallpaperImageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public ArrayList getList() {
        return categories;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reuses the holder's nested adapter instead of creating a new one on each bind.
        WallpaperCategoryViewHolder secondHolder = (WallpaperCategoryViewHolder) holder;
        WallpaperApiItem item = categories.get(position);
        secondHolder.binding.textView1.setText(item.getName());
        if (secondHolder.binding.recyclerView.getAdapter() instanceof WallpaperImageAdapter) {
            WallpaperImageAdapter adapter = (WallpaperImageAdapter) secondHolder.binding.recyclerView.getAdapter();
            // A recycled holder still shows its previous category, so the list is cleared,
            // refilled with this category's images, and then fully refreshed.
            adapter.getList().clear();
            adapter.getList().addAll(item.getList_images());
            adapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListHeaderBinding binding = ListHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WallpaperCategoryViewHolder(binding);
    }

    class WallpaperCategoryViewHolder extends RecyclerView.ViewHolder {
        private ListHeaderBinding binding;

        public WallpaperCategoryViewHolder(ListHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only stale and invalid positions are filtered here, and the click leads to no
            // callback.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getBindingAdapterPosition() < 0) return;
                    if (categories.size() <= getBindingAdapterPosition()) return;
                    int pos = getBindingAdapterPosition();
                }
            });
            // The header's second text view reports a click on the whole category.
            binding.textView2.setOnClickListener(this::onItemClick);
            // Sets up the nested list only once, when it has no WallpaperImageAdapter yet. This
            // keeps the spacing decoration from being added twice.
            if (binding.recyclerView.getAdapter() == null || !(binding.recyclerView.getAdapter() instanceof WallpaperImageAdapter)) {
                // The nested adapter takes the listener's value at this moment.
                binding.recyclerView.addItemDecoration(new EdgeSpacingDecoration(context));
                binding.recyclerView.setAdapter(new WallpaperImageAdapter(context, listener));
                // Lays the images out in a horizontal row.
                binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                binding.recyclerView.setHasFixedSize(true);
            }
            AppSettings.get().refresh();
        }

        /**
         * Skips NO_POSITION and out-of-range positions, then passes the category at this row to
         * the listener, if one is set.
         */
        private void onItemClick(View view) {
            if (getBindingAdapterPosition() < 0) return;
            if (categories.size() <= getBindingAdapterPosition()) return;
            if (listener != null)
                listener.onCategoryClick(categories.get(getBindingAdapterPosition()));
        }
    }
}
