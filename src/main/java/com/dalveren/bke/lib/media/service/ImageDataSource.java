/*
 * Finds images in the external MediaStore and hands them, grouped into folders, to an
 * OnImagesLoadedListener. Construction starts a LoaderManager cursor load for all images, or only
 * those whose path contains a given string. onLoadFinished at once reports up to 50 images of the
 * allowed MIME types as a single leading folder. When needLoadAll is set, it also splits the row
 * count into pages and queries each page on worker threads through getLoacalAlbumList and
 * wrapImageData. The task whose completion brings the finished count to the worker total merges
 * the pages with wrapTheResult and reports the full folder list on the UI thread; resultCount,
 * imageFoldersMap and mImageFolders are the state those workers share.
 */
package com.dalveren.bke.lib.media.service;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.media.bean.ImageFolder;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.sdk.combine.R;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图片扫描 数据读取功能实现类
 */
public class ImageDataSource implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = "ImageDataSource";

    private static final String IMAGE_TYPE_GIF = "image/gif";

    /**
     * Column order matters: the code reads these by index, 0 as file path, 1 as size, 2 as MIME
     * type and 3 as date added, both in selections and when reading rows.
     */
    private final String[] IMAGE_PROJECTION = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED};

    /**
     * JPEG and PNG whitelist, used by the shorter constructors and whenever a null type list is
     * passed.
     */
    public static final String[] IMAGE_TYPES_DEFAULT = new String[]{"image/jpeg", "image/png"};
    public static final String[] IMAGE_TYPES_ALL = new String[]{"image/jpeg", "image/png", "image/heic", "image/bmp", IMAGE_TYPE_GIF, "image/webp"};

    /**
     * Loader ids for initLoader: 0 scans every external image, 1 keeps only paths containing the
     * constructor's path.
     */
    public static final int LOADER_ALL = 0;         //加载所有图片
    public static final int LOADER_CATEGORY = 1;
    private OnImagesLoadedListener loadedListener;                        //图片加载完成的回调接口
    /**
     * Replaced with a fresh list on each new load; the worker merge fills it before it is
     * reported.
     */
    private LinkedList<ImageFolder> mImageFolders = new LinkedList<>();   //所有的图片文件夹
    private String[] mImageTypes;
    private boolean needLoadAll;
    /**
     * Row count of the last cursor handled; a later delivery with the same count is treated as
     * nothing new.
     */
    private int mLoadedCount = 0;
    private String mPath;
    /**
     * Number of worker pages finished so far, compared against the worker count to pick out the
     * last one.
     */
    private volatile int resultCount = 0;

    /**
     *
     * @param activity
     * @param path null 为扫全部图片
     * @param listener
     */
    public ImageDataSource(final FragmentActivity activity, String path, OnImagesLoadedListener listener) {
        // JPEG and PNG only, with the full worker scan enabled.
        this(activity, path, listener, true, IMAGE_TYPES_DEFAULT);
    }

    /**
     * Packs selection, arguments and order into ContentResolver query-argument keys for the Bundle
     * form of query, and always adds a limit string, e.g. limit 125 and offset 250 give "125
     * offset 250". Returns null only when selection, arguments and order are all null, and then
     * the limit is dropped too.
     */
    private static Bundle createSqlQueryBundle(String selection,
                                               String[] selectionArgs, String sortOrder, int limit, int offset) {
        if (selection == null && selectionArgs == null && sortOrder == null) {
            return null;
        }
        final Bundle queryArgs = new Bundle();
        if (selection != null) {
            queryArgs.putString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        }
        if (selectionArgs != null) {
            queryArgs.putStringArray(
                    android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        }
        if (sortOrder != null) {
            queryArgs.putString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
        }
        queryArgs.putString("android:query-arg-sql-limit", limit + " offset " + offset);
        return queryArgs;
    }


    // 获取本地相册
    private LinkedList<ImageFolder> getLoacalAlbumList(Context context, int pageIndex, int limit) {
        // Runs on a worker thread: queries one page starting at row pageIndex*limit, newest first,
        // filtered by MIME type and optionally by path, then groups it into folders via
        // wrapImageData with -1. Returns an empty list when no types are set, nothing matches or
        // the query throws.
        LinkedList<ImageFolder> imageFolders = new LinkedList<>();
        if (mImageTypes == null || mImageTypes.length == 0) {
            return imageFolders;
        }
        // 扫描外部存储图片；
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            final long l = System.currentTimeMillis();
            // One placeholder per allowed type, e.g. two types give "type =? or type =?" with
            // mImageTypes as the arguments.
            StringBuffer selection = new StringBuffer(IMAGE_PROJECTION[2] + " =?");
            for (int i = 1; i < mImageTypes.length; i++) {
                selection.append(String.format(" or %s =?", IMAGE_PROJECTION[2]));
            }
            String[] selectionArgs = mImageTypes;
            // The OR group is bracketed so the path condition applies to all of it; the path
            // becomes an extra like argument "%path%" appended after the types.
            if (mPath != null) {
                selection.insert(0, "(").append(String.format(") and %s like ?", IMAGE_PROJECTION[0]));
                selectionArgs = Arrays.copyOf(mImageTypes, mImageTypes.length + 1);
                selectionArgs[mImageTypes.length] = "%" + mPath + "%";
            }
            // Below API 26 the page is requested by appending limit and offset to the sort order;
            // from API 26 the Bundle form carries them separately, e.g. page 2 of 125 rows means
            // offset 250.
            String sortOrder = String.format("%s DESC limit %d offset %d", IMAGE_PROJECTION[3], limit, pageIndex * limit);
            String sortOrder2 = String.format("%s DESC", IMAGE_PROJECTION[3]);
            int offset = pageIndex * limit;
            Cursor mCursor = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                mCursor = context.getContentResolver().query(uri, IMAGE_PROJECTION, selection.toString(), selectionArgs, sortOrder);
            } else {
                mCursor = context.getContentResolver().query(uri, IMAGE_PROJECTION, createSqlQueryBundle(selection.toString(), selectionArgs, sortOrder2, limit, offset), null);
            }
            AdapterCore.getLogHandler().d(TAG, "---thread: %s, pageindex is: %s, count is %s, search time is %s", Thread.currentThread().getName(), pageIndex, mCursor != null ? mCursor.getCount() : -1, System.currentTimeMillis() - l);
            if (mCursor != null && mCursor.getCount() > 0) {
                // wrapImageData with -1 closes the cursor itself; the empty branch below closes it
                // here.
                return wrapImageData(mCursor, -1);
            } else {
                if (mCursor != null) {
                    mCursor.close();
                }
                return imageFolders;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "---thread: %s, exception is: %s", Thread.currentThread().getName(), e.getMessage());
            e.printStackTrace();
        }
        return imageFolders;
    }


    private FragmentActivity activity;
    private ConcurrentHashMap<Integer, LinkedList<ImageFolder>> imageFoldersMap = new ConcurrentHashMap<>();

    /**
     * These accessors share the instance monitor with the synchronized block in the worker task,
     * so the increment and the check can run as one step.
     */
    private synchronized int getResultCount() {
        return resultCount;
    }

    private synchronized void incResultCount() {
        resultCount += 1;
    }

    private synchronized void setResultCount(int count) {
        resultCount = count;
    }

    /**
     * @param mCursor
     * @param limit quantity of image list
     * @return 封装图片数据，如果为-1，则不会部分封装加载文件夹
     */
    private LinkedList<ImageFolder> wrapImageData(Cursor mCursor, int limit) {
        // With limit -1 each kept row is also grouped by its parent directory and the cursor is
        // closed at the end; with a positive limit reading stops after that many kept rows, no
        // directory folders are built and the cursor is left open. In both cases a folder holding
        // every kept image goes first, and any exception gives an empty list.
        try {
            LinkedList<ImageItem> allImg = new LinkedList<>();
            LinkedList<ImageFolder> imageFolders = new LinkedList<>();
            AdapterCore.getLogHandler().d(TAG, "---image data---");
            int count = 0;
            while (mCursor.moveToNext()) {
                //查询数据
                String imagePath = mCursor.getString(mCursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                long imageSize = mCursor.getLong(mCursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                String imageMime = mCursor.getString(mCursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                long imageAddTime = mCursor.getLong(mCursor.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
                // Rows lacking a path or MIME type are skipped.
                if (imagePath == null || imageMime == null) {
                    continue;
                }
                //封装实体
                ImageItem imageItem = new ImageItem();
                imageItem.path = imagePath;
                imageItem.size = imageSize;
                imageItem.mimeType = imageMime;
                imageItem.addTime = imageAddTime;
                //如果类型不在支持的列表中则过滤
                if (mImageTypes != null && !Arrays.asList(mImageTypes).contains(imageMime)) {
                    continue;
                }
                allImg.add(imageItem);
                // The row that reaches the limit is still kept, so limit 50 yields exactly 50
                // images when enough rows match.
                if (limit > 0) {
                    if (++count >= limit) {
                        break;
                    }
                }
                if (limit == -1) {
                    File imageFile = new File(imagePath);
                    File imageParentFile = imageFile.getParentFile();
                    ImageFolder imageFolder = new ImageFolder();
                    imageFolder.name = imageParentFile.getName();
                    imageFolder.path = imageParentFile.getAbsolutePath();

                    // Directory folders are matched with ImageFolder.equals; a new one takes its
                    // first image as cover, which is the newest when the cursor is ordered by
                    // date.
                    if (!imageFolders.contains(imageFolder)) {
                        LinkedList<ImageItem> images = new LinkedList<>();
                        images.add(imageItem);
                        imageFolder.cover = imageItem;
                        imageFolder.images = images;
                        imageFolders.add(imageFolder);
                    } else {
                        ImageFolder imageFolder1 = imageFolders.get(imageFolders.indexOf(imageFolder));
                        imageFolder1.images.add(imageItem);
                    }
                }
            }
            // The leading folder uses the bke_recent string as name, path "/" and the first kept
            // image as cover, and is added only if at least one image passed the filters.
            if (mCursor.getCount() > 0 && allImg.size() > 0) {
                ImageFolder allImageFolder = new ImageFolder();
                allImageFolder.name = activity.getResources().getString(R.string.bke_recent);
                allImageFolder.path = "/";
                allImageFolder.cover = allImg.get(0);
                allImageFolder.images = allImg;
                imageFolders.add(0, allImageFolder);  //确保第一条是所有图片
            }
            if (limit == -1) {
                mCursor.close();
            }
            return imageFolders;
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "---onLoadFinished--- error: %s", e.getMessage());
            if (limit == -1) {
                mCursor.close();
            }
            return new LinkedList<> ();
        }
    }

    /**
     * Runs only on the last worker, after every page is in imageFoldersMap. Pages are visited by
     * key from 0 upward, so the query's date order holds; a folder equal to one already collected
     * has its images appended rather than being added, so a directory split over pages becomes one
     * entry.
     */
    private void wrapTheResult() {
        AdapterCore.getLogHandler().d(TAG, "---wrapTheResult----");
        for (int i = 0; i < imageFoldersMap.size(); i++) {
            LinkedList<ImageFolder> imageFolders = imageFoldersMap.get(i);
            if (imageFolders != null && imageFolders.size() > 0) {
                if (mImageFolders != null && mImageFolders.isEmpty()) {
                    mImageFolders.addAll(imageFolders);
                } else if (mImageFolders != null) {
                    for (ImageFolder imageFolder : imageFolders) {
                        if (!mImageFolders.contains(imageFolder)) {
                            mImageFolders.add(imageFolder);
                        } else {
                            ImageFolder imageFolder1 = mImageFolders.get(mImageFolders.indexOf(imageFolder));
                            imageFolder1.images.addAll(imageFolder.images);
                        }
                    }
                }
            }
        }
    }

    /**
     * Loader 0 reads every external image newest first; loader 1 adds a path like filter built
     * from the bundle's "path" entry. Neither query filters by MIME type.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        CursorLoader cursorLoader = null;
        //扫描所有图片
        if (i == LOADER_ALL)
            cursorLoader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION, null, null, IMAGE_PROJECTION[3] + " DESC");
        //扫描某个图片文件夹
        if (i == LOADER_CATEGORY)
            cursorLoader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION, IMAGE_PROJECTION[0] + " like ?", new String[]{"%" + bundle.getString("path") + "%"}, IMAGE_PROJECTION[3] + " DESC");

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, final Cursor cursor) {
        AdapterCore.getLogHandler().d(TAG, "----onLoadFinished---, threas name: %s", Thread.currentThread().getName());
        // A missing or empty cursor reports null, unless data was already delivered (hasCalled).
        if (cursor == null || cursor.getCount() == 0) {
            if (loadedListener != null && !hasCalled) {
                loadedListener.onImagesLoaded(null);
            }
            return;
        }
        // A cursor with the same row count as the last one handled is treated as unchanged and
        // reported the same way.
        if (mLoadedCount == cursor.getCount()) {
            AdapterCore.getLogHandler().d(TAG, "----onLoadFinished---, count is zero: %s", Thread.currentThread().getName());
            if (loadedListener != null && !hasCalled) {
                loadedListener.onImagesLoaded(null);
            }
            return;
        }
        // Reset before the workers start, so the merge builds on an empty list.
        mImageFolders = new LinkedList<>();
        mLoadedCount = cursor.getCount();
        if (needLoadAll) {
            // Worker count is one less than the core count, at least 1, then forced to 1 for up to
            // 200 rows and to 4 for 201 to 1000 rows, e.g. with 8 cores 150 rows give 1, 500 give
            // 4 and 1003 give 7.
            int cpuCount = Runtime.getRuntime().availableProcessors() <= 2 ? 1 : (Runtime.getRuntime().availableProcessors() - 1);
            AdapterCore.getLogHandler().d(TAG, "---thread: %s, cpu count %s, data count %s", Thread.currentThread().getName(), cpuCount, cursor.getCount());
            if (mLoadedCount <= 200) {
                cpuCount = 1;
            } else {
                if (mLoadedCount <= 1000) {
                    cpuCount = 4;
                }
            }

            // Page size is the ceiling of rows over workers, e.g. 1003 rows over 7 gives 143+1 =
            // 144, while 1001 divides exactly and gives 143, so the pages cover every row.
            int threadCountPage = (cursor.getCount() / cpuCount) + 1;
            if (cursor.getCount() % cpuCount == 0) {
                threadCountPage -= 1;
            }
            // Cleared before any task is submitted so counts and pages from an earlier load don't
            // mix in.
            setResultCount(0);
            imageFoldersMap.clear();
            for (int j = 0; j < cpuCount; j++) {
                // Copied into locals because the lambda can only capture effectively final values,
                // and j changes each iteration.
                int indexPage = j;
                int pageSize = threadCountPage;
                int finalResultCount = cpuCount;
                ThreadManager.executeByCpu(() -> {
                    AdapterCore.getLogHandler().d(TAG, "---thread: %s, params is indexpage: %s, pageSize: %s", Thread.currentThread().getName(), indexPage, pageSize);
                    long startTime = System.currentTimeMillis();
                    LinkedList<ImageFolder> imageFolders = getLoacalAlbumList(activity, indexPage, pageSize);
                    AdapterCore.getLogHandler().d(TAG, "---thread: %s, cost time: %s", Thread.currentThread().getName(), (System.currentTimeMillis() - startTime));
                    // Stored before the counter is bumped, so the task that reaches the total sees
                    // every page in the map.
                    imageFoldersMap.put(indexPage, imageFolders);
                    final boolean isLast;
                    // Increment and compare under one lock, so exactly one task sees the count
                    // equal the worker total.
                    synchronized (ImageDataSource.this) {
                        incResultCount();
                        isLast = getResultCount() == finalResultCount;
                    }
                    if (isLast) {
                        AdapterCore.getLogHandler().d(TAG, "---thread: %s, finalResultCount: %s", Thread.currentThread().getName(), getResultCount());
                        wrapTheResult();
                        // The listener is called on the UI thread with the merged folders.
                        ThreadManager.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mImageFolders != null && loadedListener != null) {
                                    hasCalled = true;
                                    loadedListener.onImagesLoaded(mImageFolders);
                                }
                            }
                        });
                    } else {
                        AdapterCore.getLogHandler().d(TAG, "---thread: %s, finalResultCount: %s", Thread.currentThread().getName(), getResultCount());
                    }
                });
            }
        }
        // Delivered at once, before the workers finish: up to 50 allowed images in one leading
        // folder, with no directory grouping. With needLoadAll the listener is therefore called a
        // second time with the full list.
        LinkedList<ImageFolder> imageFolders = wrapImageData(cursor, 50);
        if (loadedListener != null) {
            hasCalled = true;
            loadedListener.onImagesLoaded(imageFolders);
        }
    }

    /**
     * Set once the listener has received data; after that, empty or unchanged deliveries no longer
     * send null.
     */
    private boolean hasCalled = false;

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        System.out.println("--------");
    }

    /**
     * @param activity
     * @param path null全部
     * @param listener
     */
    public ImageDataSource(FragmentActivity activity, String path, OnImagesLoadedListener listener, boolean needLoadAll) {
        this(activity, path, listener, needLoadAll, IMAGE_TYPES_DEFAULT);
    }

    /**
     * @param activity
     * @param path null全部
     * @param listener
     * @param mImageTypes e.g. IMAGE_TYPES_ALL
     */
    public ImageDataSource(FragmentActivity activity, String path, OnImagesLoadedListener listener, String[] mImageTypes) {
        this(activity, path, listener, true, mImageTypes);
    }

    /**
     * @param activity
     * @param path null全部
     * @param loadedListener
     * @param needLoadAll
     * @param mImageTypes e.g. IMAGE_TYPES_ALL
     */
    public ImageDataSource(FragmentActivity activity, String path, OnImagesLoadedListener loadedListener, boolean needLoadAll, String[] mImageTypes) {
        // A null type list falls back to JPEG and PNG, so mImageTypes is never null afterwards.
        this.mImageTypes = mImageTypes == null ? IMAGE_TYPES_DEFAULT : mImageTypes;
        this.needLoadAll = needLoadAll;
        this.mPath = path;
        this.activity = activity;
        this.loadedListener = loadedListener;
        mLoadedCount = 0;
        //加载所有类型图片
        LoaderManager loaderManager = activity.getSupportLoaderManager();
        // Fields are assigned before initLoader because the callbacks read them. A null path scans
        // all images; otherwise the path goes to loader 1 in the bundle and into the paged queries
        // through mPath.
        if (path == null) {
            loaderManager.initLoader(LOADER_ALL, null, this);
        } else {
            //加载指定类型图片
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            loaderManager.initLoader(LOADER_CATEGORY, bundle, this);
        }

    }

    /**
     * 数据加载完成回调
     */
    public interface OnImagesLoadedListener {
        /**
         * Receives null when nothing new was found, otherwise a folder list with the all-images
         * folder first when it holds images.
         */
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }

}
