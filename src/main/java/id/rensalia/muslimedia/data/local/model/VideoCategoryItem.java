/*
 * An immutable video category parsed from JSON, with each field bound to a key by its
 * SerializedName annotation, and passed between Android components as a Parcelable. writeToParcel
 * writes the four strings and then the int count. VideoCategoryItemCreator reads them back in that
 * same order. equals and hashCode use all five fields and compare null strings safely.
 */
package id.rensalia.muslimedia.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class VideoCategoryItem implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to unflatten instances written by
     * writeToParcel.
     */
    public static final Creator CREATOR = new VideoCategoryItemCreator();
    @SerializedName("id")
    private final String id;
    @SerializedName("name")
    private final String name;
    /**
     * The JSON uses snake-case keys such as playlist_id and count_video, and the annotations map
     * them onto the camel-case fields.
     */
    @SerializedName("playlist_id")
    private final String playlistId;
    @SerializedName("thumbnail")
    private final String thumbnail;
    /**
     * The count is a JSON number read into an int, so a missing key gives 0.
     */
    @SerializedName("count_video")
    private final int videoCount;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPlaylistId() {
        return this.playlistId;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final int getVideoCount() {
        return this.videoCount;
    }

    public String toString() {
        return "VideoCategoryItem(id=" + this.id + ", name=" + this.name + ", playlistId=" + this.playlistId + ", thumbnail=" + this.thumbnail + ", videoCount=" + this.videoCount + ")";
    }

    public int hashCode() {
        // The four strings are each added and then multiplied by 31, with null adding 0. The count
        // is added last without a further multiply, so an item with every string null and a count
        // of 5 hashes to 5.
        int result = (this.id != null?this.id.hashCode():0) * 31;
        result = (result + (this.name != null?this.name.hashCode():0)) * 31;
        result = (result + (this.playlistId != null?this.playlistId.hashCode():0)) * 31;
        return (result + (this.thumbnail != null?this.thumbnail.hashCode():0)) * 31 + this.videoCount;
    }

    public boolean equals(Object o) {
        // Identity short-cuts to true; otherwise it needs another VideoCategoryItem with all five
        // fields equal.
        if(this != o) {
            if(o instanceof VideoCategoryItem) {
                VideoCategoryItem other = (VideoCategoryItem)o;
                if((this.id == null ? other.id == null : this.id.equals(other.id))
                        && (this.name == null ? other.name == null : this.name.equals(other.name))
                        && (this.playlistId == null ? other.playlistId == null : this.playlistId.equals(other.playlistId))
                        && (this.thumbnail == null ? other.thumbnail == null : this.thumbnail.equals(other.thumbnail))
                        && this.videoCount == other.videoCount) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public VideoCategoryItem(String id, String name, String playlistId, String thumbnail, int videoCount) {
        this.id = id;
        this.name = name;
        this.playlistId = playlistId;
        this.thumbnail = thumbnail;
        this.videoCount = videoCount;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.playlistId);
        parcel.writeString(this.thumbnail);
        parcel.writeInt(this.videoCount);
    }

    public int describeContents() {
        return 0;
    }

    public static final class VideoCategoryItemCreator implements Creator {
        @Override
        public VideoCategoryItem createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the four readString calls and the readInt
            // follow the order that writeToParcel uses.
            return new VideoCategoryItem(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public VideoCategoryItem[] newArray(int size) {
            return new VideoCategoryItem[size];
        }
    }
}
