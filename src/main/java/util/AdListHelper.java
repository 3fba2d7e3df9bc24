package util;

import app.util.Logger;

import ads.AdManager;

import java.util.List;

// Puts ad rows (items of the list's own class with isAds set) into a store list, after every few rows of items.
public class AdListHelper {
    // items between two ad rows in a plain list
    private static final int LIST_INTERVAL = 5;
    // rows of a grid between two ad rows
    private static final int GRID_ROWS = 3;

    // grid: the list is shown in a grid of `columns` columns, so ads come after whole rows (the ad row spans them all)
    @SuppressWarnings("unchecked")
    public static void insertAds(List list, boolean grid, int columns) {
        if (list == null || list.isEmpty() || !AdManager.isNativeAdEnabled()) {
            return;
        }
        int interval = grid ? Math.max(1, columns) * GRID_ROWS : LIST_INTERVAL;
        try {
            Class<?> itemClass = list.get(0).getClass();
            for (int i = interval; i < list.size(); i += interval + 1) {
                list.add(i, itemClass.getConstructor(boolean.class).newInstance(true));
            }
        } catch (Exception e) {
            Logger.error("insertAds", e);
        }
    }
}
