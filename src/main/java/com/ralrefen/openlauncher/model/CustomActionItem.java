package com.ralrefen.openlauncher.model;

/**
 * One action a touch gesture can be set to, as listed by CustomActionAdapter; the selected
 * position is kept in AppSettings.getCustomActionIndex(slot).
 */
public class CustomActionItem {

    private final String name;

    public CustomActionItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
