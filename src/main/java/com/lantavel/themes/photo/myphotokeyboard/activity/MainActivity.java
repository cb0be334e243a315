/*
 * Runs the home screen of a keyboard-theme app: a four-page ViewPager for themes, backgrounds,
 * colors and fonts, a bottom tab bar, a header with title, back button and test text field, and an
 * end-side drawer of settings and links. onCreate inflates the layout, wires views in init and
 * bindView, and loads the tab colors. It builds the pager and tab listeners in navigateFragment
 * only after a one-second delay. Page changes restyle the tabs, set the title and send local
 * broadcasts. The background page's back-button state is kept between backButtonWasVisible,
 * tvTitle's text and the static isFirstTime, and back presses lead to a rating or quit dialog
 * picked by a stored open count.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.adapter.MainAdapter;
import com.lantavel.themes.photo.myphotokeyboard.dialog.FeedbackDialog;
import com.lantavel.themes.photo.myphotokeyboard.dialog.IOnClickDialogQuit;
import com.lantavel.themes.photo.myphotokeyboard.dialog.QuitDialog;
import com.lantavel.themes.photo.myphotokeyboard.item.ObjectTheme;
import com.lantavel.themes.photo.myphotokeyboard.language_nav.LanguageNavActivity;
import com.lantavel.themes.photo.myphotokeyboard.permissions.EZPermission;
import com.lantavel.themes.photo.myphotokeyboard.permissions.Permission;
import com.lantavel.themes.photo.myphotokeyboard.permissions.PermissionCallback;
import com.lantavel.themes.photo.myphotokeyboard.permissions.PermissionHelper;
import com.lantavel.themes.photo.myphotokeyboard.util.AdmobEvent;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;
import com.lantavel.themes.photo.myphotokeyboard.util.RatingDialog;
import com.lantavel.themes.photo.myphotokeyboard.util.SharePrefUtils;
import com.lantavel.themes.photo.myphotokeyboard.util.ShareTheme;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

public class MainActivity extends BaseActivity {
    /**
     * Static handle to the latest created instance, assigned in onCreate so other code can reach
     * this screen.
     */
    public static Activity activity = null;
    /**
     * Process-wide flag cleared at the end of the first onResume; while true, onResume leaves the
     * back button alone on the background page. It is separate from the "isFirstTime" preference
     * read in initializeKeyboard.
     */
    public static boolean isFirstTime = true;
    private boolean available;
    private RelativeLayout feedback;
    private FeedbackDialog feedbackDialog;
    private DrawerLayout drawerLayout;
    private ImageView ivMenu;
    private EditText edtTest;
    private ReviewManager manager;
    private ReviewInfo reviewInfo;
    private RelativeLayout language;
    private RelativeLayout share;
    private RelativeLayout moreApp;
    private RelativeLayout privacyPolicy;
    private RelativeLayout rateUs;
    private RelativeLayout languageApp;
    private QuitDialog quitDialog;
    private TextView tvVersion;
    private SwitchCompat switchSound,switchVibration;
    /**
     * Unselected and selected tab text colors. Both stay 0 until onCreate loads them, which
     * happens before the delayed navigateFragment can call any highlight method.
     */
    private int color748FB5 = 0;
    private int color0A0103 = 0;
    private ImageView imgTheme, imgDesign, imgColors, imgMyWallPaper, imgSettings, imgBackground, imgFonts,imgBack;
    private RelativeLayout rlTheme, rlDesign, rlColors, rlMyWallPaper, rlSettings, rlBackground, rlFonts;
    private TextView tvTheme, tvDesign, tvColors, tvMyWallPaper, tvSettings, tvBackground, tvFonts;
    private TextView tvTitle;
    private LinearLayout linearTheme, linearColors, linearBackground, linearFonts;
    ViewPager viewPager;
    protected int selectedTab = -1;
    protected final int requestCodeFirst = 11532;
    protected final int requestCodeSecond = 11534 + 11,
            requestCodeThird = 11533;
    /**
     * Title restored on the background page when updateBackButtonVisibility brings the back button
     * back.
     */
    public String name = "Album";
    /**
     * Remembers that the back button was showing when the user left the background page, so
     * returning to that page can restore it; only hideBackButton resets it.
     */
    boolean backButtonWasVisible = false;
    private int	backgroundColor,
            rowBackgroundColor,
            titleColor,
            linkColor,
            contentColor;
    /**
     * Refreshed on every window focus change by KeyboardIsEnabled.
     */
    boolean keyboardEnabled;

    /**
     * Wires the header, the shortcut rows and the drawer button; it relies on init having already
     * found ivMenu, imgBack, edtTest and drawerLayout.
     */
    private void bindView() {
        findViewById(R.id.ivSelectTheme).setOnClickListener(v -> {
            setTheme();
        });
        findViewById(R.id.laySetting).setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), SettingActivity.class));
        });

        findViewById(R.id.layGallery).setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), Image_change_activity.class));
        });
        // Unlike the drawer's language row in init, this shortcut also finishes the home screen
        // after opening the language picker.
        findViewById(R.id.change_lang).setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Select_lang_Activity.class);
            startActivity(intent);
            finish();
        });
        findViewById(R.id.select_font).setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), Select_font_Style_activity.class));
        });
        // Runs once per onCreate; the stored "isFirstTime" preference inside it limits the theme
        // seeding to the first launch.
        initializeKeyboard();
        ivMenu.setOnClickListener(view -> {
            // The keyboard is hidden before the drawer opens at END, the same edge onBackPressed
            // checks before closing it.
            Constance.hideKeyboard(this, edtTest);
            drawerLayout.openDrawer(Gravity.END);
            AdmobEvent.logEvent(this, "setting_view", new Bundle());
            AdmobEvent.logEvent(this, "home_setting_click", new Bundle());
        });
        imgBack.setOnClickListener(view -> {
            // Back is only forwarded on the background page (index 1), as a local SystemUtil.BACK
            // broadcast for whoever listens; on other pages the tap does nothing.
            if (viewPager.getCurrentItem() == 1) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(SystemUtil.BACK));
            }
        });
    }

    /**
     * Sets the seven tab backgrounds in a fixed order: theme, design, colors, my wallpaper,
     * settings, background, fonts. The two sibling helpers below use the same order, and the
     * highlight methods pass exactly one "select" value in the slot of the active tab.
     */
    private void changeBackgroundWhenTap(int backgroundTheme, int backgroundDesign, int backgroundColors, int backgroundMyWallPaper, int backgroundSetting, int backgroundBackground, int backgroundFont) {
        rlTheme.setBackgroundResource(backgroundTheme);
        rlDesign.setBackgroundResource(backgroundDesign);
        rlColors.setBackgroundResource(backgroundColors);
        rlMyWallPaper.setBackgroundResource(backgroundMyWallPaper);
        rlSettings.setBackgroundResource(backgroundSetting);
        rlBackground.setBackgroundResource(backgroundBackground);
        rlFonts.setBackgroundResource(backgroundFont);
    }

    private void changeImageIconWhenTap(int iconTheme, int iconDesign, int iconColors, int iconMyWallPaper, int iconSetting, int iconBackground, int iconFont) {
        imgTheme.setImageResource(iconTheme);
        imgDesign.setImageResource(iconDesign);
        imgColors.setImageResource(iconColors);
        imgMyWallPaper.setImageResource(iconMyWallPaper);
        imgSettings.setImageResource(iconSetting);
        imgBackground.setImageResource(iconBackground);
        imgFonts.setImageResource(iconFont);
    }

    private void changeTextColorWhenTap(int colorTheme, int colorDesign, int colorColors, int colorMyWallPaper, int colorSetting, int colorBackground, int colorFont) {
        tvTheme.setTextColor(colorTheme);
        tvDesign.setTextColor(colorDesign);
        tvColors.setTextColor(colorColors);
        tvMyWallPaper.setTextColor(colorMyWallPaper);
        tvSettings.setTextColor(colorSetting);
        tvBackground.setTextColor(colorBackground);
        tvFonts.setTextColor(colorFont);
    }

    /**
     * Looks up every view and sets up the quit dialog, the sound and vibration switches and the
     * drawer rows. It must run before bindView and navigateFragment, which use these fields.
     */
    @SuppressLint("SetTextI18n")
    private void init() {
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setSelected(true);
        imgBack = findViewById(R.id.img_back);
        edtTest = findViewById(R.id.edt_test);

        drawerLayout = findViewById(R.id.drawerLayout);
        ivMenu = findViewById(R.id.ivMenu);

        imgTheme = findViewById(R.id.iv_themes);
        imgDesign = findViewById(R.id.iv_design);
        imgColors = findViewById(R.id.iv_colors);
        imgMyWallPaper = findViewById(R.id.iv_my_wallpaper);
        imgSettings = findViewById(R.id.iv_setting);
        imgBackground = findViewById(R.id.iv_background);
        imgFonts = findViewById(R.id.iv_fonts);

        rlTheme = findViewById(R.id.relay_themes);
        rlDesign = findViewById(R.id.relay_design);
        rlColors = findViewById(R.id.relay_colors);
        rlMyWallPaper = findViewById(R.id.relay_my_wallpaper);
        rlSettings = findViewById(R.id.relay_setting);
        rlBackground = findViewById(R.id.relay_background);
        rlFonts = findViewById(R.id.relay_fonts);

        tvTheme = findViewById(R.id.tv_themes);
        tvDesign = findViewById(R.id.tv_design);
        tvColors = findViewById(R.id.tv_colors);
        tvMyWallPaper = findViewById(R.id.tv_my_wallpaper);
        tvSettings = findViewById(R.id.tv_setting);
        tvBackground = findViewById(R.id.tv_background);
        tvFonts = findViewById(R.id.tv_fonts);

        linearTheme = findViewById(R.id.linear_themes);
        linearColors = findViewById(R.id.linear_colors);
        linearBackground = findViewById(R.id.linear_background);
        linearFonts = findViewById(R.id.linear_fonts);
        // Quitting counts as one more app open before closing every activity in the task. That
        // count is what showRateOrQuitDialog and showDialogRate read.
        quitDialog = new QuitDialog(this, new IOnClickDialogQuit() {
            @Override
            public void onClickQuit() {
                SharePrefUtils.increaseCountOpenApp(MainActivity.this);
                finishAffinity();
            }
        });
        tvVersion = findViewById(R.id.tv_version);
        language = findViewById(R.id.language_keyboard);
        languageApp = findViewById(R.id.language_app);
        share = findViewById(R.id.share);
        feedback = findViewById(R.id.feedback);
        moreApp = findViewById(R.id.moreApp);
        privacyPolicy = findViewById(R.id.privacy);
        rateUs = findViewById(R.id.rate);
        switchSound = findViewById(R.id.switchSound);
        switchVibration = findViewById(R.id.switchVibration);
        boolean soundEnable = Prefrences.getBoolPref(this, "sound_enable");
        boolean vibrationEnable = Prefrences.getBoolPref(this, "vibration_enable");
        // The saved values are applied before the listeners are attached, so restoring them does
        // not log click events or write the preferences again.
        switchSound.setChecked(soundEnable);
        switchVibration.setChecked(vibrationEnable);
        switchSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AdmobEvent.logEvent(MainActivity.this, "setting_sound_click", new Bundle());
                if (isChecked) {
                    Prefrences.setBoolPref(MainActivity.this, "sound_enable", true);
                } else {
                    Prefrences.setBoolPref(MainActivity.this, "sound_enable", false);
                }
            }
        });
        switchVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AdmobEvent.logEvent(MainActivity.this, "setting_vibration_click", new Bundle());
                if (isChecked) {
                    Prefrences.setBoolPref(MainActivity.this, "vibration_enable", true);
                } else {
                    Prefrences.setBoolPref(MainActivity.this, "vibration_enable", false);
                }
            }
        });

        tvVersion.setText(getResources().getString(R.string.Version) + ": 1.5.3");

        language.setOnClickListener(view -> {
            startActivity(new Intent(this, Select_lang_Activity.class));
        });
        languageApp.setOnClickListener(view -> {
            startActivity(new Intent(this, LanguageNavActivity.class));
            AdmobEvent.logEvent(this, "setting_language_click", new Bundle());
        });

        share.setOnClickListener(view -> {
            AdmobEvent.logEvent(this, "setting_share_click", new Bundle());
            try {
                // Each drawer action that leaves the app (share, feedback mail, more apps, privacy
                // policy) first calls disableAppResumeWithActivity for this class on the
                // AppOpenManager singleton.
                AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String shareMessage = getString(R.string.app_name) + "\n https://play.google.com/store/apps/details?id=com.lantavel.themes.photo.myphotokeyboard";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // Any exception from building or launching the share chooser is caught and only
                // printed, so the tap silently does nothing.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_to)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        feedback.setOnClickListener(view -> {
            AdmobEvent.logEvent(this, "setting_feedback_click", new Bundle());
            // The dialog's callback builds a mailto URI with both parts percent-encoded. For
            // example, title "Bug" and content "a b" give subject=Bug&body=Content%3A%20a%20b,
            // because Uri.encode escapes the colon and the spaces.
            feedbackDialog = new FeedbackDialog(this, (title, content) -> {
                AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
                Uri uri = Uri.parse(
                        "mailto:" + Constance.MAIL + "?subject=" + Uri.encode(title) + "&body=" + Uri.encode("Content: " + content));
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(uri);
                startActivity(Intent.createChooser(intent, "Send Email"));
                feedbackDialog.dismiss();
            });
            feedbackDialog.show();
        });
        moreApp.setOnClickListener(view -> {
            AdmobEvent.logEvent(this, "setting_moreapp_click", new Bundle());
            AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Constance.MORE_APP)));
        });
        privacyPolicy.setOnClickListener(view -> {
            AdmobEvent.logEvent(this, "setting_privacy_policy_click", new Bundle());
            AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Constance.PRIVACY_POLICY)));
        });
        rateUs.setOnClickListener(view -> {
            AdmobEvent.logEvent(this, "setting_rateus_click", new Bundle());
            showDialogRate(false);
        });

        // Once the user has rated, the rate row and its divider view vRate are removed from the
        // drawer layout.
        if (SharePrefUtils.isRated(this)) {
            rateUs.setVisibility(View.GONE);
            findViewById(R.id.vRate).setVisibility(View.GONE);
        }
        edtTest.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                AdmobEvent.logEvent(this, "Test_keyboard_click", new Bundle());
            }
        });

    }

    public MainActivity() {
    }

    /**
     * Builds the pager and the four tab listeners; onCreate posts it one second late, so until
     * then viewPager is null and the tabs have no listeners. Page indexes are 0 themes, 1
     * background, 2 colors, 3 fonts.
     */
    private void navigateFragment() {
        // With this behavior only the visible fragment is moved to the resumed state.
        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this);
        viewPager = findViewById(R.id.container);
        // Pages up to four positions from the current one stay created instead of being destroyed
        // when the user swipes away.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(mainAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Page changes are detected here rather than in onPageSelected: a zero offset in
                // both units means the pager has settled exactly on a page. That happens after
                // swipes and after setCurrentItem, so the tab clicks below also end up here.
                if (positionOffset == 0 && positionOffsetPixels == 0) {
                    switch (position) {
                        case 0:
                            // handle theme page selected
                            highlightThemesTab();
                            // The highlight call goes first because it sets the title and shows
                            // edtTest. updateBackButtonVisibility then only hides the back button,
                            // or on page 1 decides the title and which header view shows.
                            updateBackButtonVisibility();
                            AdmobEvent.logEvent(MainActivity.this, "Theme_view", new Bundle());
                            break;
                        case 1:
                            // handle background page selected
                            highlightBackgroundTab();
                            updateBackButtonVisibility();
                            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent(SystemUtil.INIT_BACKGROUND));
                            AdmobEvent.logEvent(MainActivity.this, "Background_view", new Bundle());
                            break;
                        case 2:
                            // handle colors page selected
                            highlightColorsTab();
                            updateBackButtonVisibility();
                            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent(SystemUtil.INIT_COLOR));
                            AdmobEvent.logEvent(MainActivity.this, "Colors_view", new Bundle());
                            break;
                        case 3:
                            // handle fonts page selected
                            highlightFontsTab();
                            updateBackButtonVisibility();
                            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent(SystemUtil.INIT_FONT));
                            AdmobEvent.logEvent(MainActivity.this, "Fonts_view", new Bundle());
                            break;
                        default:
                            break;

                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A tap on the current tab does not reset the pager but is still logged; the direct
        // highlight call restyles the bar at once, before the scroll settles.
        linearTheme.setOnClickListener(view -> {
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
                highlightThemesTab();
            }
            AdmobEvent.logEvent(this, "home_theme_click", new Bundle());
        });
        linearColors.setOnClickListener(view -> {
            if (viewPager.getCurrentItem() != 2) {
                viewPager.setCurrentItem(2);
                highlightColorsTab();
            }
            AdmobEvent.logEvent(this, "home_colors_click", new Bundle());
        });
        linearBackground.setOnClickListener(view -> {
            if (viewPager.getCurrentItem() != 1) {
                viewPager.setCurrentItem(1);
                highlightBackgroundTab();
            }
            AdmobEvent.logEvent(this, "home_background_click", new Bundle());
        });
        linearFonts.setOnClickListener(view -> {
            if (viewPager.getCurrentItem() != 3) {
                viewPager.setCurrentItem(3);
                highlightFontsTab();
            }
            AdmobEvent.logEvent(this, "home_fonts_click", new Bundle());
        });
    }

    /**
     * Shows the rating dialog. finishApp is true only when it stands in for the quit dialog on
     * back press, so every outcome except cancel also closes the task. A user who rates is marked
     * rated and the rate row is hidden. A user who postpones, or whose review request fails, adds
     * one to the open count instead.
     */
    private void showDialogRate(boolean finishApp) {
        RatingDialog ratingDialog = new RatingDialog(this);
        ratingDialog.init(this, new RatingDialog.OnPress() {
            @Override
            public void later() {
                SharePrefUtils.increaseCountOpenApp(MainActivity.this);
                ratingDialog.dismiss();
                if (finishApp) {
                    finishAffinity();
                }
            }

            @Override
            public void rating() {
                // Uses the Play in-app review API: request a ReviewInfo, then launch the flow with
                // it. Only a successful launch marks the user as rated.
                manager = ReviewManagerFactory.create(MainActivity.this);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        reviewInfo = task.getResult();
                        manager.launchReviewFlow(MainActivity.this, reviewInfo)
                                .addOnSuccessListener(aVoid -> {
                                    SharePrefUtils.forceRated(MainActivity.this);
                                    rateUs.setVisibility(View.GONE);
                                    ratingDialog.dismiss();
                                    if (finishApp) {
                                        finishAffinity();
                                    }
                                });
                    } else {
                        SharePrefUtils.increaseCountOpenApp(MainActivity.this);
                        ratingDialog.dismiss();
                        if (finishApp) {
                            finishAffinity();
                        }
                    }
                });
            }

            @Override
            public void send(float stars) {
                // Any star value is treated as rated; the count is passed in but not read here.
                SharePrefUtils.forceRated(MainActivity.this);
                rateUs.setVisibility(View.GONE);
                ratingDialog.dismiss();
                Toast.makeText(MainActivity.this, getString(R.string.thank_for_rating), Toast.LENGTH_LONG).show();
                if (finishApp) {
                    finishAffinity();
                }
            }

            @Override
            public void cancel() {

            }
        });
        // BadTokenException is caught because the dialog may be shown when this activity's window
        // is no longer valid, and a crash is avoided by just printing it.
        try {
            ratingDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unrated users see the rating dialog instead of the quit dialog on even open counts 2 through
     * 10. For example, a count of 4 shows rating with finishApp true, while 3 or 12 shows the quit
     * dialog; rated users always get the quit dialog.
     */
    private void showRateOrQuitDialog() {
        if (!SharePrefUtils.isRated(this)) {
            int countOpenApp = SharePrefUtils.getCountOpenApp(this);
            if (!(countOpenApp == 2 || countOpenApp == 4 || countOpenApp == 6 || countOpenApp == 8
                    || countOpenApp == 10)) {
                quitDialog.show();
            } else {
                showDialogRate(true);
            }
        } else {
            quitDialog.show();
        }
    }

    /**
     * Marks the background slot as selected. Unlike the other highlight methods it leaves edtTest
     * and the title alone, because updateBackButtonVisibility sets those for page 1.
     */
    void highlightBackgroundTab() {
        changeBackgroundWhenTap(R.drawable.border_un_select_bottom_nav, R.drawable.border_un_select_bottom_nav,
                R.drawable.border_un_select_bottom_nav, R.drawable.border_un_select_bottom_nav, R.drawable.border_un_select_bottom_nav,
                R.drawable.border_select_bottom_nav, R.drawable.border_un_select_bottom_nav);
        changeImageIconWhenTap(R.drawable.ic_theme_unselect, R.drawable.ic_design_unselect, R.drawable.ic_color_unselect,
                R.drawable.ic_my_wallpaper_unselect, R.drawable.ic_setting_unselect, R.drawable.ic_background_select,
                R.drawable.ic_fonts_unselect);
        changeTextColorWhenTap(color748FB5, color748FB5, color748FB5, color748FB5, color748FB5,
                color0A0103, color748FB5);
    }

    /**
     * Called after each settled page change. Leaving page 1 with the back button shown sets
     * backButtonWasVisible before hiding it. Coming back to page 1 with that flag set shows back
     * again, hides edtTest and uses the name title; without the flag, edtTest and the backgrounds
     * title are shown.
     */
    void updateBackButtonVisibility() {
        // Check if the ViewPager is currently showing the Background tab
        if (viewPager.getCurrentItem() != 1) {
            // If the back button is currently visible, store its visibility state to be restored later
            if (imgBack.getVisibility() == View.VISIBLE) {
                backButtonWasVisible = true;
            }
            // Hide the back button if not on the Background tab
            imgBack.setVisibility(View.GONE);
        } else {
            // If back was previously visible, show the back button; otherwise show edtTest
            if (backButtonWasVisible) {
                imgBack.setVisibility(View.VISIBLE);
                edtTest.setVisibility(View.GONE); // Hide edtTest on Background tab
                setTitle(name);
            } else {
                edtTest.setVisibility(View.VISIBLE); // Show edtTest if back is not visible
                setTitle(getResources().getString(R.string.Keyboard_backgrounds));
            }
        }
    }

    void highlightColorsTab() {
        changeBackgroundWhenTap(R.drawable.border_un_select_bottom_nav, R.drawable.border_un_select_bottom_nav,
                R.drawable.border_select_bottom_nav, R.drawable.border_un_select_bottom_nav, R.drawable.border_un_select_bottom_nav,
                R.drawable.border_un_select_bottom_nav, R.drawable.border_un_select_bottom_nav);
        changeImageIconWhenTap(R.drawable.ic_theme_unselect, R.drawable.ic_design_unselect, R.drawable.ic_color_select,
                R.drawable.ic_my_wallpaper_unselect, R.drawable.ic_setting_unselect, R.drawable.ic_background_unselect,
                R.drawable.ic_fonts_unselect);
        changeTextColorWhenTap(color748FB5, color748FB5, color0A0103, color748FB5, color748FB5,
                color748FB5, color748FB5);
        // Colors, fonts and themes always show the test field and their own title, replacing any
        // Photo or Album title left by the background page.
        edtTest.setVisibility(View.VISIBLE);
        setTitle(getResources().getString(R.string.Keyboard_colors));
    }

    void highlightFontsTab() {
        changeBackgroundWhenTap(R.drawable.border_un_select_bottom_nav, R.drawable.border_un_select_bottom_nav,
                R.drawable.border_un_select_bottom_nav, R.drawable.border_un_select_bottom_nav, R.drawable.border_un_select_bottom_nav,
                R.drawable.border_un_select_bottom_nav, R.drawable.border_select_bottom_nav);
        changeImageIconWhenTap(R.drawable.ic_theme_unselect, R.drawable.ic_design_unselect, R.drawable.ic_color_unselect,
                R.drawable.ic_my_wallpaper_unselect, R.drawable.ic_setting_unselect, R.drawable.ic_background_unselect,
                R.drawable.ic_fonts_select);
        changeTextColorWhenTap(color748FB5, color748FB5, color748FB5, color748FB5, color748FB5,
                color748FB5, color0A0103);
        edtTest.setVisibility(View.VISIBLE);
        setTitle(getResources().getString(R.string.Keyboard_fonts));
    }

    void highlightThemesTab() {
        changeBackgroundWhenTap(R.drawable.border_select_bottom_nav, R.drawable.border_un_select_bottom_nav,
                R.drawable.border_un_select_bottom_nav, R.drawable.border_un_select_bottom_nav, R.drawable.border_un_select_bottom_nav,
                R.drawable.border_un_select_bottom_nav, R.drawable.border_un_select_bottom_nav);
        changeImageIconWhenTap(R.drawable.ic_theme_select, R.drawable.ic_design_unselect, R.drawable.ic_color_unselect,
                R.drawable.ic_my_wallpaper_unselect, R.drawable.ic_setting_unselect, R.drawable.ic_background_unselect,
                R.drawable.ic_fonts_unselect);
        changeTextColorWhenTap(color0A0103, color748FB5, color748FB5, color748FB5, color748FB5,
                color748FB5, color748FB5);
        edtTest.setVisibility(View.VISIBLE);
        setTitle(getResources().getString(R.string.Keyboard_themes));
    }

    /**
     * Method for Hide Back Button.
     */
    public void hideBackButton() {
        // Clears the remembered state as well, so later returns to page 1 start with no back
        // button and the backgrounds title.
        backButtonWasVisible = false;
        imgBack.setVisibility(View.GONE);
        edtTest.setVisibility(View.VISIBLE);
        setTitle(getResources().getString(R.string.Keyboard_backgrounds));
    }

    /**
     * Seeds a default keyboard theme on the very first launch: theme_1 with a drawable (not asset)
     * background image path, saved through ShareTheme. The default preferences key "isFirstTime"
     * is then set to false so it never runs again; the local variable here is not the static
     * field.
     */
    public void initializeKeyboard() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        boolean isFirstTime = sharedPrefs.getBoolean("isFirstTime", true);
        if (isFirstTime) {
            ObjectTheme objectTheme = ShareTheme.getmIntance(this).getObjectTheme();
            objectTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_1");
            objectTheme.getBackgroundKeyboard().setBackground(false);
            objectTheme.getBackgroundKeyboard().setIsAssets(false);
            objectTheme.getBackgroundKeyboard().setIsDrawable(true);
            objectTheme.getBackgroundKeyboard()
                    .setmPath_bg("style_demo/basic_theme/style_bg125.png");
            ShareTheme.getmIntance(this).saveData(objectTheme);
            editor.putBoolean("isFirstTime", false);
            editor.apply();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AdmobEvent.logEvent(this, "home_view", new Bundle());
        // Sets "openTutorial" to true in the "MY_PRE" preferences every time this screen is
        // created.
        getSharedPreferences("MY_PRE", MODE_PRIVATE).edit().putBoolean("openTutorial", true).apply();
        // The locale is applied before setContentView, so it comes before the layout is inflated.
        SystemUtil.setLocale(MainActivity.this);
        setContentView(R.layout.activity_main);
        activity = this;

        // Asks the base activity to load an interstitial under the "inter_combo" key.
        loadInter(this, "inter_combo");


        init();

        backgroundColor = Color.LTGRAY;
        rowBackgroundColor = Color.WHITE;
        titleColor = Color.argb(255, 78, 86, 101);
        linkColor = Color.argb(255, 59, 89, 152);
        contentColor = Color.argb(255, 78, 86, 101);
        bindView();

        // Tab colors are read after init and bindView but before the delayed navigateFragment,
        // whose highlight calls need them.
        color748FB5 = getResources().getColor(R.color.color_748FB5);
        color0A0103 = getResources().getColor(R.color.color_0A0103);
        // The pager is built one second after creation. Code that touches viewPager before then
        // must check it for null, as onResume does.
        new Handler().postDelayed(() -> {
            navigateFragment();

        }, 1000);

   FrameLayout adContainerView=findViewById(R.id.banner_container_view);
   loadBanner(adContainerView);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing focus when paused means the next tap on the test field counts as a new focus
        // gain, so Test_keyboard_click is logged again.
        edtTest.clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A Photo or Album title means the background page is inside a sub-list, so back stays
        // available. Otherwise back is hidden on the background page, except on the first resume
        // in the process; the other pages keep their own title.
        if (tvTitle.getText().toString().trim().equals(getResources().getString(R.string.Photo)) || tvTitle.getText().toString().trim().equals(getResources().getString(R.string.Album))) {
            showBackButton();
        } else if (!isFirstTime && viewPager != null && viewPager.getCurrentItem() == 1) {
            hideBackButton();
        }
        isFirstTime = false;
        // checkRate is a one-shot flag that is consumed here. The rating dialog appears when
        // countUseTheme is 1 or 3; at 3 the count jumps to 1000, which matches neither value, so
        // for example 1 shows the dialog, 3 shows it one last time, and later theme uses do not.
        if (Constance.checkRate) {
            Constance.checkRate = false;
            if (Constance.countUseTheme == 1 || Constance.countUseTheme == 3) {
                if (Constance.countUseTheme == 3) {
                    Constance.countUseTheme = 1000;
                }
                if (!SharePrefUtils.isRated(this)) {
                    showDialogRate(false);
                }
            }
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
        // Closes the drawer when the screen is no longer visible, so it is shut when the user
        // comes back.
        drawerLayout.closeDrawers();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-checked on focus changes because the user may have enabled this keyboard in system
        // settings while away.
        keyboardEnabled = KeyboardIsEnabled();
    }

    /**
     * Opens ThemeActivity right away if storage permission is held, otherwise requests it and
     * opens ThemeActivity once it is granted.
     */
    public void setTheme() {
        String[] storagePermission = Permission.STORAGE;
        available = EZPermission.permissions(storagePermission).available(this.getApplicationContext());
        if (available) {
            gotoTheme();
        } else {
            EZPermission.permissions(storagePermission)
                    .apply(getApplicationContext(), new PermissionCallback() {
                        @Override
                        public void onPermissionGranted(Permission permission) {
                            gotoTheme();

                        }

                        @Override
                        public void onPermissionDenied(Permission permission, boolean permanentlyDenied) {
                            // Inside the anonymous callback, this refers to the PermissionCallback
                            // and not to the activity.
                            PermissionHelper.handlePermissionDenied(this, permission, permanentlyDenied);

                        }

                        @Override
                        public void onStartSetting(Context context) {
                            PermissionHelper.handleStartSetting(this, context);
                        }

                        @Override
                        public void onAllPermissionsGranted() {
                        }
                    });
        }
    }

    /**
     * Shows back and hides the test field without changing the title or backButtonWasVisible.
     */
    public void showBackButton() {
        imgBack.setVisibility(View.VISIBLE);
        edtTest.setVisibility(View.GONE);
    }


    private boolean KeyboardIsEnabled() {
        // Checks whether this app's package name appears anywhere in the text form of the enabled
        // input method list; it is a substring test, not a comparison of ids.
        String check = ((InputMethodManager) getSystemService("input_method")).getEnabledInputMethodList().toString();
        return check.contains(getApplicationContext().getPackageName());
    }

    @SuppressLint("WrongConstant")
    public void gotoTheme() {
        Intent intent = new Intent(this.getApplicationContext(), ThemeActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The drawer opens at END, so back first closes it; only a back press with the drawer shut
        // reaches the rate-or-quit dialog.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();
            return;
        }
        showRateOrQuitDialog();
    }

    public void onClick(View view) {
        view.getId();
    }

    /**
     * Writes to the header TextView rather than the window title. It overloads Activity's
     * CharSequence version, so only calls whose argument has static type String come here;
     * onResume compares this text against the Photo and Album strings.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

}
