package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.R;

/**
 * ViewBinding for the tap-here hint (AnimatedHintView), layout R.layout.view_animated_hint: the
 * hint icon, the pulsing dot on the spot to tap and the ring that spreads out from it.
 */
public final class AnimatedHintBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View hintIcon;

  @NonNull
  public final View pulseDot;

  @NonNull
  public final View pulseRing;

  private AnimatedHintBinding(@NonNull View rootView, @NonNull View hintIcon,
      @NonNull View pulseDot, @NonNull View pulseRing) {
    this.rootView = rootView;
    this.hintIcon = hintIcon;
    this.pulseDot = pulseDot;
    this.pulseRing = pulseRing;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_animated_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedHintBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.hintIcon;
      View hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.pulseDot;
      View pulseDot = ViewBindings.findChildViewById(rootView, id);
      if (pulseDot == null) {
        break missingId;
      }

      id = R.id.pulseRing;
      View pulseRing = ViewBindings.findChildViewById(rootView, id);
      if (pulseRing == null) {
        break missingId;
      }

      return new AnimatedHintBinding(rootView, hintIcon, pulseDot, pulseRing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
