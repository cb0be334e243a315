/*
 * Lets the user pick a photo from the device's image folders and sends it to CropActivity, inside
 * a screen that switches between a content area, a folder list and a photo grid. getAllImageFolder
 * runs once when the view is created and groups MediaStore images by folder name. The folder
 * adapter's click fills the photo grid, and the photo adapter's click opens CropActivity with the
 * picked path. The back button undoes one level at a time. onResume returns to the content area
 * with the text field and keyboard shown once the shared Constance.cropDone flag has been raised,
 * then clears it.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.CropActivity;
import com.lantavel.themes.photo.myphotokeyboard.adapter.FolderAdapter;
import com.lantavel.themes.photo.myphotokeyboard.adapter.IOnClickFolderItem;
import com.lantavel.themes.photo.myphotokeyboard.adapter.IOnClickImageItem;
import com.lantavel.themes.photo.myphotokeyboard.adapter.ImageAdapter;
import com.lantavel.themes.photo.myphotokeyboard.model.FolderModel;
import com.lantavel.themes.photo.myphotokeyboard.model.ImageModel;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * The fields hold views looked up in onCreateView, and the click handlers switch their visibility
 * to move between screens, so they must not be read before onCreateView has run.
 */
public class DesignFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Replaced in onCreateView by the result of getAllImageFolder; the starting empty list is
     * never shown.
     */
    private ArrayList<FolderModel> listFolder = new ArrayList<>();
    private FolderAdapter folderAdapter;
    Button chooseGalleryButton;
    private RecyclerView rcvFolder;
    /**
     * Set to the tapped folder's images on each folder click; the photo click handler reads it by
     * position, so it must stay the same list the ImageAdapter was built with.
     */
    private ArrayList<ImageModel> listImage = new ArrayList<>();
    private RecyclerView rcvImage;
    private ImageView imgBack;
    private RelativeLayout rlContent;
    private ImageAdapter imageAdapter;
    private EditText edtTest;
    private TextView tvTitle;
    private FrameLayout frAds;
    private FrameLayout designContainer;
    private ImageView imgPreview;

    public DesignFragment() {
        // Required empty public constructor
    }

    // Phương thức lấy danh sách folder ảnh trong bộ nhớ
    private ArrayList<FolderModel> getAllImageFolder() {
        // Stays empty, and the MediaStore query is skipped, when SystemUtil.checkStoragePermission
        // reports no access.
        ArrayList<FolderModel> folderList = new ArrayList<>();
        if (!SystemUtil.checkStoragePermission(requireContext())) {
            // Nếu không có quyền truy cập bộ nhớ, trả về danh sách rỗng
            return folderList;
        }
        // Thiết lập các tham số cho truy vấn
        Uri allImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only the file path and folder display name are read; each row is one image.
        String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
        // Newest first, so each folder's images keep newest-first order and folders are added in
        // the order of their newest image.
        String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        // The resolver may return a null cursor; every later cursor step checks for null, so a
        // null cursor yields an empty list.
        Cursor cursor = getContext().getContentResolver().query(allImageUri, projection, null, null, sortOrder);

        int pathColumn = 0;
        int folderColumn = 0;

        if (cursor != null) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent,
            // rather than returning -1.
            pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        }
        if (cursor != null) {
            folderColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        }
        int position = 0;
        boolean flag = false;

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String absolutePathOfImage = cursor.getString(pathColumn);
                // Linear search by folder name. For rows (a.jpg, Camera), (b.jpg, Download),
                // (c.jpg, Camera), the third row matches index 0, so the result is Camera [a, c]
                // and Download [b].
                for (int i = 0; i < folderList.size(); i++) {
                    if (folderList.get(i).getFolderName().equals(cursor.getString(folderColumn))) {
                        flag = true;
                        position = i;
                        break;
                    } else {
                        flag = false;
                    }
                }
                if (flag) {
                    ArrayList<ImageModel> imagesList = new ArrayList<>();
                    // Copies the folder's current images into a new list, appends this one and
                    // stores it back through setListImage rather than adding to the returned list.
                    imagesList.addAll(folderList.get(position).getListImage());
                    File image = new File(absolutePathOfImage);
                    ImageModel pictureFolder = new ImageModel(image.getPath());
                    imagesList.add(pictureFolder);
                    folderList.get(position).setListImage(imagesList);
                } else {
                    ArrayList<ImageModel> imagesList = new ArrayList<>();
                    File image = new File(absolutePathOfImage);
                    ImageModel pictureFolder = new ImageModel(image.getPath());
                    imagesList.add(pictureFolder);
                    // A new folder is created only when the folder name is a string; a row whose
                    // name is NULL gets no folder, so its image is dropped. Such a row also
                    // matches no existing folder, because equals(null) is false.
                    if (cursor.getType(folderColumn) == Cursor.FIELD_TYPE_STRING) {
                        // Tạo model FolderModel và thêm vào danh sách folderList
                        String folderName = cursor.getString(folderColumn); // Lấy tên thư mục từ cột MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                        FolderModel folderModel = new FolderModel(folderName, imagesList); // Tạo model FolderModel
                        folderList.add(folderModel); // Thêm đối tượng FolderModel vào danh sách folderList
                    }
                }
            }
            cursor.close();
        }
        // Every folder is created holding one image, so get(0) always finds an element here.
        for (int j = 0; j < folderList.size(); j++) {
            Log.d("TAG", "getAllImageFolder: " + folderList.get(j).getFolderName() + "\n" + folderList.get(j).getListImage().get(0).getPath());
        }
        return folderList;
    }



    /**
     * Stores both strings in the arguments Bundle so they survive recreation; onCreate reads them
     * back into mParam1 and mParam2.
     */
    public static DesignFragment newInstance(String param1, String param2) {
        DesignFragment fragment = new DesignFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Focuses the text field first so the forced soft input opens on it.
     */
    private void showKeyBoard() {
        edtTest.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The locale is applied to the context before the fragment's own creation runs.
        SystemUtil.setLocale(getContext());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_design, container, false);
        chooseGalleryButton = view.findViewById(R.id.choose_gallery);
        edtTest = view.findViewById(R.id.edtTest);
        designContainer = view.findViewById(R.id.design_container);
        rlContent = view.findViewById(R.id.rl_content);
        rcvFolder = view.findViewById(R.id.recycler_view_folder);
        rcvImage = view.findViewById(R.id.recycler_view_image);
        imgBack = view.findViewById(R.id.img_back);
        imgPreview = view.findViewById(R.id.img_preview);
        tvTitle = view.findViewById(R.id.tv_title);
        frAds = view.findViewById(R.id.fr_ads);
        // The MediaStore query runs on the calling thread while the view is being built.
        listFolder = getAllImageFolder();
        rcvFolder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        folderAdapter = new FolderAdapter(listFolder, getContext(), new IOnClickFolderItem() {
            @Override
            public void onClickFolderItem(FolderModel item) {
                // Tapping a folder hides the folder list and shows that folder's photos in a fresh
                // grid and adapter.
                tvTitle.setText(getResources().getString(R.string.Photo));
                listImage = item.getListImage();
                rcvFolder.setVisibility(View.GONE);
                rcvImage.setVisibility(View.VISIBLE);
                // Four columns; a new layout manager and adapter are made on every folder tap.
                rcvImage.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
                imageAdapter = new ImageAdapter(listImage, getContext(), new IOnClickImageItem() {
                    @Override
                    public void onClickImageItem(int positionImage) {
                        Intent intent = new Intent(getContext(), CropActivity.class);
                        // positionImage indexes listImage, which was set to this folder's images
                        // just above.
                        intent.putExtra("path", listImage.get(positionImage).getPath());
                        startActivity(intent);
                    }
                });
                rcvImage.setAdapter(imageAdapter);
            }
        });

        rcvFolder.setAdapter(folderAdapter);
        // Opens the album level by hiding the content area, showing the folder list and back
        // button, then hides the keyboard.
        chooseGalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlContent.setVisibility(View.GONE);
                rcvFolder.setVisibility(View.VISIBLE);
                imgBack.setVisibility(View.VISIBLE);
                tvTitle.setText(getResources().getString(R.string.Album));

                // A null activity, service or window token would throw a NullPointerException; it
                // is caught and printed, and the views have already been switched by then.
                try {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    View f = getActivity().getCurrentFocus();
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (NullPointerException ignored) {
                    ignored.printStackTrace();
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The folder list is checked first: from folders, back returns to the content area
                // and hides the back button; from the photo grid, it returns to folders and keeps
                // the back button visible.
                if (rcvFolder.getVisibility() == View.VISIBLE) {
                    rcvFolder.setVisibility(View.GONE);
                    imgBack.setVisibility(View.GONE);
                    rlContent.setVisibility(View.VISIBLE);
                    tvTitle.setText(getResources().getString(R.string.design));
                } else if (rcvImage.getVisibility() == View.VISIBLE) {
                    rcvImage.setVisibility(View.GONE);
                    rcvFolder.setVisibility(View.VISIBLE);
                    tvTitle.setText(getResources().getString(R.string.Album));
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Constance.cropDone is static shared state read here; when it is true on resume, every
        // list is hidden and the content area, text field and keyboard are shown.
        if (Constance.cropDone) {
            imgPreview.setVisibility(View.GONE);
            edtTest.setVisibility(View.VISIBLE);
            showKeyBoard();
            rcvImage.setVisibility(View.GONE);
            rcvFolder.setVisibility(View.GONE);
            rlContent.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.GONE);
            tvTitle.setText(getResources().getString(R.string.app_name));
            // Cleared so the reset happens only on the first resume after the flag was raised.
            Constance.cropDone = false;
        }
    }
}
