/*
 * Gives typed access to a RelativeLayout root and the child views of one inflated layout,
 * including several custom widget classes. The one-argument inflate delegates to the
 * three-argument one with no parent. That method inflates, optionally attaches, and calls bind.
 * bind resolves every required child by id in ascending order and only then builds the instance
 * through the private constructor, so every field holds a non-null view. The first absent child
 * aborts with a NullPointerException naming its resource, so nothing is ever partly bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.andrognito.patternlockview.PatternLockView;
import com.ralrefen.openlauncher.widget.KeyBoardPIN;
import com.ralrefen.openlauncher.widget.LockScreenExt;
import com.ralrefen.openlauncher.widget.PagerIndicatorNormal;
import com.ralrefen.openlauncher.widget.TutorialView;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

/**
 * The constructor is private and every field final, so bind is the only way to get an instance,
 * and the references stay fixed for its whole life.
 */
public final class LockScreenBinding2 {
  /**
   * Exposed only via getRoot; bind casts the view it receives to RelativeLayout, so the layout
   * root must be of that class.
   */
  private final RelativeLayout rootView;

  public final ConstraintLayout constraintLayout;

  public final TextViewExt textFirst;

  public final TextViewExt textSecond;

  public final TextViewExt textThird;

  public final FrameLayout frameLayout;

  public final ImageViewExt imageFirst;

  public final ImageViewExt imageSecond;

  public final ImageViewExt imageThird;

  public final ImageViewExt imageFourth;

  public final ImageViewExt imageFifth;

  public final ImageViewExt imageSixth;

  public final ImageViewExt imageSeventh;

  public final ImageViewExt imageEighth;

  public final ImageViewExt imageNinth;

  public final ImageViewExt imageTenth;

  public final ImageViewExt imageEleventh;

  public final KeyBoardPIN keyboardPin;

  /**
   * Typed as plain View, so any view class under its id passes the lookup; the same holds for
   * viewFirst through viewFourth.
   */
  public final View separatorView;

  public final LinearLayout linearFirst;

  public final LinearLayout linearSecond;

  public final LinearLayout linearThird;

  public final LinearLayout linearFourth;

  public final LockScreenExt lockScreen;

  public final PagerIndicatorNormal pagerIndicator;

  public final PatternLockView patternLock;

  public final ImageViewExt imageTwelfth;

  /**
   * Only located, not configured: bind sets no adapter or other state on it, so the caller
   * prepares it before use.
   */
  public final SwipeMenuRecyclerView swipeList;

  public final RelativeLayout layoutFirst;

  public final RelativeLayout layoutSecond;

  public final RelativeLayout layoutThird;

  public final RelativeLayout layoutFourth;

  public final TutorialView tutorialView;

  public final TextViewExt textFourth;

  public final TextViewExt textFifth;

  public final TextViewExt textSixth;

  public final TextViewExt textSeventh;

  public final TextViewExt textEighth;

  public final TextViewExt textNinth;

  public final TextViewExt textTenth;

  public final ImageViewExt imageThirteenth;

  public final View viewFirst;

  public final View viewSecond;

  public final View viewThird;

  public final View viewFourth;

  public final ImageViewExt imageFourteenth;

  /**
   * Bound without an adapter; like the other widgets it is found here but left unconfigured.
   */
  public final ViewPager viewPager;

  /**
   * Assigns every argument unchanged with no null checks; bind is the only shown caller and has
   * already rejected nulls.
   */
  private LockScreenBinding2(RelativeLayout rootView,
      ConstraintLayout constraintLayout, TextViewExt textFirst,
      TextViewExt textSecond, TextViewExt textThird,
      FrameLayout frameLayout, ImageViewExt imageFirst,
      ImageViewExt imageSecond, ImageViewExt imageThird,
      ImageViewExt imageFourth, ImageViewExt imageFifth,
      ImageViewExt imageSixth, ImageViewExt imageSeventh,
      ImageViewExt imageEighth, ImageViewExt imageNinth,
      ImageViewExt imageTenth, ImageViewExt imageEleventh,
      KeyBoardPIN keyboardPin, View separatorView,
      LinearLayout linearFirst, LinearLayout linearSecond,
      LinearLayout linearThird, LinearLayout linearFourth,
      LockScreenExt lockScreen, PagerIndicatorNormal pagerIndicator,
      PatternLockView patternLock, ImageViewExt imageTwelfth,
      SwipeMenuRecyclerView swipeList, RelativeLayout layoutFirst,
      RelativeLayout layoutSecond, RelativeLayout layoutThird,
      RelativeLayout layoutFourth, TutorialView tutorialView,
      TextViewExt textFourth, TextViewExt textFifth,
      TextViewExt textSixth, TextViewExt textSeventh,
      TextViewExt textEighth, TextViewExt textNinth,
      TextViewExt textTenth, ImageViewExt imageThirteenth,
      View viewFirst, View viewSecond, View viewThird,
      View viewFourth, ImageViewExt imageFourteenth,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.frameLayout = frameLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.imageSixth = imageSixth;
    this.imageSeventh = imageSeventh;
    this.imageEighth = imageEighth;
    this.imageNinth = imageNinth;
    this.imageTenth = imageTenth;
    this.imageEleventh = imageEleventh;
    this.keyboardPin = keyboardPin;
    this.separatorView = separatorView;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.linearFourth = linearFourth;
    this.lockScreen = lockScreen;
    this.pagerIndicator = pagerIndicator;
    this.patternLock = patternLock;
    this.imageTwelfth = imageTwelfth;
    this.swipeList = swipeList;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.layoutFourth = layoutFourth;
    this.tutorialView = tutorialView;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.textNinth = textNinth;
    this.textTenth = textTenth;
    this.imageThirteenth = imageThirteenth;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
    this.viewFourth = viewFourth;
    this.imageFourteenth = imageFourteenth;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root given to bind; after inflating without attaching, the caller adds this view
   * wherever it belongs.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing null and false means no parent supplies layout params during inflation and nothing is
   * attached, so LayoutInflater drops the root element's own layout attributes and the caller must
   * attach the view later.
   */
  public static LockScreenBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and calls addView itself, which keeps the return value
   * the inflated root rather than parent. If attachToParent is true with a null parent, addView
   * throws NullPointerException before bind runs.
   */
  public static LockScreenBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The integer is passed as the layout resource; bind requires the resulting root to be a
    // RelativeLayout.
    View root = inflater.inflate(2131558816, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so when a child is missing the exception is thrown with the root
    // already left inside parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree, including one inflated by another path; findChildViewById looks
   * below rootView, so an id on rootView itself does not count.
   */
  public static LockScreenBinding2 bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Every failed check breaks out of this labeled block, skipping the return and reaching the
    // throw with id set to the failing value. Because ids are checked in ascending order, only the
    // lowest missing one is reported: if both the ConstraintLayout and the ViewPager children are
    // absent, the error names the ConstraintLayout's id.
    missingId: {
      id = 2131362299;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131362351;
      TextViewExt textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131362352;
      TextViewExt textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131362353;
      TextViewExt textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131362521;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362632;
      ImageViewExt imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131362640;
      ImageViewExt imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131362643;
      ImageViewExt imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = 2131362647;
      ImageViewExt imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = 2131362660;
      ImageViewExt imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = 2131362672;
      ImageViewExt imageSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageSixth == null) {
        break missingId;
      }

      id = 2131362678;
      ImageViewExt imageSeventh = ViewBindings.findChildViewById(rootView, id);
      if (imageSeventh == null) {
        break missingId;
      }

      id = 2131362690;
      ImageViewExt imageEighth = ViewBindings.findChildViewById(rootView, id);
      if (imageEighth == null) {
        break missingId;
      }

      id = 2131362720;
      ImageViewExt imageNinth = ViewBindings.findChildViewById(rootView, id);
      if (imageNinth == null) {
        break missingId;
      }

      id = 2131362725;
      ImageViewExt imageTenth = ViewBindings.findChildViewById(rootView, id);
      if (imageTenth == null) {
        break missingId;
      }

      id = 2131362735;
      ImageViewExt imageEleventh = ViewBindings.findChildViewById(rootView, id);
      if (imageEleventh == null) {
        break missingId;
      }

      id = 2131362739;
      // The generic result is cast to KeyBoardPIN at this assignment; a view of another class
      // under this id throws ClassCastException instead of breaking out to the missing-id error.
      KeyBoardPIN keyboardPin = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPin == null) {
        break missingId;
      }

      id = 2131362756;
      // Declared as View, so this check tests only presence, not class.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131362791;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = 2131362802;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = 2131362817;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      id = 2131362830;
      LinearLayout linearFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearFourth == null) {
        break missingId;
      }

      id = 2131362839;
      // The same cast rule applies here: the id must hold a LockScreenExt, and a mismatch surfaces
      // as ClassCastException rather than a missing-id error.
      LockScreenExt lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      id = 2131363185;
      PagerIndicatorNormal pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = 2131363195;
      PatternLockView patternLock = ViewBindings.findChildViewById(rootView, id);
      if (patternLock == null) {
        break missingId;
      }

      id = 2131363201;
      ImageViewExt imageTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (imageTwelfth == null) {
        break missingId;
      }

      id = 2131363240;
      // A SwipeMenuRecyclerView is required here; a plain RecyclerView under this id fails the
      // cast rather than yielding null.
      SwipeMenuRecyclerView swipeList = ViewBindings.findChildViewById(rootView, id);
      if (swipeList == null) {
        break missingId;
      }

      id = 2131363288;
      RelativeLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = 2131363294;
      RelativeLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = 2131363323;
      RelativeLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = 2131363348;
      RelativeLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (layoutFourth == null) {
        break missingId;
      }

      id = 2131363615;
      // Every earlier check must pass before this one runs; a failure here leaves all later ids
      // unchecked.
      TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialView == null) {
        break missingId;
      }

      id = 2131363640;
      TextViewExt textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131363641;
      TextViewExt textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = 2131363653;
      TextViewExt textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = 2131363680;
      TextViewExt textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = 2131363699;
      TextViewExt textEighth = ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      id = 2131363701;
      TextViewExt textNinth = ViewBindings.findChildViewById(rootView, id);
      if (textNinth == null) {
        break missingId;
      }

      id = 2131363708;
      TextViewExt textTenth = ViewBindings.findChildViewById(rootView, id);
      if (textTenth == null) {
        break missingId;
      }

      id = 2131363789;
      ImageViewExt imageThirteenth = ViewBindings.findChildViewById(rootView, id);
      if (imageThirteenth == null) {
        break missingId;
      }

      id = 2131363790;
      // Check order follows id value, not field grouping, which is why image, text and plain view
      // lookups interleave here.
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = 2131363793;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      id = 2131363794;
      View viewThird = ViewBindings.findChildViewById(rootView, id);
      if (viewThird == null) {
        break missingId;
      }

      id = 2131363827;
      View viewFourth = ViewBindings.findChildViewById(rootView, id);
      if (viewFourth == null) {
        break missingId;
      }

      id = 2131363828;
      ImageViewExt imageFourteenth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourteenth == null) {
        break missingId;
      }

      id = 2131363855;
      // Last lookup; passing it means all children exist with compatible classes.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after all child lookups pass, so a wrong root class shows as
      // ClassCastException even when every child is present.
      return new LockScreenBinding2((RelativeLayout) rootView, constraintLayout, textFirst,
          textSecond, textThird, frameLayout, imageFirst, imageSecond, imageThird, imageFourth,
          imageFifth, imageSixth, imageSeventh, imageEighth, imageNinth, imageTenth, imageEleventh,
          keyboardPin, separatorView, linearFirst, linearSecond, linearThird, linearFourth,
          lockScreen, pagerIndicator, patternLock, imageTwelfth, swipeList, layoutFirst,
          layoutSecond, layoutThird, layoutFourth, tutorialView, textFourth, textFifth, textSixth,
          textSeventh, textEighth, textNinth, textTenth, imageThirteenth, viewFirst, viewSecond,
          viewThird, viewFourth, imageFourteenth, viewPager);
    }
    // getResourceName gives the package:type/entry form of the failing id; an id unknown to these
    // resources throws Resources.NotFoundException before the throw below is reached.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never see a partly filled binding and need
    // no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
