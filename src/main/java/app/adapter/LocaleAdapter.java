/*
 * Lists locales, each named in its own language, with a check mark on the locale FontPrefs
 * currently holds and a divider under every row but the last. Callers fill the list from getList
 * and then refresh the adapter. Tapping a row passes that locale to the LocaleSelectListener, if
 * one is set.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.device.AppSettings;
import app.util.FontPrefs;
import app.network.AppContext;
import app.ui.binding.BannerItemBinding;

import java.util.ArrayList;
import java.util.Locale;

public class LocaleAdapter extends RecyclerView.Adapter {
    private ArrayList locales = new ArrayList<>();
    private LocaleSelectListener listener;

    public void setLocaleSelectListener(LocaleSelectListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount(){
        return locales.size();
    }

    public ArrayList getList(){
        return locales;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LocaleViewHolder viewHolder = (LocaleViewHolder) holder;
        Locale locale = (Locale) locales.get(position);
        // Passing the locale itself names each language in that language, so French shows as
        // "français".
        viewHolder.binding.textView.setText(locale.getDisplayLanguage(locale));
        // Compared with equals, so a locale that differs only in country or variant gets no mark.
        if(locale.equals(FontPrefs.getInstance().getLocale())){
            viewHolder.binding.imageView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.binding.imageView.setVisibility(View.GONE);
        }
        // Only the last row hides its divider, so the list ends without a trailing line.
        if(position == locales.size()-1){
            viewHolder.binding.divider.setVisibility(View.GONE);
        }else{
            viewHolder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BannerItemBinding binding = BannerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LocaleViewHolder(binding);
    }

    class LocaleViewHolder extends RecyclerView.ViewHolder{
        private BannerItemBinding binding;

        public LocaleViewHolder(BannerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this::onItemClick);
            // Dark mode is read once when the holder is created, so a later switch does not
            // recolor existing dividers.
            if(AppSettings.get().isDarkMode()){
                binding.divider.setBackgroundColor(ContextCompat.getColor(AppContext.getInstance(), 2131100651));
            }
        }

        private void onItemClick(View v){
            // Ignores clicks while the row is unbound (position -1) or lies past the current end
            // of the list.
            if(getBindingAdapterPosition() < 0 || locales.size() <= getBindingAdapterPosition())
                return;
            if(listener != null)
                listener.onLocaleSelected((Locale) locales.get(getBindingAdapterPosition()));
        }
    }

    public interface LocaleSelectListener{
        void onLocaleSelected(Locale locale);
    }
}
