package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler writes into every app that
 * uses data binding (the runtime library ships none). The app's binding adapters are all static
 * (app.binding.adapters.BindingAdapters), so the component has no members.
 */
public interface DataBindingComponent {
}
