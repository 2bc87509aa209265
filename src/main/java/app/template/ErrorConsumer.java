package app.template;

import fg.g_2;

/**
 * Hands each error to TemplateEditFragment.ignoreError, which discards it.
 */
public final class ErrorConsumer implements g_2 {
    public ErrorConsumer(int i) {
    }

    public ErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        TemplateEditFragment.ignoreError((Throwable) obj);
    }
}
