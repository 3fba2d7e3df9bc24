package app.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Item animator of the notification center for "clear all": removed notifications slide out
 * sideways while fading; additions, moves and changes are animated as by DefaultItemAnimator.
 */
public class SlideItemAnimator extends DefaultItemAnimator {

    private final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> runningRemovals = new ArrayList<>();

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        ArrayList<RecyclerView.ViewHolder> removals = new ArrayList<>(pendingRemovals);
        pendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : removals) {
            slideOut(holder);
        }
        super.runPendingAnimations();
    }

    private void slideOut(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        runningRemovals.add(holder);
        animation.setDuration(getRemoveDuration())
                .translationX(view.getWidth())
                .alpha(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        dispatchRemoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animation.setListener(null);
                        view.setAlpha(1f);
                        view.setTranslationX(0f);
                        runningRemovals.remove(holder);
                        dispatchRemoveFinished(holder);
                        if (!isRunning()) {
                            dispatchAnimationsFinished();
                        }
                    }
                }).start();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        if (pendingRemovals.remove(item)) {
            item.itemView.setAlpha(1f);
            item.itemView.setTranslationX(0f);
            dispatchRemoveFinished(item);
        }
        item.itemView.animate().cancel();
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingRemovals.remove(i);
            item.itemView.setAlpha(1f);
            item.itemView.setTranslationX(0f);
            dispatchRemoveFinished(item);
        }
        for (int i = runningRemovals.size() - 1; i >= 0; i--) {
            runningRemovals.get(i).itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !runningRemovals.isEmpty() || super.isRunning();
    }
}
