package app.photo;

import io.reactivex.rxjava3.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public NoOpConsumer() {

    }

    // Errors reaching the global handler are ignored.
    @Override
    public final void accept(Object value) {
        Throwable throwable = (Throwable) value;
    }

    /**
     * The int argument is unused; both constructors build the same handler.
     */
    public NoOpConsumer(int i) {

    }

}
