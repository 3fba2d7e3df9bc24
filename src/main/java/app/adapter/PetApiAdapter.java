/*
 * Shows PetApiItem entries as three kinds of row: ad slots, a text header and image-with-title
 * items. getItemViewType picks the kind from each item, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills ads from AdManager and items through Glide, leaving the
 * header as inflated. The list starts empty and is filled by callers through getList, which
 * returns the adapter's own list; taps on item rows pass the PetApiItem itself to the listener.
 */
package app.adapter;

import adholder.AdViewHolder;
import ads.AdView2;
import ads.AdManager;
import app.network.AppContext;
import app.ui.binding.AdItemBinding;
import app.ui.binding.RoundedImageTextBinding;
import app.ui.binding.TextBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.theme.PetApiItem;

import java.util.ArrayList;

public class PetApiAdapter extends RecyclerView.Adapter {
    private Context context;
    private PetApiItemListener listener;
    private ArrayList items = new ArrayList();

    public void setListener(PetApiItemListener petApiItemListener) {
        this.listener = petApiItemListener;
    }

    public interface PetApiItemListener {
        void onItemClick(PetApiItem petApiItem);
    }

    public PetApiAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Type 1 is an ad slot, type 2 a header and type 0 a regular item. The ad flag wins over
        // the header rule, and only position 0 with id -1 becomes a header; an id of -1 at any
        // other position renders as a normal item.
        if (((PetApiItem) this.items.get(i)).isAds) {
            return 1;
        }
        return (i == 0 && ((PetApiItem) this.items.get(i)).getId() == -1) ? 2 : 0;
    }

    public ArrayList getList() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == 1) {
            AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
            // A recycled ad holder may still hold an earlier ad view, so it is cleared before the
            // current one is added; if AdManager returns null the slot stays empty.
            if (adViewHolder.binding.container.getChildCount() > 0) {
                adViewHolder.binding.container.removeAllViews();
            }
            AdView2 adView = AdManager.getAdView();
            if (adView != null) {
                adViewHolder.binding.container.addView(adView);
                return;
            }
            return;
        }
        // Header rows (type 2) match neither branch and get nothing bound.
        if (getItemViewType(i) == 0) {
            PetApiViewHolder petApiViewHolder = (PetApiViewHolder) viewHolder;
            PetApiItem petApiItem = (PetApiItem) this.items.get(i);
            petApiViewHolder.binding.title.setText(petApiItem.getName());
            // Glide loads the item's icon into the image, showing default_image until the load
            // finishes.
            com.bumptech.glide.Glide.with(AppContext.getInstance()).load(petApiItem.getIcon()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.default_image)).into(petApiViewHolder.binding.image);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 2) {
            return new HeaderViewHolder(TextBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
        if (i == 1) {
            return new AdViewHolder(AdItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
        return new PetApiViewHolder(RoundedImageTextBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextBinding binding;

        public HeaderViewHolder(TextBinding textBinding) {
            super(textBinding.getRoot());
            this.binding = textBinding;
        }
    }

    class PetApiViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageTextBinding binding;

        public PetApiViewHolder(RoundedImageTextBinding roundedImageTextBinding) {
            super(roundedImageTextBinding.getRoot());
            this.binding = roundedImageTextBinding;
            roundedImageTextBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is fetched by its current position at tap time, so after list
                    // changes the listener gets the item now at that row.
                    if (PetApiAdapter.this.items.size() > PetApiViewHolder.this.getBindingAdapterPosition() && PetApiViewHolder.this.getBindingAdapterPosition() >= 0 && PetApiAdapter.this.listener != null)
                        PetApiAdapter.this.listener.onItemClick((PetApiItem) PetApiAdapter.this.items.get(PetApiViewHolder.this.getBindingAdapterPosition()));
                }
            });
        }
    }
}
