/*
 * Gson model of one radio station. Each field takes the JSON value under its SerializedName key
 * and stays null when that key is missing from the JSON.
 */
package id.rensalia.muslimedia.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * One station of radio_list.json; the album holds the station's tagline.
 */
public final class RadioItem {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("album")
    private String album;
    @SerializedName("source")
    private String source;

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getAlbum() {
        return album;
    }

    public final String getSource() {
        return source;
    }
}
