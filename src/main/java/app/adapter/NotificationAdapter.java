/*
 * Shows status-bar notifications in a RecyclerView whose adapter position 0 is a header with date
 * text and media controls, followed by one row for each entry in items. The two static builders
 * sort raw notifications newest first, keep only those StatusUtils rates as type 0, and merge them
 * by package into SbnExtNew entries for a caller to place in items. The ordinal of each entry's
 * type picks its holder: single rows, collapsible groups, expanded group titles, and a catch-all
 * row that also draws the old-notifications marker. Holders edit items in place on taps, cancel
 * notifications through NotificationServiceCustom.myService when it is set, and report other
 * actions to the NotificationListener.
 */
package app.adapter;

import app.ui.binding.ThemeItemBinding;
import app.ui.binding.ItemImageBinding;
import app.ui.binding.ThemeItemBinding2;
import app.ui.binding.HeaderBinding;
import app.ui.binding.ImageTextRowBinding;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.SbnExtNew;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.widget.NHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.device.AppSettings;
import app.device.StatusUtils;
import app.network.AppContext;
import app.util.Logger;
import app.util.ViewUtils;
import app.overlay.IntCallback;

/**
 * Raw adapter: every holder is cast from RecyclerView.ViewHolder by instanceof checks in
 * onBindViewHolder, and every element of items is cast to SbnExtNew.
 */
public class NotificationAdapter extends RecyclerView.Adapter {
    public static long animationDelay = 120L;
    /**
     * Entries backing adapter positions 1..n. Entry i is shown at adapter position i + 1 because
     * the header takes position 0. Any code that changes this list from outside must notify the
     * adapter itself.
     */
    public ArrayList items = new ArrayList();
    private Context context;
    /**
     * When true and no custom icon pack is active, title-group labels and catch-all row texts are
     * recoloured during bind.
     */
    private boolean themeColored = false;

    /**
     * Passed to the header on each media update so its controls can call back into the caller.
     */
    private IntCallback mpCallback;
    /**
     * Cached from the constructor's context and used for app label lookups when title-group rows
     * are bound.
     */
    private PackageManager packageManager;
    /**
     * Captured the first time the header row is bound and null before that, so the header helpers
     * below check it before they post.
     */
    private NHeader header = null;
    /**
     * May be null. Each holder checks it before reporting an action.
     */
    private NotificationListener listener;
    public NotificationAdapter(Context context, NotificationListener listener, boolean themeColored) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.listener = listener;
        this.themeColored=themeColored;
    }

    /**
     * Sorts the caller's array in place, newest first, so each package's group is created from its
     * newest notification and groups appear in order of their newest member. Each kept
     * notification goes into the first group whose package name matches, found by a linear scan,
     * so one pass costs about notifications times groups. An empty array returns an empty list.
     */
    public static ArrayList groupNotifications(StatusBarNotification[] notifications) {
        ArrayList<SbnExtNew> result = new ArrayList<>();
        // Negating Long.compare reverses the order, so a larger post time (more recent) sorts
        // first.
        Arrays.sort(notifications, new Comparator() {
            private int compareByPostTime(final StatusBarNotification first, final StatusBarNotification second) {
                return Long.compare(first.getPostTime(), second.getPostTime()) * -1;
            }

            public int compare(final Object first, final Object second) {
                return this.compareByPostTime((StatusBarNotification) first, (StatusBarNotification) second);
            }
        });
        for (StatusBarNotification sbn : notifications) {
            int type = StatusUtils.getNotificationType(app.network.AppContext.getInstance(), sbn);

            // Notifications of any other type are dropped and never appear in the result.
            if (type == 0) {
                boolean added = false;
                for (SbnExtNew tempNotifications : result) {
                    if (tempNotifications.getPackageName().equals(sbn.getPackageName())) {
                        tempNotifications.addSbn(sbn);
                        added = true;
                        break;
                    }
                }

                if (!added)
                    result.add(new SbnExtNew(sbn));
            }
        }
        return result;
    }

    /**
     * Produces one flat list: each recent notification (15 minutes or newer) as its own entry,
     * newest first; then a TITLE_OLD marker; then older notifications grouped by package. For
     * example, notifications posted 2, 20 and 30 minutes ago by packages A, B and A give [A(2m),
     * TITLE_OLD, B, A(30m)]. Without old notifications no marker is added, and the result is just
     * the recent entries.
     */
    public static ArrayList buildRecentList(StatusBarNotification[] notifications) {
        ArrayList<SbnExtNew> oldNotifications = new ArrayList<>();
        // Same newest-first in-place sort as groupNotifications. Old groups therefore come out
        // ordered by their newest member.
        Arrays.sort(notifications, new Comparator() {
            private int compareByPostTime(final StatusBarNotification first, final StatusBarNotification second) {
                return Long.compare(first.getPostTime(), second.getPostTime()) * -1;
            }

            public int compare(final Object first, final Object second) {
                return this.compareByPostTime((StatusBarNotification) first, (StatusBarNotification) second);
            }
        });

        ArrayList<SbnExtNew> recentList = new ArrayList<>();
        for (StatusBarNotification sbn : notifications) {
            int type = StatusUtils.getNotificationType(app.network.AppContext.getInstance(), sbn);
            if (type == 0) {
                // notifications older than 15 minutes are grouped by package below an "old" title
                boolean old = System.currentTimeMillis() - sbn.getPostTime()>(1000 * 60 * 15);
                if(old){
                    boolean added = false;
                    for (SbnExtNew tempNotifications : oldNotifications) {
                        if (tempNotifications.getPackageName().equals(sbn.getPackageName())) {
                            tempNotifications.addSbn(sbn);
                            added = true;
                            break;
                        }
                    }

                    if (!added)
                        oldNotifications.add(new SbnExtNew(sbn));
                }else {
                    recentList.add(new SbnExtNew(sbn));
                }
            }
        }

        // The marker goes after the recent entries, so it separates the two sections in the final
        // list.
        if(oldNotifications.size()>0){
            recentList.add(new SbnExtNew(SbnExtNew.ITEM_TYPE.TITLE_OLD));
        }
        // Prepending the recent entries and the marker to the old groups gives recent, marker, old
        // in a single list without copying the old groups again.
        oldNotifications.addAll(0, recentList);
        return oldNotifications;
    }

    /**
     * Dereferences header without a check. It is reached only through updateMpState, which has
     * already checked header.
     */
    private void applyMpState(boolean isPlaying) {
        this.header.updateMedia(isPlaying, this.mpCallback);
    }

    /**
     * Like applyMpState, this assumes header is set. postRefreshHeader guards that.
     */
    private void refreshHeader() {
        this.header.refreshProgress();
    }

    /**
     * The extra row is the header, so an empty items list still shows one row.
     */
    public int getItemCount() {
        return this.items.size() + 1;
    }

    /**
     * The header gets -1, which no enum ordinal can equal because ordinals start at 0.
     * onCreateViewHolder relies on that to tell the two apart.
     */
    public int getItemViewType(int position) {
        if (position == 0)
            return -1;
        else
            return ((SbnExtNew)this.items.get(position - 1)).getType().ordinal();
    }

    /**
     * Cancels every notification held by the swiped entry, removes the entry, and drops a
     * TITLE_OLD marker that has become the last row with nothing old after it. A full refresh
     * follows because one or two rows may have gone. An unbound holder reports position -1, giving
     * -2 here. The resulting index error is caught and logged, and items is left unchanged.
     */
    public void onSwipe(RecyclerView.ViewHolder holder) {
        try {
            int position = holder.getBindingAdapterPosition() - 1;

            SbnExtNew itemSbn = (SbnExtNew) this.items.get(position);
            List<StatusBarNotification> list = itemSbn.getList();
            for (StatusBarNotification sbn : list) {
                // The service reference is read for each notification. When no listener service is
                // connected, nothing is cancelled, but the row is still removed below.
                NotificationListenerService notificationService = NotificationServiceCustom.myService;
                if (notificationService != null)
                    notificationService.cancelNotification(sbn.getKey());
            }

            this.items.remove(position);

            // Only the last entry is inspected, so a marker that still has entries after it stays
            // in place.
            try{
                if (this.items.size()>0) {
                    SbnExtNew removeItem = (SbnExtNew) this.items.get(this.items.size() - 1);
                    if (removeItem.getType() == SbnExtNew.ITEM_TYPE.TITLE_OLD)
                        this.items.remove(removeItem);
                }
            }catch (Exception e){
                Logger.error("onSwipe Notification Adapter 0",e);
            }

            notifyDataSetChanged();

        } catch (Exception e) {
            Logger.error("onSwipe Notification Adapter", e);
        }
    }

    public void setMpCallback(IntCallback callback) {
        this.mpCallback = callback;
    }

    /**
     * Posting to the header's view queue runs the update on that view's thread. Calls made before
     * the header is bound are dropped, not queued.
     */
    public void updateMpState(boolean isPlaying) {
        if(header!=null)
            this.header.post(() -> {
            NotificationAdapter.this.applyMpState(isPlaying);
        });
    }

    /**
     * Same pattern as updateMpState. It does nothing until the header row has been bound once.
     */
    public void postRefreshHeader() {
        if(header!=null)
            this.header.post(() -> {
            NotificationAdapter.this.refreshHeader();
        });
    }

    /**
     * Until the header has been bound this does nothing. The header then reads its text from
     * AppSettings when it binds.
     */
    public void setHeaderText(String TVTop,String TVBottom) {
        if (this.header != null)
            this.header.setDateTime(TVTop,TVBottom);
    }

    /**
     * Dispatches on holder class: the header at position 0 and, for every other position, the
     * entry at position - 1. Any exception during binding is logged and the row keeps its recycled
     * contents.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        try {
            if (_holder instanceof HeaderHolder) {
                HeaderHolder holder = (HeaderHolder) _holder;
                NHeader headerView = holder.binding.header;
                // Every header bind refreshes the shared reference, so the post helpers always
                // reach the most recently bound header view.
                this.header = headerView;

                headerView.setupView(this.themeColored);

                String TVTop=AppSettings.get().getHeaderTopText();
                String TVBottom=AppSettings.get().getHeaderBottomText();
                headerView.setDateTime(TVTop,TVBottom);

                // Media state is set only while the notification service exists. Otherwise the
                // header keeps whatever media state it already had.
                NotificationServiceCustom notificationService = NotificationServiceCustom.myService;
                if (notificationService != null)
                    headerView.updateMedia(notificationService.checkMpController(), this.mpCallback);

                headerView.updateLockIcon(this.themeColored);
            } else {
                if (_holder instanceof NotificationHolder) {
                    NotificationHolder holder = (NotificationHolder) _holder;
                    SbnExtNew item = (SbnExtNew) this.items.get(position - 1);

                    // The clock pattern follows the 24-hour setting at each bind, so changing that
                    // setting shows on the next rebind.
                    holder.binding.subtitleText.setText(ViewUtils.formatTime(item.getPostTime(), AppSettings.get().is24HourFormat() ? "kk:mm" : "hh:mm a"));
                    holder.binding.avatarImage.setImageDrawable(item.getIcon());
                    // The entry's title goes into footerText and its message into titleText. Each
                    // view is hidden when its text is empty, so the row shrinks without blank
                    // lines.
                    if (!TextUtils.isEmpty(item.getTitle())) {
                        holder.binding.footerText.setVisibility(View.VISIBLE);
                        holder.binding.footerText.setText(item.getTitle());
                    } else {
                        holder.binding.footerText.setVisibility(View.GONE);
                    }

                    if (TextUtils.isEmpty(item.getMsg())) {
                        holder.binding.titleText.setVisibility(View.GONE);
                    } else {
                        holder.binding.titleText.setVisibility(View.VISIBLE);
                        holder.binding.titleText.setText(item.getMsg());
                    }

                    holder.binding.roundedImage.setImageDrawable(item.getIconSmall());
                } else {
                    if (_holder instanceof GroupHolder) {
                        GroupHolder holder = (GroupHolder) _holder;
                        SbnExtNew item = (SbnExtNew) this.items.get(position - 1);

                        holder.binding.subtitleText.setText(ViewUtils.formatTime(item.getPostTime(), AppSettings.get().is24HourFormat() ? "kk:mm" : "hh:mm a"));
                        holder.binding.previewImage.setImageDrawable(item.getIcon());

                        if (!TextUtils.isEmpty(item.getTitle())) {
                            holder.binding.actionText.setVisibility(View.VISIBLE);
                            holder.binding.actionText.setText(item.getTitle());
                        } else {
                            holder.binding.actionText.setVisibility(View.GONE);
                        }

                        if (TextUtils.isEmpty(item.getMsg())) {
                            holder.binding.titleText.setVisibility(View.GONE);
                        } else {
                            holder.binding.titleText.setVisibility(View.VISIBLE);
                            holder.binding.titleText.setText(item.getMsg());
                        }

                        holder.binding.avatarImage.setImageDrawable(item.getIconSmall());
                    } else {
                        if (_holder instanceof TitleGroupHolder) {
                            TitleGroupHolder holder = (TitleGroupHolder) _holder;
                            try {
                                // Resolves the package's display label. A missing package, or a
                                // label that is not a plain String when cast, lands in the catch,
                                // which only logs it and leaves the label text unchanged.
                                ApplicationInfo applicationInfo = this.packageManager.getApplicationInfo(((SbnExtNew) this.items.get(position - 1)).getPackageName(), 128);
                                CharSequence labelSeq = packageManager.getApplicationLabel(applicationInfo);
                                String name = (String) labelSeq;
                                holder.binding.labelTitle.setText(name);
                            } catch (Exception e) {
                                Logger.error("titleGroupViewHolder", e);
                            }

                            // A custom icon pack styles this label in TitleGroupHolder's
                            // constructor instead, so themed recolouring is skipped here when a
                            // pack is active.
                            if (this.themeColored && !IconPackManager.get().customIconPack()) {
                                if (AppSettings.get().useWhiteText()) {
                                    // -1 is the ARGB int 0xFFFFFFFF, opaque white.
                                    holder.binding.labelTitle.setTextColor(-1);
                                } else {
                                    holder.binding.labelTitle.setTextColor(ContextCompat.getColor(this.context, com.ralrefen.openlauncher.R.color.color_main_secondary));
                                }
                            }
                        } else {
                            // The catch-all holder, which also draws the TITLE_OLD marker, gets
                            // the same white-or-secondary text rule as the title-group label.
                            if (_holder instanceof FooterHolder) {
                                FooterHolder holder = (FooterHolder) _holder;
                                if (this.themeColored && !IconPackManager.get().customIconPack()) {
                                    if (AppSettings.get().useWhiteText()) {
                                        holder.binding.titleText.setTextColor(-1);
                                    } else {
                                        holder.binding.titleText.setTextColor(ContextCompat.getColor(this.context, com.ralrefen.openlauncher.R.color.color_main_secondary));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("onBindViewHolder Notification Adapter", e);
        }
    }

    /**
     * Every view type other than header, NOTIFICATION, GROUP and TITLE_GROUP, including TITLE_OLD,
     * falls through to the catch-all footer row.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return new HeaderHolder(HeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if (viewType == SbnExtNew.ITEM_TYPE.NOTIFICATION.ordinal()) {
            return new NotificationHolder(ThemeItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if (viewType == SbnExtNew.ITEM_TYPE.GROUP.ordinal()) {
            return new GroupHolder(ThemeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if (viewType == SbnExtNew.ITEM_TYPE.TITLE_GROUP.ordinal()) {
            return new TitleGroupHolder(ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else
            return new FooterHolder(ImageTextRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Collapsed row for several notifications from one package. All styling is applied once here
     * at creation, so recycled holders keep it, and a theme change only shows in holders created
     * after it.
     */
    class GroupHolder extends RecyclerView.ViewHolder {
        private ThemeItemBinding binding;
        GroupHolder(ThemeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // An empty listener makes the root clickable, so taps outside the wired child views
            // are absorbed without an action.
            binding.getRoot().setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View it) {
                }
            });
            // Tapping the overlay expands the group, the title text of the info panel opens
            // options, and its subtitle dismisses the whole group.
            binding.overlayLayout.setOnClickListener(this::onExpandClick);
            binding.itemInfo.titleText.setOnClickListener(this::onOptionsClick);
            binding.itemInfo.subtitleText.setOnClickListener(this::onDeleteClick);
            binding.itemInfo.subtitleText.setText(R.string.dismiss_group);

            if (IconPackManager.get().customIconPack()) {
                binding.actionText.applyTypeface(IconPackManager.get().themeConfig.notification.item_title_typeface, IconPackManager.get().themeConfig.notification.item_title_typeface_ext);
                binding.subtitleText.applyTypeface(IconPackManager.get().themeConfig.notification.item_time_typeface, IconPackManager.get().themeConfig.notification.item_time_typeface_ext);
                binding.titleText.applyTypeface(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                binding.itemInfo.titleText.applyTypeface(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                binding.itemInfo.subtitleText.applyTypeface(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                // The separator height is taken from the group background's top padding, so a
                // themed background can set the gap above the row.
                if (IconPackManager.get().themeConfig.notification.getBackground_group() != null && IconPackManager.get().themeConfig.notification.getBackground_group().getPaddingTop() > 0) {
                    LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) binding.separator.getLayoutParams();
                    listParams.height = IconPackManager.get().themeConfig.notification.getBackground_group().getPaddingTop();
                    binding.separator.setLayoutParams(listParams);
                }
                binding.background.setBg(IconPackManager.get().themeConfig.notification.getBackground_group());

                // The menu background's top padding is added to the existing top padding of both
                // info texts, pushing them down by that many pixels.
                if (IconPackManager.get().themeConfig.notification.getBackground_Menu() != null && IconPackManager.get().themeConfig.notification.getBackground_Menu().getPaddingTop() > 0) {
                    int distance = IconPackManager.get().themeConfig.notification.getBackground_Menu().getPaddingTop();

                    binding.itemInfo.subtitleText.setPadding(binding.itemInfo.subtitleText.getPaddingLeft(), (binding.itemInfo.subtitleText.getPaddingTop() + distance), binding.itemInfo.subtitleText.getPaddingRight(), binding.itemInfo.subtitleText.getPaddingBottom());
                    binding.itemInfo.titleText.setPadding(binding.itemInfo.titleText.getPaddingLeft(), (binding.itemInfo.titleText.getPaddingTop() + distance), binding.itemInfo.titleText.getPaddingRight(), binding.itemInfo.titleText.getPaddingBottom());

                }
                binding.itemInfo.leftBackground.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
                binding.itemInfo.rightBackground.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
            }
            // Colours from AppSettings are applied whether or not a custom icon pack is active,
            // after any themed typefaces.
            binding.actionText.setTextColor(AppSettings.get().getNotificationTitleColor());
            binding.subtitleText.setTextColor(AppSettings.get().getNotificationTimeColor());
            binding.titleText.setTextColor(AppSettings.get().getNotificationTextColor());
            binding.itemInfo.titleText.setTextColor(AppSettings.get().getNotificationTextColor());
            binding.itemInfo.subtitleText.setTextColor(AppSettings.get().getNotificationTextColor());
        }

        /**
         * Expands in place: the group entry becomes a TITLE_GROUP header for its package, and its
         * child entries are inserted right after it. For a group at items[2] holding 3
         * notifications, items[2] becomes the title and items[3..5] the children. Adapter position
         * 3 is then marked changed and 4..6 inserted. The inserted count comes from getList(), so
         * it must match the length of getListSbnExtNew().
         */
        private void onExpandClick(View v) {
            int position = this.getBindingAdapterPosition();
            position--;
            if (position <0) {
                return;
            }
            if (NotificationAdapter.this.items.size() <= position) {
                return;
            }
            try {
                // The listener is told about a clear before the expand happens.
                if (listener != null)
                    listener.onNotificationsCleared();

                SbnExtNew item = (SbnExtNew) NotificationAdapter.this.items.get(position);
                NotificationAdapter.this.items.set(position, new SbnExtNew(SbnExtNew.ITEM_TYPE.TITLE_GROUP, item.getPackageName()));
                NotificationAdapter.this.items.addAll(position + 1, item.getListSbnExtNew());
                NotificationAdapter.this.notifyItemChanged(position + 1);
                NotificationAdapter.this.notifyItemRangeInserted(position + 2, item.getList().size());
            } catch (Exception e) {
                Logger.error("expand groupItem", e);
            }
        }

        /**
         * Reports only the first notification in the group's list to the listener. An empty list
         * throws, and the catch only logs it.
         */
        private void onOptionsClick(View v) {
            int position = this.getBindingAdapterPosition() - 1;
            if (position < 0)
                return;
            if (NotificationAdapter.this.items.size() <= position)
                return;
            try {
                SbnExtNew item = (SbnExtNew) NotificationAdapter.this.items.get(position);
                StatusBarNotification sbn = (StatusBarNotification) item.getList().get(0);
                if (sbn != null && listener != null)
                    listener.onNotificationPosted(sbn);

            } catch (Exception e) {
                Logger.error("GroupHolder options", e);
            }
        }

        /**
         * Dismissing from the menu goes through onSwipe, so every notification in the group is
         * cancelled.
         */
        private void onDeleteClick(View v) {
            NotificationAdapter.this.onSwipe(this);
        }
    }

    /**
     * Row for a single notification. Its layout and styling follow the same pattern as
     * GroupHolder's, using the item background instead of the group one.
     */
    class NotificationHolder extends RecyclerView.ViewHolder {
        private ThemeItemBinding2 binding;
        NotificationHolder(ThemeItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View it) {
                }
            });
            // Tapping the container dismisses this row, the info panel title text opens options,
            // and its subtitle cancels through onSwipe.
            binding.container.setOnClickListener(this::onDismissClick);
            binding.infoPanel.titleText.setOnClickListener(this::onOptionsClick);
            binding.infoPanel.subtitleText.setOnClickListener(this::onDeleteClick);

            if (IconPackManager.get().customIconPack()) {
                binding.footerText.applyTypeface(IconPackManager.get().themeConfig.notification.item_title_typeface, IconPackManager.get().themeConfig.notification.item_title_typeface_ext);
                binding.subtitleText.applyTypeface(IconPackManager.get().themeConfig.notification.item_time_typeface, IconPackManager.get().themeConfig.notification.item_time_typeface_ext);
                binding.titleText.applyTypeface(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                binding.infoPanel.titleText.applyTypeface(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);
                binding.infoPanel.subtitleText.applyTypeface(IconPackManager.get().themeConfig.notification.item_des_typeface, IconPackManager.get().themeConfig.notification.item_des_typeface_ext);

                // Divider height comes from the item background's top padding when the theme sets
                // one above zero.
                if (IconPackManager.get().themeConfig.notification.getBackground_item() != null && IconPackManager.get().themeConfig.notification.getBackground_item().getPaddingTop() > 0) {
                    LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) binding.divider.getLayoutParams();
                    listParams.height = IconPackManager.get().themeConfig.notification.getBackground_item().getPaddingTop();
                    binding.divider.setLayoutParams(listParams);
                }
                binding.themeBackground.setBg(IconPackManager.get().themeConfig.notification.getBackground_item());

                if (IconPackManager.get().themeConfig.notification.getBackground_Menu() != null && IconPackManager.get().themeConfig.notification.getBackground_Menu().getPaddingTop() > 0) {
                    int distance = IconPackManager.get().themeConfig.notification.getBackground_Menu().getPaddingTop();

                    binding.infoPanel.subtitleText.setPadding(binding.infoPanel.subtitleText.getPaddingLeft(), (binding.infoPanel.subtitleText.getPaddingTop() + distance), binding.infoPanel.subtitleText.getPaddingRight(), binding.infoPanel.subtitleText.getPaddingBottom());
                    binding.infoPanel.titleText.setPadding(binding.infoPanel.titleText.getPaddingLeft(), (binding.infoPanel.titleText.getPaddingTop() + distance), binding.infoPanel.titleText.getPaddingRight(), binding.infoPanel.titleText.getPaddingBottom());

                }
                binding.infoPanel.leftBackground.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
                binding.infoPanel.rightBackground.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
            }

            binding.footerText.setTextColor(AppSettings.get().getNotificationTitleColor());
            binding.subtitleText.setTextColor(AppSettings.get().getNotificationTimeColor());
            binding.titleText.setTextColor(AppSettings.get().getNotificationTextColor());
            binding.infoPanel.titleText.setTextColor(AppSettings.get().getNotificationTextColor());
            binding.infoPanel.subtitleText.setTextColor(AppSettings.get().getNotificationTextColor());
        }

        /**
         * Reports the first notification of the entry to the listener and removes the row with a
         * single-item animation. Unlike onSwipe, it cancels nothing through the service and leaves
         * any TITLE_OLD marker in place. An index past the end of items throws and the catch only
         * logs it.
         */
        private void onDismissClick(View v) {
            int position = this.getBindingAdapterPosition();
            position--;
            if (position < 0) {
                return;
            }
            try {
                SbnExtNew item = (SbnExtNew) NotificationAdapter.this.items.get(position);
                StatusBarNotification sbn = (StatusBarNotification) item.getList().get(0);
                if (sbn != null && listener != null)
                    listener.onNotificationRemoved(sbn);

                NotificationAdapter.this.items.remove(position);
                // the header occupies adapter position 0
                NotificationAdapter.this.notifyItemRemoved(position + 1);
            } catch (Exception e) {
                Logger.error("itemHolder", e);
            }
        }

        /**
         * The lower bound is checked, but an index past the end of items ends in the catch below.
         */
        private void onOptionsClick(View v) {
            int position = this.getBindingAdapterPosition();
            position--;
            if (position < 0)
                return;
            try {
                SbnExtNew item = (SbnExtNew) NotificationAdapter.this.items.get(position);
                StatusBarNotification sbn = (StatusBarNotification) item.getList().get(0);
                if (sbn != null && listener != null)
                    listener.onNotificationPosted(sbn);

            } catch (Exception e) {
                Logger.error("itemHolder options", e);
            }
        }

        private void onDeleteClick(View v) {
            NotificationAdapter.this.onSwipe(this);
        }
    }

    /**
     * Holds the header binding so onBindViewHolder can reach the NHeader view. The empty root
     * listener only absorbs taps.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        private HeaderBinding binding;

        HeaderHolder(HeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View it) {
                }
            });
        }
    }

    /**
     * Heading row for an expanded group. Its container collapses the group again and its end icon
     * cancels the whole package. Styling is applied once at creation.
     */
    class TitleGroupHolder extends RecyclerView.ViewHolder {
        private ItemImageBinding binding;
        TitleGroupHolder(ItemImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View it) {
                }
            });

            // Collapses the expanded group: consecutive NOTIFICATION entries right after the title
            // that share its package are removed, and the first notification of each is gathered
            // into a new NOTIFICATION entry that replaces the title. For a title at items[2] with
            // same-package children at 3, 4 and 5 and another package at 6, size goes from 8 to 5.
            // Adapter position 3 is marked changed and 3 rows from position 4 are reported
            // removed.
            binding.container.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    position--;
                    if (position < 0) {
                        return;
                    }

                    SbnExtNew groupItem = (SbnExtNew) items.get(position);

                    // Only a TITLE_GROUP entry can be collapsed. A stale position pointing
                    // elsewhere is ignored.
                    if (groupItem.getType() != SbnExtNew.ITEM_TYPE.TITLE_GROUP) {
                        return;
                    }
                    SbnExtNew oldNotifications = new SbnExtNew(SbnExtNew.ITEM_TYPE.NOTIFICATION);
                    // The size is taken before the loop so the difference afterwards equals the
                    // number of children removed.
                    int size = items.size();
                    // The index stays at position + 1 because each removal shifts the next child
                    // into that slot.
                    while (position + 1 < items.size()) {
                        SbnExtNew item = (SbnExtNew) items.get(position + 1);
                        if (item.getType() != SbnExtNew.ITEM_TYPE.NOTIFICATION || !item.getPackageName().equals(groupItem.getPackageName())) {
                            break;
                        }
                        if (item.getList().size() > 0)
                            oldNotifications.addSbn((StatusBarNotification) item.getList().get(0));

                        items.remove(item);
                    }
                    items.set(position, oldNotifications);
                    int removedRange = size - items.size();
                    NotificationAdapter.this.notifyItemChanged(position + 1);
                    NotificationAdapter.this.notifyItemRangeRemoved(position + 2, removedRange);
                }
            });

            // Deletes the title and every following same-package entry. Each NOTIFICATION entry's
            // first notification is cancelled through the service when it is connected. The index
            // never advances because removals shift items down, and the first entry from another
            // package stops the loop. A full refresh follows since the removed range is not
            // tracked.
            binding.imageEnd.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    position--;
                    if (position < 0)
                        return;
                    SbnExtNew groupItem = (SbnExtNew) items.get(position);
                    if (groupItem.getType() != SbnExtNew.ITEM_TYPE.TITLE_GROUP)
                        return;
                    while (position < items.size()) {
                        SbnExtNew item = (SbnExtNew) items.get(position);
                        if (!item.getPackageName().equals(groupItem.getPackageName())) {
                            break;
                        }
                        if (item.getType() == SbnExtNew.ITEM_TYPE.NOTIFICATION && item.getList().size() > 0) {
                            final StatusBarNotification sbn = (StatusBarNotification) item.getList().get(0);
                            NotificationListenerService notificationService = NotificationServiceCustom.myService;
                            if (notificationService != null)
                                notificationService.cancelNotification(sbn.getKey());

                        }

                        items.remove(item);
                    }

                    NotificationAdapter.this.notifyDataSetChanged();
                }
            });

            // Under a custom icon pack the end icon is either tinted or swapped for the theme's
            // delete drawable, depending on title_icon_style.
            if (IconPackManager.get().customIconPack()) {

                binding.labelTitle.setTextColor(IconPackManager.get().themeConfig.notification.getTitle_text_color());
                if (IconPackManager.get().themeConfig.notification.title_icon_style == 0)
                    binding.imageEnd.setColorFilter(IconPackManager.get().themeConfig.notification.getTitle_icon_color());
                else
                    binding.imageEnd.setImageDrawable(IconPackManager.get().themeConfig.notification.getTitleIcDelete(R.drawable.ic_delete_black_24dp));

                // The container's background must be a GradientDrawable here, or the cast throws
                // while the holder is being created.
                GradientDrawable drawable = (GradientDrawable) binding.container.getBackground();
                drawable.setColor(IconPackManager.get().themeConfig.notification.getTitle_text_color());

                binding.labelBody.setTextColor(IconPackManager.get().themeConfig.notification.getTitle_less_text_color());
                binding.imageStart.setColorFilter(IconPackManager.get().themeConfig.notification.getTitle_less_text_color());
            } else {

                // Without an icon pack, the dark-icons setting switches the end icon to black and
                // restyles the container, start icon and body text. Otherwise only the end icon is
                // tinted white.
                if(AppSettings.get().useDarkIcons()){
                    binding.imageEnd.setColorFilter(Color.BLACK);
                    binding.container.setBackgroundResource(com.ralrefen.openlauncher.R.drawable.circle_hard_shadow);
                    binding.imageStart.setColorFilter(androidx.core.content.ContextCompat.getColor(context, com.ralrefen.openlauncher.R.color.colorBackground));
                    binding.labelBody.setTextColor(androidx.core.content.ContextCompat.getColor(context, com.ralrefen.openlauncher.R.color.colorBackgroundLabel));
                }else {
                    binding.imageEnd.setColorFilter(Color.WHITE);
                }
            }
        }
    }

    /**
     * Catch-all row, used among others for the TITLE_OLD marker. Its icon clears the whole old
     * section at once.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        private ImageTextRowBinding binding;
        FooterHolder(ImageTextRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View it) {
                }
            });

            // Walks a copy of items: entries before the first TITLE_OLD marker are kept, while the
            // marker and everything after it have their notifications cancelled and are dropped.
            // Without a marker every entry is kept. A failure on one entry is logged and the loop
            // goes on to the next.
            binding.iconImage.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    ArrayList finList = new ArrayList();
                    boolean oldNot = true;
                    // Iterating over a copy keeps the loop independent of the list being replaced.
                    ArrayList<SbnExtNew> tempItems = new ArrayList<>(NotificationAdapter.this.items);
                    for (SbnExtNew item : tempItems) {
                        if (item.getType() == SbnExtNew.ITEM_TYPE.TITLE_OLD)
                            oldNot = false;

                        if(oldNot){
                            finList.add(item);
                        }else {
                            try {
                                List<StatusBarNotification> list = item.getList();
                                for (StatusBarNotification sbn : list) {
                                    NotificationListenerService notificationService =NotificationServiceCustom.myService;
                                    if (notificationService != null)
                                        notificationService.cancelNotification(sbn.getKey());
                                }

                            } catch (Exception e2) {
                                Logger.error("ivDelete", e2);
                            }
                        }
                    }
                    // items now refers to a new list, so any outside reference to the old list no
                    // longer follows the adapter.
                    NotificationAdapter.this.items = finList;
                    NotificationAdapter.this.notifyDataSetChanged();
                }
            });

            // The icon is styled the same way as the end icon of TitleGroupHolder: a theme tint or
            // drawable under an icon pack, otherwise black or white by the dark-icons setting.
            if(IconPackManager.get().customIconPack()){
                binding.titleText.setTextColor(IconPackManager.get().themeConfig.notification.getTitle_text_color());
                if(IconPackManager.get().themeConfig.notification.title_icon_style==0)
                    binding.iconImage.setColorFilter(IconPackManager.get().themeConfig.notification.getTitle_icon_color());
                else
                    binding.iconImage.setImageDrawable(IconPackManager.get().themeConfig.notification.getTitleIcDelete(R.drawable.ic_delete_black_24dp));
            }else {
                if(AppSettings.get().useDarkIcons()){
                    binding.iconImage.setColorFilter(Color.BLACK);
                }else {
                    binding.iconImage.setColorFilter(Color.WHITE);
                }
            }
        }
    }
}
