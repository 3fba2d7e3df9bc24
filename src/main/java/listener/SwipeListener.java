package listener;

/**
 * Told by the dock and the today view when a touch on them ends.
 */
public interface SwipeListener {

    void onSwipe(int direction, boolean fling);
}
