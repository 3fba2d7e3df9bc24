/*
 * Draws a page indicator as a ring with an optional filled centre dot, choosing the colour on
 * every draw. It is red when ScreenCapture.recordingState is 2 or alertColor is set. Otherwise it
 * uses the theme icon colour when icon_style is 0, or white.
 */
package app.overlay;

import app.util.ViewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;

import com.ralrefen.openlauncher.theme.IconPackManager;

import app.analytics.ScreenCapture;

public class PageIndicatorView2 extends RelativeLayout {
    private Paint paint;
    public boolean hideFill = false;

    public boolean alertColor = false;

    public PageIndicatorView2(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(ViewUtils.dpToPx(getContext(), 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(ScreenCapture.recordingState != 2 && !alertColor) {
            if(IconPackManager.get().themeConfig.cc.icon_style == 0) {
                paint.setColor(IconPackManager.get().themeConfig.cc.getIcon_color());
            } else {
                paint.setColor(Color.WHITE);
            }
        } else {
            paint.setColor(Color.RED);
        }

        if (!hideFill) {
            paint.setStyle(Paint.Style.FILL);
            // Both radii scale with width: at 76 px the dot radius is 10 and the ring radius 19,
            // and the ring is stroked 2 dp wide.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 7.6f, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 4f, paint);
    }
}
