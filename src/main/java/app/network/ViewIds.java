/*
 * Gives view ids fixed int values under readable names. Each is a compile-time constant that javac
 * copies into every class reading it, so a changed value reaches callers only once they are
 * recompiled. There are two sets: a named block of consecutive values, and fourteen hex-named
 * entries whose values equal their suffixes and lie outside that block, eight below it and six
 * above. Every value shares the top half 0x7f0a, which keeps it apart from the layout (0x7f0d),
 * string (0x7f13) and style (0x7f14) ids in the sibling classes.
 */
package app.network;

/**
 * Abstract and made only of static constants, so callers read fields through the class, as in
 * ViewIds.mbridge_iv_close, and cannot build it with new ViewIds().
 */
public abstract class ViewIds {

    /**
     * The named values climb by one, with no gaps, from 2131362870 (0x7f0a0436, which is
     * 2131361792 + 1078) here to 2131363051 at mbridge_windwv_content_rl. They follow the names
     * sorted by character code. A name inserted between two others cannot take the next number
     * without colliding with the entry that already holds it.
     */
    public static final int mbridge_alertview_close_button = 2131362870;
    public static final int mbridge_alertview_contentview = 2131362871;
    public static final int mbridge_alertview_continue_button = 2131362872;
    public static final int mbridge_alertview_titleview = 2131362873;

    public static final int mbridge_animation_click_view = 2131362874;

    public static final int mbridge_bottom_finger_bg = 2131362875;
    public static final int mbridge_bottom_icon_iv = 2131362876;
    public static final int mbridge_bottom_item_rl = 2131362877;

    public static final int mbridge_bottom_iv = 2131362878;
    public static final int mbridge_bottom_play_bg = 2131362879;
    public static final int mbridge_bottom_ration = 2131362880;

    public static final int mbridge_bottom_title_tv = 2131362881;
    /**
     * LayoutIds declares the same name with the value 2131558646. ViewIds.mbridge_bt_container and
     * LayoutIds.mbridge_bt_container stay distinct, but statically importing both makes the bare
     * name ambiguous.
     */
    public static final int mbridge_bt_container = 2131362882;

    public static final int mbridge_bt_container_root = 2131362883;
    public static final int mbridge_center_view = 2131362884;

    public static final int mbridge_choice_frl = 2131362885;

    public static final int mbridge_choice_one_countdown_tv = 2131362886;
    public static final int mbridge_cta_layout = 2131362887;

    public static final int mbridge_ec_layout_center = 2131362888;
    public static final int mbridge_ec_layout_top = 2131362889;

    public static final int mbridge_full_animation_content = 2131362890;

    public static final int mbridge_full_animation_player = 2131362891;

    public static final int mbridge_full_iv_close = 2131362892;

    public static final int mbridge_full_pb_loading = 2131362893;

    public static final int mbridge_full_player_parent = 2131362894;
    public static final int mbridge_full_rl_close = 2131362895;

    public static final int mbridge_full_rl_playcontainer = 2131362896;

    public static final int mbridge_full_tv_display_content = 2131362897;
    public static final int mbridge_full_tv_display_description = 2131362898;
    public static final int mbridge_full_tv_display_icon = 2131362899;
    public static final int mbridge_full_tv_display_title = 2131362900;
    public static final int mbridge_full_tv_feeds_star = 2131362901;
    public static final int mbridge_full_tv_install = 2131362902;

    public static final int mbridge_interstitial_pb = 2131362903;

    public static final int mbridge_iv_adbanner = 2131362904;
    public static final int mbridge_iv_adbanner_bg = 2131362905;
    public static final int mbridge_iv_appicon = 2131362906;

    public static final int mbridge_iv_close = 2131362907;
    public static final int mbridge_iv_flag = 2131362908;
    public static final int mbridge_iv_icon = 2131362909;

    public static final int mbridge_iv_iconbg = 2131362910;
    public static final int mbridge_iv_link = 2131362911;

    public static final int mbridge_iv_logo = 2131362912;
    public static final int mbridge_iv_pause = 2131362913;
    public static final int mbridge_iv_play = 2131362914;

    public static final int mbridge_iv_playend_pic = 2131362915;
    public static final int mbridge_iv_sound = 2131362916;
    public static final int mbridge_iv_sound_animation = 2131362917;
    public static final int mbridge_iv_vastclose = 2131362918;
    public static final int mbridge_iv_vastok = 2131362919;

    /**
     * The capital L is part of the name, since Java identifiers are case-sensitive. The entry sits
     * between mbridge_iv_vastok and mbridge_ll_loading, with the value 0x7f0a0468, which is
     * 2131361792 + 1128.
     */
    public static final int mbridge_layout_bottomLayout = 2131362920;
    public static final int mbridge_ll_loading = 2131362921;
    public static final int mbridge_ll_playerview_container = 2131362922;
    public static final int mbridge_lv_desc_tv = 2131362923;
    public static final int mbridge_lv_icon_iv = 2131362924;
    public static final int mbridge_lv_item_rl = 2131362925;
    public static final int mbridge_lv_iv = 2131362926;
    public static final int mbridge_lv_iv_bg = 2131362927;
    public static final int mbridge_lv_iv_burl = 2131362928;
    public static final int mbridge_lv_iv_cover = 2131362929;
    public static final int mbridge_lv_sv_starlevel = 2131362930;
    public static final int mbridge_lv_title_tv = 2131362931;
    public static final int mbridge_lv_tv_install = 2131362932;

    public static final int mbridge_more_offer_ll_item = 2131362933;

    /**
     * mbridge_more_offer_ll_item (2131362933) comes before this entry because '_' has a lower
     * character code than 'o'.
     */
    public static final int mbridge_moreoffer_hls = 2131362934;

    public static final int mbridge_my_big_img = 2131362935;

    public static final int mbridge_native_ec_controller = 2131362936;
    public static final int mbridge_native_ec_layer_layout = 2131362937;
    /**
     * This value is one above mbridge_native_ec_layer_layout, because 'laye' sorts below 'layo'
     * after the shared prefix.
     */
    public static final int mbridge_native_ec_layout = 2131362938;
    public static final int mbridge_native_ec_rl = 2131362939;
    public static final int mbridge_native_endcard_feed_btn = 2131362940;
    public static final int mbridge_native_order_camp_controller = 2131362941;

    public static final int mbridge_native_order_camp_feed_btn = 2131362942;

    public static final int mbridge_native_pb = 2131362943;
    public static final int mbridge_native_rl_root = 2131362944;
    public static final int mbridge_nativex_webview_layout = 2131362945;

    public static final int mbridge_nativex_webview_layout_webview = 2131362946;

    public static final int mbridge_order_view_h_lv = 2131362947;

    public static final int mbridge_order_view_iv_close = 2131362948;

    public static final int mbridge_order_view_lv = 2131362949;
    /**
     * mbridge_order_view_lv (2131362949) and this entry differ at '_' against 'e', and '_' sorts
     * first.
     */
    public static final int mbridge_order_viewed_tv = 2131362950;

    public static final int mbridge_playercommon_ll_loading = 2131362951;

    public static final int mbridge_playercommon_ll_sur_container = 2131362952;
    public static final int mbridge_playercommon_rl_root = 2131362953;
    public static final int mbridge_progress = 2131362954;

    public static final int mbridge_progressBar = 2131362955;

    /**
     * mbridge_progress, mbridge_progressBar and this entry take 2131362954 to 2131362956, because
     * a name that is a prefix of another sorts first.
     */
    public static final int mbridge_progressBar1 = 2131362956;
    public static final int mbridge_reward_bottom_layout = 2131362957;
    public static final int mbridge_reward_bottom_widget = 2131362958;
    public static final int mbridge_reward_choice_one_like_iv = 2131362959;
    public static final int mbridge_reward_click_tv = 2131362960;
    public static final int mbridge_reward_cta_layout = 2131362961;
    public static final int mbridge_reward_desc_tv = 2131362962;
    public static final int mbridge_reward_end_card_item_iv = 2131362963;
    public static final int mbridge_reward_end_card_item_title_tv = 2131362964;

    public static final int mbridge_reward_end_card_like_tv = 2131362965;
    public static final int mbridge_reward_end_card_more_offer_rl = 2131362966;
    public static final int mbridge_reward_end_card_offer_title_rl = 2131362967;
    public static final int mbridge_reward_header_layout = 2131362968;
    public static final int mbridge_reward_icon_riv = 2131362969;
    public static final int mbridge_reward_logo_iv = 2131362970;

    public static final int mbridge_reward_popview = 2131362971;

    public static final int mbridge_reward_root_container = 2131362972;

    public static final int mbridge_reward_scale_webview_layout = 2131362973;
    public static final int mbridge_reward_segment_progressbar = 2131362974;
    public static final int mbridge_reward_stars_mllv = 2131362975;
    public static final int mbridge_reward_title_tv = 2131362976;
    public static final int mbridge_rl_content = 2131362977;

    public static final int mbridge_rl_mediaview_root = 2131362978;

    public static final int mbridge_rl_playing_close = 2131362979;
    public static final int mbridge_sound_switch = 2131362980;
    public static final int mbridge_splash_feedback = 2131362981;

    public static final int mbridge_splash_iv_foregroundimage = 2131362982;
    public static final int mbridge_splash_iv_icon = 2131362983;
    public static final int mbridge_splash_iv_image = 2131362984;

    public static final int mbridge_splash_iv_image_bg = 2131362985;

    public static final int mbridge_splash_iv_link = 2131362986;
    public static final int mbridge_splash_landscape_foreground = 2131362987;
    public static final int mbridge_splash_layout_appinfo = 2131362988;

    public static final int mbridge_splash_layout_foreground = 2131362989;
    public static final int mbridge_splash_topcontroller = 2131362990;
    public static final int mbridge_splash_tv_adcircle = 2131362991;
    public static final int mbridge_splash_tv_adrect = 2131362992;
    public static final int mbridge_splash_tv_app_desc = 2131362993;
    public static final int mbridge_splash_tv_appinfo = 2131362994;
    public static final int mbridge_splash_tv_click = 2131362995;
    public static final int mbridge_splash_tv_permission = 2131362996;
    public static final int mbridge_splash_tv_privacy = 2131362997;
    public static final int mbridge_splash_tv_skip = 2131362998;
    public static final int mbridge_splash_tv_title = 2131362999;
    /**
     * The decimal value reaches 2131363000 here, which is 0x7f0a04b8. It is only one step in the
     * sequence, and the next entry continues at 0x4b9.
     */
    public static final int mbridge_sv_starlevel = 2131363000;

    public static final int mbridge_tag_icon = 2131363001;

    public static final int mbridge_tag_title = 2131363002;
    public static final int mbridge_temp_container = 2131363003;
    /**
     * This entry (2131363004) comes before mbridge_text_layout and mbridge_textureview because
     * uppercase 'V' (0x56) sorts below '_' (0x5F), which in turn sorts below 'u'. The order goes
     * by character code, not by case-folded text.
     */
    public static final int mbridge_textView = 2131363004;

    public static final int mbridge_text_layout = 2131363005;
    public static final int mbridge_textureview = 2131363006;
    public static final int mbridge_title_layout = 2131363007;

    public static final int mbridge_top_control = 2131363008;

    public static final int mbridge_top_finger_bg = 2131363009;
    public static final int mbridge_top_icon_iv = 2131363010;
    public static final int mbridge_top_item_rl = 2131363011;
    public static final int mbridge_top_iv = 2131363012;
    public static final int mbridge_top_play_bg = 2131363013;

    public static final int mbridge_top_ration = 2131363014;

    public static final int mbridge_top_title_tv = 2131363015;

    public static final int mbridge_tv_appdesc = 2131363016;
    public static final int mbridge_tv_apptitle = 2131363017;
    public static final int mbridge_tv_count = 2131363018;
    public static final int mbridge_tv_cta = 2131363019;
    public static final int mbridge_tv_desc = 2131363020;
    public static final int mbridge_tv_flag = 2131363021;
    public static final int mbridge_tv_install = 2131363022;
    public static final int mbridge_tv_number = 2131363023;
    /**
     * This value is one above mbridge_tv_number, because a name extended by a suffix sorts after
     * the shorter name.
     */
    public static final int mbridge_tv_number_layout = 2131363024;
    public static final int mbridge_tv_reward_status = 2131363025;
    public static final int mbridge_tv_title = 2131363026;
    public static final int mbridge_tv_vasttag = 2131363027;
    public static final int mbridge_tv_vasttitle = 2131363028;
    public static final int mbridge_vec_btn = 2131363029;
    public static final int mbridge_vec_iv_close = 2131363030;
    public static final int mbridge_vec_iv_icon = 2131363031;
    public static final int mbridge_vec_tv_desc = 2131363032;
    public static final int mbridge_vec_tv_title = 2131363033;
    public static final int mbridge_vfpv = 2131363034;
    public static final int mbridge_vfpv_fl = 2131363035;

    /**
     * The six mbridge_video_common_alertview_ entries run from 2131363036 to 2131363041. They come
     * before mbridge_video_progress_bar because 'c' sorts below 'p'.
     */
    public static final int mbridge_video_common_alertview_cancel_button = 2131363036;
    public static final int mbridge_video_common_alertview_confirm_button = 2131363037;
    public static final int mbridge_video_common_alertview_contentview = 2131363038;
    public static final int mbridge_video_common_alertview_contentview_scrollview = 2131363039;
    public static final int mbridge_video_common_alertview_private_action_button = 2131363040;
    public static final int mbridge_video_common_alertview_titleview = 2131363041;
    public static final int mbridge_video_progress_bar = 2131363042;
    public static final int mbridge_video_templete_container = 2131363043;
    public static final int mbridge_video_templete_progressbar = 2131363044;
    public static final int mbridge_video_templete_videoview = 2131363045;
    public static final int mbridge_video_templete_webview_parent = 2131363046;
    public static final int mbridge_videoview_bg = 2131363047;

    /**
     * This value follows mbridge_videoview_bg because 'vie' sorts after 'vid'.
     */
    public static final int mbridge_view_cover = 2131363048;

    public static final int mbridge_viewgroup_ctaroot = 2131363049;

    public static final int mbridge_windwv_close = 2131363050;
    /**
     * This is the last named entry, 0x7f0a04eb. No constant here holds 0x7f0a04ec, and the nearest
     * hex-named value above it is 0x7f0a04fd.
     */
    public static final int mbridge_windwv_content_rl = 2131363051;

    // View ids named after their resource value
    public static final int viewId7f0a0105 = 2131362053;

    /**
     * 0x106 is 262, so the value is 2131361792 + 262 = 2131362054, one above viewId7f0a0105. The
     * hex-named entries are listed in ascending order of value.
     */
    public static final int viewId7f0a0106 = 2131362054;

    public static final int viewId7f0a0188 = 2131362184;

    /**
     * 0x22c is 556, which gives 2131362348, still 522 below the named block's first value.
     */
    public static final int viewId7f0a022c = 2131362348;

    /**
     * 0x318 is 792, which gives 2131362584, 286 below the named block.
     */
    public static final int viewId7f0a0318 = 2131362584;

    /**
     * 0x3b9, 0x3ba and 0x3bb (2131362745 to 2131362747) form a run of consecutive values. Among
     * the hex-named entries, the only other run is 0x105 and 0x106.
     */
    public static final int viewId7f0a03b9 = 2131362745;

    public static final int viewId7f0a03ba = 2131362746;

    /**
     * 0x3bb is the highest hex-named value below the named block, 123 under its start.
     */
    public static final int viewId7f0a03bb = 2131362747;

    /**
     * 0x4fd is 1277, which gives 2131363069, 18 above the named block's last value. This makes it
     * the first hex-named entry past that block.
     */
    public static final int viewId7f0a04fd = 2131363069;

    public static final int viewId7f0a0533 = 2131363123;

    /**
     * 0x594 is 1428, which gives 2131363220. The next entry, 0x59f, is 11 higher at 2131363231.
     */
    public static final int viewId7f0a0594 = 2131363220;

    public static final int viewId7f0a059f = 2131363231;

    /**
     * 0x65f is 1631, which gives 2131363423.
     */
    public static final int viewId7f0a065f = 2131363423;

    /**
     * 0x66c is 1644, which gives 2131363436, the highest value in this class.
     */
    public static final int viewId7f0a066c = 2131363436;

}
