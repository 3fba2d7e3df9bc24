package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.CustomActionItem;

import java.util.ArrayList;

import app.adapter.CustomActionAdapter;
import app.adapter.CustomActionClickListener;
import app.device.AppSettings;

/**
 * What the touch button does on a single tap, a double tap and a long press (gesture types 0, 1, 2,
 * as OverlayService.processAction reads them): one list of actions per gesture, top to bottom.
 */
public class SettingsTouchActions extends BaseActivity {
    // gesture types in the order of the lists: single tap, double tap, long press
    private static final int[] GESTURES = {0, 1, 2};

    // position = the action number OverlayService.processAction runs (0 = nothing)
    private static final int[] ACTION_NAMES = {
            R.string.none,              // 0 nothing
            R.string.shortcuts_menu,    // 1 touch panel
            R.string.string_7f130539,   // 2 home
            R.string.touch_action_back, // 3 back
            R.string.string_7f13053b,   // 4 recent apps
            R.string.string_7f13053a,   // 5 notification center
            R.string.string_7f130530,   // 6 control center
            R.string.string_7f130533,   // 7 power dialog
            R.string.touch_action_screenshot, // 8 screenshot
            R.string.string_7f130532    // 9 lock screen
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<CustomActionItem> actions = new ArrayList<>();
        for (int name : ACTION_NAMES) {
            actions.add(new CustomActionItem(getString(name)));
        }

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        for (final int gesture : GESTURES) {
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            final CustomActionAdapter adapter = new CustomActionAdapter(this, actions, gesture);
            adapter.setListener(new CustomActionClickListener() {
                @Override
                public void onClick(int position) {
                    AppSettings.get().setActionForGesture(gesture, position);
                    adapter.notifyDataSetChanged();
                }
            });
            list.setAdapter(adapter);
            content.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        setContentView(content);
    }
}
