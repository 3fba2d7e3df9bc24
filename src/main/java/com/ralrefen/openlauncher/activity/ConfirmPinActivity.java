/*
 * Confirmation dialog for shortcut and widget pin requests delivered through LauncherApps.
 * onCreate and onNewIntent take the PinItemRequest from the intent, close on any other request
 * type and fill the preview with a label and icon. Confirming turns a shortcut into a desktop Item
 * with a saved icon, or hands a widget to Home.addWidget, and then accepts the request. The cancel
 * and backdrop taps just close.
 */
package com.ralrefen.openlauncher.activity;

import app.util.Logger;

import app.ui.binding.FrameImageTextBinding;

import base.BaseActivity;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.Item;

import app.device.LauncherHelper;

/**
 * PinItemRequest and the pinning constants came with API 26 (O), which this annotation declares as
 * the target.
 */
@TargetApi(Build.VERSION_CODES.O)
public class ConfirmPinActivity extends BaseActivity {
    private FrameImageTextBinding binding;

    private LauncherApps.PinItemRequest pinItemRequest;
    private AppWidgetProviderInfo appWidgetProviderInfo;
    /**
     * At most one of this and appWidgetProviderInfo is set for a request; which one is non-null
     * picks the branch in onConfirmClick.
     */
    private ShortcutInfo shortcutInfo = null;
    private Drawable icon = null;
    private String label = "";

    private void onCancelClick(View view) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Gives the inner layout its own do-nothing tap handler.
     */
    private static void onIgnoreClick(View view) {

    }

    /**
     * Closes without acting when there is no request or no preview data. Otherwise it adds the
     * item and accepts. Any exception is logged, and the screen closes in every case.
     */
    private void onConfirmClick(View view) {
        try {
            if (pinItemRequest == null) {
                finish();
                return;
            }
            if (shortcutInfo == null && appWidgetProviderInfo == null) {
                finish();
                return;
            }

            if (shortcutInfo != null) {
                Item item = Item.newShortcutItem(shortcutInfo, label);
                Bitmap bm = LauncherHelper.drawableToBitmap(icon);
                // The icon bitmap is saved under the new item's id as a string, linking the file
                // to that item.
                LauncherHelper.saveIcon(this, bm, item.getId() + "");
                // The desktop item is added only while Home and its binding exist, but the toast
                // is shown either way.
                if (Home.instance != null && Home.instance.binding != null) {
                    Home.instance.binding.desktop.addItem(item);
                }
                Toast.makeText(this, getResources().getString(R.string.added_xxxxxx_to_home_screen).replace("xxxxxx", label), Toast.LENGTH_LONG).show();
            }

            if (appWidgetProviderInfo != null) {
                if (Home.instance != null) {
                    Home.instance.addWidget(appWidgetProviderInfo, false);
                }
                Toast.makeText(this, getResources().getString(R.string.added_xxxxxx_to_home_screen_with_new_way).replace("xxxxxx", label), Toast.LENGTH_LONG).show();
            }
            // accept runs last, so an exception while adding skips it and the request is left
            // unaccepted.
            pinItemRequest.accept();
        } catch (Exception e) {
            Logger.error("confirm pin activity", e);
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrameImageTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The extra may be missing or of another type; the instanceof check leaves pinItemRequest
        // null in both cases.
        Parcelable p = getIntent().getParcelableExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST);
        if (p instanceof LauncherApps.PinItemRequest) {
            pinItemRequest = (LauncherApps.PinItemRequest) p;
        }
        // Only shortcut and app-widget requests are handled; anything else closes the screen.
        if (pinItemRequest == null || (pinItemRequest.getRequestType() != LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT && pinItemRequest.getRequestType() != LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET)) {
            finish();
            return;
        }

        if (pinItemRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
            showShortcutPreview();
        }
        if (pinItemRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET) {
            showWidgetPreview();
        }

        binding.subtitleText.setOnClickListener(this::onCancelClick);
        binding.contentFrame.setOnClickListener(this::onCloseClick);
        binding.layout.setOnClickListener(ConfirmPinActivity::onIgnoreClick);
        binding.titleText.setOnClickListener(this::onConfirmClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pinItemRequest = null;
        shortcutInfo = null;
        icon = null;
        label = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both previews are cleared so a shortcut left from an earlier request cannot be added
        // with a new widget request. If the new intent carries no request, the earlier one is kept
        // and its preview is rebuilt below.
        shortcutInfo = null;
        appWidgetProviderInfo = null;
        Parcelable p = intent.getParcelableExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST);
        if (p instanceof LauncherApps.PinItemRequest) {
            pinItemRequest = (LauncherApps.PinItemRequest) p;
        }
        if (pinItemRequest == null || (pinItemRequest.getRequestType() != LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT && pinItemRequest.getRequestType() != LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET)) {
            finish();
            return;
        }

        if (pinItemRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
            showShortcutPreview();
        }
        if (pinItemRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET) {
            showWidgetPreview();
        }
    }

    private void showShortcutPreview() {
        binding.footerText.setText(R.string.pin_request_shortcut);
        shortcutInfo = pinItemRequest.getShortcutInfo();
        // The short label is used first, with the long label as fallback when the short one is
        // empty.
        label = shortcutInfo.getShortLabel().toString();
        if (TextUtils.isEmpty(label)) {
            label = shortcutInfo.getLongLabel().toString();
        }
        binding.detailText.setText(label);
        LauncherApps launcherApps = (LauncherApps) getSystemService(LAUNCHER_APPS_SERVICE);
        // The icon is fetched at the screen's own density and kept for saving on confirm.
        icon = launcherApps.getShortcutIconDrawable(shortcutInfo, getResources().getDisplayMetrics().densityDpi);

        binding.imageA.setVisibility(View.VISIBLE);
        binding.imageB.setVisibility(View.GONE);
        binding.imageA.setImageDrawable(icon);
    }

    private void showWidgetPreview() {
        binding.footerText.setText(R.string.pin_request_widget);
        appWidgetProviderInfo = pinItemRequest.getAppWidgetProviderInfo(this);
        label = appWidgetProviderInfo.loadLabel(getPackageManager());
        binding.detailText.setText(label);

        // Loads the widget's preview image at density 320 and shows it in the second image view.
        icon = appWidgetProviderInfo.loadPreviewImage(this, 320);

        binding.imageA.setVisibility(View.GONE);
        binding.imageB.setVisibility(View.VISIBLE);
        binding.imageB.setImageDrawable(icon);
    }
}
