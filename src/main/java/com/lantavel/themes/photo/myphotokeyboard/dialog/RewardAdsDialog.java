/*
 * Asks the user to watch a rewarded ad to unlock a customization feature. The style string chooses
 * the title, text and picture, and the watch button calls IonClickWatchAds and then closes the
 * dialog.
 */
package com.lantavel.themes.photo.myphotokeyboard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.themes.photo.myphotokeyboard.R;

public class RewardAdsDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView imgPreview;
    private TextView tvWatchAds;
    private IonClickWatchAds ionClickWatchAds;
    private Context context;
    /**
     * Matched by substring in onCreate, so it must not be null or contains throws
     * NullPointerException.
     */
    private String style;

    public RewardAdsDialog(Context context, IonClickWatchAds ionClickWatchAds, String style) {
        super(context, R.style.CustomAlertDialog);
        this.ionClickWatchAds = ionClickWatchAds;
        this.context = context;
        this.style = style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_watch_ads);

        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        imgPreview = findViewById(R.id.img_preview);
        tvWatchAds = findViewById(R.id.tv_watch_ads);

        // The first matching keyword wins in the order bg, style, color, font, wallpaper: for
        // example, "bg_style" gets the background texts. If nothing matches, the layout's default
        // title, text and image stay.
        if (style.contains("bg")) {
            tvTitle.setText(context.getResources().getString(R.string.Set_Background));
            tvContent.setText(context.getResources().getString(R.string.content_reward_set_bg));
            imgPreview.setImageResource(R.drawable.img_reward_set_bg);
        } else if (style.contains("style")) {
            tvTitle.setText(context.getResources().getString(R.string.Set_Style));
            tvContent.setText(context.getResources().getString(R.string.content_reward_set_style));
            imgPreview.setImageResource(R.drawable.img_reward_set_style);
        } else if (style.contains("color")) {
            tvTitle.setText(context.getResources().getString(R.string.Set_Colors));
            tvContent.setText(context.getResources().getString(R.string.content_reward_set_colors));
            // Colors and fonts reuse the style picture, and wallpaper reuses the background
            // picture.
            imgPreview.setImageResource(R.drawable.img_reward_set_style);
        } else if (style.contains("font")) {
            tvTitle.setText(context.getResources().getString(R.string.Set_Fonts));
            tvContent.setText(context.getResources().getString(R.string.content_reward_set_fonts));
            imgPreview.setImageResource(R.drawable.img_reward_set_style);
        } else if (style.contains("wallpaper")) {
            tvTitle.setText(context.getResources().getString(R.string.Set_Wallpaper));
            tvContent.setText(context.getResources().getString(R.string.content_reward_set_wallpaper));
            imgPreview.setImageResource(R.drawable.img_reward_set_bg);
        }

        tvWatchAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so it starts the ad while the dialog is still
                // showing.
                ionClickWatchAds.onClickWatchAds();
                dismiss();
            }
        });
    }
}
