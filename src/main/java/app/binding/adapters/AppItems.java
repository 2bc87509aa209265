/*
 * Static helpers used across the app: a fixed catalogue of promoted apps, loading bitmaps and text
 * from assets, launching store and view intents, and bitmap cropping, greyscale conversion and
 * recycling. The catalogue is rebuilt with freshly localized strings on every call, and
 * getRandomApp picks one entry from it. readAssetText also supplies the pattern JSON parsed by
 * Backgrounds. The asset, text and crop helpers report failure by returning null rather than
 * throwing, so callers must null-check their results.
 */
package app.binding.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.Toast;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.AppItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AppItems {

    /**
     * Builds a new list of 13 entries on every call, always in the same order. Each entry pairs a
     * drawable, a title and a description read through the context's current locale, and a package
     * id.
     */
    public static List<AppItem> getAppList(Context context) {
        List<AppItem> apps = new ArrayList<>();
        apps.add(new AppItem(R.drawable.m_0,
                context.getString(R.string.text_app_9),
                context.getString(R.string.text_app_10),
                "com.applock.fingerprintlock.passwordlock.patternlock.photovault.lockapps.pincode.hiddenfiles.hidephotos.hidevideo.hidedocuments"));
        apps.add(new AppItem(R.drawable.m_5,
                context.getString(R.string.text_app_11),
                context.getString(R.string.text_app_12),
                "com.hdwallpapers.livewallpaperapp.hdgif.cutephotos.coolthemes.aestheticbackground.fluidwallpaper.footballwallpaper"));
        apps.add(new AppItem(R.drawable.m_6,
                context.getString(R.string.text_app_13),
                context.getString(R.string.text_app_14),
                "com.callscreentheme.colorfulcalltheme.phonecallscreen.colorcallthemes.neonlights"));
        apps.add(new AppItem(R.drawable.m_7,
                context.getString(R.string.text_app_15),
                context.getString(R.string.text_app_16),
                "com.deletedphotorecovery.videorecovery.datarecovery.filerecovery.recoverdeletedphotosvideos.phonerescue"));
        apps.add(new AppItem(R.drawable.m_8,
                context.getString(R.string.text_app_17),
                context.getString(R.string.text_app_18),
                "com.sound.recorder.record.audio.voice.changer.memos.trim.mp3"));
        apps.add(new AppItem(R.drawable.m_9,
                context.getString(R.string.text_app_19),
                context.getString(R.string.text_app_20),
                "com.pianokeyboard.learnpiano.playmusic.instrument"));
        apps.add(new AppItem(R.drawable.ma_0,
                context.getString(R.string.text_app_21),
                context.getString(R.string.text_app_22),
                "com.realdrum.drumset.drumapp.beatmaker.music.instruments.drumkit"));
        apps.add(new AppItem(R.drawable.ma_1,
                context.getString(R.string.text_app_23),
                context.getString(R.string.text_app_24),
                "com.ardrawsketch.arart.ardrawing.draweasy.picturedrawing.drawingandsketching.traceandpaint"));
        apps.add(new AppItem(R.drawable.ma_2,
                context.getString(R.string.text_app_25),
                context.getString(R.string.text_app_26),
                "com.flashlight.strobelight.flashalert.ledlight.flashoncall.flashonSMS.flashinglights.flashnotifications.flashapp"));
        apps.add(new AppItem(R.drawable.m_1,
                context.getString(R.string.text_app_1),
                context.getString(R.string.text_app_2),
                "com.djmixer.beat.music.drum.pad.edm.remix"));
        apps.add(new AppItem(R.drawable.m_2,
                context.getString(R.string.text_app_3),
                context.getString(R.string.text_app_4),
                "com.digital.compass.location.navigate.direction.finder"));
        apps.add(new AppItem(R.drawable.m_3,
                context.getString(R.string.text_app_5),
                context.getString(R.string.text_app_6),
                "com.qrscanner.qrcodereader.barcodescanner.scannerapp.qrreader.scanqrcode.codescanner.barcodereader.wifiscanner"));
        apps.add(new AppItem(R.drawable.m_4,
                context.getString(R.string.text_app_7),
                context.getString(R.string.text_app_8),
                "com.wifi.hotspot.analyzer.personal.mobile.scan.connection.speedtest.datausage"));
        return apps;
    }

    public static AppItem getRandomApp(Context context) {
        List<AppItem> list = getAppList(context);
        // The list always holds 13 entries, so the bound is positive; nextInt(13) yields an index
        // from 0 to 12, each equally likely.
        int r_ = new Random().nextInt(list.size());
        return list.get(r_);
    }

    /**
     * Decodes an image from the APK's assets folder. A null path, a missing file or a stream
     * BitmapFactory cannot decode all give null, because every exception is caught here.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        if (assetPath == null) return null;
        try {
            InputStream istr = context.getAssets().open(assetPath);
            Bitmap bmp = BitmapFactory.decodeStream(istr);
            istr.close();
            return bmp;
        }
        catch (Exception x_) {
            return null;
        }
    }

    /**
     * Reads a whole asset as UTF-8 text into a buffer sized from available(). When the asset
     * cannot be opened or read, it prints the stack trace and returns null.
     */
    public static String readAssetText(Context context, String path) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        }
        catch (IOException exx_) {
            exx_.printStackTrace();
            return null;
        }
        return json;
    }

    public static void openPlayStore(Context context, String packageName) {
        final String playStoreUrl = "https://play.google.com/store/apps/details?id=" + packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(playStoreUrl));
        // NEW_TASK allows the activity to be started from a context that is not an Activity, such
        // as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Limits the intent to the Play Store app so that another app cannot handle the store
        // link. startActivity is not wrapped here, so any failure to resolve the intent reaches
        // the caller.
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
    }

    /**
     * Any exception, whether from parsing the string or from having no app to handle the intent,
     * becomes a short toast, unless the context is null.
     */
    public static void openUri(Context context, String wallUri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(wallUri));
            context.startActivity(intent);
        } catch (Exception e) {
            if (context != null) Toast.makeText(context, context.getString(R.string.error_happed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null so a caller can release a bitmap and clear its reference in one statement, as
     * in bmp = recycleBitmap(bmp). A null or already recycled bitmap is left untouched.
     */
    public static Bitmap recycleBitmap(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
        return null;
    }

    /**
     * Scales the bitmap to cover the target size while keeping its aspect ratio, then cuts out the
     * centred target-sized region. Example: 200x100 into 100x100 gives scaleX 0.5 and scaleY 1.0,
     * so the height is fixed at 100, the width becomes 200, and startX = (200 - 100) / 2 = 50.
     * Returns null if anything throws, such as for a null bitmap.
     */
    public static Bitmap centerCrop(Bitmap bitmap, int targetWidth, int targetHeight) {
        try {
            float scaleX = targetWidth / (float) bitmap.getWidth();
            float scaleY = targetHeight / (float) bitmap.getHeight();

            float newWidth, newHeight;
            int startX = 0, startY = 0;

            // The larger scale factor wins, so the scaled image is at least as large as the target
            // on both axes and only the overflowing axis gets an offset.
            if (scaleY >= scaleX) {
                newHeight = targetHeight;
                newWidth = bitmap.getWidth() * (targetHeight / (float) bitmap.getHeight());
                startX = (int) ((newWidth - targetWidth) / 2);
            } else {
                newWidth = targetWidth;
                newHeight = bitmap.getHeight() * (targetWidth / (float) bitmap.getWidth());
                startY = (int) ((newHeight - targetHeight) / 2);
            }

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, true);
            // The crop starts at the offset computed above, which stays zero on the axis that
            // already matches the target.
            return Bitmap.createBitmap(scaledBitmap, startX, startY, targetWidth, targetHeight);
        } catch (Exception exx_) {
            exx_.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the source's size, drawn through a colour matrix with
     * saturation 0 so each pixel keeps only its luminance. A null source gives null.
     */
    public static Bitmap toGrayscale(Bitmap srcBitmap) {
        if (srcBitmap == null) {
            return null;
        }
        // Works on a mutable ARGB_8888 copy, so the caller's bitmap is neither changed nor
        // recycled.
        srcBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width, height;
        height = srcBitmap.getHeight();
        width = srcBitmap.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(srcBitmap, 0, 0, paint);
        return bmpGrayscale;
    }
}
