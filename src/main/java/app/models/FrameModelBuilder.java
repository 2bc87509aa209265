package app.models;

import com.airbnb.epoxy.g0_2;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.s1_2;
import com.airbnb.epoxy.x1_2;
import com.airbnb.epoxy.x_2;
import com.airbnb.epoxy.y1_2;
import com.airbnb.epoxy.z1_2;

import f.j0_2;
import f.q0_2;

/**
 * Every setter returns this builder so calls can chain. The listener setters are all typed on
 * com.torvaren.photosquare.AdsItemBindingModel, so those callbacks receive that model class paired with
 * p_2.a_2.
 */
@x_2
public interface FrameModelBuilder {
    FrameModelBuilder setOnBind(y1_2<com.torvaren.photosquare.AdsItemBindingModel, p_2.a_2> listener);

    FrameModelBuilder setIdKeys(@q0_2 CharSequence key, @q0_2 CharSequence... otherKeys);

    FrameModelBuilder setIdNumbers(@q0_2 Number... ids);

    FrameModelBuilder setIdLongs(long id1, long id2);

    FrameModelBuilder setSpanSizeOverride(@q0_2 g0_2.c_2 callback);

    FrameModelBuilder setOnUnbind(x1_2<com.torvaren.photosquare.AdsItemBindingModel, p_2.a_2> listener);

    FrameModelBuilder setIdKeyLong(@q0_2 CharSequence key, long id);

    FrameModelBuilder setIdLong(long id);

    FrameModelBuilder setOnVisibilityStateChanged(s1_2<com.torvaren.photosquare.AdsItemBindingModel, p_2.a_2> listener);

    FrameModelBuilder setOnVisibilityChanged(z1_2<com.torvaren.photosquare.AdsItemBindingModel, p_2.a_2> listener);

    FrameModelBuilder setIdString(@q0_2 CharSequence key);

    FrameModelBuilder setLayoutRes(@j0_2 int layoutRes);
}
