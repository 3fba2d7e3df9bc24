/*
 * Wraps one or more status bar notifications as a single row for a notification list, typed
 * NOTIFICATION or, once a second notification is added, GROUP. Icon, large image, title, message
 * and app label are read lazily from the first notification in the list and cached in fields, and
 * every lookup catches its own exceptions and logs them. The two constructors without a
 * notification leave the list empty, so those lookups fail inside their try blocks and come back
 * null or empty.
 */
package com.ralrefen.openlauncher.model;

import app.network.AppContext;

import android.app.Notification;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Objects;

import app.device.AppManager;
import app.util.Logger;

public class SbnExtNew {
    private ArrayList<StatusBarNotification> list = new ArrayList<>();
    private Drawable icon;
    private Drawable iconSmall;
    private String title;
    private String msg;
    private String packageName = "";
    private String label = "";
    private long postTime = 0;
    private ITEM_TYPE type = ITEM_TYPE.NOTIFICATION;

    /**
     * Loads the cached display fields right away via initInfo.
     */
    public SbnExtNew(StatusBarNotification sbn) {
        list.add(sbn);
        packageName = sbn.getPackageName();
        postTime = sbn.getPostTime();
        type = ITEM_TYPE.NOTIFICATION;
        initInfo();
    }

    public SbnExtNew(ITEM_TYPE type, String packageName) {
        this.type = type;
        this.packageName = packageName;
    }

    public SbnExtNew(ITEM_TYPE notification) {
        this.type = notification;
    }

    /**
     * Package name is taken only if still empty, and postTime keeps the newest time seen. Because
     * title, message and icons come from element 0 and stay cached once set, adding later
     * notifications does not change them.
     */
    public void addSbn(StatusBarNotification sbn) {
        list.add(sbn);
        if (list.size() > 1) {
            type = ITEM_TYPE.GROUP;
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = sbn.getPackageName();
        }
        if (sbn.getPostTime() > postTime) {
            postTime = sbn.getPostTime();
        }

        initInfo();
    }

    public Drawable getIcon() {
        if (icon == null) {
            try {
                // Tries the launcher's own app icon first, then the package manager's application
                // icon.
                App app = AppManager.getInstance(AppContext.getInstance()).findAppByPackage(list.get(0).getPackageName());
                if (app != null) {
                    icon = app.getIconApp();
                }
                if (icon == null) {
                    icon = AppContext.getInstance().getPackageManager().getApplicationIcon(list.get(0).getPackageName());
                }
            } catch (Exception e) {
                Logger.error("sbn getIcon", e);
            }
        }

        return icon;
    }

    private void initInfo() {
        getIcon();
        getTitle();
        getMsg();
        getIconSmall();
    }

    /**
     * On Android M and later the notification's large icon is used; before that the EXTRA_PICTURE
     * bitmap. A missing image stays null, so the lookup repeats on each call.
     */
    public Drawable getIconSmall() {
        if (iconSmall == null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Icon icon = list.get(0).getNotification().getLargeIcon();
                    if (icon != null) {
                        iconSmall = icon.loadDrawable(AppContext.getInstance());
                    } else {
                        iconSmall = null;
                    }
                } else {
                    Bundle extras = list.get(0).getNotification().extras;
                    if (extras.containsKey(Notification.EXTRA_PICTURE)) {
                        Bitmap bitmap = (Bitmap) extras.get(Notification.EXTRA_PICTURE);
                        iconSmall = new BitmapDrawable(bitmap);
                    } else {
                        iconSmall = null;
                    }

                }
            } catch (Exception e) {
                Logger.error("sbn getIcon small", e);
            }
        }

        return iconSmall;
    }

    public String getLabel() {
        if (TextUtils.isEmpty(label)) {
            try {
                App app = AppManager.getInstance(AppContext.getInstance()).findAppByPackage(list.get(0).getPackageName());
                if (app != null) {
                    label = app.getLabel();
                }
            } catch (Exception e) {
                Logger.error("sbn getLabel", e);
            }
        }

        return label;
    }

    public ArrayList<StatusBarNotification> getList() {
        return list;
    }

    public void setList(ArrayList<StatusBarNotification> list) {
        this.list = list;
    }

    /**
     * Splits a group back into one single-notification wrapper per entry.
     */
    public ArrayList<SbnExtNew> getListSbnExtNew() {
        ArrayList<SbnExtNew> listNew = new ArrayList<>();
        for (StatusBarNotification sbn : getList()) {
            listNew.add(new SbnExtNew(sbn));
        }

        return listNew;
    }

    /**
     * Uses EXTRA_TEXT, then EXTRA_BIG_TEXT; an empty string is cached when neither exists or
     * reading fails.
     */
    public String getMsg() {
        if (msg == null) {
            try {
                Bundle extras = list.get(0).getNotification().extras;
                String title = Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), null);
                if (TextUtils.isEmpty(title)) {
                    title = Objects.toString(extras.getCharSequence(Notification.EXTRA_BIG_TEXT), null);
                }
                msg = title;
            } catch (Exception e) {
                Logger.error("sbn getMsg", e);
            }
            if (msg == null) {
                msg = "";
            }
        }

        return msg;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    /**
     * Falls back from EXTRA_TITLE to EXTRA_TITLE_BIG, then to the app label from the package
     * manager.
     */
    public String getTitle() {
        if (title == null) {
            try {
                Bundle extras = list.get(0).getNotification().extras;
                String title = Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), null);
                if (TextUtils.isEmpty(title)) {
                    title = Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE_BIG), null);
                }
                if (TextUtils.isEmpty(title)) {
                    title = (String) AppContext.getInstance().getPackageManager().getApplicationLabel(AppContext.getInstance().getPackageManager().getApplicationInfo(list.get(0).getPackageName(), PackageManager.GET_META_DATA));
                }
                this.title = title;
            } catch (Exception e) {
                Logger.error("sbn getTitle", e);
            }
            // This checks the field, since the local title only exists inside the try block; a
            // failure leaves an empty string cached.
            if (title == null) {
                title = "";
            }
        }

        return title;
    }

    public ITEM_TYPE getType() {
        return type;
    }

    public void setType(ITEM_TYPE type) {
        this.type = type;
    }

    public enum ITEM_TYPE {
        NOTIFICATION, GROUP, TITLE_GROUP, TITLE_OLD
    }
}
