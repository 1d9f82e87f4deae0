/*
 * Decodes JPEG bytes into a Bitmap and turns it upright by reading the EXIF orientation tag and
 * rotating the decoded pixels by the matching angle. Only the three plain rotation values are
 * handled; an unreadable EXIF block or any other orientation, mirrored ones included, leaves the
 * image as decoded.
 */
package com.mall.ai.Camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.media.ExifInterface;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class CameraDiscernUtils {
    /* 步骤：
     * 1.先按正常步骤获取图片ByteArray[]类型
     * 2.读取Jpegdata的旋转信息，得到旋转角度
     * 3.通过按原尺寸的bitmap、旋转角度和原始图片的宽与高，运用矩阵计算出来旋转后的图形
     * */
    public static Bitmap loadBitmap(byte[] jpegdata) {
        Matrix matrix = new Matrix();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(jpegdata);
        ExifInterface exifInterface = null;
        try {
            // Reads the EXIF tags from the same bytes that are decoded later; on failure
            // exifInterface stays null and degree stays 0.
            exifInterface = new ExifInterface(byteArrayInputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int degree = 0;
        if (exifInterface != null) {
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Log.i("tag", "读取角度-" + orientation);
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
            }
        }
        Bitmap jpegbitmap = BitmapFactory.decodeByteArray(jpegdata, 0, jpegdata.length);

        if (degree != 0) {
            matrix.postRotate(degree);
            Bitmap newbitmap = null;
            // Rotates with filtering, and for 90 or 270 degrees width and height swap, e.g.
            // 4000x3000 becomes 3000x4000.
            newbitmap = Bitmap.createBitmap(jpegbitmap, 0, 0, jpegbitmap.getWidth(), jpegbitmap.getHeight(), matrix, true);
            return newbitmap;
        } else {
            return jpegbitmap;
        }
    }
}
