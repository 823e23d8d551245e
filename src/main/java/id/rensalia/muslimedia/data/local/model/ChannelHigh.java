/*
 * Describes one image by url, width and height, filled by Gson from JSON keys of the same names,
 * and can be sent through an Android Parcel. `writeToParcel` and `Creator` must agree on the
 * order: url string, then width, then height.
 */
package id.rensalia.muslimedia.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelHigh implements Parcelable {
  public static final Parcelable.Creator CREATOR = new Creator();
  @SerializedName("height")
  private final int height;
  @SerializedName("url")
  private final String url;
  @SerializedName("width")
  private final int width;

  public static final class Creator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "in");
      // Reads the values in the order `writeToParcel` writes them and passes them by position as
      // url, width, height; reordering either side would swap width and height silently.
      return new ChannelHigh(parcel.readString(), parcel.readInt(), parcel.readInt());
    }

    @Override
    public final Object[] newArray(int i) {
      return new ChannelHigh[i];
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if ((obj instanceof ChannelHigh) && Intrinsics.areEqual((Object) this.url, (Object) ((ChannelHigh) obj).url) && this.width == ((ChannelHigh) obj).width && this.height == ((ChannelHigh) obj).height) {
        return true;
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String str = this.url;
    // For url "a" (hash 97), width 2 and height 3, the result is (97*31+2)*31+3 = 93282.
    return ((((str != null ? str.hashCode() : 0) * 31) + this.width) * 31) + this.height;
  }

  public ChannelHigh(String str, int i, int i2) {
    // Throws on a null url; width and height are unchecked ints.
    Intrinsics.checkParameterIsNotNull(str, "url");
    this.url = str;
    this.width = i;
    this.height = i2;
  }

  public final String getUrl() {
    return this.url;
  }

  public final int getWidth() {
    return this.width;
  }

  public final int getHeight() {
    return this.height;
  }

  @Override
  public String toString() {
    return "ChannelHigh(url=" + this.url + ", width=" + this.width + ", height=" + this.height + ")";
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeString(this.url);
    parcel.writeInt(this.width);
    parcel.writeInt(this.height);
  }
}
