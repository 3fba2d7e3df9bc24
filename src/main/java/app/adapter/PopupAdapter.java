/*
 * Builds the rows of a popup for one launcher item: first the app's shortcuts, then a fixed tail
 * of action rows chosen by item type, by showAll and by whether the item belongs to the running
 * app's own package. getItemCount sets how many rows exist, and getItemViewType maps each position
 * to a row code: 0 for a shortcut, 1 to 10 for actions counted back from the end. onBindViewHolder
 * draws the icon and label for that code, and the click handler turns the same code into a
 * PopupActionListener call. These three must stay in step, because a row whose code comes out as
 * -1 gets no icon or label of its own and does nothing when tapped. getPopupHeight derives the
 * popup size from the same count.
 */
package app.adapter;

import app.ui.binding.ImageDividedTextBinding;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.device.AppSettings;
import app.device.DataManager;
import app.device.DefaultApps;
import app.util.Logger;
import app.util.ViewUtils;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeConfig;
import com.ralrefen.openlauncher.widgets.receiver.Photo11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo22Provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import static com.ralrefen.openlauncher.model.Item.Type.ACTION;
import static com.ralrefen.openlauncher.model.Item.Type.AppAds;
import static com.ralrefen.openlauncher.model.Item.Type.GROUP;
import static com.ralrefen.openlauncher.model.Item.Type.SHORTCUT;
import static com.ralrefen.openlauncher.model.Item.Type.WIDGET;

public class PopupAdapter extends RecyclerView.Adapter {
    /**
     * The item whose actions are listed; its type, package name and intValue drive every count and
     * code below.
     */
    private Item item;
    private Context context;
    private PopupActionListener callback;
    /**
     * Raw list holding ShortcutInfo objects, filled only in the constructor and only for APP
     * items, so for every other type the action codes start at position 0.
     */
    private ArrayList shortcuts = new ArrayList();
    /**
     * When true and the item comes from another package, the longer action set is used; see
     * getItemCount.
     */
    private boolean showAll;
    /**
     * Set when the item's intValue matches a placed widget id from one of the three photo
     * providers; it adds one extra row, code 6, to the widget popup.
     */
    private boolean hasWidgets = false;

    public PopupAdapter(Context context, Item item, PopupActionListener callback, boolean showAll) {
        this.item = item;
        this.context = context;
        this.callback = callback;
        this.showAll = showAll;
        // The shortcut lookup runs once here, so the number of shortcut rows is fixed for the
        // adapter's life.
        if (item.getType() == Item.Type.APP) {
            shortcuts.addAll(loadShortcuts(context, item.getPackageName()));
        }

        // Gathers the ids of all widgets bound to the three photo provider classes so the item's
        // intValue can be matched against them.
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(Application.getInstance().getApplicationContext());
        ArrayList<Integer> allWidgets = new ArrayList<>();
        for (int id : widgetManager.getAppWidgetIds(new ComponentName(context, Photo11Provider.class))) {
            allWidgets.add(id);
        }
        for (int id : widgetManager.getAppWidgetIds(new ComponentName(context, Photo21Provider.class))) {
            allWidgets.add(id);
        }
        for (int id : widgetManager.getAppWidgetIds(new ComponentName(context, Photo22Provider.class))) {
            allWidgets.add(id);
        }

        // The value is boxed for contains, so this is a value match among the collected ids.
        if (allWidgets.contains(item.intValue)) {
            hasWidgets = true;
        }
    }

    private List loadShortcuts(Context context, String packageName) {
        List shortcuts = new ArrayList();
        LauncherApps launcherApps;
        // Shortcut queries need API 25 (N_MR1); on older systems the popup has no shortcut rows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return shortcuts;
        }
        try {
            PlaceholderUtil.doNothing();
            LauncherApps.ShortcutQuery query = ShortcutQueryFactory.createShortcutQuery();
            // Asks for dynamic, pinned and manifest shortcuts of this one package, for the current
            // user only.
            query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST);
            query.setPackage(packageName);
            launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            List<ShortcutInfo> list = launcherApps.getShortcuts(query, android.os.Process.myUserHandle());
            // Any exception here, including requireNonNull rejecting a null result, is swallowed.
            // A failed query therefore yields an empty list, and the popup shows only action rows.
            shortcuts.addAll((Collection) Objects.requireNonNull(list));
        } catch (Exception ignored) {
        }
        return shortcuts;
    }

    public int getPopupHeight() {
        int paddingHeight = 0;
        if (IconPackManager.get().customIconPack()) {
            ThemeConfig.Padding padding = IconPackManager.get().themeConfig.popup_touch.getPadding();
            paddingHeight = padding.getTop() + padding.getBottom();
        }
        // Each row counts 44dp plus 1dp. With shortcuts present 6dp more is added; otherwise 1dp
        // is taken off. For example, an APP item with 3 shortcuts and showAll has 10 rows:
        // 10*44+10+6 = 456dp. Four action-only rows give 4*44+4-1 = 179dp. The theme's top and
        // bottom padding is added after the dp conversion, unconverted.
        return (shortcuts.size() > 0 ? ViewUtils.dpToPx(context, getItemCount() * 44 + getItemCount() + 6) : ViewUtils.dpToPx(context, getItemCount() * 44 + getItemCount() - 1)) + paddingHeight;
    }

    @Override
    public int getItemCount() {
        // Items from the running app's own package never get the long action set, even when
        // showAll is true.
        if (showAll && !item.getPackageName().equals(context.getPackageName())) {
            // ACTION and AppAds items always get exactly two rows, codes 4 and 5, and never have
            // shortcuts.
            if (item.getType() == ACTION || item.getType() == AppAds)
                return 2;
            else if (item.getType() == GROUP)
                return shortcuts.size() + 2;
            else if (item.getType() == WIDGET) {
                // Shortcuts stay empty for widgets, so this is 4 action rows, or 5 when hasWidgets
                // adds the code-6 row.
                return shortcuts.size() + 4 + (hasWidgets ? 1 : 0);
            } else
                return shortcuts.size() + 7;
        } else {
            if (item.getType() == ACTION || item.getType() == AppAds)
                return 2;
            else {
                if (item.getType() == Item.Type.APP) {
                    // An APP item whose stored visibility equals the ordinal of
                    // ItemVisibility.Delete gets a fifth row, code 8, which leads to onShow.
                    if (DataManager.getInstance().getItemVisibility(item) == DefaultApps.ItemVisibility.Delete.ordinal()) {
                        return shortcuts.size() + 5;
                    } else {
                        return shortcuts.size() + 4;
                    }
                } else {
                    return shortcuts.size() + 4;
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Shortcut rows always come first and keep their list index, so a position below the
        // shortcut count maps straight into shortcuts.
        if (position < shortcuts.size())
            return 0;
        // Action rows follow the shortcuts and are counted from the end of the list
        if (item.getType() == ACTION || item.getType() == AppAds) {
            // With two rows and no shortcuts, position 0 becomes code 4 and position 1 becomes
            // code 5.
            if (position == getItemCount() - 1)
                return 5;
            if (position == getItemCount() - 2)
                return 4;
            return -1;
        }

        if (item.getType() == GROUP) {
            // Only the showAll case is coded here: the last row is 4 and the one before it is 1.
            if (showAll) {
                if (position == getItemCount() - 1)
                    return 4;
                if (position == getItemCount() - 2)
                    return 1;
            }
        } else if (item.getType() == WIDGET) {
            if (showAll) {
                // With hasWidgets set there are 5 rows, and positions 0 to 4 give 6, 1, 10, 4, 5;
                // without it there are 4 rows, giving 1, 10, 4, 5.
                if (position == getItemCount() - 1)
                    return 5;
                if (position == getItemCount() - 2)
                    return 4;
                if (position == getItemCount() - 3)
                    return 10;
                if (position == getItemCount() - 4)
                    return 1;
                if (position == getItemCount() - 5)
                    return 6;
            }
        } else if (showAll && !item.getPackageName().equals(context.getPackageName())) {
            // For an APP item with 3 shortcuts the count is 10, so positions 3 to 9 give codes 7,
            // 1, 2, 3, 4, 9, 5.
            if (position == getItemCount() - 1)
                return 5;
            if (position == getItemCount() - 2)
                return 9;
            if (position == getItemCount() - 3)
                return 4;
            if (position == getItemCount() - 4)
                return 3;
            if (position == getItemCount() - 5)
                return 2;
            if (position == getItemCount() - 6)
                return 1;
            if (position == getItemCount() - 7)
                return 7;
        } else {
            // With 5 rows and no shortcuts, positions 0 to 4 give 8, 1, 2, 3, 5; with 4 rows the 8
            // drops out and the rest move up by one.
            if (position == getItemCount() - 1)
                return 5;
            if (position == getItemCount() - 2)
                return 3;
            if (position == getItemCount() - 3)
                return 2;
            if (position == getItemCount() - 4)
                return 1;
            if (position == getItemCount() - 5)
                return 8;
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageDividedTextBinding binding = ImageDividedTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PopupViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        PopupViewHolder holder = (PopupViewHolder) vh;
        // Theme styling runs first for every row, so later code-specific steps, such as the
        // shortcut icon or the code-5 colours, can override it.
        if (IconPackManager.get().customIconPack()) {
            holder.binding.titleText.setTextColor(IconPackManager.get().themeConfig.popup_touch.getText_color());
            // The icon is tinted only when the theme's icon_style is 0; otherwise it keeps its own
            // colours.
            if (IconPackManager.get().themeConfig.popup_touch.icon_style == 0) {
                holder.binding.iconImage.setColorFilter(IconPackManager.get().themeConfig.popup_touch.getIcon_color());
            }
            holder.binding.topDivider.setBackgroundColor(IconPackManager.get().themeConfig.popup_touch.getLine_color());
            holder.binding.bottomDivider.setBackgroundColor(IconPackManager.get().themeConfig.popup_touch.getLine1_color());
            // Both dividers share the theme's left and right line padding, while each takes its
            // own height converted from dp.
            ThemeConfig.Padding linePadding = IconPackManager.get().themeConfig.popup_touch.getLine_padding();
            {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.binding.topDivider.getLayoutParams();
                lp.height = ViewUtils.dpToPx(context, IconPackManager.get().themeConfig.popup_touch.line_size);
                lp.leftMargin = linePadding.getLeft();
                lp.rightMargin = linePadding.getRight();
            }
            {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.binding.bottomDivider.getLayoutParams();
                lp.height = ViewUtils.dpToPx(context, IconPackManager.get().themeConfig.popup_touch.line1_size);
                lp.leftMargin = linePadding.getLeft();
                lp.rightMargin = linePadding.getRight();
            }
        } else {
            // Without a custom pack the colours follow the dark-mode setting; the light branch
            // leaves the top divider's colour unchanged.
            if (AppSettings.get().isDarkMode()) {
                holder.binding.titleText.setTextColor(0xFFFFFFFF);
                holder.binding.iconImage.setColorFilter(0xFFFFFFFF);
                holder.binding.topDivider.setBackgroundColor(ContextCompat.getColor(context, 2131100651));
                holder.binding.bottomDivider.setBackgroundColor(ContextCompat.getColor(context, 2131099731));
            } else {
                holder.binding.titleText.setTextColor(0xFF000000);
                holder.binding.iconImage.clearColorFilter();
                holder.binding.bottomDivider.setBackgroundColor(Color.parseColor("#b9b8b6"));
            }
        }
        // Each branch below asks getItemViewType again, which recomputes getItemCount; the code
        // for a position must match the one the click handler sees.
        if (getItemViewType(position) == 0) {
            // This guard matches the one in loadShortcuts. Clearing the colour filter lets the
            // shortcut icon show its own colours despite the theme tint applied above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                ShortcutInfo shortcut = (ShortcutInfo) shortcuts.get(position);
                LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                holder.binding.iconImage.clearColorFilter();
                // The icon is requested at the screen's density so it fits the display without a
                // separate scaling step.
                Drawable icon = launcherApps.getShortcutIconDrawable(shortcut, context.getResources().getDisplayMetrics().densityDpi);
                holder.binding.iconImage.setImageDrawable(icon);
                holder.binding.titleText.setText(shortcut.getShortLabel());
            }
        } else if (getItemViewType(position) == 1) {
            holder.binding.iconImage.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(2131231805));
            // Code 1 uses one label for groups and widgets and another for every other type.
            if (item.getType() == GROUP || item.getType() == WIDGET) {
                holder.binding.titleText.setText(context.getString(2131952034));
            } else {
                holder.binding.titleText.setText(context.getString(2131952026));
            }
        } else if (getItemViewType(position) == 2) {
            holder.binding.iconImage.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(2131231811));
            holder.binding.titleText.setText(context.getString(2131952036));
        } else if (getItemViewType(position) == 3) {
            holder.binding.iconImage.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(2131231809));
            holder.binding.titleText.setText(context.getString(2131952032));
        } else if (getItemViewType(position) == 4) {
            holder.binding.iconImage.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(2131231806));
            holder.binding.titleText.setText(context.getString(2131952027));
        } else if (getItemViewType(position) == 5) {
            // Code 5 replaces the row colours set above. It uses the theme's uninstall colours
            // when a custom pack is active, otherwise a fixed text colour with the icon untinted.
            if (IconPackManager.get().customIconPack()) {
                holder.binding.titleText.setTextColor(IconPackManager.get().themeConfig.popup_touch.getText_colorUnInstall());
                if (IconPackManager.get().themeConfig.popup_touch.icon_style_uninstall == 0) {
                    holder.binding.iconImage.setColorFilter(IconPackManager.get().themeConfig.popup_touch.getIcon_colorUnInstall());
                }
            } else {
                holder.binding.iconImage.clearColorFilter();
                holder.binding.titleText.setTextColor(Color.parseColor("#F53634"));
            }
            holder.binding.iconImage.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(2131231812));
            // The label depends on type: widgets join two strings, the second in quotes; ACTION,
            // SHORTCUT and AppAds share one label; other types choose by showAll.
            if (item.getType() == WIDGET) {
                holder.binding.titleText.setText(context.getString(2131952040) + " \"" + context.getString(2131953115) + "\"");
            } else if (item.getType() == ACTION || item.getType() == SHORTCUT || item.getType() == AppAds)
                holder.binding.titleText.setText(2131952039);
            else {
                if (showAll)
                    holder.binding.titleText.setText(2131952038);
                else
                    holder.binding.titleText.setText(2131952008);
            }
        } else if (getItemViewType(position) == 6) {
            holder.binding.iconImage.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(2131231808));
            holder.binding.titleText.setText(context.getString(2131952031));
        } else if (getItemViewType(position) == 7) {
            holder.binding.iconImage.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(2131231807));
            holder.binding.titleText.setText(context.getString(2131952028));
        } else if (getItemViewType(position) == 8) {
            holder.binding.iconImage.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(2131231804));
            holder.binding.titleText.setText(context.getString(2131952024));
        } else if (getItemViewType(position) == 9) {
            holder.binding.iconImage.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(2131231810));
            holder.binding.titleText.setText(context.getString(2131952010));
        } else if (getItemViewType(position) == 10) {
            holder.binding.titleText.setText(context.getString(2131952035));
            holder.binding.iconImage.setImageDrawable(IconPackManager.get().themeConfig.popup_touch.getIc(2131231805));
        }
        // The last row hides its top divider, and every other row shows it.
        if (position == getItemCount() - 1) {
            holder.binding.topDivider.setVisibility(View.GONE);
        } else {
            holder.binding.topDivider.setVisibility(View.VISIBLE);
        }
        // The last shortcut row shows bottomDivider and hides topDivider, overriding the step
        // above. Every other row hides bottomDivider, so it appears only once, between the
        // shortcuts and the actions.
        if (getItemViewType(position) == 0 && position == shortcuts.size() - 1) {
            holder.binding.bottomDivider.setVisibility(View.VISIBLE);
            holder.binding.topDivider.setVisibility(View.GONE);
        } else {
            holder.binding.bottomDivider.setVisibility(View.GONE);
        }
    }

    class PopupViewHolder extends RecyclerView.ViewHolder {
        private ImageDividedTextBinding binding;

        public PopupViewHolder(ImageDividedTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 means the holder has no bound position; such taps do nothing, as do all
                    // taps when no callback is set.
                    if (getBindingAdapterPosition() < 0)
                        return;
                    if (callback == null)
                        return;
                    // getOuter returns the enclosing adapter, so the click resolves the code
                    // through the same getItemViewType used for binding.
                    if (getOuter().getItemViewType(getBindingAdapterPosition()) == 0) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1)
                            return;
                        try {
                            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                            // A startShortcut failure is logged rather than thrown, and onCancel
                            // is called afterwards either way.
                            if (launcherApps != null)
                                launcherApps.startShortcut((ShortcutInfo) shortcuts.get(getBindingAdapterPosition()), null, null);
                        } catch (Exception ex) {
                            Logger.error("startShortcut", ex);
                        }
                        callback.onCancel();
                    } else if (getOuter().getItemViewType(getBindingAdapterPosition()) == 1) {
                        // Codes 1 to 10 each map to one callback method, matching the labels
                        // onBindViewHolder draws for the same codes.
                        callback.onOpen();
                    } else if (getOuter().getItemViewType(getBindingAdapterPosition()) == 2) {
                        callback.onShare();
                    } else if (getOuter().getItemViewType(getBindingAdapterPosition()) == 3) {
                        callback.onAppInfo();
                    } else if (getOuter().getItemViewType(getBindingAdapterPosition()) == 4) {
                        callback.onEditHome();
                    } else if (getOuter().getItemViewType(getBindingAdapterPosition()) == 5) {
                        callback.onUninstall();
                    } else if (getOuter().getItemViewType(getBindingAdapterPosition()) == 6) {
                        callback.onAddShortcut();
                    } else if (getOuter().getItemViewType(getBindingAdapterPosition()) == 7) {
                        callback.onHide();
                    } else if (getOuter().getItemViewType(getBindingAdapterPosition()) == 8) {
                        callback.onShow();
                    } else if (getOuter().getItemViewType(getBindingAdapterPosition()) == 9) {
                        callback.onRemoveFromHome();
                    } else if (getOuter().getItemViewType(getBindingAdapterPosition()) == 10) {
                        callback.onReorder();
                    }
                }
            });
            // The typeface is applied once, when the holder is created, so later theme changes
            // reach only holders built after them.
            this.binding.titleText.setTypeFaceInt(IconPackManager.get().themeConfig.popup_touch.text_typeface);
        }

        final PopupAdapter getOuter() {
            return PopupAdapter.this;
        }
    }
}
