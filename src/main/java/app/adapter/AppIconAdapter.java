/*
 * Shows app icons: each row is inflated from app_icon_row, its ImageView is found once in the
 * holder, and each bind fills it with the App's default icon. Taps forward the holder's adapter
 * position to the listener given at construction.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

public class AppIconAdapter extends RecyclerView.Adapter {
    private Context context;
    private AppIconClickListener listener;
    private ArrayList items;

    public AppIconAdapter(Context context, ArrayList arrayList, AppIconClickListener appIconClickListener) {
        this.context = context;
        this.items = arrayList;
        this.listener = appIconClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((AppIconViewHolder) viewHolder).iconView.setImageDrawable(((App) this.items.get(i)).getIconDefault());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AppIconViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_icon_row, viewGroup, false));
    }


    class AppIconViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;


        public AppIconViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a null listener is filtered; the position is passed as is, which is -1
                    // (NO_POSITION) while the row is detached or being removed.
                    if (AppIconAdapter.this.listener != null)
                        AppIconAdapter.this.listener.onClick(AppIconViewHolder.this.getBindingAdapterPosition());
                }
            });
            // Looked up once here so onBindViewHolder does not repeat findViewById for every bind.
            this.iconView = (ImageView) view.findViewById(R.id.iconView);
        }
    }
}
