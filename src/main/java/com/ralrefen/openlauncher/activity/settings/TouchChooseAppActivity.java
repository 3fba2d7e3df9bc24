/*
 * Lets the user pick an app for one touch-panel slot and saves the choice. All apps from
 * AppManager are loaded once into allApps, and shownApps is the list handed to the adapter. Typing
 * in the search box refills shownApps either with every app or with the result of a background
 * AppSearchTask, then notifies the adapter. Picking an app stores "package-class" under the slot
 * index read from the intent, then runs the same back path as the back button, which posts two
 * EventBus events before closing.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.util.Logger;

import app.ui.binding.SearchListBinding;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import base.BaseActivity;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

import app.adapter.AppListAdapter;
import app.adapter.AppSelectListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.device.LauncherHelper;
import app.device.AppManager;
import app.device.AppSettings;
import app.device.LabeledCount;

import app.util.ViewUtils;

public class TouchChooseAppActivity extends BaseActivity {

    private AppListAdapter adapter;
    /**
     * Full app list, filled once in onCreate and never filtered; every search scans it.
     */
    private ArrayList allApps = new ArrayList();
    private SearchListBinding binding;
    /**
     * Passed to the adapter in onCreate and only changed with clear/addAll, each time followed by
     * notifyDataSetChanged.
     */
    private ArrayList shownApps = new ArrayList();

    /**
     * Slot index from the "position" extra; stays 0 when the extra cannot be read.
     */
    private int targetPosition = 0;
    /**
     * The newest search; it is cancelled when the text changes again, so only one search's result
     * gets applied.
     */
    private AppSearchTask searchTask = null;

    class AppSearchTask extends AsyncTask {
        private WeakReference activityRef;

        AppSearchTask(TouchChooseAppActivity touchChooseAppActivity) {
            this.activityRef = new WeakReference( touchChooseAppActivity);
        }

        /**
         * strArr[0] is a query that the caller has already normalized. Each label is normalized
         * with the same flags and kept if it contains the query, so the query "ma" keeps an app
         * whose normalized label is "camera". A cancelled task stops scanning early and returns
         * only the matches found so far.
         */
        protected ArrayList search( String... strArr) {
            ArrayList arrayList = new ArrayList();
            Logger.debug("search value: " + strArr[0]);
            Iterator it = TouchChooseAppActivity.this.allApps.iterator();
            while (it.hasNext()) {
                App next = (App) it.next();
                if (isCancelled()) {
                    break;
                } else if (ViewUtils.normalize(next.getLabel(), true, true).contains(strArr[0])) {
                    arrayList.add(next);
                }
            }
            return arrayList;
        }

        protected void showResults(  ArrayList arrayList) {
            super.onPostExecute(arrayList);
            // A cancelled task is stale because newer text replaced it, so its result must not
            // overwrite the list.
            if (!isCancelled()) {
                TouchChooseAppActivity touchChooseAppActivity = (TouchChooseAppActivity) (activityRef.get());
                if (touchChooseAppActivity != null) {
                    touchChooseAppActivity.shownApps.clear();
                    touchChooseAppActivity.shownApps.addAll(arrayList);
                    touchChooseAppActivity.adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            // The cast holds because execute is always called with a String[] of one normalized
            // query.
            return search( (String[]) objArr);
        }

        @Override
        protected void onPostExecute(Object obj) {
            ArrayList valueSets = (ArrayList) obj;
            showResults(valueSets);
        }
    }

    @Override
    public void onBackPressed() {
        SearchListBinding gridDrawerBinding = this.binding;
        // Hides the keyboard only if the binding has been set up.
        if (gridDrawerBinding != null) {
            LauncherHelper.hideKeyboard(this, gridDrawerBinding.searchInput);
        }
        // Both events are posted before the activity closes, first the resume event, then the show
        // event with its extra arguments.
        EventBus.getDefault().post(new LabeledCount("action_resume_touch_panel"));
        EventBus.getDefault().post(new LabeledCount("action_show_touch_panel", true, 1000));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = SearchListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // When there are no extras, getExtras() returns null and this throws. The catch leaves
            // targetPosition at 0.
            this.targetPosition = getIntent().getExtras().getInt("position");
        } catch (Exception e) {
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                TouchChooseAppActivity.this.onBackPressed();
            }
        });
        this.binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                // The button toggles search mode, where 0 is VISIBLE and 8 is GONE. Clearing the
                // text first makes afterTextChanged see an empty query and restore the full list
                // before the input is hidden.
                if (TouchChooseAppActivity.this.binding.searchInput.getVisibility() == 0) {
                    TouchChooseAppActivity.this.binding.searchInput.setText("");
                    TouchChooseAppActivity.this.binding.searchInput.setVisibility(8);
                    TouchChooseAppActivity.this.binding.footerText.setVisibility(0);
                    LauncherHelper.hideKeyboard(TouchChooseAppActivity.this, TouchChooseAppActivity.this.binding.searchInput);
                    TouchChooseAppActivity.this.binding.clearButton.setImageResource(R.drawable.ic_search_white_24dp);
                    ((android.widget.TextView) findViewById(R.id.clear_button_label)).setText(R.string.choose_app_search);
                    return;
                }
                // Opens search mode: shows the empty input, hides the footer, raises the keyboard
                // and turns the button into a close button.
                TouchChooseAppActivity.this.binding.searchInput.setText("");
                TouchChooseAppActivity.this.binding.searchInput.setVisibility(0);
                TouchChooseAppActivity.this.binding.footerText.setVisibility(8);
                LauncherHelper.showKeyboard(TouchChooseAppActivity.this, TouchChooseAppActivity.this.binding.searchInput);
                TouchChooseAppActivity.this.binding.clearButton.setImageResource(R.drawable.ic_close_white_24dp);
                ((android.widget.TextView) findViewById(R.id.clear_button_label)).setText(R.string.close);
            }
        });

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged( Editable editable) {
                // An empty query shows all apps at once without starting a task.
                if (TextUtils.isEmpty(TouchChooseAppActivity.this.binding.searchInput.getText().toString())) {
                    TouchChooseAppActivity.this.shownApps.clear();
                    TouchChooseAppActivity.this.shownApps.addAll(TouchChooseAppActivity.this.allApps);
                    TouchChooseAppActivity.this.adapter.notifyDataSetChanged();
                    return;
                }
                // Cancels the previous search before starting a new one, so a slower earlier query
                // cannot replace newer results.
                if (searchTask != null) {
                    if (!searchTask.isCancelled()) {
                        searchTask.cancel(true);
                    }
                    searchTask = null;
                }

                searchTask = new AppSearchTask(TouchChooseAppActivity.this);
                // The query is normalized with the same flags as the labels in search(), so both
                // sides are compared in the same form.
                searchTask.execute(new String[]{ViewUtils.normalize(binding.searchInput.getText().toString(), true, true)});
            }

            @Override
            public void beforeTextChanged( CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged( CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        this.allApps.addAll(AppManager.getInstance(this).getShowApps());
        this.shownApps.addAll(this.allApps);
        this.binding.itemList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        this.binding.itemList.setHasFixedSize(true);
        this.adapter = new AppListAdapter(this, new AppSelectListener() {
            @Override
            public void onAppPicked(App app) {
                // Stored as package, a dash, then class name, for example
                // "com.example.app-com.example.app.MainActivity". onBackPressed then closes the
                // screen and posts the touch-panel events.
                AppSettings.get().setTouchPanelApp( targetPosition, app.getPackageName() + "-" + app.getClassName());
                TouchChooseAppActivity.this.onBackPressed();
            }
        }, this.shownApps);
        this.binding.itemList.setAdapter(this.adapter);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // The clear button is tinted only when the theme colour setting is on.
        if (AppSettings.get().isThemeColorEnabled()) {
            this.binding.clearButton.setColorFilter(getThemeColor());
        }
    }
}
