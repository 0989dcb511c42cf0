/*
 * Static helpers that load network or resource images into ImageViews through Glide, capture views
 * as bitmaps, and write bitmaps to app storage or the device gallery. Each network loader except
 * getBitmapSync first passes its URL through HostConfig.toHttps for the image CDN host, then sets
 * placeholder and error drawables on the Glide request. The bottom-image pair share a path scheme
 * built from getOrdinalName, so a bitmap written by saveBottomImage is read back by
 * loadBottomImage with the same position and flag. Gallery saving picks a file-plus-scan route or
 * a MediaStore insert depending on an SDK version check.
 */
package com.obdera.ruidalawmaster.common.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.widget.NestedScrollView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.glide.RoundedCornersTransform;
import com.obdera.ruidalawmaster.app.glide.RoundedCornersTransformation;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;

public class ImageUtils2 {

    /**
     * 圆角
     */
    public static void loadRoundedImage(ImageView imageView, String url, int defaultImg, int roundingRadius) {
        // Uses the application context, so the request follows the app's lifecycle rather than the
        // screen holding imageView. The skipMemoryCache(false) called after apply(options)
        // replaces the true set in options, so the memory cache is used.
        url = HostConfig.getInstance().toHttps(url, "img.cdn.example");
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(BaseApplication.context, roundingRadius);
        // All four corner flags are true, so every corner is rounded by roundingRadius.
        transformation.setRoundedCorners(true, true, true, true);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(defaultImg).error(defaultImg).skipMemoryCache(true).transform(transformation);
        com.bumptech.glide.Glide.with(BaseApplication.context).asBitmap().load(url).apply(options).skipMemoryCache(false).into(imageView);
    }


    public static void loadTopRoundedImage(ImageView imageView, String url, int defaultImg, int roundingRadius) {
        url = HostConfig.getInstance().toHttps(url, "img.cdn.example");
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(BaseApplication.context, roundingRadius);
        // Only the first two corner flags are true; everything else matches loadRoundedImage.
        transformation.setRoundedCorners(true, true, false, false);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(defaultImg).error(defaultImg).skipMemoryCache(true).transform(transformation);
        com.bumptech.glide.Glide.with(BaseApplication.context).asBitmap().load(url).apply(options).skipMemoryCache(false).into(imageView);
    }

    /* 加载图片 */
    public static void loadImage(Context context, ImageView imageView, String url, int defaultImg) {
        // Each guard returns without touching imageView, so a rejected call leaves its current
        // drawable in place; only the invalid-context check returns without logging.
        if (null == context) {
            LogUtils.logError("GlideUtil", "context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        if (CommonUtils.isContextInvalid(context)) {
            return;
        }
        if (imageView == null) {
            LogUtils.logError("GlideUtil", "imageView不能为空");
            return;
        }
        if (url == null) {
            LogUtils.logError("GlideUtil", "imgUri不能为空");
            return;
        }
        url = HostConfig.getInstance().toHttps(url, "img.cdn.example");
        // Binding the request to the given context rather than the application lets Glide tie it
        // to that page's lifecycle.
        com.bumptech.glide.Glide.with(context).load(url.trim()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(defaultImg).error(defaultImg)).into(imageView);
    }


    /**
     * Same guards and URL rewrite as loadImage. listener gets Glide's success or failure callback;
     * if it returns true, Glide does not set the result on the view itself.
     */
    public static void loadImageWithListener(Context context, ImageView imageView, String url, int defaultImg, com.bumptech.glide.request.RequestListener<Drawable> listener) {
        if (null == context) {
            LogUtils.logError("GlideUtil", "context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        if (CommonUtils.isContextInvalid(context)) {
            return;
        }
        if (imageView == null) {
            LogUtils.logError("GlideUtil", "imageView不能为空");
            return;
        }
        if (url == null) {
            LogUtils.logError("GlideUtil", "imgUri不能为空");
            return;
        }
        url = HostConfig.getInstance().toHttps(url, "img.cdn.example");
        com.bumptech.glide.Glide.with(context).load(url.trim()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(defaultImg).error(defaultImg)).listener(listener).into(imageView);
    }


    /**
     * Unlike loadImage, a null url is not rejected here; it goes through toHttps, which returns
     * null or empty input as is.
     */
    public static void loadCircleImage(final ImageView imageView, String url, int defaultImg) {
        if (imageView == null) {
            return;
        }
        if (CommonUtils.isContextInvalid(imageView.getContext())) {
            return;
        }
        url = HostConfig.getInstance().toHttps(url, "img.cdn.example");
        // centerCrop fills the requested bounds first, so the circle applied later covers the
        // whole area.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(defaultImg).error(defaultImg).centerCrop();
        com.bumptech.glide.Glide.with(imageView.getContext()).asBitmap().load(url).apply(options).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
            // Replaces Glide's default bitmap assignment: the decoded bitmap is wrapped in a
            // RoundedBitmapDrawable set to circular, so the clipping happens when the drawable is
            // drawn, not in the bitmap.
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * Loads a local drawable with the same all-corner rounding. The same resource is the
     * placeholder and the error image, so the untransformed image shows until the rounded one is
     * ready.
     */
    public static void loadResourceRoundedImage(ImageView imageView, int resourceId, int roundingRadius) {
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(BaseApplication.context, roundingRadius);
        transformation.setRoundedCorners(true, true, true, true);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(resourceId).error(resourceId).skipMemoryCache(true).transform(transformation);
        com.bumptech.glide.Glide.with(BaseApplication.context).load(resourceId).apply(options).into(imageView);
    }

    public static void loadResourceImage(ImageView imageView, int resourceId) {
        // Bound to the application context, so the load is not tied to the lifecycle of the page
        // holding imageView.
        com.bumptech.glide.Glide.with(BaseApplication.context).load(resourceId).into(imageView);
    }


    /**
     * View 转图片
     */
    public static Bitmap getViewBitmap(View v) {
        // The cache bitmap is copied before the cache is disabled, because turning it off releases
        // the bitmap the copy is made from.
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public static Bitmap getScrollViewBitmap(NestedScrollView view) {
        // Height is the sum of the direct children's heights, so the bitmap covers the full
        // scrollable content, not just the visible part. A total of 0 makes Bitmap.createBitmap
        // throw IllegalArgumentException.
        int h = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            h += view.getChildAt(i).getHeight();
            // The bitmap starts zero-filled and RGB_565 has no alpha, so transparent areas would
            // come out black; this white background stays on the children after the capture.
            view.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Lowers JPEG quality in steps of 10 until the output is at most 100 KB or quality 0 has been
     * tried. Example: a 250 KB
     * result at quality 100 is re-encoded at 100, then 90, 80, and so on.
     */
    public static Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Size is counted in whole kilobytes by integer division, so anything under 101 × 1024
        // bytes counts as 100 and stops the loop; e.g. 103,000 / 1024 = 100.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Decoding the final bytes gives a new Bitmap that carries the JPEG loss; the input bitmap
        // is not changed.
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * Blocks until Glide finishes, and Glide's FutureTarget.get throws on the main thread, so call
     * it from a background thread. Returns null for an invalid context or when loading fails or is
     * interrupted.
     */
    public static Bitmap getBitmapSync(Context context, String url) {
        boolean isContextInvalid = CommonUtils.isContextInvalid(context);
        if (isContextInvalid) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            com.bumptech.glide.Glide.with(context).asBitmap().load(url);
            bitmap = com.bumptech.glide.Glide.with(context).asBitmap().load(url)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * These names are both the directory and the file-name prefix used by saveBottomImage and
     * loadBottomImage, so changing one orphans images already saved. Positions outside 0–4 give an
     * empty name.
     */
    private static String getOrdinalName(int position) {
        switch (position) {
            case 0:
                return "first";
            case 1:
                return "second";
            case 2:
                return "third";
            case 3:
                return "forth";
            case 4:
                return "fifth";
            default:
                return "";
        }
    }

    public static void saveBottomImage(Context context, Bitmap bmp, int position, boolean isSelect) {
        FileOutputStream fos = null;
        // isSelect true maps to "_normal" and false to "_pressed", the same mapping as
        // loadBottomImage. Example: position 2 with isSelect false writes
        // filesDir/bottomImg/third/third_pressed.
        String fileType = isSelect ? "_normal" : "_pressed";
        String name = getOrdinalName(position);
        // An unknown position returns without writing anything.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String rootPath = context.getFilesDir().getAbsoluteFile() + "/bottomImg/";
        String path = name + fileType;
        File dirFile = new File(rootPath, name);
        // File.delete only removes an empty directory, so a directory that still holds images
        // survives and the file below is overwritten in place. mkdirs recreates the directory if
        // it was removed.
        if (dirFile.exists()) {
            dirFile.delete();
        }
        dirFile.mkdirs();

        File file = new File(dirFile, path);
        try {
            fos = new FileOutputStream(file);
            // Stored as lossless PNG under a name with no extension. The finally block closes the
            // stream even when compress or flush fails.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Rebuilds the same path as saveBottomImage. Returns null when the file is absent or cannot be
     * decoded. For an unknown position the name is empty, so it looks under a path saveBottomImage
     * never writes.
     */
    public static Bitmap loadBottomImage(Context context, int position, boolean isSelect) {
        FileInputStream fis = null;
        String fileType = isSelect ? "_normal" : "_pressed";
        String name = getOrdinalName(position);
        String rootPath = context.getFilesDir().getAbsoluteFile() + "/bottomImg/" + name + "/";
        String path = name + fileType;
        File file = new File(rootPath, path);
        if (!file.exists()) {
            return null;
        }
        Bitmap bmp = null;
        try {
            fis = new FileInputStream(file);
            bmp = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }


    /**
     * Children are removed before their directory because File.delete fails on a non-empty
     * directory.
     */
    public static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else {
            File files[] = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
            file.delete();
        }
    }

    /**
     * 保存图片到相册
     */
    public static void saveUrlImageToAlbum(final Context context, String url, final String albumName) {
        // A null context returns silently; an empty url shows a toast instead.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(context, "图片地址为空");
            return;
        }
        // The load runs under the application context, so it is not cancelled when the calling
        // page closes. context is still captured for the save and its toasts.
        com.bumptech.glide.Glide.with(BaseApplication.context).asBitmap().load(url).into(new com.bumptech.glide.request.target.CustomTarget() {

            // Nothing to release here: the bitmap is only passed to the save methods and never
            // kept in a view.
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                // The cast holds because asBitmap makes Glide deliver a Bitmap.
                saveBitmap((Bitmap) resource, transition);
            }

            public void saveBitmap(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                // Below 29 the bitmap is written as a file and then scanned. From 29 up it goes
                // through MediaStore with RELATIVE_PATH, a column that needs API 29. Both routes
                // use albumName as the file or display name.
                if (NetworkUtils.getSdkVersion() < 29) {
                    saveBitmapToAlbum(resource, context, albumName);
                } else {
                    saveImageToMediaStore(context, resource, albumName, "image/jpeg");
                }
            }
        });
    }

    /**
     * Writes albumName.jpg into the app's external Pictures directory, replacing any earlier file
     * with that name. It then inserts a copy into the system gallery through
     * MediaStore.insertImage and asks the media scanner to index the file. IO errors are only
     * printed, with no toast.
     */
    public static void saveBitmapToAlbum(Bitmap bmp, Context context, String albumName) {
        try {
            String absolutePath = context.getExternalFilesDir (Environment.DIRECTORY_PICTURES).getAbsolutePath();
            // 首先保存图片
            File appDir = new File(absolutePath);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            String fileName = albumName + ".jpg";
            File file = new File(absolutePath, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, "description");
            // 最后通知图库更新
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On API 19 and up the scanner is called directly; its completion callback also
                // broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the returned uri.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        context.sendBroadcast(mediaScanIntent);
                    }
                });
            } else {
                String relationDir = file.getParent();
                File parentDir = new File(relationDir);
                // Older releases get an ACTION_MEDIA_MOUNTED broadcast on the parent directory
                // instead.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(parentDir.getAbsoluteFile())));
            }
            ToastUtil.show(context, "图片已保存至手机相册");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a row under DCIM with the given name and MIME type, then writes the bitmap into it
     * as quality-100 JPEG. A null row uri, a null stream or an IOException each show the failure
     * toast; only a finished write shows the success toast.
     */
    public static void saveImageToMediaStore(Context context, Bitmap bitmap, String displayName, String mimeType) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (uri != null) {
            try {
                OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();
                    ToastUtil.show(context, "图片已保存至手机相册");
                }else{
                    ToastUtil.show(context, "图片保存至手机相册失败,请稍后重试");
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.show(context, "图片保存至手机相册失败,请稍后重试");
            }
        }else{
            ToastUtil.show(context, "图片保存至手机相册失败,请稍后重试");
        }
    }


    /**
     * 把图片保存到app的图片路径
     */
    public static String saveImageToAppDir(Context context,Bitmap bmp,String imageName) {
        // Files go under filesDir/appfiles/image/, which is created when absent. imageName is the
        // full file name, with no extension added.
        String imagePath=context.getFilesDir()+"/appfiles/image/";
        File appDir = new File(imagePath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File photoFile = new File(imagePath, imageName);
        try {
            FileOutputStream fos = new FileOutputStream(photoFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned whether or not the write succeeded; IOExceptions are only printed.
        return imagePath+imageName;
    }

    /**
     * 加载默认图
     */
    public static void loadImageWithPlaceholder(Context context,String imgUrl,ImageView imageView){
        // Both the memory and the disk cache are off, so each call fetches the image again. The
        // same gray shape is the placeholder and the error image.
        imgUrl = HostConfig.getInstance().toHttps(imgUrl, "img.cdn.example");
        com.bumptech.glide.Glide.with(context).load(imgUrl).skipMemoryCache(true).placeholder(R.drawable.common_blowe_stroke_top_radius_8dp_gray_shape).error(R.drawable
                .common_blowe_stroke_top_radius_8dp_gray_shape)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).transform(new RoundedCornersTransform())
                .into(imageView);
    }

}
