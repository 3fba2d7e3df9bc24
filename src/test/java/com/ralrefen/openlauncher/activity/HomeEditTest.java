package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.device.PopupMenuHelper;
import app.overlay.AppIconView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeEditTest {

    @Before
    public void installApps() {
        DeviceApps.install("com.example.mail", "Mail");
        DeviceApps.install("com.example.maps", "Maps");
        DeviceApps.install("com.example.notes", "Notes");
    }

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    public void longPressPopupRemovesTheIconFromHome() {
        Home home = DeviceApps.startHome();
        AppIconView maps = find(home.binding.desktop, "Maps");
        assertNotNull(labels(home.binding.desktop).toString(), maps);
        assertTrue(maps.performLongClick());
        DeviceApps.settle(5);
        assertNotNull(PopupMenuHelper.popupWindow);
        assertTrue(PopupMenuHelper.popupWindow.isShowing());
        View row = findText(PopupMenuHelper.popupWindow.getContentView(), home.getString(R.string.string_7f13018a));
        assertNotNull(texts(PopupMenuHelper.popupWindow.getContentView()).toString(), row);
        ((View) row.getParent()).performClick();
        DeviceApps.settle(5);
        assertFalse(labels(home.binding.desktop).contains("Maps"));
        assertFalse(labels(home.binding.dock).contains("Maps"));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    private static AppIconView find(View view, String label) {
        if (view instanceof AppIconView && label.equals(((AppIconView) view).getLabel())) {
            return (AppIconView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AppIconView found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> labels(View view) {
        List<String> labels = new ArrayList<>();
        if (view instanceof AppIconView) {
            labels.add(((AppIconView) view).getLabel());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                labels.addAll(labels(group.getChildAt(i)));
            }
        }
        return labels;
    }
}
