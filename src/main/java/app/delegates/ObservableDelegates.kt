package app.delegates

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object ObservableDelegates {

    fun <T : Any> notObservable(): ReadWriteProperty<Any?, T> = Delegates.notNull()

    /**
     * Returns a property delegate for a read/write property that is initialized with the
     * given [initialValue] and calls the given [onChange] callback after the value was changed.
     */
    inline fun <T> observable(
            initialValue: T,
            crossinline onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Unit):
            ReadWriteProperty<Any?, T> =
            object : ObservableProperty<T>(initialValue) {
                // onChange runs after the new value is stored, so reading the property inside it
                // returns newValue.
                override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) = onChange(property, oldValue, newValue)
            }

    /**
     * Returns a property delegate for a read/write property that is initialized with the
     * given [initialValue] and calls the given [onChange] callback before the value was changed. The value is changed
     * immediately if the callback returned `true`.
     */
    inline fun <T> vetoable(
            initialValue: T,
            crossinline onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Boolean):
            ReadWriteProperty<Any?, T> =
            object : ObservableProperty<T>(initialValue) {
                // If onChange returns false, the old value stays. No callback runs after the
                // change, because afterChange is not overridden.
                override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean = onChange(property, oldValue, newValue)
            }

}
