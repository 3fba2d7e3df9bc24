/*
 * Offers a fixed palette of colour swatches and tracks which one is selected. The constructor
 * fills the list once in a set order. onBindViewHolder marks the swatch at selectedIndex and hands
 * each swatch its colour item. A tap reports the colour to the listener, moves selectedIndex and
 * redraws every row, so both the old and the new swatch update.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CircleColorBinding;

import com.ralrefen.openlauncher.model.SettingsColorItem;

import java.util.ArrayList;

public class ColorListAdapter extends RecyclerView.Adapter {

    /**
     * Position i always shows entry i. The list holds 18 entries, ending with white and then
     * black, and nothing here adds or removes entries after construction.
     */
    private ArrayList<SettingsColorItem> colors = new ArrayList<>();
    private Context context;
    /**
     * -1 means no swatch is selected. The field is public so a caller can preset it, but assigning
     * it does not redraw anything, so the caller must notify the adapter itself.
     */
    public int selectedIndex = -1;
    private OnColorSelectListener listener;

    public ColorListAdapter(Context context) {
        this.context = context;
        colors.add(new SettingsColorItem(Color.parseColor("#58d7fa")));
        colors.add(new SettingsColorItem(Color.parseColor("#76a8fd")));
        colors.add(new SettingsColorItem(Color.parseColor("#b18dfc")));
        colors.add(new SettingsColorItem(Color.parseColor("#d158fc")));
        colors.add(new SettingsColorItem(Color.parseColor("#ed719e")));
        colors.add(new SettingsColorItem(Color.parseColor("#fc8d84")));
        colors.add(new SettingsColorItem(Color.parseColor("#fca480")));
        colors.add(new SettingsColorItem(Color.parseColor("#fdc57d")));
        colors.add(new SettingsColorItem(Color.parseColor("#fdd77c")));
        colors.add(new SettingsColorItem(Color.parseColor("#fef998")));
        colors.add(new SettingsColorItem(Color.parseColor("#eaf293")));
        colors.add(new SettingsColorItem(Color.parseColor("#b3dd8e")));
        colors.add(new SettingsColorItem(Color.parseColor("#b0c2ab")));
        colors.add(new SettingsColorItem(Color.parseColor("#9fb7bc")));
        colors.add(new SettingsColorItem(Color.parseColor("#b8a7b7")));
        colors.add(new SettingsColorItem(Color.parseColor("#b9b0a7")));
        colors.add(new SettingsColorItem(Color.WHITE));
        colors.add(new SettingsColorItem(Color.BLACK));
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CircleColorBinding binding = CircleColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ColorViewHolder(binding);
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        // The flag is written in both branches because holders are recycled, and a reused view
        // must drop a selected flag left from its previous position.
        if (position == selectedIndex) {
            colorViewHolder.binding.colorView.selected = true;
        } else {
            colorViewHolder.binding.colorView.selected = false;
        }
        colorViewHolder.binding.colorView.setSettingsColorItem(colors.get(position));
    }

    public interface OnColorSelectListener {
        void onColorSelected(SettingsColorItem item);
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        private CircleColorBinding binding;

        public ColorViewHolder(@NonNull CircleColorBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
            itemView.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) while a
                    // holder is being removed or laid out again. This check drops such taps and
                    // any position past the list.
                    if (getBindingAdapterPosition() < 0 || getBindingAdapterPosition() >= colors.size()) {
                        return;
                    }
                    // The listener fires on every valid tap, including a tap on the swatch that is
                    // already selected. In that case only the redraw below is skipped.
                    if (listener != null) {
                        listener.onColorSelected(colors.get(getBindingAdapterPosition()));
                    }
                    if (selectedIndex != getBindingAdapterPosition()) {
                        selectedIndex = getBindingAdapterPosition();
                        // A full refresh is needed because the previously selected row must also
                        // be bound again to clear its flag. For example, moving the selection from
                        // 2 to 5 changes both rows.
                        notifyDataSetChanged();
                    }
                }
            });

        }
    }
}
