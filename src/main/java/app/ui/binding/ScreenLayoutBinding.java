/*
 * Holds typed references to every required view of the screen_layout layout, from search and key
 * controls to banner, list and scroll containers. The inflate overloads inflate that layout and
 * pass the root to bind. bind resolves thirty-three children by id one after another and stops at
 * the first missing one, turning it into a NullPointerException that carries the resource name.
 * The root view is stored twice, as the private root and as rlSetup, so both refer to the same
 * RelativeLayout. Callers reach the views only through the public final fields and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.widget.BannerTheme;
import com.ralrefen.openlauncher.widget.SMChild;
import com.ralrefen.openlauncher.widget.ScrollViewExt;
import com.alnolor.base.view.EditTextExt;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class ScreenLayoutBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appbarLayout;

  @NonNull
  public final ImageViewExt btnApps;

  @NonNull
  public final RelativeLayout container;

  /**
   * Bound from R.id.title, so the view with that id must be a TextViewExt or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextViewExt title;

  @NonNull
  public final ImageViewExt btnClose;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextViewExt tvSearch;

  @NonNull
  public final EditTextExt edtSearch;

  @NonNull
  public final TextViewExt setup;

  /**
   * The five key fields, keyApp through keyOk, are separate ImageViewExt lookups; each must exist
   * or bind fails.
   */
  @NonNull
  public final ImageViewExt keyApp;

  @NonNull
  public final ImageViewExt keyInput;

  @NonNull
  public final ImageViewExt keyOut;

  @NonNull
  public final ImageViewExt keyClose;

  @NonNull
  public final ImageViewExt keyOk;

  @NonNull
  public final LinearLayout flBanner;

  @NonNull
  public final LinearLayout flPre;

  @NonNull
  public final RelativeLayout rlNotification;

  /**
   * Not found by id: bind passes the root view into this slot, so rlSetup and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout rlSetup;

  /**
   * Typed as BannerTheme, so the banner view in the layout must be that class or a subclass.
   */
  @NonNull
  public final BannerTheme banner;

  @NonNull
  public final RelativeLayout btnBanner;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlKey;

  @NonNull
  public final RelativeLayout rlNone;

  @NonNull
  public final RelativeLayout setBg;

  /**
   * content and tmpRecycler are both RecyclerView lookups under different ids. Swapping their ids
   * in the layout would swap these fields without any error.
   */
  @NonNull
  public final RecyclerView content;

  @NonNull
  public final RecyclerView tmpRecycler;

  @NonNull
  public final ScrollViewExt scrollview;

  @NonNull
  public final TextViewExt line;

  @NonNull
  public final SMChild tmpSmChild;

  @NonNull
  public final NestedScrollView tmpNested;

  @NonNull
  public final TextViewExt sm1;

  /**
   * Declared as plain View, so any view class carrying R.id.dock satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View dock;

  /**
   * Bound from R.id.ma_pre_tool and, as a plain View, accepts any view class.
   */
  @NonNull
  public final View maToolPre;

  @NonNull
  public final TextViewExt tvAlpha;

  /**
   * Private, so instances come only from bind, whose checks leave no field null.
   */
  private ScreenLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout appbarLayout,
      @NonNull ImageViewExt btnApps, @NonNull RelativeLayout container, @NonNull TextViewExt title,
      @NonNull ImageViewExt btnClose, @NonNull RelativeLayout rlSearch,
      @NonNull TextViewExt tvSearch, @NonNull EditTextExt edtSearch, @NonNull TextViewExt setup,
      @NonNull ImageViewExt keyApp, @NonNull ImageViewExt keyInput, @NonNull ImageViewExt keyOut,
      @NonNull ImageViewExt keyClose, @NonNull ImageViewExt keyOk,
      @NonNull LinearLayout flBanner, @NonNull LinearLayout flPre,
      @NonNull RelativeLayout rlNotification, @NonNull RelativeLayout rlSetup,
      @NonNull BannerTheme banner, @NonNull RelativeLayout btnBanner,
      @NonNull RelativeLayout rlAds, @NonNull RelativeLayout rlKey,
      @NonNull RelativeLayout rlNone, @NonNull RelativeLayout setBg,
      @NonNull RecyclerView content, @NonNull RecyclerView tmpRecycler,
      @NonNull ScrollViewExt scrollview, @NonNull TextViewExt line, @NonNull SMChild tmpSmChild,
      @NonNull NestedScrollView tmpNested, @NonNull TextViewExt sm1, @NonNull View dock,
      @NonNull View maToolPre, @NonNull TextViewExt tvAlpha) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnApps = btnApps;
    this.container = container;
    this.title = title;
    this.btnClose = btnClose;
    this.rlSearch = rlSearch;
    this.tvSearch = tvSearch;
    this.edtSearch = edtSearch;
    this.setup = setup;
    this.keyApp = keyApp;
    this.keyInput = keyInput;
    this.keyOut = keyOut;
    this.keyClose = keyClose;
    this.keyOk = keyOk;
    this.flBanner = flBanner;
    this.flPre = flPre;
    this.rlNotification = rlNotification;
    this.rlSetup = rlSetup;
    this.banner = banner;
    this.btnBanner = btnBanner;
    this.rlAds = rlAds;
    this.rlKey = rlKey;
    this.rlNone = rlNone;
    this.setBg = setBg;
    this.content = content;
    this.tmpRecycler = tmpRecycler;
    this.scrollview = scrollview;
    this.line = line;
    this.tmpSmChild = tmpSmChild;
    this.tmpNested = tmpNested;
    this.sm1 = sm1;
    this.dock = dock;
    this.maToolPre = maToolPre;
    this.tvAlpha = tvAlpha;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout params are not taken from any parent and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false. Attaching
    // happens in addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id in id. A null result breaks to the code after this block,
    // where id still names the view that was not found.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its generic result is cast to the declared type, so a view of the wrong class throws
      // ClassCastException on this assignment.
      LinearLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btn_apps;
      ImageViewExt btnApps = ViewBindings.findChildViewById(rootView, id);
      if (btnApps == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExt title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageViewExt btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextViewExt tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // edtSearch is the only lookup here typed EditTextExt, so the edt_search view must be that
      // class or a subclass.
      id = R.id.edt_search;
      EditTextExt edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.setup;
      TextViewExt setup = ViewBindings.findChildViewById(rootView, id);
      if (setup == null) {
        break missingId;
      }

      id = R.id.key_app;
      ImageViewExt keyApp = ViewBindings.findChildViewById(rootView, id);
      if (keyApp == null) {
        break missingId;
      }

      id = R.id.key_input;
      ImageViewExt keyInput = ViewBindings.findChildViewById(rootView, id);
      if (keyInput == null) {
        break missingId;
      }

      id = R.id.key_out;
      ImageViewExt keyOut = ViewBindings.findChildViewById(rootView, id);
      if (keyOut == null) {
        break missingId;
      }

      id = R.id.key_close;
      ImageViewExt keyClose = ViewBindings.findChildViewById(rootView, id);
      if (keyClose == null) {
        break missingId;
      }

      id = R.id.key_ok;
      ImageViewExt keyOk = ViewBindings.findChildViewById(rootView, id);
      if (keyOk == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      LinearLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.fl_pre;
      LinearLayout flPre = ViewBindings.findChildViewById(rootView, id);
      if (flPre == null) {
        break missingId;
      }

      id = R.id.rl_notification;
      RelativeLayout rlNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlNotification == null) {
        break missingId;
      }

      // This cast runs before banner and the remaining lookups. A root that is not a
      // RelativeLayout therefore fails with ClassCastException rather than a missing-view error
      // for any later id.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.banner;
      BannerTheme banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_banner;
      RelativeLayout btnBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnBanner == null) {
        break missingId;
      }

      id = R.id.rl_ads;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }

      id = R.id.rl_key;
      RelativeLayout rlKey = ViewBindings.findChildViewById(rootView, id);
      if (rlKey == null) {
        break missingId;
      }

      id = R.id.rl_none;
      RelativeLayout rlNone = ViewBindings.findChildViewById(rootView, id);
      if (rlNone == null) {
        break missingId;
      }

      id = R.id.set_bg;
      RelativeLayout setBg = ViewBindings.findChildViewById(rootView, id);
      if (setBg == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tmp_recycler;
      RecyclerView tmpRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tmpRecycler == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollViewExt scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.line;
      TextViewExt line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tmp_sm_child;
      SMChild tmpSmChild = ViewBindings.findChildViewById(rootView, id);
      if (tmpSmChild == null) {
        break missingId;
      }

      id = R.id.tmp_nested;
      NestedScrollView tmpNested = ViewBindings.findChildViewById(rootView, id);
      if (tmpNested == null) {
        break missingId;
      }

      id = R.id.sm1;
      TextViewExt sm1 = ViewBindings.findChildViewById(rootView, id);
      if (sm1 == null) {
        break missingId;
      }

      id = R.id.dock;
      View dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.ma_pre_tool;
      View maToolPre = ViewBindings.findChildViewById(rootView, id);
      if (maToolPre == null) {
        break missingId;
      }

      // tv_alpha is the last lookup. If it and an earlier view were both missing, only the earlier
      // one would be reported, because the first failure ends the search.
      id = R.id.tv_alpha;
      TextViewExt tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      // root fills the rlSetup parameter, and the extra cast of rootView yields the same object
      // for the private root field.
      return new ScreenLayoutBinding((RelativeLayout) rootView, appbarLayout, btnApps, container,
          title, btnClose, rlSearch, tvSearch, edtSearch, setup, keyApp, keyInput, keyOut, keyClose,
          keyOk, flBanner, flPre, rlNotification, root, banner, btnBanner, rlAds, rlKey,
          rlNone, setBg, content, tmpRecycler, scrollview, line, tmpSmChild, tmpNested, sm1, dock,
          maToolPre, tvAlpha);
    }
    // getResourceName gives the full name in package:type/entry form, e.g. package:id/tv_alpha
    // when the final lookup fails; the NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
