package com.ralrefen.openlauncher.theme;

import ads.AdManager;

// One pet of a pet category (read with Gson); an ad row when isAds, the header row of the first page when id is -1.
public class PetApiItem extends AdManager.BaseItem {
    private int id;
    private String name;
    private String icon;

    public PetApiItem(boolean isAds) {
        super(isAds);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    // icon URL
    public String getIcon() {
        return icon;
    }
}
