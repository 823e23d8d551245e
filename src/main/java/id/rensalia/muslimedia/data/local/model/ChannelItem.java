/*
 * Holds a channel record: three identifying strings plus nested snippet and statistics objects.
 * Gson maps it from JSON keys of the same names, and it can be flattened into an Android Parcel.
 * Parceling writes the three strings and then lets each nested object write itself in turn.
 * `Creator` reads everything back in that same order.
 */
package id.rensalia.muslimedia.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelItem implements Parcelable {
  public static final Parcelable.Creator CREATOR = new Creator();
  @SerializedName("etag")
  private final String etag;
  @SerializedName("id")
  private final String id;
  @SerializedName("kind")
  private final String kind;
  @SerializedName("snippet")
  private final ChannelSnippet snippet;
  @SerializedName("statistics")
  private final Statistics statistics;

  public static final class Creator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "in");
      // The nested objects are read straight from their own creators with no null marker, so this
      // works only because `writeToParcel` always writes both.
      return new ChannelItem(parcel.readString(), parcel.readString(), parcel.readString(), (ChannelSnippet) ChannelSnippet.CREATOR.createFromParcel(parcel), (Statistics) Statistics.CREATOR.createFromParcel(parcel));
    }

    @Override
    public final Object[] newArray(int i) {
      return new ChannelItem[i];
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      // Compares id, kind and etag with null-tolerant equality, then delegates to the nested
      // objects' own `equals`.
      if ((obj instanceof ChannelItem) && Intrinsics.areEqual((Object) this.id, (Object) ((ChannelItem) obj).id) && Intrinsics.areEqual((Object) this.kind, (Object) ((ChannelItem) obj).kind) && Intrinsics.areEqual((Object) this.etag, (Object) ((ChannelItem) obj).etag) && Intrinsics.areEqual(this.snippet, ((ChannelItem) obj).snippet) && Intrinsics.areEqual(this.statistics, ((ChannelItem) obj).statistics)) {
        return true;
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String str = this.id;
    // Fields are combined in constructor order, id then kind, etag, snippet and statistics, each
    // step multiplied by 31 except the last.
    int i = (str != null ? str.hashCode() : 0) * 31;
    String str2 = this.kind;
    int i2 = (i + (str2 != null ? str2.hashCode() : 0)) * 31;
    String str3 = this.etag;
    int i3 = (i2 + (str3 != null ? str3.hashCode() : 0)) * 31;
    ChannelSnippet channelSnippet = this.snippet;
    int i4 = (i3 + (channelSnippet != null ? channelSnippet.hashCode() : 0)) * 31;
    Statistics statistics2 = this.statistics;
    return i4 + (statistics2 != null ? statistics2.hashCode() : 0);
  }

  public ChannelItem(String str, String str2, String str3, ChannelSnippet channelSnippet, Statistics statistics2) {
    // All five arguments are required; a null anywhere throws before assignment.
    Intrinsics.checkParameterIsNotNull(str, "id");
    Intrinsics.checkParameterIsNotNull(str2, "kind");
    Intrinsics.checkParameterIsNotNull(str3, "etag");
    Intrinsics.checkParameterIsNotNull(channelSnippet, "snippet");
    Intrinsics.checkParameterIsNotNull(statistics2, "statistics");
    this.id = str;
    this.kind = str2;
    this.etag = str3;
    this.snippet = channelSnippet;
    this.statistics = statistics2;
  }

  public final String getId() {
    return this.id;
  }

  public final String getKind() {
    return this.kind;
  }

  public final String getEtag() {
    return this.etag;
  }

  public final ChannelSnippet getSnippet() {
    return this.snippet;
  }

  public final Statistics getStatistics() {
    return this.statistics;
  }

  @Override
  public String toString() {
    return "ChannelItem(id=" + this.id + ", kind=" + this.kind + ", etag=" + this.etag + ", snippet=" + this.snippet + ", statistics=" + this.statistics + ")";
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    // Parcel order follows the constructor, id then kind then etag, not the alphabetical order of
    // the field declarations; the `Creator` depends on this.
    parcel.writeString(this.id);
    parcel.writeString(this.kind);
    parcel.writeString(this.etag);
    // Each nested object appends its own fields right after the strings, and `Creator` must
    // consume them in the same order, snippet before statistics.
    this.snippet.writeToParcel(parcel, 0);
    this.statistics.writeToParcel(parcel, 0);
  }
}
