package app.adapter;

// Told when a list changed what it shows (AppLockAdapter: an app was locked or unlocked).
public interface OnRefreshListener {
    void onRefresh();
}
