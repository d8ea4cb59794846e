/*
 * Each Camera keeps the file of its last takePicture(), which also clears processed;
 * getCameraBitmapPath() then processes the photo on its first successful call and afterwards
 * returns the path without touching the file, while a failed decode or write leaves processed
 * unset so the next call tries again. takePicture() throws IllegalAccessException when there is no
 * external files folder or no camera app. build() copies the builder's request code into the
 * static REQUEST_TAKE_PHOTO, shared by every instance, so the last builder built sets it.
 */
package com.mindorks.paracamera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the camera helper library's Camera, written for this project from its callers
 * (NuevoCobroActivity, ViaticoActivity): takePicture() starts the camera app for result
 * REQUEST_TAKE_PHOTO, asking it to write the photo to directory/name.format in the app's external files
 * (a file: Uri; the callers lift StrictMode's file Uri check first). getCameraBitmapPath() then turns the
 * photo upright from its EXIF orientation, scales it down to the image height, re-encodes it at the
 * compression quality over the same file, and gives back its path (null when the camera wrote nothing).
 */
public class Camera {

    public static int REQUEST_TAKE_PHOTO = 1234;

    private final Activity activity;
    private final Builder builder;
    private File file;
    private boolean processed;

    private Camera(Activity activity, Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    public void takePicture() throws IllegalAccessException {
        File dir = activity.getExternalFilesDir(builder.directory);
        if (dir == null) throw new IllegalAccessException("Cannot create the folder " + builder.directory);
        file = new File(dir, builder.name + "." + builder.imageFormat);
        processed = false;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        try {
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            throw new IllegalAccessException("No camera app found");
        }
    }

    public String getCameraBitmapPath() {
        if (file == null || !file.exists()) return null;
        if (!processed) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap == null) return null;
            Matrix matrix = new Matrix();
            if (builder.resetToCorrectOrientation) matrix.postRotate(exifRotation());
            if (builder.imageHeight > 0 && bitmap.getHeight() > builder.imageHeight) {
                float scale = (float) builder.imageHeight / bitmap.getHeight();
                matrix.postScale(scale, scale);
            }
            if (!matrix.isIdentity()) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            Bitmap.CompressFormat format = "png".equalsIgnoreCase(builder.imageFormat)
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(format, builder.compression, out);
            } catch (IOException e) {
                return null;
            }
            processed = true;
        }
        return file.getAbsolutePath();
    }

    private int exifRotation() {
        try {
            switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static class Builder {
        private boolean resetToCorrectOrientation;
        private int requestCode = REQUEST_TAKE_PHOTO;
        private String directory = "";
        private String name = "photo";
        private String imageFormat = "jpeg";
        private int compression = 100;
        private int imageHeight;

        public Builder resetToCorrectOrientation(boolean reset) {
            resetToCorrectOrientation = reset;
            return this;
        }

        public Builder setTakePhotoRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setImageFormat(String imageFormat) {
            this.imageFormat = imageFormat;
            return this;
        }

        public Builder setCompression(int compression) {
            this.compression = compression;
            return this;
        }

        public Builder setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
            return this;
        }

        public Camera build(Activity activity) {
            REQUEST_TAKE_PHOTO = requestCode;
            return new Camera(activity, this);
        }
    }
}
