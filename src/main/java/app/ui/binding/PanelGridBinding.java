/*
 * Gives typed access to the views of the panel_grid layout: eighteen ImageViewExt images, thirteen
 * TouchPanelChild panels, three ConstraintLayout containers, three ThemeBackground backgrounds and
 * one Guideline, all below a ConstraintLayout root. inflate builds the layout and passes its root
 * to bind. bind finds each of the thirty-eight children by id in a fixed order and, once all are
 * found, passes them to the private constructor in that same order. If any lookup comes back null,
 * bind stops at that view and throws a NullPointerException whose message carries its resource
 * name. The object only stores references and never changes the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.ralrefen.openlauncher.widget.TouchPanelChild;
import com.alnolor.base.view.ImageViewExt;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every view held was found beneath the single root that bind was given.
 */
public final class PanelGridBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root view to it; kept private and read
     * through getRoot.
     */
    private final ConstraintLayout rootLayout;

    /**
     * The public fields are final and set once in the constructor. They are declared in the text
     * order of their names, so image10 follows image1, and this differs from the order in which
     * bind finds them and the constructor takes them.
     */
    public final ImageViewExt image1;

    public final ImageViewExt image10;

    public final ImageViewExt image11;

    public final ImageViewExt image12;

    public final ImageViewExt image13;

    public final ImageViewExt image14;

    public final ImageViewExt image15;

    public final ImageViewExt image16;

    public final ImageViewExt image17;

    public final ImageViewExt image18;

    public final ImageViewExt image2;

    public final ImageViewExt image3;

    public final ImageViewExt image4;

    public final ImageViewExt image5;

    public final ImageViewExt image6;

    public final ImageViewExt image7;

    public final ImageViewExt image8;

    public final ImageViewExt image9;

    /**
     * The three backgrounds are found late in bind, after image18 and before panel13, so a layout
     * missing one of them reports that id only if every image and the first twelve panels were
     * found.
     */
    public final ThemeBackground background1;

    public final ThemeBackground background2;

    public final ThemeBackground background3;

    /**
     * The three containers are looked up as a group right after panel6. Like the other children
     * they are only referenced; the root stays the separate rootLayout.
     */
    public final ConstraintLayout container1;

    public final ConstraintLayout container2;

    public final ConstraintLayout container3;

    /**
     * panel13 is found apart from panels 1 to 12, after the backgrounds, so it sits near the end
     * of the constructor's argument list rather than next to panel12.
     */
    public final TouchPanelChild panel1;

    public final TouchPanelChild panel10;

    public final TouchPanelChild panel11;

    public final TouchPanelChild panel12;

    public final TouchPanelChild panel13;

    public final TouchPanelChild panel2;

    public final TouchPanelChild panel3;

    public final TouchPanelChild panel4;

    public final TouchPanelChild panel5;

    public final TouchPanelChild panel6;

    public final TouchPanelChild panel7;

    public final TouchPanelChild panel8;

    public final TouchPanelChild panel9;

    /**
     * A ConstraintLayout Guideline, a helper used for positioning. bind still treats it as
     * required, and it is the last id checked, so its absence is reported only when every other
     * child was found.
     */
    public final Guideline guideline;

    /**
     * Arguments arrive in lookup order, not field order. Eighteen share the type ImageViewExt,
     * thirteen TouchPanelChild, and three each ConstraintLayout and ThemeBackground, so swapping
     * two of the same type still compiles but ties a field to the wrong view. Any change here must
     * be matched in the call inside bind.
     */
    private PanelGridBinding(@NonNull final ConstraintLayout rootLayout,
            @NonNull final ImageViewExt image1, @NonNull final ImageViewExt image2,
            @NonNull final ImageViewExt image3, @NonNull final ImageViewExt image4,
            @NonNull final ImageViewExt image5, @NonNull final ImageViewExt image6,
            @NonNull final ImageViewExt image7, @NonNull final ImageViewExt image8,
            @NonNull final TouchPanelChild panel1, @NonNull final TouchPanelChild panel2,
            @NonNull final TouchPanelChild panel3, @NonNull final TouchPanelChild panel4,
            @NonNull final TouchPanelChild panel5, @NonNull final TouchPanelChild panel6,
            @NonNull final ConstraintLayout container1,
            @NonNull final ConstraintLayout container2,
            @NonNull final ConstraintLayout container3, @NonNull final ImageViewExt image9,
            @NonNull final ImageViewExt image10, @NonNull final ImageViewExt image11,
            @NonNull final ImageViewExt image12, @NonNull final ImageViewExt image13,
            @NonNull final ImageViewExt image14, @NonNull final ImageViewExt image15,
            @NonNull final ImageViewExt image16, @NonNull final TouchPanelChild panel7,
            @NonNull final TouchPanelChild panel8, @NonNull final TouchPanelChild panel9,
            @NonNull final TouchPanelChild panel10, @NonNull final TouchPanelChild panel11,
            @NonNull final TouchPanelChild panel12, @NonNull final ImageViewExt image17,
            @NonNull final ImageViewExt image18, @NonNull final ThemeBackground background1,
            @NonNull final ThemeBackground background2,
            @NonNull final ThemeBackground background3,
            @NonNull final TouchPanelChild panel13, @NonNull final Guideline guideline) {
        // The root is stored first; the remaining assignments follow the parameter order, in
        // groups that match the lookups in bind.
        this.rootLayout = rootLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        // panel1 to panel6 form the first panel group, assigned right after image8 as in the
        // argument list.
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.panel3 = panel3;
        this.panel4 = panel4;
        this.panel5 = panel5;
        this.panel6 = panel6;
        // container1 to container3 are assigned between panel6 and image9, mirroring where bind
        // finds them.
        this.container1 = container1;
        this.container2 = container2;
        this.container3 = container3;
        // The second image block, image9 to image16, comes after the containers in both the
        // argument list and the lookups.
        this.image9 = image9;
        this.image10 = image10;
        this.image11 = image11;
        this.image12 = image12;
        this.image13 = image13;
        this.image14 = image14;
        this.image15 = image15;
        this.image16 = image16;
        // panel7 to panel12 form the second panel group; panel13 is set later, after the
        // backgrounds.
        this.panel7 = panel7;
        this.panel8 = panel8;
        this.panel9 = panel9;
        this.panel10 = panel10;
        this.panel11 = panel11;
        this.panel12 = panel12;
        // image17 and image18 are kept apart from the other images because bind finds them after
        // panel12.
        this.image17 = image17;
        this.image18 = image18;
        this.background1 = background1;
        this.background2 = background2;
        this.background3 = background3;
        // panel13 is the last view before the guideline in the argument list, set after the three
        // backgrounds.
        this.panel13 = panel13;
        this.guideline = guideline;
    }

    /**
     * Checks children in a fixed sequence: images 1-8, panels 1-6, containers 1-3, images 9-16,
     * panels 7-12, images 17-18, backgrounds 1-3, panel13, then the guideline. Each nested level
     * runs only if the previous view was found, so at most thirty-eight lookups are made and the
     * first failure skips the rest. rootView must already hold the panel_grid children. It need
     * not be attached to a window, as inflate passes it before any attach when attachToParent is
     * false.
     */
    @NonNull
    public static PanelGridBinding bind(@NonNull final View rootView) {
        // id is reassigned before every lookup so that, when the nested ifs are left without
        // returning, it holds the id of the child that was null.
        int id;
        // First lookup. If rootView has no image_1 below it, every if is skipped and id still
        // holds image_1 at the throw.
        id = R.id.image_1;
        // findChildViewById searches rootView's descendants but not rootView itself. The cast
        // throws ClassCastException if a view with this id is of another class, and bind does not
        // turn that into the missing-view message.
        final ImageViewExt image1 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_1);
        if (image1 != null) {
            id = R.id.image_2;
            final ImageViewExt image2 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_2);
            if (image2 != null) {
                id = R.id.image_3;
                final ImageViewExt image3 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_3);
                if (image3 != null) {
                    id = R.id.image_4;
                    final ImageViewExt image4 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_4);
                    if (image4 != null) {
                        id = R.id.image_5;
                        final ImageViewExt image5 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_5);
                        if (image5 != null) {
                            id = R.id.image_6;
                            final ImageViewExt image6 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_6);
                            if (image6 != null) {
                                id = R.id.image_7;
                                final ImageViewExt image7 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_7);
                                if (image7 != null) {
                                    id = R.id.image_8;
                                    final ImageViewExt image8 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_8);
                                    if (image8 != null) {
                                        // Lookups switch from images to panels here. This order
                                        // alone decides which id a failed bind reports: with
                                        // panel_2 and image_9 both absent, the message names
                                        // panel_2.
                                        id = R.id.panel_1;
                                        final TouchPanelChild panel1 = (TouchPanelChild) ViewBindings.findChildViewById(rootView, R.id.panel_1);
                                        if (panel1 != null) {
                                            id = R.id.panel_2;
                                            final TouchPanelChild panel2 = (TouchPanelChild) ViewBindings.findChildViewById(rootView, R.id.panel_2);
                                            if (panel2 != null) {
                                                id = R.id.panel_3;
                                                final TouchPanelChild panel3 = (TouchPanelChild) ViewBindings.findChildViewById(rootView, R.id.panel_3);
                                                if (panel3 != null) {
                                                    id = R.id.panel_4;
                                                    final TouchPanelChild panel4 = (TouchPanelChild) ViewBindings.findChildViewById(rootView, R.id.panel_4);
                                                    if (panel4 != null) {
                                                        id = R.id.panel_5;
                                                        final TouchPanelChild panel5 = (TouchPanelChild) ViewBindings.findChildViewById(rootView, R.id.panel_5);
                                                        if (panel5 != null) {
                                                            id = R.id.panel_6;
                                                            final TouchPanelChild panel6 = (TouchPanelChild) ViewBindings.findChildViewById(rootView, R.id.panel_6);
                                                            if (panel6 != null) {
                                                                // The search covers all descendants, so a required
                                                                // view may sit at any depth below the root,
                                                                // including inside one of these containers, and
                                                                // still be found.
                                                                id = R.id.container_1;
                                                                final ConstraintLayout container1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container_1);
                                                                if (container1 != null) {
                                                                    id = R.id.container_2;
                                                                    final ConstraintLayout container2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container_2);
                                                                    if (container2 != null) {
                                                                        id = R.id.container_3;
                                                                        final ConstraintLayout container3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container_3);
                                                                        if (container3 != null) {
                                                                            // Seventeen views have been found by now (eight
                                                                            // images, six panels, three containers); image_9 is
                                                                            // the eighteenth lookup.
                                                                            id = R.id.image_9;
                                                                            final ImageViewExt image9 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_9);
                                                                            if (image9 != null) {
                                                                                id = R.id.image_10;
                                                                                final ImageViewExt image10 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_10);
                                                                                if (image10 != null) {
                                                                                    id = R.id.image_11;
                                                                                    final ImageViewExt image11 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_11);
                                                                                    if (image11 != null) {
                                                                                        id = R.id.image_12;
                                                                                        final ImageViewExt image12 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_12);
                                                                                        if (image12 != null) {
                                                                                            id = R.id.image_13;
                                                                                            final ImageViewExt image13 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_13);
                                                                                            if (image13 != null) {
                                                                                                id = R.id.image_14;
                                                                                                final ImageViewExt image14 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_14);
                                                                                                if (image14 != null) {
                                                                                                    id = R.id.image_15;
                                                                                                    final ImageViewExt image15 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_15);
                                                                                                    if (image15 != null) {
                                                                                                        id = R.id.image_16;
                                                                                                        final ImageViewExt image16 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_16);
                                                                                                        if (image16 != null) {
                                                                                                            // Twenty-five views have been found; panel_7 is
                                                                                                            // lookup twenty-six and runs only if all of images 9
                                                                                                            // to 16 were present.
                                                                                                            id = R.id.panel_7;
                                                                                                            final TouchPanelChild panel7 = (TouchPanelChild) ViewBindings.findChildViewById(rootView, R.id.panel_7);
                                                                                                            if (panel7 != null) {
                                                                                                                id = R.id.panel_8;
                                                                                                                final TouchPanelChild panel8 = (TouchPanelChild) ViewBindings.findChildViewById(rootView, R.id.panel_8);
                                                                                                                if (panel8 != null) {
                                                                                                                    id = R.id.panel_9;
                                                                                                                    final TouchPanelChild panel9 = (TouchPanelChild) ViewBindings.findChildViewById(rootView, R.id.panel_9);
                                                                                                                    if (panel9 != null) {
                                                                                                                        id = R.id.panel_10;
                                                                                                                        final TouchPanelChild panel10 = (TouchPanelChild) ViewBindings.findChildViewById(rootView, R.id.panel_10);
                                                                                                                        if (panel10 != null) {
                                                                                                                            id = R.id.panel_11;
                                                                                                                            final TouchPanelChild panel11 = (TouchPanelChild) ViewBindings.findChildViewById(rootView, R.id.panel_11);
                                                                                                                            if (panel11 != null) {
                                                                                                                                id = R.id.panel_12;
                                                                                                                                final TouchPanelChild panel12 = (TouchPanelChild) ViewBindings.findChildViewById(rootView, R.id.panel_12);
                                                                                                                                if (panel12 != null) {
                                                                                                                                    // Thirty-one views have been found; image_17 is
                                                                                                                                    // lookup thirty-two.
                                                                                                                                    id = R.id.image_17;
                                                                                                                                    final ImageViewExt image17 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_17);
                                                                                                                                    if (image17 != null) {
                                                                                                                                        id = R.id.image_18;
                                                                                                                                        final ImageViewExt image18 = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image_18);
                                                                                                                                        if (image18 != null) {
                                                                                                                                            // Thirty-three views have been found; background_1
                                                                                                                                            // is lookup thirty-four. If it is missing, it is the
                                                                                                                                            // reported id even if background_2 and background_3
                                                                                                                                            // are missing too.
                                                                                                                                            id = R.id.background_1;
                                                                                                                                            final ThemeBackground background1 = (ThemeBackground) ViewBindings.findChildViewById(rootView, R.id.background_1);
                                                                                                                                            if (background1 != null) {
                                                                                                                                                id = R.id.background_2;
                                                                                                                                                final ThemeBackground background2 = (ThemeBackground) ViewBindings.findChildViewById(rootView, R.id.background_2);
                                                                                                                                                if (background2 != null) {
                                                                                                                                                    id = R.id.background_3;
                                                                                                                                                    final ThemeBackground background3 = (ThemeBackground) ViewBindings.findChildViewById(rootView, R.id.background_3);
                                                                                                                                                    if (background3 != null) {
                                                                                                                                                        // Thirty-six views have been found; panel_13 is
                                                                                                                                                        // lookup thirty-seven.
                                                                                                                                                        id = R.id.panel_13;
                                                                                                                                                        final TouchPanelChild panel13 = (TouchPanelChild) ViewBindings.findChildViewById(rootView, R.id.panel_13);
                                                                                                                                                        if (panel13 != null) {
                                                                                                                                                            // The guideline is lookup thirty-eight. Reaching the
                                                                                                                                                            // constructor below means every lookup returned
                                                                                                                                                            // non-null.
                                                                                                                                                            id = R.id.guideline;
                                                                                                                                                            final Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
                                                                                                                                                            if (guideline != null) {
                                                                                                                                                                // The root is cast to ConstraintLayout without a
                                                                                                                                                                // check. A tree with another root class throws
                                                                                                                                                                // ClassCastException only here, after every child
                                                                                                                                                                // lookup has succeeded.
                                                                                                                                                                return new PanelGridBinding((ConstraintLayout) rootView, image1,
                                                                                                                                                                        image2, image3, image4, image5, image6, image7, image8,
                                                                                                                                                                        panel1, panel2, panel3, panel4, panel5, panel6,
                                                                                                                                                                        container1, container2, container3,
                                                                                                                                                                        image9, image10, image11, image12, image13,
                                                                                                                                                                        image14, image15, image16,
                                                                                                                                                                        panel7, panel8, panel9, panel10, panel11, panel12,
                                                                                                                                                                        image17, image18,
                                                                                                                                                                        background1, background2, background3,
                                                                                                                                                                        panel13, guideline
                                                                                                                                                                );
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
        // Reached only when some lookup returned null. getResourceName turns the numeric id back
        // into its full package:type/entry name and throws Resources.NotFoundException if these
        // resources do not know the id.
        final String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name, so one call reports
        // exactly one missing id. Restoring that view and binding again may reveal the next
        // missing one in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and nothing is
     * attached; the caller adds getRoot() to a parent itself.
     */
    @NonNull
    public static PanelGridBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when it is true, parent.addView runs
     * and needs a parent.
     */
    @NonNull
    public static PanelGridBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is passed as false even when attaching is requested, so the inflater
        // returns the layout's own root rather than parent. Supplying parent still lets it create
        // layout params suited to parent.
        final View root = inflater.inflate(R.layout.panel_grid, parent, false);
        if (attachToParent) {
            // Attaches before bind runs, so if bind throws, the view stays in parent.
            parent.addView(root);
        }
        // bind receives the inflated root itself, so its lookups search the new panel_grid tree.
        return bind(root);
    }

    /**
     * Returns the same object on every call: the root bind was given, already cast to
     * ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
