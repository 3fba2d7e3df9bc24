package app.analytics;

// Usage tracking of the overlays (control/notification centre, touch panel, folders, lock screen).
// No analytics service is used: the calls record nothing.
public class AnalyticsTracker {

    // an overlay opened (2 = control/notification centre, touch panel or popup, 3 = folder)
    public static void track(int overlayType) {
    }

    // an overlay closed, or the lock screen was unlocked
    public static void track() {
    }
}
