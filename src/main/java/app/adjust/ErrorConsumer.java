package app.adjust;

import fg.g_2;

public final class ErrorConsumer implements g_2 {
    @Override
    public final void accept(Object o) {
        // Any argument that is not a Throwable makes this throw ClassCastException.
        FilterEditFragment.ignoreError((Throwable) o);
    }
}
