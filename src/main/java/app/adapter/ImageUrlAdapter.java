/*
 * Shows images loaded with Picasso from the strings in imageUrls and reports taps by position.
 * Callers fill and change the public list directly and must notify the adapter themselves. Because
 * a click returns an index rather than a URL, the receiver has to resolve it against the same
 * list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.ui.binding.RoundedImageBinding;

import java.util.ArrayList;

public class ImageUrlAdapter extends RecyclerView.Adapter {
    private OnItemClickListener listener;
    /**
     * Public and mutable: whatever callers put here is exactly what getItemCount and binding see,
     * with no copy made.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    private Context context;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public ImageUrlAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RoundedImageBinding itemBinding = RoundedImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ImageViewHolder(itemBinding);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageBinding binding;

        public ImageViewHolder(@NonNull RoundedImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These two checks drop taps when the holder has no position (-1) and when the
                    // index is stale after the list shrank.
                    if (getBindingAdapterPosition() < 0)
                        return;
                    if (getBindingAdapterPosition() >= imageUrls.size())
                        return;
                    if (listener != null) {
                        listener.onClick(getBindingAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder vh = (ImageViewHolder) holder;
        try {
            // Any exception thrown while starting the load is swallowed. The view then keeps
            // whatever image it held before, which can be one from a recycled row.
            Picasso.get().load(imageUrls.get(position)).into(vh.binding.image);
        } catch (Exception ex) {
        }
    }
}
