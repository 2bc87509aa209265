// Stand-in for the system MediaStore provider (authority "media"), which Robolectric lacks.
// Images only: content://media/{external,external_primary}/images/media[/<id>]. The rows are the
// image files under one root folder (default Environment.getExternalStorageDirectory(), or
// setRoot), rescanned on every query, plus what insert adds; they live in this instance's memory.
// Selection, selection args, projection and sort order are run by an in-memory SQLite table.
// Pending rows (IS_PENDING=1) are hidden from queries unless asked for, as on a device.
//
// Tests register it with: Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
package stubs.media;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";

    private static final String TABLE = "images";
    private static final String[] VOLUMES = {MediaStore.VOLUME_EXTERNAL, MediaStore.VOLUME_EXTERNAL_PRIMARY};
    private static final String[][] MIME_BY_EXTENSION = {
            {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"webp", "image/webp"},
            {"gif", "image/gif"}, {"bmp", "image/bmp"}, {"heic", "image/heic"}};

    private static volatile File rootOverride;

    /** The folder served as external storage; null restores Environment.getExternalStorageDirectory(). */
    public static void setRoot(@Nullable File root) {
        rootOverride = root;
    }

    public static File getRoot() {
        File root = rootOverride;
        return root != null ? root : Environment.getExternalStorageDirectory();
    }

    private static final class Row {
        final long id;
        File file;
        String mime;
        long dateAdded;
        Long dateTaken;
        String title;
        boolean pending;
        long boundsStamp = -1;
        int width;
        int height;

        Row(long id, File file) {
            this.id = id;
            this.file = file;
        }
    }

    private final Map<Long, Row> rows = new LinkedHashMap<>();
    private final Map<String, Row> byPath = new HashMap<>();
    private long nextId = 1;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        return true;
    }

    // ---- queries ----

    @Override
    public Cursor query(Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        int match = "1".equals(uri.getQueryParameter("includePending"))
                ? MediaStore.MATCH_INCLUDE : MediaStore.MATCH_EXCLUDE;
        return query(uri, projection, selection, selectionArgs, sortOrder, null, match);
    }

    @Override
    public Cursor query(Uri uri, @Nullable String[] projection, @Nullable Bundle args,
                        @Nullable CancellationSignal signal) {
        if (args == null) args = Bundle.EMPTY;
        String sort = args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        String[] sortColumns = args.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS);
        if (sort == null && sortColumns != null) {
            boolean desc = args.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION)
                    == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING;
            sort = String.join(desc ? " DESC, " : ", ", sortColumns) + (desc ? " DESC" : "");
        }
        String limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        if (limit == null && args.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            limit = args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) + "," + args.getInt(ContentResolver.QUERY_ARG_LIMIT);
        }
        int match = args.getInt(MediaStore.QUERY_ARG_MATCH_PENDING,
                "1".equals(uri.getQueryParameter("includePending")) ? MediaStore.MATCH_INCLUDE : MediaStore.MATCH_EXCLUDE);
        return query(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), sort, limit, match);
    }

    private synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                      String sortOrder, String limit, int matchPending) {
        Long id = parse(uri);
        if (id == null) return null;
        rescan();
        String pending = matchPending == MediaStore.MATCH_INCLUDE ? null
                : matchPending == MediaStore.MATCH_ONLY ? Media.IS_PENDING + " = 1" : Media.IS_PENDING + " = 0";
        Cursor c = table().query(TABLE, projection, where(id, pending, selection), selectionArgs,
                null, null, sortOrder, limit);
        try {
            MatrixCursor copy = new MatrixCursor(c.getColumnNames(), c.getCount());
            while (c.moveToNext()) {
                Object[] values = new Object[c.getColumnCount()];
                for (int i = 0; i < values.length; i++) {
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER: values[i] = c.getLong(i); break;
                        case Cursor.FIELD_TYPE_FLOAT: values[i] = c.getDouble(i); break;
                        case Cursor.FIELD_TYPE_STRING: values[i] = c.getString(i); break;
                        case Cursor.FIELD_TYPE_BLOB: values[i] = c.getBlob(i); break;
                        default: values[i] = null;
                    }
                }
                copy.addRow(values);
            }
            if (getContext() != null) copy.setNotificationUri(getContext().getContentResolver(), uri);
            return copy;
        } finally {
            c.close();
        }
    }

    @Override
    public synchronized String getType(Uri uri) {
        Long id = parse(uri);
        if (id == null) return null;
        if (id < 0) return "vnd.android.cursor.dir/image";
        Row row = rows.get(id);
        return row == null ? null : row.mime;
    }

    // ---- changes ----

    @Override
    public synchronized Uri insert(Uri uri, @Nullable ContentValues values) {
        Long target = parse(uri);
        if (target == null || target >= 0) throw new IllegalArgumentException("Unsupported insert URI " + uri);
        ContentValues v = values != null ? values : new ContentValues();
        String data = v.getAsString(Media.DATA);
        String name = v.getAsString(Media.DISPLAY_NAME);
        if (name == null) name = data != null ? new File(data).getName() : "IMG_" + System.currentTimeMillis();
        String mime = v.getAsString(Media.MIME_TYPE);
        if (mime == null || mime.endsWith("/*")) mime = mimeFor(name);
        if (mime == null) mime = "image/jpeg";
        if (mimeFor(name) == null) name = name + "." + extensionFor(mime);

        File file;
        if (data != null) {
            file = new File(data);
        } else {
            String relative = v.getAsString(Media.RELATIVE_PATH);
            // Any relative path is accepted here, and its folders are created. The system provider
            // lets images go only under standard top-level folders such as DCIM or Pictures, and
            // rejects other paths with an IllegalArgumentException.
            file = unique(new File(getRoot(), relative != null ? relative : Environment.DIRECTORY_PICTURES), name);
        }
        try {
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            if (!file.exists() && !file.createNewFile()) throw new IOException("cannot create " + file);
        } catch (IOException e) {
            throw new IllegalStateException("MediaStore stand-in could not create " + file, e);
        }
        Row row = addRow(file, mime);
        row.dateAdded = System.currentTimeMillis() / 1000;
        apply(row, v);
        Uri result = ContentUris.withAppendedId(Media.getContentUri(uri.getPathSegments().get(0)), row.id);
        notifyChange(result);
        return result;
    }

    @Override
    public synchronized int update(Uri uri, @Nullable ContentValues values, @Nullable String selection,
                                   @Nullable String[] selectionArgs) {
        List<Row> targets = matching(uri, selection, selectionArgs);
        for (Row row : targets) {
            if (values == null) continue;
            String name = values.getAsString(Media.DISPLAY_NAME);
            String relative = values.getAsString(Media.RELATIVE_PATH);
            if (name != null || relative != null) {
                // A new relative path is also accepted unchecked on update, unlike the system
                // provider, which keeps images within its allowed top-level folders.
                File dir = relative != null ? new File(getRoot(), relative) : row.file.getParentFile();
                File moved = new File(dir, name != null ? name : row.file.getName());
                if (!moved.equals(row.file)) {
                    dir.mkdirs();
                    if (row.file.renameTo(moved)) {
                        byPath.remove(row.file.getAbsolutePath());
                        row.file = moved;
                        byPath.put(moved.getAbsolutePath(), row);
                    }
                }
            }
            String mime = values.getAsString(Media.MIME_TYPE);
            if (mime != null && !mime.endsWith("/*")) row.mime = mime;
            apply(row, values);
        }
        if (!targets.isEmpty()) notifyChange(uri);
        return targets.size();
    }

    @Override
    public synchronized int delete(Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        List<Row> targets = matching(uri, selection, selectionArgs);
        for (Row row : targets) {
            row.file.delete();
            rows.remove(row.id);
            byPath.remove(row.file.getAbsolutePath());
        }
        if (!targets.isEmpty()) notifyChange(uri);
        return targets.size();
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Long id = parse(uri);
        Row row = id == null ? null : rows.get(id);
        if (row == null) throw new FileNotFoundException("No MediaStore item for " + uri);
        if (mode.contains("w")) {
            File parent = row.file.getParentFile();
            if (parent != null) parent.mkdirs();
        }
        return ParcelFileDescriptor.open(row.file, ParcelFileDescriptor.parseMode(mode));
    }

    // ---- rows ----

    /** -1 for a collection URI, the row id for an item URI, null for anything this stand-in does not serve. */
    private static Long parse(Uri uri) {
        if (!AUTHORITY.equals(uri.getAuthority())) return null;
        List<String> s = uri.getPathSegments();
        if (s.size() < 3 || !Arrays.asList(VOLUMES).contains(s.get(0))
                || !"images".equals(s.get(1)) || !"media".equals(s.get(2))) return null;
        if (s.size() == 3) return -1L;
        if (s.size() != 4) return null;
        try {
            return Long.parseLong(s.get(3));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private List<Row> matching(Uri uri, String selection, String[] selectionArgs) {
        Long id = parse(uri);
        List<Row> result = new ArrayList<>();
        if (id == null) return result;
        rescan();
        Cursor c = table().query(TABLE, new String[] {Media._ID}, where(id, null, selection), selectionArgs,
                null, null, null);
        try {
            while (c.moveToNext()) result.add(rows.get(c.getLong(0)));
        } finally {
            c.close();
        }
        return result;
    }

    private static String where(long id, String pending, String selection) {
        List<String> parts = new ArrayList<>();
        if (id >= 0) parts.add(Media._ID + " = " + id);
        if (pending != null) parts.add(pending);
        if (selection != null && !selection.trim().isEmpty()) parts.add("(" + selection + ")");
        return parts.isEmpty() ? null : String.join(" AND ", parts);
    }

    private Row addRow(File file, String mime) {
        Row row = new Row(nextId++, file);
        row.mime = mime;
        rows.put(row.id, row);
        byPath.put(file.getAbsolutePath(), row);
        return row;
    }

    private static void apply(Row row, ContentValues v) {
        Integer pending = v.getAsInteger(Media.IS_PENDING);
        if (pending != null) row.pending = pending != 0;
        Long taken = v.getAsLong(Media.DATE_TAKEN);
        if (taken != null) row.dateTaken = taken;
        String title = v.getAsString(Media.TITLE);
        if (title != null) row.title = title;
    }

    /** Drops rows whose file is gone and adds a row for every image file not yet known. */
    private void rescan() {
        rows.values().removeIf(r -> {
            boolean gone = !r.file.exists();
            if (gone) byPath.remove(r.file.getAbsolutePath());
            return gone;
        });
        scan(getRoot(), true);
    }

    private void scan(File dir, boolean top) {
        File[] files = dir.listFiles();
        if (files == null || new File(dir, ".nomedia").exists()) return;
        Arrays.sort(files);
        for (File f : files) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) {
                if (!(top && f.getName().equals("Android"))) scan(f, false);
            } else if (!byPath.containsKey(f.getAbsolutePath())) {
                String mime = mimeFor(f.getName());
                if (mime != null) addRow(f, mime).dateAdded = f.lastModified() / 1000;
            }
        }
    }

    /** Refills the SQLite table from the rows. */
    private SQLiteDatabase table() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE " + TABLE + " (" + Media._ID + " INTEGER PRIMARY KEY, "
                    + Media.DATA + " TEXT, " + Media.BUCKET_ID + " INTEGER, " + Media.BUCKET_DISPLAY_NAME + " TEXT, "
                    + Media.DISPLAY_NAME + " TEXT, " + Media.TITLE + " TEXT, " + Media.DATE_ADDED + " INTEGER, "
                    + Media.DATE_MODIFIED + " INTEGER, " + Media.DATE_TAKEN + " INTEGER, " + Media.SIZE + " INTEGER, "
                    + Media.MIME_TYPE + " TEXT, " + Media.WIDTH + " INTEGER, " + Media.HEIGHT + " INTEGER, "
                    + Media.ORIENTATION + " INTEGER, " + Media.RELATIVE_PATH + " TEXT, " + Media.IS_PENDING + " INTEGER)");
        }
        String root = getRoot().getAbsolutePath() + File.separator;
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            for (Row r : rows.values()) {
                File f = r.file;
                File parent = f.getAbsoluteFile().getParentFile();
                String parentPath = parent != null ? parent.getAbsolutePath() : "";
                long stamp = f.lastModified() * 31 + f.length();
                if (stamp != r.boundsStamp) {
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(f.getAbsolutePath(), o);
                    r.width = Math.max(o.outWidth, 0);
                    r.height = Math.max(o.outHeight, 0);
                    r.boundsStamp = stamp;
                }
                String name = f.getName();
                int dot = name.lastIndexOf('.');
                ContentValues v = new ContentValues();
                v.put(Media._ID, r.id);
                v.put(Media.DATA, f.getAbsolutePath());
                v.put(Media.BUCKET_ID, parentPath.toLowerCase(Locale.ROOT).hashCode());
                v.put(Media.BUCKET_DISPLAY_NAME, parent != null ? parent.getName() : "");
                v.put(Media.DISPLAY_NAME, name);
                v.put(Media.TITLE, r.title != null ? r.title : dot > 0 ? name.substring(0, dot) : name);
                v.put(Media.DATE_ADDED, r.dateAdded);
                v.put(Media.DATE_MODIFIED, f.lastModified() / 1000);
                v.put(Media.DATE_TAKEN, r.dateTaken != null ? r.dateTaken : f.lastModified());
                v.put(Media.SIZE, f.length());
                v.put(Media.MIME_TYPE, r.mime);
                v.put(Media.WIDTH, r.width);
                v.put(Media.HEIGHT, r.height);
                v.put(Media.ORIENTATION, 0);
                v.put(Media.RELATIVE_PATH, (parentPath + File.separator).startsWith(root)
                        ? (parentPath + File.separator).substring(root.length()) : null);
                v.put(Media.IS_PENDING, r.pending ? 1 : 0);
                db.insert(TABLE, null, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return db;
    }

    private void notifyChange(Uri uri) {
        if (getContext() != null) getContext().getContentResolver().notifyChange(uri, null);
    }

    private static File unique(File dir, String name) {
        File file = new File(dir, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; file.exists(); i++) file = new File(dir, base + " (" + i + ")" + ext);
        return file;
    }

    @Nullable
    private static String mimeFor(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) return null;
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String[] pair : MIME_BY_EXTENSION) if (pair[0].equals(ext)) return pair[1];
        return null;
    }

    private static String extensionFor(String mime) {
        for (String[] pair : MIME_BY_EXTENSION) if (pair[1].equals(mime)) return pair[0];
        return "jpg";
    }
}
