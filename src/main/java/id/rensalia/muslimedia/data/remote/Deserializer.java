package id.rensalia.muslimedia.data.remote;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import id.rensalia.muslimedia.data.response.VideoListResponse;

import java.lang.reflect.Type;

public final class Deserializer {

    public static final Deserializer instance = new Deserializer();

    /**
     * The YouTube search results give "id" as an object, while playlist items may give it as a
     * primitive. This copies the video id into the parsed items: the primitive itself, or the
     * "videoId" member of the object form.
     */
    public static final class VideoListDeserializer implements JsonDeserializer< VideoListResponse > {

        @Override
        public VideoListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseVideoList( json, typeOfT, context );
        }

        public VideoListResponse parseVideoList(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A plain Gson is used instead of context, because context would route
            // VideoListResponse back into this deserializer and recurse without end.
            Gson gson = new Gson();
            VideoListResponse videoListResponse = gson.fromJson( json, VideoListResponse.class );
            JsonObject jsonObject = json.getAsJsonObject();

            if ( jsonObject.has( "items" ) ) {
                JsonArray items = jsonObject.getAsJsonArray( "items" );

                // Index i must point to the same item in the JSON array and in getItems(). This
                // relies on both holding the same items in the same order. An empty array runs no
                // iterations.
                for ( int i = 0; i <= items.size() - 1; i++ ) {
                    JsonElement item = items.get( i );
                    JsonElement idElement = item.getAsJsonObject().get( "id" );

                    // Items with a missing or JSON null "id" are left as parsed.
                    if ( idElement != null && !idElement.isJsonNull() ) {
                        if ( idElement.isJsonPrimitive() ) {
                            videoListResponse.getItems().get( i ).setVideoId( idElement.getAsString() );
                        } else {
                            // An object "id" carries the video id in its "videoId" member
                            JsonElement objectId = idElement.getAsJsonObject().get( "videoId" );
                            videoListResponse.getItems().get( i ).setVideoId( objectId.getAsString() );
                        }
                    }
                }
            }

            return videoListResponse;
        }
    }

    private Deserializer() {
    }
}
