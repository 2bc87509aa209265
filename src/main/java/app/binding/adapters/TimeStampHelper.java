/*
 * Prepares the text and menu entries used by the timestamp feature: address and coordinate labels
 * as string arrays, the list of selectable stamp fields, and the timestamp templates read from a
 * bundled JSON asset. Each method catches its own exceptions and returns an empty array or list on
 * failure, so a caller can tell "no data" from data only by checking length or size.
 */
package app.binding.adapters;

import android.content.Context;
import android.location.Address;

import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.model.ListTemplateTimeStamp;
import com.torvaren.photosquare.model.TimeStampCustomItem;
import com.torvaren.photosquare.model.TimeStampTemplateRoot;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TimeStampHelper {

    /**
     * Returns {address, adminArea} only when both are non-null, and an empty array otherwise, so a
     * length check tells the two cases apart.
     */
    public static String[] toNonNullPair(String address, String adminArea) {
            try {
                String[] addressResult = new String[]{};
                if (address != null && adminArea != null) {
                    addressResult = new String[]{
                            address, adminArea
                    };
                }
                return addressResult;
            } catch (Exception e) {
                e.printStackTrace();
                return new String[]{};
            }
    }

    /**
     * The name other screens call toNonNullPair by.
     */
    public static String[] getAddress(String address, String adminArea) {
        return toNonNullPair(address, adminArea);
    }

    /**
     * Reads only the first address. An empty or null list throws inside the try and yields an
     * empty array, and a null city also gives an empty array, while state and country may still
     * come back null.
     */
    public static String[] extractAddressLines(List<Address> addresses) {
        try {
                String city = addresses.get(0).getAddressLine(0);
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String[] addressResult = new String[]{};
                if (city != null) {
                    addressResult = new String[]{
                            city, state, country
                    };

                }

                return addressResult;
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{};
        }
    }

    /**
     * Formats both values through the latitude and longitude string resources; if either value is
     * null the result is an empty array.
     */
    public static String[] buildLocationLabels(Context context, String latitude, String longitude) {
            try {
                String[] latLongResult = new String[]{};
                if (latitude != null && longitude != null) {
                    latLongResult = new String[]{
                            context.getString(AppResources.StringResources.latitude_format,
                                    latitude),
                            context.getString(AppResources.StringResources.longitude_format,
                                    longitude)
                    };

                }

                return latLongResult;
            } catch (Exception e) {
                e.printStackTrace();
                return new String[]{};
            }
    }


    /**
     * Builds the four fields in a fixed order (location, lat/lng, time, date) and then removes the
     * hidden ones. With both flags set, index 1 (lat/lng) goes first and time then also sits at
     * index 1, leaving location and date. With only is_hide_time, index 2 goes, leaving location,
     * lat/lng and date. The empty catch returns whatever items were added before a failure.
     */
    public static List<TimeStampCustomItem> buildTimeStampItems(Context context,
                                                    boolean is_hide_lat_lng,
                                                    boolean is_hide_time) {
        List<TimeStampCustomItem> list = new ArrayList<>();

        try {
            list.add(new TimeStampCustomItem(context.getString(AppResources.StringResources.location), "TYPE_LOCATION", AppResources.ImageResources.ic_location, false));
            list.add(new TimeStampCustomItem(context.getString(AppResources.StringResources.lat_lng), "TYPE_LAT_LNG", AppResources.ImageResources.ic_lat_lng, false));
            list.add(new TimeStampCustomItem(context.getString(AppResources.StringResources.time), "TYPE_TIME", AppResources.ImageResources.ic_time, false));
            list.add(new TimeStampCustomItem(context.getString(AppResources.StringResources.date), "TYPE_DATE", AppResources.ImageResources.ic_date, false));

            if (is_hide_lat_lng && list.size() > 1) {
                // remove lat long item
                list.remove(1);
            }

            if (is_hide_time && list.size() > 2) {
                // remove the time item (index 1 once lat long was already removed)
                list.remove(is_hide_lat_lng ? 1 : 2);
            }
        } catch (Exception e) {
        }

        return list;
    }

    /**
     * Parses the timestamp template asset anew on every call, so each thumb is rewritten only
     * once.
     */
    public static List<ListTemplateTimeStamp> loadTimeStampTemplates(Context context) {
        if (context == null) {
            return new ArrayList<>();
        }

        try {
            String json = AppItems.readAssetText(context, "json/timestamp_template.json");
            Gson gsonParser = new Gson();
            TimeStampTemplateRoot templateRoot = gsonParser.fromJson(json, TimeStampTemplateRoot.class);

            if (templateRoot == null) {
                return new ArrayList<>();
            }

            List<ListTemplateTimeStamp> listTemplates = templateRoot.list_template;

            if (listTemplates == null) {
                return new ArrayList<>();
            }

            if (listTemplates.size() == 0) {
                return new ArrayList<>();
            }

            for (int j = 0; j < listTemplates.size(); j++) {
                ListTemplateTimeStamp template = listTemplates.get(j);

                // Replaces the bare thumb name with its asset path: a thumb of "3" becomes
                // timestamp_template/thumb_3.webp.
                template.thumb = "timestamp_template/thumb_" + template.thumb + ".webp";
            }

            return listTemplates;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
