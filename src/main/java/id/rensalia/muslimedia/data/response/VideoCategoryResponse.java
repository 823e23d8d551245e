/*
 * Carries the "data" list of VideoCategoryItem parsed by Gson, with value equality and hashing
 * over that one list.
 */
package id.rensalia.muslimedia.data.response;

import com.google.gson.annotations.SerializedName;

import id.rensalia.muslimedia.data.local.model.VideoCategoryItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VideoCategoryResponse {
    @SerializedName("data")
    private List<VideoCategoryItem> data;

    /**
     * Returns null when the JSON had no "data" key, so callers must allow for it.
     */
    public final List<VideoCategoryItem> getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VideoCategoryResponse) {
                VideoCategoryResponse other = (VideoCategoryResponse) o;
                // Null-safe: two null lists are equal, and two lists are equal when their items
                // match pairwise in order.
                if (Intrinsics.areEqual(data, other.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<VideoCategoryItem> data = this.data;
        if (data != null) {
            // A null list hashes to 0, matching equals, which treats two nulls as equal.
            return data.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "VideoCategoryResponse(data=" + data + ")";
    }
}
