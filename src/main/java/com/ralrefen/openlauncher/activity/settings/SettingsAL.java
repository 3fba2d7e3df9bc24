/*
 * Lists the app-library categories so the user can rename, reorder or open each one, and writes
 * the edited list back to the app database. onCreate builds the list, and the adapter callbacks
 * then edit the shared categories list in place and set the changed flag. Both the save tap and
 * the back press write the list only when that flag is set. After a write they refresh the library
 * on the Home screen, if one exists. Tapping a category opens SettingsALChild for that category
 * id.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.util.Logger;

import app.ui.binding.BannerRecyclerBinding2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import androidx.appcompat.app.AlertDialog;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

import model.AppCategory;

import app.adapter.ThemeIconAdapter;
import app.adapter.ThemeItemListener;

import app.device.AppSettings;
import app.device.MoveSwipeCallback;

import java.util.ArrayList;

public class SettingsAL extends BaseActivity {
    private BannerRecyclerBinding2 binding;
    private ThemeIconAdapter adapter;
    /**
     * Created once and never reassigned, because it is the same list object handed to the adapter
     * and later passed to updateCategories.
     */
    private ArrayList categories = new ArrayList();
    /**
     * Set by a rename or a drag start and never cleared, so both save paths can skip the database
     * write when nothing was touched.
     */
    private boolean changed = false;

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BannerRecyclerBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The recycler must be set up first, because setupRecyclerView also loads the categories
        // and needs the adapter to exist.
        setupRecyclerView();
        setupClickListeners();
    }

    private void setupClickListeners() {
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.subtitleText.setOnClickListener(this::saveAndExit);
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new ThemeIconAdapter(
                this,
                categories
        );
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        // The touch helper is kept final so the listener below can start a drag from a row's
        // handle rather than only from a long press.
        MoveSwipeCallback moveSwipeCallback = new MoveSwipeCallback(adapter);
        final ItemTouchHelper touchHelper =
                new ItemTouchHelper(moveSwipeCallback);
        touchHelper.attachToRecyclerView(binding.recyclerView);

        adapter.setListener(new ThemeItemListener() {
            @Override
            public void onItemSelected(final AppCategory item) {
                final EditText inputView = new EditText(SettingsAL.this);
                inputView.setText(item.getName());
                new AlertDialog.Builder(SettingsAL.this)
                        .setTitle(getString(R.string.app_category_name))
                        .setMessage(R.string.app_category_name_description)
                        .setNegativeButton(R.string.action_close, null)
                        .setView(inputView)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An empty entry, or one equal to the current name, closes the
                                // dialog with no effect. For example, entering "Games" for a
                                // category already named "Games" leaves changed false.
                                CharSequence input = inputView.getText();
                                if (TextUtils.isEmpty(input) || TextUtils.equals(
                                        item.getName(),
                                        input
                                )) {
                                    return;
                                }
                                item.setName(input.toString());
                                // The whole list is redrawn because only the item object is known
                                // here, not its position.
                                adapter.notifyDataSetChanged();
                                changed = true;
                            }
                        })
                        .show();
            }

            @Override
            public void onDragStart(RecyclerView.ViewHolder viewHolder) {
                touchHelper.startDrag(viewHolder);
                // The list counts as changed as soon as a drag starts, whether or not the row ends
                // up in a new place.
                changed = true;
            }

            @Override
            public void onItemAction(AppCategory item) {
                // Category ids 101 and 100 never open the child screen. Each only shows its toast,
                // the "cannot be empty" one or the "cannot be hidden" one.
                if (item.getId() == 101) {
                    Toast.makeText(SettingsAL.this, R.string.toast_note_app_cannot_be_empty, Toast.LENGTH_SHORT).show();
                } else if (item.getId() == 100) {
                    Toast.makeText(SettingsAL.this, R.string.toast_note_app_cannot_be_hidden, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(SettingsAL.this, SettingsALChild.class);
                    // SettingsALChild reads this extra with a default of -1 and closes itself if
                    // it is missing.
                    intent.putExtra("categoryId", item.getId());
                    startActivity(intent);
                }
            }
        });
        loadCategories();
    }

    private void saveAndExit(View v) {
        try {
            // The whole categories list is written in one call, so renames and the new order are
            // saved together.
            if (changed) {
                Application.getInstance().getDatabase().updateCategories(categories);
                // Home.instance is static and may be null or not yet bound when Home isn't alive,
                // so the refresh is skipped in those cases.
                Home context = Home.instance;
                if (context !=null&&  context.binding!=null) {
                    context.binding.appLibrary.refresh();
                }
            }
            // The toast appears even when nothing was changed or written. A failure skips it and
            // is only logged, and the screen stays open either way.
            Toast.makeText(SettingsAL.this, R.string.toast_app_drawer_saved, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Logger.error("save al", e);
        }
    }

    private void loadCategories() {
        // The list is refilled in place rather than replaced, so the adapter keeps the same list
        // object.
        categories.clear();
        categories.addAll(Application.getInstance().getDatabase().getCategories());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        try {
            // Any exception from the write or the refresh is logged and swallowed, so the back
            // navigation below always happens.
            if (changed) {
                Application.getInstance().getDatabase().updateCategories(categories);
                Home context = Home.instance;
                if (context !=null&&  context.binding!=null) {
                    context.binding.appLibrary.refresh();
                }
            }
        } catch (Exception e) {
            Logger.error("save al", e);
        }
        super.onBackPressed();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (AppSettings.get().isBackgroundColorEnabled()) {
            binding.recyclerView.setBackgroundColor(getThemeColor());
        }
    }
}
