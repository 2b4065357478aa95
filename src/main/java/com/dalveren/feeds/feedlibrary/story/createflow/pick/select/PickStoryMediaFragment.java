package com.dalveren.feeds.feedlibrary.story.createflow.pick.select;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.picture.LocalMedia;
import com.dalveren.feeds.feedlibrary.story.createflow.edit.entity.FeedStoryEditBottomBarEntity;

import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks the pictures and videos of a new story from the device's media: a grid per folder (the
 * title opens the folder list), the picked ones in the bottom bar, whose Next hands them to the
 * host (a PickListener activity). Without the storage permission it shows the no-access view.
 */
public class PickStoryMediaFragment extends Fragment {
    /** The host that gets the picked media. */
    public interface PickListener {
        void onMediaPicked(List<FeedStoryEditBottomBarEntity> media);
    }

    RobotoTextView tvPickTitle;
    RelativeLayout rlPickMediaTitle;
    TextView tvNoContent;
    LinearLayout llNoContent;
    TextView tvPermissionOne;
    TextView tvPermissionTwo;
    TextView tvOpenPermission;
    LinearLayout llNoAccess;
    FeedStoryGalleryView galleryView;
    SelectStoryMediaBottomBarView selectStoryMediaBottomBarView;
    RelativeLayout rlLibrary;

    private Unbinder unbinder;
    private final List<LocalMedia> allMedia = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feeds_story_fragment_pick_media, container, false);
        unbinder = new PickStoryMediaFragment_ViewBinding(this, view);
        selectStoryMediaBottomBarView.setNextText(0);
        selectStoryMediaBottomBarView.disableNextButton();
        selectStoryMediaBottomBarView.setOnBottomEventCallBack(new SelectStoryMediaBottomBarView.BottomBarEventCallback() {
            @Override
            public void onPostClick() {
                if (getActivity() instanceof PickListener) {
                    ((PickListener) getActivity()).onMediaPicked(new ArrayList<>(selectStoryMediaBottomBarView.getmMediaDatas()));
                }
            }

            @Override
            public void onItemClick(FeedStoryEditBottomBarEntity entity, int position) {
            }

            @Override
            public void onItemDelete(FeedStoryEditBottomBarEntity entity, int position) {
                galleryView.uncheck(entity.getPath());
                selectStoryMediaBottomBarView.setNextText(selectStoryMediaBottomBarView.getmMediaDatas().size());
            }
        });
        galleryView.setMediaCheckListener((media, checked) -> {
            if (checked) {
                selectStoryMediaBottomBarView.addMedia(media);
            } else {
                selectStoryMediaBottomBarView.removeMedia(media);
            }
        });
        tvOpenPermission.setOnClickListener(v -> requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1));
        load();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        load();
    }

    private void load() {
        boolean granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        llNoAccess.setVisibility(granted ? View.GONE : View.VISIBLE);
        rlLibrary.setVisibility(granted ? View.VISIBLE : View.GONE);
        if (!granted) {
            return;
        }
        allMedia.clear();
        String[] columns = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), columns,
                MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?, ?)",
                new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)},
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                allMedia.add(new LocalMedia(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        showFolder(null);
    }

    /** Shows one folder's media, or all of them for null. */
    private void showFolder(String folder) {
        List<LocalMedia> shown = new ArrayList<>();
        for (LocalMedia media : allMedia) {
            if (folder == null || folder.equals(media.getFolder())) {
                shown.add(media);
            }
        }
        tvPickTitle.setText(folder == null ? getString(R.string.feeds_story_all_media) : folder);
        galleryView.setMedias(shown);
        llNoContent.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void showFolderList() {
        Set<String> folders = new LinkedHashSet<>();
        for (LocalMedia media : allMedia) {
            folders.add(media.getFolder());
        }
        final List<String> items = new ArrayList<>();
        items.add(getString(R.string.feeds_story_all_media));
        items.addAll(folders);
        new AlertDialog.Builder(requireContext())
                .setItems(items.toArray(new String[0]), (dialog, which) -> showFolder(which == 0 ? null : items.get(which)))
                .show();
    }

    void closePage() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
