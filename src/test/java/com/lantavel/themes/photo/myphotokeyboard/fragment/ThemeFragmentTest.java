/*
 * Robolectric tests of ThemeFragment's category list on a fixed-size screen. The first test uses
 * the page as the first fragment of MainActivity, and the second hosts it alone in BaseActivity,
 * then detaches and reattaches it. Both wait with TestSupport.await until the page's
 * categoryThemeAdapter field is set, because the rows are not filled while the fragment is being
 * created. The first test then clicks themes, rows and the view-all entries, checking the started
 * intents and the selection left in the PreviewActivityValue singleton.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.activity.BaseActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.MainActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.PreviewActivity;
import com.lantavel.themes.photo.myphotokeyboard.combo.activity.PreviewComboActivity;
import com.lantavel.themes.photo.myphotokeyboard.combo.activity.ViewAllSuperThemeActivity;
import com.lantavel.themes.photo.myphotokeyboard.util.PreviewActivityValue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The fixed 411x891 dp screen decides how many rows and themes are laid out at once, and the child
 * indexes and 300 px scroll steps below depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ThemeFragmentTest {
    private static String title(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** J16: the home screen's Theme page with the super-theme row on; its categories and taps. */
    @Test
    public void themePageShowsTheAssetCategoriesAndOpensThem() throws Exception {
        // Set before MainActivity is built, since the page is created during setup.
        TestSupport.remoteConfig("test_new_function", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Assumes the ThemeFragment is the first fragment MainActivity adds.
        ThemeFragment page = (ThemeFragment) main.getSupportFragmentManager().getFragments().get(0);
        TestSupport.await(() -> page.categoryThemeAdapter != null);
        RecyclerView rows = page.requireView().findViewById(R.id.rcl_category_theme);

        // The first row: its first two themes around the (never loaded) ad slot.
        RecyclerView themes = rows.getChildAt(0).findViewById(R.id.recycler_view);
        // Child 1 of the first row is the ad slot, so the first two themes are children 0 and 2,
        // giving "Theme 1" and "Theme 2".
        assertEquals("Theme 1 Theme 2", title(themes.getChildAt(0), R.id.tv_theme) + " " + title(themes.getChildAt(2), R.id.tv_theme));
        themes.getChildAt(2).performClick();
        assertEquals(PreviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        PreviewActivityValue value = PreviewActivityValue.getInstance();
        // Tapping "Theme 2" leaves the singleton's positionItemSelect on the entry named
        // style_ios162.png in its themeModels.
        assertEquals("style_ios162.png", value.themeModels.get(value.positionItemSelect).getName());
        rows.getChildAt(0).performClick();
        Intent all = shadowOf(main).getNextStartedActivity();
        // Clicking the row itself passes four extras for the category: its title, name, theme
        // folder and background folder.
        assertEquals("Lunar New Year newyear style_theme/newyear style_demo/newyear", all.getStringExtra("TITLE_THEME") + " " + all.getStringExtra("NAME")
                + " " + all.getStringExtra("FOLDER_THEME") + " " + all.getStringExtra("FOLDER_BACKGROUND"));

        // Scrolling down, each row that comes into view shows its own category.
        shadowOf(Looper.getMainLooper()).idle();
        // Titles are recorded in adapter-position order. A child whose position equals
        // titles.size() is the next unseen row; any row already seen must still show the same
        // category after its view is recycled. Children are visited in layout order, so positions
        // arrive one after another; a gap would make titles.get throw and fail the test.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            for (int c = 0; c < rows.getChildCount(); c++) {
                int position = rows.getChildAdapterPosition(rows.getChildAt(c));
                if (position == titles.size()) titles.add(title(rows.getChildAt(c), R.id.tv_category));
                assertEquals(titles.get(position), title(rows.getChildAt(c), R.id.tv_category));
            }
            // Eight passes of 300 px scroll 2400 px in all, enough to bring the six categories
            // checked below into view.
            rows.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[Lunar New Year, Neon Theme, Cute Theme, Basic Theme, Halloween Theme, Christmas Theme]", titles.toString());

        // findViewById on the page returns the first recycler_view found in its tree, and the test
        // relies on that being the super-theme list whose first item opens PreviewComboActivity.
        page.requireView().findViewById(R.id.tv_view_all).performClick();
        assertEquals(ViewAllSuperThemeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((RecyclerView) page.requireView().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        assertEquals(PreviewComboActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page's view is made again while the page lives on: the six categories, once each. */
    @Test
    public void viewMadeAgainShowsEachCategoryOnce() throws Exception {
        ThemeFragment page = new ThemeFragment();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // await's result is asserted, so a timeout fails here rather than in a later null access.
        assertTrue(TestSupport.await(() -> page.categoryThemeAdapter != null));
        // Detaching destroys the page's view but keeps the fragment; attaching makes its view
        // again.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        RecyclerView rows = page.requireView().findViewById(R.id.rcl_category_theme);
        assertTrue(TestSupport.await(() -> rows.getAdapter() != null));
        // Exactly six rows shows that making the view again did not add the categories a second
        // time.
        assertEquals(6, rows.getAdapter().getItemCount());
    }
}
