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
    /** The intent ThemeFragment sends for its first category. */
    static Intent newYear() {
        return new Intent(TestSupport.context(), ViewAllThemeActivity.class).putExtra("TITLE_THEME", "Lunar New Year").putExtra("NAME", "newyear")
                .putExtra("FOLDER_THEME", "style_theme/newyear").putExtra("FOLDER_BACKGROUND", "style_demo/newyear");
    }

    static RecyclerView grid(ViewAllThemeActivity activity) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.rcl_theme);
        TestSupport.idleUntil(() -> grid.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    static String marked(RecyclerView grid) {
        StringBuilder marked = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.iv_select).getVisibility() == View.VISIBLE) {
                marked.append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_theme)).getText());
            }
        }
        return marked.toString();
    }

    /** J17: the category's themes, a tap opens the preview there, and the theme applied from it is marked on return. */
    @Test
    public void gridListsTheCategoryOpensPreviewAndMarksTheAppliedTheme() throws Exception {
        TestSupport.grantStorage();
        TestSupport.keyboard(true, true);
        ActivityController<ViewAllThemeActivity> controller = Robolectric.buildActivity(ViewAllThemeActivity.class, newYear()).setup();
        ViewAllThemeActivity all = controller.get();
        RecyclerView grid = grid(all);
        assertEquals("Lunar New Year", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(6, grid.getChildCount());
        assertEquals("Theme 6", ((TextView) grid.getChildAt(5).findViewById(R.id.tv_theme)).getText().toString());
        assertEquals("", marked(grid));

        grid.getChildAt(2).performClick();
        Intent preview = shadowOf(all).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        controller.pause().stop();
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        activity.findViewById(R.id.button_apply).performClick();
        TestKeyboardActivity test = Robolectric.buildActivity(TestKeyboardActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        test.findViewById(R.id.button_confirm).performClick();

        controller.restart().resume();
        TestSupport.idleUntil(() -> "theme_40".equals(((ThemeAllAdapter) grid.getAdapter()).themeNameConstance));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Theme 3", marked(grid));
    }

    /** The mark follows the applied theme key, whether or not "my themes" rows are in Room (only the unreached apply forms write them). */
    @Test
    public void markFollowsTheAppliedKeyWithMyThemeRows() throws Exception {
        AppDatabase.getInstance(TestSupport.context()).themeDao().insertTheme(
                new ThemeModel(0, "style_ios161.png", "theme_38", "style_theme/newyear/style_ios161.png", "style_demo/newyear/style_bg161.png"));
        ShareTheme.getmIntance(TestSupport.context()).putThemeNameConstance("theme_43");
        ViewAllThemeActivity all = Robolectric.buildActivity(ViewAllThemeActivity.class, newYear()).setup().get();
        assertEquals("Theme 6", marked(grid(all)));

        ShareTheme.getmIntance(TestSupport.context()).putThemeNameConstance("");
        all = Robolectric.buildActivity(ViewAllThemeActivity.class, newYear()).setup().get();
        assertEquals("", marked(grid(all)));
    }
}
