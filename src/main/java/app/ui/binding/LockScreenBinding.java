package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.widget.LockScreenExt;
import com.ralrefen.openlauncher.widget.PagerIndicatorNormal;
import com.ralrefen.openlauncher.widget.TutorialView;

/**
 * ViewBinding for the notification center (LockScreenView), layout R.layout.view_notification_center:
 * the panel with the notification list and its quick buttons (contentPanel), the lock-screen
 * wallpaper carousel (wallpaperPanel) and the status row. Each field's view has the id of the
 * field's name; the status texts sit in R.id.ll_content.
 */
public final class LockScreenBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View contentPanel;

  @NonNull
  public final View wallpaperPanel;

  @NonNull
  public final View bottomPanel;

  @NonNull
  public final View swipeArea;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final ImageView ivTorch;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LockScreenExt lockScreenExt;

  @NonNull
  public final View btnHomeAction;

  @NonNull
  public final View btnNotificationAccess;

  @NonNull
  public final ViewPager wallpaperPager;

  @NonNull
  public final PagerIndicatorNormal pageIndicator;

  @NonNull
  public final TextView tvCarrier;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView batteryView;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivSignalAlt;

  @NonNull
  public final TutorialView tutorialView;

  private LockScreenBinding(@NonNull View rootView,
      @NonNull View contentPanel,
      @NonNull View wallpaperPanel,
      @NonNull View bottomPanel,
      @NonNull View swipeArea,
      @NonNull RecyclerView rvNotifications,
      @NonNull ImageView ivTorch,
      @NonNull ImageView ivCamera,
      @NonNull LockScreenExt lockScreenExt,
      @NonNull View btnHomeAction,
      @NonNull View btnNotificationAccess,
      @NonNull ViewPager wallpaperPager,
      @NonNull PagerIndicatorNormal pageIndicator,
      @NonNull TextView tvCarrier,
      @NonNull ImageView ivBackground,
      @NonNull ImageView batteryView,
      @NonNull ImageView ivSignal,
      @NonNull ImageView ivStatusIcon,
      @NonNull TextView tvStatus,
      @NonNull ImageView ivPower,
      @NonNull ImageView ivSignalAlt,
      @NonNull TutorialView tutorialView) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.wallpaperPanel = wallpaperPanel;
    this.bottomPanel = bottomPanel;
    this.swipeArea = swipeArea;
    this.rvNotifications = rvNotifications;
    this.ivTorch = ivTorch;
    this.ivCamera = ivCamera;
    this.lockScreenExt = lockScreenExt;
    this.btnHomeAction = btnHomeAction;
    this.btnNotificationAccess = btnNotificationAccess;
    this.wallpaperPager = wallpaperPager;
    this.pageIndicator = pageIndicator;
    this.tvCarrier = tvCarrier;
    this.ivBackground = ivBackground;
    this.batteryView = batteryView;
    this.ivSignal = ivSignal;
    this.ivStatusIcon = ivStatusIcon;
    this.tvStatus = tvStatus;
    this.ivPower = ivPower;
    this.ivSignalAlt = ivSignalAlt;
    this.tutorialView = tutorialView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.contentPanel;
      View contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.wallpaperPanel;
      View wallpaperPanel = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperPanel == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.swipeArea;
      View swipeArea = ViewBindings.findChildViewById(rootView, id);
      if (swipeArea == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.ivTorch;
      ImageView ivTorch = ViewBindings.findChildViewById(rootView, id);
      if (ivTorch == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.lockScreenExt;
      LockScreenExt lockScreenExt = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenExt == null) {
        break missingId;
      }

      id = R.id.btnHomeAction;
      View btnHomeAction = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeAction == null) {
        break missingId;
      }

      id = R.id.btnNotificationAccess;
      View btnNotificationAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationAccess == null) {
        break missingId;
      }

      id = R.id.wallpaperPager;
      ViewPager wallpaperPager = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperPager == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      PagerIndicatorNormal pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tvCarrier;
      TextView tvCarrier = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrier == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.batteryView;
      ImageView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.ivSignal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.ivPower;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.ivSignalAlt;
      ImageView ivSignalAlt = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalAlt == null) {
        break missingId;
      }

      id = R.id.tutorialView;
      TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialView == null) {
        break missingId;
      }

      return new LockScreenBinding(rootView, contentPanel, wallpaperPanel, bottomPanel, swipeArea, rvNotifications, ivTorch, ivCamera, lockScreenExt, btnHomeAction, btnNotificationAccess, wallpaperPager, pageIndicator, tvCarrier, ivBackground, batteryView, ivSignal, ivStatusIcon, tvStatus, ivPower, ivSignalAlt, tutorialView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
