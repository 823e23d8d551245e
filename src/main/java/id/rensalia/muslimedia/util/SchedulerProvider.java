/*
 * Supplies RxJava's I/O scheduler for background work and Android's main-thread scheduler for
 * delivering results to views, from one injectable object.
 */
package id.rensalia.muslimedia.util;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerProvider {
   public final Scheduler io() {
      return Schedulers.io();
   }

   public final Scheduler ui() {
      return AndroidSchedulers.mainThread();
   }
}
