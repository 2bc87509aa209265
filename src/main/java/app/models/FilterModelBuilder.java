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
 * com.torvaren.photosquare.AdsItemGalleryBindingModel, so the bind, unbind and visibility callbacks
 * receive that model class paired with p_2.a_2.
 */
@x_2
public interface FilterModelBuilder {
    FilterModelBuilder setOnBind(y1_2<com.torvaren.photosquare.AdsItemGalleryBindingModel, p_2.a_2> listener);

    FilterModelBuilder setIdKeys(@q0_2 CharSequence key, @q0_2 CharSequence... otherKeys);

    FilterModelBuilder setIdNumbers(@q0_2 Number... ids);

    FilterModelBuilder setIdLongs(long id1, long id2);

    FilterModelBuilder setSpanSizeOverride(@q0_2 g0_2.c_2 callback);

    FilterModelBuilder setOnUnbind(x1_2<com.torvaren.photosquare.AdsItemGalleryBindingModel, p_2.a_2> listener);

    FilterModelBuilder setIdKeyLong(@q0_2 CharSequence key, long id);

    FilterModelBuilder setIdLong(long id);

    FilterModelBuilder setOnVisibilityStateChanged(s1_2<com.torvaren.photosquare.AdsItemGalleryBindingModel, p_2.a_2> listener);

    FilterModelBuilder setOnVisibilityChanged(z1_2<com.torvaren.photosquare.AdsItemGalleryBindingModel, p_2.a_2> listener);

    FilterModelBuilder setIdString(@q0_2 CharSequence key);

    FilterModelBuilder setLayoutRes(@j0_2 int layoutRes);
}
