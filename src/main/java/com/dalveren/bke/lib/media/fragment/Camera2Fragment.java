/*
 * Runs a Camera2 capture screen with a card-shaped overlay (ExpandedRectView) and turns each shot
 * into one of four outcomes: a saved crop that is returned or routed onward, a full frame handed
 * to a crop activity, a bitmap appended to the host's multi-photo list, or an in-place preview
 * that the host uploads. onCreateView must run first, since onActivityCreated reads every view
 * from mView and all of its settings from the host intent. The camera opens only once a
 * global-layout pass has recorded activityHeight; onResume retries, onStop releases the camera and
 * onDestroy releases the helper thread. A capture flows from takePictureCallback to useBitmap (IO
 * thread) and then saveBmpSuccess (UI thread), or to processPreview and then showPreviewBitmap.
 */
package com.dalveren.bke.lib.media.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarUtils;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.ImageFolder;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.camera.Camera2Helper;
import com.dalveren.bke.lib.media.loader.DefaultImageLoader;
import com.dalveren.bke.lib.media.service.ImageDataSource;
import com.dalveren.bke.lib.media.util.BitmapUtil;
import com.dalveren.bke.lib.media.util.CameraUtils;
import com.dalveren.bke.lib.toolkit.util.ScreenUtils;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.bke.sdk.combine.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Clicks from the shutter, gallery, switch and flash views all pass through SeabankClickDispatcher
 * into onSeabankClick, and ImageDataSource reports gallery folders back through onImagesLoaded.
 */
public class Camera2Fragment extends Fragment implements SeabankClickListener, ImageDataSource.OnImagesLoadedListener {

    public static final String TAG = "Camera2Fragment";

    private static float DEFAULT_PERCENT_LARGE = 0.9f;

    /**
     * Default width-to-height ratio of the overlay frame, kept unless EXTRA_RECT_DATA supplies a
     * positive ratioWidth or ratioHeight.
     */
    private static int RATIO_WIDTH = 284;
    private static int RATIO_HEIGHT = 179;
    /**
     * Ratio of the head-frame image placed at the overlay's top right when the host CameraActivity
     * does not show tips.
     */
    private static int RATIO_HEAD_WITH = 64;
    private static int RATIO_HEAD_HEIGHT = 83;
    private static int RATIO_FRAME_WITH = 274;
    private static int RATIO_FRAME_HEGIHT = 164;
    private static final int DEFAULT_MASK_COLOR = 0xff3f3a33;
    /**
     * Corner colour for the square-cornered overlay; the grey border colour below is used instead
     * when EXTRA_USE_ROUND_RECT is true.
     */
    private static final int DEFAULT_RECT_CORNER_COLOR = 0xffffffff;

    private static final int DEFAULT_RECT_CORNER_BORDER_COLOR = 0xffc4c4c4;

    /**
     * True hides the overlay, shows the camera switch and flash buttons, saves the whole frame and
     * sends it to a crop activity.
     */
    private boolean isTakePhotoOnly = false;
    private boolean isGalleryEntry = false;
    private boolean isUsingFrontCamera = false;
    /**
     * Guards against starting a new ImageDataSource on every onResume; it is set but never cleared
     * here, so the gallery thumbnail is requested at most once per fragment instance.
     */
    private boolean loading = false;

    /**
     * Compared with Build.MODEL to pick takePicForSpecail over takePic for that one device model.
     */
    private final static String VIVO_1818 = "vivo 1818";

    /**
     * Extra keys read from the host activity's intent in onActivityCreated.
     */
    public static final String EXTRA_TAKE_PHOTO_ONLY = "extra_take_photo_only";
    public static final String EXTRA_GALLERY_ENTRY = "extra_gallery_entry";
    public static final String EXTRA_USING_FRONT_CAMERA = "extra_using_front_camera";
    public static final String EXTRA_SELECT_IMAGE_TYPE = "extra_select_image_type";
    public static final String EXTRA_USE_ROUND_RECT = "extra_use_round_rect";
    public static final String EXTRA_USE_EXPAND_RECTVIEW = "extra_use_expand_reactview";
    public static final String EXTRA_RECT_DATA = "extra_rect_data";
    public static final String EXTRA_COMPRESS_PHOTO_SIZE = "extra_compress_photo_size";


    /**
     * Request codes given to the activity's startActivityForResult, so their results reach the
     * host activity rather than this fragment.
     */
    public static final int REQ_IMAGE_GRID = 1000;
    public static final int REQ_IMAGE_CROP = 1001;

    /**
     * Toggled by the flash button and reset to false on a camera switch; the helper is asked for
     * flash only when isTakePhotoOnly is also true.
     */
    private boolean flashOpen = false;
    /**
     * When true and not in take-photo-only mode, a capture is shown in previewImg and handed to
     * the host for upload instead of being saved and returned.
     */
    public boolean isNeedPreview = false;
    /**
     * Size limit from EXTRA_COMPRESS_PHOTO_SIZE passed to BitmapUtil.saveBitMap; it stays 0 when
     * the extra is absent.
     */
    public int limitImageSize;
    public boolean multiplePhotosMode = false;
    public boolean showCornerLine = true;//显示四个点线
    public static final String EXTRA_BACK_ARROW = "extra_back_arrow";
    /**
     * Limit given to compressImageIfNeed for multi-photo shots; 5 * 1024 = 5120 unless
     * "extra_image_size_limit" overrides it.
     */
    public int imageLimitSize = 5 * 1024;

    /**
     * When non-empty, a saved single photo is pushed through the router instead of being returned
     * with setResult, and the gallery picker is told the same target.
     */
    private String previewTarget;


    /**
     * Bottom of the window's visible frame, set by the one-shot layout listener; resumeCamera will
     * not open the camera while it is still 0.
     */
    private int activityHeight;
    /**
     * Screen width read in onCreateView; used as the container width and as the crop width in
     * take-photo-only mode.
     */
    private int activityWidth;
    private TextureView textureView;
    protected ExpandedRectView rectView;
    private FrameLayout frameLayout;
    private ImageView ivFlash;
    private ImageView ivTake;
    private ImageView previewImg;
    private Camera2Helper camera2Helper;

    /**
     * Bytes of the latest capture, written by onPictureTaken and read by the IO tasks, which copy
     * the reference once before they use it.
     */
    private byte[] imgData;

    /**
     * Last preview bitmap built by processPreview; it is null when bitmap creation threw.
     */
    public Bitmap currentBitmap;
    private View mView;
    private PermissionUtils.IPermissionRequestHandler mPermissionRequestHandler;
    //拍照多选列表
    private ArrayList<Bitmap> mTakenPhotoList = new ArrayList<>();
    /**
     * Gallery entry button; shows the first image of the first loaded folder when isGalleryEntry
     * is true.
     */
    private RoundedImageView roundedImageView;
    /**
     * Thumbnail of the newest multi-photo shot, shown beside a counter of how many photos are
     * held.
     */
    private RoundedImageView roundedTakenPhotoImageView;
    private String[] mSelectImageTypes;
    private String extend;

    /**
     * Starts as the "put card in frame" string and is replaced by a non-null hintText from rect
     * data.
     */
    private String rectHintText;
    private int rectRatioWidth = RATIO_WIDTH, rectRatioHeight = RATIO_HEIGHT;
    private String rectHintTitle;
    private final int HINT_TEXT_ZISE = 13;
    private final int HINT_TITLE_ZISE = 18;
    private View topLayout;
    private TextView takenPhotoCounter;
    /**
     * Set while the preview has turned the overlay into a black square, so that the next
     * non-preview resumeCamera restores the translucent mask, the configured ratio and the 45dp
     * margin.
     */
    private boolean isSetBgToBlack = false;
    /**
     * Read from EXTRA_BACK_ARROW in updateTextTitleBox; when true, the back-arrow animation is
     * replayed each time the black preview overlay is undone.
     */
    private boolean isRetakeToShowBackArrow = false;

    /**
     * Optional image box from rect data, placed at the overlay's top left whenever tips are shown.
     */
    private ExpandedRectView.HintBox hintBox;

    /**
     * Used when the framework recreates the fragment; the permission handler then starts null and
     * becomes a PermissionHandler on the first gallery click.
     */
    public Camera2Fragment() {
    }

    public Camera2Fragment(PermissionUtils.IPermissionRequestHandler mPermissionRequestHandler) {
        this.mPermissionRequestHandler = mPermissionRequestHandler;
    }

    /**
     * Screen-pixel rectangle from CameraActivity.getCutArea; its fields are mutable, and
     * onPictureTaken overwrites top to centre the area vertically before scaling it onto the
     * photo.
     */
    public static class CutArea {
        double left;
        double top;
        double width;
        double height;

        public CutArea(double left, double top, double width, double height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * True only while previewImg is visible; resumeCamera uses this to choose between showing the
     * preview overlay and reopening the camera.
     */
    public boolean isInPreview() {
        if (previewImg != null && previewImg.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public void setPermissionRequestHandler(PermissionUtils.IPermissionRequestHandler requestHandler) {
        this.mPermissionRequestHandler = requestHandler;
    }

    /**
     * Applies only the non-null hint text, title and hint box from the bundle's rect data,
     * ignoring ratio and margin; the new text reaches rectView only when resumeCamera next calls
     * the hint setters. It needs rectView to exist when EXTRA_BACK_ARROW is true, so it must run
     * after onActivityCreated.
     */
    public void updateTextTitleBox(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String json = bundle.getString(EXTRA_RECT_DATA);
        if (!TextUtils.isEmpty(json)) {
            ExpandedRectView.RectData data = GsonUtils.fromJson(json, ExpandedRectView.RectData.class);
            if (data.hintText != null) {
                rectHintText = data.hintText;
            }
            if (data.hintTitle != null) {
                rectHintTitle = data.hintTitle;
            }
            if (data.hintBox != null) {
                hintBox = data.hintBox;
            }
        }
        isRetakeToShowBackArrow = bundle.getBoolean(EXTRA_BACK_ARROW, false);
        if (isRetakeToShowBackArrow) {
            rectView.showTurnBackAni(true);
        }
    }

    public void needPreview(boolean isNeedPreview) {
        this.isNeedPreview = isNeedPreview;
    }


    /**
     * Runs after onCreateView, so mView is already inflated; it reads the intent settings, builds
     * the overlay and buttons, and creates the camera helper, while the camera itself opens later
     * from the layout listener.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() instanceof CameraActivity) {
            // Replaces the fragment's own list with the host's taken-photo list, so the counter
            // and thumbnail below reflect photos taken earlier.
            mTakenPhotoList = ((CameraActivity) getActivity()).getTakenPhotoList();
        }

        // Default 45dp side margin of the overlay; resumeCamera restores the same 45dp after a
        // black preview, not a margin that came from rect data.
        int rectMarginPx = DensityUtils.dip2px(getContext(), 45);
        rectHintText = getString(R.string.bke_desc_put_card_in_frame);

        ExpandedRectView.RectData data = null;
        Intent intent = getActivity() != null ? getActivity().getIntent() : null;
        boolean isUseRoundRect = false;
        if (intent != null) {
            isTakePhotoOnly = getActivity().getIntent().getBooleanExtra(EXTRA_TAKE_PHOTO_ONLY, false);
            isGalleryEntry = getActivity().getIntent().getBooleanExtra(EXTRA_GALLERY_ENTRY, false);
            isUsingFrontCamera = getActivity().getIntent().getBooleanExtra(EXTRA_USING_FRONT_CAMERA, false);
            limitImageSize = getActivity().getIntent().getIntExtra(EXTRA_COMPRESS_PHOTO_SIZE, 0);
            mSelectImageTypes = getActivity().getIntent().getStringArrayExtra(EXTRA_SELECT_IMAGE_TYPE);
            previewTarget = intent.getStringExtra("extra_preview_target");
            multiplePhotosMode = intent.getBooleanExtra("extra_key_multiple_choices", false);
            imageLimitSize = intent.getIntExtra("extra_image_size_limit", 5 * 1024);
            extend = intent.getStringExtra("extra_extend");
            showCornerLine = intent.getBooleanExtra("extra_show_corner_line", true);
            isUseRoundRect = intent.getBooleanExtra(EXTRA_USE_ROUND_RECT, false);

            String rectDataJson = intent.getStringExtra(EXTRA_RECT_DATA);
            if (!TextUtils.isEmpty(rectDataJson)) {

                // Only positive numbers override the defaults, so a JSON ratioWidth of 0 keeps
                // 284; hint text, title and box override when non-null.
                data = GsonUtils.fromJson(rectDataJson, ExpandedRectView.RectData.class);
                if (data.ratioHeight > 0) {
                    rectRatioHeight = data.ratioHeight;
                }
                if (data.ratioWidth > 0) {
                    rectRatioWidth = data.ratioWidth;
                }
                if (data.marginDp > 0) {
                    rectMarginPx = DensityUtils.dip2px(getContext(), data.marginDp);
                }
                if (data.hintText != null) {
                    rectHintText = data.hintText;
                }

                if (data.hintTitle != null) {
                    rectHintTitle = data.hintTitle;
                }
                if (data.hintBox != null) {
                    hintBox = data.hintBox;
                }
            }
        }
        AdapterCore.getLogHandler().d(TAG, "rectRatioWidth:" + rectRatioWidth + ", rectRatioHeight:"
                + rectRatioHeight + ", rectMargin:" + rectMarginPx + ", rectHintText:" + rectHintText + ", rectHintTitle:" + rectHintTitle);
        AdapterCore.getLogHandler().d(TAG, "hintBox: " + hintBox);
        previewImg = (ImageView) mView.findViewById(R.id.previewImg);

        ivTake = (ImageView) mView.findViewById(R.id.iv_take);
        ivTake.setOnClickListener(this);
        frameLayout = (FrameLayout) mView.findViewById(R.id.camera);
        textureView = (TextureView) mView.findViewById(R.id.textureView);

        ivFlash = (ImageView) mView.findViewById(R.id.iv_flash);
        // Kept hidden until resumeCamera or the helper's flash callback reports flash support in
        // take-photo-only mode.
        ivFlash.setVisibility(View.GONE);
        rectView = (ExpandedRectView) mView.findViewById(R.id.rect);

        rectView.setMaskColor(getResources().getColor(R.color.bke_black_alpha_big));
        // Round-rect mode draws with the grey border colour, otherwise white corners.
        rectView.setCornerColor(isUseRoundRect ? DEFAULT_RECT_CORNER_BORDER_COLOR : DEFAULT_RECT_CORNER_COLOR);
        rectView.setTopOffset(0);
        rectView.setRatioAndMarginToScreen(rectRatioWidth, rectRatioHeight, rectMarginPx);
        rectView.setHintTextAndTextSize(rectHintText, DensityUtils.dip2px(getContext(), HINT_TEXT_ZISE), -1);
        rectView.useRoundRectAndBackArrow(isUseRoundRect);
        rectView.setShowCornerLine(showCornerLine);
        // Radius and border width apply only when positive, converted from dp; the border mode is
        // always taken from the data.
        if (data != null) {
            if (data.rectRadiusDp > 0) {
                rectView.setRectRadius(DensityUtils.dp2px(data.rectRadiusDp));
            }
            if (data.rectBorderWidthDp > 0) {
                rectView.setRectBorderWidth(DensityUtils.dp2px(data.rectBorderWidthDp));
            }
            rectView.setRectBorderMode(data.rectBorderMode);
        }

        // With tips on, the custom title and hint box are drawn at the top left; otherwise a fixed
        // head-frame image is placed at the top right.
        if (getActivity() instanceof CameraActivity) {
            if (((CameraActivity) getActivity()).needShowTips()) {
                rectView.setHintTitleAndTextSize(rectHintTitle, DensityUtils.dip2px(getContext(), HINT_TITLE_ZISE), -1);
                if (hintBox != null) {
                    rectView.setHeaderRatioAndTopLeftMargin(hintBox.resId, hintBox.width, hintBox.height, hintBox.topMargin, hintBox.leftMargin);
                }
            } else {
                rectView.setHeaderRatioAndTopRightMargin(R.mipmap.bke_ic_ktp_head_frame, RATIO_HEAD_WITH, RATIO_HEAD_HEIGHT, 35, 16);
            }
        }
        // An empty listener still makes the overlay clickable, so it consumes taps instead of
        // passing them to the views under it.
        rectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Take-photo-only mode shows no overlay; useBitmap then saves the whole frame instead of
        // the overlay's crop.
        if (isTakePhotoOnly) {
            rectView.setVisibility(View.GONE);
        }
        roundedImageView = (RoundedImageView) mView.findViewById(R.id.gridImage);
        // Gallery entry button styled and shown only when requested; its image arrives later
        // through onImagesLoaded.
        if (isGalleryEntry) {
            roundedImageView.setBorderWidth(R.dimen.bke_dime_boder_width);
            roundedImageView.setBorderColor(Color.parseColor("#ffffffff"));
            roundedImageView.setCornerRadius(DensityUtils.dip2px(mView.getContext(), 4));
            roundedImageView.setVisibility(View.VISIBLE);
        }

        roundedTakenPhotoImageView = (RoundedImageView) mView.findViewById(R.id.takenPhotos);
        takenPhotoCounter = (TextView) mView.findViewById(R.id.tv_counter);
        if (getActivity() instanceof CameraActivity) {
            // Shown only when earlier shots exist: with 3 photos the counter reads "3" and the
            // thumbnail shows the entry at index 2.
            if (multiplePhotosMode && mTakenPhotoList.size() >= 1) {
                roundedTakenPhotoImageView.setBorderWidth(R.dimen.bke_dime_boder_width);
                roundedTakenPhotoImageView.setBorderColor(Color.parseColor("#ffffffff"));
                roundedTakenPhotoImageView.setCornerRadius(DensityUtils.dip2px(mView.getContext(), 4));
                roundedTakenPhotoImageView.setVisibility(View.VISIBLE);
                // Tapping the thumbnail asks the host to show its preview of the taken photos.
                roundedTakenPhotoImageView.setOnClickListener(v -> {
                    if (getActivity() != null && getActivity() instanceof CameraActivity) {
                        ((CameraActivity) getActivity()).showPreview(true);
                    }
                });
                takenPhotoCounter.setSelected(true);
                takenPhotoCounter.setVisibility(View.VISIBLE);
                takenPhotoCounter.setText(String.valueOf(mTakenPhotoList.size()));
                roundedTakenPhotoImageView.setImageBitmap(mTakenPhotoList.get(mTakenPhotoList.size() - 1));
            }
        }

        // Camera switching is offered only in take-photo-only mode.
        View cameraSwitch = mView.findViewById(R.id.camera_switch);
        cameraSwitch.setOnClickListener(this);
        if (!isTakePhotoOnly) {
            cameraSwitch.setVisibility(View.GONE);
        }

        roundedImageView.setOnClickListener(this);
        mView.findViewById(R.id.iv_flash).setOnClickListener(this);

        // Pushes the top bar down by the status bar height so it is drawn below the status bar.
        FrameLayout.LayoutParams topLayoutParams = (FrameLayout.LayoutParams) (topLayout = mView.findViewById(R.id.topLayout)).getLayoutParams();
        topLayoutParams.topMargin = ImmersionBarUtils.getStatusBarHeight(mView.getContext());
        if (getActivity() != null) {
            // Removes itself on its first call, so it runs once; it records the visible height and
            // then calls resumeCamera, which opens the camera for the first time because
            // onResume's earlier call found activityHeight still 0.
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getActivity() == null || getActivity().getWindow() == null) {
                        return;
                    }
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    Rect rect = new Rect();

                    try {
                        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    } catch (ClassCastException e) {
                        AdapterCore.getLogHandler().w(TAG, "onActivityCreated is throw :", e);
                    }
                    activityHeight = rect.bottom;
                    AdapterCore.getLogHandler().d(TAG, "activityHeight height %s", activityHeight);
                    resumeCamera();
                }
            });
        }
        // Created before any layout pass can run the listener above, so resumeCamera finds the
        // helper ready.
        camera2Helper = new Camera2Helper(getActivity(), frameLayout, textureView);
        camera2Helper.setEnforceOpened(!isTakePhotoOnly);
        camera2Helper.setTakePictureCallback(takePictureCallback);
        if (isUsingFrontCamera) {
            // Passes the facing value used for the front-camera option; processPreview and
            // useBitmap mirror images taken with this facing.
            camera2Helper.setDefaultCameraFacing(0);
        }
        // flashOpen is still false for a new fragment, so flash starts off.
        camera2Helper.setNeedFlash(isTakePhotoOnly && flashOpen);

    }

    @Override
    public void onClick(View view) {
        SeabankClickDispatcher.dispatchClick(this, view);
    }

    /**
     * Inflates the view that onActivityCreated needs and records the screen width for cropping and
     * sizing the container.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.bke_fragment_camera2, container, false);
        activityWidth = ScreenUtils.getScreenWidth(mView.getContext());
        return mView;
    }

    /**
     * With camera and storage permission granted (checkSelfPermission returning 0,
     * PERMISSION_GRANTED), or when the host asked for permissions in advance, it resumes the
     * camera; otherwise it requests both permissions.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() == null) {
            return;
        }
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (getActivity().checkSelfPermission("android.permission.CAMERA") == 0
                && getActivity().checkSelfPermission(PermissionUtils.getStoragePermissionType()) == 0) {
            resumeCamera();
        } else {
            boolean requestPermissionInAdvance = requireActivity().getIntent().getBooleanExtra("extra_request_permission_in_advance", false);
            if (requestPermissionInAdvance) {
                resumeCamera();
            } else {
                requestPermissions(new String[]{"android.permission.CAMERA", PermissionUtils.getStoragePermissionType()}, 1000);
            }
        }

        // The gallery thumbnail is loaded on API 23 or lower, or with storage permission, and only
        // once because of the loading flag.
        if (isGalleryEntry) {
            if (currentapiVersion <= Build.VERSION_CODES.M || getActivity().checkSelfPermission(PermissionUtils.getStoragePermissionType()) == 0) {
                if (!loading) {
                    loading = true;
                    new ImageDataSource(getActivity(), null, this, false, mSelectImageTypes);
                }
            }

        }
    }

    /**
     * Preview branch: hides the shutter and switches the overlay to preview text, and with a black
     * background to a square of screen width with a 37dp margin. Camera branch: reopens the
     * camera, undoes the black overlay and restores the capture hint texts.
     */
    private void resumeCamera() {
        AdapterCore.getLogHandler().d(TAG, "---resumeCamera---");
        rectView.setIsPreView(isInPreview());
        if (isInPreview()) {
            if (ivTake != null) {
                ivTake.setVisibility(View.INVISIBLE);
            }
            if (getActivity() instanceof CameraActivity) {
                isSetBgToBlack = ((CameraActivity) getActivity()).needSetBgToBlack();
                if (((CameraActivity) getActivity()).needShowTips()) {
                    rectView.setHintTextAndTextSize(((CameraActivity) getActivity()).getPreviewHintText(), DensityUtils.dip2px(getContext(), HINT_TEXT_ZISE), -1);
                    rectView.setHintTitleAndTextSize(rectHintTitle, DensityUtils.dip2px(getContext(), HINT_TITLE_ZISE), -1);
                    if (hintBox != null) {
                        rectView.setHeaderRatioAndTopLeftMargin(hintBox.resId, hintBox.width, hintBox.height, hintBox.topMargin, hintBox.leftMargin);
                    }

                    if (isSetBgToBlack) {
                        rectView.setMaskColor(getResources().getColor(R.color.bke_black));
                        rectView.setRatioAndMarginToScreen(activityWidth, activityWidth,
                                DensityUtils.dip2px(getContext(), 37));
                        rectView.showTurnBackAni(false);
                    }
                }
            }


        } else {
            if (ivTake != null) {
                ivTake.setVisibility(View.VISIBLE);
            }
            AdapterCore.getLogHandler().d(TAG, "---not in preview resumeCamera---");
            // Releasing before initCameraInfo restarts a camera that may still be open; nothing is
            // opened until the layout listener has set activityHeight.
            if (camera2Helper != null && activityHeight > 0) {
                camera2Helper.setContainerHeight(activityWidth, activityHeight);
                camera2Helper.releaseCamera();
                try {
                    camera2Helper.initCameraInfo();
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(TAG, "--resumeCamera--%s", e.getMessage());
                    e.printStackTrace();
                }
            }
            // Undoes the black preview overlay once, resetting the flag so later resumes do not
            // repeat it.
            if (isSetBgToBlack) {
                isSetBgToBlack = false;
                rectView.setMaskColor(getResources().getColor(R.color.bke_black_alpha_big));
                rectView.setRatioAndMarginToScreen(rectRatioWidth, rectRatioHeight,
                        DensityUtils.dip2px(getContext(), 45));
                if (isRetakeToShowBackArrow) {
                    rectView.showTurnBackAni(true);
                }
            }

            if (getActivity() instanceof CameraActivity && ((CameraActivity) getActivity()).needShowTips()) {
                rectView.setHintTextAndTextSize(rectHintText, DensityUtils.dip2px(getContext(), HINT_TEXT_ZISE), -1);
                rectView.setHintTitleAndTextSize(rectHintTitle, DensityUtils.dip2px(getContext(), HINT_TITLE_ZISE), -1);
                if (hintBox != null) {
                    rectView.setHeaderRatioAndTopLeftMargin(hintBox.resId, hintBox.width, hintBox.height, hintBox.topMargin, hintBox.leftMargin);
                }
            }
            // Re-evaluated after init because flash availability depends on the camera just
            // opened.
            ivFlash.setVisibility(isTakePhotoOnly && camera2Helper.isFlashAvailable() ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Receives flash support and captured bytes from Camera2Helper.
     */
    private Camera2Helper.CameraCallback takePictureCallback = new Camera2Helper.CameraCallback() {
        @Override
        public void flash(boolean supported) {
            ivFlash.setVisibility(isTakePhotoOnly && supported ? View.VISIBLE : View.GONE);
        }

        // Releases the camera at once, then takes one of three paths: a multi-photo shot that is
        // processed and added to the host's list, a single shot saved by useBitmap, or an in-place
        // preview.
        @Override
        public void onPictureTaken(final byte[] data) {
            AdapterCore.getLogHandler().d(TAG, "---onPictureTaken---%s", Thread.currentThread().getName());
            imgData = data;
            camera2Helper.releaseCamera();
            if (isTakePhotoOnly || !isNeedPreview) {
                if (multiplePhotosMode) {
                    if (getActivity() != null && getActivity() instanceof CameraActivity) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap takePhoto = BitmapFactory.decodeByteArray(imgData, 0, imgData.length, options);
                        // A landscape decode is turned 90 degrees about its centre, so 4000x3000
                        // becomes 3000x4000; on OutOfMemoryError the unrotated bitmap is kept.
                        if (takePhoto != null && takePhoto.getWidth() > takePhoto.getHeight()) {
                            Matrix matrix = new Matrix();
                            int degree = 90;
                            matrix.setRotate(degree, ((float) takePhoto.getWidth()) / 2, ((float) takePhoto.getHeight()) / 2);
                            try {
                                Bitmap rotatedBitmap = Bitmap.createBitmap(takePhoto, 0, 0, takePhoto.getWidth(), takePhoto.getHeight(), matrix, true);
                                // createBitmap can return the same bitmap, so the source is
                                // recycled only when a new one was made.
                                if (rotatedBitmap != takePhoto && !takePhoto.isRecycled()) {
                                    takePhoto.recycle();
                                }
                                takePhoto = rotatedBitmap;
                            } catch (OutOfMemoryError ex) {
                                AdapterCore.getLogHandler().e(TAG, "OutOfMemoryError %s", ex.getMessage());
                            }
                        }
                        CutArea cutArea = ((CameraActivity) getActivity()).getCutArea();
                        if (cutArea != null) {

                            // The cut area is centred vertically: with activityHeight 2000 and
                            // height 600, top becomes 700.
                            cutArea.top = (activityHeight - cutArea.height) / 2;
                            // Screen pixels are scaled to photo pixels by height: a
                            // 4000-pixel-high photo on a 2000-pixel window gives scale 2, so left
                            // 100 (texture left 0) becomes x 200 and width 800 becomes 1600; a
                            // zero height uses scale 1.
                            double scale = activityHeight != 0 ? (double) takePhoto.getHeight() / activityHeight : 1;
                            Bitmap rotatedBitmap = Bitmap.createBitmap(takePhoto, (int) ((cutArea.left - textureView.getLeft()) * scale), (int) ((cutArea.top - textureView.getTop()) * scale),
                                    (int) (cutArea.width * scale), (int) (cutArea.height * scale), new Matrix(), false);
                            if (takePhoto != null && !takePhoto.isRecycled()) {
                                takePhoto.recycle();
                            }
                            takePhoto = rotatedBitmap;
                        }
                        // The cropped bitmap is compressed to imageLimitSize, appended to the
                        // host's list, and the host's preview is shown.
                        Bitmap smallBitmap = BitmapUtil.compressImageIfNeed(takePhoto, imageLimitSize);
                        ((CameraActivity) getActivity()).getTakenPhotoList().add(smallBitmap);
                        ((CameraActivity) getActivity()).showPreview(true);
                    }


                    // previewImg is not visible on this path, so resumeCamera reopens the camera
                    // for the next shot.
                    resumeCamera();
                } else {
                    useBitmap();
                }
            } else {
                // Making previewImg visible first makes resumeCamera take its preview branch,
                // which keeps the camera closed and switches the overlay before the bitmap is
                // ready.
                previewImg.setVisibility(View.VISIBLE);
                resumeCamera();
                if (getActivity() != null && getActivity() instanceof CameraActivity) {
                    ((CameraActivity) getActivity()).showPreview(true);
                }
                processPreview();
            }
        }
    };

    /**
     * Builds the preview bitmap on an IO thread; for facing 0 the rotation is (360 - display
     * orientation) % 360 plus a horizontal mirror, so orientation 270 becomes 90. Any exception
     * leaves the result null, and showPreviewBitmap is posted to the UI thread either way.
     */
    private void processPreview() {
        ThreadManager.executeByIo(new Runnable() {
            @Override
            public void run() {
                AdapterCore.getLogHandler().d(TAG, "---processPreview---");
                final byte[] imgData = Camera2Fragment.this.imgData;
                Matrix matrix = new Matrix();
                int defaultDispalyRoration = CameraUtils.getCameraDisplayOrientation(getActivity(), camera2Helper.getCameraFacing(), camera2Helper.getCameraSensorOrientation());
                if (camera2Helper.getCameraFacing() == 0) {
                    matrix.setRotate((360 - defaultDispalyRoration) % 360);
                    matrix.postScale(-1, 1);
                }
                Bitmap result = null;
                try {
                    result = BitmapUtil.createBitmap(false, textureView, activityWidth, null, imgData, 0, 0, activityWidth, activityHeight, true, matrix);
                } catch (Exception ex) {
                    AdapterCore.getLogHandler().d(TAG, "create bitmap %s", ex.getMessage());
                }
                Bitmap finalResult = result;
                ThreadManager.runOnUiThread(() -> showPreviewBitmap(finalResult));
            }
        });
    }

    /**
     * Stores the result, even when null, in currentBitmap and shows it in previewImg.
     */
    private void showPreviewBitmap(Bitmap result) {
        currentBitmap = result;
        AdapterCore.getLogHandler().d(TAG, "--create bitmap %s", currentBitmap);
        previewImg.setVisibility(View.VISIBLE);
        if (previewImg != null) {
            previewImg.setImageBitmap(result);
        }
    }

    /**
     * Hiding previewImg makes isInPreview false, so resumeCamera reopens the camera and restores
     * the capture overlay; the overlay's error state is then cleared.
     */
    public void outPreview() {
        if (previewImg != null) {
            previewImg.setImageBitmap(null);
            previewImg.setVisibility(View.GONE);
        }
        resumeCamera();
        if (rectView != null) {
            rectView.setShowError(false);
        }
    }

    /**
     * Runs on the UI thread; a null, missing or zero-length file is logged and dropped with no
     * result, so the screen stays as it is. A valid file goes to the crop activity, the router,
     * setResult or the host's upload, depending on mode, and is then added to the gallery.
     */
    private void saveBmpSuccess(File file) {
        ThreadManager.runOnUiThread(() -> {
            if (file == null) {
                AdapterCore.getLogHandler().d(TAG, "image is null");
                return;
            }
            if (!file.exists()) {
                AdapterCore.getLogHandler().d(TAG, "image is not exists");
                return;
            }
            if (file.length() <= 0) {
                AdapterCore.getLogHandler().d(TAG, "image is empty");
                return;
            }
            //直接拍照不截图
            if (isTakePhotoOnly || !isNeedPreview) {
                if (getActivity() != null) {
                    if (isTakePhotoOnly) {
                        // A non-empty "extra_crop_activity_name" names the crop activity class
                        // loaded by reflection; if it is blank or not found, ImageCropActivity is
                        // used.
                        Class<?> imageCropActivity = null;
                        Intent intent = new Intent(getActivity(), ImageCropActivity.class);
                        try {
                            if (getActivity().getIntent() != null && !TextUtils.isEmpty(getActivity().getIntent().getStringExtra("extra_crop_activity_name"))) {
                                imageCropActivity = Class.forName(getActivity().getIntent().getStringExtra("extra_crop_activity_name"));
                                intent = new Intent(getActivity(), imageCropActivity);
                            }
                        } catch (ClassNotFoundException e) {
                            AdapterCore.getLogHandler().w(TAG, "useBitmap is throw :", e);
                        }
                        intent.putExtra("key_image_path", file.getAbsolutePath());
                        intent.putExtra("key_iamge_rotation", true);
                        getActivity().startActivityForResult(intent, REQ_IMAGE_CROP);
                    } else {
                        // Single-photo result: pushed to previewTarget without its first character
                        // when the target starts with "n", otherwise returned to the caller with
                        // RESULT_OK and finish.
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = file.getAbsolutePath();
                        if (!TextUtils.isEmpty(previewTarget)) {
                            AdapterCore.getLogHandler().d(TAG, "previewTarget: " + previewTarget);
                            Bundle args = new Bundle();
                            args.putInt("extra_from_type", 0);
                            args.putParcelable("extra_result_items", imageItem);
                            args.putString("extra_extend", extend);
                            if (previewTarget.startsWith("n")) {
                                AdapterCore.getRouterAdapterHandler().push(getContext(), previewTarget.substring(1), 1002, args);
                            } else {
                                AdapterCore.getLogHandler().e(TAG, "Not support target:" + previewTarget);
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("extra_result_items", imageItem);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    }
                }
            } else { // 截图预览
                // Preview mode hands the file to the host CameraActivity for upload.
                if (getActivity() != null && getActivity() instanceof CameraActivity) {
                    ((CameraActivity) getActivity()).upload(file);
                }
            }
            insertIntoGallery(file);
        });


    }

    /**
     * Copies the image into MediaStore and broadcasts a media scan of the file; any exception,
     * including one from a missing activity, is only logged.
     */
    public void insertIntoGallery(File file) {
        try {
            MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            Uri uri = Uri.fromFile(file);
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "insertIntoGallery execption %s", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * On an IO thread it reserves a uniquely named .jpg in the app's external Pictures folder,
     * then writes the capture cropped to the overlay, or the full screen size in take-photo-only
     * mode, mirroring images from facing 0 without rotating them. Every path ends in
     * saveBmpSuccess, whose checks drop a file that was never written.
     */
    public void useBitmap() {
        ThreadManager.executeByIo(() -> {
            if (getActivity() == null) {
                return;
            }
            final byte[] imgData = this.imgData;
            String fileName = "image-" + UUID.randomUUID().toString();

            File path = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            AdapterCore.getLogHandler().d(TAG, "---path is %s---", path);
            if (!path.exists() && !path.isDirectory()) {
                path.mkdirs();
            }
            File image = null;
            try {
                // createTempFile makes a unique file name, and the file it creates is deleted at
                // once so saveBitMap writes to an empty path.
                image = File.createTempFile(
                        fileName,
                        ".jpg",
                        path
                );
                if (image.exists()) {
                    image.delete();
                }
                if (!image.getParentFile().exists()) {
                    image.getParentFile().mkdirs();
                }

            } catch (Exception e) {
                // Without a file path there is nothing to save, so a null result is reported.
                AdapterCore.getLogHandler().d(TAG, "useBitmap %s", e.getMessage());
                saveBmpSuccess(null);
                return;
            }

            try {
                Matrix matrix = new Matrix();
                if (camera2Helper.getCameraFacing() == 0) {
                    matrix.postScale(-1, 1);
                }
                // The crop values come from rectView in its screen coordinates, with textureView
                // and activityWidth passed so the bytes can be mapped to the screen.
                BitmapUtil.saveBitMap(false, textureView, activityWidth, image.getAbsolutePath(), imgData,
                        isTakePhotoOnly ? 0 : rectView.getCropLeft(), isTakePhotoOnly ? 0 : rectView.getCropTop(),
                        isTakePhotoOnly ? activityWidth : rectView.getCropWidth(),
                        isTakePhotoOnly ? activityHeight : rectView.getCropHeight()
                        , true, matrix, limitImageSize);
                saveBmpSuccess(image);
            } catch (Exception ex) {
                try {
                    AdapterCore.getLogHandler().d(TAG, "save bitmap %s", ex.getMessage());
                    saveBmpSuccess(image);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().d(TAG, "useBitmap %s", e.getMessage());
                    saveBmpSuccess(null);
                }
            }

        });
    }

    /**
     * Handles shutter, gallery, camera-switch and flash clicks by view id.
     */
    @Override
    public void onSeabankClick(View v) {
        if (v.getId() == R.id.iv_take) {
            AdapterCore.getLogHandler().d(TAG, "---onClick take photo flash is %s---", flashOpen);
            if (VIVO_1818.equals(Build.MODEL)) {
                camera2Helper.takePicForSpecail();
            } else {
                camera2Helper.takePic();
            }
            // The host is told about the shutter press right after the capture request, before
            // onPictureTaken arrives.
            if (getActivity() instanceof CameraActivity) {
                ((CameraActivity) getActivity()).onTakePhotoClick();
            }
        } else if (v.getId() == R.id.gridImage) {
            // Without an injected handler, the fragment's own PermissionHandler opens the picker.
            // When the host did not ask for permissions in advance, the picker opens directly;
            // otherwise storage permission is requested with code 999.
            if (mPermissionRequestHandler == null) {
                mPermissionRequestHandler = new PermissionHandler();
            }
            boolean requestPermissionInAdvance = requireActivity().getIntent().getBooleanExtra("extra_request_permission_in_advance", false);
            if (!requestPermissionInAdvance) {
                mPermissionRequestHandler.onPermissionGranted();
            } else {
                PermissionUtils.requestPermissions(requireActivity(), 999, new String[]{PermissionUtils.getStoragePermissionType()}, mPermissionRequestHandler);
            }
        } else if (v.getId() == R.id.camera_switch) {
            AdapterCore.getLogHandler().d(TAG, "---camera_switch---");
            // A new camera starts with flash off in the state, the helper and the icon, and the
            // button shows again only if the new camera has flash.
            camera2Helper.exchangeCamera();
            flashOpen = false;
            camera2Helper.setNeedFlash(false);
            ivFlash.setImageResource(R.mipmap.bke_ic_flash_off);
            ivFlash.setVisibility(isTakePhotoOnly && camera2Helper.isFlashAvailable() ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.iv_flash) {
            AdapterCore.getLogHandler().d(TAG, "---flash_switch---%s", flashOpen);
            // The icon is set for the new state before the flag flips, and the helper gets flash
            // only in take-photo-only mode.
            if (flashOpen) {
                ivFlash.setImageResource(R.mipmap.bke_ic_flash_off);
            } else {
                ivFlash.setImageResource(R.mipmap.bke_ic_flash_on);
            }
            flashOpen = !flashOpen;
            camera2Helper.setNeedFlash(isTakePhotoOnly && flashOpen);
        }
    }

    /**
     * Frees the camera whenever the fragment stops; onResume reopens it through resumeCamera.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (camera2Helper != null) {
            camera2Helper.releaseCamera();
        }
    }

    /**
     * Releases the helper's thread, which resumeCamera does not recreate, so the helper is not
     * reused after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (camera2Helper != null) {
            camera2Helper.releaseThread();
        }
    }

    /**
     * Posts to the UI thread and shows the first image of the first folder in the gallery button;
     * null or empty results are only logged.
     */
    @Override
    public void onImagesLoaded(final List<ImageFolder> imageFolders) {
        AdapterCore.getLogHandler().d(TAG, "---onImagesLoaded---");
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DefaultImageLoader imageLoader = new DefaultImageLoader();
                if (getActivity() != null && imageFolders != null && imageFolders.size() > 0 && imageFolders.get(0).images != null && imageFolders.get(0).images.size() > 0) {
                    AdapterCore.getLogHandler().d(TAG, "---onImagesLoaded--- size is %s", imageFolders.size());
                    imageLoader.displayImage(getActivity(), imageFolders.get(0).images.get(0).path, roundedImageView, -1, -1);
                } else {
                    AdapterCore.getLogHandler().d(TAG, "---onImagesLoaded not get any --- size is 0");
                }
            }
        });

    }

    /**
     * Opens the image picker when storage access is granted and explains a silent denial; as an
     * inner class it reads the fragment's previewTarget, extend and image types.
     */
    public class PermissionHandler implements PermissionUtils.IPermissionRequestHandler {

        private PermissionHandler() {
        }

        /**
         * When previewTarget is set, the picker is told not to crop or compress and is given the
         * target and extend; the crop activity name is forwarded as given, or as "" when the
         * intent is null.
         */
        @Override
        public void onPermissionGranted() {
            Intent intent = new Intent(requireActivity(), ImageGridActivity.class);
            if (!TextUtils.isEmpty(previewTarget)) {
                intent.putExtra("extra_key_need_crop", false);
                intent.putExtra("extra_preview_target", previewTarget);
                intent.putExtra("extra_extend", extend);
                intent.putExtra("extra_key_need_compress", false);
            }
            intent.putExtra(Camera2Fragment.EXTRA_SELECT_IMAGE_TYPE, mSelectImageTypes);
            intent.putExtra("extra_crop_activity_name", requireActivity().getIntent() != null ? requireActivity().getIntent().getStringExtra("extra_crop_activity_name") : "");
            requireActivity().startActivityForResult(intent, REQ_IMAGE_GRID);

        }

        @Override
        public void onPermissionDeniedWithoutSystemPopUp() {
            Activity activity = requireActivity();
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.confirmDialog = new CommonDialog.Builder(baseActivity)
                        .setTitleId(R.string.bke_popup_title_no_photo_album_access)
                        .setMsgId(R.string.bke_popup_desc_no_photo_album_access)
                        .setPositiveId(R.string.bke_btn_open_settings)
                        .setNegativeId(R.string.bke_btn_cancel)
                        .build();
                baseActivity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void positiveButtonClick() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", baseActivity.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        baseActivity.startActivity(intent);
                    }

                    @Override
                    public void negativeButtonClick() {
                        baseActivity.cancelDialog();
                    }
                });
                baseActivity.showConfirmDialog();
            }
        }

        /**
         * A denial that showed the system dialog needs no further action here.
         */
        @Override
        public void onPermissionDeniedWithSystemPopUp() {
        }
    }

}
