package app.binding.adapters;

/**
 * The coordinate labels the stamp views show, as TimeStampHelper gives them.
 */
public final class LocationHelper {
    private LocationHelper() {}

    public static String[] getAddress(String latitude, String longitude) {
        return TimeStampHelper.getAddress(latitude, longitude);
    }
}
