/*
 * Lists the installed apps, each with a lock toggle, and lets the user search them, save the
 * toggles and pick a lock type. onResume shows the frameContainer overlay and runs loadApps on a
 * TaskRunner thread, which builds AppLockItems and passes them to showApps on the UI thread.
 * allApps holds the full list and shownApps the subset the adapter shows. Search text is filtered
 * against allApps by SearchTask, and clearing the text restores the full list. Saving is delegated
 * to SaveLockClickListener on labelThree, which reads allApps and binding directly.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.ui.binding.MainScreenBinding;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.AppLockItem;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

import app.util.Logger;
import app.util.TaskRunner;
import app.util.ViewUtils;

import app.adapter.AppLockAdapter;
import app.adapter.OnRefreshListener;

import app.device.AppManager;
import app.device.AppSettings;
import app.device.DataManager;
import app.device.DefaultApps;
import app.device.LauncherHelper;
import app.device.PermissionChecker;
import app.device.TopBottomSpacingDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SettingsAppLock extends BaseActivity {
    /**
     * Package-private because SaveLockClickListener toggles frameContainer through it.
     */
    MainScreenBinding binding;
    /**
     * Full list of AppLockItems. SaveLockClickListener persists the status each item holds here,
     * and updateLockCount counts from it, so filtering never changes either.
     */
    ArrayList allApps = new ArrayList();
    /**
     * This exact list object is handed to the adapter, so it is only changed in place with clear
     * and addAll; assigning a new list would detach it from the adapter.
     */
    private ArrayList shownApps = new ArrayList();
    /**
     * The search in flight, if any, kept so a newer query can cancel it.
     */
    private SearchTask searchTask = null;

    private AppLockAdapter adapter;

    // Swallows clicks on the loading overlay
    private static void consumeClick(View view) {
    }

    private void initListeners() {
        // Giving the overlay a click listener makes it consume taps, so the list beneath cannot be
        // used while loading or saving.
        binding.frameContainer.setOnClickListener(SettingsAppLock::consumeClick);
        findViewById(R.id.action_back).setOnClickListener(this::onBackClicked);
        // Whenever the adapter reports a refresh, the count on the save button is recomputed.
        adapter.setListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                SettingsAppLock.this.updateLockCount();
            }
        });
        // Toggles between the title and the search panel panelFour. Closing the panel clears the
        // text, and the watcher below then restores the full list.
        binding.iconTwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (SettingsAppLock.this.binding.titleText.getVisibility() == View.VISIBLE) {
                    SettingsAppLock.this.binding.titleText.setVisibility(View.GONE);
                    SettingsAppLock.this.binding.panelFour.setVisibility(View.VISIBLE);
                    LauncherHelper.showKeyboard(SettingsAppLock.this, SettingsAppLock.this.binding.searchInput);
                    return;
                }
                SettingsAppLock.this.binding.titleText.setVisibility(View.VISIBLE);
                SettingsAppLock.this.binding.panelFour.setVisibility(View.GONE);
                SettingsAppLock.this.binding.searchInput.setText("");
                LauncherHelper.hideKeyboard(SettingsAppLock.this, SettingsAppLock.this.binding.searchInput);
            }
        });
        // Always closes the search panel, the same way the closing branch of iconTwo does.
        binding.iconThree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SettingsAppLock.this.binding.titleText.setVisibility(View.VISIBLE);
                SettingsAppLock.this.binding.panelFour.setVisibility(View.GONE);
                SettingsAppLock.this.binding.searchInput.setText("");
                LauncherHelper.hideKeyboard(SettingsAppLock.this, SettingsAppLock.this.binding.searchInput);
            }
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable obj) {
                // An empty query restores all apps right away, without starting a task.
                if (binding.searchInput.getText().toString().isEmpty()) {
                    SettingsAppLock.this.shownApps.clear();
                    SettingsAppLock.this.shownApps.addAll(SettingsAppLock.this.allApps);
                    SettingsAppLock.this.adapter.notifyDataSetChanged();
                    return;
                }
                // A cancelled AsyncTask reports to onCancelled instead of onPostExecute, so an
                // older query's result cannot overwrite shownApps after a newer query has started.
                if (!(SettingsAppLock.this.searchTask == null || SettingsAppLock.this.searchTask.isCancelled())) {
                    SettingsAppLock.this.searchTask.cancel(true);
                    SettingsAppLock.this.searchTask = null;
                }
                SettingsAppLock.this.searchTask = new SearchTask();
                // The query is normalized with the same flags that filterApps applies to each
                // label, so both sides are compared in the same form.
                SettingsAppLock.this.searchTask.execute(new String[]{ViewUtils.normalize(binding.searchInput.getText().toString(), true, true)});
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        binding.labelThree.setOnClickListener(new SaveLockClickListener(this));
        // panelOne is visible only once a lock exists (see initRecyclerView) and lets the user
        // choose the lock type again. Unlike SaveLockClickListener's dialog, this one can be
        // cancelled and never finishes this screen. When any PermissionChecker check fails, it
        // goes straight to SettingsAppLockPass.
        binding.panelOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PermissionChecker.isSupported() && PermissionChecker.hasPermission(SettingsAppLock.this) && PermissionChecker.isAvailable(SettingsAppLock.this)) {
                    AlertDialog.Builder builder = LauncherHelper.createDialogBuilder(SettingsAppLock.this);
                    builder.setTitle(SettingsAppLock.this.getString(R.string.lock_free_access_title));
                    builder.setMessage(SettingsAppLock.this.getString(R.string.lock_free_access_des));
                    builder.setIcon(R.drawable.ic_warning_24dp);
                    builder.setNeutralButton(SettingsAppLock.this.getString(R.string.lock_password), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface di, int i) {
                            AppSettings.get().setLockType(0);
                            Toast.makeText(SettingsAppLock.this, SettingsAppLock.this.getString(R.string.lock_set_done), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SettingsAppLock.this, SettingsAppLockPass.class);
                            SettingsAppLock.this.startActivity(intent);
                        }
                    });
                    builder.setPositiveButton(SettingsAppLock.this.getString(R.string.lock_pattern), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface di, int i) {
                            AppSettings.get().setLockType(1);
                            Toast.makeText(SettingsAppLock.this, SettingsAppLock.this.getString(R.string.lock_set_done), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SettingsAppLock.this, SettingsAppLockPass.class);
                            SettingsAppLock.this.startActivity(intent);
                        }
                    });
                    builder.setCancelable(true);
                    builder.create().show();
                    return;
                }
                Toast.makeText(SettingsAppLock.this, SettingsAppLock.this.getString(R.string.lock_set_done), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(SettingsAppLock.this, SettingsAppLockPass.class);
                SettingsAppLock.this.startActivity(intent);
            }
        });
    }

    private void initRecyclerView() {
        binding.listView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.listView.addItemDecoration(new TopBottomSpacingDecoration(this));
        adapter = new AppLockAdapter(this, shownApps);
        binding.listView.setAdapter(adapter);
        // A lock counts as set up only when the lock type is not -1 and the stored password is
        // non-empty; only then is panelOne shown.
        if (AppSettings.get().getLockType() == -1 || TextUtils.isEmpty(AppSettings.get().getLockPassword())) {
            binding.panelOne.setVisibility(View.GONE);
        } else {
            binding.panelOne.setVisibility(View.VISIBLE);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void showLoading() {
        if (binding != null) {
            binding.titleText.setText(getString(R.string.perapp_loading));
        }
    }

    /**
     * Runs on the UI thread. It replaces both lists with the new items, hides the overlay, swaps
     * the loading text back to the screen title and refreshes the save count.
     */
    private void showApps(ArrayList arrayList) {
        allApps.clear();
        allApps.addAll(arrayList);
        shownApps.clear();
        shownApps.addAll(allApps);
        adapter.notifyDataSetChanged();
        binding.frameContainer.setVisibility(View.GONE);
        binding.titleText.setText(R.string.hub_app_lock);
        updateLockCount();
    }

    /**
     * Runs on a TaskRunner thread. When nothing is locked yet, apps whose package sits at certain
     * positions in DefaultApps.packageNames are preselected as locked. Otherwise each app's state
     * comes from DataManager. Locked items are inserted at index 0, so they come before unlocked
     * ones in reverse order of discovery. For example, A locked, B unlocked and C locked gives [C,
     * A, B].
     */
    private void loadApps() {
        String groupName = "";
        ArrayList arrayList = new ArrayList();
        if (DataManager.getInstance().getLockedAppCount() == 0) {
            for (App app : (List<App>) AppManager.getInstance(this).getApps()) {
                // indexOf returns -1 for a package not in the list, so such apps fall to the
                // default case and end up unlocked with an empty group.
                switch (DefaultApps.packageNames.indexOf(app.getPackageName())) {
                    case 2:
                    case 22:
                        groupName = getString(R.string.lock_item_phone_call);
                        arrayList.add(0, new AppLockItem(true, app, groupName));
                        break;
                    case 5:
                        groupName = getString(R.string.lock_item_message);
                        arrayList.add(0, new AppLockItem(true, app, groupName));
                        break;
                    case 12:
                    case 13:
                        groupName = getString(R.string.lock_item_email);
                        arrayList.add(0, new AppLockItem(true, app, groupName));
                        break;
                    case 17:
                    case 42:
                        groupName = getString(R.string.lock_item_gallery);
                        arrayList.add(0, new AppLockItem(true, app, groupName));
                        break;
                    case 47:
                    case 48:
                    case 57:
                    case 62:
                    case 63:
                        groupName = getString(R.string.lock_item_phone_call);
                        arrayList.add(0, new AppLockItem(true, app, groupName));
                        break;
                    default:
                        arrayList.add(new AppLockItem(false, app, ""));
                        break;
                }
            }
        } else {
            // The loading title is shown only on this branch; the first branch leaves the title
            // unchanged until showApps.
            runOnUiThread(() -> showLoading());
            for (App app2 : (List<App>) AppManager.getInstance(this).getApps()) {
                switch (DefaultApps.packageNames.indexOf(app2.getPackageName())) {
                    case 2:
                    case 22:
                    case 57:
                        groupName = getString(R.string.lock_item_phone_call);
                        break;
                    case 3:
                    case 16:
                    case 41:
                        groupName = getString(R.string.lock_item_contact);
                        break;
                    case 5:
                        groupName = getString(R.string.lock_item_message);
                        break;
                    case 10:
                        groupName = getString(R.string.lock_item_setting);
                        break;
                    case 12:
                    case 13:
                        groupName = getString(R.string.lock_item_email);
                        break;
                    case 17:
                    case 42:
                        groupName = getString(R.string.lock_item_gallery);
                        break;
                    case 47:
                    case 48:
                    case 62:
                    case 63:
                        groupName = getString(R.string.lock_item_phone_call);
                        break;
                    default:
                        // groupName is reused across iterations, so it has to be reset here;
                        // otherwise a plain app would inherit the previous app's group.
                        groupName = "";
                        break;
                }
                if (DataManager.getInstance().isAppLocked(app2.getPackageName(), app2.getClassName())) {
                    arrayList.add(0, new AppLockItem(true, app2, groupName));
                } else {
                    arrayList.add(new AppLockItem(false, app2, groupName));
                }
            }
        }
        // arrayList is never reassigned, which lets the lambda capture it.
        runOnUiThread(() -> showApps(arrayList));
    }

    /**
     * Counts locked items in allApps rather than shownApps, so the number stays the same while a
     * search filter is active. For example, 3 locked out of 10 apps puts "3" in place of the
     * "xxxxxx" placeholder in lock_save. Any exception is only logged, so the button keeps its
     * previous text.
     */
    private void updateLockCount() {
        try {
            int count = 0;
            Iterator it = allApps.iterator();
            while (it.hasNext()) {
                if (((AppLockItem) it.next()).isStatus()) {
                    count++;
                }
            }
            binding.labelThree.setText(getString(R.string.lock_save).replace("xxxxxx", "" + count));
        } catch (Exception e) {
            Logger.error("update Data", e);
        }
    }

    /**
     * initRecyclerView must run before initListeners, because initListeners calls
     * adapter.setListener and the adapter is created in initRecyclerView. When isIconPackOrDefault
     * is false, panelThree and the navigation bar are tinted with a fixed color.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = MainScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
        if (!Application.getInstance().isIconPackOrDefault()) {
            binding.panelThree.setBackgroundColor(Color.parseColor("#DDDDDD"));
            getWindow().setNavigationBarColor(Color.parseColor("#DDDDDD"));
        }
        initRecyclerView();
        initListeners();
    }

    /**
     * Any failure while hiding the keyboard is ignored, so super.onPause is still reached.
     */
    protected void onPause() {
        try {
            LauncherHelper.hideKeyboard(this, binding.searchInput);
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    /**
     * The list reloads on every resume, so returning from SettingsAppLockPass shows the current
     * stored state. The overlay stays visible until showApps hides it.
     */
    protected void onResume() {
        super.onResume();
        binding.frameContainer.setVisibility(View.VISIBLE);
        TaskRunner.execute(() -> loadApps());
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // The list gets the theme color only when theme backgrounds are enabled; otherwise it
        // keeps its layout background.
        if (AppSettings.get().isThemeBackground()) {
            binding.listView.setBackgroundColor(getThemeColor());
        }
    }

    /**
     * doInBackground keeps each item of allApps whose normalized label contains the query as a
     * substring. onPostExecute then runs on the UI thread and copies the matches into shownApps.
     */
    class SearchTask extends AsyncTask<String, Void, ArrayList> {
        protected ArrayList filterApps(String... strArr) {
            ArrayList arrayList = new ArrayList();
            Iterator it = allApps.iterator();
            while (it.hasNext()) {
                AppLockItem appLockItem = (AppLockItem) it.next();
                // Only the first argument is used as the query; any others are ignored.
                if (ViewUtils.normalize(appLockItem.getApp().getLabel(), true, true).contains(strArr[0])) {
                    arrayList.add(appLockItem);
                }
            }
            return arrayList;
        }

        protected void onFilterResult(ArrayList arrayList) {
            super.onPostExecute(arrayList);
            shownApps.clear();
            shownApps.addAll(arrayList);
            adapter.notifyDataSetChanged();
        }

        protected ArrayList doInBackground(String... strArr) {
            return filterApps(strArr);
        }

        protected void onPostExecute(ArrayList obj) {
            onFilterResult(obj);
        }
    }
}
