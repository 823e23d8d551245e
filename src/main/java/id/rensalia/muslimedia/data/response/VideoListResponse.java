package id.rensalia.muslimedia.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of playlist items or search results. nextPageToken is null on the last page.
 */
public final class VideoListResponse {
    @SerializedName("nextPageToken")
    private String nextPageToken;
    @SerializedName("items")
    private List<VideoItem> items;

    public final String getNextPageToken() {
        return nextPageToken;
    }

    public final List<VideoItem> getItems() {
        return items;
    }
}
