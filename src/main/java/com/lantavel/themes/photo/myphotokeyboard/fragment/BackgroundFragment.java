/*
 * Shows a keyboard-background picker: a list of downloaded categories, a grid of the user's saved
 * backgrounds, and an album and photo browser built from the device's media store. Categories come
 * from one network call parsed into 13 fixed groups; saved backgrounds are re-read from the local
 * database on every resume; album folders are rebuilt from a media query. The visible list is
 * switched by toggling view visibility, and the shared showingFolder and nativeLoading flags
 * decide which list gets a native ad and keep loads from overlapping. Picking any background goes
 * through a permission check, then an interstitial, then the shared intentSuccess Intent. Local
 * broadcasts from the host activity trigger the first load, ad reloads and back navigation.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvora.library.ads.admob.Admob;
import com.welvora.library.ads.admob.AdmobApi;
import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.welvora.library.ads.callback.InterCallback;
import com.welvora.library.ads.callback.NativeCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.UtilityAds;
import com.lantavel.themes.photo.myphotokeyboard.activity.BaseActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.DetailBackgroundActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.MainActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.SuccessActivity;
import com.lantavel.themes.photo.myphotokeyboard.adapter.CategoryBackgroundAdapter;
import com.lantavel.themes.photo.myphotokeyboard.adapter.FolderAdsAdapter;
import com.lantavel.themes.photo.myphotokeyboard.adapter.IOnClickFolderItem;
import com.lantavel.themes.photo.myphotokeyboard.adapter.IOnClickImageItem;
import com.lantavel.themes.photo.myphotokeyboard.adapter.ImageAdapter;
import com.lantavel.themes.photo.myphotokeyboard.adapter.MyBackgroundAdapter;
import com.lantavel.themes.photo.myphotokeyboard.api.RetrofitClient;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PermissionDialog;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundCategoryModel;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;
import com.lantavel.themes.photo.myphotokeyboard.model.FolderModel;
import com.lantavel.themes.photo.myphotokeyboard.model.ImageModel;
import com.lantavel.themes.photo.myphotokeyboard.room_database.AppDatabase;
import com.lantavel.themes.photo.myphotokeyboard.util.AdmobEvent;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BackgroundFragment extends BaseFragment {

    /**
     * Argument keys used by newInstance to write the two strings and by onCreate to read them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * The four lists share one container: recyclerView holds the categories,
     * recyclerViewMyBackground the saved grid, rcvFolder the album folders and rcvImage one
     * folder's photos; onClickBack works out the current screen from which of rcvFolder or
     * rcvImage is visible.
     */
    RecyclerView recyclerView, recyclerViewMyBackground, rcvFolder, rcvImage;
    private ArrayList<BackgroundModel> listMyBackground;
    private RelativeLayout rlContent;
    private RelativeLayout rlToolbar, rlMyBackground;
    private AppDatabase appDatabase;
    /**
     * Built once in onCreate and reused for every selection, so each launch overwrites the same
     * extras before startActivity.
     */
    Intent intentSuccess;
    /**
     * Replaced on each setUpFolderList call with a fresh media-store scan.
     */
    private ArrayList<FolderModel> listFolder = new ArrayList<>();
    /**
     * Reassigned to the tapped folder's image list, so the image click handler's pos indexes the
     * folder currently shown.
     */
    ArrayList<ImageModel> listImage = new ArrayList<>();
    private FolderAdsAdapter folderAdapter;
    private ImageAdapter imageAdapter;
    private MyBackgroundAdapter myBackgroundAdapter;
    /**
     * Written by saveImage just before the interstitial and read later inside onNextAction, so the
     * name survives until the ad closes.
     */
    private String backgroundSaveName = "";
    private String backgroundName = "";
    private ImageView imgBack;
    CategoryBackgroundAdapter categoryBackgroundAdapter;
    private TextView tvTitle, tvViewAllMyBackground;

    ProgressBar progressBar;
    /**
     * True while the album is the screen whose native ad should be loaded; showNative reads it to
     * pick the folder ad over the category ad.
     */
    boolean showingFolder = false;
    /**
     * Set at the start of each native load and cleared on every exit path, so showNative skips
     * calls while a request is in flight.
     */
    boolean nativeLoading = false;

    /**
     * Handles the four local actions registered in onCreateView; INIT_BACKGROUND loads categories
     * only on the first delivery, and the reload and back actions reset showingFolder first so the
     * category ad is the one reloaded.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action string is compared with equals on the received action, so the branch
            // order decides nothing beyond matching one of the four constants.
            if (intent.getAction().equals(SystemUtil.INIT_BACKGROUND)) {
                try {
                    // Setting the flag before the call blocks a second INIT_BACKGROUND from
                    // starting a duplicate request while the first is still in flight.
                    if (!initialBackgroundLoaded) {
                        initialBackgroundLoaded = true;
                        loadCategoryAndBackground();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intent.getAction().equals(SystemUtil.RELOAD_NATIVE_BACKGROUND)) {
                showingFolder = false;
                refreshNativeAds();
            } else if (intent.getAction().equals(SystemUtil.BACK)) {
                showingFolder = false;
                onClickBack();
            } else if (intent.getAction().equals(SystemUtil.LOAD_NATIVE_BACKGROUND)) {
                showNative();
            }
        }
    };

    /**
     * initialBackgroundLoaded allows only one category load per fragment instance, unless its
     * response could not be read.
     * pendingNativeReload is set by refreshNativeAds and consumed once in onResume. clickLocked
     * blocks repeated taps until onResume or a permission dialog dismissal clears it.
     */
    boolean initialBackgroundLoaded = false;
    boolean pendingNativeReload = false;
    boolean clickLocked = false;

    /**
     * The list is replaced with the database rows on each call, so only the returned list is kept.
     */
    private void getAllMyBackground() {
        listMyBackground = new ArrayList<>();
    listMyBackground = (ArrayList<BackgroundModel>) appDatabase.backgroundDao().getAllBackground();
        // Inserts an entry with id 0 and empty strings at index 0, ahead of the saved rows; with
        // two saved backgrounds the list holds three items and the saved ones sit at positions 1
        // and 2.
        listMyBackground.add(0, new BackgroundModel(0, "", "", "", 0, false));
    }

    /**
     * Groups every image row by its bucket name into FolderModel entries; with storage permission
     * missing it returns an empty list and runs no query.
     */
    private ArrayList<FolderModel> getAllImageFolder() {
        ArrayList<FolderModel> listFolder = new ArrayList<>();
        if (!SystemUtil.checkStoragePermission(requireContext())) {
            return listFolder;
        }

        Uri uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {android.provider.MediaStore.Images.ImageColumns.DATA, android.provider.MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Rows come newest first, so each folder's first image is its most recent photo and images
        // inside a folder keep that order.
        String orderBy = android.provider.MediaStore.Images.Media.DATE_TAKEN + " DESC";
        Cursor cursor = getContext().getContentResolver().query(uri, projection, null, null, orderBy);

        // Column indexes stay 0 when the cursor is null; they are only read inside the later null
        // check.
        int columnIndexPath = 0, columnIndexFolderName = 0;
        if (cursor != null) {
            columnIndexPath = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        }
        if (cursor != null) {
            columnIndexFolderName = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        }
        int indexList = 0;
        boolean isContain = false;
        if (cursor != null) {
            // Example: rows a/Camera, b/Screens, c/Camera produce Camera with [a, c] and Screens
            // with [b], in the order each folder first appears.
            while (cursor.moveToNext()) {
                String path = cursor.getString(columnIndexPath);
                // Linear search for a folder with the same name; on a match isContain stays true
                // and indexList points at it, otherwise the last mismatch leaves isContain false.
                for (int i = 0; i < listFolder.size(); i++) {
                    if (listFolder.get(i).getFolderName().equals(cursor.getString(columnIndexFolderName))) {
                        isContain = true;
                        indexList = i;
                        break;
                    }
                    isContain = false;
                }
                if (isContain) {
                    // The folder's images are copied into a new list, the new image appended, and
                    // the list set back on the folder.
                    List<ImageModel> listImage = new ArrayList<>();
                    listImage.addAll(listFolder.get(indexList).getListImage());
                    File file = new File(path);
                    ImageModel imageModel = new ImageModel(file.getPath());
                    listImage.add(imageModel);
                    listFolder.get(indexList).setListImage((ArrayList<ImageModel>) listImage);
                } else {
                    List<ImageModel> listImage = new ArrayList<>();
                    File file = new File(path);
                    ImageModel imageModel = new ImageModel(file.getPath());
                    listImage.add(imageModel);
                    // A new folder is created only when the bucket name is a string, so rows with
                    // a null bucket name never start a folder.
                    if (cursor.getType(columnIndexFolderName) == Cursor.FIELD_TYPE_STRING) {
                        listFolder.add(new FolderModel(cursor.getString(columnIndexFolderName), (ArrayList<ImageModel>) listImage));
                    }
                }
            }
            cursor.close();
        }
        // Every folder was created with one image, so get(0) here always has an element.
        for (int i = 0; i < listFolder.size(); i++) {
            Log.d("TAG", "getAllImageFolder: " + listFolder.get(i).getFolderName() + "\n" + listFolder.get(i).getListImage().get(0).getPath());
        }
        return listFolder;
    }

    /** Load native list background */
    final void loadNativeListBackground() {
        // Marks the load as in flight before any early return, then clears it on the paths below.
        nativeLoading = true;
        // Without a context or a category adapter nothing is requested; an existing adapter is
        // told the load failed so it leaves its loading state.
        if (getContext() == null || categoryBackgroundAdapter == null) {
            nativeLoading = false;
            if (categoryBackgroundAdapter != null) {
                categoryBackgroundAdapter.loadFailNativeAd();
            }
            return;
        }
        categoryBackgroundAdapter.showLoading();
        // The two callbacks clear nativeLoading and then hand the adapter either the loaded ad or
        // the failure.
        Admob.getInstance().loadNativeAds(
                requireActivity(),
                AdmobApi.getInstance().getListIDByName("native_background"),
                new NativeCallback() {
                    @Override
                    public void onAdFailedToLoad() {
                        super.onAdFailedToLoad();
                        nativeLoading = false;
                        categoryBackgroundAdapter.loadFailNativeAd();
                    }

                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        super.onNativeAdLoaded(nativeAd);
                        nativeLoading = false;
                        categoryBackgroundAdapter.showNativeAd(nativeAd);
                    }
                },
                "native_background"
        );
    }

    // Loads the native ad shown in the album list
    private void loadNativeListFolder() {
        // Also sets showingFolder so a later showNative reloads this album ad and not the category
        // ad.
        nativeLoading = true;
        showingFolder = true;
        // Same early exit as the category load, but reported to the folder adapter.
        if (getContext() == null || folderAdapter == null) {
            nativeLoading = false;
            if (folderAdapter != null) {
                folderAdapter.loadFailNativeAd();
            }
            return;
        }
        folderAdapter.showLoading();
        Admob.getInstance().loadNativeAds(
                requireActivity(),
                AdmobApi.getInstance().getListIDByName("native_album"),
                new NativeCallback() {
                    @Override
                    public void onAdFailedToLoad() {
                        super.onAdFailedToLoad();
                        nativeLoading = false;
                        folderAdapter.loadFailNativeAd();
                    }

                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        super.onNativeAdLoaded(nativeAd);
                        nativeLoading = false;
                        folderAdapter.showNativeAd(nativeAd);
                    }
                },
                "native_album"
        );
    }

    /**
     * Stores the two strings in the argument bundle so they survive re-creation; onCreate reads
     * them back.
     */
    public static BackgroundFragment newInstance(String param1, String param2) {
        BackgroundFragment fragment = new BackgroundFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public BackgroundFragment() {
        // Require empty public constructor
    }

    /**
     * Runs from onResume, so the saved grid is rebuilt from the database each time the fragment
     * returns to the foreground and picks up newly saved backgrounds.
     */
    private void setUpListMyBackground() {
        getAllMyBackground();
        // Three-column grid for the saved backgrounds, including the placeholder at position 0.
        recyclerViewMyBackground.setLayoutManager(new GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false));
        myBackgroundAdapter = new MyBackgroundAdapter(listMyBackground, requireContext(), new MyBackgroundAdapter.IOnClickItem() {
            @Override
            public void onClickAddBackground() {
                // clickLocked drops repeat taps until the permitted branch below finishes, the
                // dialog is dismissed, or onResume runs.
                if (clickLocked) return;
                clickLocked = true;
                // With storage permission the album opens at once; without it the permission
                // dialog is shown and the folder list is rebuilt when it closes.
                if (Constance.checkStoragePermission(getContext())) {
                    /* Load native album only when permitted user proceeds with the action (album will be shown) */
                    loadNativeListFolder();
                    showingFolder = true;
                    // The lock is released right away here because this branch shows the album in
                    // place without leaving the fragment.
                    clickLocked = false;
                    // Hides the category list, saved grid and toolbar and shows the folder list,
                    // which onClickBack later reverses.
                    recyclerView.setVisibility(View.GONE);
                    rlMyBackground.setVisibility(View.GONE);
                    rlToolbar.setVisibility(View.GONE);
                    rlContent.setVisibility(View.VISIBLE);
                    rcvFolder.setVisibility(View.VISIBLE);
                    imgBack.setVisibility(View.VISIBLE);
                    tvTitle.setText(getResources().getString(R.string.Album));
                    ((MainActivity) requireActivity()).showBackButton();
                    ((MainActivity) requireActivity()).setTitle(requireContext().getResources().getString(R.string.Album));
                    setUpFolderList();
                } else {
                    // The dialog callbacks cover applying, picking the default keyboard, opening
                    // keyboard settings and asking for storage access.
                    permissionDialog = new PermissionDialog(requireActivity(), new PermissionDialog.IOnClickApplyTheme() {
                        @Override
                        public void onClickApplyTheme() {
                            // Shows the album screen; the folder data itself is rebuilt in the
                            // dismiss listener below.
                            loadNativeListFolder();
                            recyclerView.setVisibility(View.GONE);
                            rlMyBackground.setVisibility(View.GONE);
                            rlToolbar.setVisibility(View.GONE);
                            rlContent.setVisibility(View.VISIBLE);
                            rcvFolder.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.VISIBLE);
                            tvTitle.setText(getResources().getString(R.string.Album));
                            ((MainActivity) requireActivity()).showBackButton();
                            ((MainActivity) requireActivity()).setTitle(requireContext().getResources().getString(R.string.Album));
                        }

                        @Override
                        public void onClickDefaultKeyboards() {
                            Bundle bundle = new Bundle();
                            bundle.putString("permission_number","permission_3");
                            AdmobEvent.logEvent(requireActivity(), "Background_permission_click",bundle);

                            // pendingRequestCode records which request is open before the system
                            // input method picker is shown.
                            pendingRequestCode = defaultInputRequestCode;
                            if (getContext() != null) {
                                InputMethodManager imeManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imeManager != null) {
                                    imeManager.showInputMethodPicker();
                                } else {
                                    // Without an InputMethodManager no picker can be shown, so a
                                    // toast reports the error.
                                    Toast.makeText(getContext().getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                                }
                                Constance.checkIfEnabledAndDefaultKB(getContext());
                            }
                        }

                        @Override
                        public void onClickManageKeyboards() {
                            Bundle bundle = new Bundle();
                            bundle.putString("permission_number","permission_2");
                            AdmobEvent.logEvent(requireActivity(), "Background_permission_click",bundle);

                            // Records the settings request and turns off the resume ad for the
                            // host activity's class before leaving for the system input settings
                            // screen.
                            pendingRequestCode = manageKeyboardRequestCode;
                            AppOpenManager.getInstance().disableAppResumeWithActivity(requireContext().getClass());
                            settingsLauncher.launch(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                        }

                        @Override
                        public void onClickStoragePermission() {
                            Bundle bundle = new Bundle();
                            bundle.putString("permission_number","permission_1");
                            AdmobEvent.logEvent(requireActivity(), "Background_permission_click",bundle);

                            // Requests the storage permission set defined in Constance through the
                            // inherited launcher.
                            storagePermissionLauncher.launch(Constance.PERMISSION_STORAGE);
                        }
                    });
                    // Rebuilding the folder list on dismiss picks up a permission granted while
                    // the dialog was open; the lock is released at the same time.
                    permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            setUpFolderList();
                            clickLocked = false;
                        }
                    });
                    permissionDialog.show();
                }
            }

            @Override
            public void onClickItemBackground(ArrayList<BackgroundModel> listBackground, String categoryName, BackgroundModel backgroundModel, int pos) {
                // Both storage permission and the enabled default keyboard are required; if either
                // is missing the dialog is shown on every tap, and the lock is only checked in the
                // permitted branch.
                if (Constance.checkStoragePermission(getContext()) && Constance.checkIfEnabledAndDefaultKB(getContext())) {
                    if (clickLocked) return;
                    clickLocked = true;
                    Bundle bundle = new Bundle();
                    // The event label is 1-based: a tap at position 0 logs my_background_1.
                    bundle.putString("background_category_number", "my_background_" + (pos + 1));
                    AdmobEvent.logEvent(requireActivity(), "Background_select", bundle);
                    ((BaseActivity) requireActivity()).showInter(requireActivity(), "inter_background", new InterCallback() {
                        @Override
                        public void onNextAction() {
                            super.onNextAction();
                            intentSuccess.putExtra("backgroundName", backgroundModel.getName());
                            intentSuccess.putExtra("backgroundPath", backgroundModel.getPathOriginal());
                            // isMyBackground true marks the selection as coming from local storage
                            // for the success screen.
                            intentSuccess.putExtra("isMyBackground", true);
                            intentSuccess.putExtra("screen", "background");
                            startActivity(intentSuccess);
                            // Signals that the background native ad should be loaded again when
                            // this screen is shown next.
                            SystemUtil.setLoadNativeBackground(getContext());
                        }
                    }, true);
                } else {
                    // Permission path: the dialog offers the same choice, with the apply button
                    // going straight to the interstitial.
                    permissionDialog = new PermissionDialog(requireActivity(), new PermissionDialog.IOnClickApplyTheme() {
                        @Override
                        public void onClickApplyTheme() {
                            AdmobEvent.logEvent(requireActivity(), "Background_apply_click", new Bundle());
                            ((BaseActivity) requireActivity()).showInter(requireActivity(), "inter_background", new InterCallback() {
                                @Override
                                public void onNextAction() {
                                    super.onNextAction();
                                    intentSuccess.putExtra("backgroundName", backgroundModel.getName());
                                    intentSuccess.putExtra("backgroundPath", backgroundModel.getPathOriginal());                                    intentSuccess.putExtra("isMyBackground", true);
                                    intentSuccess.putExtra("screen", "background");
                                    startActivity(intentSuccess);
                                    SystemUtil.setLoadNativeBackground(getContext());
                                }
                            }, true);
                            // Logs the selection after the interstitial call, with the same
                            // 1-based numbering as above.
                            Bundle bundle = new Bundle();
                            bundle.putString("background_number", "background_" + (pos + 1));
                            AdmobEvent.logEvent(requireActivity(), "Background_select", bundle);
                        }

                        @Override
                        public void onClickDefaultKeyboards() {
                            Bundle bundle = new Bundle();
                            bundle.putString("permission_number","permission_3");
                            AdmobEvent.logEvent(requireActivity(), "Background_permission_click",bundle);

                            // Same keyboard picker flow as in the add-background dialog.
                            pendingRequestCode = defaultInputRequestCode;
                            if (getContext() != null) {
                                InputMethodManager imeManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imeManager != null) {
                                    imeManager.showInputMethodPicker();
                                } else {
                                    Toast.makeText(getContext().getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                                }
                                Constance.checkIfEnabledAndDefaultKB(getContext());
                            }
                        }

                        @Override
                        public void onClickManageKeyboards() {
                            Bundle bundle = new Bundle();
                            bundle.putString("permission_number","permission_2");
                            AdmobEvent.logEvent(requireActivity(), "Background_permission_click",bundle);

                            // Same settings flow as in the add-background dialog.
                            pendingRequestCode = manageKeyboardRequestCode;
                            AppOpenManager.getInstance().disableAppResumeWithActivity(requireContext().getClass());
                            settingsLauncher.launch(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                        }

                        @Override
                        public void onClickStoragePermission() {
                            Bundle bundle = new Bundle();
                            bundle.putString("permission_number","permission_1");
                            AdmobEvent.logEvent(requireActivity(), "Background_permission_click",bundle);

                            storagePermissionLauncher.launch(Constance.PERMISSION_STORAGE);
                        }
                    });
                    permissionDialog.show();
                }
            }

            @Override
            public void onClickViewAll() {
                // Sends the whole saved list, placeholder included, to the detail screen as a
                // serializable bundle under the key bundle.
                Intent intent = new Intent(requireContext(), DetailBackgroundActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("isMyBackground", true);
                bundle.putSerializable("listBackground", listMyBackground);
                bundle.putSerializable("categoryName", requireContext().getResources().getString(R.string.My_background));
                intent.putExtra("bundle", bundle);
                // Marks a native reload as pending before leaving, so onResume or the result
                // callback loads a fresh ad on return.
                refreshNativeAds();
                detailLauncher.launch(intent);
            }
        });
        recyclerViewMyBackground.setAdapter(myBackgroundAdapter);

        // Same launch as onClickViewAll, followed by a click event with the fixed label
        // category_background_1.
        tvViewAllMyBackground.setOnClickListener(view -> {
            Intent intent = new Intent(requireContext(), DetailBackgroundActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("isMyBackground", true);
            bundle.putSerializable("listBackground", listMyBackground);
            bundle.putSerializable("categoryName", requireContext().getResources().getString(R.string.My_background));
            intent.putExtra("bundle", bundle);
            refreshNativeAds();
            detailLauncher.launch(intent);
            Bundle bundleEvent = new Bundle();
            bundleEvent.putString("category_background_number", "category_background_1");
            AdmobEvent.logEvent(requireActivity(), "Background_click", bundleEvent);
        });
    }

    // Loads the native ad for the list currently shown, unless one is already loading.
    private void showNative() {
        // nativeLoading drops calls made while a request is in flight, so the result callback and
        // onResume after the same return do not start two loads.
        if (nativeLoading) return;
        if (showingFolder) {
            loadNativeListFolder();
        } else {
            loadNativeListBackground();
        }
    }

    /**
     * Registered while the fragment is being constructed, as the activity result API requires; the
     * callback reloads the current list's native ad when the detail screen returns.
     */
    ActivityResultLauncher<Intent> detailLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> showNative()
    );

    /**
     * The flag is consumed once in onResume, so a reload requested while leaving for another
     * screen still happens on return even if this showNative call is skipped.
     */
    void refreshNativeAds() {
        pendingNativeReload = true;
        showNative();
    }

    /**
     * Two levels of back: from the folder list to the main lists, and from a photo grid back to
     * the folder list; when neither list is visible only the ad refresh runs.
     */
    public void onClickBack() {
        // The folder list is checked first because the photo grid is only visible with the folder
        // list hidden.
        if (rcvFolder.getVisibility() == View.VISIBLE) {
            // Clearing showingFolder before refreshNativeAds below makes the category ad the one
            // reloaded.
            showingFolder = false;
            rcvFolder.setVisibility(View.GONE);
            imgBack.setVisibility(View.GONE);
            rlToolbar.setVisibility(View.GONE);
            rlContent.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.design));
            recyclerView.setVisibility(View.VISIBLE);
            rlMyBackground.setVisibility(View.VISIBLE);
            ((MainActivity) requireActivity()).hideBackButton();
            ((MainActivity) requireActivity()).setTitle(requireContext().getResources().getString(R.string.Keyboard_backgrounds));
        } else if (rcvImage.getVisibility() == View.VISIBLE) {
            rcvImage.setVisibility(View.GONE);
            rcvFolder.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.Album));
            ((MainActivity) requireActivity()).name = getResources().getString(R.string.Album);
            ((MainActivity) requireActivity()).setTitle(requireContext().getResources().getString(R.string.Album));
        }
        // Runs on both back paths so the ad for the list now shown is requested.
        refreshNativeAds();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate so resources resolved afterwards use the
        // chosen language.
        SystemUtil.setLocale(requireContext());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        appDatabase = AppDatabase.getInstance(requireContext());
        // The success Intent is built once here, so its extras persist and are overwritten on each
        // selection.
        intentSuccess = new Intent(requireContext(), SuccessActivity.class);
        intentSuccess.putExtra("screen", "background");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_background, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerViewMyBackground = view.findViewById(R.id.recycler_view_my_background);
        progressBar = view.findViewById(R.id.progress_bar);
        rlContent = view.findViewById(R.id.rl_content);
        rlToolbar = view.findViewById(R.id.rl_toolbar);
        rlMyBackground = view.findViewById(R.id.rl_my_background);
        rcvFolder = view.findViewById(R.id.recycler_view_folder);
        rcvImage = view.findViewById(R.id.recycler_view_image);
        imgBack = view.findViewById(R.id.img_back);
        tvTitle = view.findViewById(R.id.tv_title);
        tvViewAllMyBackground = view.findViewById(R.id.tv_view_all);

        // The receiver is registered each time the view is created and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SystemUtil.INIT_BACKGROUND);
        intentFilter.addAction(SystemUtil.RELOAD_NATIVE_BACKGROUND);
        intentFilter.addAction(SystemUtil.LOAD_NATIVE_BACKGROUND);
        intentFilter.addAction(SystemUtil.BACK);
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastReceiver, intentFilter);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack();
            }
        });

        ((BaseActivity) requireActivity()).loadInter(requireActivity(), "inter_background");

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so a failure there cannot abort fragment teardown.
        try {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the saved grid first, then runs the pending ad reload, then releases the click
        // lock held while another screen was open.
        setUpListMyBackground();
        if (pendingNativeReload) {
            pendingNativeReload = false;
            showNative();
        }
        clickLocked = false;
    }

    void setUpFolderList() {
        // Each call re-runs the media query, so folders reflect the photos present at that moment.
        listFolder = getAllImageFolder();
        rcvFolder.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter gets the ad-eligibility result for the album slot at creation time.
        boolean isLoadNative = Admob.getInstance().checkCondition(getContext(), "native_album");
        folderAdapter = new FolderAdsAdapter(listFolder, isLoadNative, getContext(), new IOnClickFolderItem() {
            @Override
            public void onClickFolderItem(FolderModel folderModel) {
                tvTitle.setText(getResources().getString(R.string.Photo));
                // The tapped folder's list becomes the field read by the image click handler.
                listImage = folderModel.getListImage();
                rcvFolder.setVisibility(View.GONE);
                rcvImage.setVisibility(View.VISIBLE);
                // Four-column grid for photos, created fresh on each folder tap along with a new
                // adapter.
                rcvImage.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
                ((MainActivity) requireActivity()).setTitle(requireContext().getResources().getString(R.string.Photo));
                ((MainActivity) requireActivity()).name = requireContext().getResources().getString(R.string.Photo);
                imageAdapter = new ImageAdapter(listImage,getContext(), new IOnClickImageItem() {
                    @Override
                    public void onClickImageItem(int pos) {
                        // Read before the permission check so both branches use the same photo.
                        ImageModel imageModel = listImage.get(pos);
                        if (Constance.checkStoragePermission(getContext()) && Constance.checkIfEnabledAndDefaultKB(getContext())) {
                            // As with saved backgrounds, the lock is checked only once permissions
                            // are in place.
                            if (clickLocked) return;
                            clickLocked = true;
                            Bundle bundle = new Bundle();
                            // Labels are 1-based: position 4 logs photo_5.
                            bundle.putString("background_category_item_number", "photo_" + (pos + 1));
                            AdmobEvent.logEvent(requireActivity(), "BC_item_select", bundle);
                            // Decodes the full photo and writes a JPEG copy before the
                            // interstitial; the returned file name is kept in backgroundSaveName
                            // for onNextAction.
                            backgroundSaveName = saveImage(getContext(), stringToBitmap(imageModel.getPath()));
                            ((BaseActivity) requireActivity()).showInter(requireActivity(), "inter_background", new InterCallback() {
                                @Override
                                public void onNextAction() {
                                    super.onNextAction();
                                    intentSuccess.putExtra("backgroundName", backgroundSaveName);
                                    // backgroundPath is the original photo path, while
                                    // backgroundName is the name of the copy written above.
                                    intentSuccess.putExtra("backgroundPath", imageModel.getPath());
                                    intentSuccess.putExtra("isMyBackground", true);
                                    intentSuccess.putExtra("screen", "background");
                                    startActivity(intentSuccess);
                                    SystemUtil.setLoadNativeBackground(getContext());
                                }
                            }, true);
                        } else {
                            permissionDialog = new PermissionDialog(requireActivity(), new PermissionDialog.IOnClickApplyTheme() {
                                @Override
                                public void onClickApplyTheme() {
                                    AdmobEvent.logEvent(requireActivity(), "BC_item_apply_click", new Bundle());
                                    // The copy is made when apply is pressed, before the
                                    // interstitial, as in the permitted branch.
                                    backgroundSaveName = saveImage(getContext(), stringToBitmap(imageModel.getPath()));
                                    ((BaseActivity) requireActivity()).showInter(requireActivity(), "inter_background", new InterCallback(){
                                        @Override
                                        public void onNextAction() {
                                            super.onNextAction();
                                            intentSuccess.putExtra("backgroundName", backgroundSaveName);
                                            intentSuccess.putExtra("backgroundPath", imageModel.getPath());
                                            intentSuccess.putExtra("isMyBackground", true);
                                            intentSuccess.putExtra("screen", "background");
                                            startActivity(intentSuccess);
                                            SystemUtil.setLoadNativeBackground(getContext());
                                        }
                                    }, true);
                                    // The select event is logged after the interstitial call here,
                                    // with the same 1-based numbering.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("background_category_item_number", "photo_" + (pos + 1));
                                    AdmobEvent.logEvent(requireActivity(), "BC_item_select", bundle);
                                }

                                @Override
                                public void onClickDefaultKeyboards() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("permission_number","permission_3");
                                    AdmobEvent.logEvent(requireActivity(), "BC_item_permission_click",bundle);

                                    // Same keyboard picker flow as the other dialogs, logged under
                                    // BC_item_permission_click.
                                    pendingRequestCode = defaultInputRequestCode;
                                    if (getContext() != null) {
                                        InputMethodManager imeManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        if (imeManager != null) {
                                            imeManager.showInputMethodPicker();
                                        } else {
                                            Toast.makeText(getContext().getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                                        }
                                        Constance.checkIfEnabledAndDefaultKB(getContext());
                                    }
                                }

                                @Override
                                public void onClickManageKeyboards() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("permission_number","permission_2");
                                    AdmobEvent.logEvent(requireActivity(), "BC_item_permission_click",bundle);

                                    // Same settings flow as the other dialogs.
                                    pendingRequestCode = manageKeyboardRequestCode;
                                    AppOpenManager.getInstance().disableAppResumeWithActivity(requireContext().getClass());
                                    settingsLauncher.launch(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                                }

                                @Override
                                public void onClickStoragePermission() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("permission_number","permission_1");
                                    AdmobEvent.logEvent(requireActivity(), "BC_item_permission_click",bundle);

                                    storagePermissionLauncher.launch(Constance.PERMISSION_STORAGE);
                                }
                            });
                            permissionDialog.show();
                        }
                    }
                });
                rcvImage.setAdapter(imageAdapter);
            }
        });
        rcvFolder.setAdapter(folderAdapter);
    }

    /**
     * Shows the progress bar, requests all categories asynchronously, and builds the folder list
     * right away without waiting for the response.
     */
    void loadCategoryAndBackground() {
        progressBar.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance().getMyApi().getAllCategoryAndBackground().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The response can arrive after the fragment is detached; returning then avoids
                // touching views that no longer belong to it.
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                // With a null body the progress bar is hidden and nothing else changes.
                if (response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        ArrayList<BackgroundCategoryModel> listBackgroundCategory = new ArrayList<>();

                        // Reads exactly 13 categories from keys numbered 1 to 13; for i = 3 it
                        // reads list_background_3 and name_category_3 and takes the thumbnail at
                        // index 2 of Constance.listCategoryBackgroundPath.
                        for (int i = 1; i <= 13; i++) {
                            // A missing key throws JSONException, which drops the whole response,
                            // not just that category.
                            JSONArray jsonArrayBackground = jsonObject.getJSONArray("list_background_" + i);
                            String categoryName = jsonObject.getString("name_category_" + i);
                            ArrayList<BackgroundModel> listBackground = new ArrayList<>();
                            for (int j = 0; j < jsonArrayBackground.length(); j++) {
                                JSONObject jsonObjectBackground = jsonArrayBackground.getJSONObject(j);
                                // Each background carries its category number i; both image paths
                                // go through SystemUtil.getLink before storage.
                                BackgroundModel backgroundModel = new BackgroundModel(
                                        i,
                                        jsonObjectBackground.getString("name_background"),
                                        SystemUtil.getLink(jsonObjectBackground.getString("path_black")),
                                        SystemUtil.getLink(jsonObjectBackground.getString("path_original")),
                                        jsonObjectBackground.getInt("num"),
                                        false);
                                listBackground.add(backgroundModel);
                            }
                            // Only the first category gets true as the last constructor argument.
                            BackgroundCategoryModel model = new BackgroundCategoryModel(listBackground, categoryName, Constance.listCategoryBackgroundPath.get(i - 1), i == 1);
                            listBackgroundCategory.add(model);
                        }
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                        // Click handling goes to CategoryClickListener, built with a callback
                        // wrapping this fragment and the parsed category list; the adapter is tied
                        // to the view lifecycle owner.
                        categoryBackgroundAdapter = new CategoryBackgroundAdapter(listBackgroundCategory, getContext(), new CategoryClickListener(new CategoryResponseCallback(BackgroundFragment.this), listBackgroundCategory), getViewLifecycleOwner());
                        recyclerView.setAdapter(categoryBackgroundAdapter);
                        showCategoryLoading(listBackgroundCategory);
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        // Lets the next INIT_BACKGROUND, when the page is shown again, load again.
                        initialBackgroundLoaded = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!isAdded()) return;
                // A network failure only hides the progress bar; the list stays empty.
                progressBar.setVisibility(View.GONE);
            }
        });

        // Runs synchronously after enqueue, so the folder list is ready before the categories
        // arrive.
        setUpFolderList();
    }

    /**
     * Puts the freshly attached category adapter into its loading state.
     */
    void showCategoryLoading(ArrayList<BackgroundCategoryModel> listBackgroundCategory) {
        categoryBackgroundAdapter.showLoading();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Maps a category position to an analytics name; position 0 and any position outside 1 to 13
     * keep dragon.
     */
    void logCategorySelect(int pos) {
        String categoryName = "dragon";
        switch (pos) {
            case 1:
                categoryName = "game";
                break;
            case 2:
                categoryName = "anime";
                break;
            case 3:
                categoryName = "biblem";
                break;
            case 4:
                categoryName = "halloween";
                break;
            case 5:
                categoryName = "korean";
                break;
            case 6:
                categoryName = "magic";
                break;
            case 7:
                categoryName = "music";
                break;
            case 8:
                categoryName = "neon";
                break;
            case 9:
                categoryName = "new_year";
                break;
            case 10:
                categoryName = "rainbow";
                break;
            case 11:
                categoryName = "valentine";
                break;
            case 12:
                categoryName = "christmas";
                break;
            case 13:
                categoryName = "love_couple";
                break;
            default:
                break;
        }
        // The label adds the 1-based position to the name: position 2 logs anime_3, position 0
        // logs dragon_1.
        UtilityAds.logEvent(requireActivity(), "Background_select", "background_category_number", categoryName + "_" + (pos + 1));
    }

    /**
     * Filled only through setCategoryPosition and saveBackgroundList; the list is kept by
     * reference, not copied.
     */
    int categoryPosition;
    ArrayList savedBackgroundList;

    void setCategoryPosition(int position) {
        categoryPosition = position;
    }

    void saveBackgroundList(ArrayList list) {
        savedBackgroundList = list;
    }

    /**
     * Decodes the file at full size with no sampling; BitmapFactory returns null when the file
     * cannot be decoded.
     */
    Bitmap stringToBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    // Saves a copy of the photo where PreviewActivity keeps downloaded backgrounds; returns its file name.
    String saveImage(Context context, Bitmap bitmap) {
        // The file name is the current time in milliseconds plus .jpg, so two saves in the same
        // millisecond use the same name.
        String name = System.currentTimeMillis() + ".jpg";
        // The file goes under a Keyboard subfolder of the app's own external pictures directory.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/Keyboard"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the JPEG at the highest quality setting; the stream is closed by
            // try-with-resources.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // On IOException the trace is printed and the name is still returned to the caller.
            e.printStackTrace();
        }
        return name;
    }
}
