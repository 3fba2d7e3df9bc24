/*
 * Builds a fixed-order list of package names to treat as default apps, and the activity names for
 * two of them; it also holds the page transition choices and two item enums. loadDefaultApps
 * clears and refills the shared static lists section by section. Each section either takes a
 * package saved in AppSettings, when one is set and installed, or asks PackageManager which
 * activities answer a sample intent and takes the first result. Every section appends exactly one
 * entry to packageNames, an empty string when nothing is found, so each slot keeps a fixed
 * position. Only the phone and contacts sections also fill activityNames.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Telephony;

import app.transition.CubeTransformer;
import app.transition.DefaultTransformer;
import app.transition.InRightDownTransformer;
import app.transition.RotateTransformer;
import app.transition.ZoomFadeTransformer;
import app.util.Logger;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class DefaultApps {
    /**
     * Position-indexed result of loadDefaultApps. Entry 0 is this app's own package, then one
     * entry per section in code order (phone at 1, sms at 2, and so on up to email at 16), for 17
     * entries in all after a load.
     */
    public static ArrayList<String> packageNames = new ArrayList<>();
    /**
     * Holds only two entries after a load: index 0 for the phone activity and index 1 for
     * contacts, each an empty string when no match is taken.
     */
    public static ArrayList<String> activityNames = new ArrayList<>();

    /**
     * Fixed list of 13 label and transformer pairs; each transformer instance is created once here
     * and shared by every reader of the array.
     */
    public static app.transition.TransitionEffect[] transitionEffects = {new app.transition.TransitionEffect(
            "Default", new DefaultTransformer()), new app.transition.TransitionEffect("Accordion", new app.transition.AccordionTransformer()), new app.transition.TransitionEffect(
            "Alpha", new app.transition.AlphaTransformer()), new app.transition.TransitionEffect("Cube", new CubeTransformer()), new app.transition.TransitionEffect(
            "Depth", new app.transition.DepthTransformer()), new app.transition.TransitionEffect("Flip", new app.transition.FlipTransformer()), new app.transition.TransitionEffect(
            "In Right Down", new InRightDownTransformer()), new app.transition.TransitionEffect(
            "In Right Up", new app.transition.InRightUpTransformer()), new app.transition.TransitionEffect("Rotate", new RotateTransformer()), new app.transition.TransitionEffect(
            "Zoom Center", new app.transition.ZoomCenterTransformer()), new app.transition.TransitionEffect("Zoom Fade", new ZoomFadeTransformer()), new app.transition.TransitionEffect(
            "Zoom Page", new app.transition.ZoomPageTransformer()), new app.transition.TransitionEffect("Zoom Stack", new app.transition.ZoomStackTransformer())
    };

    public enum ItemVisibility {
        InFolder, Visible, Gone, Delete;
     }

    public enum ScreenType {Dock, Desktop, SlideMenu, Folder}

    /**
     * Synchronized on the class so two loads cannot interleave their clear and add steps on the
     * shared lists. Both lists are cleared first, so a reload replaces the entries rather than
     * appending to them.
     */
    public static synchronized void loadDefaultApps(Context context) {
        packageNames.clear();
        activityNames.clear();
        PackageManager mPm = context.getPackageManager();
        // Entry 0 is always the app's own package; the phone section's size check below relies on
        // this being the only entry at that point.
        packageNames.add(context.getPackageName());

        // phone
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+15555550100", null));
        // Dialing a sample tel: number finds every activity that can open the dialer. This list
        // object is then reused by the later sections, cleared before each new query.
        List<ResolveInfo> pkgInfos = mPm.queryIntentActivities(callIntent, 0);
        // When a package saved under index 9 is set and installed, only a dial handler from that
        // package is taken, and a blank pair is added if it has none. The first handler found is
        // used only when nothing usable is saved.
        if (!AppSettings.get().getDefaultAppPackage(9).isEmpty() && ViewUtils.isAppInstalled(context, AppSettings.get().getDefaultAppPackage(9))) {
            for (ResolveInfo info : pkgInfos) {
                if (info.activityInfo.packageName.equals(AppSettings.get().getDefaultAppPackage(9))) {
                    packageNames.add(info.activityInfo.packageName);
                    activityNames.add(info.activityInfo.name);
                    break;
                }
            }
            // Size still 1 means the loop matched nothing, so a blank pair keeps both lists
            // aligned to their slots.
            if (packageNames.size() == 1) {
                packageNames.add("");
                activityNames.add("");
            }
        } else if (pkgInfos.size() > 0) {
            packageNames.add(pkgInfos.get(0).activityInfo.packageName);
            activityNames.add(pkgInfos.get(0).activityInfo.name);
        } else {
            packageNames.add("");
            activityNames.add("");
        }

        // sms
        packageNames.add(getDefaultSmsPackage(context));

        //browser
        if (!AppSettings.get().getDefaultAppPackage(1).isEmpty() && ViewUtils.isAppInstalled(context, AppSettings.get().getDefaultAppPackage(1))) {
            packageNames.add(AppSettings.get().getDefaultAppPackage(1));
        } else {
            // Fallback is a hard-coded package added without an install check. It is written back
            // to settings only when no package was saved, so a saved but uninstalled choice is
            // left in place.
            packageNames.add("com.android.chrome");
            if (AppSettings.get().getDefaultAppPackage(1).isEmpty()) {
                AppSettings.get().setDefaultAppPackage(1, "com.android.chrome");
            }
        }

        //setting
        Intent settingsIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        // Only the first settings activity's package is stored; no activity name is kept for this
        // slot.
        pkgInfos.clear();
        pkgInfos.addAll(mPm.queryIntentActivities(settingsIntent, 0));
        if (pkgInfos.size() > 0) {
            packageNames.add(pkgInfos.get(0).activityInfo.packageName);
        } else {
            packageNames.add("");
        }

        // contacts
        Intent contactsIntent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
        pkgInfos.clear();
        pkgInfos.addAll(mPm.queryIntentActivities(contactsIntent, 0));
        // Same rule as the phone section, using index 10: a saved, installed package must also be
        // one of the contacts viewers, otherwise a blank pair is added.
        if (!AppSettings.get().getDefaultAppPackage(10).isEmpty() && ViewUtils.isAppInstalled(context, AppSettings.get().getDefaultAppPackage(10))) {
            for (ResolveInfo info : pkgInfos) {
                if (info.activityInfo.packageName.equals(AppSettings.get().getDefaultAppPackage(10))) {
                    packageNames.add(info.activityInfo.packageName);
                    activityNames.add(info.activityInfo.name);
                    break;
                }
            }
            // Five entries at this point (own package, phone, sms, browser, settings) means the
            // loop added nothing for contacts.
            if (packageNames.size() == 5) {
                packageNames.add("");
                activityNames.add("");
            }
        } else if (pkgInfos.size() > 0) {
            packageNames.add(pkgInfos.get(0).activityInfo.packageName);
            activityNames.add(pkgInfos.get(0).activityInfo.name);
        } else {
            packageNames.add("");
            activityNames.add("");
        }

        // calendar
        if (!AppSettings.get().getDefaultAppPackage(2).isEmpty() && ViewUtils.isAppInstalled(context, AppSettings.get().getDefaultAppPackage(2))) {
            // A saved, installed package is used as is, with no check that it handles the calendar
            // intent. The camera, alarm, gallery, files, voice recorder and email sections below
            // follow the same rule with their own settings indexes.
            packageNames.add(AppSettings.get().getDefaultAppPackage(2));
        } else {
            // Extras play no part in intent matching, so the query resolves on the EDIT action and
            // the event item type alone.
            Intent calendarIntent = new Intent("android.intent.action.EDIT");
            calendarIntent.setType("vnd.android.cursor.item/event");
            calendarIntent.putExtra("title", "Some title");
            calendarIntent.putExtra("description", "Some description");
            pkgInfos.clear();
            pkgInfos.addAll(mPm.queryIntentActivities(calendarIntent, 0));
            if (pkgInfos.size() > 0) {
                packageNames.add(pkgInfos.get(0).activityInfo.packageName);
            } else {
                packageNames.add("");
            }
        }

        // camera
        if (!AppSettings.get().getDefaultAppPackage(3).isEmpty() && ViewUtils.isAppInstalled(context, AppSettings.get().getDefaultAppPackage(3))) {
            packageNames.add(AppSettings.get().getDefaultAppPackage(3));
        } else {
            Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            pkgInfos.clear();
            pkgInfos.addAll(mPm.queryIntentActivities(captureIntent, 0));
            if (pkgInfos.size() > 0) {
                packageNames.add(pkgInfos.get(0).activityInfo.packageName);
            } else {
                packageNames.add("");
            }
        }

        // alarm Clock
        if (!AppSettings.get().getDefaultAppPackage(4).isEmpty() && ViewUtils.isAppInstalled(context, AppSettings.get().getDefaultAppPackage(4))) {
            packageNames.add(AppSettings.get().getDefaultAppPackage(4));
        } else {
            Intent alarmIntent = new Intent("android.intent.action.SET_ALARM");
            pkgInfos.clear();
            pkgInfos.addAll(mPm.queryIntentActivities(alarmIntent, 0));
            if (pkgInfos.size() > 0) {
                packageNames.add(pkgInfos.get(0).activityInfo.packageName);
            } else {
                packageNames.add("");
            }
        }

        // google maps
        packageNames.add("com.google.android.apps.maps");

        // google play
        packageNames.add("com.android.vending");

        //calculator
        Intent calculatorIntent = new Intent();
        // Calculator has no saved override; matching uses the main action with the calculator
        // category.
        calculatorIntent.setAction(Intent.ACTION_MAIN);
        calculatorIntent.addCategory(Intent.CATEGORY_APP_CALCULATOR);
        pkgInfos.clear();
        pkgInfos.addAll(mPm.queryIntentActivities(calculatorIntent, 0));
        if (pkgInfos.size() > 0) {
            packageNames.add(pkgInfos.get(0).activityInfo.packageName);
        } else {
            packageNames.add("");
        }

        // gallery
        if (!AppSettings.get().getDefaultAppPackage(5).isEmpty() && ViewUtils.isAppInstalled(context, AppSettings.get().getDefaultAppPackage(5))) {
            packageNames.add(AppSettings.get().getDefaultAppPackage(5));
        } else {
            // Matches apps that view the internal images content URI.
            Intent mediaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/internal/images/media"));
            pkgInfos.clear();
            pkgInfos.addAll(mPm.queryIntentActivities(mediaIntent, 0));
            if (pkgInfos.size() > 0) {
                packageNames.add(pkgInfos.get(0).activityInfo.packageName);
            } else {
                packageNames.add("");
            }
        }

        // files
        if (!AppSettings.get().getDefaultAppPackage(6).isEmpty() && ViewUtils.isAppInstalled(context, AppSettings.get().getDefaultAppPackage(6))) {
            packageNames.add(AppSettings.get().getDefaultAppPackage(6));
        } else {
            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileIntent.setType("file/*");
            pkgInfos.clear();
            pkgInfos.addAll(mPm.queryIntentActivities(fileIntent, 0));
            if (pkgInfos.size() > 0) {
                packageNames.add(pkgInfos.get(0).activityInfo.packageName);
            } else {
                packageNames.add("");
            }
        }

        // music
        Intent mediaSearchIntent = new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
        // Music has no saved override; only the first media-search handler is considered.
        mediaSearchIntent.putExtra("android.intent.extra.focus", "vnd.android.cursor.item/*");
        pkgInfos.clear();
        pkgInfos.addAll(mPm.queryIntentActivities(mediaSearchIntent, 0));
        if (pkgInfos.size() > 0) {
            // If the first match's package contains the hard-coded excluded name, the slot is left
            // blank rather than falling back to the next match.
            if (pkgInfos.get(0).activityInfo.packageName.contains("com.google.android.youtube")) {
                packageNames.add("");
            } else {
                packageNames.add(pkgInfos.get(0).activityInfo.packageName);
            }
        } else {
            packageNames.add("");
        }

        //voice recorder
        if (!AppSettings.get().getDefaultAppPackage(7).isEmpty() && ViewUtils.isAppInstalled(context, AppSettings.get().getDefaultAppPackage(7))) {
            packageNames.add(AppSettings.get().getDefaultAppPackage(7));
        } else {
            Intent soundIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            pkgInfos.clear();
            pkgInfos.addAll(mPm.queryIntentActivities(soundIntent, 0));
            if (pkgInfos.size() > 0) {
                packageNames.add(pkgInfos.get(0).activityInfo.packageName);
            } else {
                packageNames.add("");
            }
        }

        // email
        if (!AppSettings.get().getDefaultAppPackage(8).isEmpty() && ViewUtils.isAppInstalled(context, AppSettings.get().getDefaultAppPackage(8))) {
            packageNames.add(AppSettings.get().getDefaultAppPackage(8));
        } else {
            // The mailto: data limits matches to SENDTO handlers for that scheme; the extras do
            // not affect which apps match.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, "someone@mail.example");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "I'm email body.");
            pkgInfos.clear();
            pkgInfos.addAll(mPm.queryIntentActivities(emailIntent, 0));
            if (pkgInfos.size() > 0) {
                packageNames.add(pkgInfos.get(0).activityInfo.packageName);
            } else {
                packageNames.add("");
            }
        }
    }

    /**
     * Wraps the platform lookup so that any exception is logged and turned into an empty string,
     * which keeps the sms slot filled.
     */
    public static String getDefaultSmsPackage(Context context) {
        try {
            return Telephony.Sms.getDefaultSmsPackage(context);
        } catch (Exception e) {
            Logger.error("get default packageName sms: " + e.getMessage());
            return "";
        }
    }
}
