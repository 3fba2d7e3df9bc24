/*
 * Lists font styles, previewing each in its own regular typeface. Each row shows two states, both
 * read from FontPrefs at bind time. One is a per-style selected flag, drawn as one of two icons.
 * The other marks the current font, which gets a visible marker, its own background and its own
 * text colour. Tapping the row passes the style to the TypefaceSelectListener; tapping the icon
 * flips the style's flag in FontPrefs and rebinds every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.device.AppSettings;
import app.ui.binding.SmallLayoutBinding;
import app.util.FontPrefs;

import com.alnolor.base.dao.BaseTypeface;

import java.util.ArrayList;

public class TypefaceAdapter extends RecyclerView.Adapter {
    /**
     * Each style is matched to FontPrefs through name(), so that string is the stored key.
     */
    private ArrayList<BaseTypeface.STYLE> styles = new ArrayList<>();
    private Context context;
    private TypefaceSelectListener listener;

    public TypefaceAdapter(Context context, ArrayList<BaseTypeface.STYLE> styles, TypefaceSelectListener listener){
        this.context = context;
        this.listener = listener;
        this.styles = styles;
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        TypefaceViewHolder holder1 = (TypefaceViewHolder) holder;

        BaseTypeface.STYLE style = styles.get(position);

        holder1.binding.tv2.setText(style.getRealName());
        holder1.binding.tv2.setTypeface(style.getRegular());
        holder1.binding.tv1.setTypeface(style.getRegular());

        // The icon is chosen on every bind because recycled holders keep the previous row's image.
        if (FontPrefs.getInstance().isSelected(style.name())){
            holder1.binding.imv2.setImageResource(2131231918);
        } else {
            holder1.binding.imv2.setImageResource(2131231917);
        }

        // Only the style whose name equals the current font gets the marker and highlight. Every
        // attribute is set in both branches, so a recycled row loses an old highlight.
        if (FontPrefs.getInstance().getCurrentFont().equals(style.name())){
            holder1.binding.imv1.setVisibility(View.VISIBLE);
            holder1.binding.r1.setBackgroundResource(2131231923);

            holder1.binding.tv2.setTextColor(ContextCompat.getColor(context, 2131099862));
        } else {
            holder1.binding.imv1.setVisibility(View.GONE);

            // Rows that are not the current font take their background and text colour resources
            // from the dark-mode setting.
            if (AppSettings.get().isDarkMode()){
                holder1.binding.r1.setBackgroundResource(2131231922);
                holder1.binding.tv2.setTextColor(ContextCompat.getColor(context, 2131099651));
            } else {
                holder1.binding.r1.setBackgroundResource(2131231921);
                holder1.binding.tv2.setTextColor(ContextCompat.getColor(context, 2131099658));
            }
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new TypefaceViewHolder(SmallLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    class TypefaceViewHolder extends RecyclerView.ViewHolder {

        private SmallLayoutBinding binding;

        public TypefaceViewHolder(@androidx.annotation.NonNull SmallLayoutBinding holder) {
            super(holder.getRoot());
            binding = holder;

            holder.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing when the holder has no position, when its index is past the
                    // list end, or when no listener is set.
                    if (getBindingAdapterPosition() < 0 || styles.size() <= getBindingAdapterPosition() || listener == null){
                        return;
                    }

                    listener.onStyleSelected(styles.get(getBindingAdapterPosition()));
                }
            });

            holder.imv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() < 0 || styles.size() <= getBindingAdapterPosition()){
                        return;
                    }

                    // Reads the style's flag and inverts it, so a selected style becomes
                    // unselected and the reverse; the rebind then redraws the icon.
                    boolean isSelected = !FontPrefs.getInstance().isSelected(styles.get(getBindingAdapterPosition()).name());

                    FontPrefs.getInstance().setSelected(styles.get(getBindingAdapterPosition()).name(), isSelected);
                    notifyDataSetChanged();
                }
            });

            // The tint uses the dark-mode setting at the moment the holder is created, so a later
            // change reaches only new holders.
            if (AppSettings.get().isDarkMode()){
                holder.imv2.setColorFilter(ContextCompat.getColor(context, 2131099651));
            }
        }
    }
}
