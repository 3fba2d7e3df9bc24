/*
 * Shows a five-star rating dialog, throttled by a stored time type and the time it was last shown.
 * A five-star rating opens the store page; any lower rating asks for written feedback. A touch
 * listener on the star row sets the static rating, which the confirm button and the feedback
 * upload read later, so only one rating is held at a time. Feedback is posted as a multipart form
 * to the configured feedback host, in a task started through TaskRunner.
 */
package app.device;

import app.network.AppContext;
import app.util.FontPrefs;
import app.util.Logger;
import app.util.TaskRunner;
import app.util.ViewUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public abstract class RateDialog {
    /**
     * Star size and spacing in pixels, reloaded on each show and used to turn a touch x position
     * into a star count.
     */
    private static float starSize, starSpacing;
    /**
     * Ranges from 0 to 5; it is reset to 0 on each show and read again when the feedback body is
     * built.
     */
    private static int rating;
    /**
     * Only consulted for time type 0, where true lifts the one-hour wait.
     */
    private static boolean dismissed;
    public static boolean enabled = false;

    /**
     * Ignored unless enabled is true, so dismissed stays false by default.
     */
    public static void setDismissed(boolean flag) {
        if (enabled) {
            dismissed = flag;
        }
    }

    /**
     * With force true, the remote switch and the time checks are skipped, the show time is not
     * recorded, and no button changes the time type. Any exception while building the dialog is
     * logged, and no dialog is shown.
     */
    public static void showRateDialog(Activity context, boolean force) {
        try {
            starSize = context.getResources().getDimension(R.dimen.rate_star_size);
            starSpacing = context.getResources().getDimension(R.dimen.rate_star_spacing);
            if (!force) {
                if (!AppContext.getInstance().isRatingPopupEnabled()) {
                    Logger.debug("dialog rate return: firebaseRemoteConfig rating_popup false");
                    return;
                }
                // Type 0 waits one hour (3,600,000 ms) unless dismissed is set, type 1 waits 12
                // hours (43,200,000 ms) and type 2 waits 24 hours (86,400,000 ms), each measured
                // from the last recorded show. These products stay within int range.
                int timeTypeShow = AppSettings.get().getRateTimeType();
                if (timeTypeShow == 0) {
                    if (!dismissed && System.currentTimeMillis() - FontPrefs.getInstance().getLastRateShowTime() < 3600000) {
                        return;
                    }
                } else if (timeTypeShow == 1) {
                    if (System.currentTimeMillis() - FontPrefs.getInstance().getLastRateShowTime() < 12 * 3600000) {
                        return;
                    }
                } else if (timeTypeShow == 2) {
                    if (System.currentTimeMillis() - FontPrefs.getInstance().getLastRateShowTime() < 24 * 3600000) {
                        return;
                    }
                } else {
                    // any other type: the dialog is not shown again
                    return;
                }
            }

            // Cleared so that a rating from an earlier dialog cannot carry over into this one's
            // buttons.
            rating = 0;
            if (!force) {
                // Recorded before the dialog is built, so the next throttle check counts from this
                // attempt.
                FontPrefs.getInstance().setLastRateShowTime(System.currentTimeMillis());
            }
            AlertDialog.Builder builder = LauncherHelper.createDialogBuilder(context);
            View view = context.getLayoutInflater().inflate(R.layout.dialog_rate, null);
            builder.setView(view);

            ImageView star1 = (ImageView) view.findViewById(R.id.img_star_1),
                    star2 = (ImageView) view.findViewById(R.id.img_star_2),
                    star3 = (ImageView) view.findViewById(R.id.img_star_3),
                    star4 = (ImageView) view.findViewById(R.id.img_star_4),
                    star5 = (ImageView) view.findViewById(R.id.img_star_5);

            builder.setNegativeButton(context.getString(R.string.rate_close), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!force) {
                        // Type 4 falls into the final else branch above, so after closing, the
                        // dialog does not show again unless forced.
                        AppSettings.get().setRateTimeType(4);
                    }
                }
            });
            builder.setNeutralButton(context.getString(R.string.rate_later), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!force) {
                        AppSettings.get().postponeRate();
                    }
                }
            });
            builder.setPositiveButton(context.getString(R.string.rate_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!force) {
                        // Confirming also sets type 4, ending automatic showing.
                        AppSettings.get().setRateTimeType(4);
                    }
                    // Only a full five stars opens the store page. Any lower rating, including 0
                    // when the stars were never touched, leads to the feedback form.
                    if (rating >= 5) {
                        ViewUtils.openPlayStore(context, context.getPackageName());
                    } else {
                        showFeedbackDialog(context);
                    }
                }
            });
            // Not cancelable, so the dialog can only be left through one of its three buttons.
            builder.setCancelable(false);
            builder.create().show();

            // the touched x position selects how many stars are lit
            LinearLayout frmRateStars = (LinearLayout) view.findViewById(R.id.frm_rate_stars);
            // The listener is attached after show(); the inflated view already exists, so the star
            // images update live.
            frmRateStars.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent rawEvent) {
                    // x is relative to the star row. Star k lights when x >= starSize/4 +
                    // (k-1)*(starSize + 2*starSpacing). With starSize 40 and starSpacing 8, the
                    // thresholds are 10, 66, 122, 178 and 234, so x = 130 gives rating 3 and any x
                    // below 10 gives 0.
                    float x = rawEvent.getX();
                    star1.setImageResource(R.drawable.ic_star_off);
                    star2.setImageResource(R.drawable.ic_star_off);
                    star3.setImageResource(R.drawable.ic_star_off);
                    star4.setImageResource(R.drawable.ic_star_off);
                    star5.setImageResource(R.drawable.ic_star_off);
                    // Every event clears all stars and resets the rating, so sliding back to the
                    // left lowers it.
                    rating = 0;
                    if (x >= starSize / 4 + starSpacing * 2 * 4 + starSize * 4) {
                        star1.setImageResource(R.drawable.ic_star_on);
                        star2.setImageResource(R.drawable.ic_star_on);
                        star3.setImageResource(R.drawable.ic_star_on);
                        star4.setImageResource(R.drawable.ic_star_on);
                        star5.setImageResource(R.drawable.ic_star_on);
                        rating = 5;
                    } else if (x >= starSize / 4 + starSpacing * 2 * 3 + starSize * 3) {
                        star1.setImageResource(R.drawable.ic_star_on);
                        star2.setImageResource(R.drawable.ic_star_on);
                        star3.setImageResource(R.drawable.ic_star_on);
                        star4.setImageResource(R.drawable.ic_star_on);
                        rating = 4;
                    } else if (x >= starSize / 4 + starSpacing * 2 * 2 + starSize * 2) {
                        star1.setImageResource(R.drawable.ic_star_on);
                        star2.setImageResource(R.drawable.ic_star_on);
                        star3.setImageResource(R.drawable.ic_star_on);
                        rating = 3;
                    } else if (x >= starSize / 4 + starSpacing * 2 + starSize) {
                        star1.setImageResource(R.drawable.ic_star_on);
                        star2.setImageResource(R.drawable.ic_star_on);
                        rating = 2;
                    } else if (x >= starSize / 4) {
                        star1.setImageResource(R.drawable.ic_star_on);
                        rating = 1;
                    }
                    // Returning true consumes the down event, which keeps move events coming so
                    // the rating follows the finger.
                    return true;
                }
            });
        } catch (Exception exp) {
            Logger.error("dialog rate", exp);
        }
    }

    /**
     * Opened from the positive button for any rating below five. If the message is empty, nothing
     * is sent and the dialog simply closes.
     */
    private static void showFeedbackDialog(Activity context) {
        AlertDialog.Builder builder = LauncherHelper.createDialogBuilder(context);
        View view = context.getLayoutInflater().inflate(R.layout.dialog_feedback, null);
        builder.setView(view);

        androidx.appcompat.widget.AppCompatEditText txtMessage = (androidx.appcompat.widget.AppCompatEditText) view.findViewById(R.id.txt_message);

        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton(context.getString(R.string.rate_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!txtMessage.getText().toString().isEmpty()) {
                    // The upload runs as a TaskRunner task; the toast shows at once and does not
                    // wait for or reflect the result.
                    TaskRunner.execute(() -> sendFeedback(txtMessage, context));
                    Toast.makeText(context, context.getString(R.string.feedback_sent_message), Toast.LENGTH_LONG).show();
                }
            }

            // Reads the message text and the static rating when the body is built, then posts the
            // form. A successful response body is only logged; a non-success response or an
            // IOException ends the task with no further action.
            private void sendFeedback(androidx.appcompat.widget.AppCompatEditText txtMessage, Activity context) {
                try {
                    MultipartBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("phone_name", Build.MANUFACTURER + " - " + Build.MODEL)
                            .addFormDataPart("os_version", "" + Build.VERSION.SDK_INT)
                            .addFormDataPart("message", txtMessage.getText().toString())
                            .addFormDataPart("code", context.getString(R.string.app_code))
                            .addFormDataPart("star", rating + "")
                            .build();
                    // The URL is the configured feedback host with a fixed path appended.
                    Request request = new Request.Builder().url(
                            AppContext.getInstance().getConfig().getFeedbackHost() + "/android/apps/feedback.php").post(requestBody).build();

                    Response response = AppContext.getInstance().getHttpClient().newCall(request).execute();
                    if (response.isSuccessful()) {
                        Logger.info("result feedback: " + response.body().string());
                    }
                } catch (IOException e) {
                }
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }
}
