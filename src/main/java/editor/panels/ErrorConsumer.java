package editor.panels;

import fg.g_2;

public final class ErrorConsumer
        implements g_2 {
    public ErrorConsumer() {}

    @Override
    public final void accept(Object throwable) {
        // Any argument that is not a Throwable fails this cast with ClassCastException.
        FontFragment.logError((Throwable) throwable);
    }

    // the int argument is ignored
    public ErrorConsumer(int i) {}
}
