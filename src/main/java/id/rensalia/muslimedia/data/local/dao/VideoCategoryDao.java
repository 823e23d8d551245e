/*
 * Declares an observable read of all ChannelItem rows and a varargs insert of ChannelItem values.
 */
package id.rensalia.muslimedia.data.local.dao;

import io.reactivex.Flowable;

import id.rensalia.muslimedia.data.local.model.ChannelItem;

import java.util.List;

public interface VideoCategoryDao {

    Flowable<List<ChannelItem>> getAllChannelItems();

    void insertChannelItems(ChannelItem... items);

}
