/*
 * Declares the app's HTTP GET endpoints as a Retrofit interface: relative paths load JSON files
 * from the base URL, and absolute URLs call the YouTube Data API. Each method returns an RxJava 2
 * Flowable or Observable, and with the Rx call adapter the request is sent on subscription.
 * Callers get an implementation from provider.createService(), which builds the OkHttp client,
 * adds an optional redirect interceptor, and plugs in a Gson that has a custom deserializer for
 * VideoListResponse. The paginated calls come in pairs, and the second of each pair adds a
 * pageToken from the previous response.
 */
package id.rensalia.muslimedia.data.remote;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import id.rensalia.muslimedia.data.response.PlaylistListResponse;
import id.rensalia.muslimedia.data.response.QuranListResponse;
import id.rensalia.muslimedia.data.response.RadioListResponse;
import id.rensalia.muslimedia.data.response.ResponseWrapper;
import id.rensalia.muslimedia.data.response.VideoCategoryResponse;
import id.rensalia.muslimedia.data.response.VideoChannelListResponse;
import id.rensalia.muslimedia.data.response.VideoListResponse;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * This is a shared singleton, but each createService call builds a new OkHttp client and a new
     * Retrofit instance.
     */
    ApiServiceProvider provider = ApiServiceProvider.instance;

    /**
     * A relative path, so it is resolved against the base URL set in createService.
     */
    @GET( "video_category.json" )
    Flowable< VideoCategoryResponse > getVideoCategory();

    @GET( "radio_list.json" )
    Flowable< RadioListResponse > getRadioList();

    /**
     * An absolute URL replaces the base URL. part picks the resource sections to return, and the
     * caller passes the API key in key.
     */
    @GET( "https://www.googleapis.com/youtube/v3/playlistItems" )
    Observable< VideoListResponse > getVideosByPlaylistId(
            @Query( "part" ) String part,
            @Query( "maxResults" ) int maxResults,
            @Query( "playlistId" ) String playListId,
            @Query( "key" ) String key
    );

    /**
     * Same as getVideosByPlaylistId, plus the pageToken taken from the previous page's response.
     */
    @GET( "https://www.googleapis.com/youtube/v3/playlistItems" )
    Observable< VideoListResponse > getNextPageVideosByPlaylistId(
            @Query( "part" ) String part,
            @Query( "maxResults" ) int maxResults,
            @Query( "playlistId" ) String playListId,
            @Query( "pageToken" ) String pageToken,
            @Query( "key" ) String key
    );

    /**
     * The search endpoint returns video items whose id comes as an object. The shared Gson
     * deserializer pulls videoId out of it so the items match the playlist results.
     */
    @GET( "https://www.googleapis.com/youtube/v3/search" )
    Observable< VideoListResponse > getVideosByChannelId(
            @Query( "part" ) String part,
            @Query( "maxResults" ) int maxResults,
            @Query( "channelId" ) String channelId,
            @Query( "order" ) String order,
            @Query( "type" ) String type,
            @Query( "key" ) String key
    );

    /**
     * The next-page form of getVideosByChannelId. order and type should match the first request so
     * that the pages stay consistent.
     */
    @GET( "https://www.googleapis.com/youtube/v3/search" )
    Observable< VideoListResponse > getNextPageVideosByChannelId(
            @Query( "part" ) String part,
            @Query( "maxResults" ) int maxResults,
            @Query( "channelId" ) String channelId,
            @Query( "pageToken" ) String pageToken,
            @Query( "order" ) String order,
            @Query( "type" ) String type,
            @Query( "key" ) String key
    );

    @GET( "https://www.googleapis.com/youtube/v3/playlists" )
    Observable< PlaylistListResponse > getPlaylistByChannelId(
            @Query( "part" ) String part,
            @Query( "maxResults" ) int maxResults,
            @Query( "channelId" ) String channelId,
            @Query( "key" ) String key
    );

    @GET( "https://www.googleapis.com/youtube/v3/playlists" )
    Observable< PlaylistListResponse > getNextPagePlaylistByChannelId(
            @Query( "part" ) String part,
            @Query( "maxResults" ) int maxResults,
            @Query( "channelId" ) String channelId,
            @Query( "pageToken" ) String pageToken,
            @Query( "key" ) String key
    );

    /**
     * Unlike the paginated list calls, this returns a Flowable and takes no pageToken.
     */
    @GET( "https://www.googleapis.com/youtube/v3/channels" )
    Flowable< VideoChannelListResponse > getChannels(
            @Query( "part" ) String part,
            @Query( "id" ) String id,
            @Query( "key" ) String key
    );

    @GET( "quran_list.json" )
    Flowable< QuranListResponse > getQuranList();

    /**
     * The body is parsed as a generic ResponseWrapper rather than a dedicated response type.
     */
    @GET( "updater.json" )
    Observable< ResponseWrapper > getUpdater();

    final class ApiServiceProvider {
        static final ApiServiceProvider instance = new ApiServiceProvider();
        /**
         * Built once in the static initializer and shared by every service that createService
         * produces.
         */
        private static Gson gson;

        static {
            // Because of this registration, every VideoListResponse body, from both the
            // playlistItems and the search calls, passes through VideoListDeserializer, which
            // fills in each item's video id.
            gson = new GsonBuilder()
                    .registerTypeAdapter( VideoListResponse.class, new Deserializer.VideoListDeserializer() )
                    .create();
        }

        private ApiServiceProvider() {
        }

        public final ApiService createService() {
            // With muslimedia.api set (for example http://127.0.0.1:8765/), every request keeps its
            // path and goes to that scheme, host and port instead.
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            // If the property is unset or not a valid http or https URL, parse returns null, no
            // interceptor is added, and requests go to their own hosts.
            HttpUrl api = HttpUrl.parse( System.getProperty( "muslimedia.api", "" ) );
            if ( api != null ) {
                // Only the scheme, host and port are swapped, so query parameters such as key and
                // pageToken are kept.
                client.addInterceptor( chain -> chain.proceed( chain.request().newBuilder()
                        .url( chain.request().url().newBuilder().scheme( api.scheme() ).host( api.host() ).port( api.port() ).build() )
                        .build() ) );
            }
            // The Rx call adapter lets the methods return Flowable or Observable. The converter
            // uses the shared gson so that the custom deserializer applies.
            Retrofit retrofit = new Retrofit.Builder()
                    .client( client.build() )
                    .addCallAdapterFactory( RxJava2CallAdapterFactory.create() )
                    .addConverterFactory( GsonConverterFactory.create( gson ) )
                    .baseUrl( "https://resources.example/app-resources/Muslimedia/" )
                    .build();

            // Retrofit returns a generated implementation that turns each annotated method into an
            // HTTP call.
            return retrofit.create( ApiService.class );
        }
    }
}
