package com.ralrefen.openlauncher.model;

import java.util.Objects;

import app.device.DragState;

/**
 * Stores a wallpaper record as an id, a status number and a source kind. Equality and hashing both
 * use the id alone, so records with the same id match in sets and maps whatever their status or
 * source.
 */
public class WallpaperDBItem {
    private long id;
    private int status;
    private DragState.WallpaperSource lsWallpaperStyle;

    /**
     * Status starts at 0 while id is 0 and the source is null.
     */
    public WallpaperDBItem() {
        status = 0;
    }

    public WallpaperDBItem(long id, int status, int ls) {
        this.id = id;
        this.status = status;
        // ls is a WallpaperSource ordinal; a value outside the enum range throws
        // ArrayIndexOutOfBoundsException.
        this.lsWallpaperStyle = DragState.WallpaperSource.values()[ls];
    }

    public WallpaperDBItem(long id, int status, DragState.WallpaperSource style) {
        this.id = id;
        this.status = status;
        this.lsWallpaperStyle = style;
    }

    public long getId() {
        return id;
    }

    public DragState.WallpaperSource getLsWallpaperStyle() {
        return lsWallpaperStyle;
    }

    public int getStatus() {
        return status;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLsWallpaperStyle(DragState.WallpaperSource lsWallpaperStyle) {
        this.lsWallpaperStyle = lsWallpaperStyle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "WallpaperDBItem{" +
                "id=" + id +
                ", status=" + status +
                ", lsWallpaperStyle=" + lsWallpaperStyle +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WallpaperDBItem that = (WallpaperDBItem) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
