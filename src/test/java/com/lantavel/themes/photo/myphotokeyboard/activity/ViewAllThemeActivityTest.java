/*
 * Tests the grid of one category's themes as ThemeFragment opens it. The first test checks the
 * title and cells, then goes through the preview and try-it screens to apply the third theme. It
 * returns with restart and resume and expects that cell to carry the applied mark. The second test
 * puts a "my themes" row in Room that names another key. It then shows that the mark follows the
 * key stored in ShareTheme, not that row.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.adapter.ThemeAllAdapter;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeModel;
import com.lantavel.themes.photo.myphotokeyboard.room_database.AppDatabase;
import com.lantavel.themes.photo.myphotokeyboard.util.ShareTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ViewAllThemeActivityTest {
    /** What ThemeFragment sends for its first category. */
    static Intent newYear() {
        // The category title, its name and the two asset folders for style pictures and demo
        // backgrounds are all the screen is given.
        return new Intent(TestSupport.context(), ViewAllThemeActivity.class).putExtra("TITLE_THEME", "Lunar New Year").putExtra("NAME", "newyear")
                .putExtra("FOLDER_THEME", "style_theme/newyear").putExtra("FOLDER_BACKGROUND", "style_demo/newyear");
    }

    static RecyclerView grid(ViewAllThemeActivity activity) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.rcl_theme);
        // The adapter is attached after the list is read, so the test waits for it, then idles the
        // looper so the cells are bound.
        TestSupport.await(() -> grid.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    /** The titles of the cells that show the applied mark. */
    static String marked(RecyclerView grid) {
        // Titles are appended with no separator, so an empty result means no cell is marked and
        // one title means exactly that cell.
        StringBuilder marked = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.iv_select).getVisibility() == View.VISIBLE) {
                marked.append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_theme)).getText());
            }
        }
        return marked.toString();
    }

    /** J17: the category's themes; a tap opens the preview there; the theme applied from it is marked on return. */
    @Test
    public void gridListsTheCategoryOpensPreviewAndMarksTheAppliedTheme() throws Exception {
        TestSupport.grantStorage();
        TestSupport.keyboard(true, true);
        ActivityController<ViewAllThemeActivity> controller = Robolectric.buildActivity(ViewAllThemeActivity.class, newYear()).setup();
        RecyclerView grid = grid(controller.get());
        assertEquals("Lunar New Year", ((TextView) controller.get().findViewById(R.id.tv_title)).getText().toString());
        // The sixth cell is titled Theme 6, so titles follow position plus one.
        assertEquals("Theme 6", ((TextView) grid.getChildAt(5).findViewById(R.id.tv_theme)).getText().toString());
        assertEquals("", marked(grid));

        grid.getChildAt(2).performClick();
        // Pausing and stopping stands for the grid being covered by the preview, so the restart
        // later runs its return path.
        controller.pause().stop();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        PreviewActivityTest.apply(preview);
        TestKeyboardActivity test = Robolectric.buildActivity(TestKeyboardActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        test.findViewById(R.id.button_confirm).performClick();
        // Coming back is what makes the grid read the applied key again.
        controller.restart().resume();
        // The adapter's key is updated asynchronously. Here theme_40 marks Theme 3, the tapped
        // third cell, so keys in this category run 37 above the title numbers.
        TestSupport.await(() -> "theme_40".equals(((ThemeAllAdapter) grid.getAdapter()).themeNameConstance));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Theme 3", marked(grid));
    }

    /** With "my themes" rows in Room (only the unreached apply forms write them) the mark still follows the applied key. */
    @Test
    public void myThemeRowsDoNotMoveTheMark() throws Exception {
        // A Room row naming theme_38, which by the same offset would be Theme 1.
        AppDatabase.getInstance(TestSupport.context()).themeDao().insertTheme(
                new ThemeModel(0, "style_ios161.png", "theme_38", "style_theme/newyear/style_ios161.png", "style_demo/newyear/style_bg161.png"));
        ShareTheme.getmIntance(TestSupport.context()).putThemeNameConstance("theme_43");
        // The stored key theme_43 marks Theme 6, so the Room row does not decide the mark.
        assertEquals("Theme 6", marked(grid(Robolectric.buildActivity(ViewAllThemeActivity.class, newYear()).setup().get())));
    }
}
