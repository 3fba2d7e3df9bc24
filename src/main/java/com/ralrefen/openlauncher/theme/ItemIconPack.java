package com.ralrefen.openlauncher.theme;

/**
 * An icon pack the user can pick: its label and the package that ships it.
 * Two entries are the same pack when they name the same package.
 */
public class ItemIconPack {
    private final String name;
    private final String packageName;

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
        return packageName != null ? packageName.equals(((ItemIconPack) o).packageName) : ((ItemIconPack) o).packageName == null;
    }

    @Override
    public int hashCode() {
        return packageName != null ? packageName.hashCode() : 0;
    }
}
