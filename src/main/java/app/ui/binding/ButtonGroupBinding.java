/*
 * Binds a layout whose root is a LinearLayout and exposes three nested LinearLayout children as
 * fields. inflate creates the tree from a fixed layout resource and delegates to bind. bind
 * resolves the children in the order battery, photo, weather, and constructs the object only when
 * every one is found; otherwise it throws with the resource name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class ButtonGroupBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layoutBattery;
    @NonNull
    public final LinearLayout layoutPhoto;
    @NonNull
    public final LinearLayout layoutWeather;

    private ButtonGroupBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutBattery,
            @NonNull LinearLayout layoutPhoto,
            @NonNull LinearLayout layoutWeather) {
        this.rootView = rootView;
        this.layoutBattery = layoutBattery;
        this.layoutPhoto = layoutPhoto;
        this.layoutWeather = layoutWeather;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached here even when a parent is given. Attachment is done by addView
        // afterwards, so bind always receives the inflated root itself rather than the parent.
        View root = inflater.inflate(2131558610, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonGroupBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Every break leaves the block and skips the return, so reaching the lines after the block
        // means one lookup failed and id names it. For example, a missing photo layout leaves id
        // at 2131362818.
        missingId: {
            id = 2131362778;
            LinearLayout layoutBattery = ViewBindings.findChildViewById(rootView, id);
            if (layoutBattery == null) {
                break missingId;
            }

            id = 2131362818;
            LinearLayout layoutPhoto = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhoto == null) {
                break missingId;
            }

            id = 2131362837;
            LinearLayout layoutWeather = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeather == null) {
                break missingId;
            }

            return new ButtonGroupBinding((LinearLayout) rootView, layoutBattery, layoutPhoto,
                    layoutWeather);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
