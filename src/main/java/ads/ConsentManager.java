/*
 * Gathers user consent through Google's User Messaging Platform and starts ad setup once consent
 * allows ad requests. requestConsent asks for a consent-info update, which leads to the consent
 * form when one is required, and reports the outcome through a wrapper that passes at most one
 * result to the caller. The shared instance holds the adsStarted flag, so setUpAds is scheduled
 * through TaskRunner at most once across all requests.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util.TaskRunner;

public class ConsentManager {

    private static ConsentManager instance;

    /**
     * Creates the instance lazily on the first call and returns the same object afterwards, so
     * every caller shares one adsStarted flag.
     */
    public static ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    // Khởi tạo ads chỉ 1 lần
    private final AtomicBoolean adsStarted = new AtomicBoolean(false);

    /**
     * getAndSet flips the flag atomically, so only the first caller on any path schedules
     * setUpAds. Later calls return at once, even if that first setup did not succeed.
     */
    private void startAdsOnce(Activity activity) {
        if (adsStarted.getAndSet(true)) return;
        TaskRunner.execute(() -> setUpAds(activity));
    }

    public void requestConsent(Activity activity, ConsentCallback callback) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // Both the immediate canRequestAds check and the update or form path can report a result,
        // so this flag lets only the first one reach the caller.
        AtomicBoolean delivered = new AtomicBoolean(false);
        ConsentCallback once = result -> {
            if (callback != null && !delivered.getAndSet(true)) {
                callback.onResult(result);
            }
        };

        // The update runs asynchronously. Success goes on to the form, and failure reports false,
        // both through the same once-wrapper.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> showConsentForm(activity, consentInformation, once),
                error -> onConsentInfoFailed(once, error)
        );

        // Consent stored from an earlier session is checked right away, so ads can start and true
        // is reported without waiting for the update. Any later result is then dropped by the
        // wrapper.
        if (consentInformation.canRequestAds()) {
            startAdsOnce(activity);
            once.onResult(true);
        }
    }

    private void showConsentForm(Activity activity, ConsentInformation consentInformation, ConsentCallback callback) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity,
                formError -> onConsentFormResult(consentInformation, activity, callback, formError)
        );
    }

    private void onConsentFormResult(
            ConsentInformation consentInformation,
            Activity activity,
            ConsentCallback callback,
            FormError formError
    ) {
        // A form error is only logged. The result below still depends on canRequestAds, so a
        // failed form can still report true if consent given earlier allows ads.
        if (formError != null) {
            Log.w(
                    AdManager.TAG,
                    String.format("%s: %s", formError.getErrorCode(), formError.getMessage())
            );
        }

        if (consentInformation.canRequestAds()) {
            startAdsOnce(activity);
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * Reports false without checking canRequestAds. If the immediate check already reported true,
     * the wrapper drops this result.
     */
    private static void onConsentInfoFailed(ConsentCallback callback, FormError error) {
        Log.w(AdManager.TAG, String.format("%s: %s", error.getErrorCode(), error.getMessage()));
        if (callback != null) {
            callback.onResult(false);
        }
    }

    private static void setUpAds(Activity activity) {
        AdManager.setUp(activity);
    }

    public interface ConsentCallback {
        void onResult(boolean canRequestAds);
    }
}
