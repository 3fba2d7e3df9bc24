/*
 * Edits the dock size and one dock option, and can place an action item in the last dock slot. The
 * size and the option follow the same pattern as the other settings screens: they write to
 * AppSettings, raise the needs-refresh flag, and refreshUi reads them back. The shortcut action
 * changes both the stored dock data in DataManager and, when a Home instance is alive, the dock
 * views on its first page.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.util.Logger;

import app.ui.binding.FormBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import base.BaseActivity;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.CellContainer;

import java.util.ArrayList;

import app.device.AppSettings;
import app.device.DataManager;
import app.device.LauncherHelper;
import app.device.OnValueSelectedListener;

public class SettingsDock extends BaseActivity {
    private FormBinding binding;

    private void bindListeners() {
        binding.blockSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.blockThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size picker is limited to 2 through 8 and opens on the current dock size.
                LauncherHelper.showNumberPickerDialog(SettingsDock.this, getString(R.string.level_size), 2, 8, AppSettings.get().getDockSize(), new OnValueSelectedListener() {
                    @Override
                    public void onValueSelected(int number) {
                        AppSettings.get().setDockSize(number);
                        AppSettings.get().setNeedsRefresh(true);
                        refreshUi();
                    }
                });
            }
        });
        binding.rowThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row flips the checkbox, so saving stays in the checkbox listener.
                binding.checkBox.setChecked(!binding.checkBox.isChecked());
            }
        });
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setDockOption(isChecked);
                AppSettings.get().setNeedsRefresh(true);
            }
        });
        binding.blockFirst.setOnClickListener(this::addLauncherShortcut);
    }

    private void initState() {
        refreshUi();
    }

    /**
     * The target slot is the last column of the first dock page. For example, a dock size of 5
     * gives pos 4.
     */
    private void addLauncherShortcut(View view) {
        try {
            int pos = AppSettings.get().getDockSize() - 1;
            try {
                // Reads the stored items of dock page 0; any exception while scanning or deleting
                // is swallowed, and the method carries on to add the new item.
                ArrayList<Item> items = DataManager.getInstance().getDockItems(true).get(0);
                for (Item i : items) {
                    if (i.x == pos) {
                        // If an action item already sits in the slot, the method returns at once,
                        // with no new item and no toast.
                        if (i.getType() == Item.Type.ACTION) {
                            return;
                        } else {
                            // Any other item found in the target slot is deleted from storage
                            // first.
                            DataManager.getInstance().deleteItem(i, true);
                        }
                    }
                }
            } catch (Exception e) {
            }
            // The new action item is saved to storage even when no Home instance is running.
            Item item = Item.newActionItem(0);
            DataManager.getInstance().saveItem(item);
            // The live dock is updated only when Home.instance is set.
            if (Home.instance != null) {
                Item remove_lc_item = null;
                try {
                    // remove item at that position
                    CellContainer currentPage = (CellContainer) Home.instance.binding.dock.getPages().get(0);
                    // Scans the first dock page for a cell tagged with an Item at the target x.
                    // Only the first match is removed from the view and remembered.
                    for (View view1 : currentPage.getAllCells()) {
                        if (view1.getTag() instanceof Item && ((Item) view1.getTag()).x == pos) {
                            remove_lc_item = (Item) view1.getTag();
                            currentPage.removeView(view1);
                            break;
                        }
                    }
                } catch (Exception e) {
                }
                if (remove_lc_item != null) {
                    // The item of the removed view is deleted from storage, this time with the
                    // second argument set to false.
                    DataManager.getInstance().deleteItem(remove_lc_item, false);
                }
                Home.instance.binding.dock.addItemToPage(item, 0);
            }
            // The toast is reached only when no exception escaped the steps above.
            Toast.makeText(this, R.string.add_to_desktop, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure outside the inner catches lands here and is logged, and no toast is
            // shown.
            Logger.error("llAlShortcut", e);
        }
    }

    private void refreshUi() {
        // The label is a string resource followed by a space and the dock size, for example " 6".
        binding.textSecond.setText(getString(2131952720) + " " + AppSettings.get().getDockSize());
        binding.checkBox.setChecked(AppSettings.get().isDockOption());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Loading state before binding listeners keeps the initial setChecked from saving the
        // option back.
        initState();
        bindListeners();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // In dark mode, three CardViews found by id are tinted with the theme colour.
        if (AppSettings.get().isDarkMode()) {
            ((CardView) findViewById(R.id.layout_second)).setCardBackgroundColor(getThemeColor());
            ((CardView) findViewById(R.id.holder_second)).setCardBackgroundColor(getThemeColor());
            ((CardView) findViewById(R.id.holder_third)).setCardBackgroundColor(getThemeColor());
        }
    }
}
