/*
 * Lets the user choose a keyboard look from three tabs (styles, bundled backgrounds and plain
 * colours) or from a cropped gallery photo, and saves each choice into the shared ObjectTheme held
 * by ShareTheme. Colour swatches sit in gvColor, while style and background thumbnails share
 * gvBackgroundFromAssets and one adapter, whose list setVisible swaps according to the selected
 * field. The two style lists are read off the main thread by getBackgroundFromAssets, which
 * creates that adapter when done. Each saved choice is followed by a local broadcast and a request
 * to show the soft keyboard on edtTest. A photo goes from the gallery to a copy in mFileTemp, then
 * to the crop screen, then to a JPEG under Downloads whose path becomes the background.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.adapter.AdapterGridView;
import com.lantavel.themes.photo.myphotokeyboard.adapter.BackgroundFromAssetsAdapter;
import com.lantavel.themes.photo.myphotokeyboard.item.ItemTheme;
import com.lantavel.themes.photo.myphotokeyboard.item.ObjectTheme;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.MethodUltilts;
import com.lantavel.themes.photo.myphotokeyboard.util.ShareTheme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the click listener for both grids; onItemClick tells them apart by gvColor's visibility,
 * not by its parent argument.
 */
public class ThemeActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Null until getBackgroundFromAssets finishes; before then the asset grid has no items to tap,
     * and setVisible checks for null.
     */
    private BackgroundFromAssetsAdapter backgroundFromAssetsAdapter;
    private GridView gvColor, gvBackgroundFromAssets;
    private EditText edtTest;
    /**
     * Either "style" or "background", and set only by setVisible; when the colour grid is hidden,
     * onItemClick reads it to decide which list a tapped position indexes.
     */
    private String selected = "style";
    /**
     * listStyle holds the thumbnails shown on the style tab and listStyleTheme the paths saved for
     * the same positions, so the two must be in matching order; listBackground is both shown and
     * saved on the background tab.
     */
    private List<String> listStyle, listBackground, listStyleTheme;
    private MethodUltilts methodUltilts;
    /**
     * Fixed temp_photo.jpg in the public Downloads folder; each gallery pick overwrites it before
     * the crop screen is started.
     */
    private File mFileTemp;
    private ObjectTheme objectTheme;
    /**
     * Colour swatches in grid order; onItemClick reads the colour resource at the tapped position.
     */
    private ArrayList<ItemTheme> arrChooseTheme;

    private AdapterGridView adapterGridView;

    private void bindView() {
        methodUltilts = new MethodUltilts(this);
        // methodUltilts must exist before the task starts, since doInBackground calls it;
        // onPostExecute runs on the main thread only after bindView returns, so the grid lookups
        // below are done by then.
        new getBackgroundFromAssets().execute();

        edtTest = findViewById(R.id.edtTest);
        gvColor = findViewById(R.id.gvColor);
        gvColor.setOnItemClickListener(this);
        gvBackgroundFromAssets = findViewById(R.id.gvBackgroundFromAssets);
        gvBackgroundFromAssets.setOnItemClickListener(this);
        // Needs gvColor looked up first, as it sets that grid's adapter.
        setUpGridViewBackground();
        listBackground = new ArrayList<>();
        // Read here on the main thread, unlike the two style lists that the task loads.
        listBackground = methodUltilts.getAllBackground(this, "bg_theme");
        // The arguments are View visibility constants, VISIBLE or GONE, for style,
        // background and colour. The last argument is 1 so the style list is not pushed into the
        // adapter, which may not exist yet.
        setVisible(View.VISIBLE, View.GONE, View.GONE, 1);
        mFileTemp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "temp_photo" + ".jpg");
        findViewById(R.id.layBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.chooseStyle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisible(View.VISIBLE, View.GONE, View.GONE, 0);
            }
        });
        findViewById(R.id.chooseBackground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisible(View.GONE, View.VISIBLE, View.GONE, 0);
            }
        });
        findViewById(R.id.chooseColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisible(View.GONE, View.GONE, View.VISIBLE, 0);
            }
        });


    }

    /**
     * Copies until read returns -1, writing only the bytes each read filled; a 2500-byte stream
     * might go as 1024, 1024 and 452. Neither stream is flushed or closed here, so the caller owns
     * them.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), 1);
    }

    /**
     * Sends the fixed "custom_name" action through LocalBroadcastManager, so only receivers in
     * this process get it; it carries no theme data, and the new look is whatever ShareTheme last
     * saved.
     */
    private void sendMessage() {
        Intent intent = new Intent("custom_name");
        intent.putExtra("message", "This is my message!");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    private void setUpGridViewBackground() {
        arrChooseTheme = new ArrayList<ItemTheme>();
        arrChooseTheme.add(new ItemTheme(R.color.theme_default, " "));
        arrChooseTheme.add(new ItemTheme(R.color.bg_clay_red, " "));
        arrChooseTheme.add(new ItemTheme(R.color.bg_clay_black, " "));
        arrChooseTheme.add(new ItemTheme(R.color.bg_clay_blue, " "));
        arrChooseTheme.add(new ItemTheme(R.color.bg_clay_golde, " "));
        arrChooseTheme.add(new ItemTheme(R.color.bg_clay_lime, " "));
        arrChooseTheme.add(new ItemTheme(R.color.bg_clay_pink, " "));
        arrChooseTheme.add(new ItemTheme(R.color.bg_clay_seafoam, " "));
        arrChooseTheme.add(new ItemTheme(R.color.bg_clay_orange_cream, " "));
        arrChooseTheme.add(new ItemTheme(R.color.bg_clay_grape, " "));
        arrChooseTheme.add(new ItemTheme(R.color.bg_clay_midnight, " "));
        arrChooseTheme.add(new ItemTheme(R.color.bg_clay_rose, " "));

        arrChooseTheme.add(new ItemTheme(R.color.turquoise, " "));
        arrChooseTheme.add(new ItemTheme(R.color.blue_stone, " "));
        arrChooseTheme.add(new ItemTheme(R.color.coral, " "));
        arrChooseTheme.add(new ItemTheme(R.color.peach, " "));
        arrChooseTheme.add(new ItemTheme(R.color.bamboo, " "));
        arrChooseTheme.add(new ItemTheme(R.color.camel, " "));
        arrChooseTheme.add(new ItemTheme(R.color.cotton_candy, " "));
        arrChooseTheme.add(new ItemTheme(R.color.coco, " "));
        arrChooseTheme.add(new ItemTheme(R.color.spring, " "));
        arrChooseTheme.add(new ItemTheme(R.color.rust, " "));
        arrChooseTheme.add(new ItemTheme(R.color.violet, " "));

        arrChooseTheme.add(new ItemTheme(R.color.color546E7A, " "));
        arrChooseTheme.add(new ItemTheme(R.color.colorFF6D00, " "));
        arrChooseTheme.add(new ItemTheme(R.color.colorFFAB00, " "));
        arrChooseTheme.add(new ItemTheme(R.color.colorFFD600, " "));
        arrChooseTheme.add(new ItemTheme(R.color.colorAEEA00, " "));
        arrChooseTheme.add(new ItemTheme(R.color.color64DD17, " "));
        arrChooseTheme.add(new ItemTheme(R.color.color00C853, " "));
        arrChooseTheme.add(new ItemTheme(R.color.colorff5252, " "));
        arrChooseTheme.add(new ItemTheme(R.color.colorFF4081, " "));
        arrChooseTheme.add(new ItemTheme(R.color.colorE040FB, " "));
        arrChooseTheme.add(new ItemTheme(R.color.color7C4DFF, " "));
        arrChooseTheme.add(new ItemTheme(R.color.color536DFE, " "));
        arrChooseTheme.add(new ItemTheme(R.color.color448AFF, " "));
        // Grid position equals the index in arrChooseTheme, which onItemClick relies on to find
        // the colour.
        adapterGridView = new AdapterGridView(this, R.layout.adapter_theme, arrChooseTheme);
        gvColor.setAdapter(adapterGridView);
    }

    private void startCropImage() {
        // The path travels through a static field rather than an Intent extra; request code 3
        // routes the result to the save branch of onActivityResult.
        Constance.IMAGE_PATH = mFileTemp.getPath();
        startActivityForResult(new Intent(this, CropActivity.class), 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip everything, including the super call.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Content URIs from the picker cannot be handed to the crop screen directly, so
                // the image is first copied into mFileTemp; both streams close even on failure.
                try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                     FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    // Any exception while opening or copying is swallowed, and in that case the
                    // crop screen is not started.
                    startCropImage();
                } catch (Exception e) {
                }
            } else if (requestCode == 3) {
                // The cropped image is taken from the static Constance.RESULT_BITMAP rather than
                // from the result Intent.
                Bitmap bitmapResult = Constance.RESULT_BITMAP;
                File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + "/" + getResources().getString(R.string.app_name));
                // The mkdirs result is not checked; if the folder still cannot be written, opening
                // the stream below throws and the early return keeps the old theme.
                if (!root.exists()) {
                    root.mkdirs();
                }
                // Named "cropped_" plus the current time in milliseconds, with no extension, so
                // each save normally gets a new file.
                File file = new File(root, "cropped_" + Calendar.getInstance().getTime().getTime());
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // Quality 100 is the highest value Bitmap.compress accepts for JPEG.
                    bitmapResult.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Nothing usable was written, so the saved theme stays as it was.
                    return;
                }
                // Asks the media scanner to index the new file; the completion callback does
                // nothing, so the theme is saved without waiting for the scan.
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String s, Uri uri) {
                            }
                        });
                // Read, change, save: the current theme is loaded, switched to a file background
                // at the new path with the asset flag off, then written back.
                ObjectTheme themeObject = ShareTheme.getmIntance(this).getObjectTheme();
                themeObject.getBackgroundKeyboard().setBackground(true);
                themeObject.getBackgroundKeyboard().setIsAssets(false);
                themeObject.getBackgroundKeyboard().setmPath_bg(file.getAbsolutePath());
                ShareTheme.getmIntance(this).saveData(themeObject);
                sendMessage();
                // Here the keyboard request is posted 1000 ms later on the main thread, unlike the
                // immediate call in onItemClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showkeyboard();
                    }
                }, 1000);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        // Set after setContentView; hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Needs the layout set first, as bindView looks up its views.
        bindView();
    }

    /**
     * Counts item taps; it wraps to 0 on reaching 5 in the colour grid or 3 on the background tab,
     * and keeps growing on the style tab.
     */
    int clickCount = 0;

    @SuppressLint("WrongConstant")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clickCount = clickCount + 1;
        // The colour grid is visible exactly when the colour tab is active, so its visibility
        // picks the branch.
        if (gvColor.getVisibility() == View.VISIBLE) {
            if (clickCount == 5) {
                clickCount = 0;
            }
            objectTheme = ShareTheme.getmIntance(this).getObjectTheme();
            objectTheme.getBackgroundKeyboard().setBackground(false);
            objectTheme.getBackgroundKeyboard().setIsAssets(false);
            objectTheme.getBackgroundKeyboard().setIsDrawable(false);
            // Saves the string value of the colour resource at this position, with the background,
            // asset and drawable flags all cleared.
            objectTheme.getBackgroundKeyboard().setmColor_bg(getResources().getString(arrChooseTheme.get(position).getIdTheme()));
            ShareTheme.getmIntance(this).saveData(objectTheme);

        } else {
            if (selected.equalsIgnoreCase("background")) {
                if (clickCount == 3) {
                    clickCount = 0;
                }
                objectTheme = ShareTheme.getmIntance(this).getObjectTheme();
                objectTheme.getBackgroundKeyboard().setIsAssets(true);
                objectTheme.getBackgroundKeyboard().setBackground(false);
                objectTheme.getBackgroundKeyboard().setIsDrawable(false);
                // position indexes listBackground, the list setVisible gave the adapter on this
                // tab.
                objectTheme.getBackgroundKeyboard().setmPath_bg(listBackground.get(position));
                ShareTheme.getmIntance(this).saveData(objectTheme);
                backgroundFromAssetsAdapter.setPositionSelected(position);
            } else {
                objectTheme = ShareTheme.getmIntance(this).getObjectTheme();
                // Positions 0 to 6 map to theme_1 to theme_7; a later position leaves the saved
                // style name unchanged but still stores its path below.
                if (position == 0) {
                    objectTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_1");
                } else if (position == 1) {
                    objectTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_2");
                } else if (position == 2) {
                    objectTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_3");

                } else if (position == 3) {
                    objectTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_4");

                } else if (position == 4) {
                    objectTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_5");
                } else if (position == 5) {
                    objectTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_6");
                } else if (position == 6) {
                    objectTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_7");
                }
                objectTheme.getBackgroundKeyboard().setBackground(false);
                objectTheme.getBackgroundKeyboard().setIsAssets(false);
                objectTheme.getBackgroundKeyboard().setIsDrawable(true);
                // The path comes from listStyleTheme at the tapped position while the grid shows
                // listStyle, so the tapped position must exist in both lists.
                objectTheme.getBackgroundKeyboard().setmPath_bg(listStyleTheme.get(position));
                ShareTheme.getmIntance(this).saveData(objectTheme);
                backgroundFromAssetsAdapter.setPositionSelected(position);
            }
        }
        // The keyboard is requested before the broadcast, both right after the save.
        showkeyboard();
        sendMessage();
    }


    @SuppressLint("WrongConstant")
    public void setVisible(int viewStyle, int viewBackground, int viewColor, int update) {
        findViewById(R.id.viewStyle).setVisibility(viewStyle);
        findViewById(R.id.viewBg).setVisibility(viewBackground);
        findViewById(R.id.viewColor).setVisibility(viewColor);
        if (viewColor == View.VISIBLE) {
            hideKeyboard();
            gvColor.setVisibility(View.VISIBLE);
            gvBackgroundFromAssets.setVisibility(View.GONE);
        } else {
            gvColor.setVisibility(View.GONE);
            hideKeyboard();
            gvBackgroundFromAssets.setVisibility(View.VISIBLE);
            if (viewStyle == View.VISIBLE) {
                selected = "style";
                // update 0 reloads the style list into the shared adapter. Non-zero skips it, as
                // bindView does before the adapter exists; so does a tap before it exists.
                if (update == 0 && backgroundFromAssetsAdapter != null) {
                    backgroundFromAssetsAdapter.updateDataChanges(listStyle);

                }
            } else {
                selected = "background";
                // The background list is loaded synchronously in bindView, so it is ready whenever
                // this branch runs. Before the adapter exists, onPostExecute starts it on this list.
                if (backgroundFromAssetsAdapter != null) {
                    backgroundFromAssetsAdapter.updateDataChanges(listBackground);
                }
            }
        }
    }

    /**
     * Posting defers the hide to a later turn of the main looper, after the visibility changes in
     * setVisible; the window token comes from edtTest.
     */
    public void hideKeyboard() {
        final InputMethodManager inputMethodManager;
        inputMethodManager = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // To hide keyboard
        new Handler().post(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                inputMethodManager.hideSoftInputFromWindow(edtTest.getWindowToken(), 0);
            }
        });
    }


    /**
     * Toggles with SHOW_FORCED on edtTest's application window token and then gives edtTest focus,
     * both deferred through a post as in hideKeyboard.
     */
    public void toggleKeyboard() {
        final InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        new Handler().post(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                inputMethodManager.toggleSoftInputFromWindow(edtTest.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                edtTest.requestFocus();

            }
        });
    }

    @SuppressLint("WrongConstant")
    public void showkeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(edtTest, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * doInBackground fills the two style lists off the main thread; onPostExecute runs back on the
     * main thread, where AsyncTask makes those lists visible before the adapter is built.
     */
    public class getBackgroundFromAssets extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            listStyle = new ArrayList<>();
            listStyleTheme = new ArrayList<>();

            listStyle = methodUltilts.getAllBackground(ThemeActivity.this, "style_theme");
            listStyleTheme = methodUltilts.getAllBackground(ThemeActivity.this, "style_demo");
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

            // The adapter starts with the list of the tab shown now: style, or background when
            // that tab was tapped before the lists were read.
            backgroundFromAssetsAdapter = new BackgroundFromAssetsAdapter(selected.equals("background") ? listBackground : listStyle, ThemeActivity.this, 20);
            // From here on, setVisible can swap lists into this adapter.
            gvBackgroundFromAssets.setAdapter(backgroundFromAssetsAdapter);
            super.onPostExecute(aVoid);
        }

        getBackgroundFromAssets() {
        }
    }
}
