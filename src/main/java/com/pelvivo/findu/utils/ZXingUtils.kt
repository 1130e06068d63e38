/*
 * Encodes a string as a QR code using UTF-8, low error correction and no quiet-zone margin, then
 * draws it into an ARGB bitmap of the requested size. The bit matrix is cropped to the rectangle
 * around its set modules, painted black on white, and scaled back to the requested size without
 * filtering if the crop changed it. Null comes back when the matrix has no set modules or when
 * encoding or drawing throws.
 */
package com.pelvivo.findu.utils

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable

object ZXingUtils {
    fun generateQRCode(content: String, width: Int, height: Int): Bitmap? {
        try {
            val hints = Hashtable<EncodeHintType, Any>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            // 容错率
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
            // 二维码 白边区 设置为 0 ，不设置边框大小为4
            hints[EncodeHintType.MARGIN] = 0

            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val rec = matrix.enclosingRectangle
            if (rec == null) {
                return null
            }
            // The rectangle is left, top, width, height; for example modules spanning 190x190 at
            // offset 5 in a 200x200 matrix give a 190x190 pixel array.
            val resWidth = rec[2]
            val resHeight = rec[3]
            val pixels = IntArray(resWidth * resHeight)
            for (i in 0 until resHeight) {
                for (j in 0 until resWidth) {
                    if (matrix[rec[0] + j, rec[1] + i]) {
                        // Opaque black for set modules; the negative one below is opaque white.
                        pixels[i * resWidth + j] = -0x1000000
                    } else {
                        pixels[i * resWidth + j] = -0x1
                    }
                }
            }
            var bitmap =
                Bitmap.createBitmap(resWidth, resHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, resWidth, 0, 0, resWidth, resHeight)
            if (resWidth != width || resHeight != height) {
                bitmap =
                    Bitmap.createScaledBitmap(bitmap, width, height, false)
            }
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
