/*
 * Starts the camera, gallery picker or crop screen for a result and turns each result into a file
 * path handed to an ImageResultCallback. The launch methods send a fixed request code, and camera
 * and crop also remember their output file in a static field. The caller forwards onActivityResult
 * to handleActivityResult, which dispatches by that code and reads the remembered field. Camera
 * and gallery paths pass through fixImageOrientation, which writes an upright copy when EXIF data
 * records a rotation, while crop results are returned as written.
 */
package com.nd.hellotoy.utils.binding;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.cy.imagelib.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 请求ID,请求拍照、选择相册中的图片和图片剪裁的ID值
     * 
     */
    public static class RequestCodes {

        /**
         * 相机
         */
        public static final int REQUEST_CAMERA = 0;

        /**
         * 选择图片(选取图片)
         */
        public static final int REQUEST_PICK = 1;

        /**
         * 图片剪裁
         */
        public static final int REQUEST_CROP = 2;
    }

    /**
     * Receives the final image path; every call in this class passes null for the bitmap, so
     * receivers must load the image from the path.
     */
    public static interface ImageResultCallback {
        void onImageReady(String filePath, Bitmap bitmap);
    }

    /**
     * Set by takePhoto and read by handleCameraResult; because it is static, a later takePhoto
     * call replaces the path an earlier one is still waiting on.
     */
    private static Uri cameraImageUri = null;

    // 当前剪切的图片。 a temp
    private static Uri cropImageUri = null;

    /**
     * Starts the intent only when some installed activity can handle it, otherwise shows a long
     * toast. A non-null fragment receives the result; otherwise the context must be an Activity,
     * and with neither the call does nothing.
     */
    private static void launchIntent(Context context, Intent intent, int requestCode, Fragment fragment) {
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (null != componentName) {
            if (null != fragment) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        } else {
            Toast.makeText(context, "本手机没有安装对应的应用程序", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 拍照
     * 
     * @param context
     *            上下文。表明拍照完成后，用户想返回的界面。
     * @param fragment
     *            接收拍照结果的Fragment，可为null
     */
    public static void takePhoto(Context context, Fragment fragment) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // 获取图片存储路径
            File pathFile = new File(StorageUtil.getImageDir(), System.currentTimeMillis() + ".jpg");
            // Stored before launching so the result handler knows where the camera wrote, since
            // the file is named from the current millisecond time.
            cameraImageUri = Uri.fromFile(pathFile);

            // 设置当前拍照完毕后图片的存储路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pathFile));

            launchIntent(context, intent, RequestCodes.REQUEST_CAMERA, fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收Camera、选择图片以及剪切图片的三个Activity的返回值
     * 
     * @param context
     *            上下文
     * @param requestCode
     *            请求码
     * @param resultCode
     *            Activity结果码
     * @param data
     *            返回de数据
     */
    public static void handleActivityResult(Context context, int requestCode, int resultCode, Intent data,
            ImageResultCallback callback) {
        // Unknown request codes are ignored, so callers may forward every activity result here.
        switch (requestCode) {
        case RequestCodes.REQUEST_CAMERA:
            handleCameraResult(resultCode, data, callback);
            break;
        case RequestCodes.REQUEST_PICK:
            handlePickResult(context, resultCode, data, callback);
            break;
        case RequestCodes.REQUEST_CROP:
            handleCropResult(resultCode, data, callback);
            break;
        default:
            break;
        }
    }

    /**
     * 处理拍照返回的信息
     */
    public static void handleCameraResult(int resultCode, Intent data, ImageResultCallback callback) {
        if (callback == null) {
            return;
        }

        // A cancelled capture, or a result arriving while cameraImageUri is still null, gives no
        // callback.
        if (resultCode == Activity.RESULT_OK && null != cameraImageUri) {
            // 修复图片方向
            callback.onImageReady(fixImageOrientation(cameraImageUri.getPath()), null);
        }
    }

    /**
     * 跳转至选择图片
     * 
     * @param context
     *            上下文。表明选中的图片返回后用户想返回的的界面。
     * @param fragment
     *            接收选择结果的Fragment，可为null
     */
    public static void pickImage(Context context, Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        launchIntent(context, intent, RequestCodes.REQUEST_PICK, fragment);
    }

    /**
     * 处理选择图片返回的信息
     */
    public static void handlePickResult(Context context, int resultCode, Intent data, ImageResultCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            try {
                // The returned content URI is resolved to a file path through the DATA column,
                // because fixImageOrientation works on a file path.
                Uri uri = data.getData();
                ContentResolver cr = context.getContentResolver();

                String[] projection = { MediaStore.Images.ImageColumns.DATA };
                Cursor cursor = cr.query(uri, projection, null, null, null);
                String imagePath = null;
                if (null != cursor) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    imagePath = cursor.getString(column_index);
                } else {
                    // Without a cursor the URI's own path is used, which for a file URI is the
                    // file path.
                    imagePath = data.getData().getPath();
                }

                // 修复图片方向
                callback.onImageReady(fixImageOrientation(imagePath), null);
            } catch (Exception e) {
                // Any failure here, such as a null data intent, ends without a callback.
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转至图片剪切编辑
     * 
     * @param context
     *            上下文。表明图片剪裁完毕后用户想返回的的界面。
     * @param fragment
     *            接收剪裁结果的Fragment，可为null
     * @param srcPath
     *            原图的路径
     * @param outputX
     *            剪切后图片的宽度 单位是px
     * @param outputY
     *            剪切后图片的高度 单位是px
     */
    public static void cropImage(Context context, Fragment fragment, String srcPath, int outputX, int outputY) {
        try {
            // Every crop writes the same temp file name, so each crop replaces the previous
            // result.
            File file = new File(StorageUtil.getImageDir(), "imgCropTemp");
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(Uri.fromFile(new File(srcPath)), "image/*");
            cropImageUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", outputX);
            // Passing the output size as the ratio keeps the crop frame proportional to the
            // output, e.g. 300 by 300 gives a 1:1 square.
            intent.putExtra("aspectY", outputY);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            // With return-data false the result is expected in the EXTRA_OUTPUT file, which
            // handleCropResult reads back from cropImageUri.
            intent.putExtra("return-data", false);
            intent.putExtra("circleCrop", true);

            launchIntent(context, intent, RequestCodes.REQUEST_CROP, fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理剪切图片返回的信息
     */
    public static void handleCropResult(int resultCode, Intent data, ImageResultCallback callback) {
        // The crop app writes to EXTRA_OUTPUT, so the data intent may be null even on RESULT_OK.
        if (callback == null) {
            return;
        }

        // No orientation fix is applied here; the path is handed over as the crop app wrote it.
        if (resultCode == Activity.RESULT_OK && null != cropImageUri) {
            callback.onImageReady(cropImageUri.getPath(), null);
        }
    }

    /**
     * 读取图片属性：旋转的角度
     * 
     * @param path
     *            图片绝对路径
     * @return degree旋转的角度
     */
    private static int getExifRotation(String path) {
        int rt = 0;

        try {

            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations map to degrees; mirrored orientations, unknown values
            // and any read error stay 0, so such files are returned unchanged.
            switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rt = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rt = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rt = 270;
                break;
            default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rt;
    }

    /**
     * 修复图片方向，适用于写入文件的图片。只修改图片的实际方向，旋转后的图片另存到图片目录，原文件不变。
     * 
     * @param path
     *            图片绝对路径
     * @return the upright picture's path: the rotated copy, or path itself when nothing was turned
     */
    private static String fixImageOrientation(String path) {
        // Empty paths and missing files are returned exactly as given.
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        final File file = new File(path);

        if (!file.exists()) {
            return path;
        }

        final int degree = getExifRotation(path);

        if (0 != degree) {
            // The rotated copy is decoded at a reduced sample, so it may be smaller than the
            // original.
            Bitmap bitmap = decodeSampledBitmap(path, 800, 480);
            Bitmap rotatedBitmap = rotateBitmap(bitmap, degree);

            // The source is recycled as soon as the rotated copy exists, freeing its pixel memory
            // before the copy is encoded.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }

            // The rotated copy gets a file of its own, so a picked photo stays as it is.
            File rotatedFile = new File(StorageUtil.getImageDir(), System.currentTimeMillis() + ".jpg");
            saveBitmap(rotatedBitmap, rotatedFile.getPath());

            if (!rotatedBitmap.isRecycled()) {
                rotatedBitmap.recycle();
                System.gc();
            }
            // If saving produced no file, the original path is returned instead.
            if (rotatedFile.exists()) {
                return rotatedFile.getPath();
            }
        }
        return path;
    }

    /**
     * 旋转图片
     * 
     * @param bitmap
     *            待旋转的图片
     * @param angle
     *            旋转角度
     * @return 旋转后的图片
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        if (null == bitmap) {
            return null;
        }

        Matrix m = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // For 90 or 270 degrees the result's width and height swap, e.g. 800 by 600 becomes 600 by
        // 800; filtering is on for smoother edges.
        m.postRotate(angle);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
    }

    private static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills the dimensions into options without allocating pixels; the
            // second pass decodes at the chosen sample size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            int sampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的宽度
        final int w = options.outWidth;
        final int h = options.outHeight;

        int inSampleSize = 1;

        // Sampling starts only when a side exceeds the target, and the smaller rounded ratio is
        // used so the image stays near or above the target both ways. Example: 3264 by 2448
        // against 800 by 480 gives width ratio round(4.08)=4 and height ratio round(5.1)=5, so 4.
        // A ratio can round to 0, e.g. 1000 by 100 gives height ratio 0, which BitmapFactory
        // treats like 1.
        if ((w > reqWidth) || (h > reqHeight)) {
            // 计算实际宽高和目标宽高的比率
            final int heightRatio = Math.round(((float) h) / ((float) reqHeight));
            final int widthRatio = Math.round(((float) w) / ((float) reqWidth));

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    private static void saveBitmap(Bitmap bitmap, String savePath) {
        // A null bitmap or empty path writes nothing, leaving no file for the caller's exists
        // check.
        if (bitmap == null || TextUtils.isEmpty(savePath)) {
            return;
        }

        // The bytes come from BitmapUtils and are written as they are; the stream is closed in
        // finally even when the write fails.
        byte[] jpgByte = BitmapUtils.bitmapToByteArray(bitmap);
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(new File(savePath));
            out.write(jpgByte);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
