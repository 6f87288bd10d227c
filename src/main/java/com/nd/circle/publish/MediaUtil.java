/*
 * Lets an activity take a photo or pick several images, then shrinks each chosen file to about
 * screen size on a background task and hands the results back. openCamera stores a fresh file name
 * in the static pendingCapturePath, and handleActivityResult later reads and clears it, so a
 * capture result is only handled right after openCamera on the same process. Each path goes
 * through scaleImageFile: read the EXIF rotation, decode with a sample size, scale down if still
 * larger than the screen, rotate, and save as JPEG. ScaleTask runs this per file, shows progress
 * in a dialog, calls back per image and once at the end.
 */
package com.nd.circle.publish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.cy.widgetlibrary.utils.ActivityNavigator;
import com.nd.base.DensityUtils;
import com.nd.circle.MultipleImagePickActivity;
import com.nd.circle.R2;
import com.nd.circle.model.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressWarnings("deprecation")
public final class MediaUtil {
    
    // 全局设置
    /** 是否使用两的次方采样 */
    public static boolean usePowerOfTwoSampling = false;
    /** 最大质量为100 */
    public static int maxQuality = 100;
    /** 图像质量 */
    public static int jpegQuality = 80;
    
    private static final String TAG = "MediaUtil";
    
    /**
     * Only static members are used, so the constructor is private and nothing creates an instance.
     */
    private MediaUtil() {
    }
    
    /**
     * Builds a folder named after the app's label inside the shared Pictures directory; the mkdirs
     * result is not checked, since it is false both on failure and when the folder already exists.
     */
    public static File getPictureDir(Context context){
        File picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String appLabel = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        File dstFile = new File(picDir, appLabel);
        dstFile.mkdirs();
        return dstFile;
    }
    
    /**
     * 获取指定目录下的指定文件名的文件
     */
    public static File getFileInDir(Context context, String fileName) {
        // Both camera originals and scaled copies are placed in this one capture folder, so the
        // ".original.jpg" and ".scaled.jpg" suffixes are what tell them apart.
        File dir = MomentStorage.getCaptureDir(context);
        return new File(dir, fileName);
    }
    
    /**
     * 生成新的原始文件名
     */
    public static String newOriginalFileName(){
        // A random UUID makes each call's name unique; openCamera keeps just this name, not a full
        // path, in pendingCapturePath.
        return UUID.randomUUID().toString() + ".original.jpg";
    }
    
    /**
     * 生成新的缩放文件名
     */
    public static String newScaledFileName(){
        return UUID.randomUUID().toString() + ".scaled.jpg";
    }
    
    
    /**
     * 根据指定的Uri获取文件绝对路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // Asks the content resolver for the DATA column of the given Uri and returns it from the
        // first row; the finally block closes the cursor whether the read returns or throws.
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
    }
    
    
    /**
     * 保存位图到指定的文件路径
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path, int quality) {
        // The JPEG is first compressed into memory and then written to the file in one go. The
        // file is opened before compressing, so it is created or emptied even when compression
        // fails. The result is the compress flag; any exception is printed and gives false.
        FileOutputStream outStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            outStream = new FileOutputStream(path);
            byteArrayOutputStream = new ByteArrayOutputStream();
            Log.d(TAG, "A: saveBitmapToSdcard=" + path);
            boolean successCompress = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            byteArrayOutputStream.writeTo(outStream);
            Log.d(TAG, "B: saveBitmapToSdcard, quality=" + quality + ",size=" + byteArrayOutputStream.size());
            
            return successCompress;
        } catch (Exception e) {
            e.printStackTrace(System.err);
        } finally {
            if (byteArrayOutputStream != null){
                try {
                    byteArrayOutputStream.close();
                } catch (Exception ignore) {}
            }
            if (outStream != null){
                try {
                    outStream.close();
                } catch (Exception ignore) {}
            }
        }
        return false;
    }

    /**
     * <b>
     * 按屏幕尺寸缩放图片文件并保存到输出路径
     * </b><br />
     * <br />
     * <b>说明:缩放过程如下</b><br />
     * 1. 按采样率解码源图像<br />
     * 2. 缩放目标图像<br />
     * 3. 按方向角度旋转目标图像<br />
     * 4. 保存缩放的图像到输出路径<br />
     */
    public static boolean scaleImageFile(String srcPath, String dstPath) {
        // Axes are swapped when the EXIF rotation is 90 or 270, so all size checks are made on the
        // image as it will be shown. Any exception, such as a decode that returns null, is thrown
        // to the caller; ScaleTask counts it as a failure.
        Bitmap dstBitmap = null;
        try {
            // 矫正图片旋转
            int exifOrientation = readExifRotation(srcPath);
            boolean degree90 = exifOrientation == 90 || exifOrientation == 270;
            Log.d(TAG, "X: exifOrientation=" + exifOrientation);
            // 解码成Bitmap
            int screenHeight = DensityUtils.getScreenHeight();
            int screenWidth = DensityUtils.getScreenWidth();
            if (usePowerOfTwoSampling) {
                Log.d(TAG, "X: decodeFileInSamplePowerOf2()");
                dstBitmap = decodePowerOfTwo(srcPath, screenHeight, screenWidth, degree90);
            } else {
                Log.d(TAG, "X: decodeFileInSampleSizeWithRatio()");
                dstBitmap = decodeScaled(srcPath, screenHeight, screenWidth, degree90);
            }
            // 按屏幕尺寸缩放图片
            {
                // width and height here are the shown orientation; the shown width is compared
                // with the screen height, so the image's long side is fitted to the screen's long
                // side.
                int width = degree90 ? dstBitmap.getHeight() : dstBitmap.getWidth();
                int height = degree90 ? dstBitmap.getWidth() : dstBitmap.getHeight();
                if (width > screenHeight && height > screenWidth) {
                    int dstHeight = screenHeight;
                    // Keeps the aspect ratio. Example with a 1080x1920 screen: an unrotated
                    // 2000x1500 bitmap gives width 2000 and height 1500, both over the limits, so
                    // dstHeight is 1920 and dstWidth is 1500*1920/2000 = 1440, and the bitmap
                    // becomes 1920x1440.
                    int dstWidth = height * dstHeight / width;
                    Bitmap bitmapTemp = null;
                    try {
                        // For a rotated image the stored bitmap is still unrotated, so the two
                        // targets are passed the other way round. Example: a stored 3000x2000
                        // bitmap with rotation 90 has shown width 2000 and height 3000, so it is
                        // scaled to 2880x1920 and becomes 1920x2880 after rotation.
                        if (degree90) {
                            Log.d(TAG, "A: createScaledBitmap bitmap : dstWidth=" + dstWidth +
                                    ", dstHeight=" + dstHeight);
                            bitmapTemp = Bitmap.createScaledBitmap(dstBitmap, dstWidth, dstHeight, true);
                            Log.d(TAG, "B: createScaledBitmap bitmap done : dstWidth=" + dstWidth +
                                    ", dstHeight=" + dstHeight);
                        } else {
                            Log.d(TAG, "A: createScaledBitmap bitmap : dstWidth=" + dstHeight +
                                    ", dstHeight=" + dstWidth);
                            bitmapTemp = Bitmap.createScaledBitmap(dstBitmap, dstHeight, dstWidth, true);
                            Log.d(TAG, "B: createScaledBitmap bitmap done : dstWidth=" + dstWidth +
                                    ", dstHeight=" + dstHeight);
                        }
                    } finally {
                        // The larger source is recycled as soon as the scaled copy exists, to keep
                        // only one big bitmap alive.
                        if (dstBitmap != null){
                            dstBitmap.recycle();
                        }
                    }
                    dstBitmap = bitmapTemp;
                }
            }
            // EXIF文件图片Matrix变换
            if (exifOrientation != 0){
                Bitmap bitmapTemp = null;
                try {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(exifOrientation);
                    Log.d(TAG, "A: postRotate bitmap : take exifOrientation=" + exifOrientation);
                    bitmapTemp = Bitmap.createBitmap(dstBitmap, 0, 0, dstBitmap.getWidth(),
                            dstBitmap.getHeight(), matrix, false);
                    Log.d(TAG, "B: postRotate bitmap : done... exifOrientation=" + exifOrientation);
                } finally {
                    if (dstBitmap != null){
                        dstBitmap.recycle();
                    }
                }
                dstBitmap = bitmapTemp;
            }
            // compress and save to path
            return saveBitmapToFile(dstBitmap, dstPath, jpegQuality);
        } finally {
            // The final bitmap is recycled after it is saved; the earlier steps already recycled
            // each bitmap they replaced.
            if (dstBitmap != null){
                dstBitmap.recycle();
            }
        }
    }
    
    /** 
     * 按比例采样解码图像,释放Bitmap前一定要recycle()
     */
    private static Bitmap decodeScaled(String srcPath, int screenHeight, int screenWidth, boolean degree90) {
        // The first decode only fills outWidth and outHeight and returns no pixels; the second
        // decode uses the sample size worked out from them.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        Log.d(TAG, "A: compress bitmap : outWidth=" + options.outWidth + ", outHeight=" + options.outHeight);
        options.inSampleSize = calculateInSampleSize(options, screenHeight, screenWidth, degree90);
        Log.d(TAG, "B: compress bitmap : outWidth=" + options.outWidth + ", outHeight=" + options.outHeight +
                ", inSampleSize=" + options.inSampleSize);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(srcPath, options);
        Log.d(TAG, "C: compress bitmap getRowBytes=" + bitmap.getRowBytes() +
                ", getWidth=" + bitmap.getWidth() +
                ", getHeight=" + bitmap.getHeight());
        return bitmap;
    }
    
    /** 
     * 计算压缩大小 
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int screenHeight, int screenWidth, boolean degree90) {
        // height holds the shown width and width the shown height, matching scaleImageFile, which
        // compares the shown width with the screen height.
        int height = degree90 ? options.outHeight : options.outWidth;
        int width = degree90 ? options.outWidth : options.outHeight;
        int inSampleSize = 1;
        if (width > screenWidth || height > screenHeight){
            int widthRadio = Math.round((float) width / screenWidth);
            int heightRadio = Math.round((float) height / screenHeight);
            // The larger of the two rounded ratios is used, so both sides end up near or below the
            // screen. Example: an unrotated 4000x3000 file on a 1080x1920 screen gives
            // round(3000/1080) = 3 and round(4000/1920) = 2, so inSampleSize is 3.
            inSampleSize = widthRadio < heightRadio ? heightRadio : widthRadio;
        }
        return inSampleSize;
    }
    
    /** 
     * 按2的次方压缩大小,释放Bitmap前一定要recycle()
     */
    private static Bitmap decodePowerOfTwo(String srcPath, int screenHeight, int screenWidth, boolean degree90) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        
        // As in calculateInSampleSize, these are the shown sides: with a 90 or 270 rotation the
        // stored width becomes the height.
        int height = degree90 ? options.outWidth : options.outHeight;
        int width = degree90 ? options.outHeight : options.outWidth;
        // Tries i = 0, 1, 2... and stops at the first power of two that brings both halved sides
        // within the screen. Example: 4000x3000 on a 1080x1920 screen fails at i = 0 and 1, and at
        // i = 2 gives 1000 and 750, so inSampleSize is 4.
        for (int i = 0; ; i++) {
            Log.d(TAG, "A: compress bitmap : outWidth=" + width + ", outHeight=" + height + ", i=" + i);
            if ((width >> i) <= screenHeight && (height >> i) <= screenWidth) {
                options.inSampleSize = (int) Math.pow(2.0D, i);
                options.inJustDecodeBounds = false;
                Log.d(TAG, "B: compress bitmap : outWidth=" + width + ", outHeight=" + height +
                        ", inSampleSize=" + options.inSampleSize);
                bitmap = BitmapFactory.decodeFile(srcPath, options);
                Log.d(TAG, "C: compress bitmap getRowBytes=" + bitmap.getRowBytes() +
                        ", getWidth=" + bitmap.getWidth() + ", getHeight=" + bitmap.getHeight());
                break;
            }
        }
        return bitmap;
    }
    
    /** 
     * 读取图片的旋转的角度 
     * 
     * @param path 
     *            图片绝对路径 
     * @return 图片的旋转角度 
     */
    private static int readExifRotation(String path) {
        // Only the three plain rotation tags map to a degree; a missing tag, an unreadable file or
        // any flipped orientation all give 0, so no rotation is applied.
        int degree  = 0;  
        ExifInterface exif = null;  
        try {  
            exif = new ExifInterface(path);  
        } catch (IOException ignore) {}  
        if (exif != null) {  
            // 读取图片中相机方向信息  
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,  
                    ExifInterface.ORIENTATION_NORMAL);  
            switch (ori) {  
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
        }  
        return degree;  
    }
    
    /**
     * 按角度旋转位图
     */
    @Deprecated
    public static Bitmap rotateBitmap(Bitmap bitmap,int rotate){
        // When rotate is non-zero the input bitmap is recycled and a new one is returned, so the
        // caller must use only the return value; with 0 the same object comes back unchanged.
        if (rotate != 0) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Matrix mtx = new Matrix();
            mtx.preRotate(rotate);
            Bitmap rotateBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, w, h, mtx, true);
            bitmap.recycle();
            bitmap = rotateBitmap;
        }
        return bitmap;
    }
    
    
    public static void openCamera(Activity activity) {
        openCamera(activity, 0);
    }
    
    /**
     * param is not used. The name, not the full path, goes into the shared static field;
     * handleActivityResult resolves it again through getFileInDir.
     */
    public static void openCamera(Activity activity, int param) {
        pendingCapturePath = newOriginalFileName();
        File file = getFileInDir(activity, pendingCapturePath);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        ActivityNavigator.startActivityForResult(activity, cameraIntent, MediaUtil.REQUEST_CAPTURE);
    }
    
    /**
     * Picks up to limit images.
     * @param activity
     * @param limit Max number of images chosen
     */
    public static void pickImages(Activity activity, int limit) {
        // Passes the limit through unchanged; pickImagesWithLimit clamps it.
        pickImagesWithLimit(activity, limit, 0);
    }
    
    /**
     * @param activity
     * @param limit Max number of images chosen; values outside 0..9 become 9
     * @param param unused
     */
    public static void pickImagesWithLimit(Activity activity, int limit, int param) {
        // Example: -1 or 12 become 9, while 0 through 9, including 0, are kept as given.
        if (limit < 0 || limit > 9) limit = 9;
        Intent pickIntent = new Intent(activity, MultipleImagePickActivity.class);
        pickIntent.putExtra(KEY_MAX_IMAGES, limit);
        ActivityNavigator.startActivityForResult(activity, pickIntent, MediaUtil.REQUEST_PICK);
    }
    
    /**
     * 处理Activity返回
     */
    public static boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, ScaleCallback callback) {
        // Returns true for both request codes even when the result was cancelled or no callback
        // was given, so the caller can tell the result was meant for this class.
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return false;
        }
        if (callback != null) {
            // 处理选择图像
            if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK) {
                scaleFromIntent(activity, data, callback, 0);
            }
            // 处理相机拍摄
            else if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK) {
                try {
                    // Captured photos are scaled with deleteOriginal set, so the full-size camera
                    // file is removed once its scaled copy is saved.
                    scaleCapturedImage(activity, pendingCapturePath, callback, 0);
                } finally {
                    // Cleared only after a successful capture with a callback; a cancelled capture
                    // leaves the old name in place.
                    pendingCapturePath = "";
                }
            }
        }
        return true;
    }

    /**
     * Picked images are scaled with deleteOriginal false, so the chosen files stay untouched. A
     * missing intent or an empty path array starts no task, and then no callback is called.
     */
    private static void scaleFromIntent(Activity activity, Intent intent, ScaleCallback callback, int requestCode) {
        if (intent != null){
            String[] paths = intent.getStringArrayExtra(KEY_ALL_PATHS);
            if (paths != null && paths.length != 0){
                new ScaleTask(activity, callback, false, requestCode).execute(paths);
            }
        }
    }
    
    /**
     * The stored file name is turned back into an absolute path in the capture folder before it is
     * scaled.
     */
    private static void scaleCapturedImage(Activity activity, String capturePath, ScaleCallback callback, int requestCode) {
        String imagePath = MediaUtil.getFileInDir(activity, capturePath).getAbsolutePath();
        String[] paths = {imagePath};
        new ScaleTask(activity, callback, true, requestCode).execute(paths);
    }
    
    /**
     * 删除文件
     */
    public static void deleteFiles(List<ImageItem> photoList) {
        // A null list does nothing; each item's file is deleted and the result of each delete is
        // not checked.
        if (photoList == null) {
            return;
        }
        for (ImageItem photo : photoList) {
            File f = new File(photo.getPath());
            f.delete();
        }
    }
    
    
    
    
    /** 拍照请求码 */
    public static final int REQUEST_CAPTURE = 1001;
    /** 选取请求码 */
    public static final int REQUEST_PICK = REQUEST_CAPTURE - 1;
    /** 全部图片路径 */
    private static final String KEY_ALL_PATHS = "key_all_paths";
    private static final String KEY_MAX_IMAGES = "key_max_images";
    /** 暂存拍照文件名 */
    public static String pendingCapturePath = "";
    
    /**
     * Both methods are called on the main thread: onImageScaled from progress updates after each
     * saved image, onScaleComplete once from the task's result. Only onImageScaled has to be
     * written.
     */
    public static abstract class ScaleCallback{
        /**
         * 每个位图缩放完成后会回调<br />
         * <br />
         * @param photo 缩放好的实体
         * @param requestCode 自定义码
         */
        public abstract void onImageScaled(ImageItem photo, int requestCode);
        /**
         * 所有的位图均已缩放完成后会回调
         * @param photoList 缩放好的实体
         * @param requestCode 自定义码
         */
        public void onScaleComplete(ImageItem[] photoList, int requestCode){}
    }
    
    /**
     * Turns an array of source paths into an array of scaled ImageItems in the background.
     * Progress goes out as ProgressInfo objects, which update the dialog and pass each new photo
     * to the callback.
     */
    private static class ScaleTask extends AsyncTask<String, ProgressInfo, ImageItem[]> {
        /** Activity */
        private final Activity activity;
        /** 是否删除原始文件 */
        private boolean deleteOriginal;
        /** 缩放任务回调 */
        private ScaleCallback callback;
        /** 失败数量 */
        private volatile int failCount = 0;
        /**
         * Stays null if showing the dialog failed in onPreExecute; every dismiss is wrapped in a
         * try for that reason.
         */
        private ProgressDialog progressDialog;
        /** 自定义请求码 */
        private final int requestCode;

        /**
         * deleteOriginal decides whether each source file is removed after it scales successfully.
         */
        public ScaleTask(Activity activity, ScaleCallback callback, boolean deleteOriginal, int requestCode) {
            this.activity = activity;
            this.callback = callback;
            this.deleteOriginal = deleteOriginal;
            this.requestCode = requestCode;
        }

        @Override
        protected ImageItem[] doInBackground(String... paths) {
            return scaleImages(paths);
        }
        
        @Override
        protected void onCancelled() {
            // A cancelled task gets no onPostExecute, so the dialog has to be dismissed here as
            // well.
            super.onCancelled();
            try {
                progressDialog.dismiss();
            }catch (Throwable e) {
            }
        }

        @Override
        protected void onPostExecute(ImageItem[] imagePaths) {
            handleResult(imagePaths);
        }

        @Override
        protected void onPreExecute() {
            // Any failure while showing the dialog is swallowed, so scaling goes on without one.
            super.onPreExecute();
            try {
                String msg = activity.getString(R2.Strings.loading);
                progressDialog = ProgressDialog.show(activity, null, msg);
            } catch (Throwable e) {}
        }

        @Override
        protected void onProgressUpdate(ProgressInfo... progressInfos) {
            updateProgress(progressInfos);
        }
        
        /**
         * A null or empty array returns null, which reaches onScaleComplete as null. Otherwise the
         * result holds only successes, so it can be shorter than the input; each failure raises
         * failCount instead.
         */
        protected ImageItem[] scaleImages(String... srcPathArray) {
            if (srcPathArray == null || srcPathArray.length == 0) {
                return null;
            }
            // Short sleeps spread through the loop: about 100 ms at the start and end, 200 ms per
            // image, and 300 ms for an image that threw.
            sleepBriefly();
            
            ImageItem[] retArray = null;
            List<ImageItem> retList = new ArrayList<ImageItem>();
            int total = srcPathArray.length, index = 0, srcPathIndex = 0;
            for (; index <total; index++) {
                // The position is one-based, so the first image reports 1.
                publishProgress(createProgressInfo(null, PIE_ING, total, index + 1));
                sleepBriefly();
                try {
                    String scaledFileName = MediaUtil.newScaledFileName();
                    String dstPathAbs = MediaUtil.getFileInDir(activity, scaledFileName).getAbsolutePath();
                    // srcPathIndex moves in step with index, so each pass reads the path at the
                    // same position.
                    String srcPathAbs = srcPathArray[srcPathIndex++];
                    
                    if (MediaUtil.scaleImageFile(srcPathAbs, dstPathAbs)) {
                        if (deleteOriginal) {
                            try {
                                // Runs only after a successful save, so a failed scale never loses
                                // its source file.
                                new File(srcPathAbs).delete(); 
                            } catch (Throwable e){
                                e.printStackTrace();
                            }
                        }
                        ImageItem photo = new ImageItem(dstPathAbs);
                        retList.add(photo);
                        publishProgress(createProgressInfo(photo));
                    } else {
                        failCount++;
                        publishProgress(createProgressInfo(null, PIE_FAIL, total, index + 1, failCount));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    failCount++;
                    publishProgress(createProgressInfo(null, PIE_FAIL, total, index + 1, failCount));
                    sleepBriefly();
                } finally {
                    sleepBriefly();
                }
            }
            // Sent after all images, whatever their outcome, so the dialog shows the completion
            // text before it is dismissed.
            publishProgress(createProgressInfo(null, PIE_COMPLET));
            retArray = retList.toArray(new ImageItem[retList.size()]);
            sleepBriefly();
            return retArray;
        }
        
        /**
         * The varargs become ProgressInfo.args; calling it with just a photo gives an empty array,
         * so updateProgress then skips the message and only calls onImageScaled.
         */
        ProgressInfo createProgressInfo(ImageItem photo, Integer... piePadding) {
            return new ProgressInfo(photo, piePadding);
        }
        
        private void sleepBriefly() {
            try {
                Thread.sleep(100);
            } catch (Throwable ignore) {}
        }
        
        protected void handleResult(ImageItem[] imagePaths) {
            // Dismisses the dialog, shows a toast only when at least one image failed, then hands
            // the result array to onScaleComplete.
            super.onPostExecute(imagePaths);
            // dismiss
            try {
                progressDialog.dismiss();
            } catch (Exception e) {}
            // msg
            try {
                if (failCount != 0){
                    String msg = activity.getString(R2.Strings.scale_progress_fail_count_x, failCount);
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Throwable ignore) {}
            if (callback != null){
                callback.onScaleComplete(imagePaths, requestCode);
            }
        }
        
        @SuppressWarnings("boxing")
        protected void updateProgress(ProgressInfo... progressInfos) {
            if( progressInfos == null || progressInfos.length == 0 ) return ;
            ProgressInfo progressInfo = progressInfos[0];
            // The layout is [state, total, position] plus, for failures, the fail count. Example:
            // the second of three images sends {0, 3, 2}.
            Integer[] percentPartial = progressInfo.args;
            if (percentPartial != null && percentPartial.length > 0) {
                int piePercent = -1, pieTotal = -1, pieIndex = -1, curFailCount = failCount;
                if(percentPartial.length > 0) piePercent = percentPartial[0];
                // By that layout pieIndex gets the total and pieTotal the position, so the "== 1"
                // checks below pick the plain message for a one-image batch, and the formatted
                // strings get the position first and the total second.
                if(percentPartial.length > 1) pieIndex = percentPartial[1];
                if(percentPartial.length > 2) pieTotal = percentPartial[2];
                // Without a fourth value, the count comes from the task's own failCount.
                if(percentPartial.length > 3) curFailCount = percentPartial[3];
                String msg = activity.getString(R2.Strings.scale_progress_ing);
                // 正在处理
                switch (piePercent) {
                case PIE_ING:
                    if (pieIndex == 1){
                        msg = activity.getString(R2.Strings.scale_progress_ing);
                    } else {
                        msg = activity.getString(R2.Strings.scale_progress_x_y_ing, pieTotal, pieIndex);
                    }
                    break;
                case PIE_FAIL:
                    if (pieIndex == 1){
                        msg = activity.getString(R2.Strings.scale_progress_fail);
                    } else {
                        msg = activity.getString(R2.Strings.scale_progress_x_y_fail, pieTotal, pieIndex);
                    }
                    break;
                case PIE_COMPLET:
                    msg = activity.getString(R2.Strings.scale_progress_complete);
                    break;
                }
                // Adds the fail count under any message once at least one image has failed.
                if (curFailCount > 0){
                    msg += "\n\n";
                    msg += activity.getString(R2.Strings.scale_progress_fail_count_x, curFailCount);
                }
                progressDialog.setMessage(msg);
            }
            // Runs on the main thread, so the callback can update the UI with each photo as soon
            // as it is saved.
            if(progressInfo.photo != null && callback != null) {
                callback.onImageScaled(progressInfo.photo, requestCode);
            }
        }
        
        /**
         * State codes sent as the first progress value, to choose between the in-progress, failure
         * and completion messages.
         */
        private static final int PIE_ING = 0;
        private static final int PIE_FAIL = 1;
        private static final int PIE_COMPLET = 2;
    }
    
    
    /**
     * Carries either a finished photo with no status values, or a status with no photo, from the
     * background loop to onProgressUpdate.
     */
    private static class ProgressInfo{
        final Integer []args;
        final ImageItem photo;
        ProgressInfo(ImageItem photo, Integer... args){
            this.args = args;
            this.photo = photo;
        }
    }

}
