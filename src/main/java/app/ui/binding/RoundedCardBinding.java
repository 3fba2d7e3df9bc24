/*
 * Binds the rounded_card layout, a RelativeLayout with a FrameLayout, an included header, two
 * images, a title and a RoundedImageView avatar. inflate delegates to bind, which finds each view
 * in turn and wraps the included header's root in its own ItemCompactBinding. The binding is built
 * only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class RoundedCardBinding {
  private final RelativeLayout rootView;

  public final FrameLayout frame;

  /**
   * A nested binding rather than a view; its root is the view found under R.id.headerInclude.
   */
  public final ItemCompactBinding headerInclude;

  public final ImageViewExt imageView;

  public final ImageViewExt secondImageView;

  public final TextViewExt titleText;

  public final RoundedImageView avatar;

  private RoundedCardBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frame,
      @NonNull ItemCompactBinding headerInclude, @NonNull ImageViewExt imageView,
      @NonNull ImageViewExt secondImageView, @NonNull TextViewExt titleText,
      @NonNull RoundedImageView avatar) {
    this.rootView = rootView;
    this.frame = frame;
    this.headerInclude = headerInclude;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.titleText = titleText;
    this.avatar = avatar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.rounded_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RoundedCardBinding.bind(root);
  }

  @NonNull
  public static RoundedCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so a break reports the view just sought. For example,
    // the error names R.id.titleText when frame, header and both images exist but the title does
    // not.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.frame);
      if (frame == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      // Found as a plain View because it is the root of an included layout, which
      // ItemCompactBinding.bind then resolves.
      View headerInclude = ViewBindings.findChildViewById(rootView, R.id.headerInclude);
      if (headerInclude == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if this nested bind throws, imageView,
      // secondImageView, titleText and avatar are never checked.
      ItemCompactBinding binding_headerInclude = ItemCompactBinding.bind(headerInclude);

      id = R.id.imageView;
      ImageViewExt imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.secondImageView;
      ImageViewExt secondImageView = ViewBindings.findChildViewById(rootView, R.id.secondImageView);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextViewExt titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      // The nested binding is stored, not the raw header view.
      return new RoundedCardBinding((RelativeLayout) rootView, frame, binding_headerInclude,
          imageView, secondImageView, titleText, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
