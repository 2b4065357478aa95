package com.dalveren.sz.mediasdk.ui.fragment;

import android.database.Cursor;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.sz.mediaeffect.core.effect.renders.mmc.MediaLogHelper;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.badge.SSZMediaTemplateCardModel;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.editpage.multimediafilesv2.MultiImageItem;
import com.dalveren.sz.mediasdk.external.MediaTrackBridge;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.mediautils.permission.helper.PermissionHelper;
import com.dalveren.sz.mediasdk.mediautils.utils.log.Logger;
import com.dalveren.sz.mediasdk.ui.inter.MediaPickCallback;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.gallery.GalleryView;
import com.dalveren.sz.mediasdk.ui.view.topbar.TopBarView;
import com.dalveren.sz.mediasdk.util.JobIdUtils;
import com.dalveren.sz.mediasdk.util.track.TrackErrorCallback;
import com.dalveren.sz.mediasdk.util.track.TrackInterface;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackSuccessCallback;
import com.dalveren.sz.mediasdk.util.track.TrackUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SSZNewMediaFragment extends BaseMediaFragment implements MediaPickCallback {

    /**
     * When non-null, nearly every method consults this entry first with its own numeric id. If the
     * result reports on, its value is returned in place of the method body.
     */
    public static IAFz3z perfEntry;

    public TopBarView topBar;
    public AlbumFragment albumData;
    public GalleryView<MediaEditBottomBarEntity> galleryView;
    public View bottomBarView;

    public int maxCount;
    /**
     * Album modes: normal is the default. Template feed changes the page name and the flag given
     * to AlbumFragment. Mix turns on the album's mixMode and disables single-media mode.
     */
    public static final int ALBUM_MODE_NORMAL = 1;
    public static final int ALBUM_MODE_TEMPLATE_FEED = 2;
    public static final int ALBUM_MODE_MIX = 3;
    public int albumMode = ALBUM_MODE_NORMAL;

    public List<SSZLocalMedia> selectedMedia;

    /**
     * Set by the caller before the library page is shown. It is consumed and cleared by
     * trackLibraryPageView.
     */
    public SSZMediaTemplateCardModel currentTemplateCard = null;

    /**
     * Receives the album's first media. onMediaChecked is called with needGoEdit false when the
     * album reports its first item.
     */
    public interface FirstMediaListener {
        void onMediaChecked(SSZLocalMedia localMedia, boolean needGoEdit);

        void onSelectionChanged(boolean enabled);
    }

    public FirstMediaListener firstMediaListener;

    public final void trackLibraryPageView() {
        // The static field is read once into a local, so the null check and the call see the same
        // value even if the field is reassigned meanwhile.
        IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
        if (perfEntry != null
                && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 160, new Class[0], Void.TYPE)[0]) {
            return;
        }
        // Library tracking and showing the bottom bar both require an existing bottom bar and
        // granted media permission. Otherwise the method does nothing.
        if (bottomBarView != null && PermissionHelper.INSTANCE.hasMediaPermission(getContext())) {
            bottomBarView.setVisibility(View.VISIBLE);
            SSZMediaGlobalConfig globalConfig = getGlobalConfig();
            if (currentTemplateCard != null && globalConfig != null) {
                String jobId = globalConfig.getJobId();
                TrackReporter trackReporter = TrackReporter.getInstance();
                int jobIdHash = JobIdUtils.getJobIdHash(jobId);
                String sessionId = TrackUtils.getSessionId(jobId, pageSource);
                String templateId = currentTemplateCard.getTemplateId();
                String trackCollectionId = currentTemplateCard.getCardId();
                // The library-page event is sent through the reporter only when the reporter's own
                // entry (id 144) does not report on. Both paths use the same jobId hash and
                // session id.
                if (!ShPerfA.perf(
                        new Object[]{
                            new Integer(jobIdHash),
                            "video_library_page",
                            sessionId,
                            jobId,
                            templateId,
                            trackCollectionId
                        },
                        trackReporter,
                        TrackReporter.perfEntry,
                        false,
                        144,
                        new Class[] {
                            Integer.TYPE,
                            String.class,
                            String.class,
                            String.class,
                            String.class,
                            String.class
                        },
                        Void.TYPE)
                        .on) {
                    trackReporter.track(
                            new TrackErrorCallback(trackReporter),
                            new TrackSuccessCallback(
                                    trackReporter,
                                    jobIdHash,
                                    "video_library_page",
                                    sessionId,
                                    jobId,
                                    templateId,
                                    trackCollectionId));
                }
            }
            // The card is cleared even if globalConfig was null and nothing was reported, so each
            // card is reported at most once. Without the bottom bar or media permission this block
            // is skipped and the card is kept for a later call.
            currentTemplateCard = null;
        }
    }

    /**
     * Builds the album page and returns a list holding exactly that one fragment. It also rebuilds
     * selectedMedia and wires the album callback to this fragment's gallery and top bar.
     */
    @Override
    public ArrayList<Fragment> createFragments() {
        AFz2aModel perf = ShPerfA.perf(
                new Object[0], this, perfEntry, false, 75, new Class[0], ArrayList.class);
        // A reported result replaces the whole method, so none of the state below (selectedMedia,
        // albumData, the callback) is set up in that case.
        if (perf.on) {
            return (ArrayList) perf.result;
        }

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each call replaces selectedMedia with a new empty list, so any earlier selection is
        // dropped. Code holding the old list through getSelectedMedia keeps the stale one.
        selectedMedia = new ArrayList<>();

        // The multi-image prefill runs only when the page is opened from multi-image edit and the
        // entry consulted with id 165 does not report on.
        if (isFromMultiImageEdit()
                && !ShPerfA.perf(
                                new Object[0],
                                this,
                                perfEntry,
                                false,
                                165,
                                new Class[0],
                                Void.TYPE)
                        .on) {
            SSZMediaManager instance = SSZMediaManager.getInstance();
            String jobId = getGlobalConfig().getJobId();
            List<MultiImageItem> list = instance.getMultiImagePostResult(jobId).items;
            if (list != null && list.size() > 0) {
                // The list is emptied before refill, and only when the multi-image result has at
                // least one item. A null or empty result leaves it empty anyway.
                selectedMedia.clear();
                for (int i = 0; i < list.size(); i++) {
                    MultiImageItem multiImageItem = list.get(i);
                    // Items of type 1 and excluded items are not preselected, and each one raises
                    // maxCount by one instead. For 5 items with one of type 1 and one excluded, 3
                    // are preselected and maxCount grows by 2.
                    if (multiImageItem.type != 1 && !multiImageItem.excluded) {
                        SSZLocalMedia SSZLocalMedia = new SSZLocalMedia();
                        // Position is the index in the full multi-image list, including skipped
                        // items, so positions can have gaps. For items [image, type 1, image], the
                        // two selected entries get positions 0 and 2.
                        SSZLocalMedia.position = i;
                        SSZLocalMedia.setPath(multiImageItem.path);
                        selectedMedia.add(SSZLocalMedia);
                    } else {
                        // maxCount only grows here and is never reset in this method, so calling
                        // createFragments again adds the skipped count a second time.
                        maxCount++;
                    }
                }
            }
        }
        AlbumFragment albumFragment = null;
        int mediaType = getSelectMode();

        int maxSelectableCount = getMaxSelectableCount();
        Logger.log(
                "SSZNewMediaFragment",
                "create SSZMediaAlbumFragment by mediaType: "
                        + mediaType
                        + ", maxCount: "
                        + maxSelectableCount);
        int defaultTabIndex = 0;
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // The default album tab comes from the "default_album_tab" argument. It is 0 when
            // there are no arguments or the key is absent.
            defaultTabIndex = bundle.getInt("default_album_tab", 0);
        }
        // galleryView must already be set, since its albumConfig is read here. Only template-feed
        // mode is passed as the boolean flag; mix mode is applied afterwards.
        albumFragment =
                AlbumFragment.newInstance(
                        galleryView.albumConfig,
                        getGlobalConfig(),
                        mediaType,
                        pageSource,
                        maxSelectableCount,
                        albumMode == ALBUM_MODE_TEMPLATE_FEED,
                        defaultTabIndex);
        // Mix mode is set on the instance after construction instead of through newInstance.
        if (albumMode == ALBUM_MODE_MIX) {
            albumFragment.mixMode = true;
        }
        // albumData is assigned before the callback is installed, because onCursorUpdated and
        // setAlbumEnabled read it through the fragment.
        albumData = albumFragment;
        albumFragment.callback =
                new AlbumFragment.MediaAlbumCallBack() {
                    // This perfEntry is the callback's own static field, separate from the
                    // fragment's. Inside this class a bare perfEntry means this one, so calls that
                    // must consult the fragment's entry name SSZNewMediaFragment.perfEntry
                    // explicitly. Mixing the two up silently changes which entry is checked.
                    public static IAFz3z perfEntry;

                    @Override
                    public void refreshAlbumState(boolean z) {
                        if (perfEntry != null
                                && (Boolean)
                                        ShPerfB.perf(
                                                new Object[] {new Byte(z ? (byte) 1 : (byte) 0)},
                                                this,
                                                perfEntry,
                                                false,
                                                1,
                                                new Class[] {Boolean.TYPE},
                                                Void.TYPE)[0]) {
                            return;
                        }
                        SSZNewMediaFragment.this.onAlbumStateChanged(z);
                    }

                    @Override
                    public boolean checkIsContain(String mediaPath) {
                        AFz2aModel perf2 =
                                ShPerfA.perf(
                                        new Object[] {mediaPath},
                                        this,
                                        perfEntry,
                                        false,
                                        3,
                                        new Class[] {String.class},
                                        Boolean.TYPE);
                        if (perf2.on) {
                            return ((Boolean) perf2.result).booleanValue();
                        }
                        MediaLogHelper.log(
                                "MediaAlbumCallBack checkIsContain: ",
                                mediaPath,
                                "SSZNewMediaFragment");
                        return SSZNewMediaFragment.this.galleryView.checkIsContain(mediaPath);
                    }

                    @Override
                    public int indexOfSelected(String mediaPath) {
                        AFz2aModel perf2 =
                                ShPerfA.perf(
                                        new Object[] {mediaPath},
                                        this,
                                        perfEntry,
                                        false,
                                        9,
                                        new Class[] {String.class},
                                        Integer.TYPE);
                        if (perf2.on) {
                            return ((Integer) perf2.result).intValue();
                        }
                        SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                        int index = 0;
                        // Two overrides are consulted in order: the fragment's static entry with
                        // id 21, then its instance entry with id 150. The linear search runs only
                        // if neither reports on.
                        AFz2aModel staticPerf =
                                ShPerfA.perf(
                                        new Object[] {fragment, mediaPath},
                                        null,
                                        SSZNewMediaFragment.perfEntry,
                                        true,
                                        21,
                                        new Class[] {SSZNewMediaFragment.class, String.class},
                                        Integer.TYPE);
                        if (staticPerf.on) {
                            index = (Integer) staticPerf.result;
                        } else {
                            AFz2aModel instancePerf =
                                    ShPerfA.perf(
                                            new Object[] {mediaPath},
                                            fragment,
                                            SSZNewMediaFragment.perfEntry,
                                            false,
                                            150,
                                            new Class[] {String.class},
                                            Integer.TYPE);
                            if (instancePerf.on) {
                                index = (Integer) instancePerf.result;
                            } else {
                                // Position of the path among the selected media, or -1
                                if (!TextUtils.isEmpty(mediaPath)) {
                                    int size = fragment.selectedMedia.size();
                                    for (; index < size; index++) {
                                        if (fragment.selectedMedia.get(index).getPath().equals(mediaPath)) {
                                            return index;
                                        }
                                    }
                                }
                                // Also reached when the loop finds no match, so "not selected" is
                                // always -1, never the list size.
                                index = -1;
                            }
                        }
                        return index;
                    }

                    @Override
                    public int getTotalSelectCount() {
                        AFz2aModel perf2 =
                                ShPerfA.perf(
                                        new Object[0],
                                        this,
                                        perfEntry,
                                        false,
                                        12,
                                        new Class[0],
                                        Integer.TYPE);
                        if (perf2.on) {
                            return ((Integer) perf2.result).intValue();
                        }
                        // Counts come from the gallery, not from selectedMedia, so the two can
                        // differ while a selection is being changed.
                        return SSZNewMediaFragment.this.galleryView.getTotalSelectCount();
                    }

                    @Override
                    public boolean checkBeforeSelect(SSZLocalMedia media) {
                        // ShPerfC.on is asked first, and perf is then called again with freshly
                        // built but equal arguments to obtain the value.
                        if (ShPerfC.checkNotNull(perfEntry)) {
                            Object[] perfParams = new Object[] {media};
                            IAFz3z perfEntry1 = perfEntry;
                            Class<?>[] clsArr = new Class[] {SSZLocalMedia.class};
                            // When on, the gallery check below is skipped entirely, so the
                            // gallery's own selection limits are not applied.
                            if (ShPerfC.on(
                                    perfParams,
                                    this,
                                    perfEntry1,
                                    false,
                                    2,
                                    clsArr,
                                    Boolean.TYPE)) {
                                return (Boolean)
                                        ShPerfC.perf(
                                                new Object[] {media},
                                                this,
                                                perfEntry,
                                                false,
                                                2,
                                                new Class[] {SSZLocalMedia.class},
                                                Boolean.TYPE);
                            }
                        }
                        Logger.log(
                                "SSZNewMediaFragment",
                                "MediaAlbumCallBack checkBeforeSelect: " + media.toString());
                        // The gallery owns the selection rules; the album only asks it before
                        // selecting.
                        return SSZNewMediaFragment.this.galleryView.checkBeforeSelect(media);
                    }

                    @Override
                    public String getTitle() {
                        if (ShPerfC.checkNotNull(perfEntry)
                                && ShPerfC.on(
                                        new Object[0],
                                        this,
                                        perfEntry,
                                        false,
                                        11,
                                        new Class[0],
                                        String.class)) {
                            return (String)
                                    ShPerfC.perf(
                                            new Object[0],
                                            this,
                                            perfEntry,
                                            false,
                                            11,
                                            new Class[0],
                                            String.class);
                        }
                        // The title is whatever text the top bar currently shows, so it follows
                        // folder changes made there.
                        return SSZNewMediaFragment.this.topBar.getTitleTv().getText().toString();
                    }

                    @Override
                    public void onMediaAlbumLoad(boolean isNeedFirst) {
                        if (ShPerfA.perf(
                                        new Object[] {new Byte(isNeedFirst ? (byte) 1 : (byte) 0)},
                                        this,
                                        perfEntry,
                                        false,
                                        21,
                                        new Class[] {Boolean.TYPE},
                                        Void.TYPE)
                                .on) {
                            return;
                        }
                        Logger.log("SSZNewMediaFragment", "MediaAlbumCallBack onMediaAlbumLoad");
                        // The base class entry (id 48) is checked next. Once the fragment is
                        // destroyed the load callback is not forwarded, so no UI work runs on a
                        // dead fragment.
                        BaseMediaFragment fragment = SSZNewMediaFragment.this;
                        if (!ShPerfA.perf(
                                        new Object[] {new Byte(isNeedFirst ? (byte) 1 : (byte) 0)},
                                        fragment,
                                        BaseMediaFragment.perfEntry,
                                        false,
                                        48,
                                        new Class[] {Boolean.TYPE},
                                        Void.TYPE)
                                        .on
                                && !fragment.destroyed) {
                            fragment.albumLoadCallback.onAlbumLoaded(isNeedFirst, false);
                        }
                    }

                    @Override
                    public void onFolderChanged(
                            SSZLocalMediaFolder currentFolder,
                            List<SSZLocalMedia> localMediaList,
                            int bucketId,
                            SSZLocalMedia firstMedia) {
                        if (perfEntry != null
                                && (Boolean)
                                        ShPerfB.perf(
                                                new Object[] {
                                                    currentFolder,
                                                    localMediaList,
                                                    new Integer(bucketId),
                                                    firstMedia
                                                },
                                                this,
                                                perfEntry,
                                                false,
                                                19,
                                                new Class[] {
                                                    SSZLocalMediaFolder.class,
                                                    List.class,
                                                    Integer.TYPE,
                                                    SSZLocalMedia.class
                                                },
                                                Void.TYPE)[0]) {
                            return;
                        }
                        // The gallery receives the fragment's own selected list rather than the
                        // folder's media list, so selection state is matched against the full
                        // selection.
                        SSZNewMediaFragment.this.galleryView.onFolderMediaLoaded(
                                currentFolder,
                                SSZNewMediaFragment.getSelectedMedia(SSZNewMediaFragment.this),
                                firstMedia,
                                bucketId);
                    }

                    @Override
                    public void onFolderSwitchEnabled() {
                        IAFz3z perfEntry1 = perfEntry;
                        if (perfEntry1 != null
                                && (Boolean)
                                        ShPerfB.perf(
                                                new Object[0],
                                                this,
                                                perfEntry1,
                                                false,
                                                13,
                                                new Class[0],
                                                Void.TYPE)[0]) {
                            return;
                        }
                        // Enabling folder switching shows emptyView and makes the title tappable.
                        // onFolderSwitchDisabled reverses both, and the two must stay paired.
                        SSZNewMediaFragment.this.emptyView.setVisibility(View.VISIBLE);
                        SSZNewMediaFragment.this.topBar.setTitleEnable(true);
                    }

                    @Override
                    public void onFolderSwitchDisabled() {
                        if (ShPerfA.perf(
                                        new Object[0],
                                        this,
                                        perfEntry,
                                        false,
                                        15,
                                        new Class[0],
                                        Void.TYPE)
                                .on) {
                            return;
                        }
                        SSZNewMediaFragment.this.emptyView.setVisibility(View.GONE);
                        SSZNewMediaFragment.this.topBar.setTitleEnable(false);
                    }

                    @Override
                    public void onCheckSelectList() {
                        if (ShPerfC.checkNotNull(perfEntry)
                                && ShPerfC.on(
                                        new Object[0],
                                        this,
                                        perfEntry,
                                        false,
                                        17,
                                        new Class[0],
                                        Void.TYPE)) {
                            ShPerfC.perf(
                                    new Object[0],
                                    this,
                                    perfEntry,
                                    false,
                                    17,
                                    new Class[0],
                                    Void.TYPE);
                        } else {
                            SSZNewMediaFragment.this.checkSelectList();
                        }
                    }

                    @Override
                    public void onMediaAlbumGetFirstMedia(SSZLocalMedia localMedia) {
                        if (ShPerfA.perf(
                                        new Object[] {localMedia},
                                        this,
                                        perfEntry,
                                        false,
                                        18,
                                        new Class[] {SSZLocalMedia.class},
                                        Void.TYPE)
                                .on) {
                            return;
                        }
                        // The listener is optional. Without one the first media is only dropped,
                        // not opened. needGoEdit is always false from this path.
                        if (firstMediaListener != null) {
                            Logger.log(
                                    "SSZNewMediaFragment",
                                    "MediaAlbumCallBack"
                                            + " onMediaAlbumGetFirstMedia SSZLocalMedia: "
                                            + localMedia.toString());
                            firstMediaListener.onMediaChecked(localMedia, false);
                        }
                    }

                    @Override
                    public void onCursorUpdated() {
                        IAFz3z perfEntry1 = perfEntry;
                        if (perfEntry1 != null
                                && (Boolean)
                                        ShPerfB.perf(
                                                new Object[0],
                                                this,
                                                perfEntry1,
                                                false,
                                                16,
                                                new Class[0],
                                                Void.TYPE)[0]) {
                            return;
                        }
                        SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                        IAFz3z staticPerfEntry = SSZNewMediaFragment.perfEntry;
                        if (staticPerfEntry != null
                                && (Boolean)
                                        ShPerfB.perf(
                                                new Object[] {fragment},
                                                null,
                                                staticPerfEntry,
                                                true,
                                                22,
                                                new Class[] {SSZNewMediaFragment.class},
                                                Void.TYPE)[0]) {
                            return;
                        }
                        IAFz3z instancePerfEntry = SSZNewMediaFragment.perfEntry;
                        if (instancePerfEntry != null
                                && (Boolean)
                                        ShPerfB.perf(
                                                new Object[0],
                                                fragment,
                                                instancePerfEntry,
                                                false,
                                                166,
                                                new Class[0],
                                                Void.TYPE)[0]) {
                            return;
                        }
                        AlbumFragment album = fragment.albumData;
                        // With no album fragment or no cursor yet, positions are left exactly as
                        // they were, including the multi-image indices set in createFragments.
                        if (album == null || album.getCursor() == null) {
                            return;
                        }
                        List<SSZLocalMedia> list = fragment.selectedMedia;
                        if (list != null && list.size() > 0) {
                            // Map each selected media to its row in the album cursor
                            for (SSZLocalMedia localMedia : fragment.selectedMedia) {
                                // Every selected item is reset to -1 first, so an item whose path
                                // no longer appears in the cursor ends with -1 rather than a stale
                                // row index from an earlier cursor.
                                localMedia.position = -1;
                            }
                            Cursor cursor = fragment.albumData.getCursor();
                            int index = 0;
                            // Rows are walked from 0 until moveToPosition returns false past the
                            // last row. An empty cursor leaves every position at -1.
                            while (cursor.moveToPosition(index)) {
                                // The "_data" column is the MediaStore file path, and it is
                                // compared to each item's path by exact string equality. Rows with
                                // an empty path are skipped.
                                String path =
                                        cursor.getString(cursor.getColumnIndex("_data"));
                                if (!TextUtils.isEmpty(path)) {
                                    Iterator<SSZLocalMedia> it = fragment.selectedMedia.iterator();
                                    while (it.hasNext()) {
                                        SSZLocalMedia localMedia2 = it.next();
                                        // Each row is compared against every selected item, so the
                                        // cost is rows times selected. If the same path appears on
                                        // several rows, the last matching row wins. Duplicate
                                        // selected items with one path all receive the same index.
                                        if (path.equals(localMedia2.getPath())) {
                                            localMedia2.position = index;
                                        }
                                    }
                                }
                                index++;
                            }
                        }
                    }

                    @Override
                    public int getMaxSelectNum() {
                        IAFz3z perfEntry1 = perfEntry;
                        if (perfEntry1 != null) {
                            Object[] on =
                                    ShPerfB.perf(
                                            new Object[0],
                                            this,
                                            perfEntry1,
                                            false,
                                            7,
                                            new Class[0],
                                            Integer.TYPE);
                            // The returned array holds whether the entry reported on at index 0
                            // and the replacement value at index 1.
                            if (((Boolean) on[0]).booleanValue()) {
                                return ((Integer) on[1])
                                        .intValue();
                            }
                        }
                        // The maximum is taken from the gallery, not from maxCount or
                        // getMaxSelectableCount.
                        return SSZNewMediaFragment.this.galleryView.getMaxSelectNum();
                    }

                    @Override
                    public long getGalleryViewMaxDuration() {
                        if (ShPerfC.checkNotNull(perfEntry)
                                && ShPerfC.on(
                                        new Object[0],
                                        this,
                                        perfEntry,
                                        false,
                                        5,
                                        new Class[0],
                                        Long.TYPE)) {
                            return (Long)
                                    ShPerfC.perf(
                                            new Object[0],
                                            this,
                                            perfEntry,
                                            false,
                                            5,
                                            new Class[0],
                                            Long.TYPE);
                        }
                        // getGlobalConfig and its album config must be non-null here. Both
                        // duration bounds are read fresh on each call.
                        return SSZNewMediaFragment.this.getGlobalConfig().getAlbumConfig().getMaxDuration();
                    }

                    @Override
                    public long getGalleryViewMinDuration() {
                        AFz2aModel perf2 =
                                ShPerfA.perf(
                                        new Object[0],
                                        this,
                                        perfEntry,
                                        false,
                                        6,
                                        new Class[0],
                                        Long.TYPE);
                        if (perf2.on) {
                            return ((Long) perf2.result).longValue();
                        }
                        return SSZNewMediaFragment.this.getGlobalConfig().getAlbumConfig().getMinDuration();
                    }

                    @Override
                    public String getTemplateId() {
                        return "";
                    }

                    @Override
                    public void notifyAlbumState(boolean needDispatchP) {
                        if (ShPerfC.checkNotNull(perfEntry)
                                && ShPerfC.on(
                                        new Object[] {new Byte(needDispatchP ? (byte) 1 : (byte) 0)},
                                        this,
                                        perfEntry,
                                        false,
                                        14,
                                        new Class[] {Boolean.TYPE},
                                        Void.TYPE)) {
                            ShPerfC.perf(
                                    new Object[] {new Byte(needDispatchP ? (byte) 1 : (byte) 0)},
                                    this,
                                    perfEntry,
                                    false,
                                    14,
                                    new Class[] {Boolean.TYPE},
                                    Void.TYPE);
                        } else {
                            // Same effect as refreshAlbumState; both route to onAlbumStateChanged.
                            SSZNewMediaFragment.this.onAlbumStateChanged(needDispatchP);
                        }
                    }

                    @Override
                    public void onMediaAlbumUnSelectMedia(int index, SSZLocalMedia unSelectMedia) {
                        if (ShPerfC.checkNotNull(perfEntry)
                                && ShPerfC.on(
                                        new Object[] {index, unSelectMedia},
                                        this,
                                        perfEntry,
                                        false,
                                        23,
                                        new Class[] {Integer.TYPE, SSZLocalMedia.class},
                                        Void.TYPE)) {
                            ShPerfC.perf(
                                    new Object[] {index, unSelectMedia},
                                    this,
                                    perfEntry,
                                    false,
                                    23,
                                    new Class[] {Integer.TYPE, SSZLocalMedia.class},
                                    Void.TYPE);
                            return;
                        }
                        Logger.log(
                                "SSZNewMediaFragment",
                                "MediaAlbumCallBack"
                                        + " onMediaAlbumUnSelectMedia index: "
                                        + index
                                        + " SSZLocalMedia: "
                                        + unSelectMedia.toString());
                        // The index is passed through unchanged from the album to the gallery.
                        SSZNewMediaFragment.this.galleryView.onUnSelectMedia(index, unSelectMedia);
                    }

                    @Override
                    public void onMediaAlbumSelectMedia(int index, SSZLocalMedia localMedia) {
                        if (perfEntry != null
                                && (Boolean)
                                        ShPerfB.perf(
                                                new Object[] {
                                                    new Integer(index),
                                                    localMedia
                                                },
                                                this,
                                                perfEntry,
                                                false,
                                                22,
                                                new Class[] {
                                                    Integer.TYPE, SSZLocalMedia.class
                                                },
                                                Void.TYPE)[0]) {
                            return;
                        }
                        Logger.log(
                                "SSZNewMediaFragment",
                                "MediaAlbumCallBack"
                                        + " onMediaAlbumSelectMedia index: "
                                        + index
                                        + " SSZLocalMedia: "
                                        + localMedia.toString());
                        SSZNewMediaFragment.this.galleryView.onSelectMedia(index, localMedia);
                    }

                    @Override
                    public SSZLocalMediaFolder getFolder(String folderPath) {
                        if (ShPerfC.checkNotNull(perfEntry)
                                && ShPerfC.on(
                                        new Object[] {folderPath},
                                        this,
                                        perfEntry,
                                        false,
                                        8,
                                        new Class[] {String.class},
                                        SSZLocalMediaFolder.class)) {
                            return (SSZLocalMediaFolder)
                                    ShPerfC.perf(
                                            new Object[] {folderPath},
                                            this,
                                            perfEntry,
                                            false,
                                            8,
                                            new Class[] {String.class},
                                            SSZLocalMediaFolder.class);
                        }
                        // Folder lookup goes through the static helper so that the fragment's
                        // static entry can intercept it.
                        return SSZNewMediaFragment.findFolder(SSZNewMediaFragment.this, folderPath);
                    }
                };

        fragments.add(albumFragment);
        return fragments;
    }

    /**
     * Opens the edit page with exactly one media item, after recording a selection event with the
     * select flag "true". mediaTracker must be a MediaTrackBridge, or the cast throws
     * ClassCastException.
     */
    public final void turnToMediaEditPage(SSZLocalMedia media) {
        IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
        if (perfEntry != null
                && (Boolean) ShPerfB.perf(
                        new Object[] {media},
                        this,
                        perfEntry,
                        false,
                        163,
                        new Class[] {SSZLocalMedia.class},
                        Void.TYPE)[0]) {
            return;
        }
        Logger.log("SSZNewMediaFragment", "turn2MediaEditPage :" + media.toString());
        String mediaTypeName = getMediaTypeString(media.getPictureType());
        TrackInterface mediaTracker = this.mediaTracker;
        String jobId = getGlobalConfig().getJobId();
        ((MediaTrackBridge) mediaTracker).trackMediaSelect(jobId, mediaTypeName, "true", "");
        // A single-element list is passed, so the edit page always receives exactly one item from
        // this path.
        ArrayList<SSZLocalMedia> list = new ArrayList<>(1);
        list.add(media);
        jumpToEditPage(list);
    }

    /**
     * Returns the fragment's own list reference, not a copy, so changes made through it change
     * selectedMedia.
     */
    public static List getSelectedMedia(SSZNewMediaFragment sSZNewMediaFragment) {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(
                        new Object[] {sSZNewMediaFragment},
                        null,
                        perfEntry,
                        true,
                        14,
                        new Class[] {SSZNewMediaFragment.class},
                        List.class)) {
            return (List) ShPerfC.perf(
                    new Object[] {sSZNewMediaFragment},
                    null,
                    perfEntry,
                    true,
                    14,
                    new Class[] {SSZNewMediaFragment.class},
                    List.class);
        }
        return sSZNewMediaFragment.selectedMedia;
    }

    /**
     * Static forwarder so the call can be intercepted by the static entry (id 33) before reaching
     * dismissLoadingDialog.
     */
    public static void callDismissLoadingDialog(SSZNewMediaFragment sSZNewMediaFragment) {
        if (ShPerfA.perf(
                        new Object[] {sSZNewMediaFragment},
                        null,
                        perfEntry,
                        true,
                        33,
                        new Class[] {SSZNewMediaFragment.class},
                        Void.TYPE)
                .on) {
            return;
        }
        sSZNewMediaFragment.dismissLoadingDialog();
    }

    /**
     * Static forwarder checked against the static entry (id 42) before dismissDialogs runs.
     */
    public static void callDismissDialogs(SSZNewMediaFragment sSZNewMediaFragment) {
        if (ShPerfA.perf(
                        new Object[] {sSZNewMediaFragment},
                        null,
                        perfEntry,
                        true,
                        42,
                        new Class[] {SSZNewMediaFragment.class},
                        Void.TYPE)
                .on) {
            return;
        }
        sSZNewMediaFragment.dismissDialogs();
    }

    /**
     * Static forwarder checked against the static entry (id 52) before hideBottomBar runs.
     */
    public static void callHideBottomBar(SSZNewMediaFragment sSZNewMediaFragment) {
        IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
        if (perfEntry != null
                && ((Boolean)
                                ShPerfB.perf(
                                        new Object[] {sSZNewMediaFragment},
                                        null,
                                        perfEntry,
                                        true,
                                        52,
                                        new Class[] {SSZNewMediaFragment.class},
                                        Void.TYPE)[0])
                        .booleanValue()) {
            return;
        }
        sSZNewMediaFragment.hideBottomBar();
    }

    /**
     * Requires createFragments to have run, since albumData is dereferenced without a null check.
     */
    @Override
    public void setAlbumEnabled(boolean z) {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(
                        new Object[] {new Byte(z ? (byte) 1 : (byte) 0)},
                        this,
                        perfEntry,
                        false,
                        131,
                        new Class[] {Boolean.TYPE},
                        Void.TYPE)) {
            ShPerfC.perf(
                    new Object[] {new Byte(z ? (byte) 1 : (byte) 0)},
                    this,
                    perfEntry,
                    false,
                    131,
                    new Class[] {Boolean.TYPE},
                    Void.TYPE);
        } else {
            this.albumData.onEnableChanged(z);
        }
    }

    @Override
    public void onAlbumReady() {
    }

    @Override
    public String getPageName() {
        AFz2aModel perf = ShPerfA.perf(
                new Object[0], this, perfEntry, false, 81, new Class[0], String.class);
        if (perf.on) {
            return (String) perf.result;
        }
        // Template-feed mode reports a fixed page name. Every other mode uses the base class name.
        return albumMode == ALBUM_MODE_TEMPLATE_FEED
                ? "SSZMediaTemplateOneClipAlbumActivity"
                : super.getPageName();
    }

    /**
     * Single-media mode means at most one item can be picked and the album is not in mix mode. Mix
     * mode with a limit of 1 still counts as multi-media.
     */
    public final boolean isSingleMediaMode() {
        IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
        if (perfEntry != null) {
            Object[] perf = ShPerfB.perf(
                    new Object[0], this, perfEntry, false, 115, new Class[0], boolean.class);
            if ((Boolean) perf[0]) {
                return (Boolean) perf[1];
            }
        }
        return getMaxSelectableCount() == 1 && albumMode != ALBUM_MODE_MIX;
    }
}
