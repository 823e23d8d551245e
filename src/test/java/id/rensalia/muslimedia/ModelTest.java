/*
 * Checks model code: Parcelable round trips of the model classes, how VideoListDeserializer reads
 * the different forms of an item id, and VideoAdapter's footer row. roundTrip() writes a value,
 * rewinds the parcel and reads it back through the class's CREATOR. It also asserts that every
 * byte written was read, so a reader that takes fewer values than the writer wrote fails even when
 * the fields it did read compare equal.
 */
package id.rensalia.muslimedia;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonParser;

import id.rensalia.muslimedia.data.local.model.ChannelHigh;
import id.rensalia.muslimedia.data.local.model.ChannelItem;
import id.rensalia.muslimedia.data.local.model.ChannelSnippet;
import id.rensalia.muslimedia.data.local.model.ChannelThumbnails;
import id.rensalia.muslimedia.data.local.model.Localized;
import id.rensalia.muslimedia.data.local.model.Statistics;
import id.rensalia.muslimedia.data.local.model.VideoCategoryItem;
import id.rensalia.muslimedia.data.remote.Deserializer;
import id.rensalia.muslimedia.data.response.VideoItem;
import id.rensalia.muslimedia.data.response.VideoListResponse;
import id.rensalia.muslimedia.data.response.VideoSnippet;
import id.rensalia.muslimedia.ui.video.list.VideoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    private static Object roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Without rewinding, createFromParcel would start reading at the end of what was just
        // written.
        parcel.setDataPosition(0);
        Object copy = creator.createFromParcel(parcel);
        // Position equal to size means the reader stopped exactly where the writer did.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    private static VideoItem video(String id, VideoSnippet.Thumbnails thumbnails) {
        // Kind, etag and snippet are fixed, so only the id and thumbnails vary between the items.
        return new VideoItem("youtube#playlistItem", "e1", id, new VideoSnippet("Thaharah", "Kajian Harian", thumbnails));
    }

    @Test
    public void parcelsGiveBackEqualObjects() {
        ChannelItem channel = new ChannelItem("UC1", "youtube#channel", "etag",
                new ChannelSnippet("Kajian", "Harian", "2016-03-12T04:15:00Z", new ChannelThumbnails(new ChannelHigh("http://t/1.png", 800, 600)), new Localized("Kajian", "Daily")),
                new Statistics("100", "2", "30", true, "29"));
        // These asserts depend on the model classes' equals covering their nested objects.
        assertEquals(channel, roundTrip(channel, ChannelItem.CREATOR));
        VideoCategoryItem category = new VideoCategoryItem("cat-fiqih", "Fiqih Ibadah", "PL1", "http://t/c.png", 23);
        assertEquals(category, roundTrip(category, VideoCategoryItem.CREATOR));
        VideoItem item = video("v1", new VideoSnippet.Thumbnails(new VideoSnippet.Thumbnail("http://t/v1.png")));
        assertEquals(item, roundTrip(item, VideoItem.CREATOR));
        // A null id and null thumbnails must come back as an object equal to the one written.
        VideoItem bare = video(null, null);
        assertEquals(bare, roundTrip(bare, VideoItem.CREATOR));
    }

    @Test
    public void deserializerTakesTheVideoIdFromEitherIdForm() {
        // Four items: id as a plain string, id as an object holding videoId, no id at all, and id
        // set to JSON null.
        String json = "{\"nextPageToken\":\"bzEw\",\"items\":["
                + "{\"id\":\"plain\",\"snippet\":{\"title\":\"a\"}},"
                + "{\"id\":{\"kind\":\"youtube#video\",\"videoId\":\"nested\"}},"
                + "{\"snippet\":{\"title\":\"no id\"}},{\"id\":null}]}";
        // The context argument is null, so this passes only while deserialize does not call it.
        VideoListResponse response = new Deserializer.VideoListDeserializer().deserialize(JsonParser.parseString(json), VideoListResponse.class, null);
        assertEquals("bzEw", response.getNextPageToken());
        assertEquals("plain", response.getItems().get(0).getVideoId());
        assertEquals("a", response.getItems().get(0).getSnippet().getTitle());
        assertEquals("nested", response.getItems().get(1).getVideoId());
        assertNull(response.getItems().get(2).getVideoId());
        assertNull(response.getItems().get(3).getVideoId());
    }

    @Test
    public void theFooterIsALastRowOnlyBehindVideos() {
        VideoAdapter adapter = new VideoAdapter();
        adapter.setShowFooter(true);
        // The footer flag alone adds no row while there are no videos.
        assertEquals(0, adapter.getItemCount());
        adapter.setVideos(Arrays.asList(video("v1", null), video("v2", null)));
        // Two videos plus the footer make 3 rows. Position 1 is a video row of type 1, position 2
        // is the footer of type 2, and the footer's id is -1.
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(2, adapter.getItemViewType(2));
        assertEquals(-1, adapter.getItemId(2));
        adapter.setShowFooter(false);
        adapter.addVideos(Collections.singletonList(video("v3", null)));
        // Without the footer, three videos make 3 rows and position 2 is a video row again.
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(2));
    }
}
