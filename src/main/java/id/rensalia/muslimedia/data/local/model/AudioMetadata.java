/*
 * Holds the descriptive fields of one playable audio track plus an integer play state. It is built
 * directly or from a Quran or radio response item through the companion. The main constructor and
 * every string setter reject null, so the nine strings stay non-null once built. A bitmask
 * constructor can swap chosen arguments for "" or 0. Equality, hashing and `toString` cover all
 * ten fields.
 */
package id.rensalia.muslimedia.data.local.model;

import id.rensalia.muslimedia.data.response.QuranItem;
import id.rensalia.muslimedia.data.response.RadioItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AudioMetadata {
  /**
   * Single holder of the two factory methods, reached as `AudioMetadata.Companion`.
   */
  public static final Companion Companion = new Companion(null);
  private String id;
  private String title;
  private String album;
  private String artist;
  private String genre;
  private String source;
  private String trackNumber;
  private String totalTrackCount;
  private String duration;
  /**
   * Plain int with no range check; it takes whatever the constructor or `setPlayState` is given.
   */
  private int playState;

  public final String getId() {
    return this.id;
  }

  /**
   * Like every string setter here, throws on null so the non-null rule set by the constructor
   * keeps holding after changes.
   */
  public final void setId(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.id = str;
  }

  public final String getTitle() {
    return this.title;
  }

  public final void setTitle(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.title = str;
  }

  public final String getAlbum() {
    return this.album;
  }

  public final void setAlbum(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.album = str;
  }

  public final String getArtist() {
    return this.artist;
  }

  public final void setArtist(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.artist = str;
  }

  public final String getGenre() {
    return this.genre;
  }

  public final void setGenre(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.genre = str;
  }

  public final String getSource() {
    return this.source;
  }

  public final void setSource(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.source = str;
  }

  public final String getTrackNumber() {
    return this.trackNumber;
  }

  public final void setTrackNumber(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.trackNumber = str;
  }

  public final String getTotalTrackCount() {
    return this.totalTrackCount;
  }

  public final void setTotalTrackCount(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.totalTrackCount = str;
  }

  public final String getDuration() {
    return this.duration;
  }

  public final void setDuration(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.duration = str;
  }

  public final int getPlayState() {
    return this.playState;
  }

  /**
   * Accepts any int, unlike the string setters, since a primitive cannot be null.
   */
  public final void setPlayState(int i) {
    this.playState = i;
  }

  public AudioMetadata() {
    // Mask 1023 sets all ten low bits, so every argument passed here is replaced: the nine strings
    // become "" and `playState` becomes 0.
    this(null, null, null, null, null, null, null, null, null, 0, 1023, null);
  }

  public AudioMetadata(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, int i) {
    // Each check throws before any field is assigned, so a half-filled instance is never built.
    Intrinsics.checkParameterIsNotNull(str, "id");
    Intrinsics.checkParameterIsNotNull(str2, "title");
    Intrinsics.checkParameterIsNotNull(str3, "album");
    Intrinsics.checkParameterIsNotNull(str4, "artist");
    Intrinsics.checkParameterIsNotNull(str5, "genre");
    Intrinsics.checkParameterIsNotNull(str6, "source");
    Intrinsics.checkParameterIsNotNull(str7, "trackNumber");
    Intrinsics.checkParameterIsNotNull(str8, "totalTrackCount");
    Intrinsics.checkParameterIsNotNull(str9, "duration");
    this.id = str;
    this.title = str2;
    this.album = str3;
    this.artist = str4;
    this.genre = str5;
    this.source = str6;
    this.trackNumber = str7;
    this.totalTrackCount = str8;
    this.duration = str9;
    this.playState = i;
  }

  // Each set bit in i2 replaces the matching argument with its default ("" or 0).
  public AudioMetadata(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, int i, int i2, DefaultConstructorMarker marker) {
    this((i2 & 1) != 0 ? "" : str, (i2 & 2) != 0 ? "" : str2, (i2 & 4) != 0 ? "" : str3, (i2 & 8) != 0 ? "" : str4, (i2 & 16) != 0 ? "" : str5, (i2 & 32) != 0 ? "" : str6, (i2 & 64) != 0 ? "" : str7, (i2 & 128) != 0 ? "" : str8, (i2 & 256) != 0 ? "" : str9, (i2 & 512) != 0 ? 0 : i);
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof AudioMetadata) {
        AudioMetadata audioMetadata = (AudioMetadata) obj;
        // Strings are compared with a null-tolerant equality, field by field in declaration order;
        // the first mismatch ends the chain.
        if (Intrinsics.areEqual((Object) this.id, (Object) audioMetadata.id) && Intrinsics.areEqual((Object) this.title, (Object) audioMetadata.title) && Intrinsics.areEqual((Object) this.album, (Object) audioMetadata.album) && Intrinsics.areEqual((Object) this.artist, (Object) audioMetadata.artist) && Intrinsics.areEqual((Object) this.genre, (Object) audioMetadata.genre) && Intrinsics.areEqual((Object) this.source, (Object) audioMetadata.source) && Intrinsics.areEqual((Object) this.trackNumber, (Object) audioMetadata.trackNumber) && Intrinsics.areEqual((Object) this.totalTrackCount, (Object) audioMetadata.totalTrackCount) && Intrinsics.areEqual((Object) this.duration, (Object) audioMetadata.duration)) {
          if ((this.playState == audioMetadata.playState ? 1 : 0) != 0) {
            return true;
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String str = this.id;
    // Each step multiplies the running total by 31 before adding the next field, so swapping two
    // field values changes the result.
    int hashCode = (str != null ? str.hashCode() : 0) * 31;
    String str2 = this.title;
    int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
    String str3 = this.album;
    int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
    String str4 = this.artist;
    int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
    String str5 = this.genre;
    int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
    String str6 = this.source;
    int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
    String str7 = this.trackNumber;
    int hashCode7 = (hashCode6 + (str7 != null ? str7.hashCode() : 0)) * 31;
    String str8 = this.totalTrackCount;
    int hashCode8 = (hashCode7 + (str8 != null ? str8.hashCode() : 0)) * 31;
    String str9 = this.duration;
    // `playState` is added last with no further multiply, keeping the same 31-based pattern as the
    // string steps.
    return ((hashCode8 + (str9 != null ? str9.hashCode() : 0)) * 31) + this.playState;
  }

  @Override
  public String toString() {
    return "AudioMetadata(id=" + this.id + ", title=" + this.title + ", album=" + this.album + ", artist=" + this.artist + ", genre=" + this.genre + ", source=" + this.source + ", trackNumber=" + this.trackNumber + ", totalTrackCount=" + this.totalTrackCount + ", duration=" + this.duration + ", playState=" + this.playState + ")";
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Copies the nine string fields one to one; any of them being null throws in the main
     * constructor.
     */
    public final AudioMetadata fromQuranItem(QuranItem quranItem) {
      Intrinsics.checkParameterIsNotNull(quranItem, "quranItem");
      // Mask 512 hits only the tenth bit, so the nine strings pass through unchanged and
      // `playState` is forced to 0 whatever is passed before the mask.
      return new AudioMetadata(quranItem.getId(), quranItem.getTitle(), quranItem.getAlbum(), quranItem.getArtist(), quranItem.getGenre(), quranItem.getSource(), quranItem.getTrackNumber(), quranItem.getTotalTrackCount(), quranItem.getDuration(), 0, 512, null);
    }

    public final AudioMetadata fromRadioItem(RadioItem radioItem) {
      Intrinsics.checkParameterIsNotNull(radioItem, "radioItem");
      // Only id, title, album and source come from the radio item; artist and genre are fixed to
      // "Radio" and the track fields and duration to "".
      return new AudioMetadata(radioItem.getId(), radioItem.getTitle(), radioItem.getAlbum(), "Radio", "Radio", radioItem.getSource(), "", "", "", 0, 512, null);
    }
  }
}
