package app.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import app.util.Logger;

import com.ralrefen.openlauncher.R;

/**
 * Forwards FingerprintManager callbacks to a FingerprintListener. Every callback tolerates a null
 * listener.
 */
public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    private FingerprintListener listener;
    private Context context;

    public FingerprintAuthCallback(Context context, FingerprintListener listener) {

        this.context = context;
        this.listener = listener;

    }

    public void startAuthenticate(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject, CancellationSignal cancel) {

        //Checks if the app has the permission to use the finger print Api
        int res = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT);
        // If USE_FINGERPRINT is not granted, this returns silently. No listener callback fires, so
        // the caller gets no result at all.
        if (res != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            // Flags 0 and a null handler let FingerprintManager deliver results on its default
            // looper.
            fingerprintManager.authenticate(cryptoObject, cancel, 0, this, null);
        } catch (Exception e) {
            // Any exception from authenticate is reported as hardware unavailable, whatever the
            // real cause.
            if (listener != null)
                listener.onError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, "blahhhh");

        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        //Parameters:
        //errMsgId – an integer identifying the error message
        //errString – a human-readable error string that can be shown in UI

        Logger.debug("onAuthenticationError: " + errMsgId + " " + errString);
        // An error ends the session; no further callbacks follow unless authentication is started
        // again.
        if (listener != null)
            listener.onError(errMsgId, errString.toString());
    }


    @Override
    public void onAuthenticationFailed() {
        Logger.debug("Fingerprint Authentication failed.");
        // A finger was read but not recognised. Scanning continues, so this can fire several times
        // per session.
        if (listener != null)
            listener.onFailed(context.getString(R.string.message_fingerprint_failed));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        //Parameters:
        //helpMsgId – an integer identifying the error message
        //helpString – a human-readable string that can be shown in UI

        Logger.debug("onAuthenticationHelp: " + helpString);
        if (listener != null)
            listener.onHelp(helpString.toString());
    }


    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        Logger.debug("Fingerprint Authentication successful.");
        if (listener != null)
            listener.unLock();
    }

}
