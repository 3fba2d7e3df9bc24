/*
 * Shows one wallpaper choice as a rounded card with the header title and subtitle, a preview image
 * and a title naming the wallpaper mode; a null item shows an add-backgrounds prompt instead.
 * onTouchEvent handles the whole gesture itself. A press that moves less than 36 px on both axes
 * selects the item through the listener. A vertical drag moves the card frame; released at least
 * 104 dp up, the frame flies off-screen and onWallpaperChanged fires, while shorter drags spring
 * back. Without a listener, neither selection nor change is reported.
 */
package app.overlay;

import app.util.Logger;
import app.util.ViewUtils;

import app.ui.binding.RoundedCardBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.WallpaperDBItem;

import app.adapter.WallpaperPagerAdapter2;

import app.device.LauncherHelper;
import app.device.DragState;
import app.device.AppSettings;

public class WallpaperItemView extends FrameLayout {

    private RoundedCardBinding binding;

    /**
     * Raw screen coordinates at ACTION_DOWN, used as the base for both the drag distance and the
     * frame translation.
     */
    private float downX;
    private float downY;
    /**
     * Latches true once either axis passes 36 px and stays true until the next ACTION_DOWN, so
     * moving back to the start still does not count as a tap.
     */
    private boolean dragging = false;
    private WallpaperDBItem wallpaperItem;
    private WallpaperPagerAdapter2.WallpaperPageListener listener;

    public WallpaperItemView(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        binding = RoundedCardBinding.inflate(
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        addView(binding.getRoot(), layoutParams);

        binding.headerInclude.labelSubtitle.setTextSize(12.0F);
        binding.headerInclude.labelTitle.setTextSize(48.0F);

        binding.headerInclude.labelTitle.setText(AppSettings.get().getHeaderTitle());
        binding.headerInclude.labelSubtitle.setText(AppSettings.get().getHeaderSubtitle());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.debug("onTouchEvent " + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The frame follows the finger vertically, except when the item is null or has the
                // DEVICE source.
                if (wallpaperItem != null
                        && wallpaperItem.getLsWallpaperStyle() != DragState.WallpaperSource.DEVICE)
                    binding.frame.setTranslationY(event.getRawY() - downY);
                if (!dragging) {
                    int dx = (int) (event.getRawX() - downX);
                    int dy = (int) (event.getRawY() - downY);
                    // The threshold is in raw pixels, not dp.
                    if (Math.abs(dx) > 36 || Math.abs(dy) > 36) {
                        dragging = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    int dx = Math.abs((int) (event.getRawX() - downX));
                    int dy = Math.abs((int) (event.getRawY() - downY));
                    // Example: down at (100, 500) and up at (120, 530) gives dx 20 and dy 30, both
                    // under 36, so the item is selected.
                    if (dx < 36 && dy < 36) {
                        if (listener != null) {
                            Logger.info("onClick " + wallpaperItem);
                            listener.onWallpaperSelected(wallpaperItem);
                        }
                    }
                }
            // ACTION_UP has no break, so a release also runs the settle logic below.
            case MotionEvent.ACTION_CANCEL:
                if (binding.frame.getTranslationY() != 0) {
                    // At density 2.0 the threshold is -208 px. A translation of -250 animates to
                    // -(frame height + 200 px) and then reports the change, while -150 animates
                    // back to 0.
                    if (binding.frame.getTranslationY() <= -ViewUtils.dpToPx(getContext(), 104)) {
                        binding.frame.animate().translationY(-binding.frame.getHeight()
                                        - ViewUtils.dpToPx(getContext(), 100))
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        if (listener != null) {
                                            listener.onWallpaperChanged(wallpaperItem);
                                        }
                                    }
                                }).start();
                    } else {
                        // Clearing the listener matters because ViewPropertyAnimator keeps the one
                        // from an earlier swipe-out, which would otherwise fire onWallpaperChanged
                        // on a spring-back.
                        binding.frame.animate().translationY(0).setListener(null).start();
                    }
                }
        }
        // Every event is consumed, so this view keeps receiving the MOVE and UP events after DOWN.
        return true;
    }

    public void setAdapterViewPagerLSCustomListener(WallpaperPagerAdapter2.WallpaperPageListener listener) {
        this.listener = listener;
    }

    /**
     * For a real item, it shows the loaded wallpaper bitmap with a title chosen by its style and
     * hides imageView. For null, it shows the default background, the add-backgrounds title and
     * imageView.
     */
    public void setWallpaperDBItem(WallpaperDBItem item) {
        this.wallpaperItem = item;
        if (wallpaperItem != null) {
            Bitmap bitmap = LauncherHelper.loadWallpaper(getContext(), wallpaperItem);
            binding.avatar.setImageBitmap(bitmap);
            // set name
            switch (item.getLsWallpaperStyle()) {
                case DEVICE:
                    binding.titleText.setText(R.string.use_device_wallpaper);
                    break;
                case SHUFFLE:
                    binding.titleText.setText(R.string.shuffle_my_photos);
                    break;
                case SINGLE:
                    binding.titleText.setText(R.string.choose_a_wallpaper);
                    break;
            }
            binding.imageView.setVisibility(GONE);
        } else {
            binding.titleText.setText(R.string.add_your_backgrounds);
            binding.avatar.setImageResource(R.drawable.bg_default);
            binding.imageView.setVisibility(VISIBLE);
        }

    }
}
