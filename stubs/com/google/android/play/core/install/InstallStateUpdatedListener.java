// Stand-in for Play in-app update's InstallStateUpdatedListener (no update service here, so it is
// never called).
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
