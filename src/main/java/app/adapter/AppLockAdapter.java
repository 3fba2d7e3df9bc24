/*
 * Lists apps with a lock toggle: each row shows the app's icon and label, a message, and a lock or
 * unlock image chosen from the item's status. Tapping the row's second panel flips that
 * AppLockItem's status in the shared list, rebinds just that row with notifyItemChanged, and then
 * calls onRefresh on the listener so the owner can react to the new state. Rendering depends only
 * on item status and the dark-mode setting read at bind time.
 */
package app.adapter;

import app.device.AppSettings;
import app.ui.binding.DualImageDualTextBinding;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.AppLockItem;

import java.util.ArrayList;

public class AppLockAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnRefreshListener listener;
    private ArrayList items = new ArrayList();

    public AppLockAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    public void setListener(OnRefreshListener onRefreshListener) {
        this.listener = onRefreshListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppLockViewHolder appLockViewHolder = (AppLockViewHolder) viewHolder;
        AppLockItem appLockItem = (AppLockItem) this.items.get(i);
        appLockViewHolder.binding.firstText.setText(appLockItem.getApp().getLabel());
        // Locked rows get the lock image, a fixed highlight background and black text (-16777216
        // is 0xFF000000, opaque black); unlocked rows clear the background to transparent (0) and
        // pick a text color by theme.
        if (appLockItem.isStatus()) {
            appLockViewHolder.binding.secondImage.setImageResource(R.drawable.lock);
            appLockViewHolder.binding.firstPanel.setBackgroundColor(Color.parseColor("#D7FAFF"));
            appLockViewHolder.binding.firstText.setTextColor(-16777216);
        } else {
            appLockViewHolder.binding.secondImage.setImageResource(R.drawable.unlock);
            appLockViewHolder.binding.firstPanel.setBackgroundColor(0);
            // The theme is read on every bind, so rows rebound after a theme change pick up the
            // new unlocked text color.
            if (AppSettings.get().isDarkMode()) {
                appLockViewHolder.binding.firstText.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.secondaryTextColor));
            } else {
                appLockViewHolder.binding.firstText.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.black03));
            }
        }
        appLockViewHolder.binding.secondText.setText(appLockItem.getMsg());
        appLockItem.getApp().loadIconApp(appLockViewHolder.binding.firstImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AppLockViewHolder(DualImageDualTextBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    class AppLockViewHolder extends RecyclerView.ViewHolder {
        private DualImageDualTextBinding binding;

        public AppLockViewHolder(DualImageDualTextBinding dualImageDualTextBinding) {
            super(dualImageDualTextBinding.getRoot());
            this.binding = dualImageDualTextBinding;
            dualImageDualTextBinding.secondPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status is toggled on the model first so the notifyItemChanged rebind
                    // reads the new value; the listener is told only after the row has been
                    // refreshed.
                    if (AppLockViewHolder.this.getBindingAdapterPosition() >= 0 && AppLockAdapter.this.items.size() > AppLockViewHolder.this.getBindingAdapterPosition()) {
                        AppLockItem appLockItem = (AppLockItem) AppLockAdapter.this.items.get(AppLockViewHolder.this.getBindingAdapterPosition());
                        appLockItem.setStatus(!appLockItem.isStatus());
                        AppLockViewHolder.this.getOuterAdapter().notifyItemChanged(AppLockViewHolder.this.getBindingAdapterPosition());
                        if (AppLockAdapter.this.listener != null)
                            AppLockAdapter.this.listener.onRefresh();
                    }
                }
            });
        }

        /**
         * Exposes the enclosing adapter so the click handler can call notifyItemChanged on it.
         */
        final AppLockAdapter getOuterAdapter() {
            return AppLockAdapter.this;
        }
    }
}
