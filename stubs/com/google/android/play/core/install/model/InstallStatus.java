// Stand-in for Play in-app update's InstallStatus constants (no update service here, so nothing
// is ever installing: the status stays UNKNOWN).
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int UNKNOWN = 0;
    public static final int DOWNLOADED = 11;

    private InstallStatus() {}
}
