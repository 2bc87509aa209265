package storage;

import android.os.Environment;

import java.io.File;

/**
 * Where saved photos go: Pictures/FrameCraftStudio on the shared storage, the folder the media
 * store files them under from Android Q on. Ends with a separator.
 */
public class PhotoPaths {
    public static final String saveDirectory = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_PICTURES + File.separator + "FrameCraftStudio" + File.separator;
}
