/*
 * Font picker screen: every name in the fixed font list becomes a grid item, and picking one
 * stores its name and grid position, then redraws the grid.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.adapter.ListFontAdapters;
import com.lantavel.themes.photo.myphotokeyboard.model.FontModel;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Font picker screen built on BaseActivity: lists the fonts of addFonttoList; applying one stores
 * it under "selectedFont" and its position under "fpos".
 */
public class Select_font_Style_activity extends BaseActivity {
    private ListFontAdapters fontAdapter;
    private GridView gridFont;
    private List<String> listFont;

    /**
     * List order sets each font's grid position, stored as "fpos": Roboto-Regular.ttf is 0 and
     * font11.ttf is 11. File name case is kept as written.
     */
    private void addFonttoList() {
        this.listFont = new ArrayList<>();
        this.listFont.add("Roboto-Regular.ttf");
        this.listFont.add("font1.ttf");
        this.listFont.add("font2.ttf");
        this.listFont.add("font3.TTF");
        this.listFont.add("font4.ttf");
        this.listFont.add("font5.TTF");
        this.listFont.add("font6.ttf");
        this.listFont.add("font7.TTF");
        this.listFont.add("font8.TTF");
        this.listFont.add("font9.TTF");
        this.listFont.add("font10.ttf");
        this.listFont.add("font11.ttf");
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The locale is set before super.onCreate so this screen's resources use the chosen
        // language.
        SystemUtil.setLocale(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_font__style_activity);
        addFonttoList();
        List<FontModel> fonts = new ArrayList<>();
        // Each font name is passed twice to FontModel.
        for (String font : listFont) fonts.add(new FontModel(font, font));
        gridFont = findViewById(R.id.gridFont);
        fontAdapter = new ListFontAdapters(this, fonts, (path, position) -> {
            Prefrences.setStringPref(this, "selectedFont", path);
            Prefrences.setPref(this, "fpos", position);
            // Redraws the grid so the newly stored font shows as picked.
            fontAdapter.notifyDataSetChanged();
        });
        gridFont.setAdapter(fontAdapter);
    }
}
