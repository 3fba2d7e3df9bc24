/*
 * When its animation ends, it removes index 2 from LockScreenExt's previewItems and refreshes; the
 * list needs three or more items, or removal throws.
 */
package com.ralrefen.openlauncher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LockScreenExt$RemoveThirdListener extends AnimatorListenerAdapter {

    final LockScreenExt lockScreenExt;

    LockScreenExt$RemoveThirdListener(LockScreenExt ext) {
        super();
        lockScreenExt = ext;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        lockScreenExt.previewItems.remove(2);
        lockScreenExt.refresh();
    }
}
