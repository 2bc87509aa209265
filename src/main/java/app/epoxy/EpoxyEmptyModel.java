/*
 * Carries Epoxy's data binding pattern annotation, which has Epoxy generate models for the layouts
 * in R whose names start with "epoxy". The class itself has no state, EMPTY is a shared instance,
 * and the int constructor ignores its argument.
 */
package app.epoxy;

import org.jetbrains.annotations.NotNull;

import com.airbnb.epoxy.EpoxyDataBindingPattern;
import com.torvaren.photosquare.R;

/**
 * Holds the Epoxy data binding pattern configuration.
 */
@EpoxyDataBindingPattern(layoutPrefix = "epoxy", rClass = R.class)
public final class EpoxyEmptyModel {

    @NotNull
    public static final EpoxyEmptyModel EMPTY = new EpoxyEmptyModel(0);

    public EpoxyEmptyModel() {}

    public EpoxyEmptyModel(int ignored) {}
}
