/*
 * Resolves Android data-binding objects for this app's layouts. A static table turns each layout
 * resource id into a local index from 1 to 37. getDataBinder switches on that index, checks the
 * root view's tag string and builds the matching binding class. Two layouts, activity_player and
 * layout_browser_bottom_sheet, are wired by hand from the views found by mapBindings rather than
 * through a two-argument constructor. Ids not in the table yield null, so the framework can move
 * on to the mapper returned by collectDependencies. Tag strings and BR ids are converted through
 * the LayoutIdMap and BrIdMap tables.
 */
package com.belvenex;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutMarkdownTagSupportedBottomSheetBinding;
import unnamed.ActivityPlayerBinding;
import unnamed.LayoutPlayListBottomSheetBinding;
import unnamed.DialogConfirmBinding;
import unnamed.FragmentChangePasswordBinding;
import unnamed.FragmentCreateNewsPostBinding;
import unnamed.FragmentCreateReviewPostBinding;
import unnamed.FragmentDetailBinding;
import unnamed.FragmentDownloadListBinding;
import unnamed.FragmentEditProfileBinding;
import unnamed.FragmentFavoritesBinding;
import unnamed.FragmentFilterBinding;
import unnamed.FragmentForgotPasswordBinding;
import unnamed.FragmentHomeNewBinding;
import unnamed.FragmentLoginBinding;
import unnamed.FragmentNewsPostBinding;
import unnamed.FragmentNewsPostDetailBinding;
import unnamed.FragmentPrivacyPolicyBinding;
import unnamed.FragmentReviewsBinding;
import unnamed.FragmentSearchBinding;
import unnamed.FragmentShowAllBinding;
import unnamed.FragmentSplashBinding;
import unnamed.FragmentStoreBinding;
import unnamed.LayoutBrowserBottomSheetBinding;
import unnamed.LayoutFilterBottomSheetBinding;
import unnamed.LayoutMovieDetailBottomSheetBinding;
import unnamed.LayoutMovieHistoryActionBottomSheetBinding;
import unnamed.LayoutReviewFilterBottomSheetBinding;
import unnamed.LayoutReviewerProfileBottomSheetBinding;
import unnamed.LayoutStreamingSourceBottomsheetBinding;
import unnamed.LayoutSubtitleBottomSheetBinding;
import unnamed.ActivityIfamePlayerBinding;
import unnamed.ActivityMainBinding;
import unnamed.AccountSettingsBinding;
import unnamed.DialogLoadingBinding;
import unnamed.DialogNoticeBinding;
import unnamed.DialogSystemNoticeBinding;
import unnamed.BrIdMap;
import unnamed.LayoutIdMap;
import unnamed.TagMessages;

/**
 * Every method is final, and the only state is the static LAYOUT_IDS table, so any instance gives
 * the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the local binder indices used below.
    public static final SparseIntArray LAYOUT_IDS;

    static {
        // The capacity matches the 37 entries below. Local indices start at 1 because
        // SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout
        // this mapper does not handle.
        LAYOUT_IDS = new SparseIntArray(37);
        // Indices follow the alphabetical order of the layout names. For a new layout to
        // round-trip, it needs an entry here, a case in getDataBinder and its tag in LayoutIdMap.
        LAYOUT_IDS.put(R.layout.activity_ifame_player, 1);
        LAYOUT_IDS.put(R.layout.activity_main, 2);
        LAYOUT_IDS.put(R.layout.activity_player, 3);
        LAYOUT_IDS.put(R.layout.dialog_confirm, 4);
        LAYOUT_IDS.put(R.layout.dialog_loading, 5);
        LAYOUT_IDS.put(R.layout.dialog_notice ,6);
        LAYOUT_IDS.put(R.layout.dialog_system_notice ,7);
        LAYOUT_IDS.put(R.layout.fragment_change_password, 8);
        LAYOUT_IDS.put(R.layout.fragment_create_news_post, 9);
        LAYOUT_IDS.put(R.layout.fragment_create_review_post, 10);
        LAYOUT_IDS.put(R.layout.fragment_detail, 11);
        LAYOUT_IDS.put(R.layout.fragment_download_list, 12);
        LAYOUT_IDS.put(R.layout.fragment_edit_profile, 13);
        LAYOUT_IDS.put(R.layout.fragment_favorites, 14);
        LAYOUT_IDS.put(R.layout.fragment_filter, 15);
        LAYOUT_IDS.put(R.layout.fragment_forgot_password, 16);
        LAYOUT_IDS.put(R.layout.fragment_home_new, 17);
        LAYOUT_IDS.put(R.layout.fragment_login, 18);
        LAYOUT_IDS.put(R.layout.fragment_news_post, 19);
        LAYOUT_IDS.put(R.layout.fragment_news_post_detail, 20);
        LAYOUT_IDS.put(R.layout.fragment_privacy_policy, 21);
        // fragment_profile is bound in case 22 by AccountSettingsBinding, not by a class named
        // after the layout.
        LAYOUT_IDS.put(R.layout.fragment_profile, 22);
        LAYOUT_IDS.put(R.layout.fragment_reviews, 23);
        LAYOUT_IDS.put(R.layout.fragment_search, 24);
        LAYOUT_IDS.put(R.layout.fragment_show_all, 25);
        LAYOUT_IDS.put(R.layout.fragment_splash, 26);
        LAYOUT_IDS.put(R.layout.fragment_store, 27);
        LAYOUT_IDS.put(R.layout.layout_browser_bottom_sheet, 28);
        LAYOUT_IDS.put(R.layout.layout_filter_bottom_sheet, 29);
        LAYOUT_IDS.put(R.layout.layout_markdown_tag_supported_bottom_sheet, 30);
        LAYOUT_IDS.put(R.layout.layout_movie_detail_bottom_sheet, 31);
        LAYOUT_IDS.put(R.layout.layout_movie_history_action_bottom_sheet, 32);
        LAYOUT_IDS.put(R.layout.layout_play_list_bottom_sheet, 33);
        LAYOUT_IDS.put(R.layout.layout_review_filter_bottom_sheet, 34);
        LAYOUT_IDS.put(R.layout.layout_reviewer_profile_bottom_sheet, 35);
        LAYOUT_IDS.put(R.layout.layout_streaming_source_bottomsheet, 36);
        LAYOUT_IDS.put(R.layout.layout_subtitle_bottom_sheet, 37);
    }

    /**
     * Returns the data-binding library's base-adapter mapper as the single dependency, so layouts
     * and BR ids declared there are resolved by that mapper instead of this one.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A capacity of 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Looks up the BR field name for a local id in the BrIdMap table. No range check is done
        // here, so an unknown id gets whatever that table's get returns.
        return BrIdMap.brIds.get(localId);
    }

    /**
     * Builds the binding for a single-root layout. Example: R.layout.dialog_notice maps to 6, the
     * root tag must equal "layout/dialog_notice_0", and a DialogNoticeBinding is returned. A
     * different tag throws IllegalArgumentException, a null tag throws RuntimeException, and a
     * layout id not in LAYOUT_IDS returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unregistered layout id yields 0 here, which skips the tag checks and falls through to
        // the null return.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known to be registered, so foreign layouts are
            // never rejected for lacking one.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact string "layout/<layout name>_0". Anything else,
            // including a tag that is not a String, fails the equals check and throws with the
            // received value in the message.
            switch(localizedLayoutId) {
                case  1:
                    if ("layout/activity_ifame_player_0".equals(tag)) {
                        return new ActivityIfamePlayerBinding(view, bindingComponent);
                    }
                    // The message is built by TagMessages.concat from this prefix and the tag that
                    // was found.
                    throw new IllegalArgumentException(TagMessages.concat("The tag for activity_ifame_player is invalid. Received: ", tag));
                case  2:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for activity_main is invalid. Received: ", tag));
                case  3:
                    if ("layout/activity_player_0".equals(tag)) {
                        // Collects 4 views from the hierarchy using the static sViewsWithIds table
                        // of ActivityPlayerBinding. The indices read below (0 root layout, 1
                        // player view, 2 message text, 3 progress bar) must stay in step with that
                        // table and with the layout.
                        Object[] bindings = ActivityPlayerBinding.mapBindings(bindingComponent, view, 4, null, ActivityPlayerBinding.sViewsWithIds);
                        PlayerView playerView = (PlayerView) bindings[1];
                        ProgressBar progressBar = (ProgressBar) bindings[3];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        TextView messageText = (TextView) bindings[2];
                        ActivityPlayerBinding binding = new ActivityPlayerBinding(bindingComponent, view, playerView, progressBar, rootLayout, messageText);
                        // -1L sets every bit of the dirty mask, so the first binding pass treats
                        // every expression as changed.
                        binding.mDirtyFlags = -1L;
                        // Clears the root layout's plain tag string, which has already been
                        // matched above.
                        binding.rootLayout.setTag(null);
                        // Attaches this binding to the root view so it can be found again from
                        // that view.
                        binding.setRootTag(view);
                        // Requests the first evaluation of every expression now that the views and
                        // dirty flags are in place.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for activity_player is invalid. Received: ", tag));
                case  4:
                    if ("layout/dialog_confirm_0".equals(tag)) {
                        return new DialogConfirmBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for dialog_confirm is invalid. Received: ", tag));
                case  5:
                    if ("layout/dialog_loading_0".equals(tag)) {
                        return new DialogLoadingBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for dialog_loading is invalid. Received: ", tag));
                case  6:
                    if ("layout/dialog_notice_0".equals(tag)) {
                        return new DialogNoticeBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for dialog_notice is invalid. Received: ", tag));
                case  7:
                    if ("layout/dialog_system_notice_0".equals(tag)) {
                        return new DialogSystemNoticeBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for dialog_system_notice is invalid. Received: ", tag));
                case  8:
                    if ("layout/fragment_change_password_0".equals(tag)) {
                        return new FragmentChangePasswordBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_change_password is invalid. Received: ", tag));
                case  9:
                    if ("layout/fragment_create_news_post_0".equals(tag)) {
                        return new FragmentCreateNewsPostBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_create_news_post is invalid. Received: ", tag));
                case  10:
                    if ("layout/fragment_create_review_post_0".equals(tag)) {
                        return new FragmentCreateReviewPostBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_create_review_post is invalid. Received: ", tag));
                case  11:
                    if ("layout/fragment_detail_0".equals(tag)) {
                        return new FragmentDetailBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_detail is invalid. Received: ", tag));
                case  12:
                    if ("layout/fragment_download_list_0".equals(tag)) {
                        return new FragmentDownloadListBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_download_list is invalid. Received: ", tag));
                case  13:
                    if ("layout/fragment_edit_profile_0".equals(tag)) {
                        return new FragmentEditProfileBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_edit_profile is invalid. Received: ", tag));
                case  14:
                    if ("layout/fragment_favorites_0".equals(tag)) {
                        return new FragmentFavoritesBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_favorites is invalid. Received: ", tag));
                case  15:
                    if ("layout/fragment_filter_0".equals(tag)) {
                        return new FragmentFilterBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_filter is invalid. Received: ", tag));
                case  16:
                    if ("layout/fragment_forgot_password_0".equals(tag)) {
                        return new FragmentForgotPasswordBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_forgot_password is invalid. Received: ", tag));
                case  17:
                    if ("layout/fragment_home_new_0".equals(tag)) {
                        return new FragmentHomeNewBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_home_new is invalid. Received: ", tag));
                case  18:
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new FragmentLoginBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_login is invalid. Received: ", tag));
                case  19:
                    if ("layout/fragment_news_post_0".equals(tag)) {
                        return new FragmentNewsPostBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_news_post is invalid. Received: ", tag));
                case  20:
                    if ("layout/fragment_news_post_detail_0".equals(tag)) {
                        return new FragmentNewsPostDetailBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_news_post_detail is invalid. Received: ", tag));
                case  21:
                    if ("layout/fragment_privacy_policy_0".equals(tag)) {
                        return new FragmentPrivacyPolicyBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_privacy_policy is invalid. Received: ", tag));
                case  22:
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new AccountSettingsBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_profile is invalid. Received: ", tag));
                case  23:
                    if ("layout/fragment_reviews_0".equals(tag)) {
                        return new FragmentReviewsBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_reviews is invalid. Received: ", tag));
                case  24:
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new FragmentSearchBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_search is invalid. Received: ", tag));
                case  25:
                    if ("layout/fragment_show_all_0".equals(tag)) {
                        return new FragmentShowAllBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_show_all is invalid. Received: ", tag));
                case  26:
                    if ("layout/fragment_splash_0".equals(tag)) {
                        return new FragmentSplashBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_splash is invalid. Received: ", tag));
                case  27:
                    if ("layout/fragment_store_0".equals(tag)) {
                        return new FragmentStoreBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for fragment_store is invalid. Received: ", tag));
                case  28:
                    if ("layout/layout_browser_bottom_sheet_0".equals(tag)) {
                        // Collects 11 views for the browser sheet. Each cast below pins an index
                        // to a view type (0 root, 1 toolbar, 2 close, 3 refresh, 4 forward, 5
                        // back, 6 title, 7 url, 8 divider, 9 progress bar, 10 web view), so a
                        // layout whose view types change can fail here with ClassCastException.
                        Object[] bindings = LayoutBrowserBottomSheetBinding.mapBindings(bindingComponent, view, 11, null, LayoutBrowserBottomSheetBinding.sViewsWithIds);
                        ImageView backButton = (ImageView) bindings[5];
                        ImageView forwardButton = (ImageView) bindings[4];
                        ImageView refreshButton = (ImageView) bindings[3];
                        ImageView closeButton = (ImageView) bindings[2];
                        View divider = (View) bindings[8];
                        ConstraintLayout toolbarLayout = (ConstraintLayout) bindings[1];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        WebView webView = (WebView) bindings[10];
                        ProgressBar progressBar = (ProgressBar) bindings[9];
                        TextView titleText = (TextView) bindings[6];
                        TextView urlText = (TextView) bindings[7];
                        // The constructor takes the back, forward, refresh and close buttons in
                        // that order, then the root, web view, progress bar, title and url views.
                        // Swapping two arguments of the same type still compiles but binds the
                        // wrong view.
                        LayoutBrowserBottomSheetBinding binding = new LayoutBrowserBottomSheetBinding(bindingComponent, view, backButton, forwardButton, refreshButton, closeButton, rootLayout, webView, progressBar, titleText, urlText);
                        // Same setup as the player case: all dirty bits set, the root's plain tag
                        // replaced by the binding, and a full rebind requested.
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for layout_browser_bottom_sheet is invalid. Received: ", tag));
                case  29:
                    if ("layout/layout_filter_bottom_sheet_0".equals(tag)) {
                        return new LayoutFilterBottomSheetBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for layout_filter_bottom_sheet is invalid. Received: ", tag));
                case  30:
                    if ("layout/layout_markdown_tag_supported_bottom_sheet_0".equals(tag)) {
                        return new LayoutMarkdownTagSupportedBottomSheetBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for layout_markdown_tag_supported_bottom_sheet is invalid. Received: ", tag));
                case  31:
                    if ("layout/layout_movie_detail_bottom_sheet_0".equals(tag)) {
                        return new LayoutMovieDetailBottomSheetBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for layout_movie_detail_bottom_sheet is invalid. Received: ", tag));
                case  32:
                    if ("layout/layout_movie_history_action_bottom_sheet_0".equals(tag)) {
                        return new LayoutMovieHistoryActionBottomSheetBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for layout_movie_history_action_bottom_sheet is invalid. Received: ", tag));
                case  33:
                    if ("layout/layout_play_list_bottom_sheet_0".equals(tag)) {
                        return new LayoutPlayListBottomSheetBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for layout_play_list_bottom_sheet is invalid. Received: ", tag));
                case  34:
                    if ("layout/layout_review_filter_bottom_sheet_0".equals(tag)) {
                        return new LayoutReviewFilterBottomSheetBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for layout_review_filter_bottom_sheet is invalid. Received: ", tag));
                case  35:
                    if ("layout/layout_reviewer_profile_bottom_sheet_0".equals(tag)) {
                        return new LayoutReviewerProfileBottomSheetBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for layout_reviewer_profile_bottom_sheet is invalid. Received: ", tag));
                case  36:
                    if ("layout/layout_streaming_source_bottomsheet_0".equals(tag)) {
                        return new LayoutStreamingSourceBottomsheetBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for layout_streaming_source_bottomsheet is invalid. Received: ", tag));
                case  37:
                    if ("layout/layout_subtitle_bottom_sheet_0".equals(tag)) {
                        return new LayoutSubtitleBottomSheetBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(TagMessages.concat("The tag for layout_subtitle_bottom_sheet is invalid. Received: ", tag));
            }
        }
        // Reached only for ids missing from LAYOUT_IDS, since every registered index from 1 to 37
        // has a case that either returns or throws.
        return null;
    }

    /**
     * Turns a root tag string such as "layout/dialog_notice_0" into a layout resource id via
     * LayoutIdMap. The result is 0 for unknown tags, both when the tag is null and when it is
     * missing from the table.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The table is read through a cast, so its values must be Integer; any other value type
        // would throw ClassCastException.
        Integer layoutId = (Integer) LayoutIdMap.layoutIds.get(tag);
        // Unboxing happens only after the null check, so a missing tag gives 0 rather than a
        // NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Variant for layouts whose root is made of several views; only the first view's tag is
     * checked.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }

        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected; the tags of the other roots are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // The switch has only a default, so every registered id returns null here. That
            // happens only after the tag check above, so an untagged first view still throws.
            switch(localizedLayoutId) {
                default: return null;
            }
        }
        // Unregistered ids also return null.
        return null;
    }
}
