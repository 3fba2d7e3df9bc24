/*
 * Single callback through which an implementer is handed a View as the last item.
 */
package app.device;

import android.view.View;

public interface LastItemListener {
    void setLastItem(View view);
}
