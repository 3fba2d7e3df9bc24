/*
 * Lists every typeface style that BaseTypeface.getAlls() returns, renders each row in its own
 * face, and tracks which row is selected. The constructor builds one item per style with a size of
 * 0. onBindViewHolder applies each item's style and size to the row text and highlights
 * selectedIndex. A tap reports the item to the listener, moves the selection and redraws all rows
 * so the old highlight is cleared.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TextItemBinding;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.dao.BaseTypeface;

import java.util.ArrayList;

public class TypefaceListAdapter extends RecyclerView.Adapter {

    private ArrayList<TypefaceItem> items = new ArrayList<>();
    private Context context;
    /**
     * -1 means no row is selected. Assigning this public field does not redraw the list, so the
     * caller must notify the adapter.
     */
    public int selectedIndex = -1;
    private OnTypefaceSelectListener listener;


    public TypefaceListAdapter(Context context) {
        this.context = context;
        for (BaseTypeface.STYLE style : BaseTypeface.getAlls()) {
            // Every item gets size 0, and onBindViewHolder passes that value unchanged to
            // BaseTypeface.getTypeface.
            items.add(new TypefaceItem(style, 0));
        }
    }

    @NonNull
    @Override
    public TypefaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextItemBinding binding = TextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TypefaceViewHolder(binding);
    }

    public void setOnTypefaceSelectListener(OnTypefaceSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TypefaceViewHolder typefaceViewHolder = (TypefaceViewHolder) holder;

        TypefaceItem item = items.get(position);
        typefaceViewHolder.binding.text.setTypeface(BaseTypeface.getTypeface(item.getStyle().ordinal(), item.getSize()));
        // The background is set or cleared in both branches, so a recycled row never keeps an old
        // highlight.
        if (position == selectedIndex) {
            typefaceViewHolder.binding.text.setBackgroundResource(R.drawable.selected_background);
        } else {
            typefaceViewHolder.binding.text.setBackground(null);
        }
    }

    public interface OnTypefaceSelectListener {
        void onTypefaceSelected(TypefaceItem item);
    }

    /**
     * As a non-static inner class, each TypefaceItem holds a reference to the adapter that created
     * it.
     */
    public class TypefaceItem {
        private BaseTypeface.STYLE style;
        private int size;

        public TypefaceItem(BaseTypeface.STYLE style, int size) {
            this.style = style;
            this.size = size;
        }

        public BaseTypeface.STYLE getStyle() {
            return style;
        }

        public int getSize() {
            return size;
        }
    }

    class TypefaceViewHolder extends RecyclerView.ViewHolder {
        private TextItemBinding binding;

        public TypefaceViewHolder(@NonNull TextItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
            itemView.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops taps while the holder has no position (-1) or points past the list.
                    if (getBindingAdapterPosition() < 0 || getBindingAdapterPosition() >= items.size()) {
                        return;
                    }
                    // The listener fires even when the tapped row is already selected. Only the
                    // redraw is skipped in that case, and a change of selection redraws every row
                    // so the previous highlight is removed.
                    if (listener != null) {
                        listener.onTypefaceSelected(items.get(getBindingAdapterPosition()));
                    }
                    if (selectedIndex != getBindingAdapterPosition()) {
                        selectedIndex = getBindingAdapterPosition();
                        notifyDataSetChanged();
                    }
                }
            });

        }
    }
}
