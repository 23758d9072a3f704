/*
 * Pixel helpers for camera frames: per-pixel YUV to ARGB, whole-frame conversion, and building
 * rotate-and-scale matrices between frame and crop sizes.
 */
package app.vision.camera.detection.objects.ui.base.common.utils;

import android.graphics.Matrix;

/**
 * Frame transforms and YUV 420 to ARGB 8888 conversion for camera frames.
 */
public class ImageUtils {
    /** The largest channel value before clamping, in the 10-bit fixed point that yuvToRgb uses. */
    public static final int MAX_CHANNEL_VALUE = 262143;

    /**
     * Converts one pixel to ARGB with the BT.601 coefficients, in 10-bit fixed point.
     */
    public static int yuvToRgb(int y, int u, int v) {
        // Luma is offset by 16 and chroma centred on 128; with y=16 and u=v=128 every channel is
        // 0, giving opaque black 0xff000000.
        y = Math.max(y - 16, 0);
        u -= 128;
        v -= 128;
        int y1192 = 1192 * y;
        int r = Math.min(Math.max(y1192 + 1634 * v, 0), MAX_CHANNEL_VALUE);
        int g = Math.min(Math.max(y1192 - 833 * v - 400 * u, 0), MAX_CHANNEL_VALUE);
        int b = Math.min(Math.max(y1192 + 2066 * u, 0), MAX_CHANNEL_VALUE);
        // Each shift moves bits 10 to 17 of a channel into its byte; y=235, u=v=128 gives 219*1192
        // = 261048, so every channel is 254 and the result is 0xFFFEFEFE.
        return 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
    }

    /**
     * Fills out (width * height ARGB pixels) from the Y, U and V planes of a YUV_420_888 image;
     * U and V are sampled once per 2x2 block.
     */
    public static void convertYUV420ToARGB8888(byte[] yData, byte[] uData, byte[] vData, int width, int height,
                                               int yRowStride, int uvRowStride, int uvPixelStride, int[] out) {
        int i = 0;
        for (int j = 0; j < height; j++) {
            // pY starts the luma row and pUV the chroma row; j >> 1 makes rows 2 and 3 share
            // chroma row 1.
            int pY = yRowStride * j;
            int pUV = uvRowStride * (j >> 1);
            for (int x = 0; x < width; x++) {
                // Pixel x=5 reads chroma sample 2, at pUV + 2 * uvPixelStride; a pixel stride of 2
                // skips the interleaved other channel.
                int uvOffset = pUV + (x >> 1) * uvPixelStride;
                // Bytes are masked to 0..255 before conversion; out must hold at least width *
                // height ints.
                out[i++] = yuvToRgb(0xff & yData[pY + x], 0xff & uData[uvOffset], 0xff & vData[uvOffset]);
            }
        }
    }

    /**
     * Returns a matrix that rotates a srcWidth x srcHeight frame by applyRotation degrees (a
     * multiple of 90) about its centre and scales it to dstWidth x dstHeight; with
     * maintainAspectRatio the larger of the two scales is used on both axes.
     */
    public static Matrix getTransformationMatrix(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                                 int applyRotation, boolean maintainAspectRatio) {
        final Matrix matrix = new Matrix();
        // Rotation is about the source centre: shift it to the origin first, and shift back to the
        // destination centre at the end.
        if (applyRotation != 0) {
            matrix.postTranslate(-srcWidth / 2.0f, -srcHeight / 2.0f);
            matrix.postRotate(applyRotation);
        }
        // At 90 or 270 degrees the source's width and height swap.
        final boolean transpose = (Math.abs(applyRotation) + 90) % 180 == 0;
        final int inWidth = transpose ? srcHeight : srcWidth;
        final int inHeight = transpose ? srcWidth : srcHeight;
        // A 640x480 source rotated 90 to 300x300 reads as 480x640, giving 0.625 on X and 0.46875
        // on Y; with maintainAspectRatio both axes use 0.625.
        if (inWidth != dstWidth || inHeight != dstHeight) {
            final float scaleFactorX = dstWidth / (float) inWidth;
            final float scaleFactorY = dstHeight / (float) inHeight;
            if (maintainAspectRatio) {
                final float scaleFactor = Math.max(scaleFactorX, scaleFactorY);
                matrix.postScale(scaleFactor, scaleFactor);
            } else {
                matrix.postScale(scaleFactorX, scaleFactorY);
            }
        }
        // Without rotation there is no centring, so scaling stays about the origin.
        if (applyRotation != 0) {
            matrix.postTranslate(dstWidth / 2.0f, dstHeight / 2.0f);
        }
        return matrix;
    }
}
