// Stand-in for com.andrognito.patternlockview.listener.PatternLockViewListener (PatternLockView 1.0.0, not served by the Maven registry).
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * Receives the pattern the user draws on a {@link PatternLockView}.
 */
public interface PatternLockViewListener {

    /** The user touched the first dot of a new pattern. */
    void onStarted();

    /** A dot was added to the pattern being drawn. */
    void onProgress(List<PatternLockView.Dot> progressPattern);

    /** The user lifted the finger; the pattern is complete. */
    void onComplete(List<PatternLockView.Dot> pattern);

    /** The pattern was cleared. */
    void onCleared();
}
