/*
 * Shows a floating grid panel as a system overlay window and runs shortcuts from it: notification
 * and control centres, global accessibility actions, screen recording, volume, and eight
 * user-chosen app slots. The constructor builds the view, adds it to the WindowManager and leaves
 * it hidden. showPanel grows background1 out of the touch button's position and arms a 30 second
 * auto-hide. hidePanel shrinks it back, then runs an optional pending action and asks
 * OverlayService to remove the panel. Two sub-panels, background2 and background3, open and close
 * with circular reveals. The animating flag, the reveal centre fields and editMode are shared by
 * all of these paths.
 */
package app.controlcenter;

import app.ui.binding.PanelGridBinding;

import app.analytics.AnalyticsTracker;

import android.accessibilityservice.AccessibilityService;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ScreenRecorderActivity;
import com.ralrefen.openlauncher.activity.settings.TouchChooseAppActivity;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.service.AccessibilityServiceExt;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;

import org.greenrobot.eventbus.EventBus;

import app.analytics.ScreenCapture;

import app.device.AppManager;
import app.device.AppSettings;
import app.device.LabeledCount;
import app.device.LauncherHelper;

/**
 * Listens to its own eight app slot images for both click and long click; the other buttons get
 * their own anonymous listeners in setupViews.
 */
public class TouchPanel extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * View binding for the inflated grid layout; every view reached through it must exist in that
     * layout.
     */
    private PanelGridBinding binding;
    /**
     * Set in setupViews and cleared by removeFromWindow, so a null value means the panel has
     * already left the window.
     */
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Holds whichever circular reveal was created last, for either sub-panel, opening or closing.
     */
    private Animator revealAnimator;
    /**
     * True after a long click on a filled slot; it changes what a slot tap does and shows the
     * per-slot indicator views. Only hideJPanel clears it.
     */
    private boolean editMode = false;
    /**
     * Centre and radii of the last reveal. The centre set by revealJPanel or revealKPanel is
     * reused by the next hideJPanel or hideKPanel, so a collapse shrinks back toward the point of
     * whichever reveal ran last.
     */
    private int revealCenterX = 0;
    private int revealCenterY = 0;
    private int revealStartRadius = 0;
    private int revealEndRadius = 0;

    /**
     * Building the panel also attaches it to the window, so constructing one is enough for it to
     * exist on screen, hidden until showPanel.
     */
    public TouchPanel(Context context) {
        super(context);
        setupViews();
    }

    /**
     * Inflates the layout, attaches the overlay window, applies the theme and wires every button.
     * The listeners must exist before the first showPanel call, and refreshIcons runs last so the
     * slots reflect the saved apps.
     */
    @SuppressLint("ServiceCast")
    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()//
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The binding root fills this FrameLayout, so a tap anywhere outside the inner containers
        // lands on the root click listener below.
        binding = PanelGridBinding.inflate(inflater);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        setBackgroundColor(Color.TRANSPARENT);
        // From API 26 on, overlay windows must use TYPE_APPLICATION_OVERLAY; older levels use
        // TYPE_PHONE. Both variants take the same flags: NOT_TOUCH_MODAL passes touches outside
        // the window to windows behind it, NOT_FOCUSABLE keeps key input going to other windows,
        // and LAYOUT_NO_LIMITS lets the window extend past the screen edges.
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams = new WindowManager.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT
            );
        } else {
            layoutParams = new WindowManager.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT
            );
        }
        // Places the full-screen window at the origin so view coordinates match the touch button
        // coordinates stored in AppSettings.
        layoutParams.x = 0;
        layoutParams.y = 0;
        // A tap on the transparent area around the panel closes it with the shrink animation and
        // no pending action.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePanel(true, 0);
            }
        });

        // These listeners do nothing, but they make the containers and both sub-panel backgrounds
        // clickable. Taps inside them are consumed there and never reach the root listener, which
        // would otherwise close the panel.
        binding.container1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        binding.background2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        binding.background3.setOnClickListener(v -> {
        });
        // The setting is a percentage; the cast happens before the division, so 80 gives 0.8
        // instead of integer 0.
        setAlpha((float) AppSettings.get().getTouchPanelAlpha() / 100);
        // The view is added while still visible and is set GONE further down. From here on it
        // stays in the window until removeFromWindow.
        windowManager.addView(this, layoutParams);

        // INVISIBLE rather than GONE, so background1 keeps its laid-out position. showPanel reads
        // that position as the place to animate to.
        binding.background1.setVisibility(INVISIBLE);
        // Posted so the theme sizing runs after the first layout pass, when the containers have
        // real widths.
        post(this::applyThemeToViewI);

        // With icon style 0, the theme colours the icons by tint. Otherwise only the two close
        // buttons get themed drawables and the icons keep their own colours.
        if (IconPackManager.get().themeConfig.ass.icon_style == 0) {
            binding.image17.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image18.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image1.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image2.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image3.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image4.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image5.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image6.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image7.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image8.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
        } else {
            binding.image17.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_close));
            binding.image18.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_close));
        }
        // The window stays attached but hidden until showPanel makes it visible.
        setVisibility(GONE);

        // Notification shortcut. It prefers the app's own notification centre when OverlayService
        // has one, falls back to the system shade through the accessibility service, and if
        // neither is available starts OverlayService with a dialog request naming the
        // accessibility service.
        binding.panel5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (OverlayService.overlayService != null && OverlayService.overlayService.notificationCenter != null) {
                    OverlayService.overlayService.notificationCenter.setVisibility(VISIBLE);
                    OverlayService.overlayService.notificationCenter.setVisible(true);
                    if (Home.instance != null) {
                        AnalyticsTracker.track(2);
                    }
                } else {
                    AccessibilityService as = AccessibilityServiceExt.instance;
                    if (as != null) {
                        as.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                    } else {
                        OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{
                                {"title", getContext().getString(R.string.msg_overlay_service_title)},
                                {"msg", getContext().getString(R.string.msg_accessibility_service)}
                        });
                    }
                }
                // Closes at once without animation so the opened surface is not covered by the
                // shrinking panel. The event posted after it is consumed elsewhere.
                hidePanel(false, 0);
                EventBus.getDefault().post(new LabeledCount("action_touch_panel_remove_runnable_gone"));
            }
        });

        // Opens the sub-panel on background3 inside the panel. The main panel stays open.
        binding.panel2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                revealKPanel();
                EventBus.getDefault().post(new LabeledCount("action_touch_panel_remove_runnable_gone"));
            }
        });

        // Control centre shortcut, same order of preference as the notification one. When the
        // accessibility service is also missing nothing opens, but the panel still closes.
        binding.panel1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (OverlayService.overlayService != null && OverlayService.overlayService.controlCenter != null) {
                    OverlayService.overlayService.controlCenter.setVisibility(VISIBLE);
                    OverlayService.overlayService.controlCenter.setPanelVisible(true);
                    if (Home.instance != null) {
                        AnalyticsTracker.track(2);
                    }
                } else {
                    AccessibilityService as = AccessibilityServiceExt.instance;
                    if (as != null) {
                        as.performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS);
                    }
                }
                hidePanel(false, 0);
                EventBus.getDefault().post(new LabeledCount("action_touch_panel_remove_runnable_gone"));
            }
        });

        // Shrinks the panel with animation. The pending action 2 makes runPendingAction go to the
        // home screen once the animation ends.
        binding.panel4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePanel(true, 2);
                EventBus.getDefault().post(new LabeledCount("action_touch_panel_remove_runnable_gone"));
            }
        });

        // Recents needs the accessibility service. Without it the dialog request is sent instead,
        // and the panel closes either way.
        binding.panel6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AccessibilityService as = AccessibilityServiceExt.instance;
                if (as != null) {
                    as.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                } else {
                    OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{
                            {"title", getContext().getString(R.string.msg_overlay_service_title)},
                            {"msg", getContext().getString(R.string.msg_accessibility_service)}
                    });
                }
                hidePanel(false, 0);
                EventBus.getDefault().post(new LabeledCount("action_touch_panel_remove_runnable_gone"));
            }
        });


        // Opens the sub-panel on background2.
        binding.panel3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                revealJPanel();
                EventBus.getDefault().post(new LabeledCount("action_touch_panel_remove_runnable_gone"));
            }
        });
        // Close buttons of the two sub-panels; both collapse with a circular animation when
        // animations are enabled.
        binding.image17.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideJPanel(true);
            }
        });
        binding.image18.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKPanel(true);
            }
        });

        // The buttons from here on close the panel without posting the event the buttons above
        // post, and the volume buttons do not close it at all.
        binding.panel8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AccessibilityService as = AccessibilityServiceExt.instance;
                if (as != null) {
                    as.performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS);
                } else {
                    OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{
                            {"title", getContext().getString(R.string.msg_overlay_service_title)},
                            {"msg", getContext().getString(R.string.msg_accessibility_service)}
                    });
                }
                hidePanel(false, 0);
            }
        });
        binding.panel9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AccessibilityService as = AccessibilityServiceExt.instance;
                if (as != null) {
                    as.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                } else {
                    OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{
                            {"title", getContext().getString(R.string.msg_overlay_service_title)},
                            {"msg", getContext().getString(R.string.msg_accessibility_service)}
                    });
                }
                hidePanel(false, 0);
            }
        });

        // A non-null media projection is taken as a recording already running. In that case only a
        // toast shows, and no second recorder activity starts.
        binding.panel10.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenCapture.mediaProjection != null) {
                    Toast.makeText(getContext(), R.string.recording_inprogress, Toast.LENGTH_SHORT).show();
                } else {
                    // The panel's context is not necessarily an Activity, so
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from it.
                    Intent intent = new Intent(getContext(), ScreenRecorderActivity.class);
                    intent.putExtra("type", 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
                hidePanel(false, 0);
            }
        });

        binding.panel7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // GLOBAL_ACTION_LOCK_SCREEN exists only from API 28 (P). Below that a toast shows
                // and the panel stays open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    AccessibilityService as = AccessibilityServiceExt.instance;
                    if (as != null) {
                        as.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                    } else {
                        OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{
                                {"title", getContext().getString(R.string.msg_overlay_service_title)},
                                {"msg", getContext().getString(R.string.msg_accessibility_service)}
                        });
                    }
                    hidePanel(false, 0);
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.msg_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Volume up and down adjust the current stream and show the system volume UI with a sound.
        // The panel is left open so the button can be pressed repeatedly, and the auto-hide timer
        // is not reset.
        binding.panel12.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }
            }
        });
        binding.panel11.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }
            }
        });
        // Slots 0 to 7 map to image1 to image8. onClick and onLongClick turn the view id back into
        // the slot index.
        binding.image1.setOnClickListener(this);
        binding.image1.setOnLongClickListener(this);
        binding.image2.setOnClickListener(this);
        binding.image2.setOnLongClickListener(this);
        binding.image3.setOnClickListener(this);
        binding.image3.setOnLongClickListener(this);
        binding.image4.setOnClickListener(this);
        binding.image4.setOnLongClickListener(this);
        binding.image5.setOnClickListener(this);
        binding.image5.setOnLongClickListener(this);
        binding.image6.setOnClickListener(this);
        binding.image6.setOnLongClickListener(this);
        binding.image7.setOnClickListener(this);
        binding.image7.setOnLongClickListener(this);
        binding.image8.setOnClickListener(this);
        binding.image8.setOnLongClickListener(this);
        // Loads the saved app icons and the "Add" labels for the eight slots.
        refreshIcons();
    }

    /**
     * Sizes the main panel's background to the theme's background shape. The sub-panel versions
     * below do the same for background2 with container3 and for background3 with container2.
     */
    private void applyThemeToViewI() {
        // A theme background with zero or negative width or height skips the resizing. The
        // background drawable is still applied below.
        if (IconPackManager.get().themeConfig.ass.getBackground().width > 0 && IconPackManager.get().themeConfig.ass.getBackground().height > 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.background1.getLayoutParams();
            // ConstraintLayout ratio string, for example a 600 by 400 background gives "600:400".
            // The layout must give this view ConstraintLayout params, or the cast throws.
            params.dimensionRatio = IconPackManager.get().themeConfig.ass.getBackground().width + ":" + IconPackManager.get().themeConfig.ass.getBackground().height;
            binding.background1.setLayoutParams(params);
            // Makes the container square by copying its measured width into its height. Width 320
            // gives 320 by 320, so it only works after layout, which is why callers post these
            // methods.
            FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) binding.container1.getLayoutParams();
            l.width = binding.container1.getWidth();
            l.height = binding.container1.getWidth();
            binding.container1.setLayoutParams(l);
        }
        binding.background1.setBg(IconPackManager.get().themeConfig.ass.getBackground());
    }

    /**
     * Used by revealJPanel when it animates; the variant below, used on the instant path, has the
     * same body.
     */
    private void applyThemeToViewJ() {
        if (IconPackManager.get().themeConfig.ass.getBackground().width > 0 && IconPackManager.get().themeConfig.ass.getBackground().height > 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.background2.getLayoutParams();
            params.dimensionRatio = IconPackManager.get().themeConfig.ass.getBackground().width + ":" + IconPackManager.get().themeConfig.ass.getBackground().height;
            binding.background2.setLayoutParams(params);
            FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) binding.container3.getLayoutParams();
            l.width = binding.container3.getWidth();
            l.height = binding.container3.getWidth();
            binding.container3.setLayoutParams(l);
        }
        binding.background2.setBg(IconPackManager.get().themeConfig.ass.getBackground());
    }

    private void applyThemeToViewJAlt() {
        if (IconPackManager.get().themeConfig.ass.getBackground().width > 0 && IconPackManager.get().themeConfig.ass.getBackground().height > 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.background2.getLayoutParams();
            params.dimensionRatio = IconPackManager.get().themeConfig.ass.getBackground().width + ":" + IconPackManager.get().themeConfig.ass.getBackground().height;
            binding.background2.setLayoutParams(params);
            FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) binding.container3.getLayoutParams();
            l.width = binding.container3.getWidth();
            l.height = binding.container3.getWidth();
            binding.container3.setLayoutParams(l);
        }
        binding.background2.setBg(IconPackManager.get().themeConfig.ass.getBackground());
    }

    /**
     * Used by revealKPanel when it animates; the variant below, used on the instant path, has the
     * same body.
     */
    private void applyThemeToViewK() {
        if (IconPackManager.get().themeConfig.ass.getBackground().width > 0 && IconPackManager.get().themeConfig.ass.getBackground().height > 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.background3.getLayoutParams();
            params.dimensionRatio = IconPackManager.get().themeConfig.ass.getBackground().width + ":" + IconPackManager.get().themeConfig.ass.getBackground().height;
            binding.background3.setLayoutParams(params);
            FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) binding.container2.getLayoutParams();
            l.width = binding.container2.getWidth();
            l.height = binding.container2.getWidth();
            binding.container2.setLayoutParams(l);
        }
        binding.background3.setBg(IconPackManager.get().themeConfig.ass.getBackground());
    }

    private void applyThemeToViewKAlt() {
        if (IconPackManager.get().themeConfig.ass.getBackground().width > 0 && IconPackManager.get().themeConfig.ass.getBackground().height > 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.background3.getLayoutParams();
            params.dimensionRatio = IconPackManager.get().themeConfig.ass.getBackground().width + ":" + IconPackManager.get().themeConfig.ass.getBackground().height;
            binding.background3.setLayoutParams(params);
            FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) binding.container2.getLayoutParams();
            l.width = binding.container2.getWidth();
            l.height = binding.container2.getWidth();
            binding.container2.setLayoutParams(l);
        }
        binding.background3.setBg(IconPackManager.get().themeConfig.ass.getBackground());
    }

    /**
     * Opens background2 as a circle growing from the centre of the panel3 button. It returns
     * without effect while any animation runs or when the sub-panel is already open.
     */
    private void revealJPanel() {
        if (animating) {
            return;
        }
        if (binding.background2.getVisibility() == VISIBLE) {
            return;
        }
        if (AppSettings.get().isTouchPanelAnimationEnabled()) {
            try {
                // The centre is stored in the shared fields so hideJPanel can collapse toward the
                // same point.
                revealCenterX = (int) binding.panel3.getX() + binding.panel3.getWidth() / 2;
                revealCenterY = (int) binding.panel3.getY() + binding.panel3.getHeight() / 2;
                revealStartRadius = 0;
                // The end radius is the diagonal of the main background, so the circle covers the
                // whole sub-panel from any start point; 300 by 400 gives 500.
                revealEndRadius = (int) Math.hypot(binding.background1.getWidth(), binding.background1.getHeight());
                revealAnimator = null;
                // The animator is created before the view is made visible and started only after
                // listeners are attached. The theme sizing is posted so it runs after the now
                // visible view has been laid out.
                revealAnimator = ViewAnimationUtils.createCircularReveal(binding.background2, revealCenterX, revealCenterY, revealStartRadius, revealEndRadius);
                binding.background2.setVisibility(VISIBLE);
                post(this::applyThemeToViewJ);
                revealAnimator.setDuration(400);
                // The busy flag is raised only when the animation actually starts and lowered when
                // it ends. Cancel does not lower it.
                revealAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                revealAnimator.start();
            } catch (Exception e) {
            }
        } else {
            // With animations disabled the sub-panel simply appears, and no reveal centre is
            // stored.
            binding.background2.setVisibility(VISIBLE);
            post(this::applyThemeToViewJAlt);
        }
    }

    /**
     * Opens background3 from the centre of the panel2 button. It follows the same rules and radius
     * as revealJPanel but without the exception guard.
     */
    private void revealKPanel() {
        if (animating) {
            return;
        }
        if (binding.background3.getVisibility() == VISIBLE) {
            return;
        }
        if (AppSettings.get().isTouchPanelAnimationEnabled()) {
            revealCenterX = (int) binding.panel2.getX() + binding.panel2.getWidth() / 2;
            revealCenterY = (int) binding.panel2.getY() + binding.panel2.getHeight() / 2;
            revealStartRadius = 0;
            revealEndRadius = (int) Math.hypot(binding.background1.getWidth(), binding.background1.getHeight());
            revealAnimator = null;
            // Overwrites the shared centre, so a later hideJPanel would also collapse toward
            // panel2.
            revealAnimator = ViewAnimationUtils.createCircularReveal(binding.background3, revealCenterX, revealCenterY, revealStartRadius, revealEndRadius);
            binding.background3.setVisibility(VISIBLE);
            post(this::applyThemeToViewK);
            revealAnimator.setDuration(400);
            revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            revealAnimator.start();
        } else {
            binding.background3.setVisibility(VISIBLE);
            post(this::applyThemeToViewKAlt);
        }
    }

    /**
     * Shows the indicator views image9 to image16 only in edit mode and only for slots 0 to 7 that
     * hold a saved app. Outside edit mode all eight are hidden.
     */
    private void refreshSlotVisibility() {
        if (editMode) {
            String pos1 = AppSettings.get().getTouchPanelApp(0);
            // A slot counts as filled only when it is non-empty and contains "-". The same test is
            // used everywhere in this class.
            if (TextUtils.isEmpty(pos1) || !pos1.contains("-")) {
                binding.image9.setVisibility(GONE);
            } else {
                binding.image9.setVisibility(VISIBLE);
            }
            String pos2 = AppSettings.get().getTouchPanelApp(1);
            if (TextUtils.isEmpty(pos2) || !pos2.contains("-")) {
                binding.image10.setVisibility(GONE);
            } else {
                binding.image10.setVisibility(VISIBLE);
            }
            String pos3 = AppSettings.get().getTouchPanelApp(2);
            if (TextUtils.isEmpty(pos3) || !pos3.contains("-")) {
                binding.image11.setVisibility(GONE);
            } else {
                binding.image11.setVisibility(VISIBLE);
            }
            String pos4 = AppSettings.get().getTouchPanelApp(3);
            if (TextUtils.isEmpty(pos4) || !pos4.contains("-")) {
                binding.image12.setVisibility(GONE);
            } else {
                binding.image12.setVisibility(VISIBLE);
            }
            String pos5 = AppSettings.get().getTouchPanelApp(4);
            if (TextUtils.isEmpty(pos5) || !pos5.contains("-")) {
                binding.image13.setVisibility(GONE);
            } else {
                binding.image13.setVisibility(VISIBLE);
            }
            String pos6 = AppSettings.get().getTouchPanelApp(5);
            if (TextUtils.isEmpty(pos6) || !pos6.contains("-")) {
                binding.image14.setVisibility(GONE);
            } else {
                binding.image14.setVisibility(VISIBLE);
            }

            String pos7 = AppSettings.get().getTouchPanelApp(6);
            if (TextUtils.isEmpty(pos7) || !pos7.contains("-")) {
                binding.image15.setVisibility(GONE);
            } else {
                binding.image15.setVisibility(VISIBLE);
            }
            String pos8 = AppSettings.get().getTouchPanelApp(7);
            if (TextUtils.isEmpty(pos8) || !pos8.contains("-")) {
                binding.image16.setVisibility(GONE);
            } else {
                binding.image16.setVisibility(VISIBLE);
            }
        } else {
            binding.image9.setVisibility(GONE);
            binding.image10.setVisibility(GONE);
            binding.image11.setVisibility(GONE);
            binding.image12.setVisibility(GONE);
            binding.image13.setVisibility(GONE);
            binding.image14.setVisibility(GONE);
            binding.image15.setVisibility(GONE);
            binding.image16.setVisibility(GONE);
        }
    }

    /**
     * Runs after the panel is fully hidden. Action 1 opens the system settings screen if an
     * activity can handle it, action 2 goes to the home screen, and any other value, such as the 0
     * most callers pass, does nothing extra.
     */
    private void runPendingAction(int action) {
        if (action == 1) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        } else if (action == 2) {
            LauncherHelper.goHome(getContext());
        }


        // The panel is always asked to be removed at the end. Any exception, including one from a
        // missing service, is caught, so a hide never fails here.
        try {
            OverlayService.overlayService.removeTouchPanel();
        } catch (Exception e) {
        }
    }

    /**
     * Closes background2. The animated path shrinks the circle from the larger side of the view to
     * zero at the stored centre, and the instant path hides it at once. Both paths leave edit mode
     * and refresh the slot indicators.
     */
    private void hideJPanel(boolean reveal) {
        if (animating) return;
        // Already closed, so the call changes nothing and editMode keeps its value.
        if (binding.background2.getVisibility() == GONE) return;
        if (reveal && AppSettings.get().isTouchPanelAnimationEnabled()) {
            revealAnimator = null;
            // The start radius is the larger side, not the diagonal; a 300 by 400 view starts at
            // 400.
            revealStartRadius = Math.max(binding.background2.getWidth(), binding.background2.getHeight());
            revealEndRadius = 0;
            revealAnimator = ViewAnimationUtils.createCircularReveal(binding.background2, revealCenterX, revealCenterY, revealStartRadius, revealEndRadius);
            revealAnimator.setDuration(400);
            revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view is hidden only when the shrink ends, so it stays visible during the
                    // animation.
                    binding.background2.setVisibility(GONE);
                    animating = false;
                    editMode = false;
                    refreshSlotVisibility();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            revealAnimator.start();
        } else {
            binding.background2.setVisibility(GONE);
            editMode = false;
            refreshSlotVisibility();
        }
    }

    /**
     * Closes background3 the same way, without touching edit mode.
     */
    private void hideKPanel(boolean reveal) {
        if (animating) {
            return;
        }
        if (binding.background3.getVisibility() == GONE) return;
        if (reveal && AppSettings.get().isTouchPanelAnimationEnabled()) {
            revealAnimator = null;
            revealStartRadius = Math.max(binding.background3.getWidth(), binding.background3.getHeight());
            revealEndRadius = 0;
            revealAnimator = ViewAnimationUtils.createCircularReveal(binding.background3, revealCenterX, revealCenterY, revealStartRadius, revealEndRadius);
            revealAnimator.setDuration(400);
            revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.background3.setVisibility(GONE);
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            revealAnimator.start();
        } else {
            binding.background3.setVisibility(GONE);
        }
    }

    /**
     * Leaving the window by any path also tries to remove the view from the WindowManager.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeFromWindow();
    }

    /**
     * Removes the panel from the window. Once the field is cleared, later calls do nothing.
     */
    @SuppressLint("ServiceCast")
    public void removeFromWindow() {
        if (windowManager != null) {
            windowManager.removeView(this);
            windowManager = null;
        }
    }

    /**
     * Auto-hide task. showPanel schedules it when the show animation ends, and it closes the panel
     * with the shrink animation and no pending action.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hidePanel(true, 0);
        }
    };

    /**
     * Lets callers keep the panel open by dropping a scheduled auto-hide.
     */
    public void cancelHideTimer() {
        removeCallbacks(hideRunnable);
    }

    private final int animDuration = 400;
    /**
     * True while any show, hide or reveal animation runs. Every open and close method returns
     * early while it is set.
     */
    private boolean animating = false;
    // Time in ms after which a shown panel hides itself.
    private final int hideDelay = 30000;

    /**
     * Grows background1 from the touch button to its resting spot and optionally opens the
     * background2 sub-panel afterward. It does nothing while an animation runs or when the panel
     * is already visible.
     */
    public void showPanel(boolean runReveal) {
        if (animating) {
            return;
        }
        if (getVisibility() == VISIBLE) {
            return;
        }
        final float offset;
        final float finalPosition;
        // The resting spot is background1's current position. The larger coordinate becomes the
        // target Y in portrait and the target X in landscape, so position 40,300 targets x 40, y
        // 300 in portrait and x 300, y 40 in landscape.
        if (OverlayService.overlayService.getCurrentOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            finalPosition = Math.max(binding.background1.getX(), binding.background1.getY());
            offset = Math.min(binding.background1.getX(), binding.background1.getY());
        } else {
            offset = Math.max(binding.background1.getX(), binding.background1.getY());
            finalPosition = Math.min(binding.background1.getX(), binding.background1.getY());
        }

        // Start from the centre of the floating touch button.
        binding.background1.setX(AppSettings.get().getTouchButtonX() + (float) AppSettings.get().getTouchButtonSize() / 2);
        // For example, a button at 100,500 with size 60 puts the top-left corner at 130,530.
        binding.background1.setY(AppSettings.get().getTouchButtonY() + (float) AppSettings.get().getTouchButtonSize() / 2);
        // The pivot at the top-left corner keeps that corner at the button centre while the scale
        // grows from zero.
        binding.background1.setPivotX(0f);
        binding.background1.setPivotY(0f);
        binding.background1.setScaleX(0f);
        binding.background1.setScaleY(0f);
        binding.background1.setVisibility(View.VISIBLE);

        // The window content becomes visible before the animation starts, so the growing
        // background is drawn from its first frame.
        this.setVisibility(View.VISIBLE);


        // With animations disabled the duration is 0, so the same listener still runs and the end
        // logic is shared.
        binding.background1.animate().x(offset).y(finalPosition).scaleX(1f).scaleY(1).alpha(1f).setDuration(AppSettings.get().isTouchPanelAnimationEnabled() ? 300L : 0L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animating = true;
                        // Tells other components to hide the floating button while the panel is
                        // shown.
                        EventBus.getDefault().post(new LabeledCount("action_hide_touch_button"));
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                        // The sub-panel opens only after the busy flag is cleared, because
                        // revealJPanel refuses to run while it is set.
                        if (runReveal)
                            revealJPanel();
                        // Cancels any earlier timer first so only one auto-hide is pending.
                        removeCallbacks(hideRunnable);
                        postDelayed(hideRunnable, hideDelay);
                    }
                }).start();
    }

    /**
     * Re-reads all eight slots from AppSettings and updates their icons and "Add" labels. Call it
     * after any slot changes.
     */
    public void refreshIcons() {
        // The tint is applied first. A slot that shows a real app icon clears it again below, so
        // only placeholders stay tinted.
        if (IconPackManager.get().themeConfig.ass.icon_style == 0) {
            binding.image1.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image2.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image3.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image4.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image5.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image6.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image7.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.image8.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
        }

        // Each slot stores "package-class" of the chosen app.
        String pos1 = AppSettings.get().getTouchPanelApp(0);
        if (!TextUtils.isEmpty(pos1) && pos1.contains("-")) {
            // Only the first two "-"-separated parts are used: "com.example-com.example.Main"
            // gives package "com.example" and class "com.example.Main".
            String packageName = pos1.split("-")[0];
            String className = pos1.split("-")[1];
            App appItem = AppManager.getInstance(getContext()).findAppByPackageAndClass(packageName, className);
            // A saved app that is no longer found falls back to the placeholder. Its setting is
            // kept here; onClick clears it when tapped.
            if (appItem != null) {
                appItem.loadIconApp(binding.image1);
                binding.image1.clearColorFilter();
            } else {
                binding.image1.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
            }
        } else {
            binding.image1.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
        }

        String pos2 = AppSettings.get().getTouchPanelApp(1);
        if (!TextUtils.isEmpty(pos2) && pos2.contains("-")) {
            String packageName = pos2.split("-")[0];
            String className = pos2.split("-")[1];
            App appItem = AppManager.getInstance(getContext()).findAppByPackageAndClass(packageName, className);
            if (appItem != null) {
                appItem.loadIconApp(binding.image2);
                binding.image2.clearColorFilter();
            } else {
                binding.image2.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
            }
        } else {
            binding.image2.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
        }

        String pos3 = AppSettings.get().getTouchPanelApp(2);
        if (!TextUtils.isEmpty(pos3) && pos3.contains("-")) {
            String packageName = pos3.split("-")[0];
            String className = pos3.split("-")[1];
            App appItem = AppManager.getInstance(getContext()).findAppByPackageAndClass(packageName, className);
            if (appItem != null) {
                appItem.loadIconApp(binding.image3);
                binding.image3.clearColorFilter();
            } else {
                binding.image3.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
            }
        } else {
            binding.image3.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
        }

        String pos4 = AppSettings.get().getTouchPanelApp(3);
        if (!TextUtils.isEmpty(pos4) && pos4.contains("-")) {
            String packageName = pos4.split("-")[0];
            String className = pos4.split("-")[1];
            App appItem = AppManager.getInstance(getContext()).findAppByPackageAndClass(packageName, className);
            if (appItem != null) {
                appItem.loadIconApp(binding.image4);
                binding.image4.clearColorFilter();
            } else {
                binding.image4.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
            }
        } else {
            binding.image4.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
        }

        String pos5 = AppSettings.get().getTouchPanelApp(4);
        if (!TextUtils.isEmpty(pos5) && pos5.contains("-")) {
            String packageName = pos5.split("-")[0];
            String className = pos5.split("-")[1];
            App appItem = AppManager.getInstance(getContext()).findAppByPackageAndClass(packageName, className);
            if (appItem != null) {
                appItem.loadIconApp(binding.image5);
                binding.image5.clearColorFilter();
            } else {
                binding.image5.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
            }
        } else {
            binding.image5.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
        }

        String pos6 = AppSettings.get().getTouchPanelApp(5);
        if (!TextUtils.isEmpty(pos6) && pos6.contains("-")) {
            String packageName = pos6.split("-")[0];
            String className = pos6.split("-")[1];
            App appItem = AppManager.getInstance(getContext()).findAppByPackageAndClass(packageName, className);
            if (appItem != null) {
                appItem.loadIconApp(binding.image6);
                binding.image6.clearColorFilter();
            } else {
                binding.image6.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
            }
        } else {
            binding.image6.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
        }

        String pos7 = AppSettings.get().getTouchPanelApp(6);
        if (!TextUtils.isEmpty(pos7) && pos7.contains("-")) {
            String packageName = pos7.split("-")[0];
            String className = pos7.split("-")[1];
            App appItem = AppManager.getInstance(getContext()).findAppByPackageAndClass(packageName, className);
            if (appItem != null) {
                appItem.loadIconApp(binding.image7);
                binding.image7.clearColorFilter();
            } else {
                binding.image7.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
            }
        } else {
            binding.image7.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
        }

        String pos8 = AppSettings.get().getTouchPanelApp(7);
        if (!TextUtils.isEmpty(pos8) && pos8.contains("-")) {
            String packageName = pos8.split("-")[0];
            String className = pos8.split("-")[1];
            App appItem = AppManager.getInstance(getContext()).findAppByPackageAndClass(packageName, className);
            if (appItem != null) {
                appItem.loadIconApp(binding.image8);
                binding.image8.clearColorFilter();
            } else {
                binding.image8.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
            }
        } else {
            binding.image8.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ic_app_new));
        }
        // an empty slot (the add image) says "Add"
        int[] addWords = {R.id.word_add_1, R.id.word_add_2, R.id.word_add_3, R.id.word_add_4, R.id.word_add_5, R.id.word_add_6, R.id.word_add_7, R.id.word_add_8};
        // Index i of this array matches slot i. An "Add" label is shown exactly when the slot
        // fails the filled test.
        for (int i = 0; i < addWords.length; i++) {
            String slot = AppSettings.get().getTouchPanelApp(i);
            findViewById(addWords[i]).setVisibility(TextUtils.isEmpty(slot) || !slot.contains("-") ? VISIBLE : GONE);
        }
    }

    /**
     * Handles taps on the eight slot images. In edit mode a filled slot is cleared and an empty
     * one opens the app chooser. Otherwise a filled slot launches its app and an empty one opens
     * the chooser.
     */
    @Override
    public void onClick(View view) {
        int position = 0;
        // image1 and any id not listed fall through to slot 0.
        switch (view.getId()) {
            case R.id.image2:
                position = 1;
                break;

            case R.id.image3:
                position = 2;
                break;

            case R.id.image4:
                position = 3;
                break;

            case R.id.image5:
                position = 4;
                break;

            case R.id.image6:
                position = 5;
                break;

            case R.id.image7:
                position = 6;
                break;

            case R.id.image8:
                position = 7;
                break;
        }
        if (editMode) {
            String pos1 = AppSettings.get().getTouchPanelApp(position);
            // Clearing a slot keeps the panel open and in edit mode, so several slots can be
            // emptied in a row.
            if (!TextUtils.isEmpty(pos1) && pos1.contains("-")) {
                AppSettings.get().setTouchPanelApp(position, "");
                refreshIcons();
                refreshSlotVisibility();
            } else {
                // The panel closes without animation before the chooser starts, and the chooser
                // receives the slot index as "position".
                hidePanel(false, 0);
                Intent intent = new Intent(getContext(), TouchChooseAppActivity.class);
                intent.putExtra("position", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        } else {
            String pos = AppSettings.get().getTouchPanelApp(position);
            // The panel is hidden before the launch or lookup, whatever the outcome.
            hidePanel(false, 0);
            if (!TextUtils.isEmpty(pos) && pos.contains("-")) {
                String packageName = pos.split("-")[0];

                String className = pos.split("-")[1];
                App item = AppManager.getInstance(getContext()).findAppByPackageAndClass(packageName, className);
                // A saved app that no longer exists is removed from its slot instead of being
                // launched. The icons refresh, but since the panel is already hidden, nothing
                // opens.
                if (item == null) {
                    AppSettings.get().setTouchPanelApp(position, "");
                    refreshIcons();
                } else {
                    LauncherHelper.launchApp(getContext(), item);
                }
            } else {
                Intent intent = new Intent(getContext(), TouchChooseAppActivity.class);
                intent.putExtra("position", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Long click on a slot image. A filled slot enters edit mode and an empty one opens the
     * chooser for that slot.
     */
    @Override
    public boolean onLongClick(View view) {
        int position = 0;
        switch (view.getId()) {
            case R.id.image2:
                position = 1;
                break;

            case R.id.image3:
                position = 2;
                break;

            case R.id.image4:
                position = 3;
                break;

            case R.id.image5:
                position = 4;
                break;

            case R.id.image6:
                position = 5;
                break;

            case R.id.image7:
                position = 6;
                break;

            case R.id.image8:
                position = 7;
                break;
        }
        // Slot mapping is the same as in onClick, with slot 0 as the default.
        String pos = AppSettings.get().getTouchPanelApp(position);
        if (!TextUtils.isEmpty(pos) && pos.contains("-")) {
            // The panel stays open in edit mode until hideJPanel runs.
            editMode = true;
            refreshSlotVisibility();
        } else {
            hidePanel(false, 0);
            Intent intent = new Intent(getContext(), TouchChooseAppActivity.class);
            intent.putExtra("position", position);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
        // Returning true consumes the long click so onClick does not fire for the same touch.
        return true;
    }

    /**
     * Hides the panel. The reveal flag chooses the shrink animation toward the touch button over
     * an instant hide, and pendingAction is passed to runPendingAction once the panel is gone.
     */
    public void hidePanel(final boolean reveal, int pendingAction) {
        // Sub-panels are dropped first without animation. These calls do nothing while an
        // animation is running.
        hideJPanel(false);
        hideKPanel(false);
        if (reveal) {
            // In the animated path, a call made while busy or when already hidden returns here,
            // and its pendingAction is not run.
            if (animating) return;
            if (getVisibility() == GONE) return;
            final float startPositionX;
            final float startPositionY;
            // The current position is saved so it can be restored after the shrink. In landscape
            // the two axes are saved swapped, and showPanel's max and min choice does not depend
            // on which axis holds which value.
            if (OverlayService.overlayService.getCurrentOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                startPositionX = binding.background1.getX();
            } else {
                startPositionX = binding.background1.getY();
            }
            if (OverlayService.overlayService.getCurrentOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                startPositionY = binding.background1.getY();
            } else {
                startPositionY = binding.background1.getX();
            }
            binding.background1.setVisibility(View.VISIBLE);
            binding.background1.setPivotX(0f);
            binding.background1.setPivotY(0f);
            binding.background1.setScaleX(1f);
            binding.background1.setScaleY(1f);
            binding.background1.setAlpha(1f);
            // Moves the corner back to the button centre while the scale goes to zero, mirroring
            // showPanel.
            binding.background1.animate().x(AppSettings.get().getTouchButtonX() + AppSettings.get().getTouchButtonSize() / 2).y(AppSettings.get().getTouchButtonY() + AppSettings.get().getTouchButtonSize() / 2).scaleX(0f).scaleY(0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                    // Tells other components to show the floating button again as soon as the
                    // shrink starts.
                    EventBus.getDefault().post(new LabeledCount("action_show_touch_button"));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Restores position, scale and alpha once the panel is hidden, so the next
                    // showPanel measures the resting spot from an unscaled, visible-ready view.
                    binding.background1.setX(startPositionX);
                    binding.background1.setY(startPositionY);
                    binding.background1.setVisibility(INVISIBLE);

                    binding.background1.setScaleX(1f);
                    binding.background1.setScaleY(1f);
                    binding.background1.setAlpha(1f);
                    // The whole window content is hidden, and the sub-panels are dropped again now
                    // that the busy flag is clear.
                    setVisibility(GONE);
                    animating = false;
                    hideJPanel(false);
                    hideKPanel(false);
                    // The pending action runs only after the panel is fully gone.
                    runPendingAction(pendingAction);
                }
            }).setDuration(AppSettings.get().isTouchPanelAnimationEnabled() ? 300L : 0L).start();
        } else {
            // The instant path hides without checking the busy flag or the current visibility. It
            // resets background1 the same way and runs the pending action right away.
            binding.background1.setVisibility(INVISIBLE);
            binding.background1.setScaleX(1f);
            binding.background1.setScaleY(1f);
            binding.background1.setAlpha(1f);
            setVisibility(GONE);
            EventBus.getDefault().post(new LabeledCount("action_show_touch_button"));
            hideJPanel(false);
            hideKPanel(false);
            runPendingAction(pendingAction);
        }
        // Reached after either path has started. In the animated path this runs before the shrink
        // finishes.
        if (Home.instance != null) {
            AnalyticsTracker.track();
        }
    }

}
