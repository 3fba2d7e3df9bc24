/*
 * Shows AppCategory entries as reorderable grid rows with a label, the category icon on a randomly
 * colored background, and two extra controls. A tap on the row calls onItemAction, a tap on the
 * first image calls onItemSelected, and a touch-down on the third image calls onDragStart so the
 * owner can start a drag; all go through the ThemeItemListener from setListener. The owner's drag
 * callback then calls onItemMoved, which moves the row on screen and swaps the two entries in the
 * shared list so data and display stay in step.
 */
package app.adapter;

import app.device.AppSettings;
import model.AppCategory;
import app.ui.binding.ImageGridItemBinding;
import app.util.Logger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ThemeIconAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList items = new ArrayList();
    private ThemeItemListener listener;

    public ThemeIconAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    /**
     * A swap matches the one-step move announced to RecyclerView only when the two positions are
     * adjacent, e.g. 2 and 3; a longer jump would leave the list and the screen in different
     * orders.
     */
    public void onItemMoved(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        notifyItemMoved(viewHolder.getBindingAdapterPosition(), viewHolder2.getBindingAdapterPosition());
        Collections.swap(this.items, viewHolder.getBindingAdapterPosition(), viewHolder2.getBindingAdapterPosition());
    }

    public void setListener(ThemeItemListener themeItemListener) {
        this.listener = themeItemListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThemeIconViewHolder themeIconViewHolder = (ThemeIconViewHolder) viewHolder;
        AppCategory appCategory = (AppCategory) this.items.get(i);
        themeIconViewHolder.binding.label.setText(appCategory.getName());
        themeIconViewHolder.binding.secondImage.setImageResource(appCategory.getIconRes());
        // A new color is drawn on every bind, each channel in 0..254 because nextInt(255) excludes
        // 255, so a row's color changes whenever it is rebound; the cast needs a GradientDrawable
        // background, otherwise the error is logged and the color left as is.
        try {
            ((GradientDrawable) themeIconViewHolder.binding.secondImage.getBackground()).setColor(Color.rgb(new Random().nextInt(255), new Random().nextInt(255), new Random().nextInt(255)));
        } catch (Exception e) {
            Logger.error("onBindViewHolder", e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThemeIconViewHolder(ImageGridItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    class ThemeIconViewHolder extends RecyclerView.ViewHolder {
        private ImageGridItemBinding binding;

        public ThemeIconViewHolder(ImageGridItemBinding imageGridItemBinding) {
            super(imageGridItemBinding.getRoot());
            this.binding = imageGridItemBinding;
            imageGridItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThemeIconViewHolder.this.onItemClicked(view);
                }
            });
            imageGridItemBinding.thirdImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Action 0 is ACTION_DOWN, so the drag starts as soon as the handle is
                    // pressed; returning false leaves the event to other handlers.
                    if (motionEvent.getAction() != 0 || ThemeIconAdapter.this.listener == null)
                        return false;
                    ThemeIconAdapter.this.listener.onDragStart(ThemeIconViewHolder.this);
                    return false;
                }
            });
            imageGridItemBinding.firstImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stale or removed rows report -1 or a position past the list end and are
                    // ignored.
                    if (ThemeIconViewHolder.this.getBindingAdapterPosition() < 0)
                        return;
                    if (ThemeIconAdapter.this.items.size() <= ThemeIconViewHolder.this.getBindingAdapterPosition() || ThemeIconAdapter.this.listener == null)
                        return;
                    ThemeIconAdapter.this.listener.onItemSelected((AppCategory) ThemeIconAdapter.this.items.get(ThemeIconViewHolder.this.getBindingAdapterPosition()));
                }
            });
            // Dark-mode tints are applied once, when the holder is made.
            if (AppSettings.get().isDarkMode()) {
                imageGridItemBinding.firstImage.setColorFilter(androidx.core.content.ContextCompat.getColor(ThemeIconAdapter.this.context, R.color.secondaryTextColor));
                imageGridItemBinding.thirdImage.setColorFilter(androidx.core.content.ContextCompat.getColor(ThemeIconAdapter.this.context, R.color.whiteColor));
                imageGridItemBinding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(ThemeIconAdapter.this.context, R.color.darkDivider));
            }
        }

        /**
         * Same position and listener guards as the first-image handler, but reports the item
         * through onItemAction.
         */
        private void onItemClicked(View view) {
            if (getBindingAdapterPosition() < 0)
                return;
            if (ThemeIconAdapter.this.items.size() <= getBindingAdapterPosition() || ThemeIconAdapter.this.listener == null)
                return;
            ThemeIconAdapter.this.listener.onItemAction((AppCategory) ThemeIconAdapter.this.items.get(getBindingAdapterPosition()));
        }
    }
}
