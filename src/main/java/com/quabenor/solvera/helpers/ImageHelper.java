/*
 * Produces downscaled, orientation-corrected copies of images read through a content URI,
 * optionally enciphered, and creates timestamped files in subdirectories of getFilesDir().
 * getCompressImage is the central path. It creates an output file under /images, then
 * decodeSampledBitmapFromUri reads the bounds and decodes at a power-of-two sample size.
 * rotateImageIfRequired then applies the EXIF rotation, and compress writes PNG or JPEG at quality
 * 70. getCipheredCompressedImage runs that path and then replaces the file's bytes with cipher
 * output. cleanupTempDir removes plain files from the /tmp folder that createTempFile fills.
 */
package com.quabenor.solvera.helpers;

import com.bumptech.glide.util.LogTime;
import androidx.exifinterface.media.ExifInterface;
import timber.log.Timber;
import com.quabenor.solvera.crypto.AesGcmCipher;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageHelper {

    /**
     * Each name is appended to getFilesDir() by string concatenation, so the leading slash is what
     * places it inside that directory.
     */
    private static final String TEMP_DIR = "/tmp";
    private static final String IMAGES_DIR = "/images";
    private static final String SHARED_GALLERY_DIR = "/shared_gallery";
    private static final String SECRET_GALLERY_DIR = "/secret_gallery";

    public static void cleanupTempDir(Context context) {
        cleanupFiles(context, TEMP_DIR);
    }

    /**
     * Deletes only regular files directly inside the directory; subdirectories are left in place,
     * a failed delete is logged and the loop continues, and a missing directory does nothing.
     */
    private static void cleanupFiles(Context context, String directoryName) {
        File directory = new File(context.getFilesDir() + directoryName);

        if (directory.exists()) {
            File[] filesList = directory.listFiles();
            for (File f : filesList) {
                if (!f.isDirectory()) {
                    boolean deleted = f.delete();

                    if (!deleted) {
                        Timber.e("Error during cleanup files!");
                    }
                }
            }
        }
    }

    public static File getCompressImage(final Context context, final Uri fileUri)
        throws IOException {
        // Defaults the target to 1024 by 768; these only bound the power-of-two sample size, so
        // the output can be up to about twice as large per side.
        return getCompressImage(context, fileUri, 1024, 768);
    }

    public static File getCipheredCompressedImage(
        final Context context,
        final AesGcmCipher cipher,
        final Uri fileUri
    ) throws IOException {
        return getCipheredCompressedImage(context, cipher, fileUri, 1024, 768);
    }

    public static File getCipheredCompressedImage(
        final Context context,
        final AesGcmCipher cipher,
        final Uri fileUri,
        int targetWidth,
        int targetHeight
    ) throws IOException {
        // The plain compressed image is written to disk first and read back below.
        File compressedUri = getCompressImage(context, fileUri, targetWidth, targetHeight);

        final Uri compress = Uri.fromFile(compressedUri);
        // The whole compressed file is held in memory, enciphered, and written back to the same
        // URI, so the returned File holds cipher output rather than a viewable image.
        byte[] data = FileUtils.Companion.readBytes(context, compress);
        byte[] cipheredData = cipher.cipherBytes(data);
        FileUtils.Companion.writeBytes(context, compress, cipheredData);

        return compressedUri;
    }

    public static File getCompressImage(
        final Context context,
        final Uri fileUri,
        final int targetWidth,
        final int targetHeight
    ) throws IOException {
        // The output file is created before decoding; createFile reports failure by returning null
        // rather than throwing, hence the explicit check.
        File imageFile = createImageFile(context);
        if (imageFile == null) {
            throw new IOException("Could not create temp file");
        }

        final ContentResolver contentResolver = context.getContentResolver();
        Bitmap bitmap = decodeSampledBitmapFromUri(contentResolver, fileUri, targetWidth, targetHeight);
        // Rotation runs on the already downsampled bitmap and reopens the URI to read EXIF
        // metadata, which the decoded bitmap does not carry.
        bitmap = rotateImageIfRequired(contentResolver, bitmap, fileUri);

        // compress returns false on encode or stream failure; this turns it into an IOException so
        // callers handle a single failure type.
        final boolean compressed = compress(bitmap, imageFile);
        if (!compressed) {
            throw new IOException("Error compressing file!");
        }

        return imageFile;
    }

    /**
     * Decode and sample down a bitmap from a file input steam to the requested width and height.
     *
     * @param resolver  the ContentResolver required to open the input stream
     * @param uri       the URI to the image file
     * @param reqWidth  the requested width of the resulting bitmap
     * @param reqHeight the requested height of the resulting bitmap
     * @return the decoded bitmap
     */
    private static Bitmap decodeSampledBitmapFromUri(
        final ContentResolver resolver,
        final Uri uri,
        int reqWidth,
        int reqHeight
    ) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        final ParcelFileDescriptor file = resolver.openFileDescriptor(uri, "r");
        final FileDescriptor fileDescriptor = file.getFileDescriptor();

        // First decode with inJustDecodeBounds=true to check dimensions
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set this returns no bitmap and only fills outWidth and
        // outHeight, so no pixel memory is allocated for the full-size image.
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The decoder returns roughly width/n by height/n pixels for sample size n; a 4000x3000
        // image with n=2 gives about 2000x1500.
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

        file.close();
        return bitmap;
    }

    /**
     * Calculate the largest {@code inSampleSize} value that is a power of 2 and keeps both
     * height and width larger than the requested height and width.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images within the request in both dimensions keep sample size 1, e.g. 800x600 against
        // 1024x768; a single oversized side enters the loop but still needs both halves to reach
        // the request.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Example for 4000x3000 against 1024x768: halves are 2000 and 1500, both large enough
            // at 1, so the size doubles to 2; at 2 they give 1000 and 750, below 1024 and 768, so
            // 2 is returned.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Rotate an image if required.
     *
     * @param img           The image bitmap
     * @param selectedImage Image URI
     * @return The resulted Bitmap after manipulation
     */
    public static Bitmap rotateImageIfRequired(final ContentResolver resolver, Bitmap img, final Uri selectedImage) {
        try (
            InputStream input = resolver.openInputStream(selectedImage)
        ) {
            ExifInterface ei = new ExifInterface(input);

            // A missing orientation tag reads as ORIENTATION_NORMAL, which falls to the default
            // branch and gives 0 degrees.
            final int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            final int degrees;
            // The transpose, flip-vertical and transverse values share the rotation angle of their
            // group; ORIENTATION_FLIP_HORIZONTAL and unknown values give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }

            Timber.d("Rotating image, degrees: %s", degrees);
            if (degrees != 0) {
                // Starts as the input so that the unrotated bitmap is returned if createBitmap
                // throws.
                Bitmap rotated = img;
                try {
                    final Matrix matrix = new Matrix();
                    matrix.setRotate(degrees);
                    final int width = img.getWidth();
                    final int height = img.getHeight();

                    // Rotates the full bitmap with filtering enabled for smoother resampling; for
                    // 90 or 270 degrees the width and height swap.
                    rotated = Bitmap.createBitmap(img, 0, 0, width, height, matrix, true);
                } catch (Exception e) {
                    if (Log.isLoggable("TransformationUtils", Log.ERROR)) {
                        Log.e("TransformationUtils", "Exception when trying to orient image", e);
                    }
                }

                return rotated;
            }
        } catch (IOException e) {
            Timber.e(e, "Error rotating image.");
        }

        return img;
    }

    /**
     * Returns the best format to use to compress a Bitmap
     *
     * @return The target format: PNG or JPEG
     */
    private static Bitmap.CompressFormat getFormat(final Bitmap bitmap) {
        // A bitmap with an alpha channel is written as PNG to keep transparency; otherwise as
        // JPEG, which has no alpha.
        final boolean hasAlpha = bitmap.hasAlpha();
        return hasAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }

    /**
     * Write a {@link Bitmap} to a {@link File}.
     *
     * @param bitmap     Data to write to disk.
     * @param outputFile Where to write to.
     * @return true, if compressed and written successfully, false otherwise.
     */
    private static boolean compress(Bitmap bitmap, final File outputFile) {
        final Bitmap.CompressFormat format = getFormat(bitmap);
        Timber.d("encode: [%dx%d] %s", bitmap.getWidth(), bitmap.getHeight(), format);

        final long start = SystemClock.elapsedRealtimeNanos();
        boolean success = false;
        OutputStream os = null;

        try {
            os = new BufferedOutputStream(new FileOutputStream(outputFile));
            // Quality 70 shapes JPEG output; PNG is lossless, and Android ignores the quality
            // value for it.
            final boolean encoded = bitmap.compress(format, 70, os);
            // Closed inside the try so that buffered bytes are flushed before success is recorded;
            // a failure here is caught and leaves success false.
            os.close();
            success = encoded;
        } catch (IOException e) {
            Timber.e(e, "Failed to encode Bitmap");
        } finally {
            // Covers the case where an exception is thrown before the explicit close is reached.
            if (os != null) {
                // Ignore any exception while closing the stream. Presumably there should not
                // be any error during close operation in normal scenarios.
                try {
                    os.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }

        // getByteCount is the in-memory pixel size of the bitmap, not the size of the written
        // file; the elapsed time is measured from start.
        Timber.d("Compressed with type: " + format + " of size " + bitmap.getByteCount() +
            " in " + LogTime.getElapsedMillis(start) + ", options format: " + format
            + ", hasAlpha: " + bitmap.hasAlpha());

        return success;
    }

    public static Uri createImageUri(final Context context) {
        return Uri.fromFile(createImageFile(context));
    }

    private static File createImageFile(final Context context) {
        return createFile(context, IMAGES_DIR);
    }

    public static File createTempFile(final Context context) {
        return createFile(context, TEMP_DIR);
    }

    /**
     * Returns null when the directory cannot be made or the file cannot be created, instead of
     * throwing.
     */
    private static File createFile(final Context context, final String dir) {
        // Formatted with the default locale and time zone, to the second.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + "_";
        File storageDir = new File(context.getFilesDir() + dir);

        if (!storageDir.exists()) {
            // mkdir creates only the final directory level beneath getFilesDir().
            if (!storageDir.mkdir()) {
                Timber.e("Error creating image file directory!");
                return null;
            }
        }
        try {
            // With a null suffix, File.createTempFile appends random characters and ".tmp", so two
            // calls in the same second still get distinct names.
            return File.createTempFile(
                imageFileName,  /* prefix */
                null,   /* suffix */
                storageDir      /* directory */
            );
        } catch (IOException e) {
            Timber.e(e, "Error creating image file!");
            return null;
        }
    }

    /**
     * isSecret picks /secret_gallery over /shared_gallery; both use the same timestamped naming as
     * createFile.
     */
    public static Uri createGalleryImageUri(final Context context, final boolean isSecret) {
        if (isSecret) {
            return Uri.fromFile(createSecretGalleryImageFile(context));
        } else {
            return Uri.fromFile(createSharedGalleryImageFile(context));
        }
    }

    private static File createSharedGalleryImageFile(final Context context) {
        return createFile(context, SHARED_GALLERY_DIR);
    }

    private static File createSecretGalleryImageFile(final Context context) {
        return createFile(context, SECRET_GALLERY_DIR);
    }

}
