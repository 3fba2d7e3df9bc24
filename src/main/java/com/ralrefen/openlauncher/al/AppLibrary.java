package com.ralrefen.openlauncher.al;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.database.AppDatabase;
import app.database.DatabaseHelper;
import app.device.AppManager;
import app.device.AppSettings;
import app.device.DefaultApps;
import app.device.LauncherHelper;
import app.ui.binding.AppDrawerBinding;
import app.util.FontPrefs;
import app.util.Logger;
import app.util.ViewUtils;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.AppCategory;

// The App Library: the page right of the last home page (a swipe to the left there brings it in). It shows
// the shown apps grouped into the category folders of DatabaseHelper.getCategories() (101 most used,
// 100 recently installed, 0-9 the categories kept per app in AppDatabase), and an A-Z list of the apps
// that the search field filters.
public class AppLibrary extends FrameLayout {

    private static final int MOST_USED = 101;
    private static final int RECENTLY_INSTALLED = 100;
    private static final int OTHER = 9;

    private final AppDrawerBinding binding;
    private final ArrayList<AppCategory> categories = new ArrayList<>();
    private final ArrayList<App> apps = new ArrayList<>();
    private final ArrayList<App> listApps = new ArrayList<>();
    private final AppListAdapter adapter = new AppListAdapter();
    private AppDatabase database;
    private AppCategory listCategory;
    private boolean searchVisible;
    private boolean closingSearch;
    private boolean opened;

    private ViewPager desktop;
    private boolean dragOnLastPage;
    private boolean desktopMoved;
    private float dragStartX = Float.NaN;

    public AppLibrary(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = AppDrawerBinding.inflate(LayoutInflater.from(context), this, true);
        arrangeViews();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        binding.fastScrollView.setListener(this::scrollToLetter);
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchVisible) {
                    showList();
                } else if (s.length() > 0) {
                    setSearchVisible(true);
                }
            }
        });
        binding.editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !searchVisible && !closingSearch) setSearchVisible(true);
        });
        setVisibility(GONE);
    }

    // the placeholder layout stacks its views; place them: search field on top, folders or list below it
    private void arrangeViews() {
        Context context = getContext();
        int margin = ViewUtils.dpToPx(context, 16);
        int fieldHeight = ViewUtils.dpToPx(context, 40);
        int top = statusBarHeight() + margin;
        int contentTop = top + fieldHeight + ViewUtils.dpToPx(context, 8);

        binding.blurViewColor.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        binding.blurViewColor.cornerRadius = 0;
        binding.blurViewColor.darkColor = 0xE6000000;
        binding.blurViewColor.isDark = AppSettings.get().isDarkMode();
        binding.blurViewColor.setOverlayColor(0x80000000);

        LayoutParams fieldParams = new LayoutParams(LayoutParams.MATCH_PARENT, fieldHeight, Gravity.TOP);
        fieldParams.setMargins(margin, top, margin, 0);
        binding.relativeLayout1.setLayoutParams(fieldParams);
        GradientDrawable field = new GradientDrawable();
        field.setColor(0x33FFFFFF);
        field.setCornerRadius(ViewUtils.dpToPx(context, 12));
        binding.relativeLayout1.setBackground(field);

        int iconSize = ViewUtils.dpToPx(context, 20);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize, Gravity.TOP | Gravity.START);
        iconParams.setMargins(margin + ViewUtils.dpToPx(context, 10), top + (fieldHeight - iconSize) / 2, 0, 0);
        binding.imageView1.setLayoutParams(iconParams);
        binding.imageView1.setImageResource(android.R.drawable.ic_menu_search);
        binding.imageView1.setColorFilter(0xB3FFFFFF);

        LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT, fieldHeight, Gravity.TOP);
        editParams.setMargins(margin, top, margin, 0);
        binding.editText.setLayoutParams(editParams);
        binding.editText.setPadding(margin + ViewUtils.dpToPx(context, 24), 0, margin, 0);
        binding.editText.setBackground(null);
        binding.editText.setGravity(Gravity.CENTER_VERTICAL);
        binding.editText.setSingleLine(true);
        binding.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.editText.setHint(R.string.app_library);
        binding.editText.setTextColor(Color.WHITE);
        binding.editText.setHintTextColor(0xB3FFFFFF);
        binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        LayoutParams folderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        folderParams.topMargin = contentTop;
        binding.cellContainerScroll.setLayoutParams(folderParams);

        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listParams.topMargin = contentTop;
        listParams.rightMargin = ViewUtils.dpToPx(context, 24);
        binding.recyclerView.setLayoutParams(listParams);
        binding.recyclerView.setVisibility(GONE);

        LayoutParams indexParams = new LayoutParams(ViewUtils.dpToPx(context, 20), LayoutParams.MATCH_PARENT, Gravity.END);
        indexParams.topMargin = contentTop;
        indexParams.bottomMargin = margin;
        binding.fastScrollView.setLayoutParams(indexParams);
        binding.fastScrollView.setVisibility(GONE);

        View[] unused = {binding.frameLayout, binding.linearLayout1, binding.linearLayout2, binding.linearLayout3,
                binding.relativeLayout2, binding.imageView2, binding.textView1, binding.textView2};
        for (View view : unused) {
            view.setVisibility(GONE);
        }
    }

    private int statusBarHeight() {
        try {
            int height = FontPrefs.getInstance().getStatusBarHeight();
            if (height > 0) return height;
        } catch (Exception e) {
            Logger.error("app library status bar height", e);
        }
        return ViewUtils.dpToPx(getContext(), 24);
    }

    // categories and apps read again: after apps were installed, removed or hidden, and after the
    // App Library settings renamed, reordered or filled a category
    public void refresh() {
        try {
            Context context = getContext();
            DatabaseHelper db = Application.getInstance().getDatabase();
            AppManager appManager = AppManager.getInstance(context);
            ArrayList<App> shown = new ArrayList<>();
            for (Object object : appManager.getShowApps()) {
                shown.add((App) object);
            }
            assignCategories(shown);

            categories.clear();
            for (Object object : db.getCategories()) {
                AppCategory category = (AppCategory) object;
                if (category.getId() == MOST_USED) {
                    for (String packageName : db.getRecentPackageNames()) {
                        App app = appManager.findShowAppByPackage(packageName);
                        if (app != null && !category.getApps().contains(app)) category.getApps().add(app);
                    }
                } else if (category.getId() == RECENTLY_INSTALLED) {
                    for (Object app : db.getRecentlyAddedApps()) {
                        category.getApps().add((App) app);
                    }
                } else {
                    for (App app : shown) {
                        if (app.getCategoryId() == category.getId()) category.getApps().add(app);
                    }
                }
                categories.add(category);
            }

            apps.clear();
            apps.addAll(shown);
            Collections.sort(apps, (a, b) -> a.get_labelSearch().compareTo(b.get_labelSearch()));

            binding.cellContainerScroll.setCategories(categories, new CellContainerScroll.CategoryListener() {
                @Override
                public void onAppClicked(App app, View view) {
                    launch(app, view);
                }

                @Override
                public void onCategoryClicked(AppCategory category) {
                    openCategory(category);
                }
            });
            if (searchVisible) {
                if (listCategory != null) listCategory = findCategory(listCategory.getId());
                showList();
            }
        } catch (Exception e) {
            Logger.error("refresh app library", e);
        }
    }

    // the category the user gave the app in the App Library settings, else one from the app's own category
    private void assignCategories(List<App> shown) {
        AppDatabase appDatabase = getDatabase();
        for (App app : shown) {
            int categoryId = -1;
            if (appDatabase != null) {
                try {
                    categoryId = appDatabase.getCategoryId(app.getPackageName());
                } catch (Exception e) {
                    Logger.error("app category", e);
                }
            }
            app.setCategoryId(categoryId == -1 ? defaultCategory(app) : categoryId);
        }
    }

    private AppDatabase getDatabase() {
        if (database == null) {
            try {
                AppDatabase appDatabase = new AppDatabase(getContext());
                appDatabase.create();
                appDatabase.open();
                database = appDatabase;
            } catch (Exception e) {
                Logger.error("open app database", e);
            }
        }
        return database;
    }

    // category ids: 0 books, 1 music, 2 communication, 3 entertainment, 4 business, 5 news,
    // 6 photography, 7 social, 8 education, 9 video and everything else
    private int defaultCategory(App app) {
        int defaultIndex = DefaultApps.packageNames.indexOf(app.getPackageName());
        // phone, messages, browser, contacts
        if (defaultIndex == 1 || defaultIndex == 2 || defaultIndex == 3 || defaultIndex == 5) return 2;
        LauncherActivityInfo info = app.getLauncherActivityInfo();
        if (info == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return OTHER;
        switch (info.getApplicationInfo().category) {
            case ApplicationInfo.CATEGORY_GAME:
                return 3;
            case ApplicationInfo.CATEGORY_AUDIO:
                return 1;
            case ApplicationInfo.CATEGORY_IMAGE:
                return 6;
            case ApplicationInfo.CATEGORY_SOCIAL:
                return 7;
            case ApplicationInfo.CATEGORY_NEWS:
                return 5;
            case ApplicationInfo.CATEGORY_PRODUCTIVITY:
                return 4;
            default:
                return OTHER;
        }
    }

    private AppCategory findCategory(int id) {
        for (AppCategory category : categories) {
            if (category.getId() == id) return category;
        }
        return null;
    }

    // true: the A-Z list of the apps (filtered by the search text); false: the category folders again,
    // search text cleared and apps read again
    public void setSearchVisible(boolean visible) {
        searchVisible = visible;
        if (visible) {
            binding.cellContainerScroll.setVisibility(GONE);
            binding.recyclerView.setVisibility(VISIBLE);
            binding.fastScrollView.setVisibility(VISIBLE);
            showList();
        } else {
            closingSearch = true;
            listCategory = null;
            binding.editText.setText("");
            binding.editText.setHint(R.string.app_library);
            if (opened) requestFocus();
            LauncherHelper.hideKeyboard(getContext(), binding.editText);
            closingSearch = false;
            binding.recyclerView.setVisibility(GONE);
            binding.fastScrollView.setVisibility(GONE);
            binding.cellContainerScroll.setVisibility(VISIBLE);
            refresh();
        }
    }

    // the small icons of a folder: all the apps of that category in the list
    private void openCategory(AppCategory category) {
        listCategory = category;
        binding.editText.setHint(category.getName());
        setSearchVisible(true);
    }

    private void showList() {
        String query = ViewUtils.normalize(binding.editText.getText().toString(), true, true);
        List<App> source = listCategory != null ? listCategory.getApps() : apps;
        listApps.clear();
        for (App app : source) {
            if (query.isEmpty() || app.get_labelSearch().contains(query)) listApps.add(app);
        }
        if (listCategory != null) {
            Collections.sort(listApps, (a, b) -> a.get_labelSearch().compareTo(b.get_labelSearch()));
        }
        ArrayList<String> letters = new ArrayList<>();
        for (App app : listApps) {
            String letter = app.getFirstChar();
            if (!letters.contains(letter)) letters.add(letter);
        }
        binding.fastScrollView.setLetters(letters);
        adapter.notifyDataSetChanged();
    }

    private void scrollToLetter(String letter) {
        for (int i = 0; i < listApps.size(); i++) {
            if (letter.equals(listApps.get(i).getFirstChar())) {
                ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    private void launch(App app, View view) {
        LauncherHelper.launchApp(view.getContext(), app);
    }

    public void open() {
        if (opened) return;
        opened = true;
        refresh();
        setVisibility(VISIBLE);
        // above the home content while it is shown
        setTranslationZ(ViewUtils.dpToPx(getContext(), 16));
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        setTranslationX(width);
        animate().translationX(0).setDuration(250).withEndAction(null).start();
        View homeContent = homeContent();
        if (homeContent != null) homeContent.animate().translationX(-width).setDuration(250).start();
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void close() {
        if (!opened) return;
        opened = false;
        if (searchVisible) setSearchVisible(false);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        animate().translationX(width).setDuration(250).withEndAction(() -> {
            if (!opened) {
                setVisibility(GONE);
                setTranslationZ(0);
            }
        }).start();
        View homeContent = homeContent();
        if (homeContent != null) homeContent.animate().translationX(0).setDuration(250).start();
        clearFocus();
    }

    private View homeContent() {
        Home home = Home.instance;
        return home != null && home.binding != null ? home.binding.constraintLayout : null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (opened && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (searchVisible) {
                    setSearchVisible(false);
                } else {
                    close();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // back on Home after an app was launched from here: the home screen again
        if (visibility != VISIBLE && opened) {
            opened = false;
            searchVisible = false;
            listCategory = null;
            binding.editText.setText("");
            binding.recyclerView.setVisibility(GONE);
            binding.fastScrollView.setVisibility(GONE);
            binding.cellContainerScroll.setVisibility(VISIBLE);
            setVisibility(GONE);
            setTranslationZ(0);
            View homeContent = homeContent();
            if (homeContent != null) homeContent.setTranslationX(0);
        }
    }

    // ------------------------------------------------------------ reached from the last home page

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Home home = Home.instance;
        if (home != null && home.binding != null && home.binding.appLibrary == this) {
            desktop = home.binding.desktop;
            desktop.addOnPageChangeListener(pageListener);
            desktop.setOnTouchListener(desktopTouchListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (desktop != null) {
            desktop.removeOnPageChangeListener(pageListener);
            desktop.setOnTouchListener(null);
            desktop = null;
        }
        super.onDetachedFromWindow();
    }

    private boolean onLastPage() {
        return desktop != null && desktop.getAdapter() != null
                && desktop.getCurrentItem() == desktop.getAdapter().getCount() - 1;
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (dragOnLastPage && (positionOffsetPixels != 0 || position != desktop.getCurrentItem())) {
                desktopMoved = true;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                dragOnLastPage = onLastPage();
                desktopMoved = false;
                dragStartX = Float.NaN;
            }
        }
    };

    // the desktop sees the moves of a drag it took over: a drag to the left that could not move the last
    // page brings the App Library in (the desktop handles the event as before)
    @SuppressLint("ClickableViewAccessibility")
    private final OnTouchListener desktopTouchListener = (v, event) -> {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragOnLastPage && Float.isNaN(dragStartX)) dragStartX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (dragOnLastPage && !desktopMoved && !Float.isNaN(dragStartX)
                        && dragStartX - event.getX() > ViewUtils.dpToPx(getContext(), 24)
                        && Home.instance != null && !Home.instance.editMode) {
                    open();
                }
                dragOnLastPage = false;
                dragStartX = Float.NaN;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragOnLastPage = false;
                dragStartX = Float.NaN;
                break;
        }
        return false;
    };

    // ------------------------------------------------------------ the A-Z / search list

    private class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {

        @NonNull
        @Override
        public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = ViewUtils.dpToPx(context, 8);
            row.setPadding(ViewUtils.dpToPx(context, 16), padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ImageView icon = new ImageView(context);
            int size = ViewUtils.dpToPx(context, 40);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            label.setSingleLine(true);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            labelParams.leftMargin = ViewUtils.dpToPx(context, 16);
            row.addView(label, labelParams);
            return new AppHolder(row, icon, label);
        }

        @Override
        public void onBindViewHolder(@NonNull AppHolder holder, int position) {
            final App app = listApps.get(position);
            final ImageView icon = holder.icon;
            holder.label.setText(app.getLabel());
            icon.setImageDrawable(null);
            icon.setTag(app);
            // a recycled row may be bound to another app before the icon arrives
            app.loadIconApp(drawable -> icon.post(() -> {
                if (icon.getTag() == app) icon.setImageDrawable(drawable);
            }));
        }

        @Override
        public int getItemCount() {
            return listApps.size();
        }

        class AppHolder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView label;

            AppHolder(View row, ImageView icon, TextView label) {
                super(row);
                this.icon = icon;
                this.label = label;
                row.setOnClickListener(v -> {
                    int position = getBindingAdapterPosition();
                    if (position >= 0 && position < listApps.size()) launch(listApps.get(position), v);
                });
            }
        }
    }
}
