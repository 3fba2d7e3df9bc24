// Stand-in for com.andrognito.patternlockview.utils.PatternLockUtils (PatternLockView 1.0.0, not served by the Maven registry).
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    private PatternLockUtils() {
    }

    /**
     * The pattern as the ids of its dots in drawing order (id = row * dotCount + column),
     * e.g. "0124" for an L shape on a 3x3 grid.
     */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            sb.append(dot.getRow() * patternLockView.getDotCount() + dot.getColumn());
        }
        return sb.toString();
    }
}
