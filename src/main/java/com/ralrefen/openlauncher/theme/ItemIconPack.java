package com.ralrefen.openlauncher.theme;

// An icon pack the user can pick: its label and the package that provides it (one entry per package).
public class ItemIconPack {
    private String name;
    private String packageName;

    public ItemIconPack(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemIconPack)) {
            return false;
        }
        String other = ((ItemIconPack) o).packageName;
        return packageName == null ? other == null : packageName.equals(other);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
