// Stand-in for Play in-app update's AppUpdateInfo: no update service here, so it always says
// UPDATE_NOT_AVAILABLE, install status UNKNOWN, no staleness and no update type allowed.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateInfo {
    AppUpdateInfo() {}

    public int updateAvailability() {
        return UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public int installStatus() {
        return InstallStatus.UNKNOWN;
    }

    public Integer clientVersionStalenessDays() {
        return null;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
