package id.rensalia.muslimedia

import android.app.Application
import android.content.Context
import id.rensalia.muslimedia.di.component.ApplicationComponent

class MuslimediaApp : Application() {

    companion object {
        fun get(context: Context): MuslimediaApp {
            return context.applicationContext as MuslimediaApp
        }
    }

    // One component, and with it one DataManager and one StreamingManager, for the whole app.
    val component: ApplicationComponent by lazy { ApplicationComponent(this) }
}
