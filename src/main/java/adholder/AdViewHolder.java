package adholder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AdItemBinding;

// View holder of a list's ad row; the adapter puts AdManager.getAdView() into binding.container.
public class AdViewHolder extends RecyclerView.ViewHolder {
    public final AdItemBinding binding;

    public AdViewHolder(AdItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
