/*
 * When its animation ends, it removes index 0 from the owning LockScreenExt's previewItems, which
 * shifts later items down one, then calls that object's refresh.
 */
package com.ralrefen.openlauncher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LockScreenExt$RemoveFirstListener extends AnimatorListenerAdapter {

    final LockScreenExt lockScreenExt;

    LockScreenExt$RemoveFirstListener(LockScreenExt ext) {
        super();
        lockScreenExt = ext;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        lockScreenExt.previewItems.remove(0);
        lockScreenExt.refresh();
    }
}
