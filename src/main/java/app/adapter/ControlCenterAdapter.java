/*
 * Lists control-center tiles, each with a title, an icon picked by item id, a random background
 * tint and a drag handle. Pressing down on the handle and tapping the first image are forwarded to
 * a ControlCenterListener. swapItems reorders the backing list and reports the new order. The
 * editable flag, fixed at construction, chooses the first image and whether the handle shows a
 * drawable. Dark-mode and icon-tint styling are applied once when each holder is created.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.device.AppSettings;
import app.ui.binding.ThreeImageBinding;
import app.util.Logger;

import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.theme.IconPackManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ControlCenterAdapter extends RecyclerView.Adapter {

    private ControlCenterListener listener;
    private boolean editable;
    private Context context;
    /**
     * Holds the caller's list by reference, so changes made on either side are seen by the other.
     */
    private ArrayList items;

    public ControlCenterAdapter(Context context, ArrayList items, boolean editable) {
        this.context = context;
        this.items = new ArrayList();
        // The empty list created on the line above is replaced at once by the caller's list.
        this.items = items;
        this.editable = editable;
    }

    /**
     * Announces the move to RecyclerView, exchanges the two list entries with Collections.swap,
     * then tells the listener the order changed. Both holders must be bound to current rows,
     * because a position of -1 makes Collections.swap throw.
     */
    public void swapItems(RecyclerView.ViewHolder a, RecyclerView.ViewHolder b) {
        notifyItemMoved(a.getBindingAdapterPosition(), b.getBindingAdapterPosition());
        Collections.swap(items, a.getBindingAdapterPosition(), b.getBindingAdapterPosition());

        if(listener != null){
            listener.onOrderChanged();
        }
    }

    public void setListener(ControlCenterListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ControlCenterViewHolder(ThreeImageBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ControlCenterViewHolder controlCenterViewHolder = (ControlCenterViewHolder) holder;
        ControlCenterItem controlCenterItem = (ControlCenterItem) items.get(position);

        controlCenterViewHolder.binding.titleText.setText(controlCenterItem.getName());

        // Ids 1 to 20 each map to a fixed drawable resource, which is passed through the theme
        // config's getIc.
        switch (controlCenterItem.getId()) {
            case 1:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231138));
                break;
            case 2:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231144));
                break;
            case 3:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231124));
                break;
            case 4:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231132));
                break;
            case 5:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231120));
                break;
            case 6:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231131));
                break;
            case 7:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231121));
                break;
            case 8:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231149));
                break;
            case 9:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231134));
                break;
            case 10:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231148));
                break;
            case 11:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231153));
                break;
            case 12:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231137));
                break;
            case 13:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231136));
                break;
            case 14:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231142));
                break;
            case 15:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231154));
                break;
            case 16:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231158));
                break;
            case 17:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231130));
                break;
            case 18:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231133));
                break;
            case 19:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231135));
                break;
            case 20:
                controlCenterViewHolder.binding.secondImage.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231020));
                break;
            default:
                // Any other id sets a fixed image resource directly and does not go through getIc.
                controlCenterViewHolder.binding.secondImage.setImageResource(2131755008);
                break;
        }

        // The background must be a GradientDrawable; otherwise the cast fails and is only logged,
        // and the background stays as it was. nextInt(255) yields 0 to 254 per channel, and a new
        // colour is drawn on every bind, so a tile changes colour each time it is rebound.
        try {
            ((GradientDrawable) controlCenterViewHolder.binding.secondImage.getBackground()).setColor(Color.rgb(new Random().nextInt(255),new Random().nextInt(255),new Random().nextInt(255)));
        } catch (Exception e){
            Logger.error("onBindViewHolder",e);
        }
    }

    /**
     * Listeners and styling that do not depend on the row are set once here rather than on every
     * bind.
     */
    class ControlCenterViewHolder extends RecyclerView.ViewHolder {
        private ThreeImageBinding binding;

        public ControlCenterViewHolder(ThreeImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The drag starts on ACTION_DOWN, with no long press. Returning false lets the event
            // continue to the view's own handling.
            binding.thirdImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_DOWN) {
                        if(listener != null){
                            listener.onDragStart(ControlCenterViewHolder.this);
                        }
                    }
                    return false;
                }
            });
            binding.firstImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the callback when the holder is unbound (-1) or its position is past
                    // the end of the list.
                    if(getBindingAdapterPosition() >= 0 && items.size() > getBindingAdapterPosition()){
                        if(listener != null){
                            listener.onItemClick((ControlCenterItem) items.get(getBindingAdapterPosition()));
                        }
                    }
                }
            });

            // When not editable, the handle's drawable is cleared, but the touch listener above
            // stays attached either way.
            if (editable) {
                binding.firstImage.setImageResource(2131231988);
            } else {
                binding.firstImage.setImageResource(2131231987);
                binding.thirdImage.setImageDrawable(null);
            }
            // Dark mode is read only when the holder is created, so a mode change shows only on
            // holders created afterwards.
            if (AppSettings.get().isDarkMode()) {
                binding.thirdImage.setColorFilter(ContextCompat.getColor(context, 2131099653));
                binding.divider.setBackgroundColor(ContextCompat.getColor(context, 2131100651));
            }

            // Icon style 0 tints the icon with the theme colour; other styles leave the icon
            // untinted.
            if(IconPackManager.get().themeConfig.cc.icon_style == 0)
                binding.secondImage.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
        }
    }
}
