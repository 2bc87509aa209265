/*
 * Saves a bitmap as PNG on a new thread and reports the outcome to a listener on the main thread.
 * Below Android Q it writes a file into PhotoPaths.saveDirectory, then runSave adds a MediaStore
 * row and asks the media scanner to index the file. From Q on, saveBitmap inserts a pending
 * MediaStore image in a subfolder of Pictures, streams the PNG into it and clears the pending
 * flag. The worker thread fills filePath, fileName, contentUri and saved, and onComplete reads
 * them after the switch to the main thread.
 */
package app.photo;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Date;

import io.reactivex.rxjava3.disposables.Disposable;

import storage.PhotoPaths;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class PhotoSaver {
    public Context context;
    public Bitmap bitmap;
    public String filePath = "";
    /**
     * Set only on Q and later. Below Q it stays null and is passed to onSaved as null.
     */
    public Uri contentUri = null;
    public String fileName = "";
    /**
     * Human-readable size filled in onComplete, e.g. "3 MB".
     */
    public String fileSize = "";

    public Disposable saveDisposable;
    /**
     * Result of saveBitmap, read in onComplete to choose between onSaved and onSaveFailed.
     */
    public boolean saved;

    public SaveListener listener = null;

    public interface SaveListener {
        void onSaved(String filePath, Uri uri, String fileName, String fileSize);

        void onSaveFailed();
    }

    public PhotoSaver(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public final boolean saveBitmap(Bitmap bitmap) {

        boolean saveResult = false;

        try {
            File storeFolder = new File(PhotoPaths.saveDirectory);

            if (!storeFolder.exists()) {
                storeFolder.mkdirs();
            }

            // The name has one-second resolution and uses the 12-hour hour field, with no AM/PM
            // marker, so below Q a name already taken gets a numbered suffix.
            fileName = "image" + '_' + DateFormat.format("yyyy-MM-dd_hh-mm-ss", new Date());

            String extension = ".png";
            String baseName = fileName;
            // The Q check sits in the loop condition, so from Q on there is no search for an
            // existing file and the base name is used as it is. Below Q a clash gives the name _1
            // appended, then _2, and so on.
            for (int i = 1; Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    && new File(PhotoPaths.saveDirectory + fileName + extension).exists(); i++) {
                fileName = baseName + '_' + i;
            }

            // On Q and later nothing is written at this path; only its file name goes into
            // DISPLAY_NAME.
            filePath = PhotoPaths.saveDirectory + fileName + extension;

            File newFilePath = new File(filePath);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                saveResult = writePngFile(bitmap, newFilePath.getAbsolutePath());
            } else {

                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, newFilePath.getName());
                contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "FrameCraftStudio" + File.separator);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
                // IS_PENDING 1 keeps the new row hidden from other apps until the bytes are
                // written.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

                Uri uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);

                ContentResolver resolver = context.getContentResolver();

                this.contentUri = resolver.insert(uri, contentValues);

                // The PNG is encoded into memory first, so its byte count is known for the SIZE
                // column afterwards.
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                try (OutputStream fos = context.getContentResolver().openOutputStream(this.contentUri, "w")) {
                    png.writeTo(fos);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed write deletes the half-created row and reports failure.
                    resolver.delete(this.contentUri, null, null);
                    return false;
                }

                contentValues.clear();
                contentValues.put(MediaStore.MediaColumns.SIZE, png.size());
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);

                int updated = resolver.update(this.contentUri, contentValues, null, null);

                // Success requires exactly one updated row, which publishes the image by clearing
                // IS_PENDING.
                saveResult = (updated == 1);
            }
        } catch (Exception e) {
            // Any other exception leaves saveResult false.
            e.printStackTrace();
        }
        return saveResult;
    }

    public final String runSave() throws Exception {

        saved = saveBitmap(bitmap);

        if (saved) {
            // we need to insert it as a content

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // From Q on, saveBitmap has already created the MediaStore row, so this indexing
                // step is only needed for a file written directly.
                insertMediaEntry(context, filePath);
                scanMediaFile(context, filePath);
            }

        }
        // The label is the single emitted item. The observer ignores it and reads the fields
        // instead.
        return "Save Photo";
    }

    public void savePhoto() {
        // This replaces RxJava's process-wide error handler, as AdjustTask does.
        RxJavaPlugins.setErrorHandler(new NoOpConsumer(0));

        Observable.fromCallable(this::runSave)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        saveDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull String s) {

                    }

                    @Override
                    public void onComplete() {
                        // Disposed before the listener runs; the result is already held in fields.
                        if (saveDisposable != null) {
                            saveDisposable.dispose();
                        }

                        if (saved) {
                            if (listener != null) {
                                // fileSize is computed again only when a file exists at filePath,
                                // which below Q is the written PNG. Otherwise the previous value,
                                // initially empty, is passed.
                                File file = new File(filePath);
                                if (file.exists()) {
                                    long fileSizeInBytes = file.length();

                                    fileSize = formatFileSize(fileSizeInBytes);
                                }
                                listener.onSaved(filePath, contentUri, fileName, fileSize);
                            }
                        } else {
                            if (listener != null) {
                                listener.onSaveFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (saveDisposable != null) {
                            saveDisposable.dispose();
                        }

                        // Exceptions thrown by runSave end here as onSaveFailed. An example is a
                        // failure other than SecurityException during the MediaStore insert.
                        if (listener != null) {
                            listener.onSaveFailed();
                        }
                    }
                });
    }

    public final boolean writePngFile(Bitmap bitmap, String fileName) {
        boolean result = false;
        try (FileOutputStream os = new FileOutputStream(fileName)) {
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            // sync pushes the bytes to storage before the caller adds a MediaStore row and scans
            // the file.
            os.getFD().sync();
            os.close();
            result = true;
        } catch (Exception e) {
            // An exception while opening, compressing or syncing leaves result false.
            e.printStackTrace();
        }
        return result;
    }


    public final void insertMediaEntry(Context context, String tempPath) {
        Uri uri;
        int _id;

        // _id holds the SDK level here, not a row id.
        _id = android.os.Build.VERSION.SDK_INT;
        if (_id >= android.os.Build.VERSION_CODES.Q) {
            uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        final ContentValues values = new ContentValues();

        File file = new File(tempPath);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.SIZE, file.length());
        // DATE_ADDED is stored in seconds here: milliseconds divided by 1000.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");

        // From Q on, the row gets a relative folder and a pending flag. Earlier levels point the
        // row at the file through its absolute path in DATA.
        if (_id >= android.os.Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "FrameCraftStudio" + File.separator);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
            // Mark the file pending!
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        } else {
            values.put(MediaStore.Images.Media.TITLE, file.getName());
            values.put(MediaStore.Images.Media.DATA, tempPath);
        }

        final ContentResolver cr = context.getContentResolver();
        try {
            cr.insert(uri, values);
        } catch (SecurityException e) {
            e.printStackTrace();
        }


    }

    public final void scanMediaFile(Context context, String tempPath) {
        File file = new File(tempPath);
        if (file.exists()) {
            // Both the scanner connection and the scan-file broadcast are issued for the same
            // file, and the scan callback is ignored.
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{file.toString()},
                    null,
                    new NoOpScanListener(0));
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }
    }

    public static String formatFileSize(long fileSizeInBytes) {
        float floatForm;
        String note = " KB";
        // The pattern prints at most one decimal digit, e.g. 2.75 as 2.8.
        DecimalFormat decimalFormat = new DecimalFormat("###.#");

        // Example: 3145728 bytes divided by 1024 in whole numbers give 3072. That exceeds 1024, so
        // it is divided again to 3 with " MB". Sizes of 1024 bytes or fewer give 0 with " KB".
        if (fileSizeInBytes > 1024) {
            floatForm = fileSizeInBytes / 1024;
        } else {
            floatForm = 0;
        }

        if (floatForm > 1024) {
            floatForm = floatForm / 1024;
            note = " MB";
            if (floatForm > 1024) {
                floatForm = floatForm / 1024;
                note = " GB";
            }
        }

        return decimalFormat.format(floatForm) + note;
    }

    /**
     * Returns this for chaining before savePhoto().
     */
    public PhotoSaver setListener(SaveListener listener) {
        this.listener = listener;
        return this;
    }
}
