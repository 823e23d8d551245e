/*
 * Holds the version numbers that Gson reads from JSON into the annotated fields: an app version
 * code and message plus separate versions for video categories, Quran and radio data. Equality and
 * hashing cover all five fields.
 */
package id.rensalia.muslimedia.data.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AppVersion {
    /**
     * Gson fills each field from the JSON key in its annotation; a missing key leaves the int at 0
     * and the String null.
     */
    @SerializedName("version_code")
    private int versionCode;
    @SerializedName("update_message")
    private String updateMessage;
    @SerializedName("video_category_version")
    private int videoCategoryVersion;
    @SerializedName("quran_version")
    private int quranVersion;
    @SerializedName("radio_version")
    private int radioVersion;

    public final int getVideoCategoryVersion() {
        return videoCategoryVersion;
    }

    public final int getQuranVersion() {
        return quranVersion;
    }

    public final int getRadioVersion() {
        return radioVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AppVersion) {
                AppVersion other = (AppVersion) o;
                // updateMessage is compared with areEqual, so two null messages count as equal, as
                // does the same text.
                if (versionCode == other.versionCode && Intrinsics.areEqual((Object) updateMessage, (Object) other.updateMessage)
                        && videoCategoryVersion == other.videoCategoryVersion
                        && quranVersion == other.quranVersion && radioVersion == other.radioVersion) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31. With versionCode 1, message null and the rest 0:
        // 31, 961, 29791, 923521, so the result is 923521.
        int result = versionCode * 31;
        String message = this.updateMessage;
        return (((result + (message != null ? message.hashCode() : 0)) * 31 + videoCategoryVersion) * 31 + quranVersion) * 31
                + radioVersion;
    }

    @Override
    public String toString() {
        return "Version(versionCode=" + versionCode + ", updateMessage=" + updateMessage + ", videoCategoryVersion="
                + videoCategoryVersion + ", quranVersion=" + quranVersion + ", radioVersion=" + radioVersion + ")";
    }
}
