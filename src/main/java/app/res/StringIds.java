/*
 * Holds named int ids for a set of string resources, one public static final int per string. The
 * names are in alphabetical order and their values rise with them. Code elsewhere passes these ids
 * to resource lookups instead of writing the numbers out.
 */
package app.res;

/**
 * The class is final and has only constant fields, so it is never subclassed or needed as an
 * instance. Each field is a compile-time constant, so any class using one compiles the number into
 * itself and must be rebuilt when a value here changes.
 */
public final class StringIds {
    /**
     * The abc_ block runs without gaps, each value one above the previous, from 0x7f120003 to
     * 0x7f12001d.
     */
    public static final int abc_action_bar_home_description = 0x7f120003;
    public static final int abc_action_bar_up_description = 0x7f120004;
    public static final int abc_action_menu_overflow_description = 0x7f120005;
    public static final int abc_action_mode_done = 0x7f120006;
    public static final int abc_activity_chooser_view_see_all = 0x7f120007;
    public static final int abc_activitychooserview_choose_application = 0x7f120008;
    public static final int abc_capital_off = 0x7f120009;
    public static final int abc_capital_on = 0x7f12000a;
    public static final int abc_menu_alt_shortcut_label = 0x7f12000b;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f12000c;
    public static final int abc_menu_delete_shortcut_label = 0x7f12000d;
    public static final int abc_menu_enter_shortcut_label = 0x7f12000e;
    public static final int abc_menu_function_shortcut_label = 0x7f12000f;
    public static final int abc_menu_meta_shortcut_label = 0x7f120010;
    public static final int abc_menu_shift_shortcut_label = 0x7f120011;
    public static final int abc_menu_space_shortcut_label = 0x7f120012;
    public static final int abc_menu_sym_shortcut_label = 0x7f120013;
    public static final int abc_prepend_shortcut_label = 0x7f120014;
    public static final int abc_search_hint = 0x7f120015;
    public static final int abc_searchview_description_clear = 0x7f120016;
    public static final int abc_searchview_description_query = 0x7f120017;
    public static final int abc_searchview_description_search = 0x7f120018;
    public static final int abc_searchview_description_submit = 0x7f120019;
    public static final int abc_searchview_description_voice = 0x7f12001a;
    public static final int abc_shareactionprovider_share_with = 0x7f12001b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f12001c;
    public static final int abc_toolbar_collapse_description = 0x7f12001d;
    /**
     * From here on the values are no longer consecutive, but each is still higher than the one
     * before.
     */
    public static final int copy = 0x7f120194;
    public static final int expand_button_title = 0x7f12019f;
    public static final int not_set = 0x7f12023a;
    public static final int preference_copied = 0x7f120243;
    public static final int search_menu_title = 0x7f120248;
    public static final int status_bar_notification_info_overflow = 0x7f120252;
    public static final int summary_collapsed_preference_list = 0x7f120254;
    public static final int v7_preference_off = 0x7f12025c;
    public static final int v7_preference_on = 0x7f12025d;
}
