package app.analytics;

public interface ResultCallback {

    void onResult(boolean success);
}
