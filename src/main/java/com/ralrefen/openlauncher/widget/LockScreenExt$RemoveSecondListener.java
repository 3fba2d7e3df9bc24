/*
 * When its animation ends, it removes index 1 from LockScreenExt's previewItems and refreshes; the
 * list must hold at least two items, or List.remove throws.
 */
package com.ralrefen.openlauncher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LockScreenExt$RemoveSecondListener extends AnimatorListenerAdapter {

    final LockScreenExt lockScreenExt;

    LockScreenExt$RemoveSecondListener(LockScreenExt ext) {
        super();
        lockScreenExt = ext;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        lockScreenExt.previewItems.remove(1);
        lockScreenExt.refresh();
    }
}
