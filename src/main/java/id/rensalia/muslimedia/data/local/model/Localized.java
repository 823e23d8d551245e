/*
 * Holds a title and description pair, filled by Gson from the JSON keys of the same names. It can
 * be sent through an Android Parcel as two strings, title first, and `Creator` reads them back in
 * that order.
 */
package id.rensalia.muslimedia.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Localized implements Parcelable {
  public static final Parcelable.Creator CREATOR = new Creator();
  @SerializedName("description")
  private final String description;
  @SerializedName("title")
  private final String title;

  public static final class Creator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "in");
      // The first string read becomes the title and the second the description, matching the write
      // order in `writeToParcel`.
      return new Localized(parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
      return new Localized[i];
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if ((obj instanceof Localized) && Intrinsics.areEqual((Object) this.title, (Object) ((Localized) obj).title) && Intrinsics.areEqual((Object) this.description, (Object) ((Localized) obj).description)) {
        return true;
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String str = this.title;
    int i = 0;
    // For title "a" (hash 97) and description "b" (hash 98), the result is 97*31+98 = 3105.
    int hashCode = (str != null ? str.hashCode() : 0) * 31;
    String str2 = this.description;
    if (str2 != null) {
      i = str2.hashCode();
    }
    return hashCode + i;
  }

  public Localized(String str, String str2) {
    // Both strings are required; a null argument throws before any field is set.
    Intrinsics.checkParameterIsNotNull(str, "title");
    Intrinsics.checkParameterIsNotNull(str2, "description");
    this.title = str;
    this.description = str2;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getDescription() {
    return this.description;
  }

  @Override
  public String toString() {
    return "Localized(title=" + this.title + ", description=" + this.description + ")";
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    // Title is written before description; changing this order without changing `Creator` would
    // swap them on read.
    parcel.writeString(this.title);
    parcel.writeString(this.description);
  }
}
