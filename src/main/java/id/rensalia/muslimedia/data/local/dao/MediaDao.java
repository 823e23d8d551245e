package id.rensalia.muslimedia.data.local.dao;

import b.a.f_2;

import id.rensalia.muslimedia.data.local.model.AudioMetadata;

import java.util.List;

/**
 * Rows whose genre equals 'Radio' and all other rows are read separately; writes accept any number
 * of rows.
 */
public interface MediaDao {

    f_2<List<AudioMetadata>> getNonRadioMedia();

    f_2<List<AudioMetadata>> getRadioMedia();

    void updateMedia(AudioMetadata... medias);

    void insertMedia(AudioMetadata... medias);

}
