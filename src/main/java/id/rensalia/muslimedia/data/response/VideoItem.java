/*
 * Represents a video with kind, etag, id and a VideoSnippet. Gson fills it from JSON, and
 * Parcelable lets it pass through a Parcel. writeToParcel and Creator.createFromParcel must handle
 * the four values in the same order.
 */
package id.rensalia.muslimedia.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VideoItem implements Parcelable {
    /**
     * Android finds this field by name when rebuilding a VideoItem from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("kind")
    private final String kind;
    @SerializedName("etag")
    private final String etag;
    private String videoId;
    @SerializedName("snippet")
    private final VideoSnippet snippet;

    public VideoItem(String kind, String etag, String videoId, VideoSnippet snippet) {
        this.kind = kind;
        this.etag = etag;
        this.videoId = videoId;
        this.snippet = snippet;
    }

    public final String getVideoId() {
        return videoId;
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final VideoSnippet getSnippet() {
        return snippet;
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VideoItem) {
                VideoItem other = (VideoItem) o;
                if (Intrinsics.areEqual((Object) kind, (Object) other.kind) && Intrinsics.areEqual((Object) etag, (Object) other.etag)
                        && Intrinsics.areEqual((Object) videoId, (Object) other.videoId)
                        && Intrinsics.areEqual(snippet, other.snippet)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String kind = this.kind;
        int result = (kind != null ? kind.hashCode() : 0) * 31;
        String etag = this.etag;
        result = (result + (etag != null ? etag.hashCode() : 0)) * 31;
        String videoId = this.videoId;
        result = (result + (videoId != null ? videoId.hashCode() : 0)) * 31;
        VideoSnippet snippet = this.snippet;
        // Same fold as the other fields; with only snippet set, the hash is just
        // snippet.hashCode().
        return result + (snippet != null ? snippet.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "VideoItem(kind=" + kind + ", etag=" + etag + ", videoId=" + videoId + ", snippet=" + snippet + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(kind);
        parcel.writeString(etag);
        parcel.writeString(videoId);
        // snippet must be non-null here; its own fields follow the three strings with flags 0.
        snippet.writeToParcel(parcel, 0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three readString calls take kind,
            // etag and videoId in the order they were written, before the snippet is read.
            return new VideoItem(in.readString(), in.readString(), in.readString(),
                    (VideoSnippet) VideoSnippet.CREATOR.createFromParcel(in));
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new VideoItem[size];
        }
    }
}
