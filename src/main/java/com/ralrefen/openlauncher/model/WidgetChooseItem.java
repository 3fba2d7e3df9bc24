/*
 * Groups widget provider infos under a display label for choosing widgets. The provider-info
 * constructor records the provider component, adds that info to the list, and takes the label from
 * the app found for the provider's package. If the lookup throws for any reason, including a
 * missing app, it falls back to the info's own loadLabel. getSearchName builds a normalised label
 * once and caches it.
 */
package com.ralrefen.openlauncher.model;

import app.network.AppContext;

import app.util.ViewUtils;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.text.TextUtils;

import java.util.ArrayList;

import app.device.AppManager;

public class WidgetChooseItem {
    private String label = "";
    private String searchName;
    private ArrayList<AppWidgetProviderInfo> list = new ArrayList<>();
    private ComponentName provider;

    public WidgetChooseItem(String label) {
        this.label = label;
    }

    public WidgetChooseItem(AppWidgetProviderInfo widgetProviderInfo) {
        provider = widgetProviderInfo.provider;
        list.add(widgetProviderInfo);
        try {
            // A null result from findAppByPackage throws on getLabel and is caught below, so the
            // fallback label covers missing apps as well as lookup failures.
            label = AppManager.getInstance(AppContext.getInstance()).findAppByPackage(provider.getPackageName()).getLabel();
        } catch (Exception e) {
            label = list.get(0).loadLabel(AppContext.getInstance().getPackageManager());
        }
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ArrayList<AppWidgetProviderInfo> getList() {
        return list;
    }

    public ComponentName getProvider() {
        return provider;
    }

    public void setProvider(ComponentName provider) {
        this.provider = provider;
    }

    public String getSearchName() {
        // Computed only while the cache is empty, so a later setLabel does not change a search
        // name already built.
        if (TextUtils.isEmpty(searchName)) {
            searchName = ViewUtils.normalize(getLabel(), true, true);
        }
        return searchName;
    }
}
