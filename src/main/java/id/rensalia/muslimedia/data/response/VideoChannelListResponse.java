/*
 * Holds a parsed channel list: the kind and etag strings plus the ChannelItem entries under
 * "items". Only the items are exposed; kind and etag count in equality, hashing and toString.
 */
package id.rensalia.muslimedia.data.response;

import com.google.gson.annotations.SerializedName;

import id.rensalia.muslimedia.data.local.model.ChannelItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VideoChannelListResponse {
    @SerializedName("kind")
    private String kind;
    @SerializedName("etag")
    private String etag;
    @SerializedName("items")
    private List<ChannelItem> items;

    /**
     * Null when the JSON had no "items" key; an empty array gives an empty list.
     */
    public final List<ChannelItem> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VideoChannelListResponse) {
                VideoChannelListResponse other = (VideoChannelListResponse) o;
                // Each field is compared with areEqual, so nulls on both sides count as equal and
                // a null never throws.
                if (Intrinsics.areEqual((Object) kind, (Object) other.kind) && Intrinsics.areEqual((Object) etag, (Object) other.etag)
                        && Intrinsics.areEqual(items, other.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String kind = this.kind;
        // Each null field adds 0, so with all three null the hash is (0 * 31 + 0) * 31 + 0 = 0.
        int result = (kind != null ? kind.hashCode() : 0) * 31;
        String etag = this.etag;
        result = (result + (etag != null ? etag.hashCode() : 0)) * 31;
        List<ChannelItem> items = this.items;
        // items adds its List hash, which depends on every ChannelItem's hashCode in order.
        return result + (items != null ? items.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "VideoChannelListResponse(kind=" + kind + ", etag=" + etag + ", items=" + items + ")";
    }
}
