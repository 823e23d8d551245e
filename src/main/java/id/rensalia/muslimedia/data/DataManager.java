/*
 * Gives the app one entry point for remote and cached data: radio, Quran and video-category lists,
 * channel details, channel and playlist video pages, and saved video positions. Each list method
 * reads its own "must update" flag from AppPreferences. When the flag is set, it fetches through
 * ApiService, stores each item in MuslimediaDb and clears the flag inside the map; otherwise it
 * returns the database's Flowable. updateVersions raises the radio, Quran and category flags again
 * when a higher version arrives. The paging methods pass a page token straight to ApiService and
 * cache nothing.
 */
package id.rensalia.muslimedia.data;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import id.rensalia.muslimedia.data.local.AppPreferences;
import id.rensalia.muslimedia.data.local.MuslimediaDb;
import id.rensalia.muslimedia.data.local.model.AudioMetadata;
import id.rensalia.muslimedia.data.local.model.ChannelItem;
import id.rensalia.muslimedia.data.local.model.VideoCategoryItem;
import id.rensalia.muslimedia.data.remote.ApiService;
import id.rensalia.muslimedia.data.response.PlaylistListResponse;
import id.rensalia.muslimedia.data.response.QuranItem;
import id.rensalia.muslimedia.data.response.QuranListResponse;
import id.rensalia.muslimedia.data.response.RadioItem;
import id.rensalia.muslimedia.data.response.RadioListResponse;
import id.rensalia.muslimedia.data.response.ResponseWrapper;
import id.rensalia.muslimedia.data.response.VideoCategoryResponse;
import id.rensalia.muslimedia.data.response.VideoChannelListResponse;
import id.rensalia.muslimedia.data.response.VideoListResponse;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DataManager {
   private final ApiService apiService;
   private final MuslimediaDb database;
   private final AppPreferences prefs;

   public final Flowable<List<AudioMetadata>> fetchRadioList() {
      // The flag defaults to true, so a fresh install goes to the network. It is cleared when the
      // response arrives, so a failed request is sent again and later calls read the database.
      if(this.prefs.getBoolean("radio_must_update", true)) {
         // Nothing is requested until the returned stream is subscribed, so the flag stays set
         // until a response has actually reached map.
         return this.apiService.getRadioList().map(new Function<RadioListResponse, List<AudioMetadata>>() {
            @Override
            public final List<AudioMetadata> apply(RadioListResponse it) {
               DataManager.this.prefs.putBoolean("radio_must_update", false);
               Iterable<RadioItem> items = (Iterable<RadioItem>)it.getItems();
               // Presize to the item count when it is known
               Collection<AudioMetadata> result = (Collection<AudioMetadata>)(new ArrayList<AudioMetadata>(items instanceof Collection ? ((Collection<?>)items).size() : 10));
               Iterator<RadioItem> iterator = items.iterator();

               while(iterator.hasNext()) {
                  RadioItem item = iterator.next();
                  // The database write happens inside map, on whichever thread delivers the
                  // response. Each item is converted once for the stored row and again for the
                  // returned list, and the list keeps the order in which the items were received.
                  DataManager.this.database.mediaDao().insertMedia(AudioMetadata.Companion.fromRadioItem(item));
                  result.add(AudioMetadata.Companion.fromRadioItem(item));
               }

               return (List<AudioMetadata>)(result);
            }
         });
      } else {
         // Cached path: radio entries come from mediaDao, the same DAO that fetchQuranList reads
         // for non-radio entries, so radio and Quran items share one store.
         return this.database.mediaDao().getRadioMedia();
      }
   }

   /**
    * On the network path, ids is forwarded unchanged. The cached path ignores ids and returns
    * every stored channel. updateVersions never raises video_channel_must_update, so after the
    * first successful fetch this method only reads the database here.
    */
   public final Flowable<List<ChannelItem>> fetchChannels(String ids) {
      if(this.prefs.getBoolean("video_channel_must_update", true)) {
         // Requests the snippet and statistics parts for the given channel ids.
         return this.apiService.getChannels("snippet,statistics", ids, "YOUR_YOUTUBE_API_KEY").map(new Function<VideoChannelListResponse, List<ChannelItem>>() {
            @Override
            public final List<ChannelItem> apply(VideoChannelListResponse it) {
               DataManager.this.prefs.putBoolean("video_channel_must_update", false);
               Iterator<ChannelItem> iterator = it.getItems().iterator();

               while(iterator.hasNext()) {
                  ChannelItem channelItem = iterator.next();
                  DataManager.this.database.videoCategoryDao().insertChannelItems(channelItem);
               }

               // Returns the response's own items rather than reading them back from the database.
               return it.getItems();
            }
         });
      } else {
         return this.database.videoCategoryDao().getAllChannelItems();
      }
   }

   /**
    * Asks for videos only, newest first, with maxResults as the page size. Later pages go through
    * fetchChannelVideosPage with the token from a response.
    */
   public final Observable<VideoListResponse> fetchChannelVideos(String channelId, int maxResults) {
      return this.apiService.getVideosByChannelId("snippet,id", maxResults, channelId, "date", "video", "YOUR_YOUTUBE_API_KEY");
   }

   public final Observable<VideoListResponse> fetchChannelVideosPage(String channelId, int maxResults, String pageToken) {
      return this.apiService.getNextPageVideosByChannelId("snippet,id", maxResults, channelId, pageToken, "date", "video", "YOUR_YOUTUBE_API_KEY");
   }

   /**
    * Each stored version is read with AppPreferences' own default, chosen by the mask, not with
    * the 0 argument. Only a strictly higher version updates the stored number and raises the flag.
    * Example: stored quran_version 3 and a call with 4 stores 4 and sets quran_must_update, so the
    * next fetchQuranList goes to the network; a second call with 4 changes nothing.
    */
   public final void updateVersions(int videoCategoryVersion, int quranVersion, int radioVersion) {
      int oldVideoCategoryVersion = AppPreferences.getInt$default(this.prefs, "video_category_version", 0, 2, (Object)null);
      int oldQuranVersion = AppPreferences.getInt$default(this.prefs, "quran_version", 0, 2, (Object)null);
      int oldRadioVersion = AppPreferences.getInt$default(this.prefs, "radio_version", 0, 2, (Object)null);
      if(videoCategoryVersion > oldVideoCategoryVersion) {
         this.prefs.putInt("video_category_version", videoCategoryVersion);
         this.prefs.putBoolean("video_category_must_update", true);
      }

      if(quranVersion > oldQuranVersion) {
         this.prefs.putInt("quran_version", quranVersion);
         this.prefs.putBoolean("quran_must_update", true);
      }

      if(radioVersion > oldRadioVersion) {
         this.prefs.putInt("radio_version", radioVersion);
         this.prefs.putBoolean("radio_must_update", true);
      }

   }

   public final void updateMedia(AudioMetadata media) {
      this.database.mediaDao().updateMedia(media);
   }

   /**
    * The key is the video id appended to a fixed prefix, so each video keeps one position and a
    * later save overwrites it. getVideoPosition builds the same key.
    */
   public final void saveVideoPosition(String videoId, float position) {
      AppPreferences preferences = this.prefs;
      Object[] formatArgs = new Object[]{videoId};
      String key = String.format("video_position_%s", Arrays.copyOf(formatArgs, formatArgs.length));
      preferences.putFloat(key, position);
   }

   public final float getVideoPosition(String videoId) {
      AppPreferences preferences = this.prefs;
      Object[] formatArgs = new Object[]{videoId};
      String key = String.format("video_position_%s", Arrays.copyOf(formatArgs, formatArgs.length));
      // For a video with no saved position, the value comes from AppPreferences' declared default,
      // selected by the mask, not from the 0.0F argument.
      return AppPreferences.getFloat$default(preferences, key, 0.0F, 2, (Object)null);
   }

   /**
    * Same pattern as fetchQuranList's radio counterpart, but it is driven by quran_must_update,
    * which updateVersions raises when a higher Quran version arrives.
    */
   public final Flowable<List<AudioMetadata>> fetchQuranList() {
      if(this.prefs.getBoolean("quran_must_update", true)) {
         return this.apiService.getQuranList().map(new Function<QuranListResponse, List<AudioMetadata>>() {
            @Override
            public final List<AudioMetadata> apply(QuranListResponse it) {
               DataManager.this.prefs.putBoolean("quran_must_update", false);
               Iterable<QuranItem> items = (Iterable<QuranItem>)it.getItems();
               // Presize to the item count when it is known
               Collection<AudioMetadata> result = (Collection<AudioMetadata>)(new ArrayList<AudioMetadata>(items instanceof Collection ? ((Collection<?>)items).size() : 10));
               Iterator<QuranItem> iterator = items.iterator();

               while(iterator.hasNext()) {
                  QuranItem item = iterator.next();
                  DataManager.this.database.mediaDao().insertMedia(AudioMetadata.Companion.fromQuranItem(item));
                  result.add(AudioMetadata.Companion.fromQuranItem(item));
               }

               return (List<AudioMetadata>)(result);
            }
         });
      } else {
         // Cached path: returns the non-radio entries of the shared media store.
         return this.database.mediaDao().getNonRadioMedia();
      }
   }

   /**
    * Requests the snippet and contentDetails parts. Following pages go through
    * fetchChannelPlaylistsPage with the returned token.
    */
   public final Observable<PlaylistListResponse> fetchChannelPlaylists(int maxResults, String channelId) {
      return this.apiService.getPlaylistByChannelId("snippet,contentDetails", maxResults, channelId, "YOUR_YOUTUBE_API_KEY");
   }

   public final Observable<PlaylistListResponse> fetchChannelPlaylistsPage(int maxResults, String channelId, String pageToken) {
      return this.apiService.getNextPagePlaylistByChannelId("snippet,contentDetails", maxResults, channelId, pageToken, "YOUR_YOUTUBE_API_KEY");
   }

   /**
    * Categories are written through channelItemDao, and the cached path returns everything that
    * DAO's getAll yields.
    */
   public final Flowable<List<VideoCategoryItem>> fetchVideoCategories() {
      if(this.prefs.getBoolean("video_category_must_update", true)) {
         return this.apiService.getVideoCategory().map(new Function<VideoCategoryResponse, List<VideoCategoryItem>>() {
            @Override
            public final List<VideoCategoryItem> apply(VideoCategoryResponse it) {
               DataManager.this.prefs.putBoolean("video_category_must_update", false);
               Iterator<VideoCategoryItem> iterator = it.getData().iterator();

               while(iterator.hasNext()) {
                  VideoCategoryItem categoryItem = iterator.next();
                  DataManager.this.database.channelItemDao().insert(categoryItem);
               }

               return it.getData();
            }
         });
      } else {
         return this.database.channelItemDao().getAll();
      }
   }

   /**
    * Not cached and with no flag involved: every subscription performs a network request.
    */
   public final Observable<ResponseWrapper> fetchUpdater() {
      return this.apiService.getUpdater();
   }

   public DataManager(ApiService apiService, AppPreferences prefs, MuslimediaDb database) {
      this.apiService = apiService;
      this.prefs = prefs;
      this.database = database;
   }

   /**
    * Requests only the snippet part of each playlist entry. Following pages go through
    * fetchPlaylistVideosPage.
    */
   public final Observable<VideoListResponse> fetchPlaylistVideos(int maxResults, String playlistId) {
      return this.apiService.getVideosByPlaylistId("snippet", maxResults, playlistId, "YOUR_YOUTUBE_API_KEY");
   }

   public final Observable<VideoListResponse> fetchPlaylistVideosPage(int maxResults, String playlistId, String pageToken) {
      return this.apiService.getNextPageVideosByPlaylistId("snippet", maxResults, playlistId, pageToken, "YOUR_YOUTUBE_API_KEY");
   }
}
