package com.ralrefen.openlauncher.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrefen.openlauncher.R;

import app.analytics.ScreenCapture;
import app.device.AppSettings;
import app.util.LocaleHelper;
import app.util.ViewUtils;

/**
 * The recording options sheet (long press on the control center's recorder tile): the microphone
 * on or off, and the button that starts the recording through ScreenRecorderActivity (type 1).
 */
public class StartRecordActivity extends Activity {
    private static final float MIC_OFF_ALPHA = 0.35f;

    private AlertDialog dialog;
    private ImageView micButton;
    private TextView micWord;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ScreenCapture.mediaProjection != null) {
            Toast.makeText(this, R.string.recording_inprogress, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        int size = ViewUtils.dpToPx(this, 56);
        micButton = new ImageView(this);
        micButton.setImageResource(R.drawable.ic_mic_cc);
        micButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettings.get().setRecordAudio(!AppSettings.get().isRecordAudio());
                showMicState();
            }
        });
        micWord = new TextView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(micButton, new LinearLayout.LayoutParams(size, size));
        content.addView(micWord, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        showMicState();

        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.oreo_chanel_message_name)
                .setView(content)
                .setPositiveButton(R.string.new_audio_record, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Intent intent = new Intent(StartRecordActivity.this, ScreenRecorderActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }

    private void showMicState() {
        micButton.setAlpha(AppSettings.get().isRecordAudio() ? 1f : MIC_OFF_ALPHA);
        micWord.setText(AppSettings.get().isRecordAudio() ? R.string.recorder_word_mic_on : R.string.recorder_word_mic_off);
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
