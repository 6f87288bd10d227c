/*
 * Groups integer id constants into three nested holder classes, one for theme styles, one for
 * strings and one for drawables, which callers read by qualified name such as
 * ResourceIds.DrawableIds.play. There are no methods, no instance state and no call order: each
 * field is a static final int set from a literal, so it is a compile-time constant that the Java
 * compiler copies into every class that reads it. Callers compiled against an old value keep that
 * value until they are rebuilt. Because they are constants, the fields can also serve as switch
 * case labels. Within the drawable group the values rise in the same order as the field names
 * sort.
 */
package com.nd.toy.resources;

/**
 * Resource id constants for themes, strings and drawables.
 */
public final class ResourceIds {

    /**
     * Ids of theme styles.
     */
    public static final class ThemeIds {

        /**
         * AppBaseTheme (2131296260) and AppTheme (2131296262) are two apart, so AppBaseTheme + 1
         * matches neither theme field; code that needs one theme must name its field rather than
         * derive it from the other by arithmetic.
         */
        public static final int AppBaseTheme = 2131296260;

        public static final int AppTheme = 2131296262;

    }

    /**
     * Ids of string resources.
     */
    public static final class StringIds {

        /**
         * app_name, 2131099993, is the sole string field. It lies above the highest drawable
         * value, 2130838216, and below AppBaseTheme, 2131296260, so comparing an id against it
         * cannot match a drawable or theme field declared here.
         */
        public static final int app_name = 2131099993;

    }

    /**
     * Ids of drawable resources.
     */
    public static final class DrawableIds {

        /**
         * Drawable values rise strictly from this first one to xima at the end, in the same order
         * as the field names sort by character code, with '_' sorting before lowercase letters and
         * digits before '_'. For example, add_to_favorite (2130837510) precedes
         * add_toy_group_normal (2130837511), and face2face_join (2130837785) precedes face_add
         * (2130837786), so either order can be used to find a field's neighbors.
         */
        public static final int add_friend_search = 2130837504;

        public static final int add_group_big = 2130837505;

        /**
         * add_group_big is 2130837505 but add_group_mid is 2130837507, so the sequence breaks as
         * early as the second field. Deriving one drawable from another by adding an offset is
         * only sound inside the unbroken runs described further down.
         */
        public static final int add_group_mid = 2130837507;

        public static final int add_group_small = 2130837508;

        public static final int add_member = 2130837509;

        public static final int add_to_favorite = 2130837510;

        public static final int add_toy_group_normal = 2130837511;

        public static final int add_toy_group_pressed = 2130837512;

        public static final int add_toy_normal = 2130837513;

        public static final int add_toy_pressed = 2130837514;

        public static final int add_toy_search_normal = 2130837515;

        public static final int add_toy_search_pressed = 2130837516;

        public static final int album = 2130837517;

        public static final int album_circle_normal = 2130837518;

        public static final int album_circle_pressed = 2130837519;

        public static final int album_circle_shape = 2130837520;

        public static final int album_detail_bg = 2130837521;

        /**
         * album_detail_bg is 2130837521 and album_playing_icon is 2130837525, leaving three values
         * between them with no field in this class. Steps like this recur throughout the group, so
         * the number of fields is smaller than the span of values.
         */
        public static final int album_playing_icon = 2130837525;

        public static final int album_section_download_btn_bg = 2130837526;

        public static final int all_circle_normal = 2130837527;

        public static final int all_circle_pressed = 2130837528;

        public static final int all_media = 2130837529;

        public static final int already_like = 2130837530;

        public static final int avatar_circle = 2130837536;

        public static final int back_normal = 2130837537;

        public static final int back_pressed = 2130837538;

        public static final int badge_bg = 2130837539;

        public static final int batplay = 2130837541;

        public static final int battery_frame = 2130837542;

        public static final int bless = 2130837550;

        public static final int brocast_normal = 2130837552;

        public static final int brocast_pressed = 2130837553;

        /**
         * btn_load_bg jumps from brocast_pressed at 2130837553 to 2130837580, so 26 values in
         * between have no field here.
         */
        public static final int btn_load_bg = 2130837580;

        /**
         * btn_media_pause_normal and btn_media_pause_pressed are adjacent, 2130837581 and
         * 2130837582. Most _normal/_pressed pairs in this group are one apart in the same way, but
         * not every one is.
         */
        public static final int btn_media_pause_normal = 2130837581;

        public static final int btn_media_pause_pressed = 2130837582;

        public static final int btn_pause_disabled = 2130837586;

        public static final int btn_pause_normal = 2130837588;

        public static final int btn_pause_pressed = 2130837589;

        public static final int btn_play_icon_disabled = 2130837590;

        public static final int btn_play_icon_normal = 2130837591;

        public static final int btn_play_icon_pressed = 2130837592;

        public static final int cancel = 2130837613;

        /**
         * category_1 to category_5 take the five consecutive values 2130837615 to 2130837619, so
         * category_1 + (n - 1) equals category_n for n from 1 to 5. For n = 6 the sum is
         * 2130837620, which is chat_avatar, not another category field.
         */
        public static final int category_1 = 2130837615;

        public static final int category_2 = 2130837616;

        public static final int category_3 = 2130837617;

        public static final int category_4 = 2130837618;

        public static final int category_5 = 2130837619;

        public static final int chat_avatar = 2130837620;

        public static final int chat_bottom_icon_photo = 2130837621;

        public static final int chat_bottom_icon_photo_normal = 2130837622;

        public static final int chat_bottom_icon_photo_pressed = 2130837623;

        public static final int chat_bottom_icon_picture = 2130837624;

        public static final int chat_bottom_icon_picture_normal = 2130837625;

        public static final int chat_bottom_icon_picture_pressed = 2130837626;

        /**
         * chat_fail_resend_normal (2130837627) is followed by chat_input_bottom_face at
         * 2130837634, so the six values from 2130837628 to 2130837633 have no field here.
         */
        public static final int chat_fail_resend_normal = 2130837627;

        public static final int chat_input_bottom_face = 2130837634;

        public static final int chat_input_bottom_face_normal = 2130837635;

        public static final int chat_input_bottom_face_pressed = 2130837636;

        public static final int chat_input_bottom_keyboard = 2130837637;

        public static final int chat_input_bottom_keyboard_normal = 2130837638;

        public static final int chat_input_bottom_keyboard_pressed = 2130837639;

        public static final int chat_input_bottom_mic = 2130837640;

        public static final int chat_input_bottom_mic_normal = 2130837641;

        public static final int chat_input_bottom_mic_pressed = 2130837642;

        public static final int chat_input_bottom_more = 2130837643;

        public static final int chat_input_bottom_more_normal = 2130837644;

        public static final int chat_input_bottom_more_pressed = 2130837645;

        public static final int chat_take_picture = 2130837646;

        public static final int check_normal = 2130837649;

        public static final int check_radiobtn = 2130837650;

        /**
         * check_normal and check_radiobtn are adjacent (2130837649, 2130837650), but
         * check_selected is 2130837652, so stepping by one from check_radiobtn reaches a value
         * with no field.
         */
        public static final int check_selected = 2130837652;

        public static final int checkbox_bg = 2130837653;

        public static final int checkbox_check = 2130837654;

        public static final int checkbox_check_1 = 2130837655;

        public static final int checkbox_disable = 2130837656;

        public static final int checkbox_not_check = 2130837657;

        /**
         * checkbox_check_1 is 2130837655 and checkbox_uncheck_1 is 2130837659. Other checkbox
         * fields and one value with no field lie between them, so one cannot be computed from the
         * other by a fixed step.
         */
        public static final int checkbox_uncheck_1 = 2130837659;

        public static final int close_normal = 2130837666;

        public static final int close_pressed = 2130837667;

        public static final int collection = 2130837668;

        public static final int coloumn_check = 2130837669;

        public static final int column_back = 2130837670;

        public static final int comment = 2130837671;

        public static final int comment_big = 2130837672;

        public static final int common_checked = 2130837673;

        public static final int common_unchecked = 2130837674;

        public static final int current_avatar = 2130837682;

        public static final int default_album_icon = 2130837684;

        public static final int default_family_head = 2130837685;

        public static final int default_toy = 2130837689;

        public static final int default_user = 2130837690;

        public static final int dot_normal = 2130837707;

        /**
         * dot_normal and dot_pressed (2130837707 and 2130837709) are two apart, so a one-step rule
         * from a _normal field to its _pressed field does not hold for this pair.
         */
        public static final int dot_pressed = 2130837709;

        public static final int duration = 2130837712;

        public static final int edit = 2130837713;

        public static final int edit_album = 2130837714;

        public static final int edit_icon_disabled = 2130837715;

        public static final int edit_icon_normal = 2130837716;

        public static final int edit_icon_pressed = 2130837717;

        public static final int explain = 2130837718;

        /**
         * The ext_ fields form one unbroken run of 63 fields on 63 consecutive values, from
         * ext_add at 2130837719 to ext_webchat_login at 2130837781. Within this block, a field's
         * value minus 2130837719 equals its position in the sorted list counted from 0; for
         * example, ext_alarm is 2130837722, position 3, after ext_add, ext_add_friend and
         * ext_add_new.
         */
        public static final int ext_add = 2130837719;

        public static final int ext_add_friend = 2130837720;

        public static final int ext_add_new = 2130837721;

        public static final int ext_alarm = 2130837722;

        public static final int ext_asc = 2130837723;

        public static final int ext_asc_disable = 2130837724;

        public static final int ext_back = 2130837725;

        public static final int ext_batdownload = 2130837726;

        public static final int ext_camera_icon = 2130837727;

        public static final int ext_charge_flash = 2130837728;

        public static final int ext_chat_other = 2130837729;

        public static final int ext_chat_self = 2130837730;

        public static final int ext_chatfrom_voice1 = 2130837731;

        public static final int ext_chatfrom_voice2 = 2130837732;

        public static final int ext_chatfrom_voice3 = 2130837733;

        public static final int ext_chatto_voice1 = 2130837734;

        public static final int ext_chatto_voice2 = 2130837735;

        public static final int ext_chatto_voice3 = 2130837736;

        public static final int ext_checkbox_bg = 2130837737;

        public static final int ext_checked = 2130837738;

        public static final int ext_choose = 2130837739;

        public static final int ext_choose_selected = 2130837740;

        public static final int ext_close = 2130837741;

        public static final int ext_cloud_download = 2130837742;

        public static final int ext_cloud_downloading = 2130837743;

        public static final int ext_default_pic = 2130837744;

        public static final int ext_delete = 2130837745;

        public static final int ext_desc = 2130837746;

        public static final int ext_family_group = 2130837747;

        public static final int ext_family_group2 = 2130837748;

        public static final int ext_feedback = 2130837749;

        public static final int ext_help_center = 2130837750;

        public static final int ext_like = 2130837751;

        public static final int ext_logo = 2130837752;

        public static final int ext_logo_selected = 2130837753;

        public static final int ext_loudspeaker = 2130837754;

        public static final int ext_media_amount = 2130837755;

        public static final int ext_more_info = 2130837756;

        public static final int ext_more_person = 2130837757;

        public static final int ext_more_selected = 2130837758;

        public static final int ext_next = 2130837759;

        public static final int ext_pasue_normal = 2130837760;

        public static final int ext_pasue_pressed = 2130837761;

        public static final int ext_play = 2130837762;

        public static final int ext_play_amount = 2130837763;

        public static final int ext_play_pressed = 2130837764;

        public static final int ext_prev_media_normal = 2130837765;

        public static final int ext_prev_media_pressed = 2130837766;

        public static final int ext_prev_next_normal = 2130837767;

        public static final int ext_prev_next_pressed = 2130837768;

        public static final int ext_qrscan = 2130837769;

        public static final int ext_rank = 2130837770;

        public static final int ext_search = 2130837771;

        public static final int ext_share = 2130837772;

        public static final int ext_soft_update = 2130837773;

        public static final int ext_star = 2130837774;

        public static final int ext_star_selected = 2130837775;

        public static final int ext_switch_off = 2130837776;

        public static final int ext_switch_on = 2130837777;

        public static final int ext_toy_setting = 2130837778;

        public static final int ext_toyplay = 2130837779;

        public static final int ext_unchecked = 2130837780;

        /**
         * After ext_webchat_login the values continue without a break through f2f_join_my_bg
         * (2130837782) to face_add (2130837786). The next break comes before forback_normal at
         * 2130837791.
         */
        public static final int ext_webchat_login = 2130837781;

        public static final int f2f_join_my_bg = 2130837782;

        public static final int f2f_join_other_bg = 2130837783;

        public static final int face2face_add = 2130837784;

        public static final int face2face_join = 2130837785;

        public static final int face_add = 2130837786;

        public static final int forback_normal = 2130837791;

        public static final int forback_pressed = 2130837792;

        public static final int fu_normal = 2130837794;

        public static final int fu_press = 2130837795;

        public static final int fu_selector = 2130837796;

        /**
         * gif_connect0 + 1 gives gif_connect1 (2130837814, 2130837815). The value before
         * gif_connect0, 2130837813, has no field here, so the pair cannot be reached by stepping
         * back from face_add or forward from fu_selector.
         */
        public static final int gif_connect0 = 2130837814;

        public static final int gif_connect1 = 2130837815;

        public static final int group_chat_default_avatar = 2130837818;

        public static final int groupchat_normal = 2130837819;

        public static final int groupchat_selected = 2130837820;

        public static final int head_female = 2130837821;

        public static final int head_man = 2130837822;

        /**
         * head_man at 2130837822 and icon_alarm at 2130837851 leave 28 values with no field. That
         * ties with the step from smiley_stand_kuk to song_try_normal as the widest between
         * neighboring drawable fields.
         */
        public static final int icon_alarm = 2130837851;

        public static final int icon_camera_setting = 2130837857;

        public static final int icon_chat_other = 2130837858;

        public static final int icon_chat_other_old = 2130837859;

        public static final int icon_chat_self = 2130837860;

        public static final int icon_config_check = 2130837861;

        public static final int icon_config_normal = 2130837862;

        public static final int icon_default_head = 2130837864;

        public static final int icon_dotted = 2130837865;

        public static final int icon_email = 2130837867;

        public static final int icon_func = 2130837868;

        public static final int icon_head_add = 2130837869;

        /**
         * icon_load0 to icon_load4 hold the five consecutive values 2130837870 to 2130837874, so
         * icon_load0 + k equals icon_loadk for k from 0 to 4. With k = 5 the sum is 2130837875,
         * which has no field; the next field is icon_qm at 2130837878.
         */
        public static final int icon_load0 = 2130837870;

        public static final int icon_load1 = 2130837871;

        public static final int icon_load2 = 2130837872;

        public static final int icon_load3 = 2130837873;

        public static final int icon_load4 = 2130837874;

        public static final int icon_qm = 2130837878;

        public static final int icon_qr_gray = 2130837879;

        public static final int icon_qrcode = 2130837880;

        public static final int icon_scan = 2130837881;

        public static final int icon_scan_small = 2130837882;

        public static final int icon_sleep = 2130837886;

        public static final int icon_step1 = 2130837887;

        public static final int icon_step2 = 2130837888;

        public static final int icon_step3 = 2130837889;

        public static final int icon_tab_more_check = 2130837890;

        public static final int icon_tab_more_normal = 2130837891;

        public static final int icon_theme = 2130837893;

        public static final int icon_toy_qm = 2130837894;

        public static final int icon_toy_setting = 2130837895;

        public static final int icon_upload = 2130837896;

        public static final int icon_weixin = 2130837897;

        public static final int icon_wifi = 2130837898;

        public static final int im_send_normal_shape = 2130837905;

        public static final int im_send_pressed_shape = 2130837906;

        public static final int im_send_selector = 2130837907;

        public static final int lightning_icon = 2130837930;

        public static final int like_normal = 2130837931;

        public static final int like_select = 2130837932;

        public static final int load_normal = 2130837936;

        public static final int load_pressed = 2130837937;

        public static final int login_bg = 2130837939;

        public static final int login_tv_weichat = 2130837940;

        public static final int main_change_voice = 2130837941;

        public static final int mark_normal = 2130837947;

        public static final int mark_pressed = 2130837948;

        public static final int menu_normal = 2130837949;

        public static final int menu_pressed = 2130837950;

        /**
         * mic_volume0 to mic_volume3 are consecutive, 2130837951 to 2130837954, so mic_volume0 + k
         * equals mic_volumek for k from 0 to 3. With k = 4 the sum falls on a value with no field;
         * mode_bg follows at 2130837966.
         */
        public static final int mic_volume0 = 2130837951;

        public static final int mic_volume1 = 2130837952;

        public static final int mic_volume2 = 2130837953;

        public static final int mic_volume3 = 2130837954;

        public static final int mode_bg = 2130837966;

        /**
         * The five more_action_ trios (add_to, alarm, download, like, play) fill 15 consecutive
         * values, each trio in the order normal, pressed, selector. The normal field of trio k is
         * 2130837967 + 3k for k from 0 to 4; for example, like is k = 3, giving 2130837976. The
         * run continues through more_action_remove_from_album at 2130837982.
         */
        public static final int more_action_add_to_normal = 2130837967;

        public static final int more_action_add_to_pressed = 2130837968;

        public static final int more_action_add_to_selector = 2130837969;

        public static final int more_action_alarm_normal = 2130837970;

        public static final int more_action_alarm_pressed = 2130837971;

        public static final int more_action_alarm_selector = 2130837972;

        public static final int more_action_download_normal = 2130837973;

        public static final int more_action_download_pressed = 2130837974;

        public static final int more_action_download_selector = 2130837975;

        public static final int more_action_like_normal = 2130837976;

        public static final int more_action_like_pressed = 2130837977;

        public static final int more_action_like_selector = 2130837978;

        public static final int more_action_play_normal = 2130837979;

        public static final int more_action_play_pressed = 2130837980;

        public static final int more_action_play_selector = 2130837981;

        public static final int more_action_remove_from_album = 2130837982;

        public static final int more_info = 2130837983;

        public static final int more_menu = 2130837984;

        public static final int more_normal = 2130837986;

        public static final int more_pressed = 2130837987;

        public static final int music_icon = 2130837988;

        public static final int music_menu = 2130837989;

        public static final int music_song_bg = 2130837990;

        public static final int new_member_default = 2130837991;

        public static final int new_normal = 2130837992;

        public static final int new_pressed = 2130837993;

        public static final int next_normal = 2130837994;

        public static final int next_pressed = 2130837995;

        public static final int no_collect_data = 2130837996;

        public static final int no_data_hint = 2130837997;

        public static final int pager_selector = 2130837999;

        public static final int play = 2130838001;

        public static final int play_history = 2130838002;

        public static final int played = 2130838003;

        /**
         * The four pray_item_ fields take 2130838009 to 2130838012, and pray_list_bg follows at
         * 2130838014, so 2130838013 has no field here.
         */
        public static final int pray_item_like_normal = 2130838009;

        public static final int pray_item_like_press = 2130838010;

        public static final int pray_item_not_like_normal = 2130838011;

        public static final int pray_item_not_like_press = 2130838012;

        public static final int pray_list_bg = 2130838014;

        public static final int pray_mail_content_bg_normal = 2130838015;

        public static final int pray_mail_content_bg_press = 2130838016;

        public static final int pray_mail_item_bg = 2130838017;

        /**
         * pray_port_n equals 2130838017 + n for n from 1 to 5. For n = 0 the sum is 2130838017,
         * which is pray_mail_item_bg, and for n = 6 it is 2130838023, which is pray_record_bg, so
         * the formula only lands on a pray_port_ field inside 1 to 5.
         */
        public static final int pray_port_1 = 2130838018;

        public static final int pray_port_2 = 2130838019;

        public static final int pray_port_3 = 2130838020;

        public static final int pray_port_4 = 2130838021;

        public static final int pray_port_5 = 2130838022;

        public static final int pray_record_bg = 2130838023;

        public static final int pray_record_normal = 2130838024;

        public static final int pray_record_press = 2130838025;

        public static final int pray_record_selector = 2130838026;

        public static final int pray_share_normal = 2130838027;

        public static final int pray_share_press = 2130838028;

        /**
         * The four push_ fields are consecutive, 2130838032 to 2130838035, and the run goes on
         * through qrcode_bg, quest_icon, question_ask and the three radio_ fields to 2130838041.
         */
        public static final int push_frend_apply = 2130838032;

        public static final int push_msg_center = 2130838033;

        public static final int push_offical_event = 2130838034;

        public static final int push_raise_child = 2130838035;

        public static final int qrcode_bg = 2130838036;

        public static final int quest_icon = 2130838037;

        public static final int question_ask = 2130838038;

        public static final int radio_default_image = 2130838039;

        public static final int radio_normal = 2130838040;

        public static final int radio_pressed = 2130838041;

        public static final int record_bg_normal = 2130838043;

        public static final int record_bg_press = 2130838044;

        public static final int record_btn_normal = 2130838045;

        public static final int record_btn_pressed = 2130838046;

        /**
         * The three remain_battery_ values, 2130838051 to 2130838053, follow the alphabetical
         * order of the suffixes full, low, middle, not any order those words might suggest. Code
         * that picks one of them must choose the field by name, not by comparing values.
         */
        public static final int remain_battery_full = 2130838051;

        public static final int remain_battery_low = 2130838052;

        public static final int remain_battery_middle = 2130838053;

        public static final int rocket = 2130838055;

        public static final int scan_qrcode = 2130838061;

        public static final int search_normal = 2130838062;

        public static final int search_pressed = 2130838063;

        public static final int setting_normal = 2130838070;

        public static final int setting_pressed = 2130838071;

        public static final int shake = 2130838072;

        public static final int share_album = 2130838075;

        public static final int smiley_stand_kuk = 2130838101;

        public static final int song_try_normal = 2130838130;

        public static final int song_try_pressed = 2130838131;

        /**
         * sound_person_ and sound_toy_ fill six consecutive values, 2130838132 to 2130838137, each
         * trio in the order big, mid, small. For every shared suffix, sound_toy_x equals
         * sound_person_x + 3; for example, mid gives 2130838133 + 3 = 2130838136.
         */
        public static final int sound_person_big = 2130838132;

        public static final int sound_person_mid = 2130838133;

        public static final int sound_person_small = 2130838134;

        public static final int sound_toy_big = 2130838135;

        public static final int sound_toy_mid = 2130838136;

        public static final int sound_toy_small = 2130838137;

        public static final int stop_normal = 2130838140;

        public static final int stop_pressed = 2130838141;

        public static final int store_normal = 2130838142;

        public static final int store_pressed = 2130838143;

        public static final int switch_left = 2130838144;

        public static final int switch_right = 2130838145;

        public static final int tab_bg = 2130838146;

        public static final int tab_search = 2130838147;

        public static final int thumb_volume = 2130838151;

        public static final int tick_checked = 2130838152;

        public static final int tick_unchecked = 2130838153;

        /**
         * For each suffix, ting_right_x equals ting_left_x + 4, with ting_record at 2130838157
         * sitting between the two trios. For example, small gives 2130838156 + 4 = 2130838160.
         */
        public static final int ting_left_big = 2130838154;

        public static final int ting_left_mid = 2130838155;

        public static final int ting_left_small = 2130838156;

        public static final int ting_record = 2130838157;

        public static final int ting_right_big = 2130838158;

        public static final int ting_right_mid = 2130838159;

        public static final int ting_right_small = 2130838160;

        /**
         * The toy_main_ fields occupy 36 consecutive values, from toy_main_alarm_clock at
         * 2130838163 to toy_main_whisper at 2130838198. The run continues through toy_normal,
         * toy_pressed and track_list to 2130838201 and breaks before upload at 2130838203.
         */
        public static final int toy_main_alarm_clock = 2130838163;

        public static final int toy_main_bg = 2130838164;

        public static final int toy_main_bubble = 2130838165;

        public static final int toy_main_bubbles_talk = 2130838166;

        public static final int toy_main_change_voice = 2130838167;

        public static final int toy_main_fellow = 2130838168;

        public static final int toy_main_graph_bg = 2130838169;

        public static final int toy_main_graph_chat_normal = 2130838170;

        public static final int toy_main_graph_chat_selected = 2130838171;

        public static final int toy_main_graph_chat_selector = 2130838172;

        /**
         * toy_main_graph_history (2130838173) sorts between the chat trio (2130838170 to
         * 2130838172) and the music trio (2130838174 to 2130838176). The music trio is therefore
         * four values after the chat trio, not three.
         */
        public static final int toy_main_graph_history = 2130838173;

        public static final int toy_main_graph_music_normal = 2130838174;

        public static final int toy_main_graph_music_selected = 2130838175;

        public static final int toy_main_graph_music_selector = 2130838176;

        public static final int toy_main_graph_today = 2130838177;

        public static final int toy_main_menu_normal = 2130838178;

        public static final int toy_main_menu_pressed = 2130838179;

        public static final int toy_main_menu_selector = 2130838180;

        public static final int toy_main_music = 2130838181;

        public static final int toy_main_music_bg = 2130838182;

        public static final int toy_main_music_list = 2130838183;

        public static final int toy_main_music_mode = 2130838184;

        public static final int toy_main_music_play_icon = 2130838185;

        public static final int toy_main_pause_icon = 2130838186;

        public static final int toy_main_pause_normal = 2130838187;

        public static final int toy_main_pause_pressed = 2130838188;

        public static final int toy_main_pause_selector = 2130838189;

        public static final int toy_main_play_normal = 2130838190;

        public static final int toy_main_play_pressed = 2130838191;

        public static final int toy_main_play_selector = 2130838192;

        public static final int toy_main_power = 2130838193;

        public static final int toy_main_sleep = 2130838194;

        public static final int toy_main_small_robot = 2130838195;

        public static final int toy_main_talk = 2130838196;

        public static final int toy_main_unknow = 2130838197;

        public static final int toy_main_whisper = 2130838198;

        public static final int toy_normal = 2130838199;

        public static final int toy_pressed = 2130838200;

        public static final int track_list = 2130838201;

        public static final int upload = 2130838203;

        public static final int upload_cloud = 2130838204;

        public static final int upload_icon = 2130838205;

        /**
         * voice_left, voice_left_2 and voice_left_3 take 2130838208 to 2130838210, and
         * voice_right_x equals voice_left_x + 3 for the same suffix; for example, voice_right_2 is
         * 2130838209 + 3 = 2130838212.
         */
        public static final int voice_left = 2130838208;

        public static final int voice_left_2 = 2130838209;

        public static final int voice_left_3 = 2130838210;

        public static final int voice_right = 2130838211;

        public static final int voice_right_2 = 2130838212;

        public static final int voice_right_3 = 2130838213;

        public static final int wifi_icon = 2130838214;

        /**
         * xima, at 2130838216, is the highest drawable value, and 2130838215 between it and
         * wifi_icon has no field. Across the group, 389 fields spread over the 713 values from
         * 2130837504 to 2130838216, so a table indexed by value minus 2130837504 would need 713
         * slots and leave 324 of them without a field.
         */
        public static final int xima = 2130838216;

    }
}
