package app.drag;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import com.ralrefen.openlauncher.activity.Home;

/**
 * The drag shadow of a home item: the item's view, held where the finger touched it
 * (Home.touchX/touchY when the touch was inside the view, else its centre).
 */
public class ItemShadowBuilder extends View.DragShadowBuilder {

    public ItemShadowBuilder(View view) {
        super(view);
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        View view = getView();
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        outShadowSize.set(width, height);
        if (Home.touchX > 0 && Home.touchX < width && Home.touchY > 0 && Home.touchY < height) {
            outShadowTouchPoint.set(Home.touchX, Home.touchY);
        } else {
            outShadowTouchPoint.set(width / 2, height / 2);
        }
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        getView().draw(canvas);
    }
}
