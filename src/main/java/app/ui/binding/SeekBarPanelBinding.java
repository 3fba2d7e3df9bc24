/*
 * Binds a RelativeLayout-rooted layout with thirty-nine required children, each exposed as a
 * public final field: a ConstraintLayout, a SeekBar, seven ImageViewExt views, a RecyclerView, two
 * TextViewExt views, a CardView, four CircleImageView views, two LinearLayouts and twenty plain
 * View references, eighteen of them blockView1 to blockView18. Both inflate overloads pass the
 * inflated root to bind, which resolves the children in ascending ID order. The first absent child
 * aborts bind with a NullPointerException naming that view. The result only holds references and
 * sets no listener, progress, image or text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class SeekBarPanelBinding {
   /**
    * The view given to bind, cast to RelativeLayout and exposed only through getRoot.
    */
   private final RelativeLayout rootView;

   /**
    * Public fields are assigned once and never reassigned; bind guarantees none of them is null
    * when the constructor runs.
    */
   public final ConstraintLayout constraintLayout;

   /**
    * The framework SeekBar; bind only proves it exists with this type and leaves its range and
    * progress untouched.
    */
   public final SeekBar seekBar;

   /**
    * imageView1 to imageView3 use three consecutive IDs, 2131362313 to 2131362315, right after the
    * SeekBar's 2131362312.
    */
   public final ImageViewExt imageView1;

   public final ImageViewExt imageView2;

   public final ImageViewExt imageView3;

   public final RecyclerView recyclerView;

   public final TextViewExt textView1;

   public final CardView cardView;

   public final ImageViewExt imageView4;

   public final ImageViewExt imageView5;

   public final ImageViewExt imageView6;

   /**
    * CircleImageView comes from the de.hdodenhof circleimageview library; the four circle fields
    * must be that class or a subclass in the layout, or bind fails with ClassCastException.
    */
   public final CircleImageView circleImage1;

   public final CircleImageView circleImage2;

   public final CircleImageView circleImage3;

   public final CircleImageView circleImage4;

   /**
    * Two LinearLayout children with IDs 2131362784 and 2131362786; bind checks them in that order.
    */
   public final LinearLayout linearLayout1;

   public final LinearLayout linearLayout2;

   /**
    * Typed as plain View, so bind accepts any view class under this ID; the same holds for
    * dividerView and every blockView field.
    */
   public final View spacerView;

   public final ImageViewExt imageView7;

   public final View dividerView;

   public final TextViewExt textView2;

   /**
    * blockView1 through blockView18 map to eighteen consecutive IDs, 2131363799 to 2131363816, and
    * are looked up in that order.
    */
   public final View blockView1;

   public final View blockView2;

   public final View blockView3;

   public final View blockView4;

   public final View blockView5;

   public final View blockView6;

   public final View blockView7;

   public final View blockView8;

   public final View blockView9;

   public final View blockView10;

   public final View blockView11;

   public final View blockView12;

   public final View blockView13;

   public final View blockView14;

   public final View blockView15;

   public final View blockView16;

   public final View blockView17;

   public final View blockView18;

   /**
    * Private, with forty parameters in a fixed order; many neighbours share a type, such as the
    * eighteen View parameters in a row, so a swapped argument in bind would compile and bind the
    * wrong view without any error.
    */
   private SeekBarPanelBinding(RelativeLayout rootView, ConstraintLayout constraintLayout, SeekBar seekBar, ImageViewExt imageView1, ImageViewExt imageView2, ImageViewExt imageView3, RecyclerView recyclerView, TextViewExt textView1, CardView cardView, ImageViewExt imageView4, ImageViewExt imageView5, ImageViewExt imageView6, CircleImageView circleImage1, CircleImageView circleImage2, CircleImageView circleImage3, CircleImageView circleImage4, LinearLayout linearLayout1, LinearLayout linearLayout2, View spacerView, ImageViewExt imageView7, View dividerView, TextViewExt textView2, View blockView1, View blockView2, View blockView3, View blockView4, View blockView5, View blockView6, View blockView7, View blockView8, View blockView9, View blockView10, View blockView11, View blockView12, View blockView13, View blockView14, View blockView15, View blockView16, View blockView17, View blockView18) {
      this.rootView = rootView;
      this.constraintLayout = constraintLayout;
      this.seekBar = seekBar;
      this.imageView1 = imageView1;
      this.imageView2 = imageView2;
      this.imageView3 = imageView3;
      this.recyclerView = recyclerView;
      this.textView1 = textView1;
      this.cardView = cardView;
      this.imageView4 = imageView4;
      this.imageView5 = imageView5;
      this.imageView6 = imageView6;
      this.circleImage1 = circleImage1;
      this.circleImage2 = circleImage2;
      this.circleImage3 = circleImage3;
      this.circleImage4 = circleImage4;
      this.linearLayout1 = linearLayout1;
      this.linearLayout2 = linearLayout2;
      this.spacerView = spacerView;
      this.imageView7 = imageView7;
      this.dividerView = dividerView;
      this.textView2 = textView2;
      this.blockView1 = blockView1;
      this.blockView2 = blockView2;
      this.blockView3 = blockView3;
      this.blockView4 = blockView4;
      this.blockView5 = blockView5;
      this.blockView6 = blockView6;
      this.blockView7 = blockView7;
      this.blockView8 = blockView8;
      this.blockView9 = blockView9;
      this.blockView10 = blockView10;
      this.blockView11 = blockView11;
      this.blockView12 = blockView12;
      this.blockView13 = blockView13;
      this.blockView14 = blockView14;
      this.blockView15 = blockView15;
      this.blockView16 = blockView16;
      this.blockView17 = blockView17;
      this.blockView18 = blockView18;
   }

   /**
    * Resolves all thirty-nine children before creating anything, so a partially bound instance
    * never exists; on any miss it throws instead of returning null.
    */
   public static SeekBarPanelBinding bind(View view) {
      // id is set before each lookup and left alone on failure, so the throw below reports the
      // first missing view; e.g. if only the SeekBar is absent, id is 2131362312 when
      // getResourceName runs.
      int id = 2131362301;
      // Each typed cast throws ClassCastException when a view has this ID but another class; only
      // an absent ID reaches the NullPointerException path.
      ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131362301);
      if (constraintLayout != null) {
         id = 2131362312;
         SeekBar seekBar = (SeekBar)ViewBindings.findChildViewById(view, 2131362312);
         if (seekBar != null) {
            // The lookups run in strictly ascending ID order, so when several children are absent
            // only the lowest-numbered one is reported and the lookups after it never run.
            id = 2131362313;
            ImageViewExt imageView1 = (ImageViewExt)ViewBindings.findChildViewById(view, 2131362313);
            if (imageView1 != null) {
               id = 2131362314;
               ImageViewExt imageView2 = (ImageViewExt)ViewBindings.findChildViewById(view, 2131362314);
               if (imageView2 != null) {
                  id = 2131362315;
                  ImageViewExt imageView3 = (ImageViewExt)ViewBindings.findChildViewById(view, 2131362315);
                  if (imageView3 != null) {
                     id = 2131362320;
                     // The RecyclerView lookup only checks presence; no adapter or layout manager
                     // is attached by the binding.
                     RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131362320);
                     if (recyclerView != null) {
                        id = 2131362321;
                        TextViewExt textView1 = (TextViewExt)ViewBindings.findChildViewById(view, 2131362321);
                        if (textView1 != null) {
                           id = 2131362359;
                           // CardView is the AndroidX class; a different card class under this ID
                           // would fail the cast.
                           CardView cardView = (CardView)ViewBindings.findChildViewById(view, 2131362359);
                           if (cardView != null) {
                              id = 2131362548;
                              ImageViewExt imageView4 = (ImageViewExt)ViewBindings.findChildViewById(view, 2131362548);
                              // imageView4 to imageView6 are three more ImageViewExt children; as
                              // with every cast here, a different class under the ID throws rather
                              // than returning null.
                              if (imageView4 != null) {
                                 id = 2131362638;
                                 ImageViewExt imageView5 = (ImageViewExt)ViewBindings.findChildViewById(view, 2131362638);
                                 if (imageView5 != null) {
                                    id = 2131362644;
                                    ImageViewExt imageView6 = (ImageViewExt)ViewBindings.findChildViewById(view, 2131362644);
                                    if (imageView6 != null) {
                                       id = 2131362656;
                                       CircleImageView circleImage1 = (CircleImageView)ViewBindings.findChildViewById(view, 2131362656);
                                       if (circleImage1 != null) {
                                          id = 2131362675;
                                          CircleImageView circleImage2 = (CircleImageView)ViewBindings.findChildViewById(view, 2131362675);
                                          if (circleImage2 != null) {
                                             id = 2131362699;
                                             CircleImageView circleImage3 = (CircleImageView)ViewBindings.findChildViewById(view, 2131362699);
                                             if (circleImage3 != null) {
                                                id = 2131362701;
                                                CircleImageView circleImage4 = (CircleImageView)ViewBindings.findChildViewById(view, 2131362701);
                                                if (circleImage4 != null) {
                                                   id = 2131362784;
                                                   LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(view, 2131362784);
                                                   if (linearLayout1 != null) {
                                                      id = 2131362786;
                                                      LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, 2131362786);
                                                      if (linearLayout2 != null) {
                                                         id = 2131363129;
                                                         // No cast here: spacerView is kept as a plain View,
                                                         // so its only requirement is that the ID exists
                                                         // beneath the root.
                                                         View spacerView = ViewBindings.findChildViewById(view, 2131363129);
                                                         if (spacerView != null) {
                                                            id = 2131363208;
                                                            ImageViewExt imageView7 = (ImageViewExt)ViewBindings.findChildViewById(view, 2131363208);
                                                            if (imageView7 != null) {
                                                               id = 2131363495;
                                                               // dividerView is handled the same way, a bare View
                                                               // with no type check beyond being non-null.
                                                               View dividerView = ViewBindings.findChildViewById(view, 2131363495);
                                                               if (dividerView != null) {
                                                                  id = 2131363662;
                                                                  TextViewExt textView2 = (TextViewExt)ViewBindings.findChildViewById(view, 2131363662);
                                                                  if (textView2 != null) {
                                                                     id = 2131363799;
                                                                     // The eighteen block lookups step through
                                                                     // consecutive IDs; if, say, the fifth is missing, id
                                                                     // is 2131363803 and blocks six to eighteen are never
                                                                     // searched.
                                                                     View blockView1 = ViewBindings.findChildViewById(view, 2131363799);
                                                                     if (blockView1 != null) {
                                                                        id = 2131363800;
                                                                        View blockView2 = ViewBindings.findChildViewById(view, 2131363800);
                                                                        if (blockView2 != null) {
                                                                           id = 2131363801;
                                                                           View blockView3 = ViewBindings.findChildViewById(view, 2131363801);
                                                                           if (blockView3 != null) {
                                                                              id = 2131363802;
                                                                              View blockView4 = ViewBindings.findChildViewById(view, 2131363802);
                                                                              if (blockView4 != null) {
                                                                                 id = 2131363803;
                                                                                 View blockView5 = ViewBindings.findChildViewById(view, 2131363803);
                                                                                 if (blockView5 != null) {
                                                                                    id = 2131363804;
                                                                                    View blockView6 = ViewBindings.findChildViewById(view, 2131363804);
                                                                                    if (blockView6 != null) {
                                                                                       id = 2131363805;
                                                                                       View blockView7 = ViewBindings.findChildViewById(view, 2131363805);
                                                                                       if (blockView7 != null) {
                                                                                          id = 2131363806;
                                                                                          View blockView8 = ViewBindings.findChildViewById(view, 2131363806);
                                                                                          if (blockView8 != null) {
                                                                                             id = 2131363807;
                                                                                             View blockView9 = ViewBindings.findChildViewById(view, 2131363807);
                                                                                             if (blockView9 != null) {
                                                                                                id = 2131363808;
                                                                                                View blockView10 = ViewBindings.findChildViewById(view, 2131363808);
                                                                                                if (blockView10 != null) {
                                                                                                   id = 2131363809;
                                                                                                   View blockView11 = ViewBindings.findChildViewById(view, 2131363809);
                                                                                                   if (blockView11 != null) {
                                                                                                      id = 2131363810;
                                                                                                      View blockView12 = ViewBindings.findChildViewById(view, 2131363810);
                                                                                                      if (blockView12 != null) {
                                                                                                         id = 2131363811;
                                                                                                         View blockView13 = ViewBindings.findChildViewById(view, 2131363811);
                                                                                                         if (blockView13 != null) {
                                                                                                            id = 2131363812;
                                                                                                            View blockView14 = ViewBindings.findChildViewById(view, 2131363812);
                                                                                                            if (blockView14 != null) {
                                                                                                               id = 2131363813;
                                                                                                               View blockView15 = ViewBindings.findChildViewById(view, 2131363813);
                                                                                                               if (blockView15 != null) {
                                                                                                                  id = 2131363814;
                                                                                                                  View blockView16 = ViewBindings.findChildViewById(view, 2131363814);
                                                                                                                  if (blockView16 != null) {
                                                                                                                     id = 2131363815;
                                                                                                                     View blockView17 = ViewBindings.findChildViewById(view, 2131363815);
                                                                                                                     if (blockView17 != null) {
                                                                                                                        id = 2131363816;
                                                                                                                        View blockView18 = ViewBindings.findChildViewById(view, 2131363816);
                                                                                                                        if (blockView18 != null) {
                                                                                                                           // Reached only when every one of the thirty-nine
                                                                                                                           // lookups returned non-null; the root cast needs the
                                                                                                                           // view passed to bind to be a RelativeLayout, or it
                                                                                                                           // throws ClassCastException.
                                                                                                                           return new SeekBarPanelBinding((RelativeLayout)view, constraintLayout, seekBar, imageView1, imageView2, imageView3, recyclerView, textView1, cardView, imageView4, imageView5, imageView6, circleImage1, circleImage2, circleImage3, circleImage4, linearLayout1, linearLayout2, spacerView, imageView7, dividerView, textView2, blockView1, blockView2, blockView3, blockView4, blockView5, blockView6, blockView7, blockView8, blockView9, blockView10, blockView11, blockView12, blockView13, blockView14, blockView15, blockView16, blockView17, blockView18);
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
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the last id into the resource name for the message; it runs only on
      // the failure path.
      String resourceName = view.getResources().getResourceName(id);
      // NullPointerException is unchecked, so callers that do not catch it fail at bind time with
      // the missing view's name in the message.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static SeekBarPanelBinding inflate(LayoutInflater inflater) {
      // With no parent the root is inflated without a container's layout params and is not
      // attached.
      return inflate(inflater, null, false);
   }

   public static SeekBarPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false even when attaching, because with true inflate would return parent
      // instead of the RelativeLayout root that bind expects.
      View view = inflater.inflate(2131558498, parent, false);
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      if (attachToParent) {
         parent.addView(view);
      }

      // Binding the freshly inflated root means a layout lacking any required ID fails
      // immediately, before the caller touches a field.
      return bind(view);
   }

   /**
    * Returns the same root on every call; it is the view that was inflated or passed to bind.
    */
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
