/*
 * Callback interface that delivers a clicked item of type V to its listener.
 */
package id.rensalia.muslimedia.util;

public interface ItemClickListener<V> {
   void onItemClick(V item);
}
