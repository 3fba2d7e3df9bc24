/*
 * Shows a list of apps in a RecyclerView followed by one extra "add" row, and reports taps to an
 * AppSearchListener. onBindViewHolder fills rows from the apps list by position. Each holder's
 * click listener compares its position with the size of that same list to choose between
 * onAddClicked and onAppSelected. Icon size is read from AppSettings once, when each holder is
 * created.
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
import app.ui.binding.ImageTextBinding2;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.App;

import app.util.Logger;

import java.util.ArrayList;

public class AppSearchAdapter3 extends RecyclerView.Adapter {
    /**
     * The caller's list is stored as given, so binding and click handling both see its current
     * contents.
     */
    private ArrayList<App> apps;
    private Context context;
    private AppSearchListener addListener;

    public AppSearchAdapter3(Context context, ArrayList<App> list, AppSearchListener addListener) {
        this.apps = list;
        this.context = context;
        this.addListener = addListener;
    }

    @NonNull
    @Override
    public AppSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageTextBinding2 imageTextBinding = ImageTextBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AppSearchViewHolder(imageTextBinding);
    }

    // one extra trailing item acts as the "add" entry
    @Override
    public int getItemCount() {
        return apps.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppSearchViewHolder searchViewHolder = (AppSearchViewHolder) holder;
        // With 3 apps, positions 0 to 2 show apps, and position 3 falls to the else branch as the
        // add row.
        if (position < apps.size()) {
            App app = apps.get(position);
            app.loadIconApp(searchViewHolder.binding.icon);
            searchViewHolder.binding.title.setText(app.getLabel());
        } else {
            // The add icon follows the dark-mode setting as read at bind time.
            if (AppSettings.get().isDarkMode()) {
                searchViewHolder.binding.icon.setImageResource(R.drawable.icon_add_dark);
            } else {
                searchViewHolder.binding.icon.setImageResource(R.drawable.icon_add_black);
            }
            searchViewHolder.binding.title.setText(context.getString(R.string.add_hidden_app));
        }
    }

    class AppSearchViewHolder extends RecyclerView.ViewHolder {
        private ImageTextBinding2 binding;

        public AppSearchViewHolder(@NonNull ImageTextBinding2 itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
            itemView.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it is compared against the
                    // list's size at that moment.
                    if (getBindingAdapterPosition() == apps.size()) {
                        if (addListener != null) {
                            addListener.onAddClicked();
                        }
                    } else if (getBindingAdapterPosition() >= 0 && addListener != null) {
                        addListener.onAppSelected(apps.get(getBindingAdapterPosition()));
                    }
                }
            });
            try {
                // This cast needs the icon's parent to be a RelativeLayout; otherwise the
                // exception is logged and the icon keeps its layout size.
                RelativeLayout.LayoutParams layoutParams =
                        ((RelativeLayout.LayoutParams) itemView.icon.getLayoutParams());
                layoutParams.width = AppSettings.get().getIconSize();
                layoutParams.height = AppSettings.get().getIconSize();
                itemView.icon.setLayoutParams(layoutParams);

            } catch (Exception e) {
                Logger.error("AppSearchViewHolder", e);
            }
        }
    }
}
