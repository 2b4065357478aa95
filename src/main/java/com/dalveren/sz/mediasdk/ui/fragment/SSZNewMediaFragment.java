/*
 * Hosts a media picker page with three parts: a top bar with a folder drop-down, a bottom bar
 * showing the current selection, and one AlbumFragment child that receives the album loader
 * callbacks. The list selectedMedia is shared state. createFragments creates it and hands the same
 * object to GalleryView, AlbumFragment and the bottom bar, so it is changed in place and followed
 * by refreshGallery. Taps go through handleMediaClick and checkMediaAvailable. The next and
 * one-clip buttons lead to jump2EditPage, a multi-photo update or a OneClipEditor session.
 * onCreate must build galleryView before createFragments reads it. Most methods first let the
 * static perfEntry hook handle the call.
 */
package com.dalveren.sz.mediasdk.ui.fragment;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.sz.mediacamera.apis.cameraview.CameraLogUtils;
import com.dalveren.sz.mediasdk.MediaSdk;
import com.dalveren.sz.mediasdk.badge.SSZMediaTemplateCardModel;
import com.dalveren.sz.mediasdk.bgm.trim.TrimAudioParams;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.editpage.compress.MediaCompressor;
import com.dalveren.sz.mediasdk.export.ExportEngine;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.mediautils.utils.album.AlbumCallback;
import com.dalveren.sz.mediasdk.mediautils.utils.log.Logger;
import com.dalveren.sz.mediasdk.template.oneclip.OneClipSession;
import com.dalveren.sz.mediasdk.track.trackv3.TrackV3Helper;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaEditActivity;
import com.dalveren.sz.mediasdk.ui.inter.MediaPickCallback;
import com.dalveren.sz.mediasdk.ui.uti.LowResolutionHelper;
import com.dalveren.sz.mediasdk.ui.uti.LowResolutionProcessor;
import com.dalveren.sz.mediasdk.ui.view.bottombar.BottomBarView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.gallery.GalleryView;
import com.dalveren.sz.mediasdk.ui.view.topbar.TopBarView;
import com.dalveren.sz.mediasdk.ui.view.trimmer.TrimmerController;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.MediaModeHelper;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediauicomponent.dialog.LoadingDialog;
import com.dalveren.sz.mediauicomponent.dialog.MediaDialog;
import com.dalveren.sz.mediauicomponent.dialog.ProgressDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.PopupWindow;
import androidx.core.widget.PopupWindowCompat;
import com.appsflyer.internal.model.AFz2aModel;
import com.garena.android.appkit.tools.ResourceUtils;
import com.dalveren.luban.module.cpu.business.CpuAsmEntry;
import com.dalveren.monitor.trace.TraceMonitor;
import com.dalveren.sz.mediacamera.video.resource.mmc.MediaCameraLogHelper;
import com.dalveren.sz.mediaeffect.core.effect.renders.mmc.MediaLogHelper;
import com.dalveren.sz.mediasdk.external.MediaTrackBridge;
import com.dalveren.sz.mediasdk.mediautils.utils.view.TextViewUtils;
import com.dalveren.sz.mediasdk.mediautils.utils.view.ViewUtils;
import com.dalveren.sz.mediasdk.preview.PreviewUtils;
import com.dalveren.sz.mediasdk.ui.view.folderwindow.FolderWindow;
import com.dalveren.sz.mediasdk.ui.view.topbar.MediaPickTopBarCallback;
import com.dalveren.sz.mediasdk.ui.view.topbar.TopBarViewImpl;
import com.dalveren.sz.mediasdk.util.JobIdUtils;
import com.dalveren.sz.mediasdk.util.track.TrackUtils;
import androidx.fragment.app.FragmentActivity;
import com.dalveren.app.sdk.modules.ModuleProvider;
import com.dalveren.ph.R;
import com.dalveren.sdk.core.ShopeeSdkHolder;
import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.badge.GuideCardCallback;
import com.dalveren.sz.mediasdk.badge.LibraryPageCardRequester;
import com.dalveren.sz.mediasdk.config.SSZMediaCameraConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig;
import com.dalveren.sz.mediasdk.mediautils.featuretoggle.FeatureToggle;
import com.dalveren.sz.mediasdk.mediautils.utils.FileUtils;
import com.dalveren.sz.mediasdk.preview.PreviewHelper;
import com.dalveren.sz.mediasdk.template.TemplateGuideHelper;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaTemplateOneClipAlbumActivity;
import com.dalveren.sz.mediasdk.ui.activity.album.SSZMediaAlbumAddClipActivity;
import com.dalveren.sz.mediasdk.ui.uti.MediaSelectChecker;
import com.dalveren.sz.mediasdk.ui.uti.VideoCheckUtils;
import com.dalveren.sz.mediasdk.ui.view.trimmer.TrimmerEventManager;
import com.dalveren.sz.mediasdk.util.MediaFeatureUtils;
import java.io.File;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import androidx.annotation.Keep;
import com.dalveren.sz.mediasdk.album.preview.repo.AlbumPreviewRepository;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.data.SSZTrimEntranceBean;
import com.dalveren.sz.mediasdk.editor.EditorEventHelper;
import com.dalveren.sz.mediasdk.event.MusicResultEvent;
import com.dalveren.sz.mediasdk.fittingroom.bean.SSZMediaFittingRoomCropData;
import com.dalveren.sz.mediasdk.fittingroom.crop.SSZMediaFittingRoomCropActivity;
import com.dalveren.sz.mediasdk.mediautils.utils.album.AlbumMediaUtils;
import com.dalveren.sz.mediasdk.mediautils.utils.view.ToastUtils;
import com.dalveren.sz.mediasdk.photo.config.SSZPhotoPickerConfig;
import com.dalveren.sz.mediasdk.photo.picker.PhotoPickerConfigCache;
import com.dalveren.sz.mediasdk.preview.PreviewLauncher;
import com.dalveren.sz.mediasdk.preview.bean.PreviewParams;
import com.dalveren.sz.mediasdk.ui.uti.CompressTargetInfo;
import com.dalveren.sz.mediasdk.ui.uti.ImageCompressor;
import com.dalveren.sz.mediasdk.ui.uti.MediaNavigator;
import com.dalveren.sz.mediasdk.util.JobConfigUtils;
import com.dalveren.sz.mediasdk.util.MediaSdkSwitches;
import com.dalveren.sz.mediasdk.util.track.TrackInterface;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.garena.android.appkit.thread.ThreadExecutor;
import com.dalveren.sz.mediacamera.apis.cameraview.component.LogHelper;
import com.dalveren.sz.mediasdk.editpage.SSZMultipleEditActivity;
import com.dalveren.sz.mediasdk.event.MediaPickResultEvent;
import com.dalveren.sz.mediasdk.export.ExportTask;
import com.dalveren.sz.mediasdk.keyevent.KeyEventHelper;
import com.dalveren.sz.mediasdk.ui.uti.MediaProcessFinishTask;
import com.dalveren.sz.mediasdk.ui.uti.MediaProcessHelper;
import com.dalveren.sz.mediasdk.ui.uti.ResolutionUtils;
import com.dalveren.sz.mediasdk.ui.view.gallery.GalleryMediaCache;
import com.dalveren.sz.mediasdk.util.MediaTypeUtils;
import com.dalveren.sz.mediasdk.util.MultipleEditUtils;
import com.dalveren.sz.mediasdk.util.track.TrackBaseInfoTask;
import com.dalveren.sz.mediasdk.util.track.TrackLibraryPageViewTask;
import com.dalveren.sz.mediauicomponent.dialog.ConfirmDialog;
import java.util.Iterator;
import java.util.Set;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewStub;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.MediaJobManager;
import com.dalveren.sz.mediasdk.editpage.multimediafilesv2.MultiImageItem;
import com.dalveren.sz.mediasdk.endpoint.EndpointToggles;
import com.dalveren.sz.mediasdk.keyevent.KeyEventReporter;
import com.dalveren.sz.mediasdk.media.VideoMetadataUtils;
import com.dalveren.sz.mediasdk.mediautils.utils.ScaleUtils;
import com.dalveren.sz.mediasdk.template.oneclip.OneClipEditor;
import com.dalveren.sz.mediasdk.template.oneclip.OneClipGuide;
import com.dalveren.sz.mediasdk.template.oneclip.interceptors.OneClipInterceptor;
import com.dalveren.sz.mediasdk.track.trackv3.MediaTrackStats;
import com.dalveren.sz.mediasdk.track.trackv3.TrackParamsHelper;
import com.dalveren.sz.mediasdk.ui.uti.MediaProcessTask;
import com.dalveren.sz.mediasdk.ui.uti.MediaProcessUtils;
import com.dalveren.sz.mediasdk.ui.uti.MediaSelectUtils;
import com.dalveren.sz.mediasdk.ui.view.bottombar.AlternateBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.DefaultBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.OnBottomEventCallBack;
import com.dalveren.sz.mediasdk.ui.view.bottombar.PreviewBottomBarView;
import com.dalveren.sz.mediasdk.util.FeatureToggles;
import com.dalveren.sz.mediasdk.util.track.LibraryNextClickTrackAction;
import com.dalveren.sz.mediasdk.util.track.MediaListTrackAction;
import com.dalveren.sz.mediasdk.util.track.OneClipTrackReporter;
import java.util.Locale;
import android.os.BaseBundle;
import androidx.fragment.app.Fragment;
import com.dalveren.sz.mediasdk.mediautils.permission.helper.PermissionHelper;
import com.dalveren.sz.mediasdk.util.track.TrackErrorCallback;
import com.dalveren.sz.mediasdk.util.track.TrackSuccessCallback;
import android.widget.ImageView;
import android.widget.TextView;
import com.dalveren.app.sdk.modules.UserModule;
import com.dalveren.sdk.SdkRegistry;
import com.dalveren.sz.mediacamera.apis.cameraview.component.ComponentLogUtils;
import com.dalveren.sz.mediasdk.badge.TemplateCardRepository;
import com.dalveren.sz.mediasdk.kv.KeyValueStore;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaImageLoader;
import com.dalveren.sz.mediasdk.util.track.GuideCardClickPreTask;
import com.dalveren.sz.mediasdk.util.track.GuideCardClickTask;
import com.dalveren.sz.mediasdk.util.track.GuideCardClosePreTask;
import com.dalveren.sz.mediasdk.util.track.GuideCardCloseTask;
import java.lang.ref.WeakReference;

/**
 * Implements MediaPickCallback so the host activities it registers with in initData can push a new
 * selection back through updateSelectList.
 */
public class SSZNewMediaFragment extends BaseMediaFragment
		implements MediaPickCallback {

	/**
	 * Static hook shared by every instance. When it is non-null and reports that it handled a
	 * call, the calling method returns the hook's result and skips its own body. Each method
	 * passes a distinct integer together with its arguments and their types.
	 */
	public static IAFz3z perfEntry;
	/**
	 * Used as the length limit when onPartLoaded shortens a folder name for the title. The
	 * shortened text is what pathAliasMap later maps back to the full name.
	 */
	public int maxSelectCount = 16;

	/**
	 * True until trackPageVisibility has sent its one impression event. It is then cleared so
	 * later visibility changes do not send it again.
	 */
	public boolean enableSelect = true;

	/**
	 * Set by tryLoadLibraryPageCard when the album child does not exist yet. initView then clears
	 * it and posts the card load again once the top bar is laid out.
	 */
	public boolean isEditing = false;

	/**
	 * Set to true once tryLoadLibraryPageCard has gone ahead with a card request. That method
	 * checks it early in its decision chain, so the request is made at most once per fragment
	 * instance.
	 */
	public boolean isPreview = false;

	/**
	 * When true, refreshGallery hides bottomBarView while the selection is empty and shows it
	 * otherwise. The guide card handler sets it true when a card is shown and false when the card
	 * is used or closed.
	 */
	public boolean autoSelect = true;

	public TopBarView topBar;

	/**
	 * Current selection, created as an ArrayList in createFragments. Several callers cast it to
	 * ArrayList, and GalleryView and AlbumFragment hold this same object, so replace its contents
	 * rather than the reference.
	 */
	public List<SSZLocalMedia> selectedMedia;

	/**
	 * Count of items from a previous multi-image post that are kept out of the selection (type 1
	 * or excluded); createFragments adds to it. getMaxSelectableCount subtracts it from the limit,
	 * so it must be final before that call.
	 */
	public int maxCount;

	/**
	 * Told about the album's first media through onMediaChecked(media, false) when the album child
	 * reports it. The report is ignored while this is null.
	 */
	public FirstMediaListener firstMediaListener;

	/**
	 * Card shown by TemplateGuideCardHandler. trackLibraryPageView reports its impression once and
	 * then resets this to null.
	 */
	public SSZMediaTemplateCardModel currentTemplateCard = null;

	/**
	 * Last folder list from the loader, kept so a folder window created later can be filled with
	 * it.
	 */
	public List<SSZLocalMediaFolder> folderList;

	/**
	 * Maps a path to the position its media had before preparePreview renumbered the selection
	 * 0..n-1. updateSelectList uses it to restore those positions when a new list arrives.
	 */
	public Map<String, Integer> mediaPositionMap = new HashMap<>();

	/**
	 * Last cursor from onAlbumLoaded. The folder window is created only on the first library
	 * click, so it is seeded from this field at that point.
	 */
	public Cursor albumCursor;
	/**
	 * One of ALBUM_MODE_NORMAL, ALBUM_MODE_TEMPLATE_FEED or ALBUM_MODE_MIX, read from the
	 * key_album_mode argument in onCreate. It picks the bottom bar type, preview mode, page name,
	 * select mode and selection limits.
	 */
	public int albumMode = ALBUM_MODE_NORMAL;

	/**
	 * Value of the trigger_mode argument. It is passed to the one-clip click and impression
	 * tracking.
	 */
	public String sourcePage = "";

	/**
	 * Runnable handed over by one-clip event 11. onResume runs it once and clears it, so the
	 * action waits until the page is resumed again.
	 */
	public Runnable pendingAction;

	/**
	 * Progress dialog used for one-clip when EndpointToggles.isNewProgressDialogEnabled is false.
	 * It is created on first use, and dismissDialogs drops it to null after closing it.
	 */
	public com.dalveren.sz.mediauicomponent.dialog.LoadingDialog loadingDialog;

	/**
	 * Progress dialog used for one-clip when the new progress dialog toggle is on. updateProgress
	 * falls back to it only when loadingDialog is not showing.
	 */
	public com.dalveren.sz.mediauicomponent.dialog.ConfirmDialog confirmDialog;

	public boolean isTrimming = false;

	/**
	 * Separate from the two one-clip dialogs: dismissLoadingDialog closes only this one.
	 */
	public MediaDialog loadingDialog2 = null;

	/**
	 * Tool-tip container inflated from its ViewStub on first need and then cached. After inflation
	 * the stub has replaced itself in the layout and cannot be found again.
	 */
	public FrameLayout containerLayout = null;

	/**
	 * Paths from the trimmer_selected_assets argument. They are forwarded to preview and to the
	 * selection checker under the same key name.
	 */
	public ArrayList<String> pathList = new ArrayList<>();

	/**
	 * Set by one-clip event 13 and cleared on every onResume.
	 */
	public boolean isFinishing = false;

	// Maps a folder name to the name under which the folder window knows it.
	public HashMap<String, String> pathAliasMap = new HashMap<>();

	/**
	 * Registers at construction rather than in a lifecycle callback, so music result events can
	 * arrive before the view exists. Registration is never repeated, so once unregisterEventBus
	 * has run this instance stays unregistered.
	 */
	public SSZNewMediaFragment() {
		EventBus.getDefault().register(this);
		Logger.trace("SSZNewMediaFragment", "==EventBus== register EventBus");
	}

	/**
	 * Returns the first rule that matches. An image-only job in photo mode gives 1. A video-only
	 * job or the template-feed album gives 3. Anything else is left to the base class. An
	 * image-only job outside photo mode still reaches the second rule.
	 */
	@Override
	public int getSelectMode() {
		IAFz3z iAFz3z = perfEntry;
		if (iAFz3z != null) {
			Object[] result = ShPerfB.perf(new Object[0], this, iAFz3z, false, 79, new Class[0], Integer.TYPE);
			if ((Boolean) result[0]) {
				return (Integer) result[1];
			}
		}
		if (MediaModeHelper.INSTANCE.isImageOnlyJob(getGlobalConfig().getJobId()) && isPhotoSelectMode()) {
			return 1;
		}
		if (MediaModeHelper.INSTANCE.isVideoOnlyJob(getGlobalConfig().getJobId()) || (albumMode == ALBUM_MODE_TEMPLATE_FEED)) {
			return 3;
		}
		return super.getSelectMode();
	}

	/**
	 * Static entry used by the low-resolution and media-process cancel callbacks to report a
	 * cancel_loading action with the page, previous page, source and user fields of the job. Two
	 * hook checks run in turn: first for the static form, then for the instance form.
	 */
	public static void cancelLoadingTrack(SSZNewMediaFragment sSZNewMediaFragment) {
		if (ShPerfA.perf(new Object[]{sSZNewMediaFragment}, null, perfEntry, true, 3, new Class[]{SSZNewMediaFragment.class}, Void.TYPE).on) {
			return;
		}
		// Throws NullPointerException for a null fragment before any of its fields are read.
		Objects.requireNonNull(sSZNewMediaFragment);
		if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], sSZNewMediaFragment, perfEntry, false, 146, new Class[0], Void.TYPE)) {
			ShPerfC.perf(new Object[0], sSZNewMediaFragment, perfEntry, false, 146, new Class[0], Void.TYPE);
		} else {
			TrackV3Helper trackHelper = TrackV3Helper.INSTANCE;
			// User info is fetched from JobUtils four times for the same job id, once each for the
			// shop, account type, user and seller fields.
			TrackReporter
					.getInstance().reportAction(JobUtils
							.getBusinessId(sSZNewMediaFragment.getGlobalConfig().getJobId()), trackHelper.pageOf(sSZNewMediaFragment.getPageName()), trackHelper.prePageOf(sSZNewMediaFragment.getGlobalConfig().getJobId(), sSZNewMediaFragment.entrance), sSZNewMediaFragment.getGlobalConfig().getJobId(), "cancel_loading", "", "", sSZNewMediaFragment.getPageSource(), JobUtils
							.getUserInfo(sSZNewMediaFragment.getGlobalConfig().getJobId()).getShopID(), JobUtils
							.getUserInfo(sSZNewMediaFragment.getGlobalConfig().getJobId()).getAccountType(), JobUtils
							.getUserInfo(sSZNewMediaFragment.getGlobalConfig().getJobId()).getUserID(), JobUtils
							.getUserInfo(sSZNewMediaFragment.getGlobalConfig().getJobId()).getSellerUserID());
		}
	}

	/**
	 * Resolves a folder for the album child. A title shortened by onPartLoaded is mapped back to
	 * the full folder name through pathAliasMap; unknown names pass through unchanged. Returns
	 * null until the first library click has created folderWindow. Example: if onPartLoaded stored
	 * key T for folder N, findFolder(fragment, T) asks the window for N.
	 */
	public static SSZLocalMediaFolder findFolder(SSZNewMediaFragment sSZNewMediaFragment,
			String str) {
		if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{sSZNewMediaFragment, str}, null, perfEntry, true, 23, new Class[]{SSZNewMediaFragment.class, String.class}, SSZLocalMediaFolder.class)) {
			return (SSZLocalMediaFolder) ShPerfC.perf(new Object[]{sSZNewMediaFragment, str}, null, perfEntry, true, 23, new Class[]{SSZNewMediaFragment.class, String.class}, SSZLocalMediaFolder.class);
		}
		Objects.requireNonNull(sSZNewMediaFragment);
		if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{str}, sSZNewMediaFragment, perfEntry, false, 83, new Class[]{String.class}, SSZLocalMediaFolder.class)) {
			return (SSZLocalMediaFolder) ShPerfC.perf(new Object[]{str}, sSZNewMediaFragment, perfEntry, false, 83, new Class[]{String.class}, SSZLocalMediaFolder.class);
		}
		SSZLocalMediaFolder sSZLocalMediaFolder = null;
		if (sSZNewMediaFragment.folderWindow != null) {
			// Map.getOrDefault needs API level 24; below it the containsKey and get pair gives the
			// same result.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				str = sSZNewMediaFragment.pathAliasMap.getOrDefault(str, str);
			} else if (sSZNewMediaFragment.pathAliasMap.containsKey(str)) {
				str = sSZNewMediaFragment.pathAliasMap.get(str);
			}
			sSZLocalMediaFolder = sSZNewMediaFragment.folderWindow.getFolder(str);
		}
		return sSZLocalMediaFolder;
	}

	/**
	 * Sends progress to whichever one-clip dialog is showing, preferring loadingDialog. If neither
	 * is showing the value is dropped, so calls made before a dialog opens have no effect.
	 */
	public static void updateProgress(SSZNewMediaFragment sSZNewMediaFragment, float f) {
		if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{sSZNewMediaFragment, new Float(f)}, null, perfEntry, true, 41, new Class[]{SSZNewMediaFragment.class, Float.TYPE}, Void.TYPE)) {
			ShPerfC.perf(new Object[]{sSZNewMediaFragment, new Float(f)}, null, perfEntry, true, 41, new Class[]{SSZNewMediaFragment.class, Float.TYPE}, Void.TYPE);
			return;
		}
		Objects.requireNonNull(sSZNewMediaFragment);
		if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{new Float(f)}, sSZNewMediaFragment, perfEntry, false, 167, new Class[]{Float.TYPE}, Void.TYPE)) {
			ShPerfC.perf(new Object[]{new Float(f)}, sSZNewMediaFragment, perfEntry, false, 167, new Class[]{Float.TYPE}, Void.TYPE);
			return;
		}
		LoadingDialog loadingDialog = sSZNewMediaFragment.loadingDialog;
		if (loadingDialog != null && loadingDialog.isShowing()) {
			sSZNewMediaFragment.loadingDialog.setProgress(f);
		} else {
			// The field is declared as ConfirmDialog but read through ProgressDialog here, so
			// ConfirmDialog must stay assignable to ProgressDialog for this to compile.
			ProgressDialog progressDialog = sSZNewMediaFragment.confirmDialog;
			if (progressDialog != null && progressDialog.isShowing()) {
				sSZNewMediaFragment.confirmDialog.setProgress(f);
			}
		}
	}

	/**
	 * Supplies the top margin applied to the top bar by the runnable posted from
	 * createContentView. When null, no margin is set.
	 */
	public AdaptRegion adaptRegion;

	/**
	 * Latest music choice from onMusicResultEvent. It is passed to preview, the edit pages and
	 * one-clip, with fromSource set to media_edit just before an edit launch.
	 */
	public MusicInfo musicInfo;

	/**
	 * View inflated from the guide-card ViewStub in onTemplateCardReady, not the bottom bar's own
	 * view. refreshGallery, hideBottomBar and trackLibraryPageView change its visibility, and
	 * onLibraryClick subtracts its height from the folder window height.
	 */
	public View bottomBarView;

	/**
	 * Selection bar created in createBottomView. onLoadStart, beginLoadCallBack and
	 * updateSelectList call it without a null check, so they depend on createBottomView having
	 * run.
	 */
	public BottomBarView bottomBar;

	/**
	 * Created in onCreate. createFragments reads its albumConfig, and the album callbacks delegate
	 * selection checks, counts and limits to it.
	 */
	public GalleryView<MediaEditBottomBarEntity> galleryView;

	/**
	 * Folder built from the cursor in onAlbumLoaded and passed on to the album child.
	 */
	public SSZLocalMediaFolder currentFolder;
	/**
	 * The AlbumFragment child from createFragments. It shares the selection list and receives the
	 * loader callbacks. Several callbacks dereference it directly, so they depend on
	 * createFragments having run first.
	 */
	public AlbumFragment albumData;
	/**
	 * Created on the first library click. Until then findFolder returns null, and the loader
	 * callbacks only store their data for it.
	 */
	public com.dalveren.sz.mediasdk.ui.view.folderwindow.FolderWindow folderWindow;

	/**
	 * The host activity when it implements AlbumCallback, set in onAttach. onResume asks it
	 * whether the album must be reloaded.
	 */
	public AlbumCallback albumCallback;

	public MediaCompressor compressor;

	/**
	 * Volatile so that a call on another thread sees an unregister that has already happened.
	 */
	public volatile boolean eventBusUnregistered;
	/**
	 * Sets the flag before calling unregister, so a second call returns at once even if the first
	 * one threw. Failures are logged and never rethrown.
	 */
	public void unregisterEventBus() {
		if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 164, new Class[0], Void.TYPE)) {
			ShPerfC.perf(new Object[0], this, perfEntry, false, 164, new Class[0], Void.TYPE);
			return;
		}
		if (eventBusUnregistered) {
			return;
		}
		eventBusUnregistered = true;
		try {
			EventBus.getDefault().unregister(this);
			Logger.trace("SSZNewMediaFragment", "==EventBus== unregisterEventBus");
		} catch (Throwable th) {
			CameraLogUtils.logError(th, new StringBuilder("==EventBus== unregisterEventBus error:"), "SSZNewMediaFragment");
		}
	}

	/**
	 * All three limits are in milliseconds, and 600000 is ten minutes. onCreate overwrites them
	 * from the arguments. They are forwarded to preview and, in MIX mode, to the selection
	 * checker.
	 */
	public long totalDurationLimit = 600000L;

	public long eachImportDurationLimit = 600000L;

	public long allAssetMaxDuration = 600000L;

	/**
	 * Session returned by OneClipEditor.start in onOneClipClick. The interceptor reads its
	 * preloaded flag and template fields as events arrive.
	 */
	public OneClipSession oneClipSession = null;

	/**
	 * Listener for the album's first media; this class calls only onMediaChecked on it.
	 */
	public interface FirstMediaListener {
		void onSelectionChanged(boolean hasSelection);

		void onMediaChecked(SSZLocalMedia media, boolean checked);
	}

	/**
	 * Registered with TrimmerEventManager under key 1 in initData and removed with the same key
	 * and object in onDestroyView.
	 */
	public TrimmerController.TrimCallback trimmerCallback = new TrimmerController.TrimCallback() {
		public static IAFz3z perfEntry;

		@Override
		public void callBackOnCreate(FragmentActivity uVar) {
			if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{uVar}, this, perfEntry, false, 2, new Class[]{FragmentActivity.class}, Void.TYPE)) {
				ShPerfC.perf(new Object[]{uVar}, this, perfEntry, false, 2, new Class[]{FragmentActivity.class}, Void.TYPE);
				return;
			}
			Logger.info("SSZNewMediaFragment", "callBackFinish callBackOnCreate.");
		}

		// Handles the end of a trim started from this album. Only an SSZLocalMedia source with
		// from-source 1 and trim params triggers work. It returns false only when the job id comes
		// back null; in every other case, handled or not, it returns true.
		@Override
		public boolean callBackFinish(FragmentActivity uVar, SSZTrimmerEntity sSZTrimmerEntity, Object obj) {
			IAFz3z iAFz3z = perfEntry;
			if (iAFz3z != null) {
				Object[] result = ShPerfB.perf(new Object[]{uVar, sSZTrimmerEntity, obj}, this, iAFz3z, false, 1, new Class[]{FragmentActivity.class, SSZTrimmerEntity.class, Object.class}, Boolean.TYPE);
				if ((Boolean) result[0]) {
					return (Boolean) result[1];
				}
			}
			Logger.info("SSZNewMediaFragment", "callBackFinish Source: " + obj.toString());
			// All four conditions must hold. Otherwise nothing happens and true is still returned.
			if ((obj instanceof SSZLocalMedia) && sSZTrimmerEntity != null && sSZTrimmerEntity.getFromSource() == 1 && sSZTrimmerEntity.getTrimVideoParams() != null) {
				TrimVideoParams trimVideoParams = sSZTrimmerEntity.getTrimVideoParams();
				// The chosen span is copied into the left and right range, and the normalized
				// line, min, max, scroll offset and position are reset to their starting values.
				// Example: a choice of 2000..8000 gives range 2000..8000, normalized 0..1 and
				// scroll 0.
				trimVideoParams.setLeftRange(trimVideoParams.getChooseLeftTime());
				trimVideoParams.setRightRange(trimVideoParams.getChooseRightTime());
				trimVideoParams.setNormalizedLineValue(0.0d);
				trimVideoParams.setNormalizedMinValue(0.0d);
				trimVideoParams.setNormalizedMaxValue(1.0d);
				trimVideoParams.setScrollX(0.0f);
				trimVideoParams.setScrollPosition(0);
				MusicInfo musicInfo = SSZNewMediaFragment.this.musicInfo;
				// The music playback offset is set to the chosen left time. With no music info or
				// no trim audio params, nothing changes.
				TrimAudioParams trimAudioParams = musicInfo != null ? musicInfo.trimAudioParams : null;
				if (trimAudioParams != null) {
					trimAudioParams.setMusicPlayTimeOffsetVideo(trimVideoParams.getChooseLeftTime());
				}
				final SSZLocalMedia sSZLocalMedia = (SSZLocalMedia) obj;

				// A one-element list lets the list-based low-resolution helpers be reused, so the
				// count below is either 0 or 1.
				final ArrayList arrayList = new ArrayList(1);
				arrayList.add(sSZLocalMedia);
				int lowResolutionCount = 0;
				for (int i = 0; i < arrayList.size(); i++) {
					if (LowResolutionHelper.isLowResolution((SSZLocalMedia) arrayList.get(i), false)) {
						lowResolutionCount++;
					}
				}
				// Falls back to the fragment's own context when the SDK has no application
				// context.
				Context context = MediaSdk.getInstance().getAppContext();
				if (context == null) {
					context = SSZNewMediaFragment.this.getContext();
				}
				SSZMediaGlobalConfig config = SSZNewMediaFragment.this.getGlobalConfig();
				// A null config yields an empty id and processing continues. Only a config that
				// returns a null job id stops here with false.
				String jobId = config == null ? "" : config.getJobId();
				if (jobId == null) {
					return false;
				}
				// Processes the counted low-resolution items. Its listener fills the work queues,
				// reports a cancel, and opens the edit page on completion.
				final LowResolutionProcessor bVar = new LowResolutionProcessor(context, lowResolutionCount, jobId, true);
				bVar.listener = new LowResolutionProcessor.Listener() {
					public static IAFz3z perfEntry;

					@Override
					public void onStart() {
					}

					@Override
					public void onCancel() {
						IAFz3z iAFz32 = perfEntry;
						if (iAFz32 == null || !(Boolean) ShPerfB.perf(new Object[0], this, iAFz32, false, 1, new Class[0], Void.TYPE)[0]) {
							SSZNewMediaFragment.cancelLoadingTrack(SSZNewMediaFragment.this);
						}
					}

					@Override
					public void onError() {
					}

					// Queues one export engine and its path per media. A media whose engine is
					// null is left out of both queues, so the two stay in step.
					@Override
					public void onFillQueues(@androidx.annotation.NonNull Queue<ExportEngine> queue, @androidx.annotation.NonNull Queue<String> queue2) {
						if (ShPerfA.perf(new Object[]{queue, queue2}, this, perfEntry, false, 3, new Class[]{Queue.class, Queue.class}, Void.TYPE).on) {
							return;
						}
						List list = arrayList;
						if (list.size() > 0) {
							for (int i = 0; i < arrayList.size(); i++) {
								ExportEngine engine = LowResolutionHelper.createEngine((SSZLocalMedia) arrayList.get(i), false, bVar);
								if (engine != null) {
									// The offer calls sit inside the log strings, so these two
									// lines are what fill the queues; removing the logging would
									// leave both queues empty.
									Logger.info("LowResolutionHelper", "Path Queue insert success: " + queue2.offer(((SSZLocalMedia) arrayList.get(i)).getPath()));
									Logger.info("LowResolutionHelper", "Engine Queue insert success: " + queue.offer(engine));
								}
							}
						}
					}

					@Override
					public void onRelease() {
					}

					// Runs once processing ends. It launches the single-video edit page from the
					// trimmer's activity with the adjusted trim params and the current music.
					@Override
					public void onComplete() {
						if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE)) {
							ShPerfC.perf(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE);
							return;
						}
						SSZNewMediaFragment sSZNewMediaFragment = SSZNewMediaFragment.this;
						MusicInfo musicInfo2 = sSZNewMediaFragment.musicInfo;
						if (musicInfo2 != null) {
							musicInfo2.fromSource = "media_edit";
						}
						SSZMediaEditActivity.launch(uVar, arrayList, sSZNewMediaFragment.getGlobalConfig(), trimVideoParams, SSZNewMediaFragment.this.musicInfo, "");
					}
				};
				bVar.start();
			}
			return true;
		}
	};

    /**
     * Builds the top bar as the page's content view and wires its back, library and information
     * actions. It posts the margin update so that it runs after the bar is attached.
     */
    @Override
    public View createContentView() {
        AFz2aModel model = ShPerfA.perf(new Object[0], this, perfEntry, false, 84, new Class[0], View.class);
        if (model.on) {
            return (View) model.result;
        }
        topBar = new TopBarViewImpl(getContext());
        // The third flag is true only in the template-feed album.
        topBar.bind(getPickConfig(), getSelectMode(),
                albumMode == ALBUM_MODE_TEMPLATE_FEED, shouldShowTitle(), false);
        topBar.setMediaPickTopBarCallback(new MediaPickTopBarCallback() {
            public static IAFz3z perfEntry;

            // Tracks the page show before closing. The close itself is skipped only when one of
            // the two fragment hooks reports that it handled the call.
            @Override
            public void onBackClick() {
                IAFz3z perfEntry1 = perfEntry;
                if (perfEntry1 != null && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry1, false, 1,
                        new Class[0], Void.TYPE)[0]) {
                    return;
                }
                Logger.info("SSZNewMediaFragment", "MediaPickTopBarCallback onBackClick.");
                trackPageShow();
                SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                if (!ShPerfA.perf(new Object[]{fragment}, null, SSZNewMediaFragment.perfEntry, true, 15,
                        new Class[]{SSZNewMediaFragment.class}, Void.TYPE).on) {
                    IAFz3z perfEntry2 = SSZNewMediaFragment.perfEntry;
                    if (perfEntry2 == null || !(Boolean) ShPerfB.perf(new Object[0], fragment, perfEntry2, false,
                            88, new Class[0], Void.TYPE)[0]) {
                        fragment.closePage(true, true);
                    }
                }
            }

            // Opens or closes the folder drop-down, and does nothing while the picker is disabled.
            // On first use it builds the window and seeds it with data stored by the loader
            // callbacks, which may have arrived before the window existed. The library click is
            // tracked on both opening and closing.
            @Override
            public void onLibraryClick() {
                if (ShPerfA.perf(new Object[0], this, perfEntry, false, 3, new Class[0],
                        Void.TYPE).on) {
                    return;
                }
                Logger.info("SSZNewMediaFragment", "MediaPickTopBarCallback onLibraryClick.");
                SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                IAFz3z perfEntry2 = SSZNewMediaFragment.perfEntry;
                if (perfEntry2 != null && (Boolean) ShPerfB.perf(new Object[]{fragment},
                        null, perfEntry2, true, 16, new Class[]{SSZNewMediaFragment.class},
                        Void.TYPE)[0]) {
                    return;
                }
                IAFz3z perfEntry3 = SSZNewMediaFragment.perfEntry;
                if (perfEntry3 != null && (Boolean) ShPerfB.perf(new Object[0], fragment, perfEntry3, false,
                        94, new Class[0], Void.TYPE)[0]) {
                    return;
                }
                if (!fragment.pickerState.enabled) {
                    return;
                }
                if (fragment.folderWindow == null) {
                    IAFz3z perfEntry4 = SSZNewMediaFragment.perfEntry;
                    if (perfEntry4 == null || !(Boolean) ShPerfB.perf(new Object[0], fragment, perfEntry4,
                            false, 109, new Class[0], Void.TYPE)[0]) {
                        int i = 0;
                        // Window height is the content height minus the guide-card height, or 0
                        // when either view is missing. Example: 1800 minus 200 gives 1600.
                        if (fragment.contentView != null && fragment.bottomBarView != null) {
                            i = fragment.contentView.getHeight() - fragment.bottomBarView.getHeight();
                        }
                        fragment.folderWindow = new FolderWindow(fragment.getContext(), true, fragment.albumMode == ALBUM_MODE_TEMPLATE_FEED, i);
                        // The cursor and folder list stored earlier by onAlbumLoaded and
                        // onFolderListLoaded. The cast needs the stored list to be an ArrayList.
                        Cursor cursor = fragment.albumCursor;
                        if (cursor != null) {
                            fragment.folderWindow.setCursor(cursor);
                        }
                        if (fragment.folderList != null) {
                            fragment.folderWindow.setFolders((ArrayList<SSZLocalMediaFolder>) fragment.folderList,
                                    fragment.getPickConfig().getAlbumConfig().getAlbumFolderName());
                        }
                        // The dismiss and select listeners hold the fragment, so folder choices
                        // and window closing come back to it.
                        fragment.folderWindow.setOnDismissListener(new FolderWindowDismissListener(fragment));
                        fragment.folderWindow.selectListener = new FolderWindowSelectListener(fragment);
                    }
                }
                // A click while the window is showing closes it and turns the title's expanded
                // state off.
                if (fragment.folderWindow.isShowing()) {
                    fragment.folderWindow.dismiss();
                    if (fragment.topBar != null) {
                        ((TopBarViewImpl) fragment.topBar).setFolderExpanded(false);
                    }
                } else {
                    if (!ShPerfA.perf(new Object[0], fragment, SSZNewMediaFragment.perfEntry, false,
                            156, new Class[0], Void.TYPE).on) {
                        PopupWindow popupWindow = fragment.folderWindow;
                        if (popupWindow != null) {
                            // The content is measured against the window's size before showing,
                            // and the title's expanded state is set before the window appears.
                            popupWindow.getContentView().measure(ViewUtils.getMeasureSpec(fragment.folderWindow.getWidth()),
                                    ViewUtils.getMeasureSpec(fragment.folderWindow.getHeight()));
                            ResourceUtils.getDimen(com.dalveren.ph.R.dimen.dp5);
                            if (fragment.topBar != null) {
                                ((TopBarViewImpl) fragment.topBar).setFolderExpanded(true);
                            }
                            fragment.folderWindow.prepareShow();
                            // Anchors the drop-down below the title text with no offset.
                            PopupWindowCompat.showAsDropDown(fragment.folderWindow, fragment.topBar.getTitleTv(), 0, 0, 8388611);
                        }
                    }
                }
                ((MediaTrackBridge) fragment.trackInterface).reportLibraryClick(fragment.getPickConfig().getJobId(), false, "");
                // A second click report goes out only when PreviewUtils enables tracking for the
                // job.
                if (PreviewUtils.isTrackEnabled(fragment.getPickConfig().getJobId())) {
                    TrackReporter.getInstance().reportClick(
                            TrackUtils.getBusinessName(fragment.getPickConfig().getGeneralConfig().getBusinessId()),
                            "video_library_page",
                            TrackUtils.getPageSource(fragment.getPickConfig().getJobId(), fragment.pageSource),
                            fragment.getPickConfig().getJobId(), "cluster", 0, "");
                }
            }

            // Shows the information screen unless a hook handles that part, then tracks a click in
            // either case.
            @Override
            public void onInformationClick() {
                if (ShPerfC.checkNotNull(perfEntry)
                        && ShPerfC.on(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE)) {
                    ShPerfC.perf(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE);
                    return;
                }
                Logger.info("SSZNewMediaFragment", "MediaPickTopBarCallback onInformationClick.");
                SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[]{fragment}, null,
                        SSZNewMediaFragment.perfEntry, true, 17, new Class[]{SSZNewMediaFragment.class}, Void.TYPE)) {
                    ShPerfC.perf(new Object[]{fragment}, null, SSZNewMediaFragment.perfEntry, true, 17,
                            new Class[]{SSZNewMediaFragment.class}, Void.TYPE);
                } else {
                    if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[0], fragment,
                            SSZNewMediaFragment.perfEntry, false, 101, new Class[0], Void.TYPE)) {
                        ShPerfC.perf(new Object[0], fragment, SSZNewMediaFragment.perfEntry, false, 101, new Class[0],
                                Void.TYPE);
                    } else {
                        fragment.showInformation();
                    }
                }
                SSZNewMediaFragment.this.trackClick("click");
            }
        });
        // Apply the region's top margin once the top bar is attached
        this.topBar.getView().post(new Runnable() {
            public static IAFz3z perfEntry;

            @Override
            public void run() {
                IAFz3z perfEntry1 = perfEntry;
                boolean onMainThread = false;
                if (perfEntry1 != null && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry1, false, 1,
                        new Class[0], Void.TYPE)[0]) {
                    return;
                }
                // Times the runnable. TraceMonitor spans are opened and closed only on the main
                // thread, while CpuAsmEntry always receives the thread-time start.
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    onMainThread = true;
                }
                if (onMainThread) {
                    TraceMonitor.begin("run", "com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$9",
                            "runnable");
                }
                // Without an adapt region the bar keeps its layout margin.
                if (adaptRegion != null) {
                    ViewUtils.setMarginTop(adaptRegion.getMarginTop(), topBar.getView());
                }
                if (onMainThread) {
                    TraceMonitor.end("run", "com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$9",
                            "runnable");
                }
                CpuAsmEntry.asmRunnableEntry(currentThreadTimeMillis,
                        "java/lang/Object-com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$9");
            }
        });
        return this.topBar.getView();
    }

    /**
     * Reports a click event with the page key, the from-source derived from the job and page
     * source, and the given action string.
     */
    @Override
    public void trackClick(String action) {
        IAFz3z perfEntry2 = perfEntry;
        if (perfEntry2 != null && (Boolean) ShPerfB.perf(new Object[]{action}, this,
                perfEntry2, false, 148, new Class[]{String.class}, Void.TYPE)[0]) {
            return;
        }
        String jobId = getPickConfig().getJobId();
        TrackV3Helper helper = TrackV3Helper.instance;
        String a2 =
                helper.getPageKey(getPageName());
        TrackReporter.getInstance().reportEvent(JobIdUtils.getBusinessId(jobId), a2, helper.getFromSource(jobId, pageSource), jobId, action);
    }

    /**
     * Moves the cursor to its first row before SSZLocalMediaFolder.valueOf builds the current
     * folder from it. The cursor is kept for a folder window created later, or passed at once to
     * one that already exists.
     */
    @Override
    public void onAlbumLoaded(Cursor cursor) {
        IAFz3z perfEntry2 = perfEntry;
        if (perfEntry2 != null && (Boolean) ShPerfB.perf(new Object[]{cursor}, this, perfEntry2, false, 121,
                new Class[]{Cursor.class}, Void.TYPE)[0]) {
            return;
        }
        cursor.moveToFirst();
        this.albumCursor = cursor;
        currentFolder = SSZLocalMediaFolder.valueOf(cursor);
        MediaCameraLogHelper.appendAndLog(new StringBuilder("SSZLoadMediaManager albumLoad isMultiPhotoExport="),
                this.multiPhotoExport, "SSZMediaBaseAlbumFragment");
        if (folderWindow != null) {
            folderWindow.setCursor(cursor);
        }
        albumData.setCurrentFolder(currentFolder);
    }

    /**
     * Marks the album child as loading and refreshes the bottom bar. A second hook call with a
     * true argument can also end the call early.
     */
    @Override
    public void onLoadStart() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 126, new Class[0], Void.TYPE).on) {
            return;
        }
        if (ShPerfA.perf(new Object[]{new Byte((byte) 1)}, this, perfEntry, false, 159,
                new Class[]{Boolean.TYPE}, Void.TYPE).on) {
            return;
        }
        this.albumData.setLoading(true);
        this.bottomBar.refresh();
    }

    /**
     * Logs the folder name, or null, and forwards the full result to the album child.
     */
    @Override
    public void onLoadFinished(String dirName, List<SSZLocalMedia> localMediaList) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{dirName, localMediaList}, this, perfEntry,
                false, 128, new Class[]{String.class, List.class}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{dirName, localMediaList}, this, perfEntry, false, 128,
                    new Class[]{String.class, List.class}, Void.TYPE);
            return;
        }
        if (dirName != null) {
            MediaLogHelper.logWithPrefix("Override onLoadCallBack: ", dirName, "SSZNewMediaFragment");
        } else {
            Logger.info("SSZNewMediaFragment", "Override onLoadCallBack: null");
        }
        albumData.onLoadFinished(dirName, localMediaList);
    }

    /**
     * Stores the folder list for a later folder window and updates an existing one. When the first
     * folder reports zero images, the title is disabled; an empty or null list leaves it as it is.
     */
    @Override
    public void onFolderListLoaded(List<SSZLocalMediaFolder> folders) {
        if (ShPerfA.perf(new Object[]{folders}, this, perfEntry, false,
                129, new Class[]{List.class}, Void.TYPE).on) {
            return;
        }
        Logger.info("SSZNewMediaFragment", "Override onLoadFolderCallBack.");
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{folders}, this, perfEntry, false, 98,
                new Class[]{List.class}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{folders}, this, perfEntry, false, 98, new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.folderList = folders;
        if (folderWindow != null) {
            folderWindow.setFolders((ArrayList<SSZLocalMediaFolder>) folders, getPickConfig().getAlbumConfig().getAlbumFolderName());
        }
        if (folders != null && folders.size() > 0 && folders.get(0).getImageNum() == 0) {
            this.topBar.setTitleEnable(false);
        }
    }

    /**
     * Sets the title to a shortened folder name and records it in pathAliasMap so that findFolder
     * can turn the title text back into the real name. Then forwards the partial page to the album
     * child.
     */
    @Override
    public void onPartLoaded(final String dirName, List<SSZLocalMedia> localMediaList,
                             int currentOffset) {
        if (ShPerfA.perf(new Object[]{dirName, localMediaList, new Integer(currentOffset)}, this,
                perfEntry, false, 132, new Class[]{String.class, List.class, Integer.TYPE},
                Void.TYPE).on) {
            return;
        }
        if (dirName != null) {
            MediaLogHelper.logWithPrefix("Override onLoadPartCallBack: ", dirName, "SSZNewMediaFragment");
        } else {
            Logger.info("SSZNewMediaFragment", "Override onLoadPartCallBack: null");
        }
        // Shortened by TextViewUtils.getLimitString with maxSelectCount as the limit.
        String tempName = TextViewUtils.getLimitString(dirName, this.maxSelectCount);
        this.topBar.getTitleTv().setText(tempName);
        pathAliasMap.put(tempName, dirName);
        albumData.onPartLoaded(dirName, localMediaList, currentOffset);
    }

    /**
     * Refreshes the bottom bar and the album child, each only when it exists.
     */
    @Override
    public void resetBottomBar() {
        IAFz3z perfEntry2 = perfEntry;
        if (perfEntry2 != null && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry2, false, 136,
                new Class[0],
                Void.TYPE)[0]) {
            return;
        }
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 158, new Class[0], Void.TYPE)) {
            ShPerfC.perf(new Object[0], this, perfEntry, false, 158, new Class[0], Void.TYPE);
            return;
        }
        BottomBarView mMediaBottomBarView2 = this.bottomBar;
        if (mMediaBottomBarView2 != null) {
            mMediaBottomBarView2.refresh();
        }
        AlbumFragment albumFragment = this.albumData;
        if (albumFragment != null) {
            albumFragment.refresh();
        }
    }

    /**
     * Replaces the selection with a list sent by a host activity; null is ignored. Contents are
     * copied into the existing list because GalleryView and AlbumFragment hold that same object.
     * Positions saved by preparePreview are restored by path, and media not in the map keep the
     * position they carry.
     */
    @Override
    public void updateSelectList(ArrayList<SSZLocalMedia> mediaList) {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[]{mediaList}, this, perfEntry, false, 140, new Class[]{ArrayList.class}, void.class)) {
            ShPerfC.perf(new Object[]{mediaList}, this, perfEntry, false, 140, new Class[]{ArrayList.class}, void.class);
            return;
        }
        if (mediaList == null) {
            return;
        }
        selectedMedia.clear();
        selectedMedia.addAll(mediaList);
        //更新位置信息
        if (mediaPositionMap != null && mediaPositionMap.size() > 0 && selectedMedia.size() > 0) {
            for (SSZLocalMedia media : selectedMedia) {
                if (mediaPositionMap.containsKey(media.getPath())) {
                    media.position = mediaPositionMap.get(media.getPath());
                }
            }
        }

        refreshGallery();
        // The cast works because createFragments creates selectedMedia as an ArrayList.
        bottomBar.updateSelectedMedia((ArrayList<SSZLocalMedia>) selectedMedia, getGlobalConfig());
    }

    /**
     * Returns how many more items may be picked. MIX uses the album maximum as it is. Multi-video
     * jobs and the template-feed album use 15 minus maxCount. All others use the album maximum
     * minus maxCount, floored at 0. Example: maximum 9 with 3 kept items gives 6; with 12 kept
     * items it gives 0; a multi-video job with 4 kept items gives 11.
     */
    public final int getMaxSelectableCount() {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 80, new Class[0], int.class)) {
            return (Integer) ShPerfC.perf(new Object[0], this, perfEntry, false, 80, new Class[0], int.class);
        }
        if (albumMode == ALBUM_MODE_MIX) {
            return getGlobalConfig().getAlbumConfig().getMaxCount();
        }
        if (MediaFeatureUtils.Companion.isMultipleVideoFeatures(getGlobalConfig().getJobId()) || albumMode == ALBUM_MODE_TEMPLATE_FEED) {
            // 多视频功能或模板单片段相册，最多选择15个
            return 15 - maxCount;
        } else {
            final int remainMaxCount = getGlobalConfig().getAlbumConfig().getMaxCount() - maxCount;
            if (remainMaxCount < 0) {
                return 0;
            }
            return remainMaxCount;
        }
    }

    /**
     * Registers this fragment with its host activity for selection updates. SSZMediaActivity and
     * the one-clip album activity keep a list of callbacks, while the add-clip activity holds a
     * single one that this assignment replaces. Also registers the trimmer callback. For
     * integration type 2 it reports the page impression and, when supported, the preview
     * impression.
     */
    @Override
    public void initData() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 108, new Class[0], void.class).on) {
            return;
        }
        FragmentActivity activity = getActivity();
        // 注册选中列表的更新回调
        if (activity instanceof SSZMediaActivity) {
            SSZMediaActivity mediaActivity = (SSZMediaActivity) activity;
            if (ShPerfC.checkNotNull(SSZMediaActivity.perfEntry) && ShPerfC.on(new Object[]{this}, mediaActivity,
                    SSZMediaActivity.perfEntry, false, 11, new Class[]{MediaPickCallback.class}, void.class)) {
                ShPerfC.perf(new Object[]{this}, mediaActivity, SSZMediaActivity.perfEntry, false, 11,
                        new Class[]{MediaPickCallback.class}, void.class);
            } else {
                mediaActivity.mediaPickCallbacks.add(this);
            }
        } else if (activity instanceof SSZMediaTemplateOneClipAlbumActivity) {
            SSZMediaTemplateOneClipAlbumActivity albumActivity = (SSZMediaTemplateOneClipAlbumActivity) activity;
            IAFz3z activityPerfEntry = SSZMediaTemplateOneClipAlbumActivity.perfEntry;
            if (activityPerfEntry == null || !(Boolean) ShPerfB.perf(new Object[]{this}, albumActivity, activityPerfEntry,
                    false, 4, new Class[]{MediaPickCallback.class}, void.class)[0]) {
                albumActivity.mediaPickCallbacks.add(this);
            }
        } else if (activity instanceof SSZMediaAlbumAddClipActivity) {
            ((SSZMediaAlbumAddClipActivity) activity).mediaPickCallback = this;
        }
        TrimmerEventManager.getInstance().addCallback(1, trimmerCallback);
        // Integration type 2 reports the impression here with the auto_enter source;
        // trackPageVisibility sends its own impression separately.
        if (getGlobalConfig().getGeneralConfig().getIntegrationType() == 2) {
            TrackReporter.getInstance()
                    .reportPageImpression(getGlobalConfig().getGeneralConfig().getBusinessId(), "video_library_page",
                    TrackUtils.getPrePage(getGlobalConfig().getJobId(), pageSource), getGlobalConfig().getJobId(), false, true,
                    TrackUtils.getSelectModeName(getSelectMode()),
                    TrackUtils.getIntegrationTypeName(getGlobalConfig().getGeneralConfig().getIntegrationType()), "",
                    "auto_enter");
            if (PreviewHelper.isPreviewSupported(getGlobalConfig().getJobId())) {
                TrackReporter.getInstance()
                        .reportPreviewPageImpression(TrackUtils.getBusinessName(getGlobalConfig().getGeneralConfig().getBusinessId()),
                        "video_library_page", TrackUtils.getPrePage(getGlobalConfig().getJobId(), pageSource),
                        getGlobalConfig().getJobId(), getPreviewTrackSource(), getPreviewTrackExtra());
            }
        }
    }

    /**
     * Resumes a card load that tryLoadLibraryPageCard deferred because the album child was
     * missing; posting to the top bar runs it after layout. In MIX mode it also switches the album
     * child into multiple mode.
     */
    @Override
    public void initView() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 111, new Class[0], void.class).on) {
            return;
        }
        // 首次进入时，等待界面渲染后，再做加载卡片的操作
        if (isEditing) {
            if (topBar != null) {
                isEditing = false;
                topBar.getView().post(() -> tryLoadLibraryPageCard());
            }
        }
        if (albumMode == ALBUM_MODE_MIX) {
            if (albumData != null) {
                albumData.showMultipleMode = true;
            }
        }
    }

    /**
     * 尝试拉取相册页引导卡片，需要同时满足以下条件:
     * 1、未请求过卡片信息
     * 2、不是模板单片段相册
     * 3、支持多视频功能
     * 4、当前用户未点击过引导卡片
     * 5、支持模板拍摄，模板与 MMC 开关均打开，且来源为指定入口
     * AlbumFragment 未创建时，先记下，等界面初始化后再加载
     */
    public void tryLoadLibraryPageCard() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 63, new Class[0], void.class).on) {
            return;
        }
        // Without the album child the request is deferred, and isEditing makes initView post this
        // method again.
        if (albumData == null) {
            isEditing = true;
            return;
        }
        // Prunes missing files from the selection before deciding on the card.
        if (albumData != null) {
            albumData.checkSelectList();
        }
        // 是否需要请求卡片信息
        boolean isNeedLoadLibraryPageCardInfo = false;
        boolean isRedirected = false;
        SSZMediaGlobalConfig globalConfig;
        // A hook can supply the decision directly, in which case the else-if chain below is
        // skipped.
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 119, new Class[0], boolean.class)) {
            isNeedLoadLibraryPageCardInfo = (Boolean) ShPerfC.perf(new Object[0], this, perfEntry, false, 119,
                    new Class[0], boolean.class);
            isRedirected = true;
        }
        if (isRedirected) {
            // 直接使用拦截返回的结果
        } else if (isPreview) {
            Logger.info("TemplateGuide", "needRequestLibraryPageCardInfo: already requested, no need to request again");
        } else if (albumMode == ALBUM_MODE_TEMPLATE_FEED) {
            Logger.info("TemplateGuide", "needRequestLibraryPageCardInfo: no need to request in template one clip album");
        } else if ((globalConfig = getGlobalConfig()) == null) {
            Logger.info("TemplateGuide", "needRequestLibraryPageCardInfo: globalConfig == null");
        } else if (!MediaFeatureUtils.Companion.isMultipleVideoFeatures(globalConfig.getJobId())) {
            Logger.info("TemplateGuide", "needRequestLibraryPageCardInfo: isMultipleVideoFeatures == false");
        } else {
            // The current user id keys the per-user flag that reportGuideClick sets once the card
            // has been used.
            long userId = ((ModuleProvider) ShopeeSdkHolder.appModule).getUserInfo().userId;
            boolean isGuideCardClicked;
            Object[] result;
            if (TemplateGuideHelper.perfEntry != null
                    && (Boolean) (result = ShPerfB.perf(new Object[]{userId}, TemplateGuideHelper.INSTANCE,
                    TemplateGuideHelper.perfEntry, false, 10, new Class[]{long.class}, boolean.class))[0]) {
                isGuideCardClicked = (Boolean) result[1];
            } else {
                // A user missing from the map counts as not having clicked the card.
                Boolean clicked = TemplateGuideHelper.guideCardUsedByUser.get(userId);
                isGuideCardClicked = clicked != null ? clicked : false;
            }
            if (isGuideCardClicked) {
                Logger.info("TemplateGuide", "needRequestLibraryPageCardInfo: guide card is already clicked");
            } else {
                SSZMediaCameraConfig cameraConfig = globalConfig.getCameraConfig();
                SSZMediaGeneralConfig generalConfig = globalConfig.getGeneralConfig();

                if (cameraConfig == null || generalConfig == null) {
                    Logger.info("TemplateGuide", "needRequestLibraryPageCardInfo: cameraConfig == null? " + (cameraConfig == null) + " generalConfig == null? " + (generalConfig == null));
                } else {
                    int cameraType = cameraConfig.getCameraType();
                    String rnSource = generalConfig.getRNSource();

                    // Template support is read from the bit with value 4 in the camera type.
                    // Example: 5 has that bit and 3 does not.
                    boolean isSupportTemplate = (cameraType & 4) != 0;
                    boolean isTemplateOn = FeatureToggle.isTemplateOn();
                    boolean isMmcSDKOn = FeatureToggle.isMmcSdkOn();
                    // All of these are needed: template support, both feature toggles, and one of
                    // the three listed RN sources.
                    isNeedLoadLibraryPageCardInfo = isSupportTemplate
                            && isTemplateOn
                            && isMmcSDKOn
                            && ("home_header_tab".equals(rnSource) || "add_product_guide".equals(rnSource)  || "affiliate_offer_detail".equals(rnSource))
                    ;

                    Logger.info("TemplateGuide", "needRequestLibraryPageCardInfo: "
                            + "isSupportTemplate = " + isSupportTemplate
                            + ", isTemplateOn = " + isTemplateOn
                            + ", isMmcSDKOn = " + isMmcSDKOn
                            + " rnSource = " + rnSource
                            + ", result = " + isNeedLoadLibraryPageCardInfo);
                }
            }
        }

        if (isNeedLoadLibraryPageCardInfo) {
            // This hook can end the method before isPreview is set, so in that case a later call
            // can decide again.
            if (ShPerfC.checkNotNull(perfEntry)
                    && ShPerfC.on(new Object[0], this, perfEntry, false, 149, new Class[0], void.class)) {
                ShPerfC.perf(new Object[0], this, perfEntry, false, 149, new Class[0], void.class);
                return;
            }
            // The card is requested through the job's guide provider. When the job or provider is
            // missing nothing is requested, but isPreview is still set below.
            LibraryPageCardRequester badgeDataGetterRequester = new LibraryPageCardRequester(getGlobalConfig().getJobId());
            TemplateGuideCardHandler cardHandler = new TemplateGuideCardHandler(this);
            if (!ShPerfA.perf(new Object[]{cardHandler}, badgeDataGetterRequester, LibraryPageCardRequester.perfEntry, false, 3,
                    new Class[]{LibraryPageCardRequester.TemplateCardCallback.class}, void.class).on) {
                Logger.info("TemplateGuide", "loadLibraryPageCard");
                SSZMediaJob job = SSZMediaManager.getInstance().getJob(badgeDataGetterRequester.jobId);
                if (job != null && job.getGuideProvider() != null) {
                    job.getGuideProvider().requestGuideCard(new GuideCardCallback(badgeDataGetterRequester, cardHandler));
                }
            }
            // Marks that a request was attempted, so later calls stop at the isPreview branch.
            isPreview = true;
        }
    }

    /**
     * 构建相册模式 3 下的扩展参数 Map。
     *
     * @return Map 包含额外参数。
     */
    public final Map<String, Object> buildAlbumExtras() {
        IAFz3z methodPerfEntry = perfEntry;
        if (methodPerfEntry != null) {
            Object[] result = ShPerfB.perf(new Object[0], this, methodPerfEntry, false, 76, new Class[0], Map.class);
            if ((Boolean) result[0]) {
                return (Map<String, Object>) result[1];
            }
        }
        // Outside MIX mode the map stays empty. In MIX mode the keys match those handleMediaClick
        // puts into the preview parameters, so the checker and the preview see the same limits.
        final Map<String, Object> albumExtras = new HashMap<>();

        if (albumMode == ALBUM_MODE_MIX) {
            albumExtras.put("KEY_ALBUM_MODE", 3);
            albumExtras.put("key_total_duration_limit", totalDurationLimit);
            albumExtras.put("trimmer_all_asset_max_duration", allAssetMaxDuration);
            albumExtras.put("trimmer_selected_assets", pathList);
            albumExtras.put("key_each_import_duration_limit", eachImportDurationLimit);

            albumExtras.put("key_min_duration", getGlobalConfig().getAlbumConfig().getMinDuration());
            albumExtras.put("key_max_duration", getGlobalConfig().getAlbumConfig().getMaxDuration());
            albumExtras.put("key_max_count", getGlobalConfig().getAlbumConfig().getMaxCount());
        }

        return albumExtras;
    }


    /**
     * Decides whether a media may be selected and shows the reason as a toast or tip when not.
     * Multi-video jobs delegate to MediaSelectChecker and check low resolution only after it
     * passes. Other jobs run ordered checks and stop at the first failure: file exists, count,
     * video status, duration, file size, aspect ratio, then low resolution.
     */
    public final boolean checkMediaAvailable(SSZLocalMedia media) {
        AFz2aModel model = ShPerfA.perf(new Object[]{media}, this, perfEntry, false, 87,
                new Class[]{SSZLocalMedia.class}, boolean.class);
        if (model.on) {
            return (Boolean) model.result;
        }
        if (MediaFeatureUtils.Companion.isMultipleVideoFeatures(getGlobalConfig().getJobId())) {
            // 多视频功能入口，由 MediaSelectChecker 统一校验
            return MediaSelectChecker.checkSelectable(
                    selectedMedia.size(),
                    media,
                    getSelectLimitConfig(),
                    maxCount,
                    buildAlbumExtras(),
                    new MediaSelectChecker.Callback() {
                        public static IAFz3z perfEntry;

                        @Override
                        public boolean isAbnormalRatio() {
                            IAFz3z callbackPerfEntry = perfEntry;
                            if (callbackPerfEntry != null) {
                                Object[] result = ShPerfB.perf(new Object[0], this, callbackPerfEntry, false, 1,
                                        new Class[0], boolean.class);
                                if ((Boolean) result[0]) {
                                    return (Boolean) result[1];
                                }
                            }
                            return VideoCheckUtils.isAbnormalRatio(media, getGlobalConfig().getJobId());
                        }

                        @Override
                        public boolean isSelected() {
                            if (ShPerfC.checkNotNull(perfEntry)
                                    && ShPerfC.on(new Object[0], this, perfEntry, false, 2, new Class[0], boolean.class)) {
                                return (Boolean) ShPerfC.perf(new Object[0], this, perfEntry, false, 2, new Class[0],
                                        boolean.class);
                            }
                            return isMediaSelected(media);
                        }

                        @Override
                        public int getVideoMaxSize() {
                            if (ShPerfC.checkNotNull(perfEntry)
                                    && ShPerfC.on(new Object[0], this, perfEntry, false, 5, new Class[0], int.class)) {
                                return (Integer) ShPerfC.perf(new Object[0], this, perfEntry, false, 5, new Class[0],
                                        int.class);
                            }
                            // Returns 0 when the config or album config is missing.
                            return getGlobalConfig() != null && getGlobalConfig().getAlbumConfig() != null ? getGlobalConfig().getAlbumConfig().getVideoMaxSize() : 0;
                        }

                        @Override
                        public void showToast(String msg) {
                            IAFz3z callbackPerfEntry = perfEntry;
                            if (callbackPerfEntry != null && (Boolean) ShPerfB.perf(new Object[]{msg}, this,
                                    callbackPerfEntry, false, 4, new Class[]{String.class}, void.class)[0]) {
                                return;
                            }
                            showToastMessage(msg);
                        }
                    }
            ) && handleSelectMediaLowResolutionTip(media, false, 0);
        }
        // 校验文件是否存在
        if (!new File(media.getPath()).exists()) {
            showToastMessage(ResourceUtils.getString(R.string.media_sdk_toast_file_deleted));
            return false;
        }

        // 增加最大数判断
        int maxCount = getGlobalConfig().getAlbumConfig().getMaxCount();
        // Media that are already selected are not refused by the count limit; only a new pick at
        // or above the maximum is.
        if (!isMediaSelected(media)
                && selectedMedia.size() >= maxCount) { // 选中的媒体已达到最大个数
            galleryView.showMaxCountToast(maxCount);
            return false;
        }

        // 增加视频判断
        boolean isVideo = media.getPictureType().startsWith("video");
        // The type test is a prefix match on the picture type string, so every subtype starting
        // with video counts.
        if (isVideo) {
            int videoStatus = VideoCheckUtils.checkVideoStatus(media.getPath());
            // Any status other than 1 is refused and reported through showVideoStatusToast.
            if (videoStatus != 1) {
                showVideoStatusToast(videoStatus);
                return false;
            }
        }

        long videoMinDuration = getGlobalConfig().getAlbumConfig().getMinDuration();
        long videoMaxDuration = getGlobalConfig().getAlbumConfig().getMaxDuration();
        int videoMaxSize = getGlobalConfig().getAlbumConfig().getVideoMaxSize();
        // 最大时长限制 10min
        if (JobIdUtils.isLongVideoJob(getGlobalConfig().getJobId())) {
            // Long-video jobs replace the configured maximum with 600000 ms, which is ten minutes;
            // the minimum is unchanged.
            videoMaxDuration = 600000L;
        }

        // Durations are in milliseconds and shown in whole seconds. With limits of 3000 and 60000
        // the toast shows 3 and 60, and videos of 2500 ms or 61000 ms are refused.
        if (isVideo && (media.getDuration() < videoMinDuration || media.getDuration() > videoMaxDuration)) {
            galleryView.showDurationLimitToast(videoMinDuration / 1000, videoMaxDuration / 1000);
            return false;
        }

        // A size limit of 0 or less turns this check off. Otherwise an oversized file is refused
        // and the tip listener, if any, is told the limit.
        if (com.dalveren.sz.mediasdk.media.MediaTypeUtils.getMediaType(media.getPictureType()) == 2
                && (videoMaxSize > 0)
                && FileUtils.getFileSize(media.getPath()) > videoMaxSize) {
            GalleryView<MediaEditBottomBarEntity> gallery = galleryView;
            if (ShPerfC.checkNotNull(GalleryView.perfEntry)
                    && ShPerfC.on(new Object[]{videoMaxSize}, gallery, GalleryView.perfEntry, false, 17,
                    new Class[]{int.class}, void.class)) {
                ShPerfC.perf(new Object[]{videoMaxSize}, gallery, GalleryView.perfEntry, false, 17,
                        new Class[]{int.class}, void.class);
                return false;
            }
            GalleryView.TipListener tipListener = gallery.tipListener;
            if (tipListener != null) {
                tipListener.onVideoSizeOverLimit(videoMaxSize);
            }
            return false;
        }

        // Videos with an abnormal aspect ratio for this job are refused with a toast.
        if (isVideo && VideoCheckUtils.isAbnormalRatio(media, getGlobalConfig().getJobId())) {
            showToastMessage(ResourceUtils.getString(R.string.media_sdk_toast_video_abnormal_ratio));
            return false;
        }
        // Last gate: a low-resolution video shows its tip and is refused.
        return handleSelectMediaLowResolutionTip(media, false, 0);
    }
    /**
     * Asked to close in closeAlbum when the integration type is not 2 and the album is neither
     * template-feed nor MIX. When it is null, nothing is closed on that path.
     */
    public SSZNewMediaFragment.IPickStoryMedia pickStoryMedia;
    /**
     * Page type copied into every preview launched from handleMediaClick.
     */
    public int previewPageType;

    /**
     * Closes the picker in one of two ways. For integration type 2 or a template-feed or MIX
     * album, the activity is finished and the action is "close". Otherwise pickStoryMedia is told
     * to close with closeFlag and the action is "back". In NORMAL mode an event_close_album editor
     * event is sent first when a job id exists. reportEvent controls only the tracking call.
     */
    public final void closeAlbum(boolean reportEvent, boolean closeFlag) {
        if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry)) {
            Object[] os = {new Byte(reportEvent ? (byte) 1 : (byte) 0), new Byte(closeFlag ? (byte) 1 : (byte) 0)};
            IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
            Class[] cs = new Class[2];
            Class<Boolean> booleanClass = boolean.class;
            cs[0] = booleanClass;
            cs[1] = booleanClass;
            if (ShPerfC.on(os, this, perfEntry, false, 89, cs, void.class)) {
                ShPerfC.perf(new Object[]{new Byte(reportEvent ? (byte) 1 : (byte) 0),
                        new Byte(closeFlag ? (byte) 1 : (byte) 0)}, this, SSZNewMediaFragment.perfEntry, false, 89,
                        new Class[]{booleanClass, booleanClass}, void.class);
                return;
            }
        }
        SSZMediaGlobalConfig config = getGlobalConfig();
        if (config != null && this.albumMode == ALBUM_MODE_NORMAL) {
            String jobId = config.getJobId();
            if (!TextUtils.isEmpty(jobId)) {
                EditorEventHelper.sendEvent(jobId, "event_close_album");
            }
        }
        int albumMode;
        String action;
        if (getGlobalConfig().getGeneralConfig().getIntegrationType() != 2 && (albumMode = this.albumMode) != ALBUM_MODE_TEMPLATE_FEED
                && albumMode != ALBUM_MODE_MIX) {
            if (pickStoryMedia != null) {
                Logger.i("SSZNewMediaFragment", "IPickStoryMedia close.");
                pickStoryMedia.close(closeFlag);
            }
            action = "back";
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
            action = "close";
        }
        if (reportEvent) {
            TrackInterface trackInterface = this.trackInterface;
            String jobId = getGlobalConfig().getJobId();
            ((MediaTrackBridge) trackInterface).reportCloseClick(jobId, action, "");
        }
    }

    /**
     * Clears the dialogs, the preview repository data and the add-clip select callback, then
     * returns true so the back press counts as consumed. The page itself is not closed here.
     */
    @Override
    public boolean onBackPressed(boolean systemBack) {
        Object[] os = {new Byte(systemBack ? (byte) 1 : (byte) 0)};
        IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
        Class[] cs = new Class[1];
        AFz2aModel model = ShPerfA.perf(os, this, perfEntry, false, 72, cs, cs[0] = boolean.class);
        if (model.on) {
            return (Boolean) model.result;
        }
        dismissDialogs();
        dismissLoadingDialog();
        AlbumPreviewRepository.instance.setPreviewData(null);
        FragmentActivity activity = getActivity();
        if (activity instanceof SSZMediaAlbumAddClipActivity) {
            ((SSZMediaAlbumAddClipActivity) activity).selectCallback = null;
        }
        return true;
    }

    /**
     * Handles a tap on an album item. Unless the page is in single-media mode without
     * single-preview support, it opens the preview. In single-media mode it goes to the trimmer,
     * the fitting-room crop or the edit page, in that order of priority. Returns true when there
     * is no context or the media fails checkMediaAvailable; otherwise false.
     */
    public final boolean handleMediaClick(SSZLocalMediaFolder folder, List<SSZLocalMedia> mediaList,
            List<SSZLocalMedia> selectedList, SSZLocalMedia localMedia, int position, String fromSource) {
        Object[] os = {folder, mediaList, selectedList, localMedia, new Integer(position), fromSource};
        IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
        Class[] cs = new Class[6];
        cs[0] = SSZLocalMediaFolder.class;
        cs[1] = List.class;
        cs[2] = List.class;
        cs[3] = SSZLocalMedia.class;
        Class intClass = cs[4] = int.class;
        cs[5] = String.class;
        Class<Boolean> booleanClass = boolean.class;
        AFz2aModel model = ShPerfA.perf(os, this, perfEntry, false, 96, cs, booleanClass);
        if (model.on) {
            return (Boolean) model.result;
        }
        boolean enterPreview;
        if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry)
                && ShPerfC.on(new Object[0], this, SSZNewMediaFragment.perfEntry, false, 113, new Class[0],
                booleanClass)) {
            enterPreview = (Boolean) ShPerfC.perf(new Object[0], this, SSZNewMediaFragment.perfEntry, false, 113,
                    new Class[0], booleanClass);
        } else {
            SSZMediaGlobalConfig config = getGlobalConfig();
            String jobId = config != null ? config.getJobId() : "";
            // Preview is entered for multi-select, and also in single-media mode when the job
            // supports single preview.
            enterPreview = !isSingleMediaMode() || PreviewHelper.supportSinglePreview(jobId);
        }
        if (enterPreview) {
            int previewAlbumMode = 1;
            if (!ShPerfA.perf(new Object[]{localMedia}, this, SSZNewMediaFragment.perfEntry, false, 162,
                    new Class[]{SSZLocalMedia.class}, void.class).on) {
                // The preview click is tracked only outside single-media mode.
                String mediaType = localMedia.getPictureType().startsWith("image") ? "photo" : "video";
                if (!isSingleMediaMode()) {
                    TrackInterface trackInterface = this.trackInterface;
                    String jobId = getGlobalConfig().getJobId();
                    ((MediaTrackBridge) trackInterface).reportMediaPreviewClick(jobId, mediaType, "");
                }
            }
            if (getContext() == null) {
                return true;
            }
            SSZMediaGlobalConfig config = getGlobalConfig();
            String jobId = config != null ? config.getJobId() : "";
            int albumMode = this.albumMode;
            // Preview album mode is 1 for NORMAL, 2 for TEMPLATE_FEED and 3 for MIX.
            if (albumMode != ALBUM_MODE_TEMPLATE_FEED) {
                if (albumMode == ALBUM_MODE_MIX) {
                    previewAlbumMode = 3;
                }
            } else {
                previewAlbumMode = 2;
            }
            // Passed as pre_sub_page_name: empty for the template feed, the trimmer page name for
            // MIX, and this fragment's name otherwise.
            String prePageName = albumMode == ALBUM_MODE_TEMPLATE_FEED ? ""
                    : albumMode == ALBUM_MODE_MIX ? "SSZMultipleTrimmerNewActivity" : "SSZNewMediaFragment";
            PreviewParams.Builder builder = new PreviewParams.Builder(getContext(), jobId);
            builder.folder = folder;
            builder.mediaList = mediaList;
            builder.selectedList = selectedList;
            builder.position = position;
            builder.pageType = previewPageType;
            PreviewParams.Builder paramsBuilder = builder.put("KEY_MEDIA_INFO", localMedia)
                    .put("KEY_MUSIC_INFO", musicInfo)
                    .put("KEY_FROM_SOURCE", fromSource).put("KEY_HIDE_BOTTOM_PANEL", isHideBottomPanel())
                    .put("KEY_ALBUM_MODE", previewAlbumMode)
                    .put("key_total_duration_limit", totalDurationLimit)
                    .put("trimmer_all_asset_max_duration", allAssetMaxDuration)
                    .put("trimmer_selected_assets", pathList)
                    .put("key_each_import_duration_limit", eachImportDurationLimit)
                    .put("key_min_duration", getGlobalConfig().getAlbumConfig().getMinDuration())
                    .put("key_max_duration", getGlobalConfig().getAlbumConfig().getMaxDuration())
                    .put("key_max_count", getGlobalConfig().getAlbumConfig().getMaxCount())
                    .put("pre_sub_page_name", prePageName);
            // The preview flag computed in onCreate is passed along with the parameters.
            paramsBuilder.previewFlag = previewFlag;
            PreviewLauncher.launch(paramsBuilder.build());
            Logger.i("SSZNewMediaFragment", "enter preview page by media folder");
        } else if (isSingleMediaMode()) {
            int toTrimmerPage;
            // The trimmer is chosen for a video when trimming is supported and not switched off,
            // and its length is above the album maximum but at most 600000 ms. Example: with a
            // maximum of 60000, a 90000 ms video qualifies and a 700000 ms one does not.
            if (ShPerfC.checkNotNull(BaseMediaFragment.perfEntry) && ShPerfC.on(new Object[]{localMedia}, this,
                    BaseMediaFragment.perfEntry, false, 14, new Class[]{SSZLocalMedia.class}, booleanClass)) {
                toTrimmerPage = ((Boolean) ShPerfC.perf(new Object[]{localMedia}, this, BaseMediaFragment.perfEntry,
                        false, 14, new Class[]{SSZLocalMedia.class}, booleanClass)).booleanValue() ? 1 : 0;
            } else if (localMedia.getPictureType().startsWith("video")
                    && JobConfigUtils.supportTrimmer(globalConfig.getJobId())
                    && localMedia.getDuration() > globalConfig.getAlbumConfig().getMaxDuration()
                    && localMedia.getDuration() <= 600000L && !MediaSdkSwitches.isTrimmerDisabled()) {
                toTrimmerPage = 1;
            } else {
                toTrimmerPage = 0;
            }
            SSZMediaGlobalConfig config = getGlobalConfig();
            int toFittingRoomCrop;
            if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[]{config}, this,
                    SSZNewMediaFragment.perfEntry, false, 68, new Class[]{SSZMediaGlobalConfig.class},
                    booleanClass)) {
                toFittingRoomCrop = ((Boolean) ShPerfC.perf(new Object[]{config}, this,
                        SSZNewMediaFragment.perfEntry, false, 68, new Class[]{SSZMediaGlobalConfig.class},
                        booleanClass)).booleanValue() ? 1 : 0;
            } else {
                // The crop page is used when the album config asks for processing page type 1.
                SSZMediaAlbumConfig albumConfig = config.getAlbumConfig();
                if (albumConfig != null && albumConfig.getSelectMediaVCProcessingPageType() == 1) {
                    toFittingRoomCrop = 1;
                } else {
                    toFittingRoomCrop = 0;
                }
            }
            // The checks run after both flags are known; a refused media ends the tap with true.
            if (!checkMediaAvailable(localMedia)) {
                return true;
            }
            if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[]{localMedia,
                    new Byte((byte) toTrimmerPage), new Byte((byte) toFittingRoomCrop)}, this,
                    SSZNewMediaFragment.perfEntry, false, 86,
                    new Class[]{SSZLocalMedia.class, booleanClass, booleanClass}, void.class)) {
                ShPerfC.perf(new Object[]{localMedia, new Byte((byte) toTrimmerPage),
                        new Byte((byte) toFittingRoomCrop)}, this, SSZNewMediaFragment.perfEntry, false, 86,
                        new Class[]{SSZLocalMedia.class, booleanClass, booleanClass}, void.class);
            } else {
                Logger.i("SSZNewMediaFragment",
                        "handleAlbumSingleSelectImageClick, toTrimmerPage: " + (toTrimmerPage != 0)
                        + "  checkToFittingRoomCropPage = " + (toFittingRoomCrop != 0));
                if (toTrimmerPage != 0) {
                    SSZTrimEntranceBean bean = new SSZTrimEntranceBean();
                    bean.localMedia = localMedia;
                    bean.fromSource = 1;
                    bean.trackFromSource = 0;
                    bean.minDuration = getGlobalConfig().getAlbumConfig().getMinDuration();
                    bean.maxDuration = getGlobalConfig().getAlbumConfig().getMaxDuration();
                    bean.jobId = getGlobalConfig().getJobId();
                    bean.subPageName = "SSZNewMediaFragment";
                    bean.leftResId = R.drawable.media_sdk_ic_library_back_red;
                    MediaNavigator.openTrimmer(getActivity(), bean);
                } else if (toFittingRoomCrop != 0) {
                    SSZMediaFittingRoomCropData data = new SSZMediaFittingRoomCropData();
                    data.setImgPath(localMedia.getPath());
                    if (getActivity() != null) {
                        IAFz3z perfEntry1 = SSZNewMediaFragment.perfEntry;
                        if (perfEntry1 == null || !(Boolean) ShPerfB.perf(new Object[]{localMedia, data, ""}, this,
                                perfEntry1, false, 64,
                                new Class[]{SSZLocalMedia.class, SSZMediaFittingRoomCropData.class, String.class},
                                void.class)[0]) {
                            SSZPhotoPickerConfig pickerConfig = PhotoPickerConfigCache.get(getGlobalConfig().getJobId());
                            // An image is compressed first when its width or height exceeds a
                            // positive picker maximum. Example: with a maximum of 1080, a
                            // 4000x3000 image is compressed, while a 1000x800 image goes straight
                            // to the crop page.
                            if (pickerConfig != null && pickerConfig.getMaxLength() > 0 && (localMedia.getWidth()
                                    > pickerConfig.getMaxLength()
                                    || localMedia.getHeight() > pickerConfig.getMaxLength())) {
                                int maxLength = pickerConfig.getMaxLength();
                                if (SSZNewMediaFragment.perfEntry == null
                                        || !(Boolean) ShPerfB.perf(new Object[]{localMedia, data,
                                        new Integer(maxLength), ""}, this, SSZNewMediaFragment.perfEntry, false, 70,
                                        new Class[]{SSZLocalMedia.class, SSZMediaFittingRoomCropData.class, intClass,
                                        String.class}, void.class)[0]) {
                                    // Oversized images are compressed before they are cropped
                                    ArrayList<SSZLocalMedia> list = new ArrayList<>();
                                    list.add(localMedia);
                                    ImageCompressor compressor = new ImageCompressor(getActivity(), 0,
                                            getGlobalConfig().getJobId(), true);
                                    compressor.compressCallback = new FittingRoomCompressListener(this, data,
                                            localMedia);
                                    compressor.setMediaList(list);
                                    String suffix = "_" + maxLength;
                                    // For a maxLength of 1080 the target is 1080 by 1080, the
                                    // third value is 1082 and the suffix is _1080.
                                    compressor.targetInfo = new CompressTargetInfo(maxLength, maxLength,
                                            maxLength + 2, "", true, suffix);
                                    compressor.start();
                                }
                            } else {
                                SSZMediaFittingRoomCropActivity.Companion.start(getActivity(), data,
                                        getGlobalConfig(), "photo_library_page");
                            }
                        }
                    }
                } else {
                    // Neither the trimmer nor the crop applies, so the media goes straight to the
                    // edit page.
                    openMediaEdit(localMedia);
                }
            }
        }
        return false;
    }

    /**
     * Returns false and shows a low-resolution tip when a video of known size is found to be low
     * resolution; every other case returns true. Null media, images, a disabled tip, and an
     * already selected item in multi-select with isSelect set all pass. A positive delayMs posts
     * the toast through runDelayed; both calls in this file pass 0, so the toast shows at once.
     */
    public final boolean handleSelectMediaLowResolutionTip(SSZLocalMedia media, boolean isSelect, int delayMs) {
        if (SSZNewMediaFragment.perfEntry != null) {
            Object[] os = {media, new Byte(isSelect ? (byte) 1 : (byte) 0), new Integer(delayMs)};
            IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
            Class[] cs = new Class[3];
            cs[0] = SSZLocalMedia.class;
            Class booleanClass = cs[1] = boolean.class;
            cs[2] = int.class;
            Object[] result = ShPerfB.perf(os, this, perfEntry, false, 100, cs, booleanClass);
            if ((Boolean) result[0]) {
                return (Boolean) result[1];
            }
        }
        if (media == null) {
            return true;
        }
        if (!media.isVideo()) {
            return true;
        }
        if (!getGlobalConfig().getAlbumConfig().isShowLowResolutionTip()) {
            return true;
        }
        if (isSelect && getGlobalConfig().getAlbumConfig().getMaxCount() > 1 && isMediaSelected(media)) {
            Logger.w("SSZNewMediaFragment", "handleSelectMediaLowResolutionTip, getMaxCount: "
                    + getGlobalConfig().getAlbumConfig().getMaxCount());
            return true;
        }
        Logger.i("SSZNewMediaFragment", "handleSelectMediaLowResolutionTip, path: " + media.getPath()
                + ", width: " + media.getWidth() + ", height: " + media.getHeight());
        // A zero width or height means the size is unknown, and such videos are let through.
        if (media.getWidth() != 0 && media.getHeight() != 0) {
            // checkLowResolution returns whether the media is low resolution in first, and in
            // second the value formatted into the tip text.
            Pair pair = AlbumMediaUtils.checkLowResolution(media);
            if ((Boolean) pair.first) {
                if (delayMs <= 0) {
                    ToastUtils.show(getContext(),
                            ResourceUtils.getString(R.string.media_sdk_toast_library_low_resolution_new, pair.second));
                } else {
                    runDelayed(new LowResolutionToastTask(this, pair), delayMs);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Closes only loadingDialog2; the one-clip dialogs are handled by dismissDialogs.
     */
    public final void dismissLoadingDialog() {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 104, new Class[0], void.class)) {
            ShPerfC.perf(new Object[0], this, perfEntry, false, 104, new Class[0], void.class);
            return;
        }
        MediaDialog loadingDialog2 = this.loadingDialog2;
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    /**
     * Hides the guide-card view, not the selection bar.
     */
    public final void hideBottomBar() {
        IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
        if (perfEntry != null
                && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 106, new Class[0], void.class)[0]) {
            return;
        }
        View bottomBarView = this.bottomBarView;
        if (bottomBarView != null) {
            bottomBarView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{context}, this, perfEntry, false, 122,
                new Class[]{Context.class}, void.class)) {
            ShPerfC.perf(new Object[]{context}, this, perfEntry, false, 122, new Class[]{Context.class}, void.class);
            return;
        }
        super.onAttach(context);
        // A host that does not implement AlbumCallback leaves albumCallback null, and onResume
        // then skips its reload check.
        try {
            albumCallback = (AlbumCallback) context;
        } catch (ClassCastException e) {
            // The host does not provide album callbacks
        }
    }

    /**
     * Arguments, previewFlag and galleryView are set before super.onCreate runs; pageName is set
     * after it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{bundle}, this, perfEntry, false, 124,
                new Class[]{Bundle.class}, void.class)[0]) {
            return;
        }
        Logger.i("SSZNewMediaFragment", "Fragment onCreate.");
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The mode defaults to 1, which is ALBUM_MODE_NORMAL.
            albumMode = arguments.getInt("key_album_mode", 1);
            sourcePage = arguments.getString("trigger_mode", "");
            totalDurationLimit = arguments.getLong("total_duration_limit", 600000L);
            // Without any arguments the field keeps its initial 600000. With arguments but no such
            // key it becomes 300000.
            eachImportDurationLimit = arguments.getLong("each_import_duration_limit", 300000L);
            allAssetMaxDuration = arguments.getLong("trimmer_all_asset_max_duration", 600000L);
            ArrayList<String> stringArrayList = arguments.getStringArrayList("trimmer_selected_assets");
            // Paths are appended to pathList; an absent or empty list leaves it unchanged.
            if (stringArrayList != null && !stringArrayList.isEmpty()) {
                pathList.addAll(stringArrayList);
            }
            // Only the template-feed album uses single mode.
            this.singleMode = albumMode == ALBUM_MODE_TEMPLATE_FEED;
        }
        // Preview is forced when the bottom panel is hidden or the job switch asks for it.
        previewFlag = isHideBottomPanel() || MediaSdkSwitches.forcePreview(getGlobalConfig().getJobId());
        if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry)
                && ShPerfC.on(new Object[0], this, SSZNewMediaFragment.perfEntry, false, 110, new Class[0],
                void.class)) {
            ShPerfC.perf(new Object[0], this, SSZNewMediaFragment.perfEntry, false, 110, new Class[0], void.class);
        } else {
            GalleryView<MediaEditBottomBarEntity> gallery = new GalleryView<>();
            galleryView = gallery;
            // GalleryView select mode is 2 in the template-feed album and 0 otherwise. Its item
            // and touch callbacks point back at this fragment.
            gallery.selectMode = albumMode == ALBUM_MODE_TEMPLATE_FEED ? 2 : 0;
            gallery.itemCallback = new AlbumGalleryItemCallback(this);
            gallery.touchCallback = new AlbumGalleryTouchCallback(this);
        }
        super.onCreate(bundle);
        if (isHideBottomPanel()) {
            // With the bottom panel hidden, the page reports under the album-choice activity name.
            pageName = "SSZMediaAlbumChoiceActivity";
        }
    }

    /**
     * Stops event delivery and trimmer callbacks before the base class tears down the view.
     * Registration happens only in the constructor, so this instance receives no further music
     * events afterwards.
     */
    @Override
    public void onDestroyView() {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 125, new Class[0], void.class)) {
            ShPerfC.perf(new Object[0], this, perfEntry, false, 125, new Class[0], void.class);
            return;
        }
        Logger.i("SSZNewMediaFragment", "Fragment onDestroyView.");
        unregisterEventBus();
        TrimmerEventManager.getInstance().removeCallback(1, trimmerCallback);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onMusicResultEvent(MusicResultEvent event) {
        if (ShPerfA.perf(new Object[]{event}, this, perfEntry, false, 135,
                new Class[]{MusicResultEvent.class}, void.class).on) {
            return;
        }
        if (event.type == 1) {
            MusicInfo info = event.musicInfo;
            if (info != null) {
                musicInfo = info;
                Logger.i("SSZNewMediaFragment", "Fragment get MusicInfo: " + info.toString());
            } else {
                musicInfo = null;
                Logger.i("SSZNewMediaFragment", "Fragment get MusicInfo: null");
            }
        }
    }

    /**
     * Clears isFinishing, runs any action one-clip left for this moment, then reloads the album
     * when the host reports that data loaded at lastLoadTime is stale and the page is not stopped.
     * The load time is -1 when the album child is missing.
     */
    @Override
    public void onResume() {
        IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
        if (perfEntry != null
                && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 139, new Class[0], void.class)[0]) {
            return;
        }
        super.onResume();
        isFinishing = false;
        Runnable pendingAction = this.pendingAction;
        if (pendingAction != null) {
            // Cleared after running so the next resume does not repeat it.
            pendingAction.run();
            this.pendingAction = null;
        }
        AlbumCallback albumCallback = this.albumCallback;
        if (albumCallback != null) {
            IAFz3z perfEntry1 = SSZNewMediaFragment.perfEntry;
            Object[] result;
            long loadTime;
            if (perfEntry1 != null && (Boolean) (result = ShPerfB.perf(new Object[0], this, perfEntry1, false, 73,
                    new Class[0], long.class))[0]) {
                loadTime = (Long) result[1];
            } else {
                AlbumFragment fragment = albumData;
                loadTime = fragment != null ? fragment.lastLoadTime : -1L;
            }
            if (albumCallback.shouldReload(loadTime) && !isStopped) {
                this.albumCallback.setReloadPending(false);
                reloadAlbumData();
                pageRouter.refresh(false, true);
            }
        }
    }

    /**
     * Closes at most one one-clip dialog. A showing loadingDialog is closed and the method returns
     * without looking at confirmDialog. A closed dialog is set to null so the next run builds a
     * new one; a dialog that is not showing is kept.
     */
    public final void dismissDialogs() {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 107, new Class[0], Void.TYPE)) {
            ShPerfC.perf(new Object[0], this, perfEntry, false, 107, new Class[0], Void.TYPE);
            return;
        }
        LoadingDialog loadingDialog2 = this.loadingDialog;
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
            return;
        }
        ProgressDialog progressDialog = this.confirmDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.confirmDialog.dismiss();
            this.confirmDialog = null;
        }
    }

    /**
     * Linear scan comparing paths, so two SSZLocalMedia objects for the same file count as the
     * same media.
     */
    public final boolean isMediaSelected(SSZLocalMedia media) {
        IAFz3z entry = perfEntry;
        if (entry != null) {
            Object[] result = ShPerfB.perf(new Object[]{media}, this, entry, false, 112, new Class[]{SSZLocalMedia.class}, Boolean.TYPE);
            if (((Boolean) result[0]).booleanValue()) {
                return ((Boolean) result[1]).booleanValue();
            }
        }
        Iterator it = this.selectedMedia.iterator();
        while (it.hasNext()) {
            if (media.getPath().equals(((SSZLocalMedia) it.next()).getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves on to editing. With multiple edit on, MediaSelectChecker validates the whole list
     * first, and a refusal stops here while the checker shows its toast through the callback. A
     * MediaProcessHelper is then started with the count of items needing processing and only the
     * low-resolution items; its onComplete picks the next page.
     */
    public final void jump2EditPage(final ArrayList<SSZLocalMedia> mediaList) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{mediaList}, this, perfEntry, false, 116, new Class[]{ArrayList.class}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{mediaList}, this, perfEntry, false, 116, new Class[]{ArrayList.class}, Void.TYPE);
            return;
        }
        Logger.log("SSZNewMediaFragment", "Fragment jump2EditPage.");
        final String jobId = this.getMediaConfig().getJobId();
        if (MultipleEditUtils.INSTANCE.isEnabled(jobId) && !MediaSelectChecker.checkMediaList(mediaList, jobId, buildAlbumExtras(), new MediaSelectChecker.Callback() {
            public static IAFz3z perfEntry;

            @Override
            public long getLimit() {
                IAFz3z entry = perfEntry;
                if (entry == null || !ShPerfC.on(new Object[0], this, entry, false, 2, new Class[0], Long.TYPE)) {
                    return MediaSelectChecker.calcLimit(SSZNewMediaFragment.this.getMediaConfig());
                }
                return ((Long) ShPerfC.perf(new Object[0], this, perfEntry, false, 2, new Class[0], Long.TYPE)).longValue();
            }

            @Override
            public void showToast(String str) {
                IAFz3z entry = perfEntry;
                if (entry != null && ((Boolean) ShPerfB.perf(new Object[]{str}, this, entry, false, 1, new Class[]{String.class}, Void.TYPE)[0]).booleanValue()) {
                    return;
                }
                SSZNewMediaFragment.this.showToastMessage(str);
            }
        })) {
            return;
        }
        KeyEventHelper.INSTANCE.clear();
        ArrayList<SSZLocalMedia> pendingList = new ArrayList<>();
        int processCount = 0;
        // processCount counts items that need processing, and pendingList collects those flagged
        // by needsLowResolution for this job. An item can be in one, both or neither.
        if (mediaList != null && mediaList.size() > 0) {
            for (int i2 = 0; i2 < mediaList.size(); i2++) {
                if (ResolutionUtils.needsProcessing(mediaList.get(i2), false)) {
                    processCount++;
                }
                if (ResolutionUtils.needsLowResolution(jobId, mediaList.get(i2))) {
                    pendingList.add(mediaList.get(i2));
                }
            }
        }
        final MediaProcessHelper processHelper = new MediaProcessHelper(getContext(), processCount, jobId, true);
        processHelper.callback = new MediaProcessHelper.Callback() {
            public static IAFz3z perfEntry;

            @Override
            public void onProgress() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onCancel() {
                IAFz3z entry = perfEntry;
                if (entry == null || !((Boolean) ShPerfB.perf(new Object[0], this, entry, false, 1, new Class[0], Void.TYPE)[0]).booleanValue()) {
                    SSZNewMediaFragment.cancelLoadingTrack(SSZNewMediaFragment.this);
                }
            }

            @Override
            public void onComplete() {
                if (!ShPerfC.checkNotNull(perfEntry) || !ShPerfC.on(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE)) {
                    MusicInfo musicInfo = SSZNewMediaFragment.this.musicInfo;
                    if (musicInfo != null) {
                        musicInfo.fromSource = "media_edit";
                    }
                    // MIX mode returns the list to the caller through a MediaPickResultEvent,
                    // posts the helper's finish task and finishes the activity. Other modes open
                    // the multi-edit page when it is enabled for the job or globally, and the
                    // single edit page otherwise.
                    if (SSZNewMediaFragment.this.albumMode == ALBUM_MODE_MIX) {
                        EventBus.getDefault().post(new MediaPickResultEvent(mediaList));
                        if (!ShPerfA.perf(new Object[0], processHelper, MediaProcessHelper.perfEntry, false, 18, new Class[0], Void.TYPE).on) {
                            ThreadExecutor.getInstance().post(new MediaProcessFinishTask(processHelper));
                        }
                        if (SSZNewMediaFragment.this.getActivity() != null) {
                            SSZNewMediaFragment.this.getActivity().finish();
                        }
                    } else if (MultipleEditUtils.INSTANCE.isEnabled(jobId) || MultipleEditUtils.isGlobalEnabled()) {
                        Logger.log("SSZNewMediaFragment", "jump2EditPage: SSZMultipleEditActivity");
                        SSZMultipleEditActivity.Companion.launch(SSZNewMediaFragment.this.getActivity(), mediaList, SSZNewMediaFragment.this.getMediaConfig(), SSZNewMediaFragment.this.musicInfo, "SSZNewMediaFragment", null);
                    } else {
                        Logger.log("SSZNewMediaFragment", "jump2EditPage: SSZMediaEditActivity");
                        SSZMediaEditActivity.launch(SSZNewMediaFragment.this.getActivity(), mediaList, SSZNewMediaFragment.this.getMediaConfig(), null, SSZNewMediaFragment.this.musicInfo, "SSZNewMediaFragment");
                    }
                } else {
                    ShPerfC.perf(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE);
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFillQueue(@NonNull Queue<ExportTask> engineQueue, @NonNull Queue<String> pathQueue) {
                if (ShPerfA.perf(new Object[]{engineQueue, pathQueue}, this, perfEntry, false, 3, new Class[]{Queue.class, Queue.class}, Void.TYPE).on) {
                    return;
                }
                // Builds a task for every item of mediaList, not just pendingList. Items without a
                // task are left out of both queues.
                if (mediaList != null && mediaList.size() > 0) {
                    for (int i2 = 0; i2 < mediaList.size(); i2++) {
                        ExportTask task = ResolutionUtils.buildExportTask((SSZLocalMedia) mediaList.get(i2), false, processHelper);
                        if (task != null) {
                            StringBuilder builder = new StringBuilder("Path Queue insert success: ");
                            builder.append(pathQueue.offer(((SSZLocalMedia) mediaList.get(i2)).getPath()));
                            Logger.log("LowResolutionHelper", builder.toString());
                            // As with the path queue, the offer happens inside the log string, so
                            // this line is what enqueues the task.
                            Logger.log("LowResolutionHelper", "Engine Queue insert success: " + engineQueue.offer(task));
                        }
                    }
                }
            }
        };
        processHelper.setMediaList(pendingList);
        processHelper.start();
    }

    /**
     * Forwards the start of a load or reload to the album child and refreshes the bottom bar.
     */
    @Override
    public void beginLoadCallBack(boolean reload) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{new Byte(reload ? (byte) 1 : (byte) 0)}, this, perfEntry, false, 62, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{new Byte(reload ? (byte) 1 : (byte) 0)}, this, perfEntry, false, 62, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        LogHelper.logWithFlag("Override beginLoadCallBack: ", reload, "SSZNewMediaFragment");
        this.albumData.onBeginLoad(reload);
        this.bottomBar.refresh();
    }

    /**
     * Prunes the selection on a background thread, then refreshes the bottom bar and gallery on
     * the main thread.
     */
    @Override
    public void checkSelectList() {
        IAFz3z entry = perfEntry;
        if (entry != null && ((Boolean) ShPerfB.perf(new Object[0], this, entry, false, 67, new Class[0], Void.TYPE)[0]).booleanValue()) {
            return;
        }
        Logger.log("SSZNewMediaFragment", "checkSelectList");
        runInBackground(new Runnable() {
            public static IAFz3z perfEntry;

            @Override
            public void run() {
                IAFz3z entry = perfEntry;
                if (entry != null && ((Boolean) ShPerfB.perf(new Object[0], this, entry, false, 1, new Class[0], Void.TYPE)[0]).booleanValue()) {
                    return;
                }
                long startTime = SystemClock.currentThreadTimeMillis();
                boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
                if (onMainThread) {
                    TraceMonitor.begin("run", "com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$2", "runnable");
                }
                // Drop selected media whose file is gone or no longer in the gallery
                Iterator iterator = SSZNewMediaFragment.getSelectedMedia(SSZNewMediaFragment.this).iterator();
                while (iterator.hasNext()) {
                    SSZLocalMedia media = (SSZLocalMedia) iterator.next();
                    File file = new File(media.getPath());
                    // A media is kept only when its file exists and its path is in
                    // GalleryMediaCache. Anything else is removed through the iterator, which
                    // changes the shared list in place.
                    if (file.exists()) {
                        Set<String> mediaPaths = GalleryMediaCache.getInstance().mediaPaths;
                        if (mediaPaths.contains(file.getPath())) {
                            continue;
                        }
                    }
                    iterator.remove();
                }
                // UI updates are posted to the main thread after pruning finishes.
                SSZNewMediaFragment.this.runOnMainThread(new Runnable() {
                    public static IAFz3z perfEntry;

                    @Override
                    public void run() {
                        IAFz3z entry = perfEntry;
                        if (entry != null && ((Boolean) ShPerfB.perf(new Object[0], this, entry, false, 1, new Class[0], Void.TYPE)[0]).booleanValue()) {
                            return;
                        }
                        long startTime = SystemClock.currentThreadTimeMillis();
                        boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
                        if (onMainThread) {
                            TraceMonitor.begin("run", "com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$2$1", "runnable");
                        }
                        SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                        fragment.bottomBar.setSelectedMedia(SSZNewMediaFragment.getSelectedMedia(fragment), SSZNewMediaFragment.this.getMediaConfig());
                        SSZNewMediaFragment fragment1 = SSZNewMediaFragment.this;
                        if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[]{fragment1}, null, SSZNewMediaFragment.perfEntry, true, 38, new Class[]{SSZNewMediaFragment.class}, Void.TYPE)) {
                            ShPerfC.perf(new Object[]{fragment1}, null, SSZNewMediaFragment.perfEntry, true, 38, new Class[]{SSZNewMediaFragment.class}, Void.TYPE);
                        } else {
                            fragment1.refreshGallery();
                        }
                        if (onMainThread) {
                            TraceMonitor.end("run", "com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$2$1", "runnable");
                        }
                        CpuAsmEntry.asmRunnableEntry(startTime, "java/lang/Object-com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$2$1");
                    }
                });
                if (onMainThread) {
                    TraceMonitor.end("run", "com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$2", "runnable");
                }
                CpuAsmEntry.asmRunnableEntry(startTime, "java/lang/Object-com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$2");
            }
        });
    }

    /**
     * Points the gallery and the album child at the shared selection and tells the child that the
     * selection changed. When a guide-card view exists and autoSelect is set, the card is hidden
     * while the selection is empty and shown otherwise.
     */
    public final void refreshGallery() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 120, new Class[0], Void.TYPE).on) {
            return;
        }
        this.galleryView.dataList = this.selectedMedia;
        this.albumData.setSelectedList(this.selectedMedia);
        this.albumData.notifySelectChanged();
        if (this.bottomBarView != null && this.autoSelect) {
            if (this.selectedMedia.isEmpty()) {
                hideBottomBar();
            } else {
                showBottomBar();
            }
        }
    }

    /**
     * Opens the preview of the selection at position i. Current positions are saved by path and
     * replaced by 0..n-1 so the preview sees the selection order; updateSelectList later restores
     * the saved values. Example: positions 57, 12 and 88 become 0, 1 and 2, and the map holds the
     * old ones. Nothing happens without the album child or with an empty selection.
     */
    public final void preparePreview(int i) {
        if (ShPerfA.perf(new Object[]{new Integer(i)}, this, perfEntry, false, 138, new Class[]{Integer.TYPE}, Void.TYPE).on || this.albumData == null || this.selectedMedia == null || this.selectedMedia.size() == 0) {
            return;
        }
        this.mediaPositionMap.clear();
        Iterator<SSZLocalMedia> it = this.selectedMedia.iterator();
        int i2 = 0;
        while (it.hasNext()) {
            SSZLocalMedia next = it.next();
            this.mediaPositionMap.put(next.getPath(), next.position);
            next.position = i2;
            i2++;
        }
        List<SSZLocalMedia> list = this.selectedMedia;
        // The selection serves as both the media list and the selected list, and its first item as
        // the tapped media.
        handleAlbumFolderSelect(null, list, list, list.get(0), i, "preview");
    }

    /**
     * Always reports a page view. Then it sends a library page view when preview is enabled for
     * the job, and a page exposure otherwise.
     */
    public void trackPageShow() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 144, new Class[0], Void.TYPE).on) {
            return;
        }
        TrackReporter.getInstance().trackPageView(JobIdUtils.getTrackBusinessId(getMediaConfig().getJobId()), "video_library_page", TrackUtils.getFromPage(getMediaConfig().getJobId(), this.pageSource), getMediaConfig().getJobId(), TrackUtils.getSelectModeParam(getSelectMode()));
        if (PreviewUtils.isPreviewEnabled(getMediaConfig().getJobId())) {
            TrackReporter reporter = TrackReporter.getInstance();
            int businessId = TrackUtils.parseBusinessId(JobIdUtils.getBusinessId(getMediaConfig().getJobId()));
            TrackV3Helper trackV3 = TrackV3Helper.INSTANCE;
            String pageName = trackV3.mapPageName(getPageName());
            String fromPage = trackV3.getFromPage(getMediaConfig().getJobId(), this.pageSource);
            String jobId = getMediaConfig().getJobId();
            String trackSource = getTrackSource();
            if (!ShPerfA.perf(new Object[]{new Integer(businessId), pageName, fromPage, jobId, trackSource}, reporter, TrackReporter.perfEntry, false, 198, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).on) {
                reporter.submit(new TrackBaseInfoTask(reporter), new TrackLibraryPageViewTask(reporter, businessId, pageName, fromPage, jobId, trackSource));
            }
            return;
        }
        TrackReporter reporter2 = TrackReporter.getInstance();
        int businessId2 = TrackUtils.parseBusinessId(JobIdUtils.getBusinessId(getMediaConfig().getJobId()));
        TrackV3Helper trackV32 = TrackV3Helper.INSTANCE;
        reporter2.trackPageExposure(businessId2, trackV32.mapPageName(getPageName()), trackV32.getFromPage(getMediaConfig().getJobId(), this.pageSource), getMediaConfig().getJobId(), "", getTrackSource());
    }

    /**
     * Passes the multi-select setting to the album child when it exists.
     */
    public void setMultiSelect(boolean multiSelect) {
        if (!ShPerfC.checkNotNull(perfEntry) || !ShPerfC.on(new Object[]{new Byte(multiSelect ? (byte) 1 : (byte) 0)}, this, perfEntry, false, 152, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            AlbumFragment albumFragment = this.albumData;
            if (albumFragment != null) {
                albumFragment.multiSelect = multiSelect;
            }
        } else {
            ShPerfC.perf(new Object[]{new Byte(multiSelect ? (byte) 1 : (byte) 0)}, this, perfEntry, false, 152, new Class[]{Boolean.TYPE}, Void.TYPE);
        }
    }

    /**
     * On hide, calls onPageHidden. When the root view and config exist, it reports visibility,
     * using from-page trimmer_edit_page in MIX mode, and refreshes the album child. The first call
     * while enableSelect is set also sends one impression: a preview impression when preview is
     * enabled, otherwise photo_library_page for photo-only albums and video_library_page for the
     * rest.
     */
    public void trackPageVisibility(boolean visible) {
        IAFz3z entry = perfEntry;
        if (entry == null || !((Boolean) ShPerfB.perf(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, entry, false, 154, new Class[]{Boolean.TYPE}, Void.TYPE)[0]).booleanValue()) {
            if (!visible) {
                onPageHidden();
            }
            if (this.rootView != null && this.getMediaConfig() != null) {
                String fromPage = TrackUtils.getFromPage(this.getMediaConfig().getJobId(), this.pageSource);
                if (this.albumMode == ALBUM_MODE_MIX) {
                    fromPage = "trimmer_edit_page";
                }
                TrackReporter.getInstance().trackPageVisibility(this.getMediaConfig().getGeneralConfig().getBusinessId(), "video_library_page", fromPage, this.getMediaConfig().getJobId(), visible, !visible, TrackUtils.getMediaTypeParam(this.getSelectMode()), TrackUtils.getIntegrationTypeParam(this.getMediaConfig().getGeneralConfig().getIntegrationType()), "", "video_create_page_library");
                if (this.enableSelect) {
                    if (PreviewUtils.isPreviewEnabled(this.getMediaConfig().getJobId())) {
                        TrackReporter.getInstance().trackPreviewPageImpression(TrackUtils.parseBusinessId(this.getMediaConfig().getGeneralConfig().getBusinessId()), "video_library_page", TrackUtils.getFromPage(this.getMediaConfig().getJobId(), this.pageSource), this.getMediaConfig().getJobId(), this.getTrackSource(), this.getTrackExtra());
                    } else {
                        SSZMediaAlbumConfig albumConfig = JobIdUtils.getAlbumConfig(this.getMediaConfig().getJobId());
                        TrackReporter reporter = TrackReporter.getInstance();
                        int businessId = TrackUtils.parseBusinessId(this.getMediaConfig().getGeneralConfig().getBusinessId());
                        String str = (albumConfig == null || !MediaTypeUtils.isPhotoOnly(albumConfig.getMediaType())) ? "video_library_page" : "photo_library_page";
                        reporter.trackPageImpression(businessId, str, TrackV3Helper.INSTANCE.getFromPage(this.getMediaConfig().getJobId(), this.pageSource), this.getMediaConfig().getJobId(), this.getTrackSource(), this.getTrackExtra());
                    }
                    this.enableSelect = false;
                }
                AlbumFragment albumFragment = this.albumData;
                if (albumFragment != null) {
                    albumFragment.refreshPageState();
                }
                this.albumData.refreshAlbum();
            }
        }
    }
    public long videoDurationLimit = 600000L;

    public interface MediaSelectListener {
        void onSelectStateChanged(boolean selected);

        void onMediaSelectChanged(SSZLocalMedia media, boolean selected);
    }

    /**
     * Creates the selection bar: a preview bar for preview jobs, the alternate bar in the
     * template-feed album, and otherwise the default bar with an optional one-clip tool tip. The
     * labelled block lets a hook-supplied bar skip that choice. It then sets up counts and
     * callbacks and returns the bar's view.
     */
    @Override
    public View createBottomView() {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 74, new Class[0], View.class)) {
            return (View) ShPerfC.perf(new Object[0], this, perfEntry, false, 74, new Class[0], View.class);
        }
        // Multi-video and one-clip are both off in multi-photo edit mode, and one-clip is also off
        // in MIX.
        boolean isMultiVideo = FeatureToggles.Companion.isMultiVideoEnabled(getGlobalConfig().getJobId()) && !isMultiPhotoEditMode();
        boolean showOneClipGuide = FeatureToggles.isOneClipEnabled(getGlobalConfig().getJobId()) && !isMultiPhotoEditMode() && albumMode != ALBUM_MODE_MIX;

        BottomBarView bar;
        createBar:
        {
            if (ShPerfC.checkNotNull(perfEntry)) {
                Object[] args = {new Byte((byte) (showOneClipGuide ? 1 : 0))};
                IAFz3z entry = perfEntry;
                Class[] types = new Class[1];
                Class cls = Boolean.TYPE;
                types[0] = cls;
                if (ShPerfC.on(args, this, entry, false, 71, types, BottomBarView.class)) {
                    bar = (BottomBarView) ShPerfC.perf(new Object[]{new Byte((byte) (showOneClipGuide ? 1 : 0))}, this, perfEntry, false, 71, new Class[]{cls}, BottomBarView.class);
                    break createBar;
                }
            }

            if (getGlobalConfig() != null && PreviewHelper.isPreviewJob(getGlobalConfig().getJobId())) {
                bar = new PreviewBottomBarView(getContext());
            } else if (albumMode == ALBUM_MODE_TEMPLATE_FEED) {
                bar = new AlternateBottomBarView(getContext());
            } else {
                DefaultBottomBarView defaultBar = new DefaultBottomBarView(getContext());
                if (showOneClipGuide) {
                    OneClipGuide guide = OneClipGuide.Companion.getInstance();
                    if (guide != null) {
                        // Tool tip container is inflated lazily from its stub
                        AFz2aModel model = ShPerfA.perf(new Object[0], this, perfEntry, false, 78, new Class[0], FrameLayout.class);
                        FrameLayout layout;
                        if (model.on) {
                            layout = (FrameLayout) model.result;
                        } else {
                            // Inflated once and cached. Without a root view the guide is given a
                            // null container.
                            if (containerLayout == null) {
                                View rootView = getView();
                                if (rootView != null) {
                                    containerLayout = (FrameLayout) ((ViewStub) rootView.findViewById(com.dalveren.ph.R.id.vs_tool_tip_container)).inflate();
                                }
                            }
                            layout = containerLayout;
                        }
                        guide.container = layout;
                        defaultBar.setTemplateOneClipButtonGuideHelper(guide);
                    }
                }
                bar = defaultBar;
            }
        }
        bottomBar = bar;
        Logger.i("SSZNewMediaFragment", String.format(Locale.CHINA, "create MediaPickMediaBottomBarView by mediaType: %d, maxCount: %d, isMultiVideo: %d", Integer.valueOf(getSelectMode()), Integer.valueOf(getMaxSelectableCount()), Integer.valueOf(isMultiVideo ? 1 : 0)));
        // Passes both the remaining selectable count and the kept-item count, along with the mode
        // and session id.
        bottomBar.initData(albumMode, getSelectMode(), getMaxSelectableCount(), this.maxCount, isMultiVideo, showOneClipGuide, isMultiPhotoEditMode(), getGlobalConfig(), trackSessionId);
        bottomBar.setOnBottomEventCallBack(new OnBottomEventCallBack() {
            public static IAFz3z perfEntry;

            // Removes a bottom-bar item: tracks the removal, deletes the first selected media with
            // the same path, then refreshes the gallery and the bar. The tracked index is taken
            // before the removal.
            public void onRemoveMediaItem(MediaEditBottomBarEntity entity, int position) {
                if (ShPerfA.perf(new Object[]{entity, new Integer(position)}, this, perfEntry, false, 6, new Class[]{MediaEditBottomBarEntity.class, Integer.TYPE}, Void.TYPE).on) {
                    return;
                }
                Logger.i("SSZNewMediaFragment", "OnBottomEventCallBack onRemoveMediaItem: " + position + " MediaEditBottomBarEntity: " + entity.toString());
                SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                if (ShPerfA.perf(new Object[]{fragment, entity, new Integer(position)}, null, SSZNewMediaFragment.perfEntry, true, 27, new Class[]{SSZNewMediaFragment.class, MediaEditBottomBarEntity.class, Integer.TYPE}, Void.TYPE).on || ShPerfA.perf(new Object[]{entity, new Integer(position)}, fragment, SSZNewMediaFragment.perfEntry, false, 93, new Class[]{MediaEditBottomBarEntity.class, Integer.TYPE}, Void.TYPE).on) {
                    return;
                }

                String mediaType = entity.getPictureType().startsWith("image") ? "photo" : "video";
                String jobId = fragment.getGlobalConfig().getJobId();
                ((MediaTrackBridge) fragment.trackHelper).trackBottomMediaRemove(jobId, mediaType, "");
                TrackReporter.getInstance().trackBottomCancelClick(TrackUtils.parseBusinessId(JobIdUtils.getBusinessId(fragment.getGlobalConfig().getJobId())), TrackParamsHelper.INSTANCE.convertPageName(fragment.getPageName()), TrackParamsHelper.INSTANCE.getFromSource(jobId, fragment.trackSessionId), jobId, (int) entity.getDuration(), "bottom_cancel_click", MediaSelectUtils.indexOfPath(fragment.selectedMedia, entity.getPath()), mediaType);

                String path = entity.getPath();
                if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[]{path}, fragment, SSZNewMediaFragment.perfEntry, false, 143, new Class[]{String.class}, Void.TYPE)) {
                    ShPerfC.perf(new Object[]{path}, fragment, SSZNewMediaFragment.perfEntry, false, 143, new Class[]{String.class}, Void.TYPE);
                } else {
                    Iterator it = ((ArrayList) fragment.selectedMedia).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (((SSZLocalMedia) it.next()).getPath().equals(path)) {
                            it.remove();
                            break;
                        }
                    }
                }
                fragment.refreshGallery();
                fragment.bottomBar.updateMediaList(fragment.selectedMedia, fragment.getGlobalConfig());
            }

            // A tap on a bottom-bar item tracks it and opens the preview at that position.
            public void onMediaItemClick(MediaEditBottomBarEntity entity, int position) {
                if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{entity, new Integer(position)}, this, perfEntry, false, 1, new Class[]{MediaEditBottomBarEntity.class, Integer.TYPE}, Void.TYPE)[0]) {
                    return;
                }
                Logger.i("SSZNewMediaFragment", "OnBottomEventCallBack onMediaItemClick: " + position + " MediaEditBottomBarEntity: " + entity.toString());
                SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry)) {
                    Object[] args = {fragment, entity, new Integer(position)};
                    IAFz3z entry = SSZNewMediaFragment.perfEntry;
                    Class[] types = new Class[3];
                    types[0] = SSZNewMediaFragment.class;
                    types[1] = MediaEditBottomBarEntity.class;
                    Class cls = Integer.TYPE;
                    types[2] = cls;
                    if (ShPerfC.on(args, null, entry, true, 26, types, Void.TYPE)) {
                        ShPerfC.perf(new Object[]{fragment, entity, new Integer(position)}, null, SSZNewMediaFragment.perfEntry, true, 26, new Class[]{SSZNewMediaFragment.class, MediaEditBottomBarEntity.class, cls}, Void.TYPE);
                        return;
                    }
                }
                if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[]{entity, new Integer(position)}, fragment, SSZNewMediaFragment.perfEntry, false, 92, new Class[]{MediaEditBottomBarEntity.class, Integer.TYPE}, Void.TYPE)) {
                    ShPerfC.perf(new Object[]{entity, new Integer(position)}, fragment, SSZNewMediaFragment.perfEntry, false, 92, new Class[]{MediaEditBottomBarEntity.class, Integer.TYPE}, Void.TYPE);
                } else {
                    String mediaType = entity.getPictureType().startsWith("image") ? "photo" : "video";
                    ((MediaTrackBridge) fragment.trackHelper).trackBottomMediaClick(fragment.getGlobalConfig().getJobId(), mediaType, "", true);
                    fragment.preparePreview(position);
                }
            }

            // Starts a one-clip session for the selection. Image and video counts are reported as
            // FinishSelectAssets, in that order. OneClipEditor is then started with an interceptor
            // that turns session events into dialog, progress, toast and tracking updates. The
            // template-feed album starts with an empty entrance and no music.
            public void onOneClipClick() {
                if (ShPerfA.perf(new Object[0], this, perfEntry, false, 3, new Class[0], Void.TYPE).on) {
                    return;
                }
                SSZMediaGlobalConfig config = SSZNewMediaFragment.this.getGlobalConfig();
                Iterator it = ((ArrayList) SSZNewMediaFragment.this.selectedMedia).iterator();
                int videoCount = 0;
                int imageCount = 0;
                while (it.hasNext()) {
                    if (((SSZLocalMedia) it.next()).isVideo()) {
                        videoCount++;
                    } else {
                        imageCount++;
                    }
                }

                String[] counts = new String[2];
                String emptyEntrance = "";
                // Example: 2 images and 1 video are reported as the strings 2 and 1.
                counts[0] = imageCount + "";
                counts[1] = videoCount + "";
                KeyEventReporter.INSTANCE.report("FinishSelectAssets", counts);
                SSZNewMediaFragment fragment = SSZNewMediaFragment.this;

                OneClipInterceptor oneClipInterceptor = new OneClipInterceptor() {
                    public static IAFz3z perfEntry;

                    // Events handled: 1 opens the progress dialog; 3 and 5 move progress; 7 and 8
                    // end with an error toast; 9 reports the result; 11 hands over a runnable for
                    // onResume; 13 closes progress and marks the page finishing. Other events are
                    // ignored.
                    @Override
                    public void onEvent(int event, Object... data) {
                        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{new Integer(event), data}, this, perfEntry, false, 1, new Class[]{Integer.TYPE, Object[].class}, Void.TYPE)[0]) {
                            return;
                        }
                        float start = 0.4f;
                        switch (event) {
                            case 1: {
                                SSZMediaGlobalConfig eventConfig = SSZNewMediaFragment.this.getGlobalConfig();
                                if (eventConfig != null) {
                                    OneClipTrackReporter.Holder.INSTANCE.trackOneClipStart(eventConfig.getJobId(), "");
                                }
                                SSZNewMediaFragment owner = SSZNewMediaFragment.this;
                                IAFz3z entry = SSZNewMediaFragment.perfEntry;
                                if (entry == null || !(Boolean) ShPerfB.perf(new Object[]{owner}, null, entry, true, 37, new Class[]{SSZNewMediaFragment.class}, Void.TYPE)[0]) {
                                    if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[0], owner, SSZNewMediaFragment.perfEntry, false, 161, new Class[0], Void.TYPE)) {
                                        ShPerfC.perf(new Object[0], owner, SSZNewMediaFragment.perfEntry, false, 161, new Class[0], Void.TYPE);
                                    } else {
                                        Context context = owner.getContext();
                                        if (context != null) {
                                            // The toggle picks the dialog type. Each dialog is
                                            // created once with its listener and shown only if it
                                            // is not already showing; the older dialog also
                                            // receives the selection and starts at 0.4.
                                            if (EndpointToggles.isNewProgressDialogEnabled()) {
                                                if (owner.confirmDialog == null) {
                                                    owner.confirmDialog = new ConfirmDialog(context);
                                                    owner.confirmDialog.setListener(new ConfirmDialogListener(owner));
                                                }
                                                if (!owner.confirmDialog.isShowing()) {
                                                    owner.confirmDialog.show();
                                                }
                                            } else {
                                                if (owner.loadingDialog == null) {
                                                    owner.loadingDialog = new LoadingDialog(context);
                                                    owner.loadingDialog.setListener(new LoadingDialogListener(owner));
                                                }
                                                if (!owner.loadingDialog.isShowing()) {
                                                    owner.loadingDialog.setMediaList(owner.selectedMedia);
                                                    owner.loadingDialog.setProgress(0.4F);
                                                    owner.loadingDialog.show();
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                            case 3: {
                                SSZNewMediaFragment owner = SSZNewMediaFragment.this;
                                OneClipSession session = owner.oneClipSession;
                                // A session that is not preloaded sets progress to 0.2.
                                if (session != null && !session.isPreloaded) {
                                    SSZNewMediaFragment.updateProgress(owner, 0.2f);
                                }
                                break;
                            }
                            case 5: {
                                OneClipSession session = SSZNewMediaFragment.this.oneClipSession;
                                boolean preloaded = session != null && session.isPreloaded;
                                // Maps a 0..100 percentage, clamped to 0..1, onto the part of the
                                // bar after a start point: 0.4 when preloaded, otherwise 0.2.
                                // Example: 50 without preload gives 0.8 × 0.5 + 0.2 = 0.6; with
                                // preload it gives 0.6 × 0.5 + 0.4 = 0.7; 150 gives 1.0.
                                if (data != null && data.length == 1 && (data[0] instanceof Integer)) {
                                    if (!preloaded) {
                                        start = 0.2f;
                                    }
                                    float max = Math.max(0.0f, Math.min(1.0f, ((Integer) data[0]).intValue() / 100.0f));
                                    SSZNewMediaFragment.updateProgress(SSZNewMediaFragment.this, (1.0f - start) * max + start);
                                }
                                break;
                            }
                            // Failure and network-error events close the progress and show the
                            // matching message.
                            case 7:
                                SSZNewMediaFragment.dismissOneClipProgress(SSZNewMediaFragment.this);
                                showError(ResourceUtils.getString(com.dalveren.ph.R.string.media_sdk_proceeding_failed));
                                break;
                            case 8:
                                SSZNewMediaFragment.dismissOneClipProgress(SSZNewMediaFragment.this);
                                showError(ResourceUtils.getString(com.dalveren.ph.R.string.media_sdk_tip_network_error));
                                break;
                            case 9: {
                                SSZMediaGlobalConfig eventConfig = SSZNewMediaFragment.this.getGlobalConfig();
                                if (eventConfig != null) {
                                    String jobId = eventConfig.getJobId();
                                    OneClipTrackReporter tracker = OneClipTrackReporter.Holder.INSTANCE;
                                    OneClipSession session = SSZNewMediaFragment.this.oneClipSession;
                                    String templateId = session == null ? null : session.getTemplateId();
                                    TrackParamsHelper helper = TrackParamsHelper.INSTANCE;
                                    String pageName = helper.convertPageName(SSZNewMediaFragment.this.getPageName());
                                    String fromSource = helper.getFromSource(jobId, SSZNewMediaFragment.this.trackSessionId);
                                    OneClipSession session2 = SSZNewMediaFragment.this.oneClipSession;
                                    tracker.trackOneClipResult(jobId, templateId, pageName, fromSource, session2 == null ? null : session2.templateType, true);
                                }
                                break;
                            }
                            case 11:
                                // Only a single Runnable argument is stored, and it replaces any
                                // earlier pending action.
                                if (data != null && data.length == 1 && (data[0] instanceof Runnable)) {
                                    SSZNewMediaFragment.this.pendingAction = (Runnable) data[0];
                                }
                                break;
                            // Closes progress and marks the page finishing until the next
                            // onResume.
                            case 13:
                                SSZNewMediaFragment.dismissOneClipProgress(SSZNewMediaFragment.this);
                                SSZNewMediaFragment.this.isFinishing = true;
                                break;
                            default:
                                break;
                        }
                    }

                    public final void showError(String msg) {
                        IAFz3z entry = perfEntry;
                        if (entry != null && (Boolean) ShPerfB.perf(new Object[]{msg}, this, entry, false, 4, new Class[]{String.class}, Void.TYPE)[0]) {
                            return;
                        }
                        SSZNewMediaFragment.this.showToast(msg);
                    }

                    @Override
                    public FragmentActivity getActivity() {
                        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2, new Class[0], FragmentActivity.class)) {
                            return (FragmentActivity) ShPerfC.perf(new Object[0], this, perfEntry, false, 2, new Class[0], FragmentActivity.class);
                        } else {
                            return SSZNewMediaFragment.this.getActivity();
                        }
                    }

                    @Override
                    public boolean isPageHidden() {
                        AFz2aModel model = ShPerfA.perf(new Object[0], this, perfEntry, false, 3, new Class[0], boolean.class);
                        if (model.on) {
                            return (Boolean) model.result;
                        }
                        // The page counts as hidden whenever the fragment is not resumed.
                        return !SSZNewMediaFragment.this.isResumed();
                    }
                };
                OneClipEditor editor = new OneClipEditor(config, fragment.selectedMedia, oneClipInterceptor);
                boolean isTemplateFeedMode = fragment.albumMode == ALBUM_MODE_TEMPLATE_FEED;
                // The session is kept so later events can read its preloaded flag and template
                // fields.
                fragment.oneClipSession = editor.start(
                        isTemplateFeedMode ? emptyEntrance : "SSZNewMediaFragment",
                        true,
                        isTemplateFeedMode ? null : fragment.musicInfo,
                        null,
                        null,
                        null);

                if (config != null) {
                    TrackReporter reporter = TrackReporter.getInstance();
                    int businessType = JobIdUtils.getTrackBusinessId(config.getJobId());
                    TrackParamsHelper helper = TrackParamsHelper.INSTANCE;
                    String pageName = helper.convertPageName(SSZNewMediaFragment.this.getPageName());
                    String fromSource = helper.getFromSource(config.getJobId(), SSZNewMediaFragment.this.trackSessionId);
                    String jobId = config.getJobId();
                    List<SSZLocalMedia> list = SSZNewMediaFragment.this.selectedMedia;
                    reporter.trackOneClipClick(
                            businessType,
                            pageName,
                            fromSource,
                            jobId,
                            list == null ? 0 : ((ArrayList) list).size(),
                            SSZNewMediaFragment.this.sourcePage);
                }
            }

            // Handles the next button: reports the selection, then either updates a multi-photo
            // post or continues through jump2EditPage with the album child's selected list.
            public void onNextClick() {
                if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE)) {
                    ShPerfC.perf(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE);
                    return;
                }
                Logger.i("SSZNewMediaFragment", "OnBottomEventCallBack onNextClick.");
                SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                if (ShPerfA.perf(new Object[]{fragment}, null, SSZNewMediaFragment.perfEntry, true, 24, new Class[]{SSZNewMediaFragment.class}, Void.TYPE).on) {
                    return;
                }
                IAFz3z fragmentEntry = SSZNewMediaFragment.perfEntry;
                if (fragmentEntry != null && (Boolean) ShPerfB.perf(new Object[0], fragment, fragmentEntry, false, 91, new Class[0], Void.TYPE)[0]) {
                    return;
                }
                if (!ShPerfA.perf(new Object[0], fragment, SSZNewMediaFragment.perfEntry, false, 147, new Class[0], Void.TYPE).on) {
                    JsonArray jsonArray = new JsonArray();
                    Iterator it = ((ArrayList) fragment.selectedMedia).iterator();
                    while (it.hasNext()) {
                        SSZLocalMedia media = (SSZLocalMedia) it.next();
                        JsonObject item = new JsonObject();
                        item.addProperty("media_type", media.getPictureType().startsWith("image") ? "image" : "video");
                        item.addProperty("video_duration", media.getDuration());
                        // A video with a negative rotation gets its rotation read from the file
                        // metadata and written back onto the media before the scale is computed.
                        if (media.getPictureType().startsWith("video") && media.getRotation() < 0) {
                            media.setRotation(VideoMetadataUtils.getVideoInfo(media.getPath()).rotation);
                        }
                        item.addProperty("media_scale", ScaleUtils.getMediaScale(media.getPictureType(), media.getWidth(), media.getHeight(), media.getRotation()));
                        jsonArray.add(item);
                    }
                    String jobId = fragment.getGlobalConfig().getJobId();
                    SSZMediaAlbumConfig albumConfig = JobIdUtils.getAlbumConfig(jobId);
                    String str = (albumConfig != null && MediaTypeUtils.isImageType(albumConfig.getMediaType())) ? "photo_library_page" : "video_library_page";
                    SSZMediaGeneralConfig generalConfig = JobIdUtils.getGeneralConfig(jobId);
                    SSZMediaJob job = MediaJobManager.getInstance().getJob(jobId);
                    int userStickerCount = 0;
                    int useTextCount = 0;
                    if (job != null) {
                        useTextCount = job.getUseTextCount();
                        userStickerCount = job.getUserStickerCount();
                    }
                    // The detailed media-list report is skipped for business id 1003; the
                    // next-click report below is sent in every case.
                    if (!"1003".equals(fragment.getGlobalConfig().getGeneralConfig().getBusinessId())) {
                        TrackReporter reporter = TrackReporter.getInstance();
                        String businessId = fragment.getGlobalConfig().getGeneralConfig().getBusinessId();
                        String fromSource = TrackParamsHelper.INSTANCE.getFromSource(jobId, fragment.trackSessionId);
                        int size = ((ArrayList) fragment.selectedMedia).size();
                        String shopId = generalConfig.getShopID();
                        int accountType = generalConfig.getAccountType();
                        long userId = generalConfig.getUserID();
                        long sellerUserId = generalConfig.getSellerUserID();
                        if (!ShPerfA.perf(new Object[]{businessId, str, fromSource, jobId, jsonArray, new Integer(size), shopId, new Integer(accountType), new Integer(useTextCount), new Integer(userStickerCount), new Long(userId), new Long(sellerUserId)}, reporter, TrackReporter.perfEntry, false, 393, new Class[]{String.class, String.class, String.class, String.class, JsonArray.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE).on) {
                            reporter.runAsync(new MediaListTrackAction(reporter, jobId, jsonArray), new LibraryNextClickTrackAction(reporter, businessId, str, fromSource, jobId, size, useTextCount, userStickerCount, shopId, accountType, userId, sellerUserId));
                        }
                    }

                    TrackReporter reporter2 = TrackReporter.getInstance();
                    int businessType = JobIdUtils.getTrackBusinessId(jobId);
                    String fromSource2 = TrackParamsHelper.INSTANCE.getFromSource(jobId, fragment.trackSessionId);
                    // Total duration is summed using a duration type taken from the config, then
                    // truncated to int.
                    int totalDuration = (int) MediaSelectUtils.sumDuration(fragment.selectedMedia, MediaSelectUtils.getDurationType(fragment.getGlobalConfig()));
                    int size2 = ((ArrayList) fragment.selectedMedia).size();
                    MediaTrackStats stats = MediaTrackStats.INSTANCE;
                    reporter2.trackNextClick(businessType, str, fromSource2, jobId, totalDuration, size2, stats.getMediaTypes(fragment.selectedMedia), stats.getMediaDurations(fragment.selectedMedia), fragment.getTrackSource());
                }

                // Multi-photo edit compares the new selection with the previous post result. A
                // size difference, a path with a new index, or a new path marks it as changed.
                // Example: old a@0, b@1 against new b@0, a@1 differ by index; adding c@2 also
                // changes the size and puts c into changeNewMedia.
                if (fragment.isMultiPhotoEditMode()) {
                    IAFz3z entry = SSZNewMediaFragment.perfEntry;
                    if (entry != null && (Boolean) ShPerfB.perf(new Object[0], fragment, entry, false, 85, new Class[0], Void.TYPE)[0]) {
                        return;
                    }

                    String jobId2 = fragment.getGlobalConfig().getJobId();
                    ArrayList<SSZLocalMedia> currentList = fragment.albumData.getSelectedList();
                    boolean changed = false;
                    ArrayList changeNewMedia = new ArrayList<>();
                    if (currentList.size() > -fragment.maxCount) {
                        List<MultiImageItem> items = SSZMediaManager.getInstance().getMultiImagePostResult(fragment.getGlobalConfig().getJobId()).items;
                        ArrayList<MultiImageItem> multiImageList = (ArrayList) items;
                        if (currentList.size() != multiImageList.size()) {
                            Logger.w("SSZNewMediaFragment", "multi photo info change,size change ,new size:" + currentList.size() + ",old size:" + multiImageList.size());
                            changed = true;
                        }

                        if (currentList.size() > 0) {
                            for (SSZLocalMedia media : currentList) {
                                String path = media.getPath();
                                int position = media.position;
                                Iterator<MultiImageItem> iterator = multiImageList.iterator();
                                boolean found = false;
                                while (iterator.hasNext()) {
                                    MultiImageItem multiImageItem = iterator.next();
                                    if (Objects.equals(multiImageItem.path, path)) {
                                        if (position != multiImageItem.index) {
                                            Logger.w("SSZNewMediaFragment", "multi photo info change index,path:" + path + ",new index:" + position + ",old index:" + multiImageItem.index);
                                            changed = true;
                                        }
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    Logger.w("SSZNewMediaFragment", "multi photo info change add new path:" + path);
                                    changeNewMedia.add(media);
                                    changed = true;
                                }
                            }
                        }
                    }

                    // Unchanged: the activity returns with change false and update true, and
                    // finishes if it is still alive.
                    if (!changed) {
                        Intent intent = new Intent();
                        intent.putExtra("multi_photo_info_change", false);
                        intent.putExtra("multi_photo_update_result", true);
                        Activity activity = fragment.getActivity();
                        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                            activity.setResult(-1, intent);
                            activity.finish();
                        }
                    } else {
                        // Changed: stops EventBus delivery, then runs only the new media through
                        // processing. MultiPhotoUpdateCallback receives the new items and the full
                        // current list.
                        fragment.unregisterEventBus();
                        ArrayList<SSZLocalMedia> processList = new ArrayList<>();
                        int compressCount = 0;
                        if (changeNewMedia.size() > 0) {
                            for (int index = 0; index < changeNewMedia.size(); index++) {
                                if (MediaProcessUtils.needsCompress((SSZLocalMedia) changeNewMedia.get(index), false)) {
                                    compressCount++;
                                }
                                if (MediaProcessUtils.needsProcess(jobId2, (SSZLocalMedia) changeNewMedia.get(index))) {
                                    processList.add((SSZLocalMedia) changeNewMedia.get(index));
                                }
                            }
                        }

                        MediaProcessTask task = new MediaProcessTask(fragment.getContext(), compressCount, jobId2, true);
                        task.callback = new MultiPhotoUpdateCallback(fragment, changeNewMedia, task, jobId2, currentList);
                        task.setMediaList(processList);
                        task.start();
                    }
                } else {
                    fragment.jump2EditPage(fragment.albumData.getSelectedList());
                }
            }

            // Reports a one-clip button impression together with the trigger source.
            public void onOneClipButtonShow() {
                IAFz3z entry = perfEntry;
                if (entry == null || !(Boolean) ShPerfB.perf(new Object[0], this, entry, false, 4, new Class[0], Void.TYPE)[0]) {
                    SSZMediaGlobalConfig config = SSZNewMediaFragment.this.getGlobalConfig();
                    if (config != null) {
                        TrackReporter reporter = TrackReporter.getInstance();
                        int businessType = JobIdUtils.getTrackBusinessId(config.getJobId());
                        TrackParamsHelper helper = TrackParamsHelper.INSTANCE;
                        reporter.trackOneClipImpression(businessType, helper.convertPageName(SSZNewMediaFragment.this.getPageName()), helper.getFromSource(config.getJobId(), SSZNewMediaFragment.this.trackSessionId), config.getJobId(), SSZNewMediaFragment.this.sourcePage);
                    }
                }
            }
        });

        if (isSingleMediaMode()) {
            bottomBar.getView().setVisibility(8);
        }
        bottomBar.setNextText(0);
        bottomBar.refreshView();
        return bottomBar.getView();
    }
    /**
     * Album modes read from key_album_mode; NORMAL is also the default.
     */
    public static final int ALBUM_MODE_NORMAL = 1;
    public static final int ALBUM_MODE_TEMPLATE_FEED = 2;
    public static final int ALBUM_MODE_MIX = 3;

    /**
     * Shows the guide-card view when media permission is granted, reports the current card's
     * impression once, and then clears the card so the report is not repeated. Without the view or
     * the permission, nothing happens.
     */
    public final void trackLibraryPageView() {
        IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
        if (perfEntry != null
                && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 160, new Class[0], Void.TYPE)[0]) {
            return;
        }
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
            currentTemplateCard = null;
        }
    }

    /**
     * Builds the single album child. It first creates a new selection list and, when coming from
     * multi-image edit, fills it from the previous post result, counting skipped items into
     * maxCount. getMaxSelectableCount runs after that, so the child's limit already accounts for
     * those items.
     */
    @Override
    public ArrayList<Fragment> createFragments() {
        AFz2aModel perf = ShPerfA.perf(
                new Object[0], this, perfEntry, false, 75, new Class[0], ArrayList.class);
        if (perf.on) {
            return (ArrayList) perf.result;
        }

        ArrayList<Fragment> fragments = new ArrayList<>();
        selectedMedia = new ArrayList<>();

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
            // An empty or missing previous result leaves the selection empty and maxCount
            // unchanged.
            if (list != null && list.size() > 0) {
                selectedMedia.clear();
                for (int i = 0; i < list.size(); i++) {
                    MultiImageItem multiImageItem = list.get(i);
                    // Type 1 items and excluded items are not selectable here, and each adds one
                    // to maxCount. Kept items carry their original index as position. Example:
                    // items a, excluded b, c give a@0 and c@2 with maxCount 1.
                    if (multiImageItem.type != 1 && !multiImageItem.excluded) {
                        SSZLocalMedia SSZLocalMedia = new SSZLocalMedia();
                        SSZLocalMedia.position = i;
                        SSZLocalMedia.setPath(multiImageItem.path);
                        selectedMedia.add(SSZLocalMedia);
                    } else {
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
            // The tab to open first comes from default_album_tab, or 0 when it is absent.
            defaultTabIndex = bundle.getInt("default_album_tab", 0);
        }
        albumFragment =
                AlbumFragment.newInstance(
                        galleryView.albumConfig,
                        getGlobalConfig(),
                        mediaType,
                        pageSource,
                        maxSelectableCount,
                        albumMode == ALBUM_MODE_TEMPLATE_FEED,
                        defaultTabIndex);
        // A MIX album also sets the child's mix mode.
        if (albumMode == ALBUM_MODE_MIX) {
            albumFragment.mixMode = true;
        }
        albumData = albumFragment;
        albumFragment.callback =
                new AlbumFragment.MediaAlbumCallBack() {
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
                        // Containment, counts and pre-select checks come from galleryView, which
                        // shares the same selection.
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
                                    // Example: with selection paths x and y, y returns 1 and z
                                    // falls through to -1.
                                    int size = fragment.selectedMedia.size();
                                    for (; index < size; index++) {
                                        if (fragment.selectedMedia.get(index).getPath().equals(mediaPath)) {
                                            return index;
                                        }
                                    }
                                }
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
                        return SSZNewMediaFragment.this.galleryView.getTotalSelectCount();
                    }

                    @Override
                    public boolean checkBeforeSelect(SSZLocalMedia media) {
                        if (ShPerfC.checkNotNull(perfEntry)) {
                            Object[] perfParams = new Object[] {media};
                            IAFz3z perfEntry1 = perfEntry;
                            Class<?>[] clsArr = new Class[] {SSZLocalMedia.class};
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
                        // The album child's title is whatever the top bar shows, which may be a
                        // shortened folder name.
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
                        BaseMediaFragment fragment = SSZNewMediaFragment.this;
                        // Forwards to the base album-load callback unless the fragment is already
                        // destroyed.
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
                        // The gallery receives the shared selection along with the new folder, its
                        // first media and its bucket id.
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
                        // Folder switching on shows the empty view and enables the title; the
                        // disabled callback below hides it and disables the title.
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
                            // Runs the background pruning of the selection.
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
                        // Needs the album child and its cursor; without them, positions are left
                        // as they are.
                        if (album == null || album.getCursor() == null) {
                            return;
                        }
                        List<SSZLocalMedia> list = fragment.selectedMedia;
                        if (list != null && list.size() > 0) {
                            // Map each selected media to its row in the album cursor
                            for (SSZLocalMedia localMedia : fragment.selectedMedia) {
                                // Every position is reset to -1 first, so media not found in the
                                // cursor end at -1. Each row's _data path is compared with every
                                // selected item, so the cost is rows times selection size.
                                // Example: a selection of a and b, with a at row 4, gives a@4 and
                                // b@-1.
                                localMedia.position = -1;
                            }
                            Cursor cursor = fragment.albumData.getCursor();
                            int index = 0;
                            // moveToPosition returns false past the last row, which ends the scan.
                            while (cursor.moveToPosition(index)) {
                                String path =
                                        cursor.getString(cursor.getColumnIndex("_data"));
                                if (!TextUtils.isEmpty(path)) {
                                    Iterator<SSZLocalMedia> it = fragment.selectedMedia.iterator();
                                    while (it.hasNext()) {
                                        SSZLocalMedia localMedia2 = it.next();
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
                            if (((Boolean) on[0]).booleanValue()) {
                                return ((Integer) on[1])
                                        .intValue();
                            }
                        }
                        // The maximum count and the duration limits come from galleryView and the
                        // album config.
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
                        // This album supplies no template id.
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
                        // Selection changes made in the album child are mirrored into galleryView.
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
                        // Goes through findFolder, so a shortened title from the top bar still
                        // resolves to its folder.
                        return SSZNewMediaFragment.findFolder(SSZNewMediaFragment.this, folderPath);
                    }
                };

        fragments.add(albumFragment);
        return fragments;
    }

    /**
     * Tracks the pick of a single media and opens the edit page for it through jumpToEditPage.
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
        ArrayList<SSZLocalMedia> list = new ArrayList<>(1);
        list.add(media);
        jumpToEditPage(list);
    }

    /**
     * Returns the live selection list, not a copy, so callers such as the pruning task change the
     * shared state directly.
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
     * Static wrappers around the instance dismiss and hide methods, each with its own hook slot.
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
     * Forwards the enabled state to the album child without a null check.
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

    /**
     * Nothing is done when the album reports ready.
     */
    @Override
    public void onAlbumReady() {
    }

    /**
     * The template-feed album reports under the one-clip album activity name; other modes use the
     * base name.
     */
    @Override
    public String getPageName() {
        AFz2aModel perf = ShPerfA.perf(
                new Object[0], this, perfEntry, false, 81, new Class[0], String.class);
        if (perf.on) {
            return (String) perf.result;
        }
        return albumMode == ALBUM_MODE_TEMPLATE_FEED
                ? "SSZMediaTemplateOneClipAlbumActivity"
                : super.getPageName();
    }

    /**
     * Single-media mode means exactly one more item may be picked, except in MIX, which is never
     * single. Example: an album maximum of 1 with no kept items gives true; a maximum of 9 gives
     * false.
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

    /**
     * Receives the template card result. The fragment is held weakly so a late result does not
     * keep a closed page alive, and onTemplateCardReady returns when the fragment, its activity or
     * its view is gone.
     */
    public static class TemplateGuideCardHandler implements TemplateCardRepository.TemplateCardCallback {
        public static IAFz3z perfEntry;
        public final WeakReference<SSZNewMediaFragment> fragmentRef;

        public TemplateGuideCardHandler(SSZNewMediaFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        // 隐藏引导卡，记录选中的模板并上报埋点
        public static void reportGuideClick(TemplateGuideCardHandler handler, SSZNewMediaFragment fragment, long userId,
                SSZMediaTemplateCardModel data, String clickArea) {
            if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{handler, fragment, new Long(userId), data, clickArea},
                    null, perfEntry, true, 1,
                    new Class[]{TemplateGuideCardHandler.class, SSZNewMediaFragment.class, long.class,
                            SSZMediaTemplateCardModel.class, String.class}, Void.TYPE)[0]) {
                return;
            }
            if (ShPerfA.perf(new Object[]{fragment, new Long(userId), data, clickArea}, handler, perfEntry, false, 3,
                    new Class[]{SSZNewMediaFragment.class, long.class, SSZMediaTemplateCardModel.class, String.class},
                    Void.TYPE).on) {
                return;
            }
            // Turning autoSelect off stops refreshGallery from showing the card again.
            fragment.autoSelect = false;
            SSZNewMediaFragment.deleteTextureView(fragment);

            TemplateGuideHelper helper = TemplateGuideHelper.INSTANCE;
            if (TemplateGuideHelper.perfEntry == null
                    || !(Boolean) ShPerfB.perf(new Object[]{new Long(userId), new Byte((byte) 1)}, helper,
                    TemplateGuideHelper.perfEntry, false, 13, new Class[]{long.class, boolean.class}, Void.TYPE)[0]) {
                // Marks the user so tryLoadLibraryPageCard no longer requests a card for them.
                TemplateGuideHelper.guideCardUsedByUser.put(userId, Boolean.TRUE);
            }
            // The chosen card is stored in TemplateGuideHelper before applyTemplateCard runs.
            TemplateGuideHelper.selectedTemplateCard = data;

            if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[]{fragment}, null,
                    SSZNewMediaFragment.perfEntry, true, 56, new Class[]{SSZNewMediaFragment.class}, Void.TYPE)) {
                ShPerfC.perf(new Object[]{fragment}, null, SSZNewMediaFragment.perfEntry, true, 56,
                        new Class[]{SSZNewMediaFragment.class}, Void.TYPE);
            } else {
                IAFz3z fragmentPerfEntry = SSZNewMediaFragment.perfEntry;
                if (fragmentPerfEntry == null || !(Boolean) ShPerfB.perf(new Object[0], fragment, fragmentPerfEntry, false,
                        142, new Class[0], Void.TYPE)[0]) {
                    fragment.applyTemplateCard(true, false);
                }
            }

            // 埋点
            SSZMediaGlobalConfig config = fragment.getGlobalConfig();
            if (config != null) {
                String jobId = config.getJobId();
                TrackReporter reporter = TrackReporter.getInstance();
                int jobIndex = JobIdUtils.toIntId(jobId);
                String sessionId = TrackUtils.getSessionId(jobId, fragment.pageSource);
                String templateId = data.getTemplateId();
                String cardId = data.getCardId();
                if (TrackReporter.perfEntry == null
                        || !(Boolean) ShPerfB.perf(new Object[]{new Integer(jobIndex), "video_library_page", sessionId,
                        jobId, templateId, clickArea, cardId}, reporter, TrackReporter.perfEntry, false, 142,
                        new Class[]{int.class, String.class, String.class, String.class, String.class, String.class,
                                String.class}, Void.TYPE)[0]) {
                    // The click area records which element was tapped: thumbnail or try_it.
                    reporter.submitEvent(new GuideCardClickPreTask(reporter), new GuideCardClickTask(reporter, jobIndex,
                            "video_library_page", sessionId, jobId, templateId, clickArea, cardId));
                }
            }
        }

        /**
         * Decides whether to show the card and, if so, inflates and fills it. A card id different
         * from the one stored for the user counts as new: it is stored, the user's closed flag is
         * reset, and the card shows. The same card shows unless the user closed it. Example: with
         * A stored, a new B shows; A again after a close does not.
         */
        @Override
        public void onTemplateCardReady(SSZMediaTemplateCardModel data) {
            if (ShPerfC.checkNotNull(perfEntry)
                    && ShPerfC.on(new Object[]{data}, this, perfEntry, false, 5, new Class[]{SSZMediaTemplateCardModel.class}, Void.TYPE)) {
                ShPerfC.perf(new Object[]{data}, this, perfEntry, false, 5, new Class[]{SSZMediaTemplateCardModel.class}, Void.TYPE);
                return;
            }
            // 卡片准备完毕，可以渲染到UI上
            SSZNewMediaFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            Activity activity = fragment.getActivity();
            View view = fragment.getView();
            // A finishing activity or a missing view ends the callback, because the card is
            // inflated into that view.
            if (activity == null || activity.isFinishing() || view == null) {
                return;
            }

            long userId = ((UserModule) SdkRegistry.INSTANCE.userModule).getUserInfo().userId;

            // 是否显示指引卡
            boolean shouldShowGuideCard;
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{data, new Long(userId)}, this, perfEntry, false, 2,
                    new Class[]{SSZMediaTemplateCardModel.class, long.class}, Boolean.TYPE)) {
                shouldShowGuideCard = (Boolean) ShPerfC.perf(new Object[]{data, new Long(userId)}, this, perfEntry, false, 2,
                        new Class[]{SSZMediaTemplateCardModel.class, long.class}, Boolean.TYPE);
            } else {
                // 第一步：获取上一次的 Template Card 信息
                String newCardId = data.getCardId() == null ? "" : data.getCardId();
                TemplateGuideHelper helper = TemplateGuideHelper.INSTANCE;
                String cardIdKey;
                if (ShPerfC.checkNotNull(TemplateGuideHelper.perfEntry) && ShPerfC.on(new Object[]{new Long(userId)}, helper,
                        TemplateGuideHelper.perfEntry, false, 5, new Class[]{long.class}, String.class)) {
                    cardIdKey = (String) ShPerfC.perf(new Object[]{new Long(userId)}, helper, TemplateGuideHelper.perfEntry,
                            false, 5, new Class[]{long.class}, String.class);
                } else {
                    // The last card id is stored per user under key_card_id_ followed by the user
                    // id.
                    cardIdKey = "key_card_id_" + userId;
                }
                KeyValueStore store = KeyValueStore.INSTANCE;
                String lastCardId = store.getString(cardIdKey, "");

                Logger.log("TemplateGuide", "cardInfo: newCardId = " + newCardId + " lastCardId = " + lastCardId);

                // 判断卡片信息是否发生变化，处理 Template Card 缓存状态
                if (!newCardId.equals(lastCardId)) {
                    Logger.log("TemplateGuide", "is a new template card");
                    store.putString(cardIdKey, newCardId);

                    // 第一次出现指引卡片时候，初始化用户的关闭状态
                    store.putBoolean(helper.getClosedKey(userId), false);
                    shouldShowGuideCard = true;
                } else {
                    // 第二步：判断是否关闭指引卡片
                    boolean isGuideCardClosedByUser = store.getBoolean(helper.getClosedKey(userId), false);
                    ComponentLogUtils.logBoolean("not a new template card, isGuideCardClosedByUser = ",
                            isGuideCardClosedByUser, "TemplateGuide");
                    shouldShowGuideCard = !isGuideCardClosedByUser;
                }
            }

            if (shouldShowGuideCard) {
                ViewStub bottomBarViewStub = view.findViewById(R.id.vs_template_guide_card);
                // The card view becomes bottomBarView, so refreshGallery and trackLibraryPageView
                // act on it from now on. Making it clickable keeps taps from reaching the views
                // below.
                fragment.bottomBarView = bottomBarViewStub.inflate();

                fragment.bottomBarView.setClickable(true);

                final ImageView coverImageView = fragment.bottomBarView.findViewById(R.id.iv_guide_card_icon);
                final View closeImageView = (ImageView) fragment.bottomBarView.findViewById(R.id.iv_guide_card_close);
                final TextView titleTextView = fragment.bottomBarView.findViewById(R.id.tv_guide_card_title);
                final TextView sloganTextView = fragment.bottomBarView.findViewById(R.id.tv_guide_card_slogan);
                final TextView buttonTextView = fragment.bottomBarView.findViewById(R.id.tv_guide_card_confirm);

                buttonTextView.setText(ResourceUtils.getString(R.string.media_sdk_btn_try_it));

                // 展示基础数据
                SSZMediaImageLoader
                        .with(activity)
                        .load(data.getCardCoverUrl())
                        .placeholder(R.drawable.media_sdk_ic_placeholder_template_guide_card)
                        .error(R.drawable.media_sdk_ic_placeholder_template_guide_card)
                        .into(coverImageView);
                titleTextView.setText(data.getCardTitle());
                sloganTextView.setText(data.getCardSlogan());

                // 关闭指引卡点击状态回调
                closeImageView.setOnClickListener(new View.OnClickListener() {
                    public static IAFz3z perfEntry;

                    @Override
                    public void onClick(View v) {
                        IAFz3z listenerPerfEntry = perfEntry;
                        if (listenerPerfEntry != null && (Boolean) ShPerfB.perf(new Object[]{v}, this, listenerPerfEntry,
                                false, 1, new Class[]{View.class}, Void.TYPE)[0]) {
                            return;
                        }
                        // 关闭引导卡
                        fragment.autoSelect = false;
                        SSZNewMediaFragment.deleteTextureView(fragment);

                        // 记录点击状态
                        KeyValueStore.INSTANCE.putBoolean(TemplateGuideHelper.INSTANCE.getClosedKey(userId), true);

                        // 埋点
                        SSZMediaGlobalConfig config = fragment.getGlobalConfig();
                        // The close is reported with the card and template ids, unless the
                        // reporter's hook handles the call first.
                        if (config != null) {
                            String jobId = config.getJobId();
                            TrackReporter reporter = TrackReporter.getInstance();
                            int jobIndex = JobIdUtils.toIntId(jobId);
                            String sessionId = TrackUtils.getSessionId(jobId, fragment.pageSource);
                            String templateId = data.getTemplateId();
                            String cardId = data.getCardId();
                            if (ShPerfC.checkNotNull(TrackReporter.perfEntry)
                                    && ShPerfC.on(new Object[]{new Integer(jobIndex), "video_library_page", sessionId, jobId,
                                    templateId, cardId}, reporter, TrackReporter.perfEntry, false, 143,
                                    new Class[]{int.class, String.class, String.class, String.class, String.class,
                                            String.class}, Void.TYPE)) {
                                ShPerfC.perf(new Object[]{new Integer(jobIndex), "video_library_page", sessionId, jobId,
                                        templateId, cardId}, reporter, TrackReporter.perfEntry, false, 143,
                                        new Class[]{int.class, String.class, String.class, String.class, String.class,
                                                String.class}, Void.TYPE);
                                return;
                            }
                            reporter.submitEvent(new GuideCardClosePreTask(reporter), new GuideCardCloseTask(reporter,
                                    jobIndex, "video_library_page", sessionId, jobId, templateId, cardId));
                        }
                    }
                });

                coverImageView.setOnClickListener(new View.OnClickListener() {
                    public static IAFz3z perfEntry;

                    @Override
                    public void onClick(View v) {
                        IAFz3z listenerPerfEntry = perfEntry;
                        if (listenerPerfEntry != null && (Boolean) ShPerfB.perf(new Object[]{v}, this, listenerPerfEntry,
                                false, 1, new Class[]{View.class}, Void.TYPE)[0]) {
                            return;
                        }
                        // The thumbnail and the try-it button both go through reportGuideClick and
                        // differ only in click area.
                        reportGuideClick(TemplateGuideCardHandler.this, fragment, userId, data, "thumbnail");
                    }
                });

                buttonTextView.setOnClickListener(new View.OnClickListener() {
                    public static IAFz3z perfEntry;

                    @Override
                    public void onClick(View v) {
                        IAFz3z listenerPerfEntry = perfEntry;
                        if (listenerPerfEntry != null && (Boolean) ShPerfB.perf(new Object[]{v}, this, listenerPerfEntry,
                                false, 1, new Class[]{View.class}, Void.TYPE)[0]) {
                            return;
                        }
                        reportGuideClick(TemplateGuideCardHandler.this, fragment, userId, data, "try_it");
                    }
                });

                // 记录当前引导卡
                fragment.autoSelect = true;
                // The card is recorded and autoSelect is turned on, so refreshGallery toggles the
                // card along with the selection.
                fragment.currentTemplateCard = data;
                boolean isEmpty;
                AFz2aModel staticModel = ShPerfA.perf(new Object[]{fragment}, null, SSZNewMediaFragment.perfEntry, true, 54,
                        new Class[]{SSZNewMediaFragment.class}, Boolean.TYPE);
                if (staticModel.on) {
                    isEmpty = (Boolean) staticModel.result;
                } else {
                    AFz2aModel instanceModel = ShPerfA.perf(new Object[0], fragment, SSZNewMediaFragment.perfEntry, false,
                            153, new Class[0], Boolean.TYPE);
                    if (instanceModel.on) {
                        isEmpty = (Boolean) instanceModel.result;
                    } else {
                        List<SSZLocalMedia> media = fragment.selectedMedia;
                        // A null selection counts as empty.
                        isEmpty = media == null || media.isEmpty();
                    }
                }

                // With an empty selection and either no context or granted media permission, the
                // card impression goes out through trackLibraryPageView; otherwise
                // deleteTextureView runs.
                if (isEmpty && (fragment.getContext() == null
                        || PermissionHelper.INSTANCE.hasMediaPermission(fragment.getContext()))) {
                    IAFz3z fragmentPerfEntry = SSZNewMediaFragment.perfEntry;
                    if (fragmentPerfEntry == null || !(Boolean) ShPerfB.perf(new Object[]{fragment}, null, fragmentPerfEntry,
                            true, 55, new Class[]{SSZNewMediaFragment.class}, Void.TYPE)[0]) {
                        fragment.trackLibraryPageView();
                    }
                } else {
                    SSZNewMediaFragment.deleteTextureView(fragment);
                }
            }
        }

        /**
         * An error leaves the page without a card.
         */
        @Override
        public void onTemplateCardError(int code, String message) {
        }
    }

    /**
     * Template guide show and dismiss are forwarded to the album child when it exists.
     */
    @Override
    public void onTemplateGuideShow() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 69, new Class[0], Void.TYPE).on) {
            return;
        }
        final AlbumFragment albumFragment = this.albumData;
        if (albumFragment != null) {
            albumFragment.handleTemplateGuideShow();
        }
    }

    @Override
    public void onTemplateGuideDismiss() {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 65, new Class[0], Void.TYPE)) {
            ShPerfC.perf(new Object[0], this, perfEntry, false, 65, new Class[0], Void.TYPE);
            return;
        }
        final AlbumFragment albumFragment = this.albumData;
        if (albumFragment != null) {
            albumFragment.handleTemplateGuideDismiss();
        }
    }
}
