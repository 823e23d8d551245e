/*
 * Wraps a single high-resolution image entry, filled by Gson from the JSON key "high". It passes
 * through an Android Parcel by writing only that entry, so its parcel form is exactly the
 * `ChannelHigh` form: url, width, height.
 */
package id.rensalia.muslimedia.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelThumbnails implements Parcelable {
  public static final Parcelable.Creator CREATOR = new Creator();
  @SerializedName("high")
  private final ChannelHigh high;

  public static final class Creator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "in");
      // Nothing of its own is read; `ChannelHigh.CREATOR` consumes the url, width and height that
      // `writeToParcel` wrote.
      return new ChannelThumbnails((ChannelHigh) ChannelHigh.CREATOR.createFromParcel(parcel));
    }

    @Override
    public final Object[] newArray(int i) {
      return new ChannelThumbnails[i];
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      // Equality and the hash below depend only on `high`, so two wrappers are equal exactly when
      // their images are equal.
      if (!(obj instanceof ChannelThumbnails) || !Intrinsics.areEqual(this.high, ((ChannelThumbnails) obj).high)) {
        return false;
      }
      return true;
    }
    return true;
  }

  @Override
  public int hashCode() {
    if (this.high != null) {
      return this.high.hashCode();
    }
    return 0;
  }

  public ChannelThumbnails(ChannelHigh channelHigh) {
    Intrinsics.checkParameterIsNotNull(channelHigh, "high");
    this.high = channelHigh;
  }

  public final ChannelHigh getHigh() {
    return this.high;
  }

  @Override
  public String toString() {
    return "ChannelThumbnails(high=" + this.high + ")";
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    // Writes no marker before the nested image, which matches `Creator` reading it straight away.
    this.high.writeToParcel(parcel, 0);
  }
}
