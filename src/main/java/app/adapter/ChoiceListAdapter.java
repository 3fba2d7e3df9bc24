/*
 * Shows each entry of DefaultApps.transitionEffects as a titled checkbox row. The checked row is
 * the one whose index equals the transition effect index stored in AppSettings. Tapping a row or
 * its checkbox passes that effect's page transformer to the PageChangeListener. A newly chosen row
 * then stores its index and calls notifyDataSetChanged, so every row rebinds and the old choice
 * clears. The stored index is what decides the checked state; the checkbox views only mirror it
 * after a rebind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.device.AppSettings;
import app.device.DefaultApps;
import app.ui.binding.CheckBoxItemBinding;

public class ChoiceListAdapter extends RecyclerView.Adapter {

    private Context context;
    private PageChangeListener listener;

    public ChoiceListAdapter(Context context, PageChangeListener pageChangeListener){
        this.context = context;
        listener = pageChangeListener;
    }

    @Override
    public int getItemCount() {
        // The row count follows the array length, so a new effect needs no other change here.
        return DefaultApps.transitionEffects.length;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        ChoiceViewHolder holder1 = (ChoiceViewHolder) holder;

        holder1.binding.titleText.setText(DefaultApps.transitionEffects[position].getTitle());

        // The box is set both ways on every bind because recycled holders keep the previous row's
        // checked state.
        if (AppSettings.get().getTransitionEffectIndex() == position){
            holder1.binding.checkBox.setChecked(true);
        } else {
            holder1.binding.checkBox.setChecked(false);
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new ChoiceViewHolder(CheckBoxItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    class ChoiceViewHolder extends RecyclerView.ViewHolder {

        private CheckBoxItemBinding binding;

        public ChoiceViewHolder(@androidx.annotation.NonNull CheckBoxItemBinding holder) {
            super(holder.getRoot());
            binding = holder;

            holder.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the holder has no position, or when its position is past
                    // the end of the array.
                    if (getBindingAdapterPosition() < 0 || DefaultApps.transitionEffects.length <= getBindingAdapterPosition()){
                        return;
                    }

                    // The transformer is sent even for the row that is already checked, so the
                    // listener is called on every valid tap.
                    if (listener != null){
                        listener.onPageSelected(DefaultApps.transitionEffects[getBindingAdapterPosition()].getPageTransformer());
                    }

                    // An already checked row has nothing to store, so the method ends before it
                    // writes settings or rebinds.
                    if (holder.checkBox.isChecked()){
                        return;
                    }

                    // The box is unchecked here, so this sets it to true. The settings write and
                    // full rebind follow, so the previously checked row clears.
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());

                    AppSettings.get().setTransitionEffectIndex(getBindingAdapterPosition());

                    notifyDataSetChanged();
                }
            });

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() < 0 || DefaultApps.transitionEffects.length <= getBindingAdapterPosition()){
                        return;
                    }

                    // the click has already toggled the box; an unchecked box is forced back on
                    if (!holder.checkBox.isChecked()){
                        // Reached when the box of the selected row is tapped: the stored index
                        // stays as it is and the effect is sent again, so the selection can never
                        // be cleared.
                        holder.checkBox.setChecked(true);

                        if (listener != null){
                            listener.onPageSelected(DefaultApps.transitionEffects[getBindingAdapterPosition()].getPageTransformer());
                        }
                    } else {
                        // Reached when an unchecked row's box became checked: this stores its
                        // index, and the rebind below clears the old row.
                        AppSettings.get().setTransitionEffectIndex(getBindingAdapterPosition());

                        if (listener != null){
                            listener.onPageSelected(DefaultApps.transitionEffects[getBindingAdapterPosition()].getPageTransformer());
                        }

                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
