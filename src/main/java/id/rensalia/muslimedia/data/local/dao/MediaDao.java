/*
 * Declares reads of the media table split by whether genre is Radio, plus varargs update and
 * insert of AudioMetadata rows.
 */
package id.rensalia.muslimedia.data.local.dao;

import io.reactivex.Flowable;

import id.rensalia.muslimedia.data.local.model.AudioMetadata;

import java.util.List;

public interface MediaDao {

    Flowable<List<AudioMetadata>> getNonRadioMedia();

    Flowable<List<AudioMetadata>> getRadioMedia();

    void updateMedia(AudioMetadata... medias);

    void insertMedia(AudioMetadata... medias);

}
