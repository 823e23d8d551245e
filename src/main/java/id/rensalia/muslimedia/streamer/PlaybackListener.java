package id.rensalia.muslimedia.streamer;

import id.rensalia.muslimedia.data.local.model.AudioMetadata;

/**
 * Callbacks of StreamingManager. States are PlaybackState codes: 0 none, 1 stopped, 2 paused,
 * 3 playing, 6 buffering. Positions are indexes in the playlist, -1 when the item is not in it.
 */
public interface PlaybackListener {
    void onPlaybackStateChanged(int state);

    void onItemChanged(int position, AudioMetadata item);

    void onItemUpdated(int position, AudioMetadata item);

    void onProgressChanged(long progress);

    void onStreamError(int code);

    void onStreamItemError(int code, AudioMetadata item);
}
