package device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import app.network.AppContext;
import app.util.Logger;

// The runtime permissions the app asks for, and whether the permission screen was shown.
public class PermissionManager {

    private static final String KEY_SHOWN = "permission_screen_shown";
    private static PermissionManager instance;
    private final Context context;

    private PermissionManager(Context context) {
        this.context = context;
    }

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager(AppContext.getInstance());
        }
        return instance;
    }

    // true when every dangerous permission of the manifest is granted
    public boolean hasPermissions() {
        return missingPermissions().length == 0;
    }

    // the dangerous permissions of the manifest that are not granted yet
    public String[] missingPermissions() {
        ArrayList<String> missing = new ArrayList<>();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) return new String[0];
            for (String permission : info.requestedPermissions) {
                PermissionInfo permissionInfo;
                try {
                    permissionInfo = pm.getPermissionInfo(permission, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    continue;
                }
                if ((permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS
                        && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        } catch (Exception e) {
            Logger.error("missingPermissions", e);
        }
        return missing.toArray(new String[0]);
    }

    // the first run got past the language step to the permission screen once
    public boolean isShown() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHOWN, false);
    }

    public void markShown() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(KEY_SHOWN, true).apply();
    }
}
