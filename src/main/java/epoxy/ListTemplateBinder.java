/*
 * Adapts the raw OnModelBoundListener callback to ModelBuilder.bindAdsItem by casting the model
 * and bound object; any other model or holder type throws ClassCastException.
 */
package epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.torvaren.photosquare.AdsItem2Model;
import com.torvaren.photosquare.ui.activity.ModelBuilder;

public final class ListTemplateBinder implements OnModelBoundListener {
    public ListTemplateBinder() {
    }

    @Override
    public final void onModelBound(EpoxyModel model, Object boundObject, int position) {
        ModelBuilder.bindAdsItem((AdsItem2Model) model, (DataBindingEpoxyModel.DataBindingHolder) boundObject, position);
    }

    public ListTemplateBinder(int i) {
    }
}
