/*
 * Creates the database, DataManager, SchedulerProvider and StreamingManager in its constructor.
 * The getters only return those final fields, so every caller gets the same instances for as long
 * as this component lives.
 */
package id.rensalia.muslimedia.di.component;

import android.arch.persistence.room.Room;
import android.content.Context;

import id.rensalia.muslimedia.data.DataManager;
import id.rensalia.muslimedia.data.local.AppPreferences;
import id.rensalia.muslimedia.data.local.MuslimediaDb;
import id.rensalia.muslimedia.data.remote.ApiService;
import id.rensalia.muslimedia.streamer.StreamingManager;
import id.rensalia.muslimedia.util.SchedulerProvider;

/**
 * Holds the app-wide objects: built once by MuslimediaApp and shared by every activity component.
 */
public final class ApplicationComponent {
    private final DataManager dataManager;
    private final SchedulerProvider schedulerProvider;
    private final StreamingManager streamingManager;

    public ApplicationComponent(Context context) {
        // The database file is named muslimedia.db. Changing this name would open a new file and
        // leave earlier data behind in the old one.
        MuslimediaDb database = Room.databaseBuilder(context, MuslimediaDb.class, "muslimedia.db").build();
        // The DataManager receives the API service, the preferences and this database, so remote,
        // preference and local data are all reached through that one object.
        this.dataManager = new DataManager(ApiService.provider.createService(), new AppPreferences(context), database);
        this.schedulerProvider = new SchedulerProvider();
        // StreamingManager keeps only the application context, so holding it here for the app's
        // whole life keeps no activity alive.
        this.streamingManager = new StreamingManager(context);
    }

    public final DataManager getDataManager() {
        return dataManager;
    }

    public final SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public final StreamingManager getStreamingManager() {
        return streamingManager;
    }
}
