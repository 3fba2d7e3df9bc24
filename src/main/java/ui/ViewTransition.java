package ui;

import android.view.View;

// Changes what a view shows with a short cross-fade: fade out, apply the change, fade back in
public class ViewTransition {
    private static final long HALF_DURATION = 150;

    public static void apply(View view, Runnable change) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(HALF_DURATION).withEndAction(() -> {
            change.run();
            view.animate().alpha(1f).setDuration(HALF_DURATION).start();
        }).start();
    }
}
