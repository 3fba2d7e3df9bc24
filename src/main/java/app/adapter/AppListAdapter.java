/*
 * Shows apps as caption-and-icon rows and reports the tapped App to an AppSelectListener. The list
 * given to the constructor is kept by reference and used both for binding and for resolving
 * clicks. Callers that change it must therefore notify the adapter themselves.
 */
package app.adapter;

import app.ui.binding.PhotoCaptionBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.device.AppSettings;

import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<App> apps = new ArrayList<>();
    private AppSelectListener listener;

    public AppListAdapter(Context context, AppSelectListener listener, ArrayList<App> apps) {
        this.context = context;
        // The passed list replaces the empty default, so getItemCount and clicks read exactly the
        // caller's object.
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        AppViewHolder holder = (AppViewHolder) vh;
        App app = apps.get(position);
        holder.binding.captionText.setText(app.getLabel());
        // The caption comes from the label, while loading the icon into the image view is left to
        // the App itself.
        app.loadIconApp(holder.binding.photoImage);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PhotoCaptionBinding binding = PhotoCaptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AppViewHolder(binding);
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        private PhotoCaptionBinding binding;

        private AppViewHolder(PhotoCaptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A position of -1, from a holder with no binding, or an index past the end
                    // after the list shrank is ignored, so a late tap never reads outside the
                    // list.
                    if (listener != null && apps.size() > getBindingAdapterPosition() && getBindingAdapterPosition() >= 0)
                        listener.onAppPicked(apps.get(getBindingAdapterPosition()));
                }
            });

            // The dark-mode divider colour is applied once, when the holder is created, so holders
            // built before a mode change keep their earlier colour.
            if (AppSettings.get().isDarkMode()) {
                this.binding.divider.setBackgroundColor(ContextCompat.getColor(context, 2131100651));
            }
        }
    }
}
