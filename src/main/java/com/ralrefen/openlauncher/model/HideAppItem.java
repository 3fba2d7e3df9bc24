/*
 * Tracks an Item's visibility as a default state and a current state, both equal at construction.
 * The int constructor maps its argument by ordinal, so it must lie within the range of
 * ItemVisibility.values().
 */
package com.ralrefen.openlauncher.model;

import app.device.DefaultApps;

public class HideAppItem {
    private Item item;
    private DefaultApps.ItemVisibility defaultState, currentState;

    public HideAppItem(Item item, int defaultState) {
        this.item = item;
        this.defaultState = DefaultApps.ItemVisibility.values()[defaultState];
        this.currentState = DefaultApps.ItemVisibility.values()[defaultState];
    }

    public HideAppItem(Item item, DefaultApps.ItemVisibility defaultState) {
        this.item = item;
        this.defaultState = defaultState;
        this.currentState = defaultState;
    }

    public void changeToVisible() {
        // For example, a Gone default becomes Visible, while any other default is restored as it
        // is, undoing an earlier setCurrentState.
        if (defaultState == DefaultApps.ItemVisibility.Gone) {
            currentState = DefaultApps.ItemVisibility.Visible;
        } else {
            currentState = defaultState;
        }
    }

    public DefaultApps.ItemVisibility getCurrentState() {
        return currentState;
    }

    public DefaultApps.ItemVisibility getDefaultState() {
        return defaultState;
    }

    public Item getItem() {
        return item;
    }

    public void setCurrentState(DefaultApps.ItemVisibility state) {
        this.currentState = state;
    }
}
