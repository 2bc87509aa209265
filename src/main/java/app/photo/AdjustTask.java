/*
 * Applies a filter config string plus optional adjustment values to a copy of a bitmap on a new
 * thread, and hands the result to a listener on the main thread. start() runs execute() through
 * RxJava; execute() leaves its output in resultBitmap, which onComplete reads after the switch to
 * the main thread. Each path through start() ends in one onResult call tagged with requestCode. A
 * missing source or any error reports null. The listener must be set before start(), because the
 * null-source case reports at once.
 */
package app.photo;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.torvaren.photosquare.model.AdjustItem;

import gl.GlContextGuard;

import org.wysaid.nativePort.CGEImageHandler;

import app.binding.adapters.AdjustDefaults;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class AdjustTask {
    public final Bitmap source;
    public final String filterSpec;
    public final AdjustItem adjustItem;
    public final float intensity;
    /**
     * Written on the worker thread by execute() and read in onComplete. It stays null if execute()
     * fails.
     */
    public Bitmap resultBitmap = null;

    /**
     * Stays 0 with the constructor that takes no code. It is only passed back to the listener.
     */
    public int requestCode = 0;

    public Disposable disposable;

    public ResultListener listener = null;

    public interface ResultListener {
        void onResult(int requestCode, Bitmap bitmap);
    }

    public AdjustTask(Bitmap source, String filterSpec, float intensity, AdjustItem item) {
        this.source = source;
        this.filterSpec = filterSpec;
        this.adjustItem = item;
        this.intensity = intensity;
    }

    public AdjustTask(int requestCode, Bitmap source, String filterSpec, float intensity, AdjustItem adjustItem) {
        this.requestCode = requestCode;
        this.source = source;
        this.filterSpec = filterSpec;
        this.adjustItem = adjustItem;
        this.intensity = intensity;
    }

    public final String execute() throws Exception {
        if (source == null) {
            // Without a source nothing is produced and resultBitmap stays null.
            return "Filter Adjust Task";
        }

        String requestSpec = "";

        // A null or empty filterSpec leaves requestSpec empty.
        if (!TextUtils.isEmpty(filterSpec)) {
            requestSpec = filterSpec;
        }

        if (adjustItem != null) {
            String adjustSpec = AdjustDefaults.buildFilterSpec(
                    adjustItem.getBrightness(),
                    adjustItem.getContrast(),
                    adjustItem.getSaturation(),
                    adjustItem.getVignette(),
                    adjustItem.getSharpen(),
                    adjustItem.getTemp()
            );
            // When both are present, the filter and adjustment configs are joined by one space,
            // e.g. A and B become "A B".
            if (TextUtils.isEmpty(requestSpec)) {
                requestSpec = adjustSpec; // use adjust spec
            } else {
                requestSpec = requestSpec + " " + adjustSpec; // otherwise use adjust with filter
            }
        }
        // The handler works on a mutable ARGB_8888 copy, so the filter leaves source unchanged.
        // With an empty spec that copy becomes the result as it is.
        Bitmap sourceBitmap = source.copy(Bitmap.Config.ARGB_8888, true);

        if (TextUtils.isEmpty(requestSpec)) {
            resultBitmap = sourceBitmap;
            return "Filter Adjust Task";
        } else {
            // The guard is held for the handler's whole life. The inner finally releases the
            // handler before the outer one releases the guard, even when a call throws.
            GlContextGuard glGuard = GlContextGuard.getInstance();
            glGuard.acquire();
            try {
                CGEImageHandler imageHandler = new CGEImageHandler();
                try {
                    imageHandler.initWithBitmap(sourceBitmap);
                    imageHandler.setFilterWithConfig(requestSpec);
                    imageHandler.setFilterIntensity(intensity);
                    resultBitmap = imageHandler.getResultBitmap();
                } finally {
                    imageHandler.release();
                }
            } finally {
                glGuard.release();
            }
        }
        return "Filter Adjust";
    }

    public void start() {
        if (source == null) {
            if (listener != null) {
                listener.onResult(requestCode, null);
            }
            return;
        }
        // setErrorHandler replaces RxJava's process-wide handler, so undeliverable errors from any
        // stream in the process go to NoOpConsumer.
        RxJavaPlugins.setErrorHandler(new NoOpConsumer(0));
        Observable.fromCallable(this::execute)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so the subscription can be disposed once a result has been
                        // delivered.
                        disposable = d;
                    }

                    // The label that execute() emits is ignored; the bitmap travels through
                    // resultBitmap.
                    @Override
                    public void onNext(@NonNull String s) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.onResult(requestCode, resultBitmap);
                        }

                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors, including exceptions from the image handler or the copy, report
                        // null, so the caller still gets exactly one callback.
                        if (listener != null) {
                            listener.onResult(requestCode, null);
                        }

                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });
    }

    /**
     * Returns this for chaining, e.g. new AdjustTask(...).setListener(l).start().
     */
    public AdjustTask setListener(ResultListener listener) {
        this.listener = listener;
        return this;
    }
}
