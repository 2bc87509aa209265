package rx.schedulers;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.Objects;

import java.util.concurrent.TimeUnit;

/**
 * Used for timestamped values. This captures a value of type T with a timestamp, and a time unit.
 *
 * @param <T>
 *          the value type
 */
public final class Timed<T> {
    public final T value;
    public final long time;
    public final TimeUnit unit;

    /**
     * Constructor.
     * @param value Value to be held
     * @param time Time value for the item, corresponding to the specified {@link TimeUnit}.
     * @param unit {@link TimeUnit} corresponding to the given {@code time} value.
     */
    public Timed(@NonNull T value, long time, @NonNull TimeUnit unit) {
        this.value = value;
        this.time = time;
        // Only the unit is checked for null; the value is stored as given.
        this.unit = Objects.requireNonNull(unit, "unit is null");
    }

    /**
     * Gets the underlying value.
     *
     * @return value of the item.
     */
    @NonNull
    public T getValue() {
        return value;
    }

    /**
     * Gets the timestamp corresponding to the item, as was specified upon creation.
     *
     * @return Timestamp of the item.
     */
    public long getTime() {
        return time;
    }

    /**
     * Gets the timestamp corresponding to the item, using the specified {@link TimeUnit}.
     *
     * @param unit {@link TimeUnit} to use when reporting the timestamp of the item.
     * @return Timestamp of the item.
     */
    public long getTime(@NonNull TimeUnit unit) {
        // The conversion truncates: 1500 ms read in seconds gives 1.
        return unit.convert(time, this.unit);
    }

    /**
     * Gets the {@link TimeUnit} corresponding to the timestamp of the item.
     *
     * @return {@link TimeUnit} of the timestamp of the item.
     */
    @NonNull
    public TimeUnit getUnit() {
        return unit;
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares the raw time and the unit, so 1 s and 1000 ms are not equal.
        if (o instanceof Timed) {
            Timed<?> v = (Timed<?>)o;
            return Objects.equals(value, v.value)
                    && time == v.time
                    && Objects.equals(unit, v.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines value, time and unit, the same fields equals compares, so equal instances hash
        // alike. A null value contributes 0.
        int result = (value != null ? value.hashCode() : 0);
        long timestamp = time;
        result = 31 * (31 * result + (int)(timestamp ^ (timestamp >>> 31)));
        return result + unit.hashCode();
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
