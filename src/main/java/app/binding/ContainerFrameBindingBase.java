package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for epoxy_ads_item (AdsItemBindingModel's ad slot): a bare FrameLayout that an
 * ad is loaded into. ContainerFrameBinding is the concrete binding the app mapper builds.
 */
public abstract class ContainerFrameBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    public ContainerFrameBindingBase(Object component, View root, int localFieldCount,
            FrameLayout frameLayout) {
        super(component, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
