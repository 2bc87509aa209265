/*
 * Completion listener that fetchRemoteConfig attaches to the fetch-and-activate task; neither
 * constructor keeps any state.
 */
package app.binding.adapters;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoteConfigFetchListener implements OnCompleteListener {
    public RemoteConfigFetchListener() {}

    @Override
    public final void onComplete(Task task) {
        task.isSuccessful();
    }

    public RemoteConfigFetchListener(int kind) {}
}
