/*
 * Shows wallpapers from the app database as cards in a RecyclerView, followed by one trailing
 * "add" card. loadItems fills the shared items list, and getItemCount, onBindViewHolder and the
 * click handlers all treat the position equal to items.size() as the add card. Each view holder
 * reports card taps, edit taps and add taps to an optional WallpaperActionListener. The public
 * editing flag is read both when a card is bound and when an edit tap arrives.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.device.LauncherHelper;
import app.ui.binding.FeatureCardBinding;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.WallpaperDBItem;

import java.io.File;
import java.util.ArrayList;

public class WallpaperAdapter2 extends RecyclerView.Adapter {
    private Context context;
    /**
     * Raw list of WallpaperDBItem entries. getList hands out this same instance, so changes made
     * through it change what the adapter binds and reports on click.
     */
    private ArrayList items = new ArrayList<>();

    /**
     * Changing this flag shows or hides edit icons only on cards bound after the change.
     */
    public boolean editing = false;

    private WallpaperActionListener actionListener;

    public WallpaperAdapter2(Context context){
        this.context = context;
        // Items are read once here, so later database changes appear only after loadItems is
        // called again.
        loadItems();
    }

    @NonNull
    @Override
    public WallpaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FeatureCardBinding binding = FeatureCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WallpaperViewHolder(binding);
    }

    public void loadItems(){
        items.clear();
        // The item with id 1 is always listed; others only when their image file exists
        for(WallpaperDBItem item : (ArrayList<WallpaperDBItem>) Application.getInstance().getDatabase().getAllWallpapers()){
            // For an item with id 7, the checked file is filesDir/wallpaper/7/0.jpg.
            if(item.getId() == 1 || new File(context.getFilesDir()+"/wallpaper/"+item.getId()+"/0.jpg").exists()){
                items.add(item);
            }
        }
    }

    public void setActionListener(WallpaperActionListener listener){
        actionListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra slot at the end for the "add" entry
        return items.size()+1;
    }

    public ArrayList getList(){
        return items;
    };

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
        // With three wallpapers, positions 0 to 2 bind items and position 3 binds the add card.
        if(position == items.size()){
            // Holders are recycled, so the add card clears the bitmap and resets every visibility
            // and shadow that a wallpaper bind may have set.
            viewHolder.binding.imageSecond.setImageBitmap(null);
            viewHolder.binding.imageFirst.setVisibility(View.VISIBLE);
            viewHolder.binding.imageThird.setVisibility(View.GONE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                viewHolder.binding.cardView.setOutlineAmbientShadowColor(ContextCompat.getColor(context, 2131099729));
                viewHolder.binding.cardView.setOutlineSpotShadowColor(ContextCompat.getColor(context, 2131099729));
            }
            viewHolder.binding.titleText.setText(2131951653);
            viewHolder.binding.imageFourth.setVisibility(View.GONE);
            return;
        }
        WallpaperDBItem item = (WallpaperDBItem) items.get(position);
        viewHolder.binding.imageSecond.setImageBitmap(LauncherHelper.loadWallpaper(context, item));
        viewHolder.binding.imageFirst.setVisibility(View.GONE);
        // A status of 1 shows the third image with a green shadow. Any other status hides that
        // image and resets the shadow, which undoes an earlier status-1 bind on a recycled holder.
        if(item.getStatus() == 1){
            viewHolder.binding.imageThird.setVisibility(View.VISIBLE);
            // Outline shadow colors exist only from API 28, so on older devices the shadow is left
            // unchanged.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                viewHolder.binding.cardView.setOutlineAmbientShadowColor(Color.parseColor("#00FF00"));
                viewHolder.binding.cardView.setOutlineSpotShadowColor(Color.parseColor("#00FF00"));
            }
        }else{
            viewHolder.binding.imageThird.setVisibility(View.GONE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                viewHolder.binding.cardView.setOutlineAmbientShadowColor(ContextCompat.getColor(context, 2131099729));
                viewHolder.binding.cardView.setOutlineSpotShadowColor(ContextCompat.getColor(context, 2131099729));
            }
        }
        // DEVICE cards never show the edit icon. SINGLE and SHUFFLE cards show it only while
        // editing is on.
        switch (item.getLsWallpaperStyle()){
            case DEVICE:
                viewHolder.binding.titleText.setText(2131952124);
                viewHolder.binding.imageFourth.setVisibility(View.GONE);
                break;
            case SINGLE:
                viewHolder.binding.titleText.setText(2131952126);
                viewHolder.binding.imageFourth.setVisibility(editing ? View.VISIBLE : View.GONE);
                break;
            case SHUFFLE:
                viewHolder.binding.titleText.setText(2131952125);
                viewHolder.binding.imageFourth.setVisibility(editing ? View.VISIBLE : View.GONE);
                break;
        }
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private FeatureCardBinding binding;

        public WallpaperViewHolder(FeatureCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejects NO_POSITION (-1) and any position past the add slot, which can
                    // happen while the list is changing.
                    if (getBindingAdapterPosition() < 0 || getBindingAdapterPosition() > items.size())
                        return;
                    if(getBindingAdapterPosition() == items.size()){
                        if(actionListener != null)
                            actionListener.onAddClick();
                        return;
                    }
                    if(actionListener != null)
                        actionListener.onWallpaperSelected((WallpaperDBItem) items.get(getBindingAdapterPosition()));
                }
            });
            binding.imageFourth.setOnClickListener(this::onEditClick);
            // Each card is sized at 1/3.2 of the home dimensions. For example, a width of 1080
            // gives (int)(1080/3.2f) = 337.
            binding.cardView.getLayoutParams().width = (int)(Application.getInstance().getHomeWidth()/3.2f);
            binding.cardView.getLayoutParams().height = (int)(Application.getInstance().getHomeHeight()/3.2f);
        }

        private void onEditClick(View v){
            if(!editing)
                return;
            // Edit taps are forwarded only for positions 1 through items.size()-1. Neither the
            // first card nor the add card triggers onWallpaperEdit.
            if(getBindingAdapterPosition() > 0 && getBindingAdapterPosition() < items.size())
                if(actionListener != null)
                    actionListener.onWallpaperEdit((WallpaperDBItem) items.get(getBindingAdapterPosition()));
        }
    }

    /**
     * Callbacks from the adapter's click handlers. A null listener makes every tap a no-op.
     */
    public interface WallpaperActionListener{
        void onWallpaperSelected(WallpaperDBItem item);
        void onWallpaperEdit(WallpaperDBItem item);
        void onAddClick();
    }

}
