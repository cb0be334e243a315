/*
 * Shows a theme preview in a full-height bottom sheet. The asset image and title given to the
 * constructor are filled in during setupDialog, and tapping the apply text hands control back
 * through IOnClickApplyTheme. onStart runs after setup and expands the Material sheet container to
 * full height. It also lets the window draw past the screen limits.
 */
package com.lantavel.themes.photo.myphotokeyboard.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

public class BottomSheetPreview extends BottomSheetDialogFragment {
    /**
     * Used for inflation, resources and Glide instead of the fragment's own context, so it must
     * still be valid when the dialog is set up.
     */
    private Context context;
    private ImageView imgPreview;
    private TextView tvTitle, tvApply;
    private String imgPreviewPath;
    private String themeTitle;
    private IOnClickApplyTheme iOnClickApplyTheme;
    private NativeAd mNativeAd;
    private FrameLayout frAds;

    public BottomSheetPreview(Context context, String imgPreviewPath, String themeTitle, IOnClickApplyTheme iOnClickApplyTheme,  NativeAd mNativeAd) {
        this.context = context;
        this.imgPreviewPath = imgPreviewPath;
        this.themeTitle = themeTitle;
        this.iOnClickApplyTheme = iOnClickApplyTheme;
        this.mNativeAd = mNativeAd;
    }

    @Override
    public void onStart() {
        super.onStart();

        // If no view with this Material container id is found, sizing is skipped.
        View view = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_EXPANDED);
            // With the collapsed state skipped, dragging down from expanded hides the sheet
            // instead of stopping halfway.
            BottomSheetBehavior.from(view).setSkipCollapsed(true);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
        }

        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen bounds.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        SystemUtil.setLocale(requireContext());
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.bts_preview, null);

        // The view that setContentView places the layout in is given a transparent background so
        // the layout's own background shows.
        dialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        imgPreview = dialog.findViewById(R.id.img_preview_bts);
        tvTitle = dialog.findViewById(R.id.tv_theme_name);
        tvApply = dialog.findViewById(R.id.tv_apply_theme);
        frAds = dialog.findViewById(R.id.fr_ads);

        // imgPreviewPath is appended to the asset prefix, so it must be relative to the app's
        // assets folder.
        Glide.with(context).load("file:///android_asset/"+imgPreviewPath)
                .into(imgPreview);

        tvTitle.setText(themeTitle);
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iOnClickApplyTheme.onClickApplyTheme();
            }
        });

        // The ad container starts empty.
        frAds.removeAllViews();
    }

    @Override
    public int getTheme() {
        return R.style.dialog_style;
    }

    public interface IOnClickApplyTheme {
        void onClickApplyTheme();
    }
}
