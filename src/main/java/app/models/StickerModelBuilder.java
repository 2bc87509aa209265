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
 * com.torvaren.photosquare.AdsItem2Model, so those callbacks receive that model class paired with
 * p_2.a_2.
 */
@x_2
public interface StickerModelBuilder {
    StickerModelBuilder setOnBind(y1_2<com.torvaren.photosquare.AdsItem2Model, p_2.a_2> listener);

    StickerModelBuilder setIdKeys(@q0_2 CharSequence key, @q0_2 CharSequence... otherKeys);

    StickerModelBuilder setIdNumbers(@q0_2 Number... ids);

    StickerModelBuilder setIdLongs(long id1, long id2);

    StickerModelBuilder setSpanSizeOverride(@q0_2 g0_2.c_2 callback);

    StickerModelBuilder setOnUnbind(x1_2<com.torvaren.photosquare.AdsItem2Model, p_2.a_2> listener);

    StickerModelBuilder setIdKeyLong(@q0_2 CharSequence key, long id);

    StickerModelBuilder setIdLong(long id);

    StickerModelBuilder setOnVisibilityStateChanged(s1_2<com.torvaren.photosquare.AdsItem2Model, p_2.a_2> listener);

    StickerModelBuilder setOnVisibilityChanged(z1_2<com.torvaren.photosquare.AdsItem2Model, p_2.a_2> listener);

    StickerModelBuilder setIdString(@q0_2 CharSequence key);

    StickerModelBuilder setLayoutRes(@j0_2 int layoutRes);
}
