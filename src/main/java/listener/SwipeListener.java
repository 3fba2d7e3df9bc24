package listener;

// Told when a swipe on the dock or the slide menu ends (called with 0, false on release).
public interface SwipeListener {

    void onSwipe(int direction, boolean swiping);
}
