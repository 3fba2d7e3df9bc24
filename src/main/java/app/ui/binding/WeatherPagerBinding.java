/*
 * Binds the weather_pager layout: a FrameLayout root with a header, three image buttons, a
 * PagerIndicatorWeather, a content RelativeLayout and a ViewPager. Either inflate overload builds
 * the layout and ends in bind. bind looks each view up and constructs the binding only once all
 * seven are found, otherwise it throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.widget.PagerIndicatorWeather;
import com.alnolor.base.view.ImageViewExt;

import androidx.viewbinding.ViewBindings;

public final class WeatherPagerBinding {
  private final FrameLayout rootView;

  public final RelativeLayout header;

  public final ImageViewExt leftButton;

  public final ImageViewExt middleButton;

  public final ImageViewExt rightButton;

  public final PagerIndicatorWeather weatherIndicator;

  public final RelativeLayout contentLayout;

  public final ViewPager pager;

  private WeatherPagerBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout header,
      @NonNull ImageViewExt leftButton, @NonNull ImageViewExt middleButton,
      @NonNull ImageViewExt rightButton, @NonNull PagerIndicatorWeather weatherIndicator,
      @NonNull RelativeLayout contentLayout, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.header = header;
    this.leftButton = leftButton;
    this.middleButton = middleButton;
    this.rightButton = rightButton;
    this.weatherIndicator = weatherIndicator;
    this.contentLayout = contentLayout;
    this.pager = pager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to shape layout params; adding the view to it is the separate step
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.weather_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup throws while the root is already inside
    // parent.
    return WeatherPagerBinding.bind(root);
  }

  @NonNull
  public static WeatherPagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    // id follows the lookups in field order. If every view except the pager exists, the break
    // leaves id at R.id.pager, the last check.
    missingId: {
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageViewExt leftButton = ViewBindings.findChildViewById(rootView, R.id.leftButton);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.middleButton;
      ImageViewExt middleButton = ViewBindings.findChildViewById(rootView, R.id.middleButton);
      if (middleButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageViewExt rightButton = ViewBindings.findChildViewById(rootView, R.id.rightButton);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.weatherIndicator;
      // findChildViewById returns a generic type that is assigned straight to
      // PagerIndicatorWeather, so a view of another class under this ID fails with
      // ClassCastException at this assignment.
      PagerIndicatorWeather weatherIndicator = ViewBindings.findChildViewById(rootView, R.id.weatherIndicator);
      if (weatherIndicator == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new WeatherPagerBinding((FrameLayout) rootView, header, leftButton, middleButton,
          rightButton, weatherIndicator, contentLayout, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
