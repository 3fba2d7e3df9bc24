package com.ralrefen.openlauncher.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ralrefen.openlauncher.R;

import java.io.File;

import app.util.LocaleHelper;
import app.util.Logger;
import app.util.ViewUtils;

/**
 * Shown when a screen recording has stopped (extra "filePath", the saved video): says it was saved
 * and offers to play or share it.
 */
public class FinishRecorderActivity extends Activity {
    private static final String VIDEO_TYPE = "video/*";

    private AlertDialog dialog;
    private File file;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String filePath = getIntent().getStringExtra("filePath");
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }
        file = new File(filePath);

        LinearLayout actions = new LinearLayout(this);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        actions.addView(actionButton(R.drawable.ic_play_24dp, R.string.recorder_word_play, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        actions.addView(actionButton(R.drawable.popup_ic_share, R.string.recorder_word_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.saved_recorder)
                .setMessage(file.getName())
                .setView(actions)
                .setNegativeButton(R.string.close, null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }

    // an action's button with its word under it
    private View actionButton(int icon, int word, View.OnClickListener listener) {
        ImageView button = new ImageView(this);
        button.setImageResource(icon);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setOnClickListener(listener);
        int size = ViewUtils.dpToPx(this, 56);
        TextView label = new TextView(this);
        label.setText(word);
        LinearLayout action = new LinearLayout(this);
        action.setOrientation(LinearLayout.VERTICAL);
        action.setGravity(Gravity.CENTER_HORIZONTAL);
        action.addView(button, new LinearLayout.LayoutParams(size, size));
        action.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return action;
    }

    private void play() {
        Uri uri = videoUri();
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, VIDEO_TYPE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            open(intent);
        }
        dialog.dismiss();
    }

    private void share() {
        Uri uri = videoUri();
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(VIDEO_TYPE);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            open(Intent.createChooser(intent, null));
        }
        dialog.dismiss();
    }

    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {
            Logger.error("FinishRecorderActivity open", e);
        }
    }

    // the MediaStore entry ScreenCapture wrote the video through, else the app's file provider
    private Uri videoUri() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID},
                    MediaStore.Video.Media.DATA + " = ?", new String[]{file.getAbsolutePath()}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
        } catch (Exception e) {
            Logger.error("FinishRecorderActivity media store", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        try {
            return FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } catch (Exception e) {
            Logger.error("FinishRecorderActivity file provider", e);
        }
        return null;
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
