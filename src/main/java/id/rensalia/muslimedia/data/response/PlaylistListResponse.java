/*
 * Gson model of one page of a channel's playlists. Each Playlist pairs an id with a VideoSnippet
 * that holds its title, channel title and thumbnail. Gson fills each field from the JSON key named
 * in its SerializedName, and a key missing from the response leaves that field null.
 */
package id.rensalia.muslimedia.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a channel's playlists. nextPageToken is null on the last page.
 */
public final class PlaylistListResponse {
    @SerializedName("nextPageToken")
    private String nextPageToken;
    @SerializedName("items")
    private List<Playlist> items;

    public final String getNextPageToken() {
        return nextPageToken;
    }

    public final List<Playlist> getItems() {
        return items;
    }

    public static final class Playlist {
        @SerializedName("id")
        private String id;
        @SerializedName("snippet")
        private VideoSnippet snippet;

        public final String getId() {
            return id;
        }

        public final VideoSnippet getSnippet() {
            return snippet;
        }
    }
}
