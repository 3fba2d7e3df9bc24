/*
 * Shows a list of strings as selectable text rows and highlights the row at currentPosition with a
 * rounded background and white text. The other rows get no background and the primary text colour.
 * A tap on a row stores its position in currentPosition, passes that position to the registered
 * listener, and then rebinds every row. Callers fill the list through getList() and must notify
 * the adapter themselves after changing it.
 */
package com.ralrefen.openlauncher.theme;

import app.ui.binding.TextViewBinding;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;

import java.util.ArrayList;

public class AdapterThemeCategory extends RecyclerView.Adapter {
    public interface AdapterThemeCategoryListener {
        void onClick(int pos);
    }

    private Context context;
    /**
     * Returned as is by getList(), so outside code edits this exact list, and nothing in this
     * class notifies the adapter when it changes.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Public so callers can preselect a row. It is never range-checked, so a value outside
     * 0..size-1 leaves every row unhighlighted.
     */
    public int currentPosition = 0;

    public AdapterThemeCategory(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public ArrayList<String> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.binding.text.setText(list.get(position));
        // Both branches set the background and the text colour because holders are recycled. A row
        // that was once selected would otherwise keep its highlight after it is rebound to another
        // position.
        if (position == currentPosition) {
            viewHolder.binding.text.setBackgroundResource(R.drawable.shape_bg_20);
            viewHolder.binding.text.setTextColor(Color.WHITE);
        } else {
            viewHolder.binding.text.setBackground(null);
            viewHolder.binding.text.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(TextViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextViewBinding binding;

        public ViewHolder(TextViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getBindingAdapterPosition() returns a negative value for a holder that is no
                    // longer bound, so taps on such rows are dropped here instead of indexing the
                    // list.
                    if (getBindingAdapterPosition() < 0 || getBindingAdapterPosition() >= list.size())
                        return;
                    // The position is stored before the listener runs, so the listener sees the
                    // new currentPosition as soon as it is called.
                    getOuter().currentPosition = getBindingAdapterPosition();
                    if (adapterThemeCategoryListener != null)
                        adapterThemeCategoryListener.onClick(currentPosition);
                    // A full refresh is needed because two rows change: the old highlighted row
                    // must lose its style and the new one must gain it.
                    notifyDataSetChanged();
                }
            });
        }

        final private AdapterThemeCategory getOuter() {
            return AdapterThemeCategory.this;
        }
    }

    private AdapterThemeCategoryListener adapterThemeCategoryListener;

    public void setAdapterThemeCategoryListener(AdapterThemeCategoryListener adapterThemeCategoryListener) {
        this.adapterThemeCategoryListener = adapterThemeCategoryListener;
    }
}
