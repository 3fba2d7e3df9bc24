/*
 * Binds the home-screen layout to typed view references. inflate turns the activity_home layout
 * resource into a view tree. bind then looks up each required child by resource id, and the
 * private constructor stores the results in public final fields that callers read directly. The
 * first lookup that finds nothing stops bind with a NullPointerException naming that resource, so
 * an instance exists only when every listed view was found. The root is not looked up by id but
 * cast to RLExt and kept twice, as rootView and rootContainer, and no field changes after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.al.AppLibrary;
import com.ralrefen.openlauncher.theme.DesktopLine;
import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.ralrefen.openlauncher.view.Desktop;
import com.ralrefen.openlauncher.view.DockNew;
import com.ralrefen.openlauncher.view.GroupPopupViewNew;
import com.ralrefen.openlauncher.view.HomeRotation;
import com.ralrefen.openlauncher.view.SlideMenuNew;
import com.ralrefen.openlauncher.view.StatusBar;
import com.ralrefen.openlauncher.widget.AppItemViewTiny;
import com.ralrefen.openlauncher.widget.BlurView;
import com.ralrefen.openlauncher.widget.BlurViewColor;
import com.ralrefen.openlauncher.widget.HomeOptimizing;
import com.ralrefen.openlauncher.widget.HomeRequestPermission;
import com.ralrefen.openlauncher.widget.PagerIndicator;
import com.ralrefen.openlauncher.widget.RLExt;
import com.ralrefen.openlauncher.widget.SHApps;
import com.ralrefen.openlauncher.widget.TutorialView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.alnolor.base.view.EditTextExt;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one inflated home-screen tree. The constructor is private, so instances come only from
 * inflate or bind, and those null-check every view reference before building one.
 */
public final class LauncherBinding {
    /**
     * Root of the bound tree, the value bind gets by casting its argument. rootContainer holds the
     * same object, and both getRoot and getRootView return it.
     */
    private final RLExt rootView;

    /**
     * Found under id app_item_view. Like every view field here, bind rejects a null lookup before
     * construction, which is what backs the NonNull annotation.
     */
    @NonNull
    public final AppItemViewTiny appItemView;

    /**
     * Found under id app_library.
     */
    @NonNull
    public final AppLibrary appLibrary;

    /**
     * Found under id frame_container.
     */
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Found under id blurView. It is a separate view from blurViewColor, which has its own id and
     * type.
     */
    @NonNull
    public final BlurView blurView;

    /**
     * Found under id desktop_top_icon.
     */
    @NonNull
    public final ImageViewExt desktopTopIcon;

    /**
     * Found under id dock_icon. This is an ImageViewExt, not the DockNew held in dock.
     */
    @NonNull
    public final ImageViewExt dockIcon;

    /**
     * Found under id dock.
     */
    @NonNull
    public final DockNew dock;

    /**
     * Found under id wrapper_divider_left_top. The four corner dividers put vertical then
     * horizontal position in the field name, but horizontal then vertical in the id.
     */
    @NonNull
    public final View topLeftDivider;

    /**
     * Found under id wrapper_divider_right_top.
     */
    @NonNull
    public final View topRightDivider;

    /**
     * Found under id wrapper_divider_left_bottom.
     */
    @NonNull
    public final View bottomLeftDivider;

    /**
     * Found under id wrapper_divider_right_bottom.
     */
    @NonNull
    public final View bottomRightDivider;

    /**
     * Found under id search_layout.
     */
    @NonNull
    public final RelativeLayout searchLayout;

    /**
     * Found under id search_icon_left. The middle and right icons follow the same id pattern.
     */
    @NonNull
    public final ImageViewExt searchIconLeft;

    @NonNull
    public final ImageViewExt searchIconMiddle;

    @NonNull
    public final ImageViewExt searchIconRight;

    /**
     * Found under id search_extra_layout.
     */
    @NonNull
    public final RelativeLayout searchExtraLayout;

    /**
     * Found under id apps_list. This class only finds the RecyclerView and sets no adapter or
     * layout manager on it.
     */
    @NonNull
    public final RecyclerView appsList;

    /**
     * Found under id search_input.
     */
    @NonNull
    public final EditTextExt searchInput;

    /**
     * Found under id first_divider, and secondDivider under second_divider. Both are plain Views.
     */
    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    /**
     * Found under id theme_icon.
     */
    @NonNull
    public final ImageViewExt themeIcon;

    /**
     * Found under id effectLayout. Its id is camelCase, while its child ids such as effect_icon
     * use underscores.
     */
    @NonNull
    public final RelativeLayout effectLayout;

    /**
     * Found under id apps_view.
     */
    @NonNull
    public final SHApps appsView;

    /**
     * Found under id slide_menu_layout, which is longer than the field name.
     */
    @NonNull
    public final SlideMenuNew slideMenu;

    /**
     * Not looked up by id. bind casts the root view itself to RLExt and passes that one object
     * both here and as rootView, so the two references are always identical.
     */
    @NonNull
    public final RLExt rootContainer;

    /**
     * Found under id themeBackground.
     */
    @NonNull
    public final ThemeBackground themeBackground;

    /**
     * Found under id blurViewColor.
     */
    @NonNull
    public final BlurViewColor blurViewColor;

    /**
     * Found under id my_template. The field name does not match the resource id, so search the
     * layout for my_template when changing this view.
     */
    @NonNull
    public final TemplateView adTemplate;

    /**
     * Found under id tutorial_view. Its title, subtitle, next and skip texts are bound as separate
     * fields.
     */
    @NonNull
    public final TutorialView tutorialView;

    /**
     * Found under id pager_indicator.
     */
    @NonNull
    public final PagerIndicator pagerIndicator;

    /**
     * Found under id desktop_line.
     */
    @NonNull
    public final DesktopLine desktopLine;

    /**
     * Found under id desktop.
     */
    @NonNull
    public final Desktop desktop;

    /**
     * Found under id constraintLayout. groupContentLayout is another ConstraintLayout with its own
     * id, so the two are distinguished only by id.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Found under id group_popup.
     */
    @NonNull
    public final GroupPopupViewNew groupPopup;

    /**
     * Found under id group_content_layout.
     */
    @NonNull
    public final ConstraintLayout groupContentLayout;

    /**
     * Found under id group_header_layout.
     */
    @NonNull
    public final LinearLayout groupHeaderLayout;

    /**
     * Found under id bottomSheetLayout. bottomSheetContent is a second LinearLayout found under
     * its own id.
     */
    @NonNull
    public final LinearLayout bottomSheetLayout;

    @NonNull
    public final LinearLayout bottomSheetContent;

    /**
     * Found under id home_request_permission.
     */
    @NonNull
    public final HomeRequestPermission homeRequestPermission;

    /**
     * Found under id home_rotation.
     */
    @NonNull
    public final HomeRotation homeRotation;

    /**
     * Found under id home_optimizing.
     */
    @NonNull
    public final HomeOptimizing homeOptimizing;

    /**
     * Found under id status_bar.
     */
    @NonNull
    public final StatusBar statusBar;

    /**
     * Found under id gesture_icon_1. gestureIconTwo maps to gesture_icon_2, so the word suffix in
     * the name matches the digit in the id.
     */
    @NonNull
    public final ImageViewExt gestureIconOne;

    @NonNull
    public final ImageViewExt gestureIconTwo;

    /**
     * Found under id gesture_layout.
     */
    @NonNull
    public final LinearLayout gestureLayout;

    /**
     * Found under id group_content_title, not a group_title id.
     */
    @NonNull
    public final TextViewExt groupTitle;

    /**
     * Found under id group_content_icon.
     */
    @NonNull
    public final ImageViewExt groupContentIcon;

    /**
     * Found under id group_header_icon_1. The One, Two and Three suffixes map to ids ending in 1,
     * 2 and 3.
     */
    @NonNull
    public final ImageViewExt groupHeaderIconOne;

    @NonNull
    public final ImageViewExt groupHeaderIconTwo;

    @NonNull
    public final ImageViewExt groupHeaderIconThree;

    /**
     * Found under id rotationIcon. It is bound separately from the homeRotation view.
     */
    @NonNull
    public final ImageViewExt rotationIcon;

    /**
     * Found under id permissionIcon.
     */
    @NonNull
    public final ImageViewExt permissionIcon;

    /**
     * Found under id tutorial_title.
     */
    @NonNull
    public final TextViewExt tutorialTitle;

    @NonNull
    public final TextViewExt tutorialSubtitle;

    /**
     * Found under id tutorial_next, and tutorialSkip under tutorial_skip.
     */
    @NonNull
    public final TextViewExt tutorialNext;

    @NonNull
    public final TextViewExt tutorialSkip;

    /**
     * Found under id img_setting. The four settings fields use ids whose prefix, not suffix, names
     * the part: img, title, right and subtitle, each followed by _setting.
     */
    @NonNull
    public final ImageViewExt settingsIcon;

    /**
     * Found under id title_setting.
     */
    @NonNull
    public final TextViewExt settingsTitle;

    /**
     * Found under id right_setting.
     */
    @NonNull
    public final ImageViewExt settingsArrow;

    /**
     * Found under id subtitle_setting.
     */
    @NonNull
    public final TextViewExt settingsSubtitle;

    /**
     * Found under id wallpaper_icon.
     */
    @NonNull
    public final ImageViewExt wallpaperIcon;

    /**
     * Found under id wallpaper_title.
     */
    @NonNull
    public final TextViewExt wallpaperTitle;

    /**
     * Found under id appsLayout, which is camelCase, while apps_icon, apps_title and apps_arrow
     * use underscores. R names must match the layout exactly.
     */
    @NonNull
    public final LinearLayout appsLayout;

    @NonNull
    public final ImageViewExt appsIcon;

    @NonNull
    public final TextViewExt appsTitle;

    @NonNull
    public final ImageViewExt appsArrow;

    /**
     * Found under id apps_header_title.
     */
    @NonNull
    public final TextViewExt appsHeaderTitle;

    /**
     * Found under id theme_title.
     */
    @NonNull
    public final TextViewExt themeTitle;

    /**
     * Found under id themeLayout.
     */
    @NonNull
    public final RelativeLayout themeLayout;

    /**
     * Found under id widgetLayout.
     */
    @NonNull
    public final RelativeLayout widgetLayout;

    /**
     * Found under id iconPackLayout.
     */
    @NonNull
    public final RelativeLayout iconPackLayout;

    /**
     * Found under id effect_icon. Title, arrow and subtitle follow as effect_title, effect_arrow
     * and effect_subtitle.
     */
    @NonNull
    public final ImageViewExt effectIcon;

    @NonNull
    public final TextViewExt effectTitle;

    @NonNull
    public final ImageViewExt effectArrow;

    @NonNull
    public final TextViewExt effectSubtitle;

    /**
     * Found under id backupLayout as a LinearLayout. backupRelativeLayout is a different view with
     * its own id and the RelativeLayout type.
     */
    @NonNull
    public final LinearLayout backupLayout;

    /**
     * Found under id restoreLayout. Its texts are restore_title and restore_subtitle.
     */
    @NonNull
    public final RelativeLayout restoreLayout;

    @NonNull
    public final TextViewExt restoreTitle;

    @NonNull
    public final TextViewExt restoreSubtitle;

    /**
     * Found under id backupRelativeLayout.
     */
    @NonNull
    public final RelativeLayout backupRelativeLayout;

    /**
     * Found under id progressBar. It is the platform ProgressBar rather than one of the Ext view
     * types.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Only bind calls this. The parameter order differs from the field declaration order, and many
     * neighbouring parameters share a type such as ImageViewExt, TextViewExt or RelativeLayout. So
     * swapping two arguments in bind would still compile and silently wire a field to the wrong
     * view. The first parameter and rootContainer receive the same object.
     */
    private LauncherBinding(@NonNull RLExt rootView, @NonNull AppItemViewTiny appItemView,
                            @NonNull AppLibrary appLibrary, @NonNull FrameLayout frameContainer,
                            @NonNull BlurViewColor blurViewColor, @NonNull ConstraintLayout constraintLayout,
                            @NonNull Desktop desktop, @NonNull PagerIndicator pagerIndicator,
                            @NonNull DesktopLine desktopLine, @NonNull ImageViewExt desktopTopIcon,
                            @NonNull BlurView blurView, @NonNull ImageViewExt dockIcon,
                            @NonNull DockNew dock, @NonNull View topLeftDivider, @NonNull View topRightDivider,
                            @NonNull View bottomLeftDivider, @NonNull View bottomRightDivider,
                            @NonNull GroupPopupViewNew groupPopup, @NonNull LinearLayout groupHeaderLayout,
                            @NonNull ImageViewExt groupHeaderIconOne, @NonNull ImageViewExt groupHeaderIconTwo,
                            @NonNull ImageViewExt groupHeaderIconThree, @NonNull ConstraintLayout groupContentLayout,
                            @NonNull ImageViewExt groupContentIcon, @NonNull TextViewExt groupTitle,
                            @NonNull HomeOptimizing homeOptimizing, @NonNull HomeRequestPermission homeRequestPermission,
                            @NonNull HomeRotation homeRotation, @NonNull ImageViewExt rotationIcon,
                            @NonNull ImageViewExt permissionIcon, @NonNull LinearLayout bottomSheetLayout,
                            @NonNull LinearLayout bottomSheetContent, @NonNull TemplateView adTemplate,
                            @NonNull ProgressBar progressBar, @NonNull ImageViewExt settingsIcon,
                            @NonNull TextViewExt settingsTitle, @NonNull ImageViewExt settingsArrow,
                            @NonNull TextViewExt settingsSubtitle, @NonNull RLExt rootContainer,
                            @NonNull RelativeLayout searchLayout, @NonNull ImageViewExt searchIconLeft,
                            @NonNull ImageViewExt searchIconMiddle, @NonNull ImageViewExt searchIconRight,
                            @NonNull RelativeLayout searchExtraLayout, @NonNull RelativeLayout widgetLayout,
                            @NonNull ImageViewExt wallpaperIcon, @NonNull TextViewExt wallpaperTitle,
                            @NonNull LinearLayout appsLayout, @NonNull ImageViewExt appsIcon,
                            @NonNull TextViewExt appsTitle, @NonNull ImageViewExt appsArrow,
                            @NonNull RecyclerView appsList, @NonNull TextViewExt appsHeaderTitle,
                            @NonNull EditTextExt searchInput, @NonNull View firstDivider,
                            @NonNull View secondDivider, @NonNull ImageViewExt themeIcon,
                            @NonNull TextViewExt themeTitle, @NonNull RelativeLayout themeLayout,
                            @NonNull RelativeLayout iconPackLayout, @NonNull RelativeLayout effectLayout,
                            @NonNull ImageViewExt effectIcon, @NonNull TextViewExt effectTitle,
                            @NonNull ImageViewExt effectArrow, @NonNull TextViewExt effectSubtitle,
                            @NonNull ImageViewExt gestureIconOne, @NonNull ImageViewExt gestureIconTwo,
                            @NonNull LinearLayout gestureLayout, @NonNull LinearLayout backupLayout,
                            @NonNull RelativeLayout backupRelativeLayout, @NonNull RelativeLayout restoreLayout,
                            @NonNull TextViewExt restoreTitle, @NonNull TextViewExt restoreSubtitle,
                            @NonNull SHApps appsView, @NonNull SlideMenuNew slideMenu,
                            @NonNull StatusBar statusBar, @NonNull NestedScrollView scrollView,
                            @NonNull ThemeBackground themeBackground, @NonNull TutorialView tutorialView,
                            @NonNull TextViewExt tutorialTitle, @NonNull TextViewExt tutorialSubtitle,
                            @NonNull TextViewExt tutorialNext, @NonNull TextViewExt tutorialSkip) {
        // Each field is a blank final, so each must be definitely assigned exactly once in this
        // constructor or the class does not compile. Dropping an assignment is therefore caught at
        // build time.
        this.rootView = rootView;
        this.appItemView = appItemView;
        this.appLibrary = appLibrary;
        this.frameContainer = frameContainer;
        this.blurViewColor = blurViewColor;
        this.constraintLayout = constraintLayout;
        this.desktop = desktop;
        this.pagerIndicator = pagerIndicator;
        this.desktopLine = desktopLine;
        this.desktopTopIcon = desktopTopIcon;
        this.blurView = blurView;
        this.dockIcon = dockIcon;
        this.dock = dock;
        this.topLeftDivider = topLeftDivider;
        this.topRightDivider = topRightDivider;
        this.bottomLeftDivider = bottomLeftDivider;
        this.bottomRightDivider = bottomRightDivider;
        this.groupPopup = groupPopup;
        this.groupHeaderLayout = groupHeaderLayout;
        this.groupHeaderIconOne = groupHeaderIconOne;
        this.groupHeaderIconTwo = groupHeaderIconTwo;
        this.groupHeaderIconThree = groupHeaderIconThree;
        this.groupContentLayout = groupContentLayout;
        this.groupContentIcon = groupContentIcon;
        this.groupTitle = groupTitle;
        this.homeOptimizing = homeOptimizing;
        this.homeRequestPermission = homeRequestPermission;
        this.homeRotation = homeRotation;
        this.rotationIcon = rotationIcon;
        this.permissionIcon = permissionIcon;
        this.bottomSheetLayout = bottomSheetLayout;
        this.bottomSheetContent = bottomSheetContent;
        this.adTemplate = adTemplate;
        this.progressBar = progressBar;
        this.settingsIcon = settingsIcon;
        this.settingsTitle = settingsTitle;
        this.settingsArrow = settingsArrow;
        this.settingsSubtitle = settingsSubtitle;
        // Same object as rootView, assigned through a second parameter.
        this.rootContainer = rootContainer;
        this.searchLayout = searchLayout;
        this.searchIconLeft = searchIconLeft;
        this.searchIconMiddle = searchIconMiddle;
        this.searchIconRight = searchIconRight;
        this.searchExtraLayout = searchExtraLayout;
        this.widgetLayout = widgetLayout;
        this.wallpaperIcon = wallpaperIcon;
        this.wallpaperTitle = wallpaperTitle;
        this.appsLayout = appsLayout;
        this.appsIcon = appsIcon;
        this.appsTitle = appsTitle;
        this.appsArrow = appsArrow;
        this.appsList = appsList;
        this.appsHeaderTitle = appsHeaderTitle;
        this.searchInput = searchInput;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.themeIcon = themeIcon;
        this.themeTitle = themeTitle;
        this.themeLayout = themeLayout;
        this.iconPackLayout = iconPackLayout;
        this.effectLayout = effectLayout;
        this.effectIcon = effectIcon;
        this.effectTitle = effectTitle;
        this.effectArrow = effectArrow;
        this.effectSubtitle = effectSubtitle;
        this.gestureIconOne = gestureIconOne;
        this.gestureIconTwo = gestureIconTwo;
        this.gestureLayout = gestureLayout;
        this.backupLayout = backupLayout;
        this.backupRelativeLayout = backupRelativeLayout;
        this.restoreLayout = restoreLayout;
        this.restoreTitle = restoreTitle;
        this.restoreSubtitle = restoreSubtitle;
        this.appsView = appsView;
        this.slideMenu = slideMenu;
        this.statusBar = statusBar;
        // The scrollView field is declared near the end of the class, after the methods. It is
        // still a blank final, and this is its only assignment.
        this.scrollView = scrollView;
        this.themeBackground = themeBackground;
        this.tutorialView = tutorialView;
        this.tutorialTitle = tutorialTitle;
        this.tutorialSubtitle = tutorialSubtitle;
        this.tutorialNext = tutorialNext;
        this.tutorialSkip = tutorialSkip;
    }

    /**
     * Returns the root that bind cast to RLExt. getRootView returns the same reference.
     */
    @NonNull
    public RLExt getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout attributes get no parent to
     * build layout params from. The caller must attach the returned root or set it as content.
     */
    @NonNull
    public static LauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_home and binds it. The inflater is always called with attach false, so it
     * returns the layout's own root rather than parent. When attachToRoot is true, that root is
     * then added to parent by hand, so parent may be null only when attachToRoot is false.
     */
    @NonNull
    public static LauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing parent still lets the inflater build layout params for the root from its layout
        // attributes, even though attachment waits until the next step.
        View root = inflater.inflate(com.ralrefen.openlauncher.R.layout.activity_home, parent, false);
        if (attachToRoot) {
            // The view is added before bind runs, so if a required view is missing, the exception
            // leaves the root already attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order, reusing one id variable so that the reported
     * id is the one that failed. ViewBindings.findChildViewById searches beneath rootView, and its
     * generic result is cast to the local's declared type. So a view present under the id but of
     * another class fails with ClassCastException, not missingId. The first missing id ends the
     * method and later ids go unchecked, so fixing one reported id can reveal the next.
     */
    @NonNull
    public static LauncherBinding bind(@NonNull View rootView) {
        int id = com.ralrefen.openlauncher.R.id.app_item_view;
        // For example, if the layout has no app_item_view, this returns null and the method throws
        // before any other lookup runs.
        AppItemViewTiny appItemView = ViewBindings.findChildViewById(rootView, id);
        if (appItemView == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.app_library;
        AppLibrary appLibrary = ViewBindings.findChildViewById(rootView, id);
        if (appLibrary == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.frame_container;
        FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
        if (frameContainer == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.blurViewColor;
        BlurViewColor blurViewColor = ViewBindings.findChildViewById(rootView, id);
        if (blurViewColor == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.constraintLayout;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.desktop;
        Desktop desktop = ViewBindings.findChildViewById(rootView, id);
        if (desktop == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.pager_indicator;
        PagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
        if (pagerIndicator == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.desktop_line;
        DesktopLine desktopLine = ViewBindings.findChildViewById(rootView, id);
        if (desktopLine == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.desktop_top_icon;
        ImageViewExt desktopTopIcon = ViewBindings.findChildViewById(rootView, id);
        if (desktopTopIcon == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.blurView;
        BlurView blurView = ViewBindings.findChildViewById(rootView, id);
        if (blurView == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.dock_icon;
        ImageViewExt dockIcon = ViewBindings.findChildViewById(rootView, id);
        if (dockIcon == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.dock;
        DockNew dock = ViewBindings.findChildViewById(rootView, id);
        if (dock == null) {
            throw missingId(rootView, id);
        }
        // The four corner dividers share the wrapper_divider prefix. Their ids order horizontal
        // before vertical position, unlike the field names.
        id = com.ralrefen.openlauncher.R.id.wrapper_divider_left_top;
        View topLeftDivider = ViewBindings.findChildViewById(rootView, id);
        if (topLeftDivider == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.wrapper_divider_right_top;
        View topRightDivider = ViewBindings.findChildViewById(rootView, id);
        if (topRightDivider == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.wrapper_divider_left_bottom;
        View bottomLeftDivider = ViewBindings.findChildViewById(rootView, id);
        if (bottomLeftDivider == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.wrapper_divider_right_bottom;
        View bottomRightDivider = ViewBindings.findChildViewById(rootView, id);
        if (bottomRightDivider == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.group_popup;
        GroupPopupViewNew groupPopup = ViewBindings.findChildViewById(rootView, id);
        if (groupPopup == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.group_header_layout;
        LinearLayout groupHeaderLayout = ViewBindings.findChildViewById(rootView, id);
        if (groupHeaderLayout == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.group_header_icon_1;
        ImageViewExt groupHeaderIconOne = ViewBindings.findChildViewById(rootView, id);
        if (groupHeaderIconOne == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.group_header_icon_2;
        ImageViewExt groupHeaderIconTwo = ViewBindings.findChildViewById(rootView, id);
        if (groupHeaderIconTwo == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.group_header_icon_3;
        ImageViewExt groupHeaderIconThree = ViewBindings.findChildViewById(rootView, id);
        if (groupHeaderIconThree == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.group_content_layout;
        ConstraintLayout groupContentLayout = ViewBindings.findChildViewById(rootView, id);
        if (groupContentLayout == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.group_content_icon;
        ImageViewExt groupContentIcon = ViewBindings.findChildViewById(rootView, id);
        if (groupContentIcon == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.group_content_title;
        TextViewExt groupTitle = ViewBindings.findChildViewById(rootView, id);
        if (groupTitle == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.home_optimizing;
        HomeOptimizing homeOptimizing = ViewBindings.findChildViewById(rootView, id);
        if (homeOptimizing == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.home_request_permission;
        HomeRequestPermission homeRequestPermission = ViewBindings.findChildViewById(rootView, id);
        if (homeRequestPermission == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.home_rotation;
        HomeRotation homeRotation = ViewBindings.findChildViewById(rootView, id);
        if (homeRotation == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.rotationIcon;
        ImageViewExt rotationIcon = ViewBindings.findChildViewById(rootView, id);
        if (rotationIcon == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.permissionIcon;
        ImageViewExt permissionIcon = ViewBindings.findChildViewById(rootView, id);
        if (permissionIcon == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.bottomSheetLayout;
        LinearLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomSheetLayout == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.bottomSheetContent;
        LinearLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
        if (bottomSheetContent == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.my_template;
        TemplateView adTemplate = ViewBindings.findChildViewById(rootView, id);
        if (adTemplate == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw missingId(rootView, id);
        }
        // The settings row uses ids where the part comes first: img_setting, title_setting,
        // right_setting, subtitle_setting.
        id = com.ralrefen.openlauncher.R.id.img_setting;
        ImageViewExt settingsIcon = ViewBindings.findChildViewById(rootView, id);
        if (settingsIcon == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.title_setting;
        TextViewExt settingsTitle = ViewBindings.findChildViewById(rootView, id);
        if (settingsTitle == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.right_setting;
        ImageViewExt settingsArrow = ViewBindings.findChildViewById(rootView, id);
        if (settingsArrow == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.subtitle_setting;
        TextViewExt settingsSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (settingsSubtitle == null) {
            throw missingId(rootView, id);
        }
        // The root is cast rather than found by id, so its class in the layout must be RLExt or a
        // subclass. The cast runs only after the lookups above succeed, so a missing earlier view
        // is reported before a wrong root type.
        RLExt rootContainer = (RLExt) rootView;
        id = com.ralrefen.openlauncher.R.id.search_layout;
        RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
        if (searchLayout == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.search_icon_left;
        ImageViewExt searchIconLeft = ViewBindings.findChildViewById(rootView, id);
        if (searchIconLeft == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.search_icon_middle;
        ImageViewExt searchIconMiddle = ViewBindings.findChildViewById(rootView, id);
        if (searchIconMiddle == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.search_icon_right;
        ImageViewExt searchIconRight = ViewBindings.findChildViewById(rootView, id);
        if (searchIconRight == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.search_extra_layout;
        RelativeLayout searchExtraLayout = ViewBindings.findChildViewById(rootView, id);
        if (searchExtraLayout == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.widgetLayout;
        RelativeLayout widgetLayout = ViewBindings.findChildViewById(rootView, id);
        if (widgetLayout == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.wallpaper_icon;
        ImageViewExt wallpaperIcon = ViewBindings.findChildViewById(rootView, id);
        if (wallpaperIcon == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.wallpaper_title;
        TextViewExt wallpaperTitle = ViewBindings.findChildViewById(rootView, id);
        if (wallpaperTitle == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.appsLayout;
        LinearLayout appsLayout = ViewBindings.findChildViewById(rootView, id);
        if (appsLayout == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.apps_icon;
        ImageViewExt appsIcon = ViewBindings.findChildViewById(rootView, id);
        if (appsIcon == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.apps_title;
        TextViewExt appsTitle = ViewBindings.findChildViewById(rootView, id);
        if (appsTitle == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.apps_arrow;
        ImageViewExt appsArrow = ViewBindings.findChildViewById(rootView, id);
        if (appsArrow == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.apps_list;
        RecyclerView appsList = ViewBindings.findChildViewById(rootView, id);
        if (appsList == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.apps_header_title;
        TextViewExt appsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
        if (appsHeaderTitle == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.search_input;
        EditTextExt searchInput = ViewBindings.findChildViewById(rootView, id);
        if (searchInput == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.first_divider;
        View firstDivider = ViewBindings.findChildViewById(rootView, id);
        if (firstDivider == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.second_divider;
        View secondDivider = ViewBindings.findChildViewById(rootView, id);
        if (secondDivider == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.theme_icon;
        ImageViewExt themeIcon = ViewBindings.findChildViewById(rootView, id);
        if (themeIcon == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.theme_title;
        TextViewExt themeTitle = ViewBindings.findChildViewById(rootView, id);
        if (themeTitle == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.themeLayout;
        RelativeLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
        if (themeLayout == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.iconPackLayout;
        RelativeLayout iconPackLayout = ViewBindings.findChildViewById(rootView, id);
        if (iconPackLayout == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.effectLayout;
        RelativeLayout effectLayout = ViewBindings.findChildViewById(rootView, id);
        if (effectLayout == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.effect_icon;
        ImageViewExt effectIcon = ViewBindings.findChildViewById(rootView, id);
        if (effectIcon == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.effect_title;
        TextViewExt effectTitle = ViewBindings.findChildViewById(rootView, id);
        if (effectTitle == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.effect_arrow;
        ImageViewExt effectArrow = ViewBindings.findChildViewById(rootView, id);
        if (effectArrow == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.effect_subtitle;
        TextViewExt effectSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (effectSubtitle == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.gesture_icon_1;
        ImageViewExt gestureIconOne = ViewBindings.findChildViewById(rootView, id);
        if (gestureIconOne == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.gesture_icon_2;
        ImageViewExt gestureIconTwo = ViewBindings.findChildViewById(rootView, id);
        if (gestureIconTwo == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.gesture_layout;
        LinearLayout gestureLayout = ViewBindings.findChildViewById(rootView, id);
        if (gestureLayout == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.backupLayout;
        LinearLayout backupLayout = ViewBindings.findChildViewById(rootView, id);
        if (backupLayout == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.backupRelativeLayout;
        RelativeLayout backupRelativeLayout = ViewBindings.findChildViewById(rootView, id);
        if (backupRelativeLayout == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.restoreLayout;
        RelativeLayout restoreLayout = ViewBindings.findChildViewById(rootView, id);
        if (restoreLayout == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.restore_title;
        TextViewExt restoreTitle = ViewBindings.findChildViewById(rootView, id);
        if (restoreTitle == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.restore_subtitle;
        TextViewExt restoreSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (restoreSubtitle == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.apps_view;
        SHApps appsView = ViewBindings.findChildViewById(rootView, id);
        if (appsView == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.slide_menu_layout;
        SlideMenuNew slideMenu = ViewBindings.findChildViewById(rootView, id);
        if (slideMenu == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.status_bar;
        StatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
        if (statusBar == null) {
            throw missingId(rootView, id);
        }
        // Found the same way as the other views, though its field is declared after the methods.
        id = com.ralrefen.openlauncher.R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.themeBackground;
        ThemeBackground themeBackground = ViewBindings.findChildViewById(rootView, id);
        if (themeBackground == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.tutorial_view;
        TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
        if (tutorialView == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.tutorial_title;
        TextViewExt tutorialTitle = ViewBindings.findChildViewById(rootView, id);
        if (tutorialTitle == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.tutorial_subtitle;
        TextViewExt tutorialSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (tutorialSubtitle == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.tutorial_next;
        TextViewExt tutorialNext = ViewBindings.findChildViewById(rootView, id);
        if (tutorialNext == null) {
            throw missingId(rootView, id);
        }
        id = com.ralrefen.openlauncher.R.id.tutorial_skip;
        TextViewExt tutorialSkip = ViewBindings.findChildViewById(rootView, id);
        if (tutorialSkip == null) {
            throw missingId(rootView, id);
        }
        // Arguments are matched by position in the constructor's order, not the field order.
        // rootContainer is passed twice: first as the private rootView and again as the public
        // rootContainer.
        return new LauncherBinding(rootContainer, appItemView, appLibrary, frameContainer, blurViewColor,
                constraintLayout, desktop, pagerIndicator, desktopLine, desktopTopIcon, blurView,
                dockIcon, dock, topLeftDivider, topRightDivider, bottomLeftDivider, bottomRightDivider, groupPopup,
                groupHeaderLayout, groupHeaderIconOne, groupHeaderIconTwo, groupHeaderIconThree, groupContentLayout,
                groupContentIcon, groupTitle, homeOptimizing, homeRequestPermission, homeRotation, rotationIcon,
                permissionIcon, bottomSheetLayout, bottomSheetContent, adTemplate, progressBar, settingsIcon,
                settingsTitle, settingsArrow, settingsSubtitle, rootContainer, searchLayout,
                searchIconLeft, searchIconMiddle, searchIconRight, searchExtraLayout, widgetLayout,
                wallpaperIcon, wallpaperTitle, appsLayout, appsIcon, appsTitle,
                appsArrow, appsList, appsHeaderTitle, searchInput, firstDivider, secondDivider, themeIcon,
                themeTitle, themeLayout, iconPackLayout, effectLayout, effectIcon, effectTitle,
                effectArrow, effectSubtitle, gestureIconOne, gestureIconTwo, gestureLayout,
                backupLayout, backupRelativeLayout, restoreLayout, restoreTitle,
                restoreSubtitle, appsView, slideMenu, statusBar, scrollView,
                themeBackground, tutorialView, tutorialTitle, tutorialSubtitle,
                tutorialNext, tutorialSkip);
    }

    /**
     * Returns the same reference as getRoot. Both read the private rootView.
     */
    @NonNull
    public RLExt getRootView() {
        return rootView;
    }

    /**
     * Declared after the methods but assigned in the constructor like the other finals. It is
     * found under id scrollView.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Builds the exception but does not throw it, so each call site writes throw missingId(...)
     * and the compiler treats that branch as ending. getResourceName gives the package:type/entry
     * form, so a missing app_item_view yields a message ending in ":id/app_item_view". For an id
     * the resources do not know, getResourceName itself throws Resources.NotFoundException.
     */
    private static NullPointerException missingId(View v, int id) {
        return new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
    }
}
