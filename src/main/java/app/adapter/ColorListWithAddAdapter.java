/*
 * Shows a fixed colour palette, preselects the swatch that matches the colour saved in
 * AppSettings, and treats the last swatch as an add action instead of a colour. Binding marks the
 * swatch at selectedIndex. A tap either asks the listener to add or reports the tapped colour, and
 * in both cases it moves selectedIndex and redraws the list.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.device.AppSettings;
import app.ui.binding.CircleColorBinding;

import com.ralrefen.openlauncher.model.SettingsColorItem;

import java.util.ArrayList;

public class ColorListWithAddAdapter extends RecyclerView.Adapter {

    /**
     * Order matters here. The click handler sends the final entry, the transparent one, to
     * onAddClicked, so appending anything after it changes which swatch acts as add.
     */
    private ArrayList<SettingsColorItem> colors = new ArrayList<>();
    /**
     * -1 means nothing is selected. Assigning this public field does not redraw the list.
     */
    public int selectedIndex = -1;
    private Context context;
    private OnColorActionListener listener;

    public ColorListWithAddAdapter(Context context) {
        this.context = context;
        colors.add(new SettingsColorItem(Color.BLACK));
        colors.add(new SettingsColorItem(Color.WHITE));
        colors.add(new SettingsColorItem(Color.parseColor("#a4e2fb")));
        colors.add(new SettingsColorItem(Color.parseColor("#bbcdfb")));
        colors.add(new SettingsColorItem(Color.parseColor("#d9ccfa")));
        colors.add(new SettingsColorItem(Color.parseColor("#d79af9")));
        colors.add(new SettingsColorItem(Color.parseColor("#e9aec4")));
        colors.add(new SettingsColorItem(Color.parseColor("#f6c9c3")));
        colors.add(new SettingsColorItem(Color.parseColor("#f7d2bf")));
        colors.add(new SettingsColorItem(Color.parseColor("#fae2be")));
        colors.add(new SettingsColorItem(Color.parseColor("#fcebbd")));
        colors.add(new SettingsColorItem(Color.parseColor("#fffbd8")));
        colors.add(new SettingsColorItem(Color.parseColor("#f5f8cd")));
        colors.add(new SettingsColorItem(Color.parseColor("#d5eabf")));
        colors.add(new SettingsColorItem(Color.TRANSPARENT));

        // Compares each palette colour with the saved colour. If none matches, selectedIndex stays
        // -1. If several match, the last match wins because the loop does not stop early. The
        // saved colour is read only here, so later changes to it are not reflected until a new
        // adapter is built.
        for (SettingsColorItem colorItem : colors) {
            if (colorItem.getColor() == AppSettings.get().getSelectedColor()) {
                selectedIndex = colors.indexOf(colorItem);
            }
        }
    }

    @NonNull
    @Override
    public ColorWithAddViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CircleColorBinding binding = CircleColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ColorWithAddViewHolder(binding);
    }

    public void setOnColorActionListener(OnColorActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorWithAddViewHolder colorViewHolder = (ColorWithAddViewHolder) holder;
        // Both branches set the flag so that a recycled holder never keeps a stale selection.
        if (position == selectedIndex) {
            colorViewHolder.binding.colorView.selected = true;
        } else {
            colorViewHolder.binding.colorView.selected = false;
        }
        colorViewHolder.binding.colorView.setSettingsColorItem(colors.get(position));
    }

    public interface OnColorActionListener {
        void onColorSelected(SettingsColorItem item);

        void onAddClicked();
    }

    class ColorWithAddViewHolder extends RecyclerView.ViewHolder {
        private CircleColorBinding binding;

        public ColorWithAddViewHolder(@NonNull CircleColorBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
            itemView.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops taps while the holder has no position (-1) or points past the palette.
                    if (getBindingAdapterPosition() < 0 || getBindingAdapterPosition() >= colors.size()) {
                        return;
                    }
                    // the last item is the "add" entry
                    if (getBindingAdapterPosition() == colors.size() - 1) {
                        if (listener != null) {
                            listener.onAddClicked();
                        }
                    } else {
                        if (listener != null) {
                            listener.onColorSelected(colors.get(getBindingAdapterPosition()));
                        }
                    }
                    // This step runs for the add swatch too, so the selection highlight moves onto
                    // it after it is tapped.
                    if (selectedIndex != getBindingAdapterPosition()) {
                        selectedIndex = getBindingAdapterPosition();
                        notifyDataSetChanged();
                    }
                }
            });

        }
    }
}
