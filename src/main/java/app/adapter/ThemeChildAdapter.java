/*
 * Lists theme entries for a ThemeActivity, mixing thumbnail-and-name rows with ad rows marked by
 * isAds. getItemViewType returns 1 for ads and 0 otherwise, and both onCreateViewHolder and
 * onBindViewHolder branch on that value. The list starts empty and is filled through getList,
 * which hands out the live list, so changes go straight into the adapter and need a notify call.
 * Taps on ordinary rows report the entry's id to the listener given to setListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AdItemBinding;
import ads.AdView2;
import adholder.AdViewHolder;
import ads.AdManager;
import app.network.AppContext;
import app.ui.binding.RoundedImageTextBinding;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.theme.ThemeCategoryItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ThemeChildAdapter extends RecyclerView.Adapter {
    private ArrayList<ThemeCategoryItem.ThemeChildItem> items = new ArrayList<>();
    private OnPositionClickListener listener;
    private ThemeActivity activity;

    public ThemeChildAdapter(ThemeActivity activity) {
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
        // Only the isAds flag decides the type, so an entry marked as an ad never gets a theme
        // row.
        if (items.get(position).isAds) {
            return 1;
        }
        return 0;
    }

    public ArrayList<ThemeCategoryItem.ThemeChildItem> getList() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderParent, int position) {
        if (getItemViewType(position) == 1) {
            AdViewHolder holder = (AdViewHolder) holderParent;
            // A recycled ad holder may still hold the previous ad view, so it is emptied first.
            // When AdManager returns null the slot stays empty.
            if (holder.binding.container.getChildCount() > 0) {
                holder.binding.container.removeAllViews();
            }
            AdView2 view = AdManager.getAdView();
            if (view != null) {
                holder.binding.container.addView(view);
            }
        } else {
            ThemeChildViewHolder holder = (ThemeChildViewHolder) holderParent;
            final ThemeCategoryItem.ThemeChildItem pack = items.get(position);
            holder.binding.title.setText(pack.getName());
            // Glide shows the placeholder drawable until the thumbnail loads. It replaces any
            // earlier request on this reused image view.
            Glide.with(AppContext.getInstance()).load(pack.getThumb_v2()).apply(new RequestOptions().placeholder(2131232021)).into(holder.binding.image);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new AdViewHolder(AdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new ThemeChildViewHolder(RoundedImageTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    class ThemeChildViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageTextBinding binding;

        public ThemeChildViewHolder(RoundedImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a holder with no position, or past the end of a shrunken list, do
                    // nothing, as do all taps before a listener is set. Ad rows have no click
                    // handler in this adapter.
                    if (items.size() > getBindingAdapterPosition() && getBindingAdapterPosition() >= 0 && listener != null) {
                        listener.onClick(items.get(getBindingAdapterPosition()).getId());
                    }
                }
            });
        }
    }
}
