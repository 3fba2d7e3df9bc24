package app.transition;

import androidx.viewpager.widget.ViewPager;

/**
 * One page transition the launcher offers (DefaultApps.transitionEffects): its name in the
 * chooser and the transformer the desktop and dock pagers use.
 */
public class TransitionEffect {
    private final String title;
    private final ViewPager.PageTransformer pageTransformer;

    public TransitionEffect(String title, ViewPager.PageTransformer pageTransformer) {
        this.title = title;
        this.pageTransformer = pageTransformer;
    }

    public String getTitle() {
        return title;
    }

    public ViewPager.PageTransformer getPageTransformer() {
        return pageTransformer;
    }
}
