/*
 * Shows one recommended app as a single-line item with an icon, a title, a tinted image and a
 * divider. Tapping the item launches the app when its package has a launchable activity. Otherwise
 * the tap opens MoreAppActivity with the item as the more_app extra. setItem applies the mode
 * colors through refreshTheme, which can also be called alone.
 */
package app.overlay;

import app.device.AppSettings;
import app.ui.binding.RoundedItemBinding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.alnolor.base.dao.BaseConfig;
import com.squareup.picasso.Picasso;

public class MoreAppView extends FrameLayout {
    public RoundedItemBinding binding;

    public MoreAppView(Context context) {
        super(context);
        setUpViews();
    }

    private void setUpViews() {
        binding = RoundedItemBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addView(binding.getRoot(), layoutParams);
    }

    public void refreshTheme() {
        // In dark mode imageView is tinted with the menu title color and the divider uses the dark
        // color; light mode uses the light counterparts.
        if (AppSettings.get().isDarkMode()) {
            binding.imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.menu_item_title));
            binding.divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_dark));
        } else {
            binding.imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color_lite));
            binding.divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_light));
        }
    }

    public void setItem(BaseConfig.more_apps item) {
        // Does nothing for a null item; an empty icon URL skips loading but the title and click
        // action are still set.
        if (item != null && binding != null) {
            if (!TextUtils.isEmpty(item.getIcon())) {
                Picasso.get().load(item.getIcon()).into(binding.avatar);
            }
            binding.titleText.setText(item.getTitle());

            binding.container.setOnClickListener(v -> {
                // A null launch intent, meaning the package is absent or has no launcher activity,
                // routes the tap to MoreAppActivity.
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(item.getPackagename());
                if (intent != null && intent.resolveActivity(getContext().getPackageManager()) != null) {
                    // NEW_TASK allows the start when this view's context is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else {
                    Intent intent1 = new Intent(getContext(), MoreAppActivity.class);
                    intent1.putExtra("more_app", item);
                    getContext().startActivity(intent1);
                }
            });

            // Run after binding so the tint matches the current mode each time the item is set.
            refreshTheme();
        }
    }
}
