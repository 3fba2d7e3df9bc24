/*
 * Holds typed references to the status_bar layout's ten required children and its RelativeLayout
 * root. The inflate overloads inflate status_bar and hand the root to bind. bind resolves the
 * children by id in a fixed order and throws a NullPointerException naming the first one missing.
 * The root is also exposed as s1, so s1 and getRoot() return the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrefen.openlauncher.widget.StatusBarRecorder;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class StatusBarBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewExt sbvLeft;

  @NonNull
  public final ImageViewExt sbvRight;

  @NonNull
  public final ImageViewExt sbvTime;

  @NonNull
  public final ImageViewExt sbvBattery;

  /**
   * Typed as ImageViewExt, as is sbvBatteryChargingText. The views with ids sbv_battery_text and
   * sbv_battery_charging_text must therefore be that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageViewExt sbvBatteryText;

  @NonNull
  public final ImageViewExt sbvBatteryCharging;

  @NonNull
  public final ImageViewExt sbvBatteryChargingText;

  /**
   * Bound from R.id.status_recorder and typed StatusBarRecorder, so the layout must use that class
   * there.
   */
  @NonNull
  public final StatusBarRecorder statusBarRecorder;

  /**
   * Not found by id: bind assigns the root view itself.
   */
  @NonNull
  public final RelativeLayout s1;

  /**
   * sbvLeftText and sbvRightText are TextViewExt, unlike the ImageViewExt fields above.
   */
  @NonNull
  public final TextViewExt sbvLeftText;

  @NonNull
  public final TextViewExt sbvRightText;

  private StatusBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageViewExt sbvLeft,
      @NonNull ImageViewExt sbvRight, @NonNull ImageViewExt sbvTime,
      @NonNull ImageViewExt sbvBattery, @NonNull ImageViewExt sbvBatteryText,
      @NonNull ImageViewExt sbvBatteryCharging,
      @NonNull ImageViewExt sbvBatteryChargingText,
      @NonNull StatusBarRecorder statusBarRecorder, @NonNull RelativeLayout s1,
      @NonNull TextViewExt sbvLeftText, @NonNull TextViewExt sbvRightText) {
    this.rootView = rootView;
    this.sbvLeft = sbvLeft;
    this.sbvRight = sbvRight;
    this.sbvTime = sbvTime;
    this.sbvBattery = sbvBattery;
    this.sbvBatteryText = sbvBatteryText;
    this.sbvBatteryCharging = sbvBatteryCharging;
    this.sbvBatteryChargingText = sbvBatteryChargingText;
    this.statusBarRecorder = statusBarRecorder;
    this.s1 = s1;
    this.sbvLeftText = sbvLeftText;
    this.sbvRightText = sbvRightText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only shapes layout params. addView below does the
    // attaching and throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before searching. The first null result breaks out with id naming
    // that view, e.g. a layout without sbv_time leaves id at R.id.sbv_time.
    missingId: {
      id = R.id.sbv_left;
      ImageViewExt sbvLeft = ViewBindings.findChildViewById(rootView, id);
      if (sbvLeft == null) {
        break missingId;
      }

      id = R.id.sbv_right;
      ImageViewExt sbvRight = ViewBindings.findChildViewById(rootView, id);
      if (sbvRight == null) {
        break missingId;
      }

      id = R.id.sbv_time;
      ImageViewExt sbvTime = ViewBindings.findChildViewById(rootView, id);
      if (sbvTime == null) {
        break missingId;
      }

      id = R.id.sbv_battery;
      ImageViewExt sbvBattery = ViewBindings.findChildViewById(rootView, id);
      if (sbvBattery == null) {
        break missingId;
      }

      id = R.id.sbv_battery_text;
      ImageViewExt sbvBatteryText = ViewBindings.findChildViewById(rootView, id);
      if (sbvBatteryText == null) {
        break missingId;
      }

      id = R.id.sbv_battery_charging;
      ImageViewExt sbvBatteryCharging = ViewBindings.findChildViewById(rootView, id);
      if (sbvBatteryCharging == null) {
        break missingId;
      }

      id = R.id.sbv_battery_charging_text;
      ImageViewExt sbvBatteryChargingText = ViewBindings.findChildViewById(rootView, id);
      if (sbvBatteryChargingText == null) {
        break missingId;
      }

      id = R.id.status_recorder;
      StatusBarRecorder statusBarRecorder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarRecorder == null) {
        break missingId;
      }

      // This root cast runs before sbv_left_text and sbv_right_text are checked. A root that is
      // not a RelativeLayout therefore throws ClassCastException instead of reporting those ids as
      // missing.
      RelativeLayout s1 = (RelativeLayout) rootView;

      id = R.id.sbv_left_text;
      TextViewExt sbvLeftText = ViewBindings.findChildViewById(rootView, id);
      if (sbvLeftText == null) {
        break missingId;
      }

      id = R.id.sbv_right_text;
      TextViewExt sbvRightText = ViewBindings.findChildViewById(rootView, id);
      if (sbvRightText == null) {
        break missingId;
      }

      return new StatusBarBinding((RelativeLayout) rootView, sbvLeft, sbvRight, sbvTime, sbvBattery,
          sbvBatteryText, sbvBatteryCharging, sbvBatteryChargingText, statusBarRecorder, s1,
          sbvLeftText, sbvRightText);
    }
    // getResourceName turns the recorded id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
