/*
 * Feeds a wallpaper list whose first three rows are fixed local actions and whose remaining rows
 * are WallpaperApiItem entries. Every row shows its item's name. Rows 0 to 2 show a bundled icon
 * resource, and later rows have Glide load a remote icon. Clicks go to the WallpaperListener: rows
 * 0, 1 and 2 each fire their own callback, and any later row passes its item.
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
import app.ui.binding.LinearIconTextBinding;

import com.bumptech.glide.Glide;

public class WallpaperAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Positions 0 to 2 always hold the fixed entries, both after construction and after
     * setWallpapers. Binding and clicks both rely on this.
     */
    private ArrayList<WallpaperApiItem> items = new ArrayList<>();
    private WallpaperListener listener;

    public WallpaperAdapter(Context context) {
        this.context = context;
        // The first three entries are fixed actions with local icons
        items.add(new WallpaperApiItem(2131952278, 2131232217));
        items.add(new WallpaperApiItem(2131952276, 2131232214));
        items.add(new WallpaperApiItem(2131952277, 2131232215));
    }

    /**
     * Rebuilds the list by clearing it, re-adding the three fixed entries and appending the given
     * list. A list of five gives eight rows. The method does not notify, so the caller must, and a
     * null list makes addAll throw.
     */
    public void setWallpapers(ArrayList<WallpaperApiItem> list) {
        items.clear();
        items.add(new WallpaperApiItem(2131952278, 2131232217));
        items.add(new WallpaperApiItem(2131952276, 2131232214));
        items.add(new WallpaperApiItem(2131952277, 2131232215));
        items.addAll(list);
    }

    public void setListener(WallpaperListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder secondHolder = (WallpaperViewHolder) holder;
        WallpaperApiItem item = items.get(position);
        secondHolder.binding.labelText.setText(item.getName());
        // Positions 0 to 2 use a drawable id and all others use a URL. This matches the fixed
        // prefix kept in items.
        if (position <= 2) {
            secondHolder.binding.iconImage.setImageResource(item.getIconResource());
        } else {
            Glide.with(context).load(item.getIcon()).into(secondHolder.binding.iconImage);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearIconTextBinding binding = LinearIconTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WallpaperViewHolder(binding);
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private LinearIconTextBinding binding;

        public WallpaperViewHolder(LinearIconTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rejects NO_POSITION (-1) and positions past the end of the list before
                    // picking a callback.
                    if (getBindingAdapterPosition() < 0) return;
                    if (items.size() <= getBindingAdapterPosition()) return;
                    // Position 0 calls onItem0Click, 1 calls onItem1Click and 2 calls
                    // onItem2Click. From position 3 on, the item itself goes to onWallpaperClick.
                    if (getBindingAdapterPosition() == 0) {
                        if (listener != null) listener.onItem0Click();
                    } else if (getBindingAdapterPosition() == 1) {
                        if (listener != null) listener.onItem1Click();
                    } else if (getBindingAdapterPosition() == 2) {
                        if (listener != null) listener.onItem2Click();
                    } else {
                        if (listener != null)
                            listener.onWallpaperClick(items.get(getBindingAdapterPosition()));
                    }
                }
            });
            // Runs once for each holder created, not for each bind.
            AppSettings.get().refresh();
        }
    }

    /**
     * The first three callbacks match rows 0 to 2 by the digit in their name, whatever order they
     * are declared in.
     */
    public interface WallpaperListener {
        void onItem1Click();

        void onItem0Click();

        void onItem2Click();

        void onWallpaperClick(WallpaperApiItem item);
    }
}
