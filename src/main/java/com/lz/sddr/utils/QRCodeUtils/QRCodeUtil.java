/*
 * Renders text as a QR code bitmap. ZXing encodes the content into a module matrix already scaled
 * to width by height, each pixel is then colored from that matrix, and an optional logo is drawn
 * on top. Invalid input or any encoder or bitmap error returns null.
 */
package com.lz.sddr.utils.QRCodeUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    /**
     * 生成二维码。logo 不为空时按 logoPercent（占宽比例）画在中央；
     * blackBitmap 不为空时深色点取该图对应位置的颜色。失败返回 null
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, ErrorCorrectionLevel level,
                                            int colorBlack, int colorWhite, Bitmap logo, float logoPercent, Bitmap blackBitmap) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Defaults to level H, the highest error correction, which keeps the code readable
            // when a centered logo covers part of it.
            hints.put(EncodeHintType.ERROR_CORRECTION, level == null ? ErrorCorrectionLevel.H : level);
            // Leaves a quiet zone one module wide around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Scaled to the output size, so pixel (x, y) of the pattern image lines up with pixel
            // (x, y) of the code.
            Bitmap black = blackBitmap == null ? null : Bitmap.createScaledBitmap(blackBitmap, width, height, false);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? (black != null ? black.getPixel(x, y) : colorBlack) : colorWhite;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // A percent outside the open range (0, 1) skips the logo.
            if (logo != null && logoPercent > 0 && logoPercent < 1) {
                int logoW = (int) (width * logoPercent);
                // Height keeps the logo's aspect ratio. Example: width 400, percent 0.2 and a
                // 100x50 logo give 80x40, drawn at (160, 180) in a 400x400 code.
                int logoH = logoW * logo.getHeight() / Math.max(1, logo.getWidth());
                Bitmap scaled = Bitmap.createScaledBitmap(logo, logoW, Math.max(1, logoH), true);
                new Canvas(bitmap).drawBitmap(scaled, (width - logoW) / 2f, (height - logoH) / 2f, null);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
