/*
 * Lists widget choices, with an optional button row on top. Unless addItemHidden is set, position
 * 0 is a group of three buttons and each later position p shows items[p - 1]. Each card shows the
 * icon and label from the first AppWidgetProviderInfo in its WidgetChooseItem. Tapping a card
 * reports its item to the WidgetChooseListener. The three buttons call the listener's first,
 * second and third actions.
 */
package app.adapter;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.WidgetChooseItem;

import java.util.ArrayList;

import app.ui.binding.ButtonGroupBinding;
import app.ui.binding.CardItemBinding;
import app.util.Logger;

public class WidgetChooseAdapter extends RecyclerView.Adapter {
    private WidgetChooseListener listener;
    private ArrayList<WidgetChooseItem> items = new ArrayList<>();
    /**
     * Changes the count, the view types and the index offset together. After changing it, notify
     * the adapter so positions are recomputed.
     */
    private boolean addItemHidden = false;
    private Context context;

    public WidgetChooseAdapter(Context context) {
        this.context = context;
    }

    public void setAddItemHidden(boolean isHidden) {
        addItemHidden = isHidden;
    }

    public void setListener(WidgetChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With four items, the count is 5 while the button row is shown and 4 while it is hidden.
        return addItemHidden ? items.size() : items.size() + 1;
    }

    // Unless hidden, the button row takes position 0 and the items follow it
    @Override
    public int getItemViewType(int position) {
        if (addItemHidden) {
            return 1;
        } else {
            return position == 0 ? 0 : 1;
        }
    }

    public ArrayList getList() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // The button row has nothing to bind.
            if (getItemViewType(position) == 0) return;
            CardItemViewHolder cardHolder = (CardItemViewHolder) holder;
            // Converts the adapter position to an item index. With the row shown, position 3 shows
            // items[2].
            if (!addItemHidden) position = position - 1;
            // The first card hides its divider, so no line appears above the top item.
            if (position == 0) {
                cardHolder.binding.divider.setVisibility(View.GONE);
            } else {
                cardHolder.binding.divider.setVisibility(View.VISIBLE);
            }
            WidgetChooseItem pick = items.get(position);
            // Uses the first entry of the item's list. An empty list, or an entry of another type,
            // throws here and is logged below.
            AppWidgetProviderInfo info = (AppWidgetProviderInfo) pick.getList().get(0);
            // Requests the icon at density 320, the xhdpi value.
            cardHolder.binding.imageView.setImageDrawable(info.loadIcon(context, 320));
            cardHolder.binding.textView.setText(pick.getLabel());
        } catch (Exception e) {
            // On failure, the row keeps whatever its recycled views last showed.
            Logger.error("onBindViewHolder WidgetChooseAdapter", e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is produced only at position 0 while the button row is shown.
        if (viewType == 0) {
            ButtonGroupBinding binding = ButtonGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ButtonGroupViewHolder(binding);
        } else {
            CardItemBinding binding = CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CardItemViewHolder(binding);
        }
    }

    class CardItemViewHolder extends RecyclerView.ViewHolder {
        private CardItemBinding binding;

        public CardItemViewHolder(CardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without the button row, the adapter position is the item index directly.
                    if (addItemHidden) {
                        if (getBindingAdapterPosition() < 0) return;
                        if (items.size() <= getBindingAdapterPosition()) return;
                        if (listener != null)
                            listener.onItemSelected(items.get(getBindingAdapterPosition()));
                    } else {
                        // Rejects NO_POSITION and position 0, which is the button row.
                        if (getBindingAdapterPosition() <= 0) return;
                        // Subtracts one for the button row. Position 5 selects items[4].
                        if (items.size() <= getBindingAdapterPosition() - 1) return;
                        if (listener != null)
                            listener.onItemSelected(items.get(getBindingAdapterPosition() - 1));
                    }

                }
            });
        }
    }

    class ButtonGroupViewHolder extends RecyclerView.ViewHolder {
        private ButtonGroupBinding binding;

        public ButtonGroupViewHolder(ButtonGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Each of the three layouts is wired to its own listener action.
            binding.layoutWeather.setOnClickListener(this::onFirstButtonClick);
            binding.layoutBattery.setOnClickListener(this::onSecondButtonClick);
            binding.layoutPhoto.setOnClickListener(this::onThirdButtonClick);
        }

        private void onFirstButtonClick(View view) {
            if (listener != null) listener.onFirstAction();
        }

        private void onSecondButtonClick(View view) {
            if (listener != null) listener.onSecondAction();
        }

        private void onThirdButtonClick(View view) {
            if (listener != null) listener.onThirdAction();
        }
    }
}
