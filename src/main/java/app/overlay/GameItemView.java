/*
 * Shows one game entry as an avatar row. setItem loads the icon URL with Picasso and shows the
 * title. It also makes the row open MoreAppActivity, passing the item as the ig_game extra.
 */
package app.overlay;

import app.ui.binding.AvatarRowBinding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.alnolor.base.dao.BaseConfig;
import com.squareup.picasso.Picasso;

public class GameItemView extends FrameLayout {
    private AvatarRowBinding binding;

    public GameItemView(Context context) {
        super(context);
        setUpViews();
    }

    private void setUpViews() {
        binding = AvatarRowBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addView(binding.getRootLayout(), layoutParams);
    }

    public void setItem(BaseConfig.ig_games item) {
        // A null item leaves the row unchanged. An empty icon URL skips loading, so the avatar
        // keeps whatever image it had.
        if (item != null && binding != null) {
            if (!TextUtils.isEmpty(item.getIcon())) {
                Picasso.get().load(item.getIcon()).into(binding.avatar);
            }
            binding.nameText.setText(item.getTitle());

            binding.contentPanel.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), MoreAppActivity.class);
                // This putExtra call compiles only because the item type is Serializable or
                // Parcelable, which lets it travel inside the Intent.
                intent.putExtra("ig_game", item);
                getContext().startActivity(intent);
            });
        }
    }
}
