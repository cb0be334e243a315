/*
 * Tests the combo entry points on the home screen's theme page and in the "view all" grid. With
 * the test_new_function flag on, the theme page shows a row of five combos and the grid shows ten.
 * The test checks that every visible picture is the server's, fitted to its view. It also checks
 * that a tap opens the combo preview for the tapped combo, read back from the intent extras.
 */
package com.lantavel.themes.photo.myphotokeyboard.combo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.activity.MainActivity;
import com.lantavel.themes.photo.myphotokeyboard.fragment.ThemeFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewAllSuperThemeActivityTest {
    /** Every shown avatar holds the server's picture, fitted to its view (the placeholder is not). */
    static void assertPicturesLoad(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView avatar = list.getChildAt(i).findViewById(R.id.avatar);
            assertTrue("picture " + i, TestSupport.await(() -> avatar.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == avatar.getWidth()));
        }
    }

    static void assertOpensCombo(Activity from, String name) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PreviewComboActivity.class.getName(), next.getComponent().getClassName());
        // Decodes the extras with the preview's own getComboModel, so the name is read as the
        // preview would read it.
        assertEquals(name, PreviewComboActivity.getComboModel(next.getExtras()).getName());
    }

    @Test
    public void superThemeRowAndViewAllOpenTheTappedCombo() throws Exception {
        TestSupport.remoteConfig("test_new_function", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper one second so the pager's fragments are created and their views
        // bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View page = null;
        // Keeps the view of the last ThemeFragment found; without one, page stays null and the
        // next line throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ThemeFragment) page = fragment.requireView();
        }
        RecyclerView row = page.findViewById(R.id.recycler_view);
        assertEquals(5, row.getAdapter().getItemCount());
        assertPicturesLoad(row);
        // The second combo in the row is Jasmine Pond.
        row.getChildAt(1).performClick();
        assertOpensCombo(main, "Jasmine Pond");

        page.findViewById(R.id.tv_view_all).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ViewAllSuperThemeActivity all = Robolectric.buildActivity(ViewAllSuperThemeActivity.class, next).setup().get();
        RecyclerView grid = all.findViewById(R.id.rcl_theme);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertPicturesLoad(grid);
        // The fourth cell of the grid is Adorable Dog; back then finishes the grid screen.
        grid.getChildAt(3).performClick();
        assertOpensCombo(all, "Adorable Dog");
        all.findViewById(R.id.img_back).performClick();
        assertTrue(all.isFinishing());
    }
}
