/*
 * Gson wrapper for the recitation list: items holds the array under the items key, or null if the
 * key is absent.
 */
package id.rensalia.muslimedia.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class QuranListResponse {
    @SerializedName("items")
    private List<QuranItem> items;

    public final List<QuranItem> getItems() {
        return items;
    }
}
