/*
 * Gives typed access to the home_screen layout: a title, an ad Banner, a LinearLayout container,
 * two RecyclerViews, four RelativeLayout sections, and a header title and subtitle. inflate builds
 * the layout and delegates to bind, which looks up the children and constructs the binding only
 * when every checked one exists. sectionTwo is never looked up; it is the root view itself, so the
 * same object is returned by getRoot() and held in sectionTwo.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class HomeScreenBinding2 {
  private final RelativeLayout rootView;

  /**
   * Resolved from R.id.topText, not from an ID named titleText.
   */
  public final TextViewExt titleText;

  public final Banner adBanner;

  public final LinearLayout container;

  public final RecyclerView primaryList;

  public final RecyclerView secondaryList;

  public final RelativeLayout sectionOne;

  /**
   * Refers to the same RelativeLayout as rootView, not to a child of it.
   */
  public final RelativeLayout sectionTwo;

  public final RelativeLayout sectionThree;

  public final RelativeLayout sectionFour;

  public final TextViewExt headerTitle;

  public final TextViewExt headerSubtitle;

  private HomeScreenBinding2(@NonNull RelativeLayout rootView, @NonNull TextViewExt titleText,
      @NonNull Banner adBanner, @NonNull LinearLayout container, @NonNull RecyclerView primaryList,
      @NonNull RecyclerView secondaryList, @NonNull RelativeLayout sectionOne,
      @NonNull RelativeLayout sectionTwo, @NonNull RelativeLayout sectionThree,
      @NonNull RelativeLayout sectionFour, @NonNull TextViewExt headerTitle,
      @NonNull TextViewExt headerSubtitle) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.adBanner = adBanner;
    this.container = container;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching to it is done below, and that step needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HomeScreenBinding2.bind(root);
  }

  @NonNull
  public static HomeScreenBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    // id tracks the lookup in progress so that a break reports that view. For example, if
    // primaryList is found but secondaryList is not, id is R.id.secondaryList when control leaves
    // the block.
    missingId: {
      id = R.id.topText;
      TextViewExt titleText = ViewBindings.findChildViewById(rootView, R.id.topText);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.adBanner;
      Banner adBanner = ViewBindings.findChildViewById(rootView, R.id.adBanner);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.primaryList;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, R.id.primaryList);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.secondaryList;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, R.id.secondaryList);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.sectionOne;
      RelativeLayout sectionOne = ViewBindings.findChildViewById(rootView, R.id.sectionOne);
      if (sectionOne == null) {
        break missingId;
      }

      // Taken from rootView by cast, with no ID lookup and no null check, so id is not updated
      // here. A root that is not a RelativeLayout throws ClassCastException at this point, before
      // sectionThree is checked.
      RelativeLayout sectionTwo = (RelativeLayout) rootView;

      id = R.id.sectionThree;
      RelativeLayout sectionThree = ViewBindings.findChildViewById(rootView, R.id.sectionThree);
      if (sectionThree == null) {
        break missingId;
      }

      id = R.id.sectionFour;
      RelativeLayout sectionFour = ViewBindings.findChildViewById(rootView, R.id.sectionFour);
      if (sectionFour == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextViewExt headerTitle = ViewBindings.findChildViewById(rootView, R.id.headerTitle);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.headerSubtitle;
      TextViewExt headerSubtitle = ViewBindings.findChildViewById(rootView, R.id.headerSubtitle);
      if (headerSubtitle == null) {
        break missingId;
      }

      // sectionTwo is passed twice, first as the root and again as the section field, so both
      // fields name the same view.
      return new HomeScreenBinding2(sectionTwo, titleText, adBanner, container, primaryList,
          secondaryList, sectionOne, sectionTwo, sectionThree, sectionFour, headerTitle,
          headerSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
