package app.models;

import android.view.View;

import com.airbnb.epoxy.g0_2;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.s1_2;
import com.airbnb.epoxy.v1_2;
import com.airbnb.epoxy.x1_2;
import com.airbnb.epoxy.x_2;
import com.airbnb.epoxy.y1_2;
import com.airbnb.epoxy.z1_2;

import f.j0_2;
import f.q0_2;

/**
 * Every setter returns this builder so calls can chain. The listener setters, including the
 * recycle and touch ones, are typed on com.torvaren.photosquare.ItemTemplateBindingModel.
 */
@x_2
public interface OverlayModelBuilder {
    OverlayModelBuilder setOnBind(y1_2<com.torvaren.photosquare.ItemTemplateBindingModel, p_2.a_2> listener);

    OverlayModelBuilder setIdKeys(@q0_2 CharSequence key, @q0_2 CharSequence... otherKeys);

    OverlayModelBuilder setIdNumbers(@q0_2 Number... ids);

    OverlayModelBuilder setIdLongs(long id1, long id2);

    OverlayModelBuilder setSpanSizeOverride(@q0_2 g0_2.c_2 callback);

    OverlayModelBuilder setOnUnbind(x1_2<com.torvaren.photosquare.ItemTemplateBindingModel, p_2.a_2> listener);

    OverlayModelBuilder setIdKeyLong(@q0_2 CharSequence key, long id);

    OverlayModelBuilder setIdLong(long id);

    OverlayModelBuilder setOnVisibilityStateChanged(s1_2<com.torvaren.photosquare.ItemTemplateBindingModel, p_2.a_2> listener);

    OverlayModelBuilder setOnVisibilityChanged(z1_2<com.torvaren.photosquare.ItemTemplateBindingModel, p_2.a_2> listener);

    OverlayModelBuilder setIdString(@q0_2 CharSequence key);

    OverlayModelBuilder setLayoutRes(@j0_2 int layoutRes);

    OverlayModelBuilder setOnClickListener(View.OnClickListener listener);

    OverlayModelBuilder setSpanCountValue(int spanCount);

    OverlayModelBuilder setOnViewRecycled(v1_2<com.torvaren.photosquare.ItemTemplateBindingModel, p_2.a_2> listener);

    OverlayModelBuilder setOnLongClickListener(View.OnClickListener listener);

    OverlayModelBuilder setOnTouchListener(v1_2<com.torvaren.photosquare.ItemTemplateBindingModel, p_2.a_2> listener);

    /**
     * This setter takes a boxed Long and setEnabled takes a boxed Boolean, so both accept null as
     * well as a value.
     */
    OverlayModelBuilder setStableId(Long stableId);

    OverlayModelBuilder setEnabled(Boolean enabled);
}
