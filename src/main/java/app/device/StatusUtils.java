/*
 * Gathers device status for display: it classifies notifications, gives the current day and month
 * names, maps battery levels and network types to icons or short labels, and checks or requests
 * the default home app. Every method is static and no state is shared between them. The two Async
 * entry points hand their PackageManager work to TaskRunner. The default-home check reports only
 * through DefaultLauncherCallback. The battery helpers split the level into 5-percent buckets with
 * inclusive upper bounds, and the network helpers fold every type into one of four labels.
 */
package app.device;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Build;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.tmp.HomeReset;
import com.ralrefen.openlauncher.service.OverlayService;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.util.Logger;
import app.util.TaskRunner;

/**
 * Holds only static helpers with no fields; being abstract, the class cannot be instantiated
 * directly.
 */
public abstract class StatusUtils {

    /**
     * Queues checkDefaultLauncher on TaskRunner and returns at once, so the result reaches the
     * caller only through callback, invoked from inside that task. A null callback is accepted and
     * simply receives nothing.
     */
    public static void checkDefaultLauncherAsync(final Context context, final DefaultLauncherCallback callback) {
        TaskRunner.execute("checkDefaultLauncher", () -> checkDefaultLauncher(context, callback));
    }

    // Result: 0 = this app is the default launcher, 1 = no usable default, 2 = another launcher, -1 = error
    public interface DefaultLauncherCallback {
        /**
         * If onResult throws while the check is reporting, the exception reaches the catch in
         * checkDefaultLauncher, is logged, and onResult is then called a second time with -1.
         */
        void onResult(int i);
    }

    /**
     * Returns 1 for a notification with no usable title or text, 2 when the title contains the
     * app's localized background-running fragment, 3 when it carries a media session token, and 0
     * otherwise. The checks run in that order, so a media notification with empty title and text
     * is reported as 1, and one whose title matches the fragment is 2, not 3.
     */
    public static int getNotificationType(Context context, StatusBarNotification statusBarNotification) {
        try {
            // Any exception while reading the extras, such as a null notification or bundle, is
            // treated as a blank notification and returns 1.
            Bundle bundle = statusBarNotification.getNotification().extras;

            // Objects.toString with a null default keeps a missing title as null instead of the
            // text "null", so TextUtils.isEmpty below counts it as empty.
            String notificationTitle = Objects.toString(bundle.getCharSequence(Notification.EXTRA_TITLE), null);
            if (TextUtils.isEmpty(notificationTitle)) {
                // The big-style title is used only when the regular title is null or empty.
                notificationTitle = Objects.toString(bundle.getCharSequence(Notification.EXTRA_TITLE_BIG), null);
            }

            String notificationText = Objects.toString(bundle.getCharSequence(Notification.EXTRA_TEXT), null);
            if (TextUtils.isEmpty(notificationText)) {
                // Same fallback for the body: the expanded big text is read only when the plain
                // text is missing.
                notificationText = Objects.toString(bundle.getCharSequence(Notification.EXTRA_BIG_TEXT), null);
            }

            // Blank means title and text are both empty; an empty title with text "3 new messages"
            // goes on to the next checks. The background test looks only at the title.
            if (TextUtils.isEmpty(notificationTitle) && TextUtils.isEmpty(notificationText)) {
                //blank
                return 1;
            } else if (!TextUtils.isEmpty(notificationTitle) && notificationTitle.contains(context.getResources().getString(R.string.globals_running_in_background_part))) {
                //system service running
                return 2;
            }
        } catch (Exception e) {
            //blank
            return 1;
        }

        // A separate try keeps a failure during the media-session lookup from turning into 1; it
        // falls through to the default 0 instead.
        try {
            final Object o_mediaSession = statusBarNotification.getNotification().extras.get(Notification.EXTRA_MEDIA_SESSION);
            // Only a MediaSession.Token under that key marks a media notification; any other
            // object there leads to 0.
            if (o_mediaSession != null && o_mediaSession instanceof MediaSession.Token) {
                //media notification
                return 3;
            }
        } catch (Exception ignored) {
        }

        //default
        return 0;
    }

    /**
     * Day of month as an unpadded decimal string from the default calendar, so the 7th gives "7",
     * not "07".
     */
    public static String getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        return "" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Full weekday name in the device's default locale, for example "Monday" in English; "N/A" is
     * returned only if Calendar throws.
     */
    public static String getWeekdayName() {
        String str = "N/A";
        try {
            return Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        } catch (Exception ignored) {
            return str;
        }
    }

    /**
     * Maps a battery percentage i to a drawable in 5-percent buckets whose upper bound is
     * inclusive, and z picks the charging variant. For example, i = 37 fails the 35 test and
     * matches 40, so it gets the _40 icon. Zero and negative levels fall into the lowest bucket,
     * and 96 to 100 give the full charging icon or the plain std icon. Any level above 100 returns
     * -1, which is not a drawable id.
     */
    public static int getBatteryIconRes(int i, boolean z) {
        if (i <= 5) {
            if (z) {
                return R.drawable.ic_battery_charging_5;
            }
            return R.drawable.ic_battery_std_5;
        } else if (i <= 10) {
            if (z) {
                return R.drawable.ic_battery_charging_10;
            }
            return R.drawable.ic_battery_std_10;
        } else if (i <= 15) {
            if (z) {
                return R.drawable.ic_battery_charging_15;
            }
            return R.drawable.ic_battery_std_15;
        } else if (i <= 20) {
            if (z) {
                return R.drawable.ic_battery_charging_20;
            }
            return R.drawable.ic_battery_std_20;
        } else if (i <= 25) {
            if (z) {
                return R.drawable.ic_battery_charging_25;
            }
            return R.drawable.ic_battery_std_25;
        } else if (i <= 30) {
            if (z) {
                return R.drawable.ic_battery_charging_30;
            }
            return R.drawable.ic_battery_std_30;
        } else if (i <= 35) {
            if (z) {
                return R.drawable.ic_battery_charging_35;
            }
            return R.drawable.ic_battery_std_35;
        } else if (i <= 40) {
            if (z) {
                return R.drawable.ic_battery_charging_40;
            }
            return R.drawable.ic_battery_std_40;
        } else if (i <= 45) {
            if (z) {
                return R.drawable.ic_battery_charging_45;
            }
            return R.drawable.ic_battery_std_45;
        } else if (i <= 50) {
            if (z) {
                return R.drawable.ic_battery_charging_50;
            }
            return R.drawable.ic_battery_std_50;
        } else if (i <= 55) {
            if (z) {
                return R.drawable.ic_battery_charging_55;
            }
            return R.drawable.ic_battery_std_55;
        } else if (i <= 60) {
            if (z) {
                return R.drawable.ic_battery_charging_60;
            }
            return R.drawable.ic_battery_std_60;
        } else if (i <= 65) {
            if (z) {
                return R.drawable.ic_battery_charging_65;
            }
            return R.drawable.ic_battery_std_65;
        } else if (i <= 70) {
            if (z) {
                return R.drawable.ic_battery_charging_70;
            }
            return R.drawable.ic_battery_std_70;
        } else if (i <= 75) {
            if (z) {
                return R.drawable.ic_battery_charging_75;
            }
            return R.drawable.ic_battery_std_75;
        } else if (i <= 80) {
            if (z) {
                return R.drawable.ic_battery_charging_80;
            }
            return R.drawable.ic_battery_std_80;
        } else if (i <= 85) {
            if (z) {
                return R.drawable.ic_battery_charging_85;
            }
            return R.drawable.ic_battery_std_85;
        } else if (i <= 90) {
            if (z) {
                return R.drawable.ic_battery_charging_90;
            }
            return R.drawable.ic_battery_std_90;
        } else if (i <= 95) {
            if (z) {
                return R.drawable.ic_battery_charging_95;
            }
            return R.drawable.ic_battery_std_95;
        } else if (i <= 100) {
            if (z) {
                return R.drawable.ic_battery_charging_full;
            }
            return R.drawable.ic_battery_std;
        } else {
            return -1;
        }
    }

    /**
     * Full month name in the default locale, such as "March" in English; "N/A" is returned only if
     * Calendar throws.
     */
    public static String getMonthName() {
        String s = "N/A";
        try {
            return Calendar.getInstance().getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        } catch (Exception ignored) {
            return s;
        }
    }

    /**
     * Reads the current network type from TelephonyManager and shortens it. 2G-class types give
     * "E", 3G-class types give "H", NR gives "5G", and every other type gives "LTE". If the lookup
     * throws, s stays empty and the preset "LTE" is returned, so the result is never empty.
     */
    public static String getNetworkGeneration(Context context) {
        String s = "";
        String str = "LTE";
        try {
            // A missing telephony service or a refused call throws here and lands in the empty
            // catch below.
            switch (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GSM:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN: {
                    s = "E";
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA: {
                    s = "H";
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_NR: {
                    s = "5G";
                    break;
                }
                // This branch also takes NETWORK_TYPE_UNKNOWN and LTE itself, so a device with no
                // data connection is labeled "LTE" too.
                default:
                    s = "LTE";
            }
        } catch (Exception ignored) {
        }

        // s is empty only when the switch was cut short by an exception; then the "LTE" preset is
        // kept.
        if (!TextUtils.isEmpty(s)) {
            str = s;
        }

        return str;
    }

    /**
     * Same mapping as getNetworkGeneration, but for a type the caller passes in, so no system
     * service is touched. For example, NETWORK_TYPE_HSPAP gives "H", NETWORK_TYPE_NR gives "5G"
     * and NETWORK_TYPE_LTE falls to the default "LTE".
     */
    public static String getNetworkGenFromType(int nwType) {
        String s = "";
        String str = "LTE";
        try {
            switch (nwType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GSM:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN: {
                    s = "E";
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA: {
                    s = "H";
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_NR: {
                    s = "5G";
                    break;
                }
                default:
                    s = "LTE";
            }
        } catch (Exception ignored) {
        }

        if (!TextUtils.isEmpty(s)) {
            str = s;
        }

        return str;
    }

    /**
     * Matches an entry only when both the activity class name and the package name are equal,
     * since two packages may use the same class name; an empty list gives false.
     */
    private static boolean containsActivity(ResolveInfo resolveInfo, List<ResolveInfo> list) {
        for (ResolveInfo next : list) {
            if (next.activityInfo.name.equals(resolveInfo.activityInfo.name) && next.activityInfo.packageName.equals(resolveInfo.activityInfo.packageName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Resolves the HOME intent the way the system picks a home app. It reports 0 when the chosen
     * one is this package, 2 for another package, 1 when there is no real default, and -1 when
     * anything throws.
     */
    private static void checkDefaultLauncher(Context context, DefaultLauncherCallback callback) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            // resolveActivity with MATCH_DEFAULT_ONLY gives either the chosen home activity or,
            // when none has been picked, an activity that may not be among the HOME candidates;
            // the candidate check below tells these apart.
            ResolveInfo resolveActivity = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveActivity == null || resolveActivity.activityInfo == null) {
                if (callback != null) {
                    callback.onResult(1);
                }

            } else if (!containsActivity(resolveActivity, packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY))) {
                // The resolved activity is not in the HOME candidate list from
                // queryIntentActivities, so no home app has been chosen and the result is 1.
                if (callback != null) {
                    callback.onResult(1);
                }

            } else {

                String str_pkgName = resolveActivity.activityInfo.packageName;
                // A package named "android", or one whose name has no dot, is taken as a system
                // placeholder rather than a chosen home app, and also yields 1.
                if (str_pkgName.equals("android") || !str_pkgName.contains(".")) {
                    if (callback != null) {
                        callback.onResult(1);
                    }

                } else if (str_pkgName.equals(context.getPackageName())) {
                    // The resolved package equals this app's own package name, so the result is 0.
                    if (callback != null) {
                        callback.onResult(0);
                    }

                } else {
                    // Any other package with a dotted name is the default home app, so the result
                    // is 2.
                    if (callback != null) {
                        callback.onResult(2);
                    }
                }
            }
            // Returning here skips the -1 report below, so -1 comes only from an exception that
            // reaches the catch.
            return;
        } catch (Exception e) {
            Logger.error("checkDefaultLauncher", e);
        }

        if (callback != null) {
            callback.onResult(-1);
        }
    }

    /**
     * Queues launchHomeChooser on TaskRunner. With z true it starts the HOME intent directly; with
     * z false it opens a system settings screen for choosing the default app.
     */
    public static void requestDefaultLauncherAsync(final Context context, final boolean z) {
        TaskRunner.execute("requestDefaultLauncher", () -> launchHomeChooser(z, context));
    }

    /**
     * With z true, HomeReset is set to enabled just before the HOME intent starts and back to its
     * manifest default right after. Both changes use DONT_KILL_APP, so this process keeps running
     * while the component state changes. Startup then continues in the new task, and the overlay
     * help request follows it.
     */
    private static void launchHomeChooser(boolean z, Context context) {
        if (z) {
            PackageManager packageManager = context.getPackageManager();

            ComponentName componentName = new ComponentName(context, HomeReset.class);
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);

            // Asks the overlay service for its help display only after the HOME intent has been
            // started.
            OverlayService.startServiceExt(context, "ACION_SHOW_HELP");

        } else {
            try {
                // The home-app settings screen is tried first; when it resolves, the EXT1 help
                // variant is requested before the screen opens.
                Intent intent = new Intent("android.settings.HOME_SETTINGS");

                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    OverlayService.startServiceExt(context, "ACION_SHOW_HELP_EXT1");
                } else {
                    // On API 24 and later, when there is no home settings screen, the default-apps
                    // settings screen and the EXT help are used instead. Below API 24 the intent
                    // stays the unresolved HOME_SETTINGS, so the check below starts nothing and no
                    // help is shown.
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
                        OverlayService.startServiceExt(context, "ACION_SHOW_HELP_EXT");
                    }
                }

                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such
                // as the application or a service.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Resolving again keeps startActivity from throwing ActivityNotFoundException when
                // neither settings screen exists.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                // Failures are only logged; the caller is not told that no screen opened.
                Logger.debug("request default: " + e.getMessage());
            }
        }
    }

    /**
     * Puts a battery image in imageView for level i, using the same inclusive 5-percent buckets as
     * getBatteryIconRes, with z choosing the charging set. Unlike that method, every level above
     * 95, including values over 100, gets the a100 image, so each call sets some image.
     */
    public static void setBatteryIcon(int i, boolean z, ImageView imageView) {
        boolean powerSavingOn = false;
        try {
            // Power-save mode is read from the application's PowerManager and counts as off if the
            // lookup throws. It affects only the non-charging images: i = 62 without charging and
            // with power save on gives ic_battery_std_ps65, while the same level while charging
            // gives ic_battery_charging_a65 either way.
            powerSavingOn = ((PowerManager) Application.getInstance().getSystemService(Context.POWER_SERVICE)).isPowerSaveMode();
        } catch (Exception ignored) {
        }

        // Levels of 5 or below, including zero and negative values, use the lowest bucket.
        if (i <= 5) {
            if (z) {
                imageView.setImageResource(R.drawable.ic_battery_charging_a5);
            } else {
                imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps5 : R.drawable.ic_battery_std_a5);
            }
        } else {
            if (i <= 10) {
                if (z) {
                    imageView.setImageResource(R.drawable.ic_battery_charging_a10);
                } else {
                    imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps10 : R.drawable.ic_battery_std_a10);
                }
            } else {
                if (i <= 15) {
                    if (z) {
                        imageView.setImageResource(R.drawable.ic_battery_charging_a15);
                    } else {
                        imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps15 : R.drawable.ic_battery_std_a15);
                    }
                } else {
                    if (i <= 20) {
                        if (z) {
                            imageView.setImageResource(R.drawable.ic_battery_charging_a20);
                        } else {
                            imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps20 : R.drawable.ic_battery_std_a20);
                        }
                    } else {
                        if (i <= 25) {
                            if (z) {
                                imageView.setImageResource(R.drawable.ic_battery_charging_a25);
                            } else {
                                imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps25 : R.drawable.ic_battery_std_a25);
                            }
                        } else {
                            if (i <= 30) {
                                if (z) {
                                    imageView.setImageResource(R.drawable.ic_battery_charging_a30);
                                } else {
                                    imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps30 : R.drawable.ic_battery_std_a30);
                                }
                            } else {
                                if (i <= 35) {
                                    if (z) {
                                        imageView.setImageResource(R.drawable.ic_battery_charging_a35);
                                    } else {
                                        imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps35 : R.drawable.ic_battery_std_a35);
                                    }
                                } else {
                                    if (i <= 40) {
                                        if (z) {
                                            imageView.setImageResource(R.drawable.ic_battery_charging_a40);
                                        } else {
                                            imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps40 : R.drawable.ic_battery_std_a40);
                                        }
                                    } else {
                                        if (i <= 45) {
                                            if (z) {
                                                imageView.setImageResource(R.drawable.ic_battery_charging_a45);
                                            } else {
                                                imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps45 : R.drawable.ic_battery_std_a45);
                                            }
                                        } else {
                                            if (i <= 50) {
                                                if (z) {
                                                    imageView.setImageResource(R.drawable.ic_battery_charging_a50);
                                                } else {
                                                    imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps50 : R.drawable.ic_battery_std_a50);
                                                }
                                            } else {
                                                if (i <= 55) {
                                                    if (z) {
                                                        imageView.setImageResource(R.drawable.ic_battery_charging_a55);
                                                    } else {
                                                        imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps55 : R.drawable.ic_battery_std_a55);
                                                    }
                                                } else {
                                                    if (i <= 60) {
                                                        if (z) {
                                                            imageView.setImageResource(R.drawable.ic_battery_charging_a60);
                                                        } else {
                                                            imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps60 : R.drawable.ic_battery_std_a60);
                                                        }
                                                    } else {
                                                        if (i <= 65) {
                                                            if (z) {
                                                                imageView.setImageResource(R.drawable.ic_battery_charging_a65);
                                                            } else {
                                                                imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps65 : R.drawable.ic_battery_std_a65);
                                                            }
                                                        } else {
                                                            if (i <= 70) {
                                                                if (z) {
                                                                    imageView.setImageResource(R.drawable.ic_battery_charging_a70);
                                                                } else {
                                                                    imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps70 : R.drawable.ic_battery_std_a70);
                                                                }
                                                            } else {
                                                                if (i <= 75) {
                                                                    if (z) {
                                                                        imageView.setImageResource(R.drawable.ic_battery_charging_a75);
                                                                    } else {
                                                                        imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps75 : R.drawable.ic_battery_std_a75);
                                                                    }
                                                                } else {
                                                                    if (i <= 80) {
                                                                        if (z) {
                                                                            imageView.setImageResource(R.drawable.ic_battery_charging_a80);
                                                                        } else {
                                                                            imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps80 : R.drawable.ic_battery_std_a80);
                                                                        }
                                                                    } else {
                                                                        if (i <= 85) {
                                                                            if (z) {
                                                                                imageView.setImageResource(R.drawable.ic_battery_charging_a85);
                                                                            } else {
                                                                                imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps85 : R.drawable.ic_battery_std_a85);
                                                                            }
                                                                        } else {
                                                                            if (i <= 90) {
                                                                                if (z) {
                                                                                    imageView.setImageResource(R.drawable.ic_battery_charging_a90);
                                                                                } else {
                                                                                    imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps90 : R.drawable.ic_battery_std_a90);
                                                                                }
                                                                            } else {
                                                                                if (i <= 95) {
                                                                                    if (z) {
                                                                                        imageView.setImageResource(R.drawable.ic_battery_charging_a95);
                                                                                    } else {
                                                                                        imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps95 : R.drawable.ic_battery_std_a95);
                                                                                    }
                                                                                } else {
                                                                                    // Reached for any i above 95, so 96, 100 and an
                                                                                    // out-of-range 120 all show the a100 charging image
                                                                                    // or the 100-level std image.
                                                                                    if (z) {
                                                                                        imageView.setImageResource(R.drawable.ic_battery_charging_a100);
                                                                                    } else {
                                                                                        imageView.setImageResource(powerSavingOn ? R.drawable.ic_battery_std_ps100 : R.drawable.ic_battery_std_a100);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
