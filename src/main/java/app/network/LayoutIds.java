/*
 * Gives layout ids fixed int values under readable names. Each is a static final int with a
 * constant initializer, so javac copies its value into every class that reads it, and a changed
 * value reaches those classes only after they are recompiled. A named block holds consecutive
 * values ordered by name, and three hex-named entries lie below it. All values share the top half
 * 0x7f0d, which keeps them apart from the view, string and style ids in the sibling classes.
 */
package app.network;

/**
 * Abstract and made only of static constants, so callers read fields through the class, as in
 * LayoutIds.mbridge_activity, and cannot create it with new LayoutIds().
 */
public abstract class LayoutIds {

    /**
     * The named values climb by one from 2131558644 (0x7f0d00f4) here to 2131558689 (0x7f0d0121)
     * at mbridge_splash_portrait, with no gaps. A name inserted between two others therefore
     * cannot take the next number without colliding with an existing entry.
     */
    public static final int mbridge_activity = 2131558644;
    public static final int mbridge_alertview_layout = 2131558645;
    /**
     * ViewIds declares the same name with the value 2131362882. Each constant is reached through
     * its own class, but statically importing both makes the bare name ambiguous wherever it is
     * used.
     */
    public static final int mbridge_bt_container = 2131558646;
    public static final int mbridge_cm_alertview = 2131558647;
    public static final int mbridge_cm_feedback_notice_layout = 2131558648;
    public static final int mbridge_cm_feedbackview = 2131558649;
    public static final int mbridge_cm_loading_layout = 2131558650;
    public static final int mbridge_more_offer_activity = 2131558651;
    public static final int mbridge_nativex_fullbasescreen = 2131558652;
    public static final int mbridge_nativex_fullscreen_top = 2131558653;

    public static final int mbridge_nativex_mbmediaview = 2131558654;

    public static final int mbridge_nativex_playerview = 2131558655;

    public static final int mbridge_order_layout_item = 2131558656;
    public static final int mbridge_order_layout_list_landscape = 2131558657;
    public static final int mbridge_order_layout_list_portrait = 2131558658;
    public static final int mbridge_playercommon_player_view = 2131558659;
    public static final int mbridge_reward_activity_video_templete = 2131558660;
    public static final int mbridge_reward_activity_video_templete_transparent = 2131558661;
    public static final int mbridge_reward_clickable_cta = 2131558662;
    public static final int mbridge_reward_end_card_layout_landscape = 2131558663;
    public static final int mbridge_reward_end_card_layout_landscape_1302 = 2131558664;
    public static final int mbridge_reward_end_card_layout_portrait = 2131558665;
    public static final int mbridge_reward_end_card_layout_portrait_1302 = 2131558666;
    public static final int mbridge_reward_end_card_more_offer_item = 2131558667;
    public static final int mbridge_reward_endcard_h5 = 2131558668;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131558669;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131558670;
    public static final int mbridge_reward_endcard_native_hor = 2131558671;
    public static final int mbridge_reward_endcard_native_land = 2131558672;
    public static final int mbridge_reward_endcard_vast = 2131558673;
    public static final int mbridge_reward_layer_floor = 2131558674;
    public static final int mbridge_reward_layer_floor_302 = 2131558675;
    /**
     * The numbered variants sort as text, so _302, _5002010, _802, _902 and _904 take 2131558675
     * to 2131558679 in that order. '5' sorts below '8' whatever the length of the number, and the
     * digits sort below the letters of _bottom.
     */
    public static final int mbridge_reward_layer_floor_5002010 = 2131558676;
    public static final int mbridge_reward_layer_floor_802 = 2131558677;
    public static final int mbridge_reward_layer_floor_902 = 2131558678;
    public static final int mbridge_reward_layer_floor_904 = 2131558679;
    public static final int mbridge_reward_layer_floor_bottom = 2131558680;
    public static final int mbridge_reward_layer_floor_half_portrait = 2131558681;
    public static final int mbridge_reward_more_offer_view = 2131558682;
    public static final int mbridge_reward_videoend_cover = 2131558683;
    public static final int mbridge_reward_videoview_item = 2131558684;
    public static final int mbridge_reward_view_tag_item = 2131558685;

    public static final int mbridge_same_choice_one_layout_landscape = 2131558686;
    public static final int mbridge_same_choice_one_layout_portrait = 2131558687;
    public static final int mbridge_splash_landscape = 2131558688;
    public static final int mbridge_splash_portrait = 2131558689;

    // Layout ids named after their resource value
    public static final int layoutId7f0d0072 = 2131558514;

    /**
     * 0x7f0d0000 is 2131558400 and 0xae is 174, so this value is 2131558574. Like 0x72 and 0xc0,
     * it lies below the named block's start at 0xf4.
     */
    public static final int layoutId7f0d00ae = 2131558574;

    /**
     * 0xc0 is 192, which gives 2131558592. This is the highest hex-named value, still 52 under the
     * named block's first value.
     */
    public static final int layoutId7f0d00c0 = 2131558592;

}
