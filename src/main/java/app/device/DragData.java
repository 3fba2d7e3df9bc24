/*
 * Carries the kind of item being dragged as a drag's local state.
 */
package app.device;

public class DragData {
    public DragItemType type;
    public enum DragItemType {
        APP, SHORTCUT, GROUP, ACTION, WIDGET, AppAds
    }
    public DragData(DragItemType type) {
        this.type = type;
    }
}
