/*
 * Shows location search results, each as a name followed by " - " and the address. Rows come from
 * the public locations list, which callers change directly. A tap reports that row's
 * SearchLocation to the listener, and every touch on a row reports onSearchTouched.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HeaderItemBinding;

import com.ralrefen.openlauncher.model.SearchLocation;

import java.util.ArrayList;

public class SearchLocationAdapter extends RecyclerView.Adapter {

    /**
     * Nothing here notifies the adapter, so whoever changes this list must call a RecyclerView
     * notify method for the rows to update.
     */
    public ArrayList locations = new ArrayList();
    private Context context;
    private SearchLocationListener listener;

    public SearchLocationAdapter(Context context) {
        this.context = context;
    }

    public void setListener(SearchLocationListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchLocationViewHolder(HeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchLocationViewHolder locationViewHolder = (SearchLocationViewHolder) holder;
        SearchLocation searchLocation = (SearchLocation) locations.get(position);
        locationViewHolder.binding.textSecond.setText(searchLocation.getName());
        // String concatenation turns a null address into " - null".
        locationViewHolder.binding.textFirst.setText(" - "+searchLocation.getAddress());
    }

    class SearchLocationViewHolder extends RecyclerView.ViewHolder {
        private HeaderItemBinding binding;
        private SearchLocationViewHolder(HeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the holder is unbound (-1) or when its position is past
                    // the end of the list.
                    if(getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < locations.size()){
                        if(listener != null){
                            listener.onLocationSelected((SearchLocation) locations.get(getBindingAdapterPosition()));
                        }
                    }
                }
            });
            // The listener runs for every motion event of a gesture (down, moves, up), so
            // onSearchTouched can fire several times per touch. Returning false lets the click
            // listener still receive the tap.
            binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(listener != null) {
                        listener.onSearchTouched();
                    }
                    return false;
                }
            });
        }
    }
}
