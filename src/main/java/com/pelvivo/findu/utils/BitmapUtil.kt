package com.pelvivo.findu.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.pelvivo.findu.R
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

/**
 * 图片处理：View 截图、图层合成、裁剪圆角、缩放、保存到相册
 */
object BitmapUtil {

    /**
     * 把已测量、布局好的 View 绘制成 Bitmap
     */
    @JvmStatic
    fun convertViewToBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 合成截图：先绘制内容容器（地图容器此时应为不可见），再把地图快照画到地图容器所在的位置
     */
    @JvmStatic
    fun combineLayers(contentView: View, mapBitmap: Bitmap, mapContainer: View): Bitmap {
        val result = Bitmap.createBitmap(contentView.width, contentView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        contentView.draw(canvas)

        // 地图容器相对内容容器的位置
        val contentLocation = IntArray(2)
        val mapLocation = IntArray(2)
        contentView.getLocationInWindow(contentLocation)
        mapContainer.getLocationInWindow(mapLocation)
        val left = mapLocation[0] - contentLocation[0]
        val top = mapLocation[1] - contentLocation[1]
        val dst = Rect(left, top, left + mapContainer.width, top + mapContainer.height)
        canvas.drawBitmap(mapBitmap, null, dst, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        return result
    }

    /**
     * 居中裁剪到 width x height 并加圆角
     */
    @JvmStatic
    fun getCenterCropRoundedBitmap(source: Bitmap, width: Int, height: Int, radius: Float): Bitmap {
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val scale = max(width.toFloat() / source.width, height.toFloat() / source.height)
        val dx = (width - source.width * scale) / 2f
        val dy = (height - source.height * scale) / 2f
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate(dx, dy)
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        paint.shader = shader
        Canvas(result).drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
        return result
    }

    /**
     * 缩放到指定宽高
     */
    @JvmStatic
    fun zoomImage(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val matrix = Matrix()
        matrix.postScale(newWidth.toFloat() / bitmap.width, newHeight.toFloat() / bitmap.height)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * 保存到系统相册（Pictures），结果以 Toast 提示
     */
    @JvmStatic
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, fileName: String): Boolean {
        val success = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (uri == null) {
                    false
                } else {
                    val written = resolver.openOutputStream(uri)?.use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    } ?: false
                    values.clear()
                    values.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(uri, values, null, null)
                    written
                }
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                if (!dir.exists()) dir.mkdirs()
                val file = File(dir, fileName)
                val written = FileOutputStream(file).use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
                if (written) {
                    val values = ContentValues().apply {
                        @Suppress("DEPRECATION")
                        put(MediaStore.Images.Media.DATA, file.absolutePath)
                        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    }
                    context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                }
                written
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        ToastUtils.show(
            context.getString(if (success) R.string.picture_save_success else R.string.picture_save_faile)
        )
        return success
    }
}
