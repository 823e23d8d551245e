package id.rensalia.muslimedia.data.local.dao;

import b.a.f_2;

import id.rensalia.muslimedia.data.local.model.ChannelItem;

import java.util.List;

/**
 * Each channel item is stored as one flat row, nested parts included.
 */
public interface VideoCategoryDao {

    f_2<List<ChannelItem>> getAllChannelItems();

    void insertChannelItems(ChannelItem... items);

}
