/*
 * Builds and runs the slide-in menu page: a search field with web, store and maps shortcuts, a
 * grid of recent apps, a list of starred contacts and an ad slot. Nothing is built in the
 * constructor; init() inflates the binding, wires every listener and creates both adapters, and
 * most public methods return early while binding is still null. Recent apps and contacts are
 * gathered by loadRecentItems through TaskRunner and posted back to this view, where updateResults
 * refills both adapters and shows or hides their sections. dispatchTouchEvent sees every touch
 * before the children do and tracks two gestures in parallel: a pull-down at the top of the scroll
 * view that opens the keyboard, and a horizontal drag that moves the whole menu and, on release,
 * asks Home to snap either to the menu or to the workspace. Gaining or losing focus on the search
 * field swaps the scroll view for the results overlay and back.
 */
package com.ralrefen.openlauncher.view;

import app.util.Logger;
import app.util.TaskRunner;

import app.ui.binding.ScreenLayoutBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.ContactItem;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.ralrefen.openlauncher.widget.SMChild;

import ads.NativeAds;

import app.adapter.ActionCallback;
import app.adapter.AppAdapter;
import app.adapter.ContactAdapter;
import app.adapter.OnAppLaunchedListener;

import app.analytics.SwipeAnimator;

import app.device.AppManager;
import app.device.AppSettings;
import app.device.LauncherHelper;

import app.overlay.PositionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Gesture state lives in plain fields shared by the two switches in dispatchTouchEvent, so one
 * touch sequence must finish or be cancelled before the next starts.
 */
public class SlideMenuNew extends FrameLayout {
    /**
     * init() returns at once when this is true.
     */
    public boolean initialized = false;
    /**
     * Null until init(); refreshRecentItems, applyTheme, clearSearch, getSmChild and loadAdSlot
     * check it before touching views.
     */
    public ScreenLayoutBinding binding;
    /**
     * Both adapters are created in init() and stay null before it; updateResults and the header
     * click handlers check for null.
     */
    AppAdapter appAdapter;
    ContactAdapter contactAdapter;
    /**
     * Wall-clock time of ACTION_DOWN; on release it is overwritten with the gesture duration in
     * milliseconds so the fling speed can be worked out.
     */
    private long downTime;
    /**
     * Screen coordinates of ACTION_DOWN, the origin for the swipe deltas, the tap test and the
     * fling test.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Local coordinates of the last ACTION_DOWN on the results overlay, used to tell a tap from a
     * drag there.
     */
    private int touchStartX, touchStartY;
    /**
     * Posted on ACTION_DOWN with twice the system long-press timeout, and removed once the finger
     * moves more than 50 px, on release, or through cancelLongPressRunnable.
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Acts only while the search results overlay is hidden, so holding a finger on search
            // results does nothing here.
            if (binding.tmpNested.getVisibility() == GONE) {
                if (Home.instance != null && !Home.instance.tutorialShowing) {
                    Home.instance.showTutorialIfNeeded();
                }
                if (Home.instance != null) {
                    Home.instance.onLongPressTimeout();
                }
            }
        }
    };

    /**
     * 0 while undecided, 1 for a horizontal swipe, 2 for a vertical one; the axis that first
     * reaches 36 px wins and stays for the rest of the gesture.
     */
    private int swipeDirection = 0;
    /**
     * Anchor of the pull-down gesture in screen coordinates; -1 means no anchor is set.
     */
    private float lastRawX = -1, lastRawY = -1;
    /**
     * -1 means the pull-down is inactive because the scroll view is not at its top; 0 means
     * anchored but undecided; 1 is horizontal; 2 is a vertical pull.
     */
    private int scrollDirection = -1;

    public SlideMenuNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the async reload, hides flPre and sets the apps arrow to match the adapter's current
     * expanded state. The arrow is only updated when the adapter exists.
     */
    final void refresh() {
        refreshRecentItems();
        binding.flPre.setVisibility(GONE);
        if (appAdapter != null) {
            if (appAdapter.expanded) {
                binding.btnApps.setImageResource(R.drawable.uparrow);
            } else {
                binding.btnApps.setImageResource(R.drawable.downarrow);
            }
        }
    }

    /**
     * The guard keeps work from starting before init(); the loaded results are posted back and
     * touch binding.
     */
    private void getRecent() {
        if (binding == null) return;
        TaskRunner.execute("smn getRecent", this::loadRecentItems);
    }

    /**
     * Persisted suggestions are added in full, then the shown-apps list fills up to 8 without
     * duplicates. Example: 3 suggestions and 20 shown apps give 5 extra apps, skipping any that
     * are already in the list. If 8 or more suggestions come back, none are added and the
     * suggestions are not trimmed.
     */
    private void loadRecentItems() {
        ArrayList<App> recentApps = new ArrayList<>();
        try {
            List<App> persistedRecents = Application.getInstance().getDatabase()
                    .getSuggestedApps(System.currentTimeMillis(), null);
            recentApps.addAll(persistedRecents);

            List<App> frequentApps = AppManager.getInstance(getContext()).getShowApps();
            for (App app : frequentApps) {
                if (recentApps.size() >= 8) break;
                if (!recentApps.contains(app)) {
                    recentApps.add(app);
                }
            }
        } catch (Exception e) {
            Logger.error("getRecent app", e);
        }

        // Each phone number of a starred contact becomes its own item, up to 6. Example: a first
        // contact with 4 numbers and a second with 3 yield 4 + 2 = 6 items, and no further
        // contacts are read.
        ArrayList<ContactItem> recentContacts = new ArrayList<>();

        try {
            ContentResolver cr = getContext().getContentResolver();
            Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts.STARRED + "=?", new String[]{"1"}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                        // Skips the per-contact phone query for contacts that have no number.
                        if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                            Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            if (pCur != null) {
                                if (pCur.moveToFirst()) {
                                    do {
                                        String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                        // Empty numbers are dropped and do not count toward the
                                        // limit of 6.
                                        if (!TextUtils.isEmpty(phoneNo)) {
                                            // A non-numeric id throws here, which ends contact
                                            // collection through the outer catch.
                                            Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
                                            Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
                                            recentContacts.add(new ContactItem(name, phoneNo, contactUri, photoUri));
                                            // The break leaves only the inner loop; the outer
                                            // while condition also checks the size, so both loops
                                            // stop.
                                            if (recentContacts.size() >= 6) {
                                                break;
                                            }
                                        }
                                    } while (pCur.moveToNext());
                                }
                                pCur.close();
                            }
                        }
                    } while (recentContacts.size() < 6 && cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
        }

        // Runs updateResults on this view's thread, which is where the adapters and views are
        // changed.
        post(() -> updateResults(recentApps, recentContacts));
    }

    /**
     * Replaces the adapter lists in place rather than swapping the lists themselves, then sets
     * visibility from the new sizes.
     */
    private void updateResults(ArrayList<App> apps, ArrayList<ContactItem> contacts) {
        if (appAdapter == null || binding == null) return;

        appAdapter.getApps().clear();
        appAdapter.getApps().addAll(apps);
        appAdapter.setPlainFirst(true);

        // With no apps, both the section header and the grid are hidden.
        if (appAdapter.getApps().size() == 0) {
            binding.appbarLayout.setVisibility(GONE);
            binding.content.setVisibility(View.GONE);
        } else {
            binding.appbarLayout.setVisibility(View.VISIBLE);
            binding.content.setVisibility(View.VISIBLE);
            binding.title.setText(getContext().getString(R.string.apps));
            // The arrow appears only when there are more apps than fit in one row of the 4-column
            // grid set up in init(), for example 5 apps.
            if(appAdapter.getApps().size() > 4) {
                binding.btnApps.setVisibility(VISIBLE);
            }else {
                binding.btnApps.setVisibility(GONE);
            }
        }

        // This second guard only skips the contact section; the app section above has already been
        // applied.
        if (contactAdapter == null || binding == null) return;

        contactAdapter.getContacts().clear();
        contactAdapter.getContacts().addAll(contacts);
        contactAdapter.notifyDataSetChanged();

        if (contactAdapter.getContacts().size() == 0) {
            binding.rlNotification.setVisibility(GONE);
        } else {
            binding.rlNotification.setVisibility(View.VISIBLE);
            binding.sm1.setText(getContext().getString(R.string.contacts));
            // The expand arrow appears only when there are more than 3 contacts.
            if(contactAdapter.getContacts().size() > 3) {
                binding.keyClose.setVisibility(VISIBLE);
            }else {
                binding.keyClose.setVisibility(GONE);
            }
        }
    }

    private static void onBackClicked(View view) {}

    /**
     * Bound to flBanner in init().
     */
    private void onSearchIconClick(View view) {
        LauncherHelper.showKeyboard(getContext(), binding.edtSearch);
    }

    /**
     * Bound to the setup button. If showTutorialIfNeeded returns false, the specific tutorial is
     * shown instead; either way the scroll view then jumps to its top.
     */
    private void onAddWidgetClick(View view) {
        if (Home.instance != null && !Home.instance.tutorialShowing) {
            if (!Home.instance.showTutorialIfNeeded()) {
                Home.instance.showTutorial("tutorial_id_sm_add");
            }
        }
        binding.scrollview.fullScroll(View.FOCUS_UP);
    }

    private void updateSearchState(boolean isInitial) {
    }

    /**
     * Applies the page padding to both containers and sets side margins to the app margin plus
     * page padding. Example: marginLeft 16 and padding 24 give a 40 px left margin on rlSearch,
     * while its top and bottom margins are kept.
     */
    private void applyLayoutMargins() {
        binding.tmpNested.setPadding(AppSettings.get().getPagePadding(), 0, AppSettings.get().getPagePadding(), 0);
        binding.tmpSmChild.setPadding(AppSettings.get().getPagePadding(), 0, AppSettings.get().getPagePadding(), 0);
        updateSearchState(true);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = Application.getInstance().marginLeft + AppSettings.get().getPagePadding();
        layoutParams.rightMargin = Application.getInstance().marginRight + AppSettings.get().getPagePadding();
        // The computed side margins are handed to NativeAds.applyBottomParams.
        NativeAds.applyBottomParams(getContext(), layoutParams);
        
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.rlSearch.getLayoutParams();
        layoutParams2.setMargins(Application.getInstance().marginLeft + AppSettings.get().getPagePadding(),
                layoutParams2.topMargin, Application.getInstance().marginRight + AppSettings.get().getPagePadding(), layoutParams2.bottomMargin);
        binding.rlSearch.setLayoutParams(layoutParams2);
        // Items are reloaded after the padding change so they lay out with the new insets.
        binding.tmpSmChild.reloadItems();
    }

    public void refreshRecentItems() {
        getRecent();
    }

    /**
     * Handling the touch here rather than in onTouchEvent lets both gestures be tracked even when
     * a child consumes the event; every path still returns super.dispatchTouchEvent, so the
     * children always receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (binding == null) {
            return super.dispatchTouchEvent(ev);
        }

        // Pull-down gesture on the scroll container while it is scrolled to the top
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The pull-down only applies while the scroll view is shown; search focus hides
                // it.
                if (binding.scrollview.getVisibility() == VISIBLE) {
                    // The anchor is taken once per gesture at the top; scrolling away from the top
                    // clears it, so a pull only starts from scroll position 0.
                    if (binding.scrollview.getScrollY() == 0) {
                        if (scrollDirection == -1) {
                            lastRawX = ev.getRawX();
                            lastRawY = ev.getRawY();
                            scrollDirection = 0;
                        }
                    } else {
                        lastRawX = -1;
                        lastRawY = -1;
                        scrollDirection = -1;
                    }

                    if (scrollDirection != -1) {
                        float subX = ev.getRawX() - lastRawX;
                        float subY = ev.getRawY() - lastRawY;
                        if (scrollDirection == 0) {
                            if (Math.abs(subX) >= 36) {
                                scrollDirection = 1;
                            } else if (Math.abs(subY) >= 36) {
                                scrollDirection = 2;
                            }
                        }
                        // Below 36 px of downward pull, or for any upward move, the view is
                        // restored. Beyond that, translation is (subY - 36) * 0.4 and alpha is 1 -
                        // translation / 180. Example: subY 186 gives 60 px and alpha 0.67; alpha
                        // hits 0 at subY 486, which opens the keyboard and snaps the view back.
                        if (scrollDirection == 2) {
                            if (subY < 36) {
                                binding.scrollview.setScrollingEnabled(true);
                                binding.scrollview.setTranslationY(0);
                                binding.scrollview.setAlpha(1);
                            } else {
                                // Scrolling is disabled during the pull so the scroll view does
                                // not also scroll.
                                binding.scrollview.setScrollingEnabled(false);
                                float animProgress = (subY - 36) * 0.4f;
                                binding.scrollview.setTranslationY(animProgress);
                                binding.scrollview.setAlpha(1 - (animProgress / 180));
                                if (binding.scrollview.getAlpha() <= 0) {
                                    LauncherHelper.showKeyboard(getContext(), binding.edtSearch);
                                    binding.scrollview.setAlpha(1);
                                    binding.scrollview.setTranslationY(0);
                                }
                            }
                        }
                    }
                }
                break;
            // On release the view animates back, and the anchor and scrolling are reset for the
            // next gesture.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                binding.scrollview.animate()
                        .translationY(0)
                        .alpha(1)
                        .setListener(null)
                        .start();
                lastRawX = -1;
                lastRawY = -1;
                scrollDirection = -1;

                binding.scrollview.setScrollingEnabled(true);
                break;
        }

        // Horizontal swipe that moves the whole menu
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                downTime = System.currentTimeMillis();
                // Twice the system timeout, so an ordinary long press on a child fires before this
                // one does.
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout() * 2L);
                // The flag stays set only while the finger is down and still; it is cleared on a
                // move beyond 50 px and on release.
                Application.getInstance().reloadOnResume = true;
                swipeDirection = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                float moveDeltaX = ev.getRawX() - downRawX;
                float moveDeltaY = ev.getRawY() - downRawY;

                if (swipeDirection == 0) {
                    if (Math.abs(moveDeltaX) >= 36) {
                        swipeDirection = 1;
                    } else if (Math.abs(moveDeltaY) >= 36) {
                        swipeDirection = 2;
                    }
                }

                // Only a horizontal swipe moves the menu, by the raw delta; scrolling is disabled
                // meanwhile so the content does not scroll under it.
                if (swipeDirection == 1) {
                    SwipeAnimator.animateSwipe(this, moveDeltaX);
                    binding.scrollview.setScrollingEnabled(false);
                } else if (binding.scrollview.getVisibility() == VISIBLE) {
                    binding.scrollview.setScrollingEnabled(true);
                }

                // Once the finger passes 50 px on either axis, it is no longer a long press.
                if (Math.abs(moveDeltaX) > 50 || Math.abs(moveDeltaY) > 50) {
                    removeCallbacks(longPressRunnable);
                    Application.getInstance().reloadOnResume = false;
                    return super.dispatchTouchEvent(ev);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float deltaX = ev.getRawX() - downRawX;
                float deltaY = ev.getRawY() - downRawY;

                // Only a short tap released with ACTION_UP reaches Home here
                if (ev.getAction() == MotionEvent.ACTION_CANCEL ||
                        (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) >= 100) ||
                        (Math.abs(deltaX) <= Math.abs(deltaY) && Math.abs(deltaY) >= 100) ||
                        (System.currentTimeMillis() - downTime) >= 100) {
                } else {
                    // Example: 10 px of movement in 80 ms passes the test, but the same movement
                    // in 150 ms does not. Even then, Home is only called when a tutorial is
                    // already showing.
                    if (Home.instance != null && Home.instance.tutorialShowing) {
                        Home.instance.showTutorialIfNeeded();
                    }
                }


                // From here downTime holds the gesture duration, not a timestamp.
                downTime = System.currentTimeMillis() - downTime;
                // A fling needs a horizontal swipe moving left faster than 1 px per ms. Example:
                // 300 px left in 200 ms is 1.5, which counts as a fling.
                boolean fling = swipeDirection == 1 && (downRawX - ev.getRawX()) / downTime > 1;

                if (Home.instance != null) {
                    // A menu at or right of its rest position snaps back to the workspace. Further
                    // left, the menu snap is chosen at 30% of the width or on a fling. Example: at
                    // width 1080, -400 is 0.37 and snaps the menu, while -200 is 0.19 and, without
                    // a fling, snaps the workspace.
                    if (getTranslationX() >= 0f) {
                        Home.instance.snapWorkspace(false);
                    } else {
                        boolean shouldClose = (Math.abs(getTranslationX()) / getWidth()) >= 0.3f || fling;
                        if (!shouldClose) {
                            Home.instance.snapWorkspace(false);
                        } else {
                            Home.instance.snapSlideMenu(true);
                        }
                    }
                }

                // This cleanup runs for both UP and CANCEL, so a cancelled gesture cannot leave
                // scrolling disabled or the long press pending.
                removeCallbacks(longPressRunnable);
                Application.getInstance().reloadOnResume = false;
                swipeDirection = 0;
                binding.scrollview.setScrollingEnabled(true);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns null before init().
     */
    public SMChild getSmChild() {
        return (binding == null ? null : binding.tmpSmChild);
    }

    /**
     * Dark mode gives a white label on a black button and the dark search bar; otherwise a blue
     * label on a white button and the light bar.
     */
    public void applyTheme() {
        if (binding == null) return;

        if (AppSettings.get().isDarkMode()) {
            binding.setup.setTextColor(Color.WHITE);
            binding.setup.setBackgroundResource(R.drawable.button_oval_black);
            binding.rlSearch.setBackgroundResource(R.drawable.bg_search_bar_dark);
        } else {
            binding.setup.setTextColor(ContextCompat.getColor(getContext(), R.color.blue500));
            binding.setup.setBackgroundResource(R.drawable.button_oval_white);
            binding.rlSearch.setBackgroundResource(R.drawable.bg_search_field_light);
        }
    }

    /**
     * Hides the keyboard, empties the field and stops the banner's auto-scroll.
     */
    @SuppressLint("SetTextI18n")
    public void clearSearch() {
        if (binding == null) return;

        LauncherHelper.hideKeyboard(getContext(), binding.edtSearch);
        binding.edtSearch.setText("");
        binding.banner.stopAutoScroll();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        if (initialized) return;
        // Inflated with the system inflater and not attached to a parent; the root is added to
        // this view on the next steps.
        binding = ScreenLayoutBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Tablets get a fixed width from resources, centred; phones fill the whole view.
        if (getResources().getBoolean(R.bool.isTablet)) {
            layoutParams = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.ui_width_percentage), LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
        addView(binding.getRoot(), layoutParams);

        if (!AppSettings.get().isBannerHidden())
            binding.banner.setVisibility(View.VISIBLE);
        else binding.banner.setVisibility(View.GONE);

        binding.btnBanner.setOnClickListener(SlideMenuNew::onBackClicked);
        binding.flBanner.setOnClickListener(this::onSearchIconClick);
        // Acts as a toggle: while the field has focus it hides the keyboard and clears the text,
        // otherwise it opens the keyboard.
        binding.btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.edtSearch.isFocused()) {
                    LauncherHelper.hideKeyboard(getContext(), binding.edtSearch);
                    binding.edtSearch.setText("");
                } else {
                    LauncherHelper.showKeyboard(getContext(), binding.edtSearch);
                }
            }
        });
        // Tries the web-search intent first and falls back to viewing a fixed web page; if neither
        // resolves, nothing happens. NEW_TASK is needed because the context may not be an
        // Activity.
        binding.keyApp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (getContext().getPackageManager().resolveActivity(intent, 0) != null) {
                    getContext().startActivity(intent);
                    return;
                }
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (getContext().getPackageManager().resolveActivity(intent, 0) != null) {
                    getContext().startActivity(intent);
                }
            }
        });

        // Gaining focus swaps in the results overlay, sliding it down from -100 px while fading it
        // in, and fades the scroll view out; losing focus reverses this, hides the keyboard and
        // resets Home's search state.
        binding.edtSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    updateSearchState(false);
                    binding.btnClose.setImageResource(R.drawable.cancel);

                    binding.tmpNested.setTranslationY(-100);
                    binding.tmpNested.setAlpha(0f);
                    binding.tmpNested.setVisibility(View.VISIBLE);
                    // Posted so the animation starts after the visibility change has been laid
                    // out.
                    binding.tmpNested.post(() -> binding.tmpNested.animate()
                            .alpha(1f)
                            .translationY(0)
                            .setListener(null)
                            .start());
                    binding.rlNone.setVisibility(View.VISIBLE);

                    binding.scrollview.animate()
                            .alpha(0f)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // Alpha is restored after hiding so the later reveal and the
                                    // pull-down code start from 1.
                                    binding.scrollview.setVisibility(View.GONE);
                                    binding.scrollview.setAlpha(1f);
                                }
                            })
                            .start();
                    binding.flBanner.setVisibility(View.GONE);
                } else {
                    updateSearchState(true);

                    binding.btnClose.setImageResource(R.drawable.search);

                    binding.tmpNested.animate()
                            .alpha(0f)
                            .translationY(-100)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    binding.tmpNested.setVisibility(View.GONE);
                                    // Translation and alpha are reset after hiding so the next
                                    // focus animation sets its own starting values.
                                    binding.tmpNested.setTranslationY(0);
                                    binding.tmpNested.setAlpha(1f);
                                }
                            })
                            .start();

                    binding.rlNone.setVisibility(View.GONE);

                    // Starts fully transparent, becomes visible, then fades in on the next frame.
                    binding.scrollview.setAlpha(0f);
                    binding.scrollview.setVisibility(VISIBLE);
                    binding.scrollview.post(() -> binding.scrollview.animate()
                            .alpha(1f)
                            .setListener(null)
                            .start());
                    binding.flBanner.setVisibility(View.VISIBLE);

                    LauncherHelper.hideKeyboard(getContext(), binding.edtSearch);
                    Home launcher = Home.instance;
                    if (launcher != null) {
                        launcher.resetSearchState();
                    }
                }

            }
        });
        binding.container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherHelper.showKeyboard(getContext(), binding.edtSearch);
            }
        });
        // Launches the first app in the grid and records it with the given status string. An empty
        // list throws, and the exception is ignored.
        binding.tvSearch.setOnClickListener(new OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                LauncherHelper.hideKeyboard(getContext(), binding.edtSearch);
                try {
                    LauncherHelper.launchApp(getContext(), (App) appAdapter.getApps().get(0));
                    Application.getInstance().getDatabase().addRecentAppWithStatus(((App) appAdapter.getApps().get(0)).getPackageName(), "2");
                } catch (Exception ignored) {
                }
            }
        });
        // Done on the keyboard acts like tvSearch and consumes the action; any other action
        // returns false so default handling applies.
        binding.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    LauncherHelper.hideKeyboard(getContext(), binding.edtSearch);
                    try {
                        LauncherHelper.launchApp(getContext(), (App) appAdapter.getApps().get(0));
                        Application.getInstance().getDatabase().addRecentAppWithStatus(((App) appAdapter.getApps().get(0)).getPackageName(), "2");
                    } catch (Exception ignored) {
                    }
                    return true;
                }
                return false;
            }
        });
        binding.edtSearch.addTextChangedListener(new SearchTextWatcher(this));
        // Auto-scrolls while a dragged item is near an edge. Example: height 1000, scrollY 200, y
        // 300 give childY 100, which is below 200, so it scrolls up 30 px; y 1100 gives 900, which
        // is above 800, so it scrolls down 30 px.
        binding.tmpSmChild.setSmChildListener(new PositionListener() {
            @Override
            public void onPositionChanged(float x, float y) {
                int itemY = (int) y;
                int childY = itemY - binding.scrollview.getScrollY();
                if (childY < binding.scrollview.getHeight() * 0.2f) {
                    binding.scrollview.smoothScrollBy(0, -30);
                } else if (childY > binding.scrollview.getHeight() * 0.8f) {
                    binding.scrollview.smoothScrollBy(0, 30);
                }
            }
        });
        binding.appbarLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view1) {
                if (appAdapter != null){
                    // The return value of toggleExpanded picks the arrow: true shows the up arrow.
                    if (appAdapter.toggleExpanded()){
                        binding.btnApps.setImageResource(R.drawable.uparrow);
                    }else {
                        binding.btnApps.setImageResource(R.drawable.downarrow);
                    }
                }
            }
        });
        // The 4 columns here match the more-than-4 test in updateResults.
        binding.content.setLayoutManager(new WrapContentGridLayoutManager(getContext(), 4));
        binding.content.setHasFixedSize(true);
        appAdapter = new AppAdapter(getContext());
        // Hides the keyboard once an app is started from the grid.
        appAdapter.setOnAppLaunchedListener(new OnAppLaunchedListener() {
            @Override
            public void onAppLaunched() {
                LauncherHelper.hideKeyboard(getContext(), binding.edtSearch);
            }
        });

        binding.content.setAdapter(appAdapter);
        binding.rlNotification.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contactAdapter != null){
                    if (contactAdapter.toggleExpanded()){
                        binding.keyClose.setImageResource(R.drawable.uparrow);
                    }else {
                        binding.keyClose.setImageResource(R.drawable.downarrow);
                    }
                }
            }
        });

        binding.tmpRecycler.setHasFixedSize(true);
        binding.tmpRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        contactAdapter = new ContactAdapter(getContext());
        // A contact action hides the keyboard and tells Home about the search action.
        contactAdapter.setListener(new ActionCallback() {
            @Override
            public void onAction() {
                LauncherHelper.hideKeyboard(getContext(), binding.edtSearch);
                if (Home.instance != null) {
                    Home.instance.onSearchAction();
                    Home.instance.resetSearchState();
                }
            }
        });
        binding.tmpRecycler.setAdapter(contactAdapter);

        // With a custom icon pack, each of the three shortcut icons is taken from the pack by
        // component string and falls back to a bundled logo when the pack has none. Otherwise
        // isIconPackOrDefault chooses between the logos and generic icons.
        if (IconPackManager.get().customIconPack()) {
            Drawable browserDrawable = IconPackManager.get().getDrawableFromComponent("BROWSER");
            if (browserDrawable != null) {
                binding.keyOk.setImageDrawable(browserDrawable);
            } else {
                binding.keyOk.setImageResource(R.drawable.ic_logo_google);
            }
            Drawable googlePlayDrawable = IconPackManager.get().getDrawableFromComponent("ComponentInfo{com.android.vending/com.android.vending.AssetBrowserActivity}");
            if (googlePlayDrawable != null) {
                binding.keyOut.setImageDrawable(googlePlayDrawable);
            } else {
                binding.keyOut.setImageResource(R.drawable.ic_logo_play);
            }
            Drawable googleMapDrawable = IconPackManager.get().getDrawableFromComponent("ComponentInfo{com.google.android.apps.maps/com.google.android.maps.MapsActivity}");
            if (googleMapDrawable != null) {
                binding.keyInput.setImageDrawable(googleMapDrawable);
            } else {
                binding.keyInput.setImageResource(R.drawable.ic_logo_maps);
            }
        } else {
            if (Application.getInstance().isIconPackOrDefault()) {
                binding.keyOk.setImageResource(R.drawable.ic_logo_google);
                binding.keyOut.setImageResource(R.drawable.ic_logo_play);
                binding.keyInput.setImageResource(R.drawable.ic_logo_maps);
            } else {
                binding.keyOk.setImageResource(R.drawable.ic_web_24dp);
                binding.keyOut.setImageResource(R.drawable.ic_play_24dp);
                binding.keyInput.setImageResource(R.drawable.ic_location_24dp);
            }
        }

        // Runs a web search for the typed text. Empty text is ignored, and nothing happens if no
        // activity handles the intent.
        binding.setBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.edtSearch.getText().toString().isEmpty()) {
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra(SearchManager.QUERY, binding.edtSearch.getText().toString());
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }
            }
        });
        // Opens a store search through the market scheme with the text URI-encoded, so "two words"
        // becomes q=two%20words.
        binding.rlKey.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.edtSearch.getText().toString().isEmpty()) {
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=" + Uri.encode(binding.edtSearch.getText().toString())));
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }

            }
        });
        // Opens a geo query for the text, limited to one maps package; if it is not installed, the
        // intent does not resolve and nothing happens.
        binding.rlSetup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.edtSearch.getText().toString().isEmpty()) {
                    return;
                }
                Uri mapsUrl = Uri.parse("geo:0,0?q=" + Uri.encode(binding.edtSearch.getText().toString()));
                Intent mapsIntent = new Intent(Intent.ACTION_VIEW, mapsUrl);
                mapsIntent.setPackage("com.google.android.apps.maps");
                if (mapsIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(mapsIntent);
                }
            }
        });

        // A tap, meaning under 50 px on both axes between down and up, clears the search while the
        // field has focus. Every event, taps or not, notifies Home, and returning false lets the
        // overlay keep handling it.
        binding.tmpNested.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                int x = (int) ev.getX();
                int y = (int) ev.getY();

                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartX = x;
                    touchStartY = y;
                } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                    if (Math.abs(x - touchStartX) < 50 && Math.abs(y - touchStartY) < 50) {
                        if (binding.edtSearch.isFocused()) {
                            LauncherHelper.hideKeyboard(getContext(), binding.edtSearch);
                            binding.edtSearch.setText("");
                        }
                    }
                }

                if (Home.instance != null) {
                    Home.instance.onSearchAction();
                    Home.instance.resetSearchState();
                }
                return false;
            }
        });
        // Any touch on the grid notifies Home; returning false keeps scrolling and clicks working.
        binding.content.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (Home.instance != null) {
                    Home.instance.onSearchAction();
                    Home.instance.resetSearchState();
                }
                return false;
            }
        });
        // Same for the contact list.
        binding.tmpRecycler.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (Home.instance != null) {
                    Home.instance.onSearchAction();
                    Home.instance.resetSearchState();
                }
                return false;
            }
        });
        binding.setup.setOnClickListener(this::onAddWidgetClick);

        // Runs last, after the adapters exist, so the first updateResults can fill them and the
        // views are ready to be themed and sized.
        refresh();
        applyTheme();
        applyLayoutMargins();
    }

    /**
     * Lets callers outside this view stop a pending long press.
     */
    public void cancelLongPressRunnable() {
        if (longPressRunnable != null) {
            removeCallbacks(longPressRunnable);
        }
    }

    /**
     * Before init() binding is null, and that exception is ignored like any other.
     */
    public void loadBanner() {
        try {
            binding.banner.startAutoScroll();
        } catch (Exception ignored) {
        }
    }

    /**
     * Loads a native ad into the shared bottom template, passing "22" as given.
     */
    public void loadAdSlot() {
        if (binding == null) return;

        NativeAds.loadNativeAdInto(getContext(), NativeAds.getBottomTemplate(getContext()), "22", true, new NativeAds.NativeAdCallback() {
            @Override
            public void onFailed() {
                // On failure the template is removed only if the ad layout is currently inside
                // rlAds.
                View adView = binding.rlAds.findViewById(R.id.adLayout2);
                if (adView != null) {
                    binding.rlAds.removeView(NativeAds.getBottomTemplate(getContext()));
                }
            }

            @Override
            public void onSuccess() {
                View adView = binding.rlAds.findViewById(R.id.adLayout2);
                // On success the template is added only if it is not already there. It is first
                // detached from any other parent, since adding a view that still has a parent
                // throws IllegalStateException.
                if (adView == null) {
                    View templateView = NativeAds.getBottomTemplate(getContext());

                    if (templateView.getParent() != null) {
                        ((ViewGroup) templateView.getParent()).removeView(templateView);
                    }

                    // Index 1 places the ad after the first child of rlAds.
                    binding.rlAds.addView(templateView, 1);
                }
            }
        });
    }
}
