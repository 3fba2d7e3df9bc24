/*
 * Gives typed access to a header row's icon and three text views inside a LinearLayout root.
 * inflate produces the tree from a fixed layout, optionally attaches it to the container, and then
 * calls bind. bind can also be used on a tree inflated elsewhere. Every child is required, and the
 * first one not found stops binding with a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class ItemHeaderBinding {

    private final LinearLayout rootLayout;

    public final ImageViewExt icon;

    public final TextViewExt title;

    public final TextViewExt subtitle;

    public final TextViewExt detail;

    private ItemHeaderBinding(
            LinearLayout rootLayout,
            ImageViewExt icon,
            TextViewExt title,
            TextViewExt subtitle,
            TextViewExt detail
    ) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    public static ItemHeaderBinding bind(View rootView) {
        // Checks run in the order icon, title, subtitle, detail. Only the first absent view is
        // reported, so a layout lacking both title and detail shows the title error first and the
        // detail error only after the title exists.
        int iconId = 2131362680;
        ImageViewExt icon = (ImageViewExt) ViewBindings.findChildViewById(rootView, iconId);
        if (icon == null) {
            throw nullRequiredViewException(rootView, iconId);
        }

        int titleId = 2131363720;
        TextViewExt title = (TextViewExt) ViewBindings.findChildViewById(rootView, titleId);
        if (title == null) {
            throw nullRequiredViewException(rootView, titleId);
        }

        int subtitleId = 2131363755;
        TextViewExt subtitle = (TextViewExt) ViewBindings.findChildViewById(rootView, subtitleId);
        if (subtitle == null) {
            throw nullRequiredViewException(rootView, subtitleId);
        }

        int detailId = 2131363757;
        TextViewExt detail = (TextViewExt) ViewBindings.findChildViewById(rootView, detailId);
        if (detail == null) {
            throw nullRequiredViewException(rootView, detailId);
        }

        // The LinearLayout cast runs only after all four children are found, so an unexpected root
        // type surfaces last.
        return new ItemHeaderBinding(
                (LinearLayout) rootView,
                icon,
                title,
                subtitle,
                detail
        );
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflating with the container but attachToRoot false gives the root the container's
        // layout params. The addView below attaches it and needs a non-null container when
        // attachToRoot is true.
        View rootView = inflater.inflate(2131558517, container, false);
        if (attachToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    // Names the missing child view by its resource name.
    private static NullPointerException nullRequiredViewException(View rootView, int id) {
        // getResourceName throws Resources.NotFoundException for an ID the root's resources do not
        // define, which would hide this message.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
