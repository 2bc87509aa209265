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
 * recycle and touch ones, are typed on com.torvaren.photosquare.ItemGalleryTemplateModel.
 */
@x_2
public interface TextModelBuilder {
    TextModelBuilder setOnBind(y1_2<com.torvaren.photosquare.ItemGalleryTemplateModel, p_2.a_2> listener);

    TextModelBuilder setIdKeys(@q0_2 CharSequence key, @q0_2 CharSequence... otherKeys);

    TextModelBuilder setIdNumbers(@q0_2 Number... ids);

    TextModelBuilder setIdLongs(long id1, long id2);

    TextModelBuilder setSpanSizeOverride(@q0_2 g0_2.c_2 callback);

    TextModelBuilder setOnUnbind(x1_2<com.torvaren.photosquare.ItemGalleryTemplateModel, p_2.a_2> listener);

    TextModelBuilder setIdKeyLong(@q0_2 CharSequence key, long id);

    TextModelBuilder setIdLong(long id);

    TextModelBuilder setOnVisibilityStateChanged(s1_2<com.torvaren.photosquare.ItemGalleryTemplateModel, p_2.a_2> listener);

    TextModelBuilder setOnVisibilityChanged(z1_2<com.torvaren.photosquare.ItemGalleryTemplateModel, p_2.a_2> listener);

    TextModelBuilder setIdString(@q0_2 CharSequence key);

    TextModelBuilder setLayoutRes(@j0_2 int layoutRes);

    TextModelBuilder setOnClickListener(View.OnClickListener listener);

    TextModelBuilder setSpanCountValue(int spanCount);

    TextModelBuilder setOnViewRecycled(v1_2<com.torvaren.photosquare.ItemGalleryTemplateModel, p_2.a_2> listener);

    TextModelBuilder setOnLongClickListener(View.OnClickListener listener);

    TextModelBuilder setOnTouchListener(v1_2<com.torvaren.photosquare.ItemGalleryTemplateModel, p_2.a_2> listener);

    /**
     * This setter takes a boxed Long and setEnabled takes a boxed Boolean, so both accept null as
     * well as a value.
     */
    TextModelBuilder setStableId(Long stableId);

    TextModelBuilder setEnabled(Boolean enabled);
}
