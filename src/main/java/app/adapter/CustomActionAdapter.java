/*
 * Lists the actions that can be assigned to one gesture and marks the current choice. The gesture
 * index is given at construction; each bind asks AppSettings which action index that gesture holds
 * and shows a check icon only on the row at that position, so the check follows the saved setting
 * rather than state kept in the adapter. Taps report the adapter position to the listener, and a
 * new choice shows only once rows are rebound.
 */
package app.adapter;

import app.device.AppSettings;
import app.ui.binding.IconRowBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.CustomActionItem;

import java.util.ArrayList;

public class CustomActionAdapter extends RecyclerView.Adapter {
    private Context context;
    private CustomActionClickListener listener;
    /**
     * Index of the gesture whose assigned action is shown, not a row index.
     */
    private int selectedIndex;
    private ArrayList items = new ArrayList();

    public CustomActionAdapter(Context context, ArrayList arrayList, int i) {
        this.context = context;
        this.items = arrayList;
        this.selectedIndex = i;
    }

    public void setListener(CustomActionClickListener customActionClickListener) {
        this.listener = customActionClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CustomActionViewHolder customActionViewHolder = (CustomActionViewHolder) viewHolder;
        CustomActionItem customActionItem = (CustomActionItem) this.items.get(i);
        customActionViewHolder.binding.labelText.setText(customActionItem.getName());
        // Action indexes are compared with list positions, so the items must be in action-index
        // order; e.g. if the gesture holds 2, only the third row gets the check.
        if (AppSettings.get().getActionForGesture(this.selectedIndex) == i) {
            customActionViewHolder.binding.iconImage.setImageResource(R.drawable.round_done_24);
        } else {
            customActionViewHolder.binding.iconImage.setImageDrawable(null);
        }
        // The last row hides its separator so the list ends without a trailing line.
        if (i == this.items.size() - 1) {
            customActionViewHolder.binding.separator.setVisibility(View.GONE);
        } else {
            customActionViewHolder.binding.separator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CustomActionViewHolder(IconRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    class CustomActionViewHolder extends RecyclerView.ViewHolder {
        private IconRowBinding binding;

        public CustomActionViewHolder(IconRowBinding iconRowBinding) {
            super(iconRowBinding.getRoot());
            this.binding = iconRowBinding;
            iconRowBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CustomActionViewHolder.this.getBindingAdapterPosition() >= 0 && CustomActionAdapter.this.items.size() > CustomActionViewHolder.this.getBindingAdapterPosition() && CustomActionAdapter.this.listener != null)
                        CustomActionAdapter.this.listener.onClick(CustomActionViewHolder.this.getBindingAdapterPosition());
                }
            });
            // Only the separator color changes in dark mode, set once per holder.
            if (AppSettings.get().isDarkMode())
                iconRowBinding.separator.setBackgroundColor(androidx.core.content.ContextCompat.getColor(CustomActionAdapter.this.context, R.color.darkDivider));
        }
    }
}
