package id.rensalia.muslimedia.data.local.dao;

import io.reactivex.Flowable;

import id.rensalia.muslimedia.data.local.model.VideoCategoryItem;

import java.util.List;

/**
 * Reads and writes VideoCategoryItem values; insert takes any number of items.
 */
public interface ChannelItemDao {

    Flowable<List<VideoCategoryItem>> getAll();

    void insert(VideoCategoryItem... items);

}
