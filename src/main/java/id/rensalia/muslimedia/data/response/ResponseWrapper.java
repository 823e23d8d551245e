package id.rensalia.muslimedia.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The updater response: the app version record under "data".
 */
public final class ResponseWrapper {
    @SerializedName("data")
    private AppVersion data;

    public final AppVersion getData() {
        return data;
    }
}
