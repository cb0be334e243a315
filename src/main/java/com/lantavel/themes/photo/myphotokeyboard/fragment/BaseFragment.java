/*
 * Keeps the keyboard setup dialogs in step with the device's actual state. Whenever the window
 * focus changes, the fragment resumes, or a permission or settings result arrives, it checks three
 * things: whether this app's input method is enabled, whether it is the default, and whether
 * storage permission is granted. Each satisfied step is forwarded to whichever of the preview and
 * permission dialogs is currently showing. Callers store a request code in pendingRequestCode
 * before launching settings, so the shared result callback knows which check to rerun.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lantavel.themes.photo.myphotokeyboard.dialog.PermissionDialog;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PreviewDialog;
import com.lantavel.themes.photo.myphotokeyboard.dialog.StoragePermissionSettingDialog;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;

import java.util.List;

public class BaseFragment extends Fragment {
    protected final int defaultInputRequestCode;
    public PreviewDialog previewDialog;
    protected ActivityResultLauncher<String[]> storagePermissionLauncher;
    StoragePermissionSettingDialog storagePermissionSettingDialog;
    public PermissionDialog permissionDialog;
    protected final int manageKeyboardRequestCode;
    /**
     * -1 means no settings launch is waiting for a result; the result callback sets it back to -1
     * after every result.
     */
    protected int pendingRequestCode = -1;
    protected ActivityResultLauncher<Intent> settingsLauncher;
    protected final int previewRequestCode = 11532;
    /**
     * Fires on every window focus change, gained or lost, so closing a system picker or overlay
     * re-checks the keyboard state.
     */
    private final ViewTreeObserver.OnWindowFocusChangeListener focusListener = hasFocus -> checkIfEnabledAndDefaultKBPD();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
        // Created here rather than in the constructor because a context is only available once the
        // fragment is attached; until then the permission callback skips showing it.
        storagePermissionSettingDialog = new StoragePermissionSettingDialog(requireContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once attached, the view's listeners live on the window's observer, so it is removed there.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
    }

    /**
     * Scans the enabled input methods for one from this app's package. A match enables the manage
     * step, and if that same entry's ID equals the system default input method it also enables the
     * default step. With no context nothing happens.
     */
    public void checkIfEnabledAndDefaultKBPD() {
        if (getContext() != null) {
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            List<InputMethodInfo> inputMethodList = im.getEnabledInputMethodList();
            int size = inputMethodList.size();

            for (int i = 0; i < size; i++) {
                InputMethodInfo inputMethod = inputMethodList.get(i);

                if (inputMethod.getPackageName().equals(getContext().getPackageName())) {
                    enableManagePermission();
                }

                String defaultInput = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

                if (inputMethod.getId().equals(defaultInput) && inputMethod.getPackageName().equals(getContext().getPackageName())) {
                    enableDefaultInputPermission();
                }
            }
        }
    }

    public void enableDefaultInputPermission() {
        // Each dialog is updated only while it exists and is showing; a null or dismissed dialog
        // is skipped.
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.enableDefaultInputPermission();
        }

        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.enableDefaultInputPermission();
        }
    }

    public void enableManagePermission() {
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.enableManagePermission();
        }

        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.enableManagePermission();
        }
    }

    public void enableOrDisable() {
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.enableOrDisableOptions();
        }

        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.enableOrDisableOptions();
        }
    }

    public void enableOrDisableOptions() {
        checkIfEnabledAndDefaultKBPD();

        // This path only enables the storage step; without the permission the call is skipped.
        if (Constance.checkStoragePermission(getContext())) {
            enableStoragePermission();
        }

        enableOrDisable();
    }

    public void enableStoragePermission() {
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.enableStoragePermission();
        }

        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.enableStoragePermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes every step on return from another activity, such as system settings.
        enableOrDisableOptions();
    }

    public BaseFragment() {
        manageKeyboardRequestCode = 11545;
        defaultInputRequestCode = 11533;
        // Registered in the constructor because result launchers must be registered before the
        // fragment is created. If any requested permission comes back denied, the storage settings
        // dialog is shown unless it is missing or already up. An all-granted result, including an
        // empty one, enables the storage step.
        storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), map -> {
            if (map.containsValue(false)) {
                if (storagePermissionSettingDialog != null && !storagePermissionSettingDialog.isShowing()) {
                    storagePermissionSettingDialog.show();
                }
            } else {
                enableStoragePermission();
            }
        });

        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // previewDialog must be non-null whenever the preview code is pending. The two
            // keyboard codes rerun the input-method check, and any other value, including -1, only
            // resets.
            if (pendingRequestCode == previewRequestCode) {
                previewDialog.enableStoragePermission();
            } else if (pendingRequestCode == defaultInputRequestCode || pendingRequestCode == manageKeyboardRequestCode) {
                checkIfEnabledAndDefaultKBPD();
            }

            pendingRequestCode = -1;
        });
    }
}
