package app.delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A set calls beforeChange, stores the value only if that returns true, then calls afterChange.
 * There is no equality check, so setting the same value still runs both hooks.
 */
abstract class ObservableProperty<V>(initialV: V) : ReadWriteProperty<Any?, V> {
    /**
     * The observed value.
     */
    private var V: V = initialV

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): V = V

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // The old value is captured before it is overwritten, so afterChange still receives it.
        val oldV = this.V
        // A veto returns before the store, so afterChange is skipped.
        if (!beforeChange(property, oldV, value)) {
            return
        }
        this.V = value
        afterChange(property, oldV, value)
    }

    /**
     * Called before the value is changed.
     *
     * @param property the metadata for the property being changed.
     * @param oldV the property value before the change.
     * @param newV the property value after the change.
     * @return `true` if the value of the property can be changed to the new value, or `false` if the change
     * should be vetoed.
     */
    open fun beforeChange(property: KProperty<*>, oldV: V, newV: V): Boolean = true

    /**
     * Called after the value of the property has been changed.
     *
     * @param property the metadata for the property being changed.
     * @param oldV the property value before the change.
     * @param newV the property value after the change.
     */
    open fun afterChange(property: KProperty<*>, oldV: V, newV: V) {}

    override fun toString(): String = "ObservableProperty(value=$V)"
}
