/*
 * Lists theme entries and ad slots in one RecyclerView. Items flagged isAds get view type 1 and an
 * AdViewHolder, whose container receives the current view from AdManager. Other items get type 0
 * and an image row showing their background, loaded by Glide. Tapping an image row passes that
 * item's theme id to the OnPositionClickListener, if one is set. Callers fill the list through
 * getList.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.theme.WidgetCategory;

import java.util.ArrayList;

import ads.AdManager;
import app.network.AppContext;
import app.ui.binding.ImageItemBinding;
import ads.AdView2;
import app.ui.binding.AdItemBinding;
import adholder.AdViewHolder;

import com.bumptech.glide.Glide;

public class ThemeCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Optional, because clicks are dropped while it is null.
     */
    private OnPositionClickListener listener;
    private ArrayList<WidgetCategory.WidgetItem> items = new ArrayList<>();
    private ThemeActivity activity;

    public ThemeCategoryAdapter(ThemeActivity activity) {
        this.activity = activity;
    }

    public void setListener(OnPositionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks an ad slot and type 0 a theme image. onCreateViewHolder and
        // onBindViewHolder both branch on this same value.
        return items.get(position).isAds ? 1 : 0;
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it change what the adapter
     * shows.
     */
    public ArrayList getList() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            AdViewHolder holder2 = (AdViewHolder) holder;
            // A recycled ad holder may still hold an earlier ad view, so the container is emptied
            // before the current one is added.
            if (holder2.binding.container.getChildCount() > 0)
                holder2.binding.container.removeAllViews();
            AdView2 view = AdManager.getAdView();
            // When AdManager has no view, the slot stays empty.
            if (view != null) holder2.binding.container.addView(view);
        } else {
            ThemeViewHolder holder2 = (ThemeViewHolder) holder;
            WidgetCategory.WidgetItem item = items.get(position);
            // The placeholder resource is shown until Glide finishes loading the background.
            Glide.with(AppContext.getInstance()).load(item.getBg()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(2131231824)).into(holder2.binding.img);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own binding and holder, so onBindViewHolder can cast safely.
        if (viewType == 1) {
            AdItemBinding binding = AdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AdViewHolder(binding);
        } else {
            ImageItemBinding binding = ImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ThemeViewHolder(binding);
        }
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {
        private ImageItemBinding binding;

        public ThemeViewHolder(ImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rejects stale positions beyond the list end, and also NO_POSITION (-1),
                    // which appears while the holder is not bound.
                    if (items.size() <= getBindingAdapterPosition()) return;
                    if (getBindingAdapterPosition() < 0) return;
                    if (listener != null)
                        listener.onClick(items.get(getBindingAdapterPosition()).getId_theme());
                }
            });
        }
    }
}
