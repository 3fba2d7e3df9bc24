/*
 * Shows a list of image URLs in a RecyclerView, one ImageItemBinding row each. Binding a row has
 * Glide load the URL at that position into its img view. The load uses the application context
 * from AppContext.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.network.AppContext;
import app.ui.binding.ImageItemBinding;

import com.bumptech.glide.Glide;

public class StringImageAdapter extends RecyclerView.Adapter {
    /**
     * The live backing list is public, so callers change it directly and must then notify the
     * adapter themselves.
     */
    public ArrayList<String> urls = new ArrayList<>();

    @NonNull
    @Override
    public StringImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageItemBinding binding = ImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StringImageViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StringImageViewHolder imageViewHolder = (StringImageViewHolder) holder;
        String item = urls.get(position);
        // Because the request uses the application context, it is not tied to the lifecycle of any
        // activity or fragment.
        Glide.with(AppContext.getInstance()).load(item).into(imageViewHolder.binding.img);
    }

    class StringImageViewHolder extends RecyclerView.ViewHolder {
        private ImageItemBinding binding;

        public StringImageViewHolder(ImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores clicks whose position lies past the end of urls, as happens after
                    // items are removed.
                    if (urls.size() <= getBindingAdapterPosition()) return;
                    int pos = getBindingAdapterPosition();
                }
            });
        }
    }
}
