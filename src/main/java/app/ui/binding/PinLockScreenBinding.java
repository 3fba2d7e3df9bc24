/*
 * Binds a lock screen layout whose FrameLayout root holds a PIN keyboard, a pattern lock view, two
 * buttons, icons and text views, exposing each child as a final field. inflate creates the tree
 * from a fixed resource, attaches it only when asked, and hands it to bind. bind resolves the ten
 * children in a fixed order. The first one it cannot find stops binding with a
 * NullPointerException naming that resource, so a returned binding holds no null child field. The
 * root itself is reachable only through getRootFrame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.andrognito.patternlockview.PatternLockView;
import com.ralrefen.openlauncher.widget.KeyBoardPIN;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class PinLockScreenBinding {

    /**
     * Private, unlike the child fields; callers reach it through getRootFrame.
     */
    private final FrameLayout rootFrame;

    public final RelativeLayout contentLayout;

    public final ImageViewExt backIcon;

    public final AppCompatButton buttonOne;

    public final AppCompatButton buttonTwo;

    public final ImageViewExt deleteIcon;

    public final KeyBoardPIN keyboardPin;

    public final PatternLockView patternLock;

    public final TextViewExt titleText;

    public final TextViewExt hintText;

    public final TextViewExt errorText;

    private PinLockScreenBinding(
            FrameLayout rootFrame,
            RelativeLayout contentLayout,
            ImageViewExt backIcon,
            AppCompatButton buttonOne,
            AppCompatButton buttonTwo,
            ImageViewExt deleteIcon,
            KeyBoardPIN keyboardPin,
            PatternLockView patternLock,
            TextViewExt titleText,
            TextViewExt hintText,
            TextViewExt errorText
    ) {
        this.rootFrame = rootFrame;
        this.contentLayout = contentLayout;
        this.backIcon = backIcon;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.deleteIcon = deleteIcon;
        this.keyboardPin = keyboardPin;
        this.patternLock = patternLock;
        this.titleText = titleText;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    public static PinLockScreenBinding bind(View rootView) {
        // contentLayout is a child RelativeLayout, distinct from the FrameLayout root that
        // getRootFrame returns.
        int contentLayoutId = 2131361901;
        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, contentLayoutId);
        if (contentLayout == null) {
            throw nullRequiredViewException(rootView, contentLayoutId);
        }

        int backIconId = 2131361902;
        ImageViewExt backIcon = (ImageViewExt) ViewBindings.findChildViewById(rootView, backIconId);
        if (backIcon == null) {
            throw nullRequiredViewException(rootView, backIconId);
        }

        int buttonOneId = 2131362204;
        // Both buttons are cast to AppCompatButton, so a plain Button under either ID throws
        // ClassCastException here.
        AppCompatButton buttonOne = (AppCompatButton) ViewBindings.findChildViewById(rootView, buttonOneId);
        if (buttonOne == null) {
            throw nullRequiredViewException(rootView, buttonOneId);
        }

        int buttonTwoId = 2131362205;
        AppCompatButton buttonTwo = (AppCompatButton) ViewBindings.findChildViewById(rootView, buttonTwoId);
        if (buttonTwo == null) {
            throw nullRequiredViewException(rootView, buttonTwoId);
        }

        int deleteIconId = 2131362649;
        ImageViewExt deleteIcon = (ImageViewExt) ViewBindings.findChildViewById(rootView, deleteIconId);
        if (deleteIcon == null) {
            throw nullRequiredViewException(rootView, deleteIconId);
        }

        int keyboardPinId = 2131362738;
        // KeyBoardPIN and PatternLockView are both required, so the layout must define both for
        // bind to succeed.
        KeyBoardPIN keyboardPin = (KeyBoardPIN) ViewBindings.findChildViewById(rootView, keyboardPinId);
        if (keyboardPin == null) {
            throw nullRequiredViewException(rootView, keyboardPinId);
        }

        int patternLockId = 2131363195;
        PatternLockView patternLock = (PatternLockView) ViewBindings.findChildViewById(rootView, patternLockId);
        if (patternLock == null) {
            throw nullRequiredViewException(rootView, patternLockId);
        }

        int titleTextId = 2131363643;
        TextViewExt titleText = (TextViewExt) ViewBindings.findChildViewById(rootView, titleTextId);
        if (titleText == null) {
            throw nullRequiredViewException(rootView, titleTextId);
        }

        int hintTextId = 2131363644;
        TextViewExt hintText = (TextViewExt) ViewBindings.findChildViewById(rootView, hintTextId);
        if (hintText == null) {
            throw nullRequiredViewException(rootView, hintTextId);
        }

        int errorTextId = 2131363701;
        TextViewExt errorText = (TextViewExt) ViewBindings.findChildViewById(rootView, errorTextId);
        if (errorText == null) {
            throw nullRequiredViewException(rootView, errorTextId);
        }

        // The FrameLayout cast runs last, so a root of another type is reported only after all ten
        // children were found.
        return new PinLockScreenBinding(
                (FrameLayout) rootView,
                contentLayout,
                backIcon,
                buttonOne,
                buttonTwo,
                deleteIcon,
                keyboardPin,
                patternLock,
                titleText,
                hintText,
                errorText
        );
    }

    /**
     * Without a parent, the root gets no layout params from a container and is not attached.
     */
    public static PinLockScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PinLockScreenBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The container only supplies layout params; the addView below attaches the view and needs
        // a non-null container when attachToRoot is true.
        View rootView = inflater.inflate(2131558459, container, false);
        if (attachToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    public FrameLayout getRootFrame() {
        return rootFrame;
    }

    // Names the missing child view by its resource name.
    private static NullPointerException nullRequiredViewException(View rootView, int id) {
        // getResourceName throws Resources.NotFoundException when the ID is unknown to the root's
        // resources, and that replaces this message.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
