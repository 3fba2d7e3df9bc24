/*
 * Shows one banner image, filling the view through an inflated layout, picked by a position from 0
 * to 5. setPosition reads the banner URL list from the app config. When the list has an entry at
 * that index, Glide loads it with a bundled theme drawable as placeholder; otherwise that drawable
 * is set directly.
 */
package app.overlay;

import app.network.AppContext;

import app.ui.binding.RelativeImageBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

    private RelativeImageBinding binding;

    public BannerView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        binding = RelativeImageBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        addView(binding.getRoot(), layoutParams);
    }

    public void setPosition(int position) {
        List<String> urls = new ArrayList<>();
        try {
            // Any exception while reading the config leaves the list empty, so every position
            // falls back to its bundled drawable.
            urls.addAll(AppContext.getInstance().getConfig().getReferer_link().getBanner());
        } catch (Exception ignore) {
        }
        // Each case checks that the list is longer than the position. With 3 URLs, positions 0 to
        // 2 load remote images and 3 to 5 use bundled drawables. A position outside 0 to 5 leaves
        // the image unchanged.
        switch (position) {
            case 0:
                if (urls.size() > 0) Glide.with(getContext()).load(urls.get(0)).
                        placeholder(R.drawable.theme_system_default).into(binding.imageView);
                else
                    binding.imageView.setImageResource(R.drawable.theme_system_default);
                break;
            case 1:
                if (urls.size() > 1) Glide.with(getContext()).load(urls.get(1)).
                        placeholder(R.drawable.theme_watercolor).into(binding.imageView);
                else
                    binding.imageView.setImageResource(R.drawable.theme_watercolor);
                break;
            case 2:
                if (urls.size() > 2) Glide.with(getContext()).load(urls.get(2)).
                        placeholder(R.drawable.theme_blue).into(binding.imageView);
                else
                    binding.imageView.setImageResource(R.drawable.theme_blue);
                break;
            case 3:
                if (urls.size() > 3) Glide.with(getContext()).load(urls.get(3)).
                        placeholder(R.drawable.theme_animation_hero).into(binding.imageView);
                else
                    binding.imageView.setImageResource(R.drawable.theme_animation_hero);
                break;
            case 4:
                if (urls.size() > 4) Glide.with(getContext()).load(urls.get(4)).
                        placeholder(R.drawable.theme_jelly).into(binding.imageView);
                else
                    binding.imageView.setImageResource(R.drawable.theme_jelly);
                break;
            case 5:
                if (urls.size() > 5) Glide.with(getContext()).load(urls.get(5)).
                        placeholder(R.drawable.theme_retro).into(binding.imageView);
                else
                    binding.imageView.setImageResource(R.drawable.theme_retro);
                break;
        }
    }
}
