/*
 * An immutable set of counts read from JSON, where Gson fills each field from the key in its
 * SerializedName annotation, and carried between Android components as a Parcelable. The counts
 * stay strings as given in the JSON, so callers that need numbers must parse them. writeToParcel
 * flattens the five fields in a fixed order and StatisticsCreator reads them back in that same
 * order. equals and hashCode use all five fields and treat null strings as equal to each other.
 */
package id.rensalia.muslimedia.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Statistics implements Parcelable {
    /**
     * Android finds this static CREATOR field by name to rebuild a Statistics from a Parcel.
     */
    public static final Creator CREATOR = new StatisticsCreator();
    /**
     * A key missing from the JSON leaves its string field null and the boolean false.
     */
    @SerializedName("viewCount")
    private final String viewCount;
    @SerializedName("commentCount")
    private final String commentCount;
    @SerializedName("subscriberCount")
    private final String subscriberCount;
    @SerializedName("hiddenSubscriberCount")
    private final boolean hiddenSubscriberCount;
    @SerializedName("videoCount")
    private final String videoCount;

    public final String getViewCount() {
        return this.viewCount;
    }

    public final String getCommentCount() {
        return this.commentCount;
    }

    public final String getSubscriberCount() {
        return this.subscriberCount;
    }

    public final boolean getHiddenSubscriberCount() {
        return this.hiddenSubscriberCount;
    }

    public final String getVideoCount() {
        return this.videoCount;
    }

    public String toString() {
        return "Statistics(viewCount=" + this.viewCount + ", commentCount=" + this.commentCount + ", subscriberCount=" + this.subscriberCount + ", hiddenSubscriberCount=" + this.hiddenSubscriberCount + ", videoCount=" + this.videoCount + ")";
    }

    public int hashCode() {
        // Each field is added to the running result, which is then multiplied by 31; a null string
        // adds 0 and the boolean adds 1 or 0. With every string null and hiddenSubscriberCount
        // true, the result is 0, 0, 0, then (0+1)*31 = 31, and 31 is returned.
        int result = (this.viewCount != null?this.viewCount.hashCode():0) * 31;
        result = (result + (this.commentCount != null?this.commentCount.hashCode():0)) * 31;
        result = (result + (this.subscriberCount != null?this.subscriberCount.hashCode():0)) * 31;
        result = (result + (this.hiddenSubscriberCount?1:0)) * 31;
        return result + (this.videoCount != null?this.videoCount.hashCode():0);
    }

    public boolean equals(Object o) {
        // The same reference is equal at once; otherwise the other object must be a Statistics
        // whose five fields all match, with nulls compared safely.
        if(this != o) {
            if(o instanceof Statistics) {
                Statistics other = (Statistics)o;
                if((this.viewCount == null ? other.viewCount == null : this.viewCount.equals(other.viewCount))
                        && (this.commentCount == null ? other.commentCount == null : this.commentCount.equals(other.commentCount))
                        && (this.subscriberCount == null ? other.subscriberCount == null : this.subscriberCount.equals(other.subscriberCount))
                        && this.hiddenSubscriberCount == other.hiddenSubscriberCount
                        && (this.videoCount == null ? other.videoCount == null : this.videoCount.equals(other.videoCount))) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public Statistics(String viewCount, String commentCount, String subscriberCount, boolean hiddenSubscriberCount, String videoCount) {
        this.viewCount = viewCount;
        this.commentCount = commentCount;
        this.subscriberCount = subscriberCount;
        this.hiddenSubscriberCount = hiddenSubscriberCount;
        this.videoCount = videoCount;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.viewCount);
        parcel.writeString(this.commentCount);
        parcel.writeString(this.subscriberCount);
        // The boolean is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(this.hiddenSubscriberCount?1:0);
        parcel.writeString(this.videoCount);
    }

    public int describeContents() {
        // 0 means the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    public static final class StatisticsCreator implements Creator {
        @Override
        public Statistics createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads run in the write order: three
            // strings, the int flag, then a string. A change to the order in writeToParcel must be
            // made here too.
            return new Statistics(in.readString(), in.readString(), in.readString(), in.readInt() != 0, in.readString());
        }

        @Override
        public Statistics[] newArray(int size) {
            return new Statistics[size];
        }
    }
}
