package com.dalveren.sz.mediasdk.ui.fragment;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.u;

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

public class SSZNewMediaFragment extends BaseMediaFragment
		implements MediaPickCallback {

	public static IAFz3z perfEntry;
	public int maxSelectCount = 16;

	public boolean enableSelect = true;

	public boolean isEditing = false;

	public boolean isPreview = false;

	public boolean autoSelect = true;

	public TopBarView topBar;

	public List<SSZLocalMedia> selectedMedia;

	public int maxCount;

	public FirstMediaListener firstMediaListener;

	public SSZMediaTemplateCardModel currentTemplateCard = null;

	public List<SSZLocalMediaFolder> folderList;

	public Map<String, Integer> mediaPositionMap = new HashMap<>();

	public Cursor albumCursor;
	public int albumMode = 1;

	public String sourcePage = "";

	public Runnable pendingAction;

	public com.dalveren.sz.mediauicomponent.dialog.LoadingDialog loadingDialog;

	public com.dalveren.sz.mediauicomponent.dialog.ConfirmDialog confirmDialog;

	public boolean isTrimming = false;

	public MediaDialog loadingDialog2 = null;

	public FrameLayout containerLayout = null;

	public ArrayList<String> pathList = new ArrayList<>();

	public boolean isFinishing = false;

	// Maps a folder name to the name under which the folder window knows it.
	public HashMap<String, String> pathAliasMap = new HashMap<>();

	/**
	 * Registration happens in the constructor, not in a lifecycle callback. Every instance stays
	 * registered until unregisterEventBus runs.
	 */
	public SSZNewMediaFragment() {
		EventBus.getDefault().register(this);
		Logger.trace("SSZNewMediaFragment", "==EventBus== register EventBus");
	}

	@Override
	public int getSelectMode() {
		IAFz3z iAFz3z = perfEntry;
		if (iAFz3z != null) {
			Object[] result = ShPerfB.perf(new Object[0], this, iAFz3z, false, 79, new Class[0], Integer.TYPE);
			if ((Boolean) result[0]) {
				return (Integer) result[1];
			}
		}
		// Order matters here. An image-only job in photo select mode returns 1 before the video
		// checks run, so it wins even when albumMode is 2.
		if (MediaModeHelper.INSTANCE.isImageOnlyJob(getGlobalConfig().getJobId()) && isPhotoSelectMode()) {
			return 1;
		}
		// A video-only job, or albumMode 2 in any other job, gives mode 3. Every other case falls
		// back to the base class.
		if (MediaModeHelper.INSTANCE.isVideoOnlyJob(getGlobalConfig().getJobId()) || (albumMode == 2)) {
			return 3;
		}
		return super.getSelectMode();
	}

	/**
	 * Reports a "cancel_loading" action for the current job, page, entry source and user. The user
	 * info is fetched once for each field.
	 */
	public static void cancelLoadingTrack(SSZNewMediaFragment sSZNewMediaFragment) {
		if (ShPerfA.perf(new Object[]{sSZNewMediaFragment}, null, perfEntry, true, 3, new Class[]{SSZNewMediaFragment.class}, Void.TYPE).on) {
			return;
		}
		Objects.requireNonNull(sSZNewMediaFragment);
		if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], sSZNewMediaFragment, perfEntry, false, 146, new Class[0], Void.TYPE)) {
			ShPerfC.perf(new Object[0], sSZNewMediaFragment, perfEntry, false, 146, new Class[0], Void.TYPE);
		} else {
			TrackV3Helper trackHelper = TrackV3Helper.INSTANCE;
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
	 * Static entry point used from the low-resolution flow. It maps the name through pathAliasMap
	 * before asking the folder window.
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
		// With no folder window the lookup is skipped and null is returned, even if the name has
		// an alias.
		if (sSZNewMediaFragment.folderWindow != null) {
			// getOrDefault needs API 24, so older devices take the containsKey/get branch instead.
			// Both branches do the same thing: a name with an alias is swapped for the alias, and
			// any other name passes through unchanged.
			if (Build.VERSION.SDK_INT >= 24) {
				str = sSZNewMediaFragment.pathAliasMap.getOrDefault(str, str);
			} else if (sSZNewMediaFragment.pathAliasMap.containsKey(str)) {
				str = sSZNewMediaFragment.pathAliasMap.get(str);
			}
			sSZLocalMediaFolder = sSZNewMediaFragment.folderWindow.getFolder(str);
		}
		return sSZLocalMediaFolder;
	}

	/**
	 * Static entry point that forwards progress to whichever dialog is showing.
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
		// The loading dialog takes priority over the confirm dialog. If neither is showing, the
		// progress value is dropped.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			sSZNewMediaFragment.loadingDialog.setProgress(f);
		} else {
			ProgressDialog progressDialog = sSZNewMediaFragment.confirmDialog;
			if (progressDialog != null && progressDialog.isShowing()) {
				sSZNewMediaFragment.confirmDialog.setProgress(f);
			}
		}
	}

	public AdaptRegion adaptRegion;

	public MusicInfo musicInfo;

	public View bottomBarView;

	public BottomBarView bottomBar;

	public GalleryView<MediaEditBottomBarEntity> galleryView;

	public SSZLocalMediaFolder currentFolder;
	public AlbumFragment albumData;
	public com.dalveren.sz.mediasdk.ui.view.folderwindow.FolderWindow folderWindow;

	public AlbumCallback albumCallback;

	public MediaCompressor compressor;

	public volatile boolean eventBusUnregistered;
	public void unregisterEventBus() {
		if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 164, new Class[0], Void.TYPE)) {
			ShPerfC.perf(new Object[0], this, perfEntry, false, 164, new Class[0], Void.TYPE);
			return;
		}
		// The flag makes repeat calls no-ops. It is set before unregistering, so an unregister
		// that throws is logged once and never retried.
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

	public long totalDurationLimit = 600000L;

	public long eachImportDurationLimit = 600000L;

	public long allAssetMaxDuration = 600000L;

	public OneClipSession oneClipSession = null;

	public interface FirstMediaListener {
		void onSelectionChanged(boolean z);

		void onMediaChecked(SSZLocalMedia sSZLocalMedia, boolean z);
	}

	public TrimmerController.TrimCallback trimmerCallback = new TrimmerController.TrimCallback() {
		public static IAFz3z perfEntry;

		@Override
		public void callBackOnCreate(u uVar) {
			if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{uVar}, this, perfEntry, false, 2, new Class[]{u.class}, Void.TYPE)) {
				ShPerfC.perf(new Object[]{uVar}, this, perfEntry, false, 2, new Class[]{u.class}, Void.TYPE);
				return;
			}
			Logger.info("SSZNewMediaFragment", "callBackFinish callBackOnCreate.");
		}

		@Override
		public boolean callBackFinish(u uVar, SSZTrimmerEntity sSZTrimmerEntity, Object obj) {
			IAFz3z iAFz3z = perfEntry;
			if (iAFz3z != null) {
				Object[] result = ShPerfB.perf(new Object[]{uVar, sSZTrimmerEntity, obj}, this, iAFz3z, false, 1, new Class[]{u.class, SSZTrimmerEntity.class, Object.class}, Boolean.TYPE);
				if ((Boolean) result[0]) {
					return (Boolean) result[1];
				}
			}
			Logger.info("SSZNewMediaFragment", "callBackFinish Source: " + obj.toString());
			// Only an SSZLocalMedia source with fromSource 1 and trim params opens the editor.
			// Every other source skips this block and still returns true.
			if ((obj instanceof SSZLocalMedia) && sSZTrimmerEntity != null && sSZTrimmerEntity.getFromSource() == 1 && sSZTrimmerEntity.getTrimVideoParams() != null) {
				TrimVideoParams trimVideoParams = sSZTrimmerEntity.getTrimVideoParams();
				// The chosen window becomes the clip's whole range, and the slider and scroll
				// state are reset. For example, a choice of 2000 to 7000 gives a left range of
				// 2000 and a right range of 7000, with normalized values 0 to 1.
				trimVideoParams.setLeftRange(trimVideoParams.getChooseLeftTime());
				trimVideoParams.setRightRange(trimVideoParams.getChooseRightTime());
				trimVideoParams.setNormalizedLineValue(0.0d);
				trimVideoParams.setNormalizedMinValue(0.0d);
				trimVideoParams.setNormalizedMaxValue(1.0d);
				trimVideoParams.setScrollX(0.0f);
				trimVideoParams.setScrollPosition(0);
				MusicInfo musicInfo = SSZNewMediaFragment.this.musicInfo;
				TrimAudioParams trimAudioParams = musicInfo != null ? musicInfo.trimAudioParams : null;
				if (trimAudioParams != null) {
					// The music starts at the chosen left time, so the audio lines up with the
					// trimmed video.
					trimAudioParams.setMusicPlayTimeOffsetVideo(trimVideoParams.getChooseLeftTime());
				}
				final SSZLocalMedia sSZLocalMedia = (SSZLocalMedia) obj;

				// The list always holds exactly one item, so lowResolutionCount is 0 or 1.
				final ArrayList arrayList = new ArrayList(1);
				arrayList.add(sSZLocalMedia);
				int lowResolutionCount = 0;
				for (int i = 0; i < arrayList.size(); i++) {
					if (LowResolutionHelper.isLowResolution((SSZLocalMedia) arrayList.get(i), false)) {
						lowResolutionCount++;
					}
				}
				// The app context is preferred, and the fragment's context is only a fallback.
				Context context = MediaSdk.getInstance().getAppContext();
				if (context == null) {
					context = SSZNewMediaFragment.this.getContext();
				}
				SSZMediaGlobalConfig config = SSZNewMediaFragment.this.getGlobalConfig();
				// A missing config gives an empty job id and processing still goes ahead. Only a
				// null job id from a present config aborts, and that is the only path that returns
				// false.
				String jobId = config == null ? "" : config.getJobId();
				if (jobId == null) {
					return false;
				}
				// The final argument is passed as true. The listener below drives queue filling,
				// cancel reporting and the editor launch.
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
							// A cancelled low-resolution run is only reported for tracking. The
							// editor is not launched.
							SSZNewMediaFragment.cancelLoadingTrack(SSZNewMediaFragment.this);
						}
					}

					@Override
					public void onError() {
					}

					@Override
					public void onFillQueues(@androidx.annotation.NonNull Queue<ExportEngine> queue, @androidx.annotation.NonNull Queue<String> queue2) {
						if (ShPerfA.perf(new Object[]{queue, queue2}, this, perfEntry, false, 3, new Class[]{Queue.class, Queue.class}, Void.TYPE).on) {
							return;
						}
						List list = arrayList;
						if (list.size() > 0) {
							for (int i = 0; i < arrayList.size(); i++) {
								ExportEngine engine = LowResolutionHelper.createEngine((SSZLocalMedia) arrayList.get(i), false, bVar);
								// Media without an engine is skipped. A path and its engine are
								// offered together, so both queues stay in the same order.
								if (engine != null) {
									Logger.info("LowResolutionHelper", "Path Queue insert success: " + queue2.offer(((SSZLocalMedia) arrayList.get(i)).getPath()));
									Logger.info("LowResolutionHelper", "Engine Queue insert success: " + queue.offer(engine));
								}
							}
						}
					}

					@Override
					public void onRelease() {
					}

					@Override
					public void onComplete() {
						if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE)) {
							ShPerfC.perf(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE);
							return;
						}
						SSZNewMediaFragment sSZNewMediaFragment = SSZNewMediaFragment.this;
						MusicInfo musicInfo2 = sSZNewMediaFragment.musicInfo;
						if (musicInfo2 != null) {
							// The source is marked before launching, so the editor receives the
							// updated MusicInfo.
							musicInfo2.fromSource = "media_edit";
						}
						// The editor gets the same list that was queued and the trim params reset
						// above.
						SSZMediaEditActivity.launch(uVar, arrayList, sSZNewMediaFragment.getGlobalConfig(), trimVideoParams, SSZNewMediaFragment.this.musicInfo, "");
					}
				};
				bVar.start();
			}
			return true;
		}
	};
}
