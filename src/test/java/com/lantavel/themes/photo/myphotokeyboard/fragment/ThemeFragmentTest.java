package com.lantavel.themes.photo.myphotokeyboard.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.activity.MainActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.PreviewActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.ViewAllThemeActivity;
import com.lantavel.themes.photo.myphotokeyboard.combo.activity.PreviewComboActivity;
import com.lantavel.themes.photo.myphotokeyboard.combo.activity.ViewAllSuperThemeActivity;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeCategoryModel;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeModel;
import com.lantavel.themes.photo.myphotokeyboard.util.PreviewActivityValue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ThemeFragmentTest {
    private static String next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** J16: the home screen's Theme page, with the super-theme row on. */
    @Test
    public void themePageShowsTheAssetCategoriesAndOpensThem() throws Exception {
        TestSupport.remoteConfig("test_new_function", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ThemeFragment page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThemeFragment) page = (ThemeFragment) f;
        }
        ThemeFragment theme = page;
        TestSupport.idleUntil(() -> theme.categoryThemeAdapter != null);
        RecyclerView rows = theme.requireView().findViewById(R.id.rcl_category_theme);

        // The first row shows its first two themes around the (never loaded) ad slot.
        View row = rows.getChildAt(0);
        RecyclerView themes = row.findViewById(R.id.recycler_view);
        assertEquals("Theme 1", ((TextView) themes.getChildAt(0).findViewById(R.id.tv_theme)).getText().toString());
        assertEquals("Theme 2", ((TextView) themes.getChildAt(2).findViewById(R.id.tv_theme)).getText().toString());
        themes.getChildAt(2).performClick();
        assertEquals(PreviewActivity.class.getName(), next(main));
        assertEquals("style_ios162.png", PreviewActivityValue.getInstance().themeModels.get(PreviewActivityValue.getInstance().positionItemSelect).getName());

        row.performClick();
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewAllThemeActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("Lunar New Year", all.getStringExtra("TITLE_THEME"));
        assertEquals("newyear", all.getStringExtra("NAME"));
        assertEquals("style_theme/newyear", all.getStringExtra("FOLDER_THEME"));
        assertEquals("style_demo/newyear", all.getStringExtra("FOLDER_BACKGROUND"));

        // Scrolling down, each row that comes into view shows its own category.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            for (int c = 0; c < rows.getChildCount(); c++) {
                int position = rows.getChildAdapterPosition(rows.getChildAt(c));
                String title = ((TextView) rows.getChildAt(c).findViewById(R.id.tv_category)).getText().toString();
                if (position == titles.size()) titles.add(title);
                assertEquals(titles.get(position), title);
            }
            rows.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("Lunar New Year", "Neon Theme", "Cute Theme", "Basic Theme", "Halloween Theme", "Christmas Theme"), titles);

        // Each category lists its style_theme previews, each paired with the style_demo picture of the same number.
        int[] sizes = {6, 8, 8, 15, 3, 3};
        for (int c = 0; c < 6; c++) {
            ThemeCategoryModel category = theme.listCategory.get(c);
            assertEquals(sizes[c], category.getListTheme().size());
            for (ThemeModel model : category.getListTheme()) {
                String number = model.getName().replace("style_ios", "").replace(".png", "");
                assertEquals(category.getFolder() + "/" + model.getName(), model.getPathPreview());
                assertEquals(category.getFolderBackground() + "/style_bg" + number + ".png", model.getPathBackground());
            }
        }

        theme.requireView().findViewById(R.id.tv_view_all).performClick();
        assertEquals(ViewAllSuperThemeActivity.class.getName(), next(main));
        ((RecyclerView) theme.requireView().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        assertEquals(PreviewComboActivity.class.getName(), next(main));
    }
}
