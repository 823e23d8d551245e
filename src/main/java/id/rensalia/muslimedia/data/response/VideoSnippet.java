/*
 * Holds a video's snippet as Gson reads it and carries it between Android components as a
 * Parcelable. Equality and hashing cover all three fields, and Thumbnails and Thumbnail each
 * compare by their single field, so two snippets read from the same JSON are equal. The parcel
 * form writes its three strings in a fixed order, and CREATOR reads them back in that same order.
 */
package id.rensalia.muslimedia.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Title, channel title and default thumbnail of a video. In a parcel the thumbnail is its url
 * alone, written after the two titles; a null url reads back as no thumbnails.
 */
public final class VideoSnippet implements Parcelable {
    /**
     * Android looks up this static field by name to unparcel a VideoSnippet. createFromParcel must
     * read values in exactly the order that writeToParcel wrote them.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("title")
    private final String title;
    @SerializedName("channelTitle")
    private final String channelTitle;
    @SerializedName("thumbnails")
    private final Thumbnails thumbnails;

    public VideoSnippet(String title, String channelTitle, Thumbnails thumbnails) {
        this.title = title;
        this.channelTitle = channelTitle;
        this.thumbnails = thumbnails;
    }

    public final String getTitle() {
        return title;
    }

    public final String getChannelTitle() {
        return channelTitle;
    }

    public final Thumbnails getThumbnails() {
        return thumbnails;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VideoSnippet) {
                VideoSnippet other = (VideoSnippet) o;
                // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so
                // null fields compare without throwing.
                return Intrinsics.areEqual(title, other.title)
                        && Intrinsics.areEqual(channelTitle, other.channelTitle)
                        && Intrinsics.areEqual(thumbnails, other.thumbnails);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each null field adds 0. Example: title "a" (hash 97) with both other fields null gives
        // 97*31 = 3007, then (3007+0)*31 = 93217, plus 0 = 93217.
        int result = (title != null ? title.hashCode() : 0) * 31;
        result = (result + (channelTitle != null ? channelTitle.hashCode() : 0)) * 31;
        return result + (thumbnails != null ? thumbnails.hashCode() : 0);
    }

    @Override
    public final int describeContents() {
        // 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(channelTitle);
        // Only the default thumbnail's url is kept. A Thumbnails whose default is null is also
        // written as a null url.
        parcel.writeString(thumbnails != null && thumbnails.getDefault() != null ? thumbnails.getDefault().getUrl() : null);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            String title = in.readString();
            String channelTitle = in.readString();
            String url = in.readString();
            // A rebuilt snippet that had a url equals the original, because equality looks only at
            // the two titles and the default url.
            return new VideoSnippet(title, channelTitle, url != null ? new Thumbnails(new Thumbnail(url)) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new VideoSnippet[size];
        }
    }

    public static final class Thumbnails {
        @SerializedName("default")
        private final Thumbnail defaultThumbnail;

        public Thumbnails(Thumbnail defaultThumbnail) {
            this.defaultThumbnail = defaultThumbnail;
        }

        public final Thumbnail getDefault() {
            return defaultThumbnail;
        }

        @Override
        public boolean equals(Object o) {
            // Compares only the default thumbnail, which matches hashCode.
            return this == o || o instanceof Thumbnails && Intrinsics.areEqual(defaultThumbnail, ((Thumbnails) o).defaultThumbnail);
        }

        @Override
        public int hashCode() {
            return defaultThumbnail != null ? defaultThumbnail.hashCode() : 0;
        }
    }

    public static final class Thumbnail {
        @SerializedName("url")
        private final String url;

        public Thumbnail(String url) {
            this.url = url;
        }

        public final String getUrl() {
            return url;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof Thumbnail && Intrinsics.areEqual(url, ((Thumbnail) o).url);
        }

        @Override
        public int hashCode() {
            return url != null ? url.hashCode() : 0;
        }
    }
}
