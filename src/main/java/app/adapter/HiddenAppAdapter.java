/*
 * Lists items that can be hidden, showing each one's icon and label plus a small marker when its
 * state is Gone. Tapping a row switches that HideAppItem between Gone and visible and rebinds only
 * that row. The state lives in the shared items list, and the adapter only reflects it. The sizes
 * of the icon and the marker are read from AppSettings when each holder is created.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.device.AppSettings;
import app.device.DefaultApps;
import app.ui.binding.ImageRowBinding;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.HideAppItem;
import com.ralrefen.openlauncher.model.Item;

import app.util.Logger;

import java.util.ArrayList;

public class HiddenAppAdapter extends RecyclerView.Adapter {
    private ArrayList<HideAppItem> items;
    private Context context;

    public HiddenAppAdapter(Context context, ArrayList<HideAppItem> list) {
        this.items = list;
        this.context = context;
    }

    @NonNull
    @Override
    public HiddenAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageRowBinding binding = ImageRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HiddenAppViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HiddenAppViewHolder searchViewHolder = (HiddenAppViewHolder) holder;
        // If a HideAppItem has no Item, the method returns before setting the icon, label, marker
        // or background.
        HideAppItem appItem = items.get(position);
        Item item = appItem.getItem();
        if (item == null) {
            return;
        }
        searchViewHolder.binding.image.setImageDrawable(item.getIconIT());
        searchViewHolder.binding.label.setText(item.getLabel());

        try {
            // In the Gone state the marker is shown and the image gets the button_desk background.
            // Any other state hides the marker and clears the background, so a recycled row never
            // carries them over.
            if (appItem.getCurrentState() == DefaultApps.ItemVisibility.Gone) {
                searchViewHolder.binding.icon.setVisibility(View.VISIBLE);
                searchViewHolder.binding.image.setBackgroundResource(R.drawable.button_desk);
            } else {
                searchViewHolder.binding.icon.setVisibility(View.GONE);
                searchViewHolder.binding.image.setBackground(null);
            }
        } catch (Exception e) {
            Logger.error("onBindViewHolder", e);
        }
    }

    class HiddenAppViewHolder extends RecyclerView.ViewHolder {
        private ImageRowBinding binding;

        public HiddenAppViewHolder(@NonNull ImageRowBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
            itemView.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the holder has no position (-1), and the next check
                    // ignores positions past the list.
                    if (getBindingAdapterPosition() < 0) {
                        return;
                    }
                    if (getBindingAdapterPosition() < items.size()) {
                        HideAppItem item = items.get(getBindingAdapterPosition());
                        try {
                            // A Gone item goes through changeToVisible() and any other state
                            // becomes Gone, so repeated taps alternate. If the state change
                            // throws, the exception is logged and the row is still rebound.
                            if (item.getCurrentState() == DefaultApps.ItemVisibility.Gone) {
                                item.changeToVisible();
                            } else {
                                item.setCurrentState(DefaultApps.ItemVisibility.Gone);
                            }
                        } catch (Exception e) {
                            Logger.error("AppSearchViewHolder", e);
                        }
                        // Only this row is rebound, because the tap changed only its own item's
                        // state.
                        notifyItemChanged(getBindingAdapterPosition());
                    }
                }
            });

            // Both casts require RelativeLayout parents. The image is resized first, so if the
            // marker step throws, the image keeps its new size while the marker keeps its layout
            // size, and the error is logged.
            try {
                RelativeLayout.LayoutParams layoutParams =
                        ((RelativeLayout.LayoutParams) itemView.image.getLayoutParams());
                layoutParams.width = AppSettings.get().getIconSize();
                layoutParams.height = AppSettings.get().getIconSize();
                itemView.image.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams1 =
                        (RelativeLayout.LayoutParams) itemView.icon.getLayoutParams();
                // The marker is the icon size divided by 2.5, truncated to an int. For example,
                // 100 gives 40, and 48 gives 19.2, which truncates to 19.
                layoutParams1.width = (int) (AppSettings.get().getIconSize() / 2.5f);
                layoutParams1.height = (int) (AppSettings.get().getIconSize() / 2.5f);
                itemView.icon.setLayoutParams(layoutParams1);

            } catch (Exception e) {
                Logger.error("AppSearchViewHolder 1", e);
            }
        }
    }
}
