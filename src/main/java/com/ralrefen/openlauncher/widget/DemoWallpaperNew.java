/*
 * Shows a wallpaper preview card inflated from CardGridBinding, with the lock-screen image in
 * imageView3 and the home image in imageView2. Slow bitmap work (blurring, loading the home image)
 * runs through TaskRunner, and each result is posted back to imageView2 on the UI thread. Taps on
 * two of the cards are forwarded to a Listener as confirm or cancel.
 */
package com.ralrefen.openlauncher.widget;

import app.util.TaskRunner;

import app.ui.binding.CardGridBinding;

import blur.BlurUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.alnolor.base.dao.BaseTypeface;

public class DemoWallpaperNew extends FrameLayout {
    private CardGridBinding binding;

    public DemoWallpaperNew(Context context) {
        super(context);

        initViews();
    }

    public DemoWallpaperNew(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        binding = CardGridBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(), lp);
    }

    private void showBlurredBitmap(Bitmap b) {
        binding.imageView2.setImageBitmap(b);
    }

    private void blurWallpaper(Bitmap b) {
        // Blurs with radius 25 at a quarter of the source size. A 1080×2400 bitmap is blurred at
        // 270×600, then scaled by imageView2.
        Bitmap blurredBitmap = BlurUtils.blur(getContext(), b, 25, b.getWidth() / 4, b.getHeight() / 4);
        // This runs on the TaskRunner thread, so the result is posted back before it touches the
        // view.
        binding.imageView2.post(() -> showBlurredBitmap(blurredBitmap));
    }

    /**
     * imageView3 shows the sharp bitmap immediately. The blurred copy arrives later in imageView2.
     */
    public void setBackgroundBitmap(Bitmap b, boolean clearWebImage) {
        binding.imageView3.setImageBitmap(b);
        TaskRunner.execute(() -> blurWallpaper(b));
    }

    public void setHeaderStyle(int headerColor, int headerTypefacePosition, int headerTypefaceInt) {
        binding.title1.setTypeface(BaseTypeface.getTypeface(headerTypefacePosition, headerTypefaceInt));
        binding.title2.setTypeface(BaseTypeface.getTypeface(headerTypefacePosition, headerTypefaceInt));

        binding.title1.setTextColor(headerColor);
        binding.title2.setTextColor(headerColor);

    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    /**
     * A null listener turns the click into a no-op.
     */
    private static void onConfirmClick(Listener listener, View v) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private static void onCancelClick(Listener listener, View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void setDemoWallpaperNewListener(Listener listener) {
        // card3 confirms and card1 cancels. A later call replaces both click listeners.
        binding.card3.setOnClickListener(v -> onConfirmClick(listener, v));
        binding.card1.setOnClickListener(v -> onCancelClick(listener, v));
    }

    private void showHomeBitmap(Bitmap bitmap) {
        binding.imageView2.setImageBitmap(bitmap);
    }

    private void loadHomeBitmap(WallpaperNewItem item) {
        // Runs on the TaskRunner thread, so producing the home bitmap does not block the UI.
        Bitmap bitmap = item.getHomeBitmap(Application.getInstance());
        binding.imageView2.post(() -> showHomeBitmap(bitmap));
    }

    public void setWallpaperDBItem(WallpaperNewItem item) {
        // An id of -1 means there is no stored wallpaper: both images are cleared, the placeholder
        // imageView1 is shown, and the info row and cards 2 and 4 are hidden. Otherwise the
        // lock-screen image is loaded from its path with both Glide caches skipped, so it is
        // always read fresh from disk.
        if (item.getId() != -1) {
            ((RequestBuilder) Glide.with(this)
                    .load(item.getLsPath())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .skipMemoryCache(true))
                    .into(binding.imageView3);

            TaskRunner.execute(() -> loadHomeBitmap(item));
            binding.infoContainer.setVisibility(VISIBLE);
            binding.imageView1.setVisibility(GONE);
            setHeaderStyle(item.getHeaderColor(), item.getHeaderTypefacePosition(), item.getHeaderTypefaceInt());

            binding.card4.setVisibility(VISIBLE);
            binding.card2.setVisibility(VISIBLE);
        } else {
            binding.imageView3.setImageDrawable(null);
            binding.imageView2.setImageDrawable(null);
            binding.infoContainer.setVisibility(GONE);
            binding.imageView1.setVisibility(VISIBLE);

            binding.card4.setVisibility(GONE);
            binding.card2.setVisibility(GONE);
        }
    }
}
