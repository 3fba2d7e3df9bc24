/*
 * A frame that holds one inflated icon-and-text item, styled from the current theme config and
 * filled in according to the view's own id. All of this runs once, in the constructor, so the id
 * must be the one given in the layout attributes; changing the id later does not refresh the
 * content. Each known id maps to one icon from the theme's getIc and one string resource, and any
 * other id gets no icon and empty text.
 */
package com.ralrefen.openlauncher.widget;

import app.util.ViewUtils;

import app.ui.binding.IconTextItemBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrefen.openlauncher.theme.IconPackManager;

public class TouchPanelChild extends FrameLayout {
    private IconTextItemBinding binding;

    public TouchPanelChild(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContent();
    }

    private void initContent() {
        // Inflated without a parent; the root gets wrap-content params when it is added just
        // below.
        binding = IconTextItemBinding.inflate((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        addView(this.binding.getRoot(),
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Text color and typeface come from the theme config's ass section, read through
        // IconPackManager.get() each time.
        binding.textView.setTextColor(IconPackManager.get().themeConfig.ass.getText_color());
        binding.textView.setTypeFaceInt(IconPackManager.get().themeConfig.ass.text_typeface);

        // Only icon_style 0 tints the icon with the theme's icon color; other styles keep the
        // drawable's own colors.
        if (IconPackManager.get().themeConfig.ass.icon_style == 0)
            binding.iconView.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
        // getId() is already set here because the superclass constructor reads the id from attrs
        // before initContent runs.
        switch (getId()) {
            case 2131362286:
                binding.iconView.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131231003));
                binding.textView.setText(getContext().getString(2131952944));
                break;

            case 2131362287:
                binding.iconView.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131231004));
                binding.textView.setText(getContext().getString(2131952945));
                break;

            case 2131362288:
                binding.iconView.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131231005));
                binding.textView.setText(getContext().getString(2131952952));
                break;

            case 2131362289:
                binding.iconView.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131231006));
                // This item's icon alone is made a 48 dp square, converted to pixels for the
                // current density.
                int px = ViewUtils.dpToPx(getContext(), 48);
                // This cast holds only if the icon's parent in the inflated item is a
                // LinearLayout; any other parent throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.iconView.getLayoutParams();
                layoutParams.width = px;
                layoutParams.height = px;
                binding.iconView.setLayoutParams(layoutParams);
                binding.textView.setText(getContext().getString(2131952953));
                break;

            case 2131362290:
                binding.iconView.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131231008));
                binding.textView.setText(getContext().getString(2131952954));
                break;

            case 2131362291:
                binding.iconView.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131231010));
                binding.textView.setText(getContext().getString(2131952955));
                break;

            case 2131362411:
                binding.iconView.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131231007));
                binding.textView.setText(getContext().getString(2131952946));
                break;

            case 2131362412:
                binding.iconView.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131231009));
                binding.textView.setText(getContext().getString(2131952947));
                break;

            case 2131362413:
                binding.iconView.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131231012));
                // 4 dp of padding on every side shrinks this drawable inside its bounds.
                binding.iconView.setPadding(ViewUtils.dpToPx(getContext(), 4), ViewUtils.dpToPx(getContext(), 4), ViewUtils.dpToPx(getContext(), 4), ViewUtils.dpToPx(getContext(), 4));
                binding.textView.setText(getContext().getString(2131952948));
                break;

            case 2131362414:
                binding.iconView.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131231011));
                binding.textView.setText(getContext().getString(2131952949));
                break;

            case 2131362415:
                binding.iconView.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131231013));
                binding.textView.setText(getContext().getString(2131952950));
                break;

            case 2131362416:
                binding.iconView.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131231014));
                binding.textView.setText(getContext().getString(2131952951));
                break;

            // Ids not listed above leave the item blank rather than showing the icon or text of
            // another entry.
            default:
                binding.iconView.setImageDrawable(null);
                binding.textView.setText("");
                break;
        }
    }
}
