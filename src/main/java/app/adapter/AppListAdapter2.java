/*
 * Displays App entries as image-and-label cards built from ImageTextCardBinding. Each bind asks
 * the App to load its own icon into the card image and sets its label; the card's root layout
 * carries the click handler installed when the holder is made. Taps reach the listener from
 * setListener as an adapter position, and are dropped while no listener is set or the position is
 * out of range.
 */
package app.adapter;

import app.ui.binding.ImageTextCardBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

public class AppListAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private AppListClickListener listener;
    /**
     * Overwritten by the constructor, so the empty list is only a default; the caller's list
     * object is the one held and read.
     */
    private ArrayList items = new ArrayList();

    public AppListAdapter2(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    public void setListener(AppListClickListener appListClickListener) {
        this.listener = appListClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppListViewHolder appListViewHolder = (AppListViewHolder) viewHolder;
        App app = (App) this.items.get(i);
        app.loadIconApp(appListViewHolder.binding.image);
        appListViewHolder.binding.label.setText(app.getLabel());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AppListViewHolder(ImageTextCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    class AppListViewHolder extends RecyclerView.ViewHolder {
        private ImageTextCardBinding binding;

        public AppListViewHolder(ImageTextCardBinding imageTextCardBinding) {
            super(imageTextCardBinding.getRootLayout());
            this.binding = imageTextCardBinding;
            imageTextCardBinding.getRootLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A position of -1 means the holder is no longer bound; the size check also
                    // rejects positions past the end after the list shrinks.
                    if (AppListViewHolder.this.getBindingAdapterPosition() >= 0 && AppListAdapter2.this.items.size() > AppListViewHolder.this.getBindingAdapterPosition() && AppListAdapter2.this.listener != null)
                        AppListAdapter2.this.listener.onClick(AppListViewHolder.this.getBindingAdapterPosition());
                }
            });
        }
    }
}
