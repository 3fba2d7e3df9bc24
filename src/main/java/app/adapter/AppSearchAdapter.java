/*
 * Lists the apps from a search result, followed by one extra "add" row that has no backing item.
 * Rows are bound by position. An index below the list size shows that app's icon and label, and
 * the index equal to the list size shows the add entry. Taps on a row go to an AppSearchListener:
 * the add row calls onAddClicked, and any other row calls onAppSelected with the App at that
 * position. The list is kept by reference, so the caller must notify the adapter after changing
 * it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.device.AppSettings;
import app.ui.binding.ImageTextBinding3;
import app.util.Logger;

import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

public class AppSearchAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to App when bound or clicked, so every element must be an
     * App.
     */
    private ArrayList items;
    private Context context;
    private AppSearchListener listener;

    public AppSearchAdapter(Context context, ArrayList list, AppSearchListener appSearchListener) {
        this.items = list;
        this.context = context;
        listener = appSearchListener;
    }

    @Override
    public @androidx.annotation.NonNull AppSearchAdapter.AppSearchViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new AppSearchAdapter.AppSearchViewHolder(ImageTextBinding3.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public int getItemCount() {
        // one extra row at the end for the "add" entry
        return items.size() + 1;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AppSearchViewHolder.
        AppSearchViewHolder holder1 = (AppSearchViewHolder) holder;
        // With 3 apps, positions 0 to 2 are apps and position 3 is the add row.
        if (position < items.size()){
            App app = (App) items.get(position);

            app.loadIconApp(holder1.binding.secondImage);

            holder1.binding.titleText.setText(app.getLabel());
            // Visibility is set in both branches because a recycled holder may come from the add
            // row, where this view was hidden.
            holder1.binding.image.setVisibility(View.VISIBLE);
        } else {
            // The add row picks one of two drawable resources by the dark-mode setting and shows a
            // fixed string resource as its title.
            if (AppSettings.get().isDarkMode()){
                holder1.binding.secondImage.setImageResource(2131231416);
            } else {
                holder1.binding.secondImage.setImageResource(2131231239);
            }

            holder1.binding.titleText.setText(context.getString(2131951713));
            holder1.binding.image.setVisibility(View.GONE);
        }
    }

    class AppSearchViewHolder extends RecyclerView.ViewHolder {
        private ImageTextBinding3 binding;

        public AppSearchViewHolder(ImageTextBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative position means the holder is no longer bound to a row, so the tap
                    // is ignored.
                    if (getBindingAdapterPosition() < 0){
                        return;
                    }

                    // Equality with items.size() identifies the add row, matching the branch in
                    // onBindViewHolder.
                    if (getBindingAdapterPosition() == items.size()){
                        if (listener != null){
                            listener.onAddClicked();
                        }
                    } else {
                        if (listener != null){
                            listener.onAppSelected((App) items.get(getBindingAdapterPosition()));
                        }
                    }
                }
            });

            // The icon size from AppSettings is applied once, when the holder is created, so a
            // later size change reaches only new holders. If the layout params are not
            // RelativeLayout params, the cast throws, the error is logged, and the icon keeps its
            // layout size.
            try {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.secondImage.getLayoutParams();
                params.width = AppSettings.get().getIconSize();
                params.height = AppSettings.get().getIconSize();
                binding.secondImage.setLayoutParams(params);
            } catch (Exception e){
                Logger.error("AppSearchViewHolder", e);
            }
        }
    }
}
