package id.rensalia.muslimedia.data.local.dao;

import b.a.f_2;

import id.rensalia.muslimedia.data.local.model.VideoCategoryItem;

import java.util.List;

/**
 * Reads and writes VideoCategoryItem values; insertItems takes any number of items.
 */
public interface ChannelItemDao {

    f_2<List<VideoCategoryItem>> getAllItems();

    void insertItems(VideoCategoryItem... items);

}
