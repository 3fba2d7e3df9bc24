package app.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the notification center for ordinary updates: items fade in and out and the
 * others move into place (RecyclerView's default cross-fade; LockScreenView sets the durations).
 */
public class FadeItemAnimator extends DefaultItemAnimator {
}
