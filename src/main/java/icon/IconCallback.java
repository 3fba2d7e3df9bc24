package icon;

import android.graphics.drawable.Drawable;

// Receives an app icon loaded off the main thread (App.loadIconApp).
public interface IconCallback {
    void onLoaded(Drawable drawable);
}
