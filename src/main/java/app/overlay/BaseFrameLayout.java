/*
 * Abstract FrameLayout base whose only constructor passes a null context upward.
 */
package app.overlay;

import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {

    protected BaseFrameLayout() {
        super(null);
    }
}
