package app.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws one emoji into a square bitmap (used by the emoji wallpaper preview).
 */
public class EmojiRenderer {

    public static Bitmap render(Context context, String emoji, float size) {
        int side = Math.max(1, Math.round(size));
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(side * 0.8f);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = (side - metrics.ascent - metrics.descent) / 2f;
        canvas.drawText(emoji, side / 2f, baseline, paint);
        return bitmap;
    }
}
