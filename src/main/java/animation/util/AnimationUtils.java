/*
 * Holds shared time interpolators and linear interpolation helpers for float and int values.
 * lerpClamped turns a position inside a range into a fraction and hands it to lerp, and returns an
 * endpoint when the position is outside the range.
 */
package animation.util;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class AnimationUtils {
  public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

  public static final TimeInterpolator CURVE_INTERPOLATOR = new FastOutSlowInInterpolator();
  public static final TimeInterpolator EASING_INTERPOLATOR = new FastOutLinearInInterpolator();
  public static final TimeInterpolator SMOOTH_INTERPOLATOR = new LinearOutSlowInInterpolator();
  public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

  public static float lerp(final float startValue, final float endValue, final float fraction) {
    // The fraction is not clamped. For example, lerp(10, 20, 0.5) gives 15, while a fraction of
    // 1.5 gives 25.
    return startValue + (fraction * (endValue - startValue));
  }

  public static float lerpClamped(float a, float b, float rangeStart, float rangeEnd, float rangePosition) {
    // If rangeStart equals rangeEnd, every position fails one of the two checks, so the division
    // below never sees a zero width.
    if (rangePosition <= rangeStart) {
      return a;
    } else if (rangePosition >= rangeEnd) {
      return b;
    }
    // Example: a=0, b=100, range 2..6, position 3 gives fraction 0.25 and a result of 25.
    return lerp(a, b, (rangePosition - rangeStart) / (rangeEnd - rangeStart));
  }

  public static int lerpInt(final int startValue, final int endValue, final float fraction) {
    // Only the delta is rounded, so lerpInt(0, 3, 0.5) gives 0 + round(1.5) = 2.
    return startValue + Math.round(fraction * (endValue - startValue));
  }
}
