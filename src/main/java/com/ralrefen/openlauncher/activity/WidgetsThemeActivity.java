package com.ralrefen.openlauncher.activity;

/**
 * The widget-pack store, opened from the "Widgets" icon. Its pages are hosted like the theme store's
 * (WidgetCategoryFragment casts its host to ThemeActivity), so it is a ThemeActivity.
 */
public class WidgetsThemeActivity extends ThemeActivity {
}
