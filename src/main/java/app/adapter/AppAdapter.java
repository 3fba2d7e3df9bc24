/*
 * Shows a short list of apps in a RecyclerView: at most four rows, or eight when expanded, with a
 * highlight behind the first row unless plainFirst is set. Callers fill the list returned by
 * getApps and then refresh the adapter. Tapping a row launches the app, records it as a recent app
 * and tells the OnAppLaunchedListener. A long press closes Home's popups and opens the item menu,
 * whose edit action puts Home into edit mode.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;

import java.util.ArrayList;

import app.device.AppSettings;
import app.device.LauncherHelper;
import app.device.PopupMenuHelper;
import app.ui.binding.AppItemTinyBinding;

public class AppAdapter extends RecyclerView.Adapter {
    private Context c;
    public boolean expanded = false;

    private boolean plainFirst;

    /**
     * Returned live by getApps; only its first four or eight entries are ever shown.
     */
    private ArrayList apps = new ArrayList<>();
    private OnAppLaunchedListener listener;

    public AppAdapter(Context context) {
        this.c = context;
    }

    /**
     * Flips between the four- and eight-row caps, rebinds every row and returns the new state.
     */
    public boolean toggleExpanded(){
        expanded = !expanded;
        notifyDataSetChanged();
        return expanded;
    }

    public ArrayList getApps() {
        return apps;
    }

    public void setPlainFirst(boolean plain){
        plainFirst = plain;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppItemTinyBinding binding = AppItemTinyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AppViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // For example, 10 apps give 4 rows collapsed and 8 expanded, while 3 apps give 3 either
        // way.
        return expanded ? Math.min(apps.size(), 8) : Math.min(apps.size(), 4);
    }

    public void setOnAppLaunchedListener(OnAppLaunchedListener listener){
        this.listener = listener;
        // Also reloads the expanded state from AppSettings without a refresh, so calling this
        // after toggleExpanded replaces the toggled value.
        expanded = AppSettings.get().isAppDrawerExpanded();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        App app = (App) apps.get(position);
        viewHolder.binding.appItemTiny.setApp(app);
        viewHolder.binding.textLabel.setText(app.getLabel());
        // Holders are recycled, so every row but the first must clear a background it may keep
        // from once showing row 0.
        if(plainFirst || position != 0){
            viewHolder.binding.rowContainer.setBackground(null);
            return;
        }
        // The first row's background depends on whether an icon pack or the default icons are in
        // use.
        if(Application.getInstance().isIconPackOrDefault()){
            viewHolder.binding.rowContainer.setBackgroundResource(2131231226);
        }else{
            viewHolder.binding.rowContainer.setBackgroundResource(2131231225);
        }
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        private AppItemTinyBinding binding;

        public AppViewHolder(AppItemTinyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound position is -1 while the row is unbound, or can pass the end of a
                    // list that shrank; such clicks are ignored.
                    if(apps.size() <= getBindingAdapterPosition() || getBindingAdapterPosition() < 0)
                        return;
                    App app = (App) apps.get(getBindingAdapterPosition());
                    LauncherHelper.launchApp(c, app);
                    Application.getInstance().getDatabase().addRecentAppWithStatus(app.getPackageName(), "2");
                    if(listener != null)
                        listener.onAppLaunched();
                }
            });
            binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(apps.size() <= getBindingAdapterPosition() || getBindingAdapterPosition() < 0)
                        return false;
                    Home home = Home.instance;
                    if(home != null)
                        home.closePopups();
                    App app = (App) apps.get(getBindingAdapterPosition());
                    // The context is cast to Activity here, so a long press needs the adapter to
                    // be built with an Activity.
                    PopupMenuHelper.showItemMenu((Activity) c, v, Item.newAppItem(app), new PopupMenuHelper.PopupCallback() {
                        @Override
                        public void onItemEdited(Item item) {
                            Home home = Home.instance;
                            if (home != null) {
                                home.enterEditMode();
                            }
                        }
                    }, true, false);
                    return true;
                }
            });

            // The text color is read once per holder, so a later setting change reaches only newly
            // created holders.
            binding.textLabel.setTextColor(AppSettings.get().getTextColor());
        }
    }
}
