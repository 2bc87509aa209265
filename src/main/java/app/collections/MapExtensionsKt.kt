/*
 * Lets maps with out-projected types call getOrDefault and two-argument remove by casting them.
 */
package app.collections

fun <K, V> Map<out K, V>.getOrDefaultValue(key: K, defaultValue: V): V = (this as Map<K, V>).getOrDefault(key, defaultValue)

fun <K, V> MutableMap<out K, out V>.removeEntry(key: K, value: V): Boolean = (this as MutableMap<K, V>).remove(key, value)
