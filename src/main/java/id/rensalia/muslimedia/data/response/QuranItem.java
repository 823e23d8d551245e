/*
 * Gson model of one recitation entry. Each field takes the JSON value under its SerializedName
 * key, and a key the JSON lacks leaves the field null.
 */
package id.rensalia.muslimedia.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * One recitation of quran_list.json, with the fields AudioMetadata.fromQuranItem copies.
 */
public final class QuranItem {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("album")
    private String album;
    @SerializedName("artist")
    private String artist;
    @SerializedName("genre")
    private String genre;
    @SerializedName("source")
    private String source;
    /**
     * track_number, total_track_count and duration are kept as the JSON text. Nothing here parses
     * them, so a caller that needs a number must convert them and handle a null or non-numeric
     * value itself.
     */
    @SerializedName("track_number")
    private String trackNumber;
    @SerializedName("total_track_count")
    private String totalTrackCount;
    @SerializedName("duration")
    private String duration;

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getAlbum() {
        return album;
    }

    public final String getArtist() {
        return artist;
    }

    public final String getGenre() {
        return genre;
    }

    public final String getSource() {
        return source;
    }

    public final String getTrackNumber() {
        return trackNumber;
    }

    public final String getTotalTrackCount() {
        return totalTrackCount;
    }

    public final String getDuration() {
        return duration;
    }
}
