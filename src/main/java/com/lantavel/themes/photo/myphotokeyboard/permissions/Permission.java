package com.lantavel.themes.photo.myphotokeyboard.permissions;

import android.content.Context;

import com.lantavel.themes.photo.myphotokeyboard.util.Constance;

/**
 * Permission groups to ask for (STORAGE), and the answer handed to a PermissionCallback: it
 * carries the (application) context the request was made with.
 */
public class Permission {
    public static final String[] STORAGE = Constance.PERMISSION_STORAGE;

    private final Context context;

    Permission(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
