package com.lantavel.themes.photo.myphotokeyboard.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lantavel.themes.photo.myphotokeyboard.R;

/**
 * Asks the user to rate the app with stars. Four or five stars offer the store review (rating()),
 * fewer offer to send the stars to us (send(stars)); "later" puts it off, and cancelling the
 * dialog (back, outside tap) reports cancel(). What each outcome does is up to the caller, which
 * also dismisses the dialog.
 */
public class RatingDialog extends Dialog {
    private static final float STARS_FOR_STORE = 4f;

    private Context context;
    private OnPress onPress;
    private RatingBar ratingBar;
    private TextView tvLater;
    private TextView tvRate;
    private TextView tvSend;

    public interface OnPress {
        void send(float stars);

        void rating();

        void cancel();

        void later();
    }

    public RatingDialog(Context context) {
        super(context, R.style.CustomAlertDialog);
        this.context = context;
    }

    public void init(Context context, OnPress onPress) {
        this.context = context;
        this.onPress = onPress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemUtil.setLocale(context);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);

        ratingBar = findViewById(R.id.rating_bar);
        tvLater = findViewById(R.id.tv_later);
        tvRate = findViewById(R.id.tv_rate);
        tvSend = findViewById(R.id.tv_send);

        showAction(ratingBar.getRating());
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> showAction(rating));

        tvLater.setOnClickListener(view -> onPress.later());
        tvRate.setOnClickListener(view -> onPress.rating());
        tvSend.setOnClickListener(view -> onPress.send(ratingBar.getRating()));
        setOnCancelListener(dialog -> onPress.cancel());
    }

    /**
     * Rate on the store for high ratings, send for the others; send needs at least one star.
     */
    private void showAction(float stars) {
        if (stars >= STARS_FOR_STORE) {
            tvRate.setVisibility(View.VISIBLE);
            tvSend.setVisibility(View.GONE);
        } else {
            tvRate.setVisibility(View.GONE);
            tvSend.setVisibility(View.VISIBLE);
            tvSend.setEnabled(stars > 0);
            tvSend.setAlpha(stars > 0 ? 1f : 0.4f);
        }
    }
}
