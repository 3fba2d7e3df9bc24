package com.ralrefen.openlauncher.model;

/**
 * One tile of the control center, a row of the control_center table.
 */
public class ControlCenterItem {
    private int id;
    private int position;
    private int status;
    private String name;

    public ControlCenterItem(int id, int position, int status, String name) {
        this.id = id;
        this.position = position;
        this.status = status;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControlCenterItem)) {
            return false;
        }
        return id == ((ControlCenterItem) obj).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
