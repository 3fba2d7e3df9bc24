/*
 * Binds a settings screen laid out under a RelativeLayout root and holds 33 public view references
 * for callers to configure. bind runs 32 child lookups in a fixed order, each nested inside the
 * previous success, and constructs the binding only when every one is present; otherwise it throws
 * naming the first absent id. The root is exposed both through getRoot and as parentLayout. The
 * inflate overloads create the layout detached, optionally add it to a parent and always go
 * through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class SettingsBinding3 {
   /**
    * Private and read through getRoot. It holds the same object as the public parentLayout field,
    * because bind passes the cast root for both constructor slots.
    */
   private final RelativeLayout root;
   public final RelativeLayout layoutOne;
   public final TextViewExt titleText;
   public final TextViewExt subtitleText;
   public final ImageViewExt iconOne;
   public final ImageViewExt iconTwo;
   public final ImageViewExt iconThree;
   public final RelativeLayout layoutTwo;
   public final TextViewExt labelOne;
   public final TextViewExt labelTwo;
   public final RelativeLayout layoutThree;
   public final TextViewExt labelThree;
   public final TextViewExt labelFour;
   /**
    * Unlike every other public field, this one is not looked up by id; it is the root itself, so
    * it is never null once an instance exists.
    */
   public final RelativeLayout parentLayout;
   /**
    * Found under the same id that ListScreenBinding2 and PagerScreenBinding use for their Banner.
    */
   public final Banner bannerAd;
   public final CardView cardOne;
   public final CardView cardTwo;
   public final CardView cardThree;
   /**
    * The three check boxes must be AppCompatCheckBox or a subclass; any other class under these
    * ids fails the cast in bind.
    */
   public final AppCompatCheckBox checkOne;
   public final AppCompatCheckBox checkTwo;
   public final AppCompatCheckBox checkThree;
   public final LinearLayout linearOne;
   public final LinearLayout linearTwo;
   public final RelativeLayout layoutFour;
   public final RelativeLayout layoutFive;
   public final RelativeLayout layoutSix;
   public final RelativeLayout layoutSeven;
   public final RelativeLayout layoutEight;
   public final ScrollView scrollView;
   /**
    * A framework Switch; the cast in bind requires that class or a subclass.
    */
   public final Switch switchToggle;
   public final TextViewExt textOne;
   public final TextViewExt textTwo;
   public final TextViewExt textThree;
   /**
    * Looked up last, under the id that ListScreenBinding2 and PagerScreenBinding bind as
    * titleText.
    */
   public final TextViewExt textFour;

   /**
    * Private, so bind is the only way to create an instance. The argument order must match the
    * field assignments, and since many parameters share a type, swapping two of the same type
    * still compiles.
    */
   private SettingsBinding3(RelativeLayout root, RelativeLayout layoutOne, TextViewExt titleText, TextViewExt subtitleText, ImageViewExt iconOne, ImageViewExt iconTwo, ImageViewExt iconThree, RelativeLayout layoutTwo, TextViewExt labelOne, TextViewExt labelTwo, RelativeLayout layoutThree, TextViewExt labelThree, TextViewExt labelFour, RelativeLayout parentLayout, Banner bannerAd, CardView cardOne, CardView cardTwo, CardView cardThree, AppCompatCheckBox checkOne, AppCompatCheckBox checkTwo, AppCompatCheckBox checkThree, LinearLayout linearOne, LinearLayout linearTwo, RelativeLayout layoutFour, RelativeLayout layoutFive, RelativeLayout layoutSix, RelativeLayout layoutSeven, RelativeLayout layoutEight, ScrollView scrollView, Switch switchToggle, TextViewExt textOne, TextViewExt textTwo, TextViewExt textThree, TextViewExt textFour) {
      this.root = root;
      this.layoutOne = layoutOne;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.iconOne = iconOne;
      this.iconTwo = iconTwo;
      this.iconThree = iconThree;
      this.layoutTwo = layoutTwo;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.layoutThree = layoutThree;
      this.labelThree = labelThree;
      this.labelFour = labelFour;
      this.parentLayout = parentLayout;
      this.bannerAd = bannerAd;
      this.cardOne = cardOne;
      this.cardTwo = cardTwo;
      this.cardThree = cardThree;
      this.checkOne = checkOne;
      this.checkTwo = checkTwo;
      this.checkThree = checkThree;
      this.linearOne = linearOne;
      this.linearTwo = linearTwo;
      this.layoutFour = layoutFour;
      this.layoutFive = layoutFive;
      this.layoutSix = layoutSix;
      this.layoutSeven = layoutSeven;
      this.layoutEight = layoutEight;
      this.scrollView = scrollView;
      this.switchToggle = switchToggle;
      this.textOne = textOne;
      this.textTwo = textTwo;
      this.textThree = textThree;
      this.textFour = textFour;
   }

   /**
    * Returns the RelativeLayout passed to bind; after an inflate call this is the inflated
    * layout's top view, never the parent.
    */
   public RelativeLayout getRoot() {
      return this.root;
   }

   /**
    * Each step assigns id before searching. When a lookup returns null, execution falls out of
    * every enclosing if with id still naming that view, and nothing after it is searched. For
    * example, if every view through labelFour resolves but the banner does not, the message names
    * the banner's resource.
    */
   public static SettingsBinding3 bind(View rootView) {
      int id = 2131362021;
      // findChildViewById returns null when rootView is not a ViewGroup, so passing a leaf view
      // fails on this first lookup rather than with a cast error.
      RelativeLayout layoutOne = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
      if (layoutOne != null) {
         id = 2131362022;
         TextViewExt titleText = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = 2131362023;
            TextViewExt subtitleText = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
               id = 2131362024;
               ImageViewExt iconOne = (ImageViewExt)ViewBindings.findChildViewById(rootView, id);
               if (iconOne != null) {
                  id = 2131362025;
                  ImageViewExt iconTwo = (ImageViewExt)ViewBindings.findChildViewById(rootView, id);
                  if (iconTwo != null) {
                     id = 2131362026;
                     ImageViewExt iconThree = (ImageViewExt)ViewBindings.findChildViewById(rootView, id);
                     if (iconThree != null) {
                        id = 2131362029;
                        RelativeLayout layoutTwo = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                        if (layoutTwo != null) {
                           id = 2131362030;
                           TextViewExt labelOne = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
                           if (labelOne != null) {
                              id = 2131362031;
                              TextViewExt labelTwo = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
                              if (labelTwo != null) {
                                 id = 2131362032;
                                 RelativeLayout layoutThree = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                 if (layoutThree != null) {
                                    id = 2131362033;
                                    TextViewExt labelThree = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
                                    if (labelThree != null) {
                                       id = 2131362034;
                                       TextViewExt labelFour = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
                                       if (labelFour != null) {
                                          // the root view is also exposed as parentLayout
                                          RelativeLayout parentLayout = (RelativeLayout)rootView;
                                          // The root is cast only after twelve successful lookups.
                                          // A ViewGroup root that is not a RelativeLayout
                                          // therefore throws ClassCastException at that cast, and
                                          // only when those twelve children exist.
                                          id = 2131362167;
                                          Banner bannerAd = (Banner)ViewBindings.findChildViewById(rootView, id);
                                          if (bannerAd != null) {
                                             id = 2131362224;
                                             CardView cardOne = (CardView)ViewBindings.findChildViewById(rootView, id);
                                             if (cardOne != null) {
                                                id = 2131362225;
                                                CardView cardTwo = (CardView)ViewBindings.findChildViewById(rootView, id);
                                                if (cardTwo != null) {
                                                   id = 2131362226;
                                                   CardView cardThree = (CardView)ViewBindings.findChildViewById(rootView, id);
                                                   if (cardThree != null) {
                                                      // Ids are searched anywhere in the subtrees of the
                                                      // root's children, not only among its direct
                                                      // children, so nesting these boxes inside the cards
                                                      // does not change the lookup.
                                                      id = 2131362234;
                                                      AppCompatCheckBox checkOne = (AppCompatCheckBox)ViewBindings.findChildViewById(rootView, id);
                                                      if (checkOne != null) {
                                                         id = 2131362247;
                                                         AppCompatCheckBox checkTwo = (AppCompatCheckBox)ViewBindings.findChildViewById(rootView, id);
                                                         if (checkTwo != null) {
                                                            id = 2131362251;
                                                            AppCompatCheckBox checkThree = (AppCompatCheckBox)ViewBindings.findChildViewById(rootView, id);
                                                            if (checkThree != null) {
                                                               id = 2131362777;
                                                               LinearLayout linearOne = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                               if (linearOne != null) {
                                                                  id = 2131362780;
                                                                  LinearLayout linearTwo = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                                  if (linearTwo != null) {
                                                                     // layoutFour and layoutFive reuse the ids that
                                                                     // ListScreenBinding2 binds as emptyLayout and
                                                                     // contentLayout, and that PagerScreenBinding binds
                                                                     // as topLayout and bottomLayout.
                                                                     id = 2131363271;
                                                                     RelativeLayout layoutFour = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                                     if (layoutFour != null) {
                                                                        id = 2131363288;
                                                                        RelativeLayout layoutFive = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                                        if (layoutFive != null) {
                                                                           id = 2131363298;
                                                                           RelativeLayout layoutSix = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                                           if (layoutSix != null) {
                                                                              id = 2131363322;
                                                                              RelativeLayout layoutSeven = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                                              if (layoutSeven != null) {
                                                                                 id = 2131363347;
                                                                                 RelativeLayout layoutEight = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                 if (layoutEight != null) {
                                                                                    id = 2131363510;
                                                                                    // If several descendants share an id, the first
                                                                                    // direct child whose subtree contains it wins, so a
                                                                                    // duplicated id binds the earlier occurrence.
                                                                                    ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(rootView, id);
                                                                                    if (scrollView != null) {
                                                                                       id = 2131363516;
                                                                                       Switch switchToggle = (Switch)ViewBindings.findChildViewById(rootView, id);
                                                                                       if (switchToggle != null) {
                                                                                          id = 2131363664;
                                                                                          TextViewExt textOne = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
                                                                                          if (textOne != null) {
                                                                                             id = 2131363696;
                                                                                             TextViewExt textTwo = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
                                                                                             if (textTwo != null) {
                                                                                                id = 2131363735;
                                                                                                TextViewExt textThree = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textThree != null) {
                                                                                                   id = 2131363762;
                                                                                                   TextViewExt textFour = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
                                                                                                   if (textFour != null) {
                                                                                                      // The same cast root fills both the first and the
                                                                                                      // fourteenth argument, matching root and
                                                                                                      // parentLayout; every other argument is a non-null
                                                                                                      // lookup result.
                                                                                                      return new SettingsBinding3(parentLayout, layoutOne, titleText, subtitleText, iconOne, iconTwo, iconThree, layoutTwo, labelOne, labelTwo, layoutThree, labelThree, labelFour, parentLayout, bannerAd, cardOne, cardTwo, cardThree, checkOne, checkTwo, checkThree, linearOne, linearTwo, layoutFour, layoutFive, layoutSix, layoutSeven, layoutEight, scrollView, switchToggle, textOne, textTwo, textThree, textFour);
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName expands the id into its package:type/entry form for the message, and
      // itself throws Resources.NotFoundException if the id is not among the app's resources.
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing instead of returning null means callers never receive a partly bound instance.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static SettingsBinding3 inflate(LayoutInflater inflater) {
      // A null parent with attachment off keeps the three-argument overload away from addView.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static SettingsBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attachment is off because an attaching inflate returns the parent; adding the view by hand
      // keeps root as the settings layout itself. If attachToParent is true, parent must be
      // non-null or addView throws.
      View root = inflater.inflate(2131558487, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
