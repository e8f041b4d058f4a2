/*
 * Exposes fifty id-bearing views of fragment_home_new as final fields: a nested scroll view, a
 * highlight area, three shortcut text buttons, a history block, eleven sections, and a header with
 * an overlay view. Each section has a title, a more link and a RecyclerView. The static table
 * assigns each id a slot, the public constructor has mapBindings fill a 51-slot array, and the
 * private constructor copies slots 1 to 50 into fields, with the root in slot 0. Every field's
 * slot must equal its table value, so the table and the casts change together.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvenex.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_home_new. It has no variables, so executeBindings only clears the dirty flag.
 */
public class FragmentHomeNewBinding extends PlainBinding {
  /**
   * Slots run in layout groups. Slot 1 is the scroll view, 2 to 5 the highlight area, 6 to 8 the
   * shortcut buttons, 9 to 12 history, 13 to 45 the eleven sections in threes, and 46 to 50 the
   * overlay and header.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.scroll_view, 1);
    // The highlight group takes slots 2 to 5 as image, title, favorite image and play image;
    // favorite_image sits between the title and play slots.
    sViewsWithIds.put(R.id.highlight_image, 2);
    sViewsWithIds.put(R.id.highlight_title, 3);
    sViewsWithIds.put(R.id.favorite_image, 4);
    sViewsWithIds.put(R.id.highlight_play, 5);
    sViewsWithIds.put(R.id.button_shows, 6);
    sViewsWithIds.put(R.id.button_movies, 7);
    sViewsWithIds.put(R.id.button_categories, 8);
    // history_layout at 9 is the LinearLayout container, and its title, more link and list follow
    // at 10 to 12.
    sViewsWithIds.put(R.id.history_layout, 9);
    sViewsWithIds.put(R.id.history_title, 10);
    sViewsWithIds.put(R.id.history_more, 11);
    sViewsWithIds.put(R.id.rcv_history, 12);
    // Sections use consecutive triples of title, more and list. The typed ones start at 13, so the
    // third typed title is 13 + 3 × 2 = 19 and its list is 21.
    sViewsWithIds.put(R.id.first_typed_section_title, 13);
    sViewsWithIds.put(R.id.first_typed_section_more, 14);
    sViewsWithIds.put(R.id.first_typed_section_list, 15);
    sViewsWithIds.put(R.id.second_typed_section_title, 16);
    sViewsWithIds.put(R.id.second_typed_section_more, 17);
    sViewsWithIds.put(R.id.second_typed_section_list, 18);
    sViewsWithIds.put(R.id.third_typed_section_title, 19);
    sViewsWithIds.put(R.id.third_typed_section_more, 20);
    sViewsWithIds.put(R.id.third_typed_section_list, 21);
    // The all section takes the single triple 22 to 24, between the typed and list sections.
    sViewsWithIds.put(R.id.all_section_title, 22);
    sViewsWithIds.put(R.id.all_section_more, 23);
    sViewsWithIds.put(R.id.all_section_list, 24);
    // List sections start at 25, so section k (counting from 0) has its title at 25 + 3k, more
    // link at 26 + 3k and list at 27 + 3k. The seventh (k = 6) gives 43, 44 and 45.
    sViewsWithIds.put(R.id.first_list_section_title, 25);
    sViewsWithIds.put(R.id.first_list_section_more, 26);
    sViewsWithIds.put(R.id.first_list_section_list, 27);
    sViewsWithIds.put(R.id.second_list_section_title, 28);
    sViewsWithIds.put(R.id.second_list_section_more, 29);
    sViewsWithIds.put(R.id.second_list_section_list, 30);
    sViewsWithIds.put(R.id.third_list_section_title, 31);
    sViewsWithIds.put(R.id.third_list_section_more, 32);
    sViewsWithIds.put(R.id.third_list_section_list, 33);
    sViewsWithIds.put(R.id.fourth_list_section_title, 34);
    sViewsWithIds.put(R.id.fourth_list_section_more, 35);
    sViewsWithIds.put(R.id.fourth_list_section_list, 36);
    sViewsWithIds.put(R.id.fifth_list_section_title, 37);
    sViewsWithIds.put(R.id.fifth_list_section_more, 38);
    sViewsWithIds.put(R.id.fifth_list_section_list, 39);
    sViewsWithIds.put(R.id.sixth_list_section_title, 40);
    sViewsWithIds.put(R.id.sixth_list_section_more, 41);
    sViewsWithIds.put(R.id.sixth_list_section_list, 42);
    sViewsWithIds.put(R.id.seventh_list_section_title, 43);
    sViewsWithIds.put(R.id.seventh_list_section_more, 44);
    sViewsWithIds.put(R.id.seventh_list_section_list, 45);
    // The overlay and header slots come after all sections. Inserting a section before them shifts
    // these numbers, the array size and every cast that reads them.
    sViewsWithIds.put(R.id.overlay_view, 46);
    sViewsWithIds.put(R.id.header_layout, 47);
    sViewsWithIds.put(R.id.header_title, 48);
    sViewsWithIds.put(R.id.button_search, 49);
    sViewsWithIds.put(R.id.button_profile, 50);
  }

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView highlightImage;

  @NonNull
  public final TextView highlightTitle;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final ImageView highlightPlay;

  @NonNull
  public final TextView buttonShows;

  @NonNull
  public final TextView buttonMovies;

  @NonNull
  public final TextView buttonCategories;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final TextView historyMore;

  @NonNull
  public final RecyclerView rcvHistory;

  @NonNull
  public final TextView firstTypedSectionTitle;

  @NonNull
  public final TextView firstTypedSectionMore;

  @NonNull
  public final RecyclerView firstTypedSectionList;

  @NonNull
  public final TextView secondTypedSectionTitle;

  @NonNull
  public final TextView secondTypedSectionMore;

  @NonNull
  public final RecyclerView secondTypedSectionList;

  @NonNull
  public final TextView thirdTypedSectionTitle;

  @NonNull
  public final TextView thirdTypedSectionMore;

  @NonNull
  public final RecyclerView thirdTypedSectionList;

  @NonNull
  public final TextView allSectionTitle;

  @NonNull
  public final TextView allSectionMore;

  @NonNull
  public final RecyclerView allSectionList;

  @NonNull
  public final TextView firstListSectionTitle;

  @NonNull
  public final TextView firstListSectionMore;

  @NonNull
  public final RecyclerView firstListSectionList;

  @NonNull
  public final TextView secondListSectionTitle;

  @NonNull
  public final TextView secondListSectionMore;

  @NonNull
  public final RecyclerView secondListSectionList;

  @NonNull
  public final TextView thirdListSectionTitle;

  @NonNull
  public final TextView thirdListSectionMore;

  @NonNull
  public final RecyclerView thirdListSectionList;

  @NonNull
  public final TextView fourthListSectionTitle;

  @NonNull
  public final TextView fourthListSectionMore;

  @NonNull
  public final RecyclerView fourthListSectionList;

  @NonNull
  public final TextView fifthListSectionTitle;

  @NonNull
  public final TextView fifthListSectionMore;

  @NonNull
  public final RecyclerView fifthListSectionList;

  @NonNull
  public final TextView sixthListSectionTitle;

  @NonNull
  public final TextView sixthListSectionMore;

  @NonNull
  public final RecyclerView sixthListSectionList;

  @NonNull
  public final TextView seventhListSectionTitle;

  @NonNull
  public final TextView seventhListSectionMore;

  @NonNull
  public final RecyclerView seventhListSectionList;

  @NonNull
  public final View overlayView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView buttonSearch;

  @NonNull
  public final ImageView buttonProfile;

  public FragmentHomeNewBinding(View root, DataBindingComponent bindingComponent) {
    // 51 is the fifty ids plus slot 0 for the root. Any id added to the table needs this count
    // raised to match its highest slot plus one.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 51, null, sViewsWithIds));
  }

  private FragmentHomeNewBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    // scrollView is the NestedScrollView in slot 1, mapped from the tree rather than being the
    // root itself, which stays in slot 0.
    this.scrollView = (NestedScrollView) bindings[1];
    this.highlightImage = (ImageView) bindings[2];
    this.highlightTitle = (TextView) bindings[3];
    this.favoriteImage = (ImageView) bindings[4];
    this.highlightPlay = (ImageView) bindings[5];
    this.buttonShows = (TextView) bindings[6];
    this.buttonMovies = (TextView) bindings[7];
    this.buttonCategories = (TextView) bindings[8];
    // historyLayout is cast to LinearLayout; the cast throws if the layout changes that
    // container's class.
    this.historyLayout = (LinearLayout) bindings[9];
    this.historyTitle = (TextView) bindings[10];
    this.historyMore = (TextView) bindings[11];
    this.rcvHistory = (RecyclerView) bindings[12];
    this.firstTypedSectionTitle = (TextView) bindings[13];
    this.firstTypedSectionMore = (TextView) bindings[14];
    this.firstTypedSectionList = (RecyclerView) bindings[15];
    this.secondTypedSectionTitle = (TextView) bindings[16];
    this.secondTypedSectionMore = (TextView) bindings[17];
    this.secondTypedSectionList = (RecyclerView) bindings[18];
    this.thirdTypedSectionTitle = (TextView) bindings[19];
    this.thirdTypedSectionMore = (TextView) bindings[20];
    this.thirdTypedSectionList = (RecyclerView) bindings[21];
    this.allSectionTitle = (TextView) bindings[22];
    this.allSectionMore = (TextView) bindings[23];
    this.allSectionList = (RecyclerView) bindings[24];
    // The seven list sections are assigned here in slot order, three fields per section, ending at
    // slot 45.
    this.firstListSectionTitle = (TextView) bindings[25];
    this.firstListSectionMore = (TextView) bindings[26];
    this.firstListSectionList = (RecyclerView) bindings[27];
    this.secondListSectionTitle = (TextView) bindings[28];
    this.secondListSectionMore = (TextView) bindings[29];
    this.secondListSectionList = (RecyclerView) bindings[30];
    this.thirdListSectionTitle = (TextView) bindings[31];
    this.thirdListSectionMore = (TextView) bindings[32];
    this.thirdListSectionList = (RecyclerView) bindings[33];
    this.fourthListSectionTitle = (TextView) bindings[34];
    this.fourthListSectionMore = (TextView) bindings[35];
    this.fourthListSectionList = (RecyclerView) bindings[36];
    this.fifthListSectionTitle = (TextView) bindings[37];
    this.fifthListSectionMore = (TextView) bindings[38];
    this.fifthListSectionList = (RecyclerView) bindings[39];
    this.sixthListSectionTitle = (TextView) bindings[40];
    this.sixthListSectionMore = (TextView) bindings[41];
    this.sixthListSectionList = (RecyclerView) bindings[42];
    this.seventhListSectionTitle = (TextView) bindings[43];
    this.seventhListSectionMore = (TextView) bindings[44];
    this.seventhListSectionList = (RecyclerView) bindings[45];
    // overlayView is cast only to View, so any view class can sit under overlay_view without
    // breaking this cast.
    this.overlayView = (View) bindings[46];
    // The header block fills slots 47 to 50: a LinearLayout, its title text, and search and
    // profile images.
    this.headerLayout = (LinearLayout) bindings[47];
    this.headerTitle = (TextView) bindings[48];
    this.buttonSearch = (ImageView) bindings[49];
    this.buttonProfile = (ImageView) bindings[50];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home_new, parent, attachToParent);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied and the view is not attached.
    return inflate(inflater, null, false);
  }
}
