/*
 * Asks the user to confirm leaving. Cancel dismisses the dialog. Quit only calls
 * IOnClickDialogQuit.onClickQuit and leaves any dismissing or finishing to that callback. Views
 * come from dialog_quit and are looked up in onCreate, after the content view is set.
 */
package com.lantavel.themes.photo.myphotokeyboard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

public class QuitDialog extends Dialog {
    private TextView tvCancel;
    private TextView tvQuit;
    private IOnClickDialogQuit iOnClickDialogQuit;
    private Context context;

    private FrameLayout frAds;

    public QuitDialog(Context context, IOnClickDialogQuit iOnClickDialogQuit) {
        super(context, R.style.CustomAlertDialog);
        this.iOnClickDialogQuit = iOnClickDialogQuit;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the locale before super.onCreate and before the layout inflates, so the layout's
        // strings use it.
        SystemUtil.setLocale(context);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_quit);

        tvCancel = findViewById(R.id.tv_cancel);
        tvQuit = findViewById(R.id.tv_quit);
        frAds = findViewById(R.id.fr_ads);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here; the callback decides what happens next.
                iOnClickDialogQuit.onClickQuit();
            }
        });
    }
}
