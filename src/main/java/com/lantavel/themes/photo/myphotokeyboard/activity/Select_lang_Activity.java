/*
 * Shows a grid of selectable language names and a back control that closes the screen. onCreate
 * fills listLang first and then passes it to ListLangAdapters, which the GridView uses to render
 * the entries.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.adapter.ListLangAdapters;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class Select_lang_Activity extends BaseActivity {

    private List<String> listLang;
    private  ListLangAdapters langAdapter;
    private GridView gridLang;
    private int backgroundColor,
            rowBackgroundColor,
            titleColor,
            linkColor,
            contentColor;

    private LinearLayout scrollViewContainer;

    /**
     * A new list is built on every call, and the adapter created in onCreate receives exactly
     * these three names in this order.
     */
    private void addLangtoList(){
        listLang = new ArrayList<>();
        listLang.add("English");
        listLang.add("Hindi");
        listLang.add("Gujarati");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate and setContentView, so whatever it applies is already in
        // effect when the layout is inflated.
        SystemUtil.setLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lang_);
        // This must run before the adapter is constructed, because ListLangAdapters is handed
        // listLang and would otherwise get null.
        addLangtoList();

        gridLang = findViewById(R.id.gridLang);
        langAdapter = new ListLangAdapters(this,listLang);
        gridLang.setAdapter(langAdapter);
        findViewById(R.id.layBack).setOnClickListener(view -> finish());
        backgroundColor = Color.LTGRAY;
        rowBackgroundColor = Color.WHITE;
        // The alpha value of 255 makes the color fully opaque, and the other three arguments are
        // its red, green and blue components.
        titleColor = Color.argb(255, 78, 86, 101);
        linkColor = Color.argb(255, 59, 89, 152);
        contentColor = Color.argb(255, 78, 86, 101);

        scrollViewContainer = findViewById(R.id.hscroll_container);
    }
}
