/*
 * Holds an App together with a lock status flag and an optional message. The two-argument
 * constructor leaves the message as an empty string rather than null. All three fields can be
 * replaced through setters after construction.
 */
package com.ralrefen.openlauncher.model;

public class AppLockItem {
    private App app;
    private String msg = "";
    private boolean status;

    public AppLockItem(boolean status, App app) {
        this.status = status;
        this.app = app;
    }

    public AppLockItem(boolean status, App app, String msg) {
        this.status = status;
        this.app = app;
        this.msg = msg;
    }

    public App getApp() {
        return app;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
