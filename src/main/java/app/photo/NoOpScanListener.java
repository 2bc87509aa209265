/*
 * Scan-completion callback for MediaScannerConnection that does nothing. The int constructor
 * argument is ignored, as in the no-argument form.
 */
package app.photo;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public NoOpScanListener() {

    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {

    }

    public NoOpScanListener(int i) {

    }

}
