/*
 * Callbacks for fingerprint outcomes: unlock on success, plus failure, help and error reports.
 */
package app.device;

public interface FingerprintListener {
    void unLock();

    void onFailed(String errString);

    void onHelp(String helpString);

    void onError(int errorCode, String errorText);
}
