/*
 * Holds a channel's descriptive block: title, description, publish time string, thumbnails and
 * localized text. Gson fills it from JSON keys of the same names, and it can travel in an Android
 * Parcel. Parceling writes the three strings and then the two nested objects. `Creator` reads them
 * back in that order, delegating each nested part to its own creator.
 */
package id.rensalia.muslimedia.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelSnippet implements Parcelable {
  public static final Parcelable.Creator CREATOR = new Creator();
  @SerializedName("description")
  private final String description;
  @SerializedName("localized")
  private final Localized localized;
  @SerializedName("publishedAt")
  private final String publishedAt;
  @SerializedName("thumbnails")
  private final ChannelThumbnails thumbnails;
  @SerializedName("title")
  private final String title;

  public static final class Creator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "in");
      // Reads three strings positionally as title, description, publishedAt, then the thumbnails
      // and localized parts in the order `writeToParcel` wrote them.
      return new ChannelSnippet(parcel.readString(), parcel.readString(), parcel.readString(), (ChannelThumbnails) ChannelThumbnails.CREATOR.createFromParcel(parcel), (Localized) Localized.CREATOR.createFromParcel(parcel));
    }

    @Override
    public final Object[] newArray(int i) {
      return new ChannelSnippet[i];
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      // Two snippets are equal only when all five fields match; nested parts compare through their
      // own `equals`.
      if ((obj instanceof ChannelSnippet) && Intrinsics.areEqual((Object) this.title, (Object) ((ChannelSnippet) obj).title) && Intrinsics.areEqual((Object) this.description, (Object) ((ChannelSnippet) obj).description) && Intrinsics.areEqual((Object) this.publishedAt, (Object) ((ChannelSnippet) obj).publishedAt) && Intrinsics.areEqual(this.thumbnails, ((ChannelSnippet) obj).thumbnails) && Intrinsics.areEqual(this.localized, ((ChannelSnippet) obj).localized)) {
        return true;
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int i;
    int i2;
    // Builds the hash as ((((title*31)+description)*31+publishedAt)*31+thumbnails)*31+localized,
    // treating any null field as 0.
    String str = this.title;
    int i3 = 0;
    if (str != null) {
      i = str.hashCode();
    } else {
      i = 0;
    }
    int i4 = i * 31;
    String str2 = this.description;
    if (str2 != null) {
      i2 = str2.hashCode();
    } else {
      i2 = 0;
    }
    int i5 = (i4 + i2) * 31;
    String str3 = this.publishedAt;
    int i6 = (i5 + (str3 != null ? str3.hashCode() : 0)) * 31;
    if (this.thumbnails != null) {
      i3 = this.thumbnails.hashCode();
    }
    int i7 = (i6 + i3) * 31;
    if (this.localized != null) {
      // The localized hash is added last without a further multiply, matching the pattern of the
      // other classes here.
      return i7 + this.localized.hashCode();
    }
    return i7;
  }

  public ChannelSnippet(String str, String str2, String str3, ChannelThumbnails channelThumbnails, Localized localized2) {
    // Every field is required; a null argument throws before any assignment.
    Intrinsics.checkParameterIsNotNull(str, "title");
    Intrinsics.checkParameterIsNotNull(str2, "description");
    Intrinsics.checkParameterIsNotNull(str3, "publishedAt");
    Intrinsics.checkParameterIsNotNull(channelThumbnails, "thumbnails");
    Intrinsics.checkParameterIsNotNull(localized2, "localized");
    this.title = str;
    this.description = str2;
    this.publishedAt = str3;
    this.thumbnails = channelThumbnails;
    this.localized = localized2;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getDescription() {
    return this.description;
  }

  public final String getPublishedAt() {
    return this.publishedAt;
  }

  public final ChannelThumbnails getThumbnails() {
    return this.thumbnails;
  }

  public final Localized getLocalized() {
    return this.localized;
  }

  @Override
  public String toString() {
    return "ChannelSnippet(title=" + this.title + ", description=" + this.description + ", publishedAt=" + this.publishedAt + ", thumbnails=" + this.thumbnails + ", localized=" + this.localized + ")";
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    // String order here must stay title, description, publishedAt for `Creator` to map them back
    // to the right constructor slots.
    parcel.writeString(this.title);
    parcel.writeString(this.description);
    parcel.writeString(this.publishedAt);
    // Nested parts are appended inline with no null marker, which relies on the constructor having
    // rejected null for both.
    this.thumbnails.writeToParcel(parcel, 0);
    this.localized.writeToParcel(parcel, 0);
  }
}
