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
 * Every setter returns this builder so calls can chain. The listener setters are typed on
 * com.torvaren.photosquare.ItemSplashModel; setTitle is the only setter beyond the id, layout, span and
 * listener ones.
 */
@x_2
public interface EffectModelBuilder {
    EffectModelBuilder setTitle(String title);

    EffectModelBuilder setOnBind(y1_2<com.torvaren.photosquare.ItemSplashModel, p_2.a_2> listener);

    EffectModelBuilder setIdKeys(@q0_2 CharSequence key, @q0_2 CharSequence... otherKeys);

    EffectModelBuilder setIdNumbers(@q0_2 Number... ids);

    EffectModelBuilder setIdLongs(long id1, long id2);

    EffectModelBuilder setSpanSizeOverride(@q0_2 g0_2.c_2 callback);

    EffectModelBuilder setOnUnbind(x1_2<com.torvaren.photosquare.ItemSplashModel, p_2.a_2> listener);

    EffectModelBuilder setIdKeyLong(@q0_2 CharSequence key, long id);

    EffectModelBuilder setIdLong(long id);

    EffectModelBuilder setOnVisibilityStateChanged(s1_2<com.torvaren.photosquare.ItemSplashModel, p_2.a_2> listener);

    EffectModelBuilder setOnVisibilityChanged(z1_2<com.torvaren.photosquare.ItemSplashModel, p_2.a_2> listener);

    EffectModelBuilder setIdString(@q0_2 CharSequence key);

    EffectModelBuilder setLayoutRes(@j0_2 int layoutRes);
}
