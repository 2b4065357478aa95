/*
 * Decodes, downsamples, rotates, crops and JPEG-compresses Android bitmaps, and creates the files
 * or MediaStore entries that receive the results. The decoding helpers first read only the image
 * bounds, derive an inSampleSize from them, and then decode the pixels. The compression helpers
 * re-encode at falling JPEG quality, in steps of 10, until the size in whole KB fits a limit or
 * the quality reaches 10. saveBitMap passes a camera frame through createBitmap (decode, apply the
 * caller's matrix, turn landscape to portrait, scale to a target width, optionally crop to a
 * preview rectangle) and then into compressImageToFile. Several helpers recycle their input
 * bitmap, so callers should keep only the returned one.
 */
package com.dalveren.bke.lib.media.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BitmapUtil {

  private static final String TAG = "BitmapUtil";
  /**
   * Limit in KB that compressImageToFile falls back to when no size is given or the given size is
   * below 1.
   */
  private static final int DEFAULT_COMPRESS_IMAGE_SIZE = 200;
  /**
   * saveBitMap uses this limit instead of the 200 KB default when its compressSize is below 1.
   */
  private static final int DEFAULT_COMPRESS_EKYC_PHOTO_SIZE = 500; //500KB

  /**
   * Every member is static, and the constructor throws, even when reached by reflection, so no
   * instance can exist.
   */
  private BitmapUtil() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  /**
   * 根据需求的宽和高以及图片的实际的宽和高计算SampleSize
   */
  private static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth,
      int reqHeight) {
    int width = options.outWidth;
    int height = options.outHeight;
    int inSampleSize = 1;

    // 1 is returned only when both dimensions are below the request; a picture exactly as wide as
    // reqWidth is still divided.
    if (width < reqWidth && height < reqHeight) {
      return inSampleSize;
    }

    float widthF = width * 1.0f;
    // Both ratios divide the width, one by reqWidth and one by reqHeight, and the larger rounded
    // value wins. For example, width 4000 with a request of 1000x2000 gives max(round(4.0),
    // round(2.0)) = 4.
    inSampleSize = Math.max(Math.round(widthF / reqWidth),
        Math.round(widthF / reqHeight));

    return inSampleSize;
  }

  /**
   * 根据需求的宽和高计算inSampleSize
   */
  public static int calculateInSampleSize(BitmapFactory.Options options,
      int reqWidth, int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;
    // Integer division truncates. For example, 4000x3000 against 1080x1920 gives 4000 / 1080 = 3.
    // It can give 0, for example 1500x1200 against 1600x1000, and BitmapFactory treats any value
    // below 1 as 1. A required size of 0, as an empty DisplayMetrics gives, keeps 1: the whole
    // picture is decoded.
    if ((height > reqHeight || width > reqWidth) && reqWidth > 0 && reqHeight > 0) {
      // The longer side picks which ratio is used, and a square picture uses its height.
      if (width > height) {
        inSampleSize = width / reqWidth;
      } else {
        inSampleSize = height / reqHeight;
      }
    }

    return inSampleSize;
  }

  // 判断图片是否过大，需要压缩
  public static Bitmap compressImageIfNeed(Bitmap bitmap, int waterMarkLimitImageSize) {
    if (bitmap == null) {
      AdapterCore.getLogHandler().e(TAG, "compressImageIfNeed but null");
      return null;
    }
    // 判断如果图片大于maxSize字节，大于的话进行压缩
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // The first encode at quality 100 only measures the size; it is replaced if it is too large.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    boolean isCompress = false;
    int options = 90;
    // The size is compared in whole KB after integer division, so 200 KB plus 1023 bytes still
    // counts as 200. A limit of 0 or less keeps the loop running until the quality-10 exit.
    while (baos.toByteArray().length / 1024 > waterMarkLimitImageSize) {
      baos.reset();
      bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
      options -= 10;
      isCompress = true;
      // The qualities tried are 90, 80, ... 20, then one last encode at 10. That last encode is
      // kept even if it still exceeds the limit.
      if (options <= 10) {
        baos.reset();
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        break;
      }
    }
    Bitmap newBitmap = bitmap;
    //如果压缩过，将压缩后的流转换为Bitmap
    if (isCompress) {
      // Once compression has happened, the caller's bitmap is recycled and a new one is decoded
      // from the JPEG bytes. Callers must switch to the return value; when no compression was
      // needed, the same bitmap comes back.
      if (!bitmap.isRecycled()) {
        bitmap.recycle();
      }
      ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
      newBitmap = BitmapFactory.decodeStream(isBm, null, null);
    }
    return newBitmap;
  }


  public static void compressImageToFile(Bitmap bitmap, File file) {
    // Uses the 200 KB default limit.
    compressImageToFile(bitmap, file, DEFAULT_COMPRESS_IMAGE_SIZE);
  }

  public static String compressImg(Context context, Uri imageUri, int fileMaxSize) {
    BitmapFactory.Options newOpts = new BitmapFactory.Options();
    newOpts.inJustDecodeBounds = true;  //只读边,不读内容
    Bitmap bitmap = null;
    boolean fileMode = imageUri.toString().startsWith("file://")
        || imageUri.toString().startsWith("content://");
    try {
      if (fileMode) {
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
          // With inJustDecodeBounds set, no pixels are decoded; only outWidth and outHeight are
          // filled for the sampling step.
          bitmap = BitmapFactory.decodeStream(in, null, newOpts);
        }
      } else {
        bitmap = BitmapFactory.decodeFile(imageUri.getPath(), newOpts);
      }
    } catch (IOException e) {
      AdapterCore.getLogHandler().w(TAG, "compressImg is throw: ", e);
    }

    int w = newOpts.outWidth;
    int h = newOpts.outHeight;
    int size = 1;

    //自适应设置压缩比例，把一般分辨率的图片都缩小到 1080*1920 的大小
    float hh = 1920f;
    float ww = 1080f;

    //如果是长图，则进行相应处理
    if (w > h && w > ww) {
      size = (int) (newOpts.outWidth / ww);
    } else if (w < h && h > hh) {
      size = (int) (newOpts.outHeight / hh);
    }

    // Truncation can give 0, and a sample size below 1 is replaced with 1 here.
    if (size <= 0) {
      size = 1;
    }

    newOpts.inSampleSize = size;
    // The second pass decodes the actual pixels, at roughly 1 / size of each dimension.
    newOpts.inJustDecodeBounds = false;//读取内容
    try {
      if (fileMode) {
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
          bitmap = BitmapFactory.decodeStream(in, null, newOpts);
        }
      } else {
        bitmap = BitmapFactory.decodeFile(imageUri.getPath(), newOpts);
      }
    } catch (IOException e) {
      AdapterCore.getLogHandler().w(TAG, "compressImg is throw: ", e);
    }

    //根据质量进行压缩
    ByteArrayOutputStream baos;

    baos = new ByteArrayOutputStream();
    // A failed decode or an IOException on either pass ends the method here with null.
    if (bitmap == null) {
      return null;
    }

    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

    // A non-positive limit is replaced with 500 KB.
    if (fileMaxSize <= 0) {
      fileMaxSize = 500;
    }

    // Unlike compressImageIfNeed, the quality is lowered before each encode. The first retry is at
    // 90, and once it drops to 10, that encode is the last.
    int options = 100;
    while (baos.toByteArray().length / 1024 > fileMaxSize) {
      baos.reset();
      options -= 10;
      if (options < 11) {
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        break;
      } else {
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
      }
    }

    //写入到本地
    try {
      // createImgFile gives an absolute path below API 29 and a MediaStore content URI string from
      // API 29 on.
      String imgPath = createImgFile(context);
      OutputStream out;
      // When SystemUtils.beforeAndroidTen() is false, imgPath is opened as a content URI, and
      // UriUtils then turns it into the path that is returned.
      if (!SystemUtils.beforeAndroidTen()) {
        out = context.getContentResolver().openOutputStream(Uri.parse(imgPath));
        imgPath = UriUtils.getPathByUri(context, Uri.parse(imgPath));
      } else {
        File file = new File(imgPath);
        out = new FileOutputStream(file);
      }

      try {
        out.write(baos.toByteArray());
        out.flush();
      } finally {
        // The output stream is closed even if write or flush throws; the exception then reaches
        // the outer catch and the method returns null.
        out.close();
      }

      baos.close();

      return imgPath;
    } catch (IOException e) {
      AdapterCore.getLogHandler().w(TAG, "compressImg is throw: ", e);
    }

    return null;
  }

  public static Bitmap createBitmap(boolean isMatrixFlipX, View mPreviewLayout, int factor, String phone,
      byte[] callback, int mRectLeft, int mRectTop, int mRectWidth, int mRectHeight,
      boolean isNeedCrop, Matrix matrix) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    // callback holds encoded image bytes, decoded here at full size in ARGB_8888.
    Bitmap source = BitmapFactory
        .decodeByteArray(callback, 0, callback.length, options);
    // The caller's matrix, such as a rotation or mirror, is applied with filtering before any
    // other step.
    Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0,
        source.getWidth(), source.getHeight(), matrix, true);
    if (rotatedBitmap == null) {
      AdapterCore.getLogHandler().e(TAG, "phone can not be null.");
      return null;
    }

    // Bitmap.createBitmap can hand back its source, so the source is recycled only when a distinct
    // copy was made; the same check guards each later step.
    if (source != rotatedBitmap && !source.isRecycled()) {
      source.recycle();
    }

    // 横向图片旋转为竖向
    if (rotatedBitmap.getWidth() > rotatedBitmap.getHeight()) {
      Matrix matrix1 = new Matrix();
      // Landscape results are turned upright, by 270 degrees when isMatrixFlipX is set and by 90
      // otherwise.
      float degree = isMatrixFlipX ? 270f : 90f;
      matrix1.setRotate(degree, rotatedBitmap.getWidth() / 2f,
          rotatedBitmap.getHeight() / 2f);

      try {
        Bitmap resizedBitmap = Bitmap
            .createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(),
                rotatedBitmap.getHeight(), matrix1, true);
        if (rotatedBitmap != resizedBitmap && !rotatedBitmap
            .isRecycled()) {
          rotatedBitmap.recycle();
        }
        rotatedBitmap = resizedBitmap;
      } catch (OutOfMemoryError e) {
        AdapterCore.getLogHandler().e("Camera2Fragment", "OutOfMemoryError %s", e.getMessage());
      }
    }

    int okWidth;
    int okHeight;

    int width = rotatedBitmap.getWidth();
    int height = rotatedBitmap.getHeight();

    // The factor is the target width in pixels, and the height keeps the aspect ratio. For
    // example, 1080x1920 with factor 720 gives newx 0.6667 and a 720x1280 result.
    float newx = factor * 1f / width;

    okWidth = (int) (width * newx);
    okHeight = (int) (height * newx);

    Bitmap scaledBitmap = Bitmap.createScaledBitmap(rotatedBitmap, okWidth,
        okHeight, true);

    if (scaledBitmap != rotatedBitmap && !rotatedBitmap.isRecycled()) {
      rotatedBitmap.recycle();
    }

    if (isNeedCrop) {

      Bitmap cropBitmap;

      // 比较图片与预览视图的宽高比
      int cropWidth2Bmp = scaledBitmap.getWidth();
      int cropHeight2Bmp = scaledBitmap.getHeight();
      int cropWidth2View = mPreviewLayout.getWidth();
      int cropHeight2View = mPreviewLayout.getHeight();

      double ratioBmp = cropWidth2Bmp * 1.0f / cropHeight2Bmp;

      double ratioView = cropWidth2View * 1.0f / cropHeight2View;

      AdapterCore.getLogHandler().d("Camera2Fragment", "save bitmap ratio compare %s, %s", ratioBmp, ratioView);

      // 比例接近大概是一样的情况
      float viewToBitmapScale = 1.0f;

      // 截取的部分只是预览画面的一部分
      if (ratioView < ratioBmp) {

        viewToBitmapScale = cropHeight2Bmp * 1.0f / cropHeight2View;

      }
      // 截取的部分是预览画面的整体，需要剪裁的是低端机型多出来的部分
      else {

        viewToBitmapScale = cropWidth2Bmp * 1.0f / cropWidth2View;

      }

      // The crop rectangle is given in parent coordinates, so the preview layout's left and top
      // are subtracted before scaling into bitmap pixels. Bitmap.createBitmap throws
      // IllegalArgumentException if the mapped rectangle reaches outside the scaled bitmap.
      cropBitmap = Bitmap.createBitmap(scaledBitmap,
          (int) (viewToBitmapScale * (mRectLeft - mPreviewLayout.getLeft())),
          (int) (viewToBitmapScale * (mRectTop - mPreviewLayout.getTop())),
          (int) (mRectWidth * viewToBitmapScale),
          (int) (viewToBitmapScale * mRectHeight), new Matrix(),
          false);

      if (cropBitmap != null) {
        AdapterCore.getLogHandler().d("Camera2Fragment", "after crop %s, %s", cropBitmap.getWidth(), cropBitmap.getHeight());
      }

      if (cropBitmap != scaledBitmap && !scaledBitmap.isRecycled()) {
        scaledBitmap.recycle();
      }

      scaledBitmap = cropBitmap;
    }

    return scaledBitmap;
  }

  /**
   * 创建图片文件,用于保存拍照后的照片
   *
   * @param context
   * @return 图片文件
   */
  public static File createImageFile(Context context) {
    // UUID.randomUUID() makes the prefix unique; createTempFile adds further random characters
    // before the .jpg suffix.
    String imageName = "image-" + UUID.randomUUID().toString();
    File externalDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    File folder = externalDir;
    // mkdirs runs only when the folder does not exist yet.
    if (!folder.exists() && !folder.isDirectory()) {
      folder.mkdirs();
    }
    File tempFile = null;

    try {
      tempFile = File.createTempFile(imageName, ".jpg",
          folder);

    } catch (IOException e) {
      AdapterCore.getLogHandler().w(TAG, "createImageFile is throw : ", e);
    }

    // Returns null if createTempFile threw.
    return tempFile;
  }

  /**
   * 安卓 10 版本开始， 创建图片uri,用于保存拍照后的照片
   *
   * @param context
   * @return 图片的uri
   */
  public static Uri createImageUri(Context context) {
    String status = Environment.getExternalStorageState();
    // The current time in milliseconds is used both as the display-name suffix and as DATE_TAKEN.
    long time = System.currentTimeMillis();

    String imageName = String.valueOf(time);
    ContentValues values = new ContentValues();
    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "IMG_" + imageName);
    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
    values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, imageName);

    Uri uri;

    // A mounted external storage selects the external images volume; otherwise the row is inserted
    // on the internal volume.
    if (status.equals(Environment.MEDIA_MOUNTED)) {
      // RELATIVE_PATH is an API 29 column, and createImgFile calls this method only from API 29
      // on.
      values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/Camera");
      uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
    } else {
      uri = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
    }

    // insert can return null, and createImgFile handles that by returning null.
    return uri;
  }

  /**
   * 安卓10 之前是 file，之后是content
   *
   * @param context
   * @return image 路径
   */
  public static String createImgFile(Context context) {
    String imgFile = null;
    int version = Build.VERSION.SDK_INT;
    // 29 is the API level of Android 10, where saving switches from creating a file to creating a
    // MediaStore row.
    if (version < 29) {
      //androidQ之前使用创建文件的方式来保存图片
      File file = createImgTempFile(context);
      if (file != null && file.exists()) {
        imgFile = file.getAbsolutePath(); //返回文件路径
      }
    } else {
      //androidQ之后使用内容提供者来保存
      Uri uri = createImageUri(context);  // 返回Uri
      if (uri != null) {
        imgFile = uri.toString();
      }
    }
    // Returns null when neither a file nor a URI could be created.
    return imgFile;
  }

  public static File createImgTempFile(Context context) {
    String imageName = "image-compress-" + UUID.randomUUID().toString();
    // The first choice is DCIM/bke on shared storage. When mkdirs fails, the code falls back to
    // the app's external files dir, then its internal files dir, then its external cache dir.
    File folder = new File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator
            + "bke");
    File externalDir = folder;
    if (!folder.exists() || !folder.isDirectory()) {
      if (!folder.mkdirs()) {
        externalDir = context.getExternalFilesDir(null);
        if (externalDir == null || !externalDir.exists()) {
          externalDir = context.getFilesDir();
          if (externalDir == null || !externalDir.exists()) {
            externalDir = new File(context.getExternalCacheDir() + File.separator);
            if (!externalDir.exists()) {
              externalDir.mkdirs();
            }
          }
        }
      }
    }

    File tempFile = null;
    try {
      // Returns null if the file cannot be created in the chosen folder.
      tempFile = File.createTempFile(imageName, ".jpg", externalDir);
    } catch (IOException e) {
      AdapterCore.getLogHandler().w(TAG, "createImgTempFile is throw: ", e);
    }

    return tempFile;
  }

  /**
   * 得到图片旋转 的角度
   */
  public static int getBitmapDegree(Context context, String filePath) {
    int degree = 0;
    try {
      String realPath = filePath;
      // Strings starting with "content" or "file" are first resolved to a file path by
      // FileUtils.uriToPath, because ExifInterface is given a path here.
      if (filePath.startsWith("content") || filePath.startsWith("file")) {
        realPath = FileUtils.uriToPath( context, filePath);
      }
      // 从指定路径下读取图片，并获取其EXIF信息
      ExifInterface exifInterface = new ExifInterface(realPath);
      // 获取图片的旋转信息
      int orientation = exifInterface
          .getAttributeInt(ExifInterface.TAG_ORIENTATION,
              ExifInterface.ORIENTATION_NORMAL);
      // Only the three pure rotations map to degrees. Mirrored, transposed or missing orientations
      // give 0, as does an IOException.
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          degree = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          degree = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          degree = 270;
          break;
        default:
          break;
      }
    } catch (IOException e) {
      AdapterCore.getLogHandler().w(TAG, "getBitmapDegree is throw: ", e);
    }
    return degree;
  }

  // Decode a bitmap from file, sampled to the display size.
  public static Bitmap getBitmapFromFile(DisplayMetrics displayMetrics, String path) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // The bounds-only pass fills outWidth and outHeight, which calculateInSampleSize needs. For
    // example, a 4000x3000 file on a 1080x2340 screen gives 4000 / 1080 = 3.
    BitmapFactory.decodeFile(path, options);
    options.inSampleSize = calculateInSampleSize(options, displayMetrics.widthPixels,
        displayMetrics.heightPixels);
    options.inJustDecodeBounds = false;

    Bitmap bitmap = null;
    try {
      // A failure to decode yields null, the same as when decodeFile itself returns null.
      bitmap = BitmapFactory.decodeFile(path, options);
    } catch (Exception e) {
      AdapterCore.getLogHandler().e(TAG, "return null, getBitmapFromFile " + e);
    }

    return bitmap;
  }

  // Bitmap rotate.
  public static int getExifRotateDegree(String imagePath) {
    int degree = 0;
    try {
      // The path goes to ExifInterface unchanged, with no URI conversion as in getBitmapDegree;
      // the orientation is then mapped by getExifRotateDegrees.
      ExifInterface exif = new ExifInterface(imagePath);
      int orientation = exif.getAttributeInt(
          ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);
      degree = getExifRotateDegrees(orientation);
    } catch (IOException e) {
      AdapterCore.getLogHandler().w(TAG, "getExifRotateDegree is throw : ", e);
    }
    return degree;
  }

  public static Uri getRotatedUri(Context context, Activity activity, String imagePath) {
    Uri targetUri;
    int degree = getBitmapDegree(context, imagePath);
    if (degree != 0) {
      Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
      bitmap = rotateBitmapByDegree(bitmap, degree);
      String targetFile = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
          bitmap, null, null);
      targetUri = Uri.parse(targetFile);
    } else {
      File file = new File(imagePath);
      targetUri = Uri.fromFile(file);
    }
    return targetUri;
  }

  private static Bitmap rotateBitmap(Bitmap bitmap, float rotateDegree) {
    if (bitmap == null) {
      return null;
    }
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    Matrix mtx = new Matrix();
    mtx.setRotate(rotateDegree);
    // The rotation is done without filtering, and rotation runs about the origin; createBitmap
    // shifts the result back into view.
    Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);
    // When the result equals the input, nothing is recycled.
    if (newBitmap.equals(bitmap)) {
      return newBitmap;
    }
    bitmap.recycle();
    return newBitmap;
  }

  public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
    // 根据旋转角度，生成旋转矩阵
    Matrix matrix = new Matrix();
    // A 90 or 270 degree turn swaps width and height in the result, because createBitmap sizes its
    // output to the rotated bounds.
    matrix.postRotate(degree);
    // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
    Bitmap newBitmap = Bitmap
        .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
            matrix, true);
    // The input bitmap is recycled here unless it is also the result, so callers must use only the
    // returned bitmap.
    if (newBitmap != bitmap && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
    return newBitmap;
  }


  public static File saveBitMap(boolean isMatrixFlipX, View mPreviewLayout, int factor, String phone,
      byte[] callback, int mRectLeft, int mRectTop, int mRectWidth, int mRectHeight,
      boolean isNeedCrop, Matrix matrix, int compressSize) {
    // phone is the output file path, and it is passed on to createBitmap unchanged.
    File file = new File(phone);
    Bitmap scaledBitmap = createBitmap(isMatrixFlipX, mPreviewLayout, factor, phone, callback,
        mRectLeft, mRectTop, mRectWidth, mRectHeight,
        isNeedCrop, matrix);
    if (scaledBitmap != null) {
      // A compressSize below 1 is replaced with 500 KB here, before compressImageToFile's own 200
      // KB fallback is reached. A write error is only logged, so the File is returned even then.
      compressImageToFile(scaledBitmap, file, compressSize < 1 ? DEFAULT_COMPRESS_EKYC_PHOTO_SIZE : compressSize);
      return file;
    }

    return null;
  }

  public static void compressImageToFile(Bitmap bitmap, File file, int compressSize) {
    if(file == null){
      AdapterCore.getLogHandler().e(TAG, "compressImageToFile file null");
      return;
    }
    AdapterCore.getLogHandler().d(TAG, "compressImageToFile file: %s, limit size: %d KB", file.getAbsolutePath(), compressSize);
    // A limit below 1 becomes 200 KB.
    if (compressSize < 1) {
      AdapterCore.getLogHandler().w(TAG, "compressSize is wrong,turn it to default compress image size");
      compressSize = DEFAULT_COMPRESS_IMAGE_SIZE;
    }
    int quality = 100;
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
    int options = 100;
    // The same loop as in compressImg runs here: 100, then 90 down to 20, then one final encode at
    // 10.
    while (baos.toByteArray().length / 1024 > compressSize) {
      baos.reset();
      options -= 10;
      if (options < 11) {
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        break;
      } else {
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
      }
    }

    FileOutputStream fos = null;
    try {
      // FileOutputStream replaces any existing content of the file.
      fos = new FileOutputStream(file);
      fos.write(baos.toByteArray());
      fos.flush();
    } catch (IOException e) {
      e.printStackTrace();
      AdapterCore.getLogHandler().e("Camera2Fragment", "compressImageToFile %s", e.getMessage());
    } finally {
      // This debug line runs in finally, after the write whether or not it threw.
      AdapterCore.getLogHandler().d(TAG, "compressImageToFile success! " + file.getAbsolutePath());
      try {
        baos.close();
        if (fos != null) {
          fos.close();
        }
      } catch (IOException e2) {
        AdapterCore.getLogHandler().e("Camera2Fragment", "finally compressImageToFile %s", e2.getMessage());
        e2.printStackTrace();
      }
    }
  }


  public static Bitmap rotateBitmapByDegree(String phone, int factor) {
    // phone is a file path that is decoded at full size, and factor is the rotation in degrees.
    Bitmap bitmap = BitmapFactory.decodeFile(phone);
    return rotateBitmapByDegree(bitmap, factor);
  }

  private static int getExifRotateDegrees(int exifOrientation) {
    // Only the three pure rotations give a nonzero angle; every other orientation value gives 0.
    switch (exifOrientation) {
      case ExifInterface.ORIENTATION_ROTATE_90:
        return 90;
      case ExifInterface.ORIENTATION_ROTATE_180:
        return 180;
      case ExifInterface.ORIENTATION_ROTATE_270:
        return 270;
      case ExifInterface.ORIENTATION_NORMAL:
        return 0;
      default:
        return 0;
    }
  }
}
