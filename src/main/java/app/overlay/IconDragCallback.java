/*
 * Popup menu callback that keeps the AppIconView which opened the menu.
 */
package app.overlay;

import app.device.PopupMenuHelper;

class IconDragCallback extends PopupMenuHelper.PopupCallback {
    final AppIconView owner;
    IconDragCallback(AppIconView o) {
        owner = o;
    }
}
