/*
 * Gson wrapper for the station list: items holds the array under the items key, or null if the key
 * is absent.
 */
package id.rensalia.muslimedia.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RadioListResponse {
    @SerializedName("items")
    private List<RadioItem> items;

    public final List<RadioItem> getItems() {
        return items;
    }
}
