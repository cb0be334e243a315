/*
 * Dialog that collects a title and message and passes them to IOnClickDialogFeedback when send is
 * tapped, while the cancel icon just dismisses it. Views are looked up and listeners attached in
 * onCreate, after the content layout is set.
 */
package com.lantavel.themes.photo.myphotokeyboard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.lantavel.themes.photo.myphotokeyboard.R;

public class FeedbackDialog extends Dialog{
    private ImageView imgCancel;
    private EditText edtTitle, edtContent;
    private AppCompatButton btnSend;
    private IOnClickDialogFeedback iOnClickDialogFeedback;

    public FeedbackDialog(@NonNull Context context, IOnClickDialogFeedback iOnClickDialogFeedback) {
        super(context,R.style.CustomAlertDialog);
        this.iOnClickDialogFeedback = iOnClickDialogFeedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView; Android rejects window feature requests once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_feedback);

        imgCancel = findViewById(R.id.img_cancel);
        edtTitle = findViewById(R.id.edt_title);
        edtContent = findViewById(R.id.edt_content);
        btnSend = findViewById(R.id.btn_send);

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both strings are trimmed, and blank input arrives as empty strings. The dialog
                // stays open, so closing it after sending is left to the callback.
                iOnClickDialogFeedback.onClickSend(edtTitle.getText().toString().trim(), edtContent.getText().toString().trim());
            }
        });
    }
}
