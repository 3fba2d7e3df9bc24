/*
 * Shows AlSelectItem entries as icon-and-label rows and marks the apps that belong to one
 * category. The category id is fixed at construction; on bind, an app whose getCategoryId equals
 * it gets its badge icon shown and a grid_item_bg background, while others have the badge hidden
 * and the background cleared. Holder creation sizes the image and badge from the AppSettings icon
 * size, and taps pass the adapter position to the listener from setListener.
 */
package app.adapter;

import app.device.AppSettings;
import app.ui.binding.ImageRowBinding;
import app.util.Logger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.AlSelectItem;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

public class AppSearchAdapter2 extends RecyclerView.Adapter {
    private ArrayList items;
    /**
     * Category the rows are checked against; compared with each app's category id on every bind.
     */
    private int categoryId;
    private AppSearchClickListener listener;

    public AppSearchAdapter2(ArrayList arrayList, int i) {
        this.items = arrayList;
        this.categoryId = i;
    }

    @Override
    public AppSearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AppSearchViewHolder(ImageRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public void setListener(AppSearchClickListener appSearchClickListener) {
        this.listener = appSearchClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppSearchViewHolder appSearchViewHolder = (AppSearchViewHolder) viewHolder;
        App app = ((AlSelectItem) this.items.get(i)).getApp();
        app.loadIconApp(appSearchViewHolder.binding.image);
        appSearchViewHolder.binding.label.setText(app.getLabel());
        try {
            // Both branches set visibility and background because a recycled holder keeps whatever
            // the previous row left; an exception is logged and the bind still returns.
            if (app.getCategoryId() == this.categoryId) {
                appSearchViewHolder.binding.icon.setVisibility(View.VISIBLE);
                appSearchViewHolder.binding.image.setBackgroundResource(R.drawable.grid_item_bg);
            } else {
                appSearchViewHolder.binding.icon.setVisibility(View.GONE);
                appSearchViewHolder.binding.image.setBackground(null);
            }
        } catch (Exception e) {
            Logger.error("onBindViewHolder", e);
        }
    }

    class AppSearchViewHolder extends RecyclerView.ViewHolder {
        private ImageRowBinding binding;

        public AppSearchViewHolder(ImageRowBinding imageRowBinding) {
            super(imageRowBinding.getRoot());
            this.binding = imageRowBinding;
            imageRowBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 (NO_POSITION) means the row was removed or is not bound yet, so the tap
                    // is ignored.
                    if (AppSearchViewHolder.this.getBindingAdapterPosition() < 0)
                        return;
                    if (AppSearchViewHolder.this.getBindingAdapterPosition() < AppSearchAdapter2.this.items.size() && AppSearchAdapter2.this.listener != null) {
                        AppSearchAdapter2.this.listener.onClick(AppSearchViewHolder.this.getBindingAdapterPosition());
                    }
                }
            });
            try {
                // The image is made square at the configured icon size and the badge at size /
                // 2.5, truncated: an icon size of 100 gives a 40 by 40 badge, 96 gives 38 (38.4
                // truncated). The casts need a RelativeLayout parent; any failure is only logged
                // and the layout sizes stay as inflated.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageRowBinding.image.getLayoutParams();
                layoutParams.width = AppSettings.get().getIconSize();
                layoutParams.height = AppSettings.get().getIconSize();
                imageRowBinding.image.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) imageRowBinding.icon.getLayoutParams();
                layoutParams2.width = (int) (((float) AppSettings.get().getIconSize()) / 2.5f);
                layoutParams2.height = (int) (((float) AppSettings.get().getIconSize()) / 2.5f);
                imageRowBinding.icon.setLayoutParams(layoutParams2);
            } catch (Exception e) {
                Logger.error("AppSearchViewHolder 1", e);
            }
        }
    }
}
