/*
 * Builds the settings screen. initView binds the views and ties the sound and vibration switches
 * to boolean preferences, and onCreateView wires each row to an action. The rows open the
 * keyboard-language, app-language and font-style activities, a share chooser, a feedback dialog
 * that sends mail through a mailto link, the external pages in Constance, and a rating dialog. The
 * rating dialog's outcomes update SharePrefUtils, and its rating choice runs the Play in-app
 * review flow through the manager and reviewInfo fields.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.Select_font_Style_activity;
import com.lantavel.themes.photo.myphotokeyboard.activity.Select_lang_Activity;
import com.lantavel.themes.photo.myphotokeyboard.dialog.FeedbackDialog;
import com.lantavel.themes.photo.myphotokeyboard.dialog.IOnClickDialogFeedback;
import com.lantavel.themes.photo.myphotokeyboard.language_nav.LanguageNavActivity;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;
import com.lantavel.themes.photo.myphotokeyboard.util.RatingDialog;
import com.lantavel.themes.photo.myphotokeyboard.util.SharePrefUtils;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

public class SettingsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RelativeLayout language;
    private SwitchCompat switchVibration, switchSound;
    private RelativeLayout feedback;
    private RelativeLayout share;
    private RelativeLayout moreApp;
    private RelativeLayout privacyPolicy;
    private RelativeLayout rateUs;
    private FeedbackDialog feedbackDialog;
    private TextView tvVersion;
    private RelativeLayout languageApp;
    private RelativeLayout font;
    /**
     * Must run first in onCreateView, because the click wiring there uses the fields assigned
     * here. The switches get their stored state before their listeners are attached, so this
     * initial setChecked does not write the values back to preferences.
     */
    private void initView(View view) {
        tvVersion = view.findViewById(R.id.tv_version);
        language = view.findViewById(R.id.language_keyboard);
        languageApp = view.findViewById(R.id.language_app);
        font = view.findViewById(R.id.font);
        share = view.findViewById(R.id.share);
        feedback = view.findViewById(R.id.feedback);
        moreApp = view.findViewById(R.id.moreApp);
        privacyPolicy = view.findViewById(R.id.privacy);
        rateUs = view.findViewById(R.id.rate);

        switchSound = view.findViewById(R.id.switchSound);
        switchVibration = view.findViewById(R.id.switchVibration);

        boolean isPrefSOund = Prefrences.getBoolPref(getContext(), "sound_enable");
        boolean isPrefVib = Prefrences.getBoolPref(getContext(), "vibration_enable");
        if (isPrefSOund) {
            switchSound.setChecked(true);
        } else {
            switchSound.setChecked(false);
        }
        if (isPrefVib) {
            switchVibration.setChecked(true);
        } else {
            switchVibration.setChecked(false);
        }
        // Each toggle writes the new state straight to "sound_enable". The vibration switch below
        // does the same with "vibration_enable".
        switchSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Prefrences.setBoolPref(getContext(), "sound_enable", true);
                } else {
                    Prefrences.setBoolPref(getContext(), "sound_enable", false);
                }
            }
        });
        switchVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Prefrences.setBoolPref(getContext(), "vibration_enable", true);
                } else {
                    Prefrences.setBoolPref(getContext(), "vibration_enable", false);
                }
            }
        });
    }

    /**
     * Puts both strings in the argument Bundle, and onCreate reads them back after creation or
     * recreation.
     */
    public static SettingsFragment newInstance(String param1, String param2) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept as fields so the completion callback can pass the fetched ReviewInfo to
     * launchReviewFlow on the same ReviewManager instance.
     */
    private ReviewInfo reviewInfo;
    private ReviewManager manager;
    /**
     * The dialog has four outcomes. cancel increases the app-open count. rating starts the in-app
     * review. send marks the app rated and shows a thank-you toast whatever star value it gets.
     * later only closes the dialog.
     */
    private void showDialogRate() {
        RatingDialog ratingDialog = new RatingDialog(requireContext());
        ratingDialog.init(requireContext(), new RatingDialog.OnPress() {
            @Override
            public void cancel() {
                SharePrefUtils.increaseCountOpenApp(requireContext());
            }

            @Override
            public void rating() {
                // A new ReviewManager is created on each rating tap. requestReviewFlow completes
                // asynchronously, and only a successful request leads to launchReviewFlow.
                manager = ReviewManagerFactory.create(requireContext());
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(@NonNull Task<ReviewInfo> task) {
                        if (task.isSuccessful()) {
                            reviewInfo = task.getResult();
                            Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
                            flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    // The app is marked rated and the dialog closed only when the
                                    // launched flow reports success. A failed request just closes
                                    // the dialog.
                                    SharePrefUtils.forceRated(requireContext());
                                    ratingDialog.dismiss();
                                }
                            });
                        } else {
                            ratingDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void send(float number) {
                SharePrefUtils.forceRated(requireContext());
                Toast.makeText(requireActivity(), getString(R.string.thank_for_rating), Toast.LENGTH_LONG).show();
                ratingDialog.dismiss();
            }

            @Override
            public void later() {
                ratingDialog.dismiss();
            }
        });
        // show can throw BadTokenException when the host window is no longer valid. The exception
        // is caught and printed, so that case does not end the screen.
        try {
            ratingDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SystemUtil.setLocale(getContext());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The lint suppression covers the version text below, which is built by concatenation.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        initView(view);


        // The label is the localized Version string plus a fixed literal, not a value read from
        // the installed package, so the number must be changed by hand.
        tvVersion.setText(getResources().getString(R.string.Version) + ": 1.5.3");
        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Select_lang_Activity.class);
                startActivity(intent);
            }
        });
        // Finishes the host activity after starting LanguageNavActivity, so Back does not return
        // to this screen.
        languageApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LanguageNavActivity.class);
                startActivity(intent);
                requireActivity().finish();
            }
        });
        font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), Select_font_Style_activity.class);
                startActivity(intent);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or launching the share chooser is printed, and the
                // tap then has no other effect.
                try {
                    // Like the other rows that leave the app, this disables app resume for the
                    // host activity's class in AppOpenManager before starting the external
                    // activity.
                    AppOpenManager.getInstance().disableAppResumeWithActivity(requireActivity().getClass());
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The shared text is the app name, a newline and the store listing address.
                    // The chooser title comes from share_to.
                    String shareMessage = getString(R.string.app_name) + "\n https://play.google.com/store/apps/details?id=com.lantavel.themes.photo.myphotokeyboard";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new FeedbackDialog is created on each tap. The field holds the latest one so
                // onClickSend can dismiss it.
                feedbackDialog = new FeedbackDialog(getContext(), new IOnClickDialogFeedback() {
                    @Override
                    public void onClickSend(String subject, String content) {
                        AppOpenManager.getInstance().disableAppResumeWithActivity(requireActivity().getClass());
                        // Subject and body are percent-encoded with Uri.encode so user text cannot
                        // break the query. For example, a subject of "Hi & bye" becomes
                        // Hi%20%26%20bye. The body is prefixed with "Content: ".
                        String uriText = "mailto:" +
                                Constance.MAIL +
                                "?subject=" + Uri.encode(subject) +
                                "&body=" + Uri.encode("Content: " + content);
                        Uri uri = Uri.parse(uriText);
                        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto
                        // links. The dialog is dismissed right after the chooser is started.
                        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                        sendIntent.setData(uri);
                        startActivity(Intent.createChooser(sendIntent, "Send Email"));
                        feedbackDialog.dismiss();
                    }
                });
                feedbackDialog.show();

            }
        });
        moreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppOpenManager.getInstance().disableAppResumeWithActivity(requireActivity().getClass());
                // Opens Constance.MORE_APP in whichever app handles ACTION_VIEW for it. The
                // privacy row below works the same way with Constance.PRIVACY_POLICY.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constance.MORE_APP));
                startActivity(intent);
            }
        });
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppOpenManager.getInstance().disableAppResumeWithActivity(requireActivity().getClass());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constance.PRIVACY_POLICY));
                startActivity(intent);
            }
        });
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rate row opens the dialog on every tap. No SharePrefUtils check is made
                // first.
                showDialogRate();
            }
        });

        return view;
    }
}
