/*
 * Shows up to eight app shortcuts in fixed slots of an inflated layout. Four slots are always
 * present, and four more sit in a side panel shown only when more than four apps are given and the
 * show-more setting is on. setApps copies the list and rebinds the slots, and toggleShowMore flips
 * and saves the setting, then rebinds. A click on a bound slot launches its app, records it as a
 * recent app and tells the listener to apply. A long click opens the item popup menu, and any
 * action taken there tells the listener to reset.
 */
package com.ralrefen.openlauncher.widget;

import app.util.Logger;

import app.ui.binding.AppItemsBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;

import app.adapter.ThemeActionListener;

import java.util.ArrayList;

import app.device.PopupMenuHelper;
import app.device.LauncherHelper;
import app.device.AppSettings;

public class SHApps extends FrameLayout {

    private ThemeActionListener listener;

    private AppItemsBinding binding;

    /**
     * Holds the App instances copied in by setApps. getAppList returns this same list, not a copy.
     */
    ArrayList appList = new ArrayList<>();
    /**
     * Read from AppSettings in initView and written back by toggleShowMore.
     */
    public boolean showMore = false;

    private boolean labelVisible = true;

    public SHApps(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        showMore = AppSettings.get().isShowMoreApps();

        binding = AppItemsBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        addView(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void bindItem(SHAppsItem appItem, App app, int position) {
        appItem.setVisibility(View.VISIBLE);
        appItem.bind(app, labelVisible, position);
        appItem.setOnClickListener(v -> onAppClick(app, v));
        // Dismisses through the listener before showing the popup. Returning true consumes the
        // long press, so no click launch follows it.
        appItem.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onDismiss();
            }
            PopupMenuHelper.PopupCallback callback = new PopupMenuHelper.PopupCallback() {
                @Override
                public void onItemEdited(Item item) {
                    if (listener != null) {
                        listener.onReset();
                    }
                }

                @Override
                public void onAppInfoOpened() {
                    if (listener != null) {
                        listener.onReset();
                    }
                }

                @Override
                public void onShared() {
                    if (listener != null) {
                        listener.onReset();
                    }
                }

                @Override
                public void onUninstalled() {
                    if (listener != null) {
                        listener.onReset();
                    }
                }
            };
            // The popup is anchored on the pressed slot and wraps the app in a new app Item.
            PopupMenuHelper.showItemMenu(Home.instance, v, Item.newAppItem(app), callback, true, false);
            return true;
        });
    }

    private void onAppClick(App app, View v) {
        LauncherHelper.launchApp(getContext(), app);
        Application.getInstance().getDatabase().addRecentAppWithStatus(app.getPackageName(), "2");
        if (listener != null) {
            listener.onApply();
        }
    }

    /**
     * Each of the first four slots is bound when the list reaches its index. Otherwise it is made
     * INVISIBLE and keeps its space; for example, two apps fill slots 1 and 2 and leave 3 and 4
     * blank.
     */
    private void updateItems() {
        if (appList.size() > 0) {
            App app = (App) appList.get(0);
            bindItem(binding.appItem1, app, 0);
        } else {
            binding.appItem1.setVisibility(View.INVISIBLE);
            binding.appItem1.setOnClickListener(null);
            binding.appItem1.setOnClickListener(null);
        }

        if (appList.size() > 1) {
            App app = (App) appList.get(1);
            bindItem(binding.appItem2, app, 1);
        } else {
            binding.appItem2.setVisibility(View.INVISIBLE);
            binding.appItem2.setOnClickListener(null);
            binding.appItem2.setOnClickListener(null);
        }

        if (appList.size() > 2) {
            App app = (App) appList.get(2);
            bindItem(binding.appItem3, app, 2);
        } else {
            binding.appItem3.setVisibility(View.INVISIBLE);
            binding.appItem3.setOnClickListener(null);
            binding.appItem3.setOnClickListener(null);
        }

        if (appList.size() > 3) {
            App app = (App) appList.get(3);
            bindItem(binding.appItem4, app, 3);
        } else {
            binding.appItem4.setVisibility(View.INVISIBLE);
            binding.appItem4.setOnClickListener(null);
            binding.appItem4.setOnClickListener(null);
        }

        // Gate for the side panel: with five or more apps and showMore set, the panel is shown and
        // slot 5 is bound. Otherwise the panel is gone, and the return skips slots 6 to 8, which
        // stay hidden inside it.
        if (appList.size() > 4 && showMore) {
            binding.rightLayout.setVisibility(View.VISIBLE);
            App app = (App) appList.get(4);
            bindItem(binding.appItem5, app, 4);
        } else {
            binding.rightLayout.setVisibility(View.GONE);
            return;
        }

        // Example: seven apps with showMore bind slots 1 to 7 and leave slot 8 invisible.
        if (appList.size() > 5) {
            App app = (App) appList.get(5);
            bindItem(binding.appItem6, app, 5);
        } else {
            binding.appItem6.setVisibility(View.INVISIBLE);
            binding.appItem6.setOnClickListener(null);
            binding.appItem6.setOnClickListener(null);
        }

        if (appList.size() > 6) {
            App app = (App) appList.get(6);
            bindItem(binding.appItem7, app, 6);
        } else {
            binding.appItem7.setVisibility(View.INVISIBLE);
            binding.appItem7.setOnClickListener(null);
            binding.appItem7.setOnClickListener(null);
        }

        if (appList.size() > 7) {
            App app = (App) appList.get(7);
            bindItem(binding.appItem8, app, 7);
        } else {
            binding.appItem8.setVisibility(View.INVISIBLE);
            binding.appItem8.setOnClickListener(null);
            binding.appItem8.setOnClickListener(null);
        }
    }

    public boolean toggleShowMore() {
        showMore = !showMore;
        AppSettings.get().setShowMoreApps(showMore);
        // Rebinds at once, so the panel appears or disappears without another setApps call.
        updateItems();
        Logger.debug("changeShowMore ---- " + showMore);
        return showMore;
    }

    public void cancelDrag() {
        PopupMenuHelper.dismissPopup();
    }

    public ArrayList<App> getAppList() {
        return appList;
    }

    public void setApps(ArrayList apps, boolean labelVisible) {
        this.labelVisible = labelVisible;
        // Clearing and then adding replaces the contents, so later changes to the caller's list do
        // not reach the slots.
        appList.clear();
        appList.addAll(apps);
        updateItems();
    }

    public void setHomeApplicationsListener(ThemeActionListener listener) {
        // May stay null; every use checks for null before calling it.
        this.listener = listener;
    }
}
