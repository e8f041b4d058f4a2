/*
 * Builds a shared lookup from layout tag strings to R.layout resource IDs. It is filled once in
 * the class initializer and then published through a static field. The keys are each layout's file
 * name under "layout/" with an "_0" suffix.
 */
package unnamed;

import com.belvenex.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
    /**
     * Assigned only after every entry has been added, so class initialization publishes a complete
     * map. A tag with no entry here returns null from get.
     */
    public static final HashMap layoutIds;

    static {
        // Eighteen calls below each pass two ID/tag pairs, and one more entry is put directly, 37
        // in all. HashMap rounds a capacity of 37 up to a 64-slot table, and with the default 0.75
        // load factor it can hold 48 entries before resizing, so filling it never rehashes.
        HashMap map = new HashMap(37);

        // Argument order in each call: the first ID, the map, that ID's tag, then the second ID
        // and its tag. Adding a layout means adding its ID and matching tag here.
        LayoutIdPairs.putLayoutPair(R.layout.activity_ifame_player, map, "layout/activity_ifame_player_0", R.layout.activity_main, "layout/activity_main_0");
        LayoutIdPairs.putLayoutPair(R.layout.activity_player, map, "layout/activity_player_0", R.layout.dialog_confirm, "layout/dialog_confirm_0");
        LayoutIdPairs.putLayoutPair(R.layout.dialog_loading, map, "layout/dialog_loading_0", R.layout.dialog_notice, "layout/dialog_notice_0");
        LayoutIdPairs.putLayoutPair(R.layout.dialog_system_notice, map, "layout/dialog_system_notice_0", R.layout.fragment_change_password, "layout/fragment_change_password_0");
        LayoutIdPairs.putLayoutPair(R.layout.fragment_create_news_post, map, "layout/fragment_create_news_post_0", R.layout.fragment_create_review_post, "layout/fragment_create_review_post_0");
        LayoutIdPairs.putLayoutPair(R.layout.fragment_detail, map, "layout/fragment_detail_0", R.layout.fragment_download_list, "layout/fragment_download_list_0");
        LayoutIdPairs.putLayoutPair(R.layout.fragment_edit_profile, map, "layout/fragment_edit_profile_0", R.layout.fragment_favorites, "layout/fragment_favorites_0");
        LayoutIdPairs.putLayoutPair(R.layout.fragment_filter, map, "layout/fragment_filter_0", R.layout.fragment_forgot_password, "layout/fragment_forgot_password_0");
        LayoutIdPairs.putLayoutPair(R.layout.fragment_home_new, map, "layout/fragment_home_new_0", R.layout.fragment_login, "layout/fragment_login_0");
        LayoutIdPairs.putLayoutPair(R.layout.fragment_news_post, map, "layout/fragment_news_post_0", R.layout.fragment_news_post_detail, "layout/fragment_news_post_detail_0");
        LayoutIdPairs.putLayoutPair(R.layout.fragment_privacy_policy, map, "layout/fragment_privacy_policy_0", R.layout.fragment_profile, "layout/fragment_profile_0");
        LayoutIdPairs.putLayoutPair(R.layout.fragment_reviews, map, "layout/fragment_reviews_0", R.layout.fragment_search, "layout/fragment_search_0");
        LayoutIdPairs.putLayoutPair(R.layout.fragment_show_all, map, "layout/fragment_show_all_0", R.layout.fragment_splash, "layout/fragment_splash_0");
        LayoutIdPairs.putLayoutPair(R.layout.fragment_store, map, "layout/fragment_store_0", R.layout.layout_browser_bottom_sheet, "layout/layout_browser_bottom_sheet_0");
        LayoutIdPairs.putLayoutPair(R.layout.layout_filter_bottom_sheet, map, "layout/layout_filter_bottom_sheet_0", R.layout.layout_markdown_tag_supported_bottom_sheet, "layout/layout_markdown_tag_supported_bottom_sheet_0");
        LayoutIdPairs.putLayoutPair(R.layout.layout_movie_detail_bottom_sheet, map, "layout/layout_movie_detail_bottom_sheet_0", R.layout.layout_movie_history_action_bottom_sheet, "layout/layout_movie_history_action_bottom_sheet_0");
        LayoutIdPairs.putLayoutPair(R.layout.layout_play_list_bottom_sheet, map, "layout/layout_play_list_bottom_sheet_0", R.layout.layout_review_filter_bottom_sheet, "layout/layout_review_filter_bottom_sheet_0");
        LayoutIdPairs.putLayoutPair(R.layout.layout_reviewer_profile_bottom_sheet, map, "layout/layout_reviewer_profile_bottom_sheet_0", R.layout.layout_streaming_source_bottomsheet, "layout/layout_streaming_source_bottomsheet_0");
        // The leftover 37th entry shows the stored direction: the tag string is the key and the
        // layout ID is the value.
        map.put("layout/layout_subtitle_bottom_sheet_0", R.layout.layout_subtitle_bottom_sheet);

        layoutIds = map;
    }
}
