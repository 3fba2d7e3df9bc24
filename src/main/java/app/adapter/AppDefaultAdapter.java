/*
 * Shows a list of AppDefaultItem rows, each a TitleRowBinding with the item's name as subtitle and
 * its app's label as title. RecyclerView calls onCreateViewHolder to inflate a row, whose holder
 * wires a click handler and dark-mode tints once, then onBindViewHolder to fill the text for each
 * position. A click reports only the adapter position through the listener from setListener, so
 * the caller maps it back to its own list.
 */
package app.adapter;

import app.device.AppSettings;
import app.ui.binding.TitleRowBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.AppDefaultItem;

import java.util.ArrayList;

public class AppDefaultAdapter extends RecyclerView.Adapter {
    private Context context;
    private AppDefaultClickListener listener;
    /**
     * Replaced by the constructor's list, so the adapter reads the caller's list itself; changes
     * the caller makes show only after a notify call.
     */
    private ArrayList items = new ArrayList();

    public AppDefaultAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    public void setListener(AppDefaultClickListener appDefaultClickListener) {
        this.listener = appDefaultClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppDefaultViewHolder appDefaultViewHolder = (AppDefaultViewHolder) viewHolder;
        AppDefaultItem appDefaultItem = (AppDefaultItem) this.items.get(i);
        appDefaultViewHolder.binding.subtitle.setText(appDefaultItem.getName(this.context));
        appDefaultViewHolder.binding.title.setText(appDefaultItem.getApp().getLabel());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AppDefaultViewHolder(TitleRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    class AppDefaultViewHolder extends RecyclerView.ViewHolder {
        private TitleRowBinding binding;

        public AppDefaultViewHolder(TitleRowBinding titleRowBinding) {
            super(titleRowBinding.getRoot());
            this.binding = titleRowBinding;
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getBindingAdapterPosition is -1 (NO_POSITION) while the row is being removed
                    // or is not yet bound; the size and null checks keep a stale tap from reaching
                    // a missing item or a missing listener.
                    if (AppDefaultViewHolder.this.getBindingAdapterPosition() >= 0 && AppDefaultAdapter.this.items.size() > AppDefaultViewHolder.this.getBindingAdapterPosition() && AppDefaultAdapter.this.listener != null)
                        AppDefaultAdapter.this.listener.onClick(AppDefaultViewHolder.this.getBindingAdapterPosition());
                }
            });
            // Tints are set once per holder at creation, so a dark-mode change does not reach
            // holders that already exist.
            if (AppSettings.get().isDarkMode()) {
                titleRowBinding.icon.setColorFilter(androidx.core.content.ContextCompat.getColor(AppDefaultAdapter.this.context, R.color.secondaryTextColor));
                titleRowBinding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(AppDefaultAdapter.this.context, R.color.darkDivider));
            }
        }
    }
}
