/*
 * Gives string ids fixed int values under names, as compile-time constants that javac inlines into
 * each class reading them, so those classes need recompiling after a value changes. All values
 * share the top half 0x7f13. A named block holds consecutive values sorted by name, and nineteen
 * hex-named entries, whose values equal their suffixes, lie outside it: four below and fifteen
 * above.
 */
package app.network;

public abstract class StringIds {

    /**
     * The named values climb by one from 2131952171 (0x7f13022b) here to 2131952196 (0x7f130244)
     * at the last splash entry. A name placed mid-block therefore cannot take the next number
     * without colliding with an existing entry.
     */
    public static final int mbridge_cm_feedback_btn_text = 2131952171;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131952172;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131952173;
    public static final int mbridge_cm_feedback_dialog_content_fraud = 2131952174;
    public static final int mbridge_cm_feedback_dialog_content_misleading = 2131952175;
    public static final int mbridge_cm_feedback_dialog_content_not_play = 2131952176;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131952177;
    public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131952178;
    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131952179;
    public static final int mbridge_cm_feedback_dialog_privacy_des = 2131952180;
    public static final int mbridge_cm_feedback_dialog_submit_notice = 2131952181;
    public static final int mbridge_cm_feedback_dialog_title = 2131952182;
    public static final int mbridge_reward_appdesc = 2131952183;
    public static final int mbridge_reward_apptitle = 2131952184;
    public static final int mbridge_reward_clickable_cta_btntext = 2131952185;
    public static final int mbridge_reward_endcard_ad = 2131952186;
    public static final int mbridge_reward_endcard_vast_notice = 2131952187;
    public static final int mbridge_reward_heat_count_unit = 2131952188;
    public static final int mbridge_reward_install = 2131952189;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131952190;
    public static final int mbridge_reward_video_view_reward_time_left = 2131952191;
    public static final int mbridge_reward_video_view_reward_time_left_skip_time = 2131952192;
    public static final int mbridge_reward_viewed_text_str = 2131952193;
    /**
     * can_skip, can_skip_not and can_skip_s take 2131952194 to 2131952196. A name that is a prefix
     * of another sorts first, and after that 'n' sorts before 's'.
     */
    public static final int mbridge_splash_count_time_can_skip = 2131952194;
    public static final int mbridge_splash_count_time_can_skip_not = 2131952195;
    public static final int mbridge_splash_count_time_can_skip_s = 2131952196;

    // String ids named after their resource value
    public static final int stringId7f130000 = 2131951616;

    /**
     * 0x7f130000 is 2131951616, so the suffix 0001 gives 2131951617. Each hex-named value is that
     * base plus its last four hex digits.
     */
    public static final int stringId7f130001 = 2131951617;

    public static final int stringId7f1300c5 = 2131951813;

    public static final int stringId7f1301c3 = 2131952067;

    /**
     * 0x29e is 670, which gives 2131952286, 90 above the named block's end. It is the only
     * hex-named value between 0x244 and 0x380.
     */
    public static final int stringId7f13029e = 2131952286;

    public static final int stringId7f130380 = 2131952512;

    public static final int stringId7f130381 = 2131952513;

    public static final int stringId7f130385 = 2131952517;

    public static final int stringId7f13038a = 2131952522;

    public static final int stringId7f130395 = 2131952533;

    public static final int stringId7f130396 = 2131952534;

    public static final int stringId7f13039b = 2131952539;

    public static final int stringId7f1303a3 = 2131952547;

    public static final int stringId7f1303a9 = 2131952553;

    public static final int stringId7f1303aa = 2131952554;

    public static final int stringId7f1303ab = 2131952555;

    public static final int stringId7f1303ad = 2131952557;

    public static final int stringId7f13050e = 2131952910;

    /**
     * 0x5eb is 1515, which gives 2131953131, the highest value in this class.
     */
    public static final int stringId7f1305eb = 2131953131;

}
