// Stand-in for Play in-app update's InstallState (no update service here, so none is ever sent).
package com.google.android.play.core.install;

public final class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }

    @Override
    public String toString() {
        return "InstallState{installStatus=" + installStatus + "}";
    }
}
