package com.dalveren.sz.mediasdk.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.garena.android.appkit.tools.ResourceUtils;
import com.dalveren.app.sdk.modules.UserModule;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.ph.R;
import com.dalveren.sdk.SdkRegistry;
import com.dalveren.sz.mediacamera.apis.cameraview.component.ComponentLogUtils;
import com.dalveren.sz.mediasdk.badge.SSZMediaTemplateCardModel;
import com.dalveren.sz.mediasdk.badge.TemplateCardRepository;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.kv.KeyValueStore;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaImageLoader;
import com.dalveren.sz.mediasdk.mediautils.permission.helper.PermissionHelper;
import com.dalveren.sz.mediasdk.mediautils.utils.log.Logger;
import com.dalveren.sz.mediasdk.template.TemplateGuideHelper;
import com.dalveren.sz.mediasdk.ui.inter.MediaPickCallback;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.gallery.GalleryView;
import com.dalveren.sz.mediasdk.util.JobIdUtils;
import com.dalveren.sz.mediasdk.util.track.GuideCardClickPreTask;
import com.dalveren.sz.mediasdk.util.track.GuideCardClickTask;
import com.dalveren.sz.mediasdk.util.track.GuideCardClosePreTask;
import com.dalveren.sz.mediasdk.util.track.GuideCardCloseTask;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackUtils;
import java.lang.ref.WeakReference;
import java.util.List;

public class SSZNewMediaFragment extends BaseMediaFragment implements MediaPickCallback {

    public static IAFz3z perfEntry;
    public GalleryView<MediaEditBottomBarEntity> galleryView;
    public List<SSZLocalMedia> selectedMedia;
    public View bottomBarView;
    public boolean autoSelect = true;
    public AlbumFragment albumData;
    public SSZMediaTemplateCardModel currentTemplateCard = null;

    public interface FirstMediaListener {

        void onMediaChecked(SSZLocalMedia localMedia, boolean isChecked);

        void onSelectionChanged(boolean hasSelected);

    }

    public static class TemplateGuideCardHandler implements TemplateCardRepository.TemplateCardCallback {
        public static IAFz3z perfEntry;
        /**
         * Held weakly so this callback does not keep the fragment reachable; a callback that
         * arrives after the fragment is gone is dropped at the null check below.
         */
        public final WeakReference<SSZNewMediaFragment> fragmentRef;

        public TemplateGuideCardHandler(SSZNewMediaFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        // 隐藏引导卡，记录选中的模板并上报埋点
        public static void reportGuideClick(TemplateGuideCardHandler handler, SSZNewMediaFragment fragment, long userId,
                SSZMediaTemplateCardModel data, String clickArea) {
            // When a perf entry is installed and reports the call handled, the method returns
            // before any state changes.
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
            // Runs for both the thumbnail and the try-it taps; clickArea is the only thing that
            // tells them apart in the event.
            fragment.autoSelect = false;
            SSZNewMediaFragment.deleteTextureView(fragment);

            TemplateGuideHelper helper = TemplateGuideHelper.INSTANCE;
            if (TemplateGuideHelper.perfEntry == null
                    || !(Boolean) ShPerfB.perf(new Object[]{new Long(userId), new Byte((byte) 1)}, helper,
                    TemplateGuideHelper.perfEntry, false, 13, new Class[]{long.class, boolean.class}, Void.TYPE)[0]) {
                // Records per user that the guide card was used, unless an installed perf entry
                // handles the call.
                TemplateGuideHelper.guideCardUsedByUser.put(userId, Boolean.TRUE);
            }
            // Static, so the chosen card stays visible to later screens after this fragment goes
            // away.
            TemplateGuideHelper.selectedTemplateCard = data;

            if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[]{fragment}, null,
                    SSZNewMediaFragment.perfEntry, true, 56, new Class[]{SSZNewMediaFragment.class}, Void.TYPE)) {
                ShPerfC.perf(new Object[]{fragment}, null, SSZNewMediaFragment.perfEntry, true, 56,
                        new Class[]{SSZNewMediaFragment.class}, Void.TYPE);
            } else {
                IAFz3z fragmentPerfEntry = SSZNewMediaFragment.perfEntry;
                if (fragmentPerfEntry == null || !(Boolean) ShPerfB.perf(new Object[0], fragment, fragmentPerfEntry, false,
                        142, new Class[0], Void.TYPE)[0]) {
                    // Applies the chosen card unless an installed perf entry handles the call.
                    fragment.applyTemplateCard(true, false);
                }
            }

            // 埋点
            SSZMediaGlobalConfig config = fragment.getGlobalConfig();
            // Without a global config no click event is sent, but the state changes above have
            // already been made.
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
                    reporter.submitEvent(new GuideCardClickPreTask(reporter), new GuideCardClickTask(reporter, jobIndex,
                            "video_library_page", sessionId, jobId, templateId, clickArea, cardId));
                }
            }
        }

        @Override
        public void onTemplateCardReady(SSZMediaTemplateCardModel data) {
            // When the installed perf entry handles the call, none of the rendering below runs.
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
            // The card is inflated into the fragment's view, so skip when the activity is
            // finishing or the view has been destroyed.
            if (activity == null || activity.isFinishing() || view == null) {
                return;
            }

            // Captured by the listeners below, so a close or click is recorded against the user
            // who was current when the card was shown.
            long userId = ((UserModule) SdkRegistry.INSTANCE.userModule).getUserInfo().userId;

            // 是否显示指引卡
            boolean shouldShowGuideCard;
            // Decides visibility from the stored card id and the per-user closed flag, unless an
            // installed perf entry supplies the answer.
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
                    cardIdKey = androidx.profileinstaller.e.a("key_card_id_", userId);
                }
                KeyValueStore store = KeyValueStore.INSTANCE;
                String lastCardId = store.getString(cardIdKey, "");

                Logger.log("TemplateGuide", "cardInfo: newCardId = " + newCardId + " lastCardId = " + lastCardId);

                // 判断卡片信息是否发生变化，处理 Template Card 缓存状态
                if (!newCardId.equals(lastCardId)) {
                    Logger.log("TemplateGuide", "is a new template card");
                    // The new id is stored before the closed flag is reset, so the next call with
                    // the same id takes the else branch.
                    store.putString(cardIdKey, newCardId);

                    // 第一次出现指引卡片时候，初始化用户的关闭状态
                    store.putBoolean(helper.getClosedKey(userId), false);
                    shouldShowGuideCard = true;
                } else {
                    // 第二步：判断是否关闭指引卡片
                    boolean isGuideCardClosedByUser = store.getBoolean(helper.getClosedKey(userId), false);
                    ComponentLogUtils.logBoolean("not a new template card, isGuideCardClosedByUser = ",
                            isGuideCardClosedByUser, "TemplateGuide");
                    // Defaults to showing when no closed flag has been stored.
                    shouldShowGuideCard = !isGuideCardClosedByUser;
                }
            }

            if (shouldShowGuideCard) {
                ViewStub bottomBarViewStub = view.findViewById(R.id.vs_template_guide_card);
                // Inflating replaces the stub in the view hierarchy, so the lookup above finds it
                // only once per fragment view; this branch must not run twice for the same view.
                fragment.bottomBarView = bottomBarViewStub.inflate();

                // A clickable card consumes taps on its empty area so they do not reach the
                // gallery views underneath.
                fragment.bottomBarView.setClickable(true);

                final ImageView coverImageView = fragment.bottomBarView.findViewById(R.id.iv_guide_card_icon);
                final View closeImageView = (ImageView) fragment.bottomBarView.findViewById(R.id.iv_guide_card_close);
                final TextView titleTextView = fragment.bottomBarView.findViewById(R.id.tv_guide_card_title);
                final TextView sloganTextView = fragment.bottomBarView.findViewById(R.id.tv_guide_card_slogan);
                final TextView buttonTextView = fragment.bottomBarView.findViewById(R.id.tv_guide_card_confirm);

                // The button text comes from resources; title and slogan come from the card data.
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
                                // Stops here when the installed perf entry handles the event
                                // report; the closed flag is already stored.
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
                        // "thumbnail" marks a tap on the cover image in the click event.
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
                        // "try_it" marks a tap on the confirm button in the click event.
                        reportGuideClick(TemplateGuideCardHandler.this, fragment, userId, data, "try_it");
                    }
                });

                // 记录当前引导卡
                fragment.autoSelect = true;
                fragment.currentTemplateCard = data;
                boolean isEmpty;
                // Checks for an empty selection: an installed perf entry answers first, and the
                // selectedMedia list is read only when none does.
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
                        // A null list counts as empty.
                        isEmpty = media == null || media.isEmpty();
                    }
                }

                // Tracks the page view only when nothing is selected and either there is no
                // context or media permission is granted; in every other case the texture view is
                // removed.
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
         * Errors are ignored: no card is inflated and autoSelect keeps its current value.
         */
        @Override
        public void onTemplateCardError(int code, String message) {
        }
    }

    @Override
    public void onTemplateGuideShow() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 69, new Class[0], Void.TYPE).on) {
            return;
        }
        // A local copy is taken so the null check and the call use the same reference.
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
        // A local copy is taken so the null check and the call use the same reference.
        final AlbumFragment albumFragment = this.albumData;
        if (albumFragment != null) {
            albumFragment.handleTemplateGuideDismiss();
        }
    }

}
