/*
 * Edits which control-center items are active and in what order, using two lists: activeItems in
 * secondaryList, which supports drag reordering, and availableItems in recyclerView. Tapping an
 * item moves it to the other list, with at most 12 active, and only sets the changed flag. Nothing
 * reaches the database until the save button in the back-press dialog, which writes both lists and
 * asks OverlayService to redraw. The switches and checkboxes, by contrast, write AppSettings as
 * soon as they change. onCreate must build both adapters before onResume, because loadSettings
 * refills both lists and notifies those adapters on every resume.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.adapter.ControlCenterAdapter;
import app.adapter.ControlCenterListener;
import base.BaseActivity;
import app.device.AppSettings;
import app.device.LauncherHelper;
import common.SwipeCallback;
import app.ui.binding.SettingsBinding4;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.service.AccessibilityServiceExt;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

import java.util.ArrayList;

public class SettingsControlCenter extends BaseActivity {

    /**
     * Backing lists handed to the two adapters; every change below is followed by
     * notifyDataSetChanged on the matching adapter.
     */
    private ArrayList<ControlCenterItem> activeItems = new ArrayList<>();
    private ArrayList<ControlCenterItem> availableItems = new ArrayList<>();

    private ControlCenterAdapter activeAdapter;
    private ControlCenterAdapter inactiveAdapter;

    private SettingsBinding4 binding;
    /**
     * Set by any reorder or any move between the lists. When true, leaving the screen goes through
     * the save/discard dialog.
     */
    private boolean changed = false;

    @Override
    protected void onResume() {
        super.onResume();

        loadSettings();

        // With no running AccessibilityServiceExt instance, rowOne is shown and tapping titleText
        // opens the explanation dialog. With an instance, rowOne is hidden and rowSix, the
        // accessibility option, is shown.
        try {
            if (AccessibilityServiceExt.instance == null) {
                binding.rowOne.setVisibility(View.VISIBLE);
                binding.titleText.setOnClickListener(v -> showDrawDialog(v));
            }
            else {
                binding.rowOne.setVisibility(View.GONE);
                binding.rowSix.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (AppSettings.get().isDarkMode()) {
            ((CardView)findViewById(R.id.rootView)).setCardBackgroundColor(getThemeColor());
            binding.secondaryList.setBackgroundColor(getThemeColor());
            binding.recyclerView.setBackgroundColor(getThemeColor());
        }
    }

    private void setupSwitchListeners() {
        binding.container.setOnClickListener(v -> {
            onBackPressed();
        });

        // loadSettings calls setChecked on every resume, so these listeners also fire whenever a
        // stored value differs from the view's current state. They then rewrite the same value and
        // restart the overlay draw.
        binding.switchToggle.setOnCheckedChangeListener((button, checked) -> {
            AppSettings.get().setControlCenterEnabled(checked);
            // Each setting change sends ACTION_DRAW_CENTER so the overlay redraws with the new
            // value.
            OverlayService.startServiceExt(this, "ACTION_DRAW_CENTER");
        });

        // Tapping a row toggles its checkbox, which in turn runs that checkbox's listener.
        binding.rowFive.setOnClickListener(v -> binding.checkTwo.setChecked(!binding.checkTwo.isChecked()));
        binding.checkTwo.setOnCheckedChangeListener((button, checked) -> {
            AppSettings.get().setControlCenterAlertTop(checked);
            OverlayService.startServiceExt(this, "ACTION_DRAW_CENTER");
        });

        binding.rowThree.setOnClickListener(v -> binding.checkOne.setChecked(!binding.checkOne.isChecked()));
        binding.checkOne.setOnCheckedChangeListener((button, checked) -> {
            AppSettings.get().setControlCenterInitialHandle(checked);
            OverlayService.startServiceExt(this, "ACTION_DRAW_CENTER");
        });

        binding.rowSix.setOnClickListener(v -> binding.checkThree.setChecked(!binding.checkThree.isChecked()));
        // When the accessibility service is running, this option redraws through that service
        // itself instead of through OverlayService.
        binding.checkThree.setOnCheckedChangeListener((button, checked) -> {
            AppSettings.get().setControlCenterAccessibility(checked);
            AccessibilityServiceExt instance = AccessibilityServiceExt.instance;
            if (instance != null) {
                instance.drawCenterExtAcc();
            }
        });
    }

    private void setupRecyclerViews() {
        binding.secondaryList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        activeAdapter = new ControlCenterAdapter(this, activeItems, true);
        binding.secondaryList.setHasFixedSize(true);
        binding.secondaryList.setAdapter(activeAdapter);

        // Only the active list gets drag support; the adapter requests a drag through onDragStart.
        SwipeCallback callback = new SwipeCallback(activeAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.secondaryList);

        activeAdapter.setListener(new ControlCenterListener() {
            @Override
            public void onOrderChanged() {
                changed = true;
            }

            @Override
            public void onDragStart(RecyclerView.ViewHolder holder) {
                touchHelper.startDrag(holder);
            }

            // Moves a tapped active item to the front of availableItems with status 0.
            @Override
            public void onItemClick(ControlCenterItem controlCenterItem) {
                changed = true;
                if (activeItems.contains(controlCenterItem)) {
                    controlCenterItem.setStatus(0);
                    activeItems.remove(controlCenterItem);
                    activeAdapter.notifyDataSetChanged();
                    availableItems.add(0, controlCenterItem);
                    inactiveAdapter.notifyDataSetChanged();
                }

                // The footer is visible only while at least one item is available to add.
                if (availableItems.size() > 0) {
                    binding.footerText.setVisibility(View.VISIBLE);
                }
                else {
                    binding.footerText.setVisibility(View.GONE);
                }
            }
        });

        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        inactiveAdapter = new ControlCenterAdapter(this, availableItems, false);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(inactiveAdapter);

        inactiveAdapter.setListener(new ControlCenterListener() {
            @Override
            public void onOrderChanged() {
            }

            @Override
            public void onDragStart(RecyclerView.ViewHolder holder) {
            }

            @Override
            public void onItemClick(ControlCenterItem controlCenterItem) {

                // This check runs before changed is set, so a refused tap at 12 active items does
                // not mark the screen as changed.
                if (activeItems.size() >= 12) {
                    Toast.makeText(SettingsControlCenter.this, getString(R.string.cc_maxitem), Toast.LENGTH_SHORT).show();
                    return;
                }

                changed = true;
                if (availableItems.contains(controlCenterItem)) {
                    availableItems.remove(controlCenterItem);
                    inactiveAdapter.notifyDataSetChanged();
                    activeItems.add(controlCenterItem);
                    controlCenterItem.setStatus(1);
                    // The position is the item's new index at the end of the list; with 5 items
                    // already active it becomes 5.
                    controlCenterItem.setPosition(activeItems.indexOf(controlCenterItem));
                    activeAdapter.notifyDataSetChanged();
                }

                if (availableItems.size() > 0) {
                    binding.footerText.setVisibility(View.VISIBLE);
                }
                else {
                    binding.footerText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Asks OverlayService to show a dialog whose title and message explain that the accessibility
     * service is needed.
     */
    private void showDrawDialog(View view) {
        OverlayService.startServiceExt(this, "ACION_DRAW_DIALOG",
                2,
                new String[][] {
                        {"title", getString(R.string.err_accessibility_need_title)},
                        {"msg", getString(R.string.err_accessibility_need_desc)}
                });
    }

    /**
     * Replaces both lists with the database's enabled and disabled items, so unsaved moves are
     * dropped on resume. It then syncs the switch, the footer and the checkboxes to the stored
     * values.
     */
    private void loadSettings() {
        binding.switchToggle.setChecked(AppSettings.get().isControlCenterEnabled());

        activeItems.clear();
        activeItems.addAll(Application.getInstance().getDatabase().getEnabledControlCenterItems());
        activeAdapter.notifyDataSetChanged();
        availableItems.clear();
        availableItems.addAll(Application.getInstance().getDatabase().getDisabledControlCenterItems());
        inactiveAdapter.notifyDataSetChanged();

        if (availableItems.size() > 0) {
            binding.footerText.setVisibility(View.VISIBLE);
        }
        else {
            binding.footerText.setVisibility(View.GONE);
        }

        binding.checkTwo.setChecked(AppSettings.get().isControlCenterAlertTop());
        binding.checkOne.setChecked(AppSettings.get().isControlCenterInitialHandle());
        binding.checkThree.setChecked(AppSettings.get().isControlCenterAccessibility());
    }

    /**
     * With unsaved changes, the dialog cannot be dismissed by tapping outside it. Cancel keeps the
     * screen open, discard leaves without writing, and save stores both lists, redraws the overlay
     * and leaves.
     */
    @Override
    public void onBackPressed() {
        if (changed) {
            AlertDialog.Builder builder = LauncherHelper.createDialogBuilder(this);
            builder.setTitle(getString(R.string.abc_save_control_center));
            builder.setMessage(getString(R.string.set_default_discard));
            builder.setNegativeButton(getString(R.string.gen_discard), (dialog, which) -> {
                super.onBackPressed();
            });
            builder.setNeutralButton(getString(R.string.dialog_cancel), (dialog, which) -> {
            });
            builder.setPositiveButton(getString(R.string.opt_save), (dialog, which) -> {
                // Both lists are written, so items moved out of the active list are stored with
                // their status 0.
                Application.getInstance().getDatabase().updateControlCenterItems(activeItems);
                Application.getInstance().getDatabase().updateControlCenterItems(availableItems);

                OverlayService.startServiceExt(this, "ACTION_DRAW_CENTER");

                super.onBackPressed();
            });
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SettingsBinding4.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupRecyclerViews();
        setupSwitchListeners();
    }
}
