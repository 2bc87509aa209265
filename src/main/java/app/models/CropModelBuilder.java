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
 * recycle one, are typed on com.torvaren.photosquare.ItemEditTemplateBindingModel.
 */
@x_2
public interface CropModelBuilder {
    /**
     * These take a boxed Boolean, so null is accepted here and in setChecked as well as true and
     * false.
     */
    CropModelBuilder setSelected(Boolean selected);

    CropModelBuilder setChecked(Boolean checked);

    CropModelBuilder setOnBind(y1_2<com.torvaren.photosquare.ItemEditTemplateBindingModel, p_2.a_2> listener);

    CropModelBuilder setIdKeys(@q0_2 CharSequence key, @q0_2 CharSequence... otherKeys);

    CropModelBuilder setIdNumbers(@q0_2 Number... ids);

    CropModelBuilder setIdLongs(long id1, long id2);

    CropModelBuilder setSpanSizeOverride(@q0_2 g0_2.c_2 callback);

    CropModelBuilder setOnUnbind(x1_2<com.torvaren.photosquare.ItemEditTemplateBindingModel, p_2.a_2> listener);

    CropModelBuilder setIdKeyLong(@q0_2 CharSequence key, long id);

    CropModelBuilder setIdLong(long id);

    CropModelBuilder setOnVisibilityStateChanged(s1_2<com.torvaren.photosquare.ItemEditTemplateBindingModel, p_2.a_2> listener);

    CropModelBuilder setOnVisibilityChanged(z1_2<com.torvaren.photosquare.ItemEditTemplateBindingModel, p_2.a_2> listener);

    CropModelBuilder setIdString(@q0_2 CharSequence key);

    CropModelBuilder setLayoutRes(@j0_2 int layoutRes);

    CropModelBuilder setOnClickListener(View.OnClickListener listener);

    CropModelBuilder setSpanCountValue(int spanCount);

    CropModelBuilder setOnViewRecycled(v1_2<com.torvaren.photosquare.ItemEditTemplateBindingModel, p_2.a_2> listener);
}
