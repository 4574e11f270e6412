/*
 * Callback that receives the complication type shown when the user double taps.
 */
package app.watch.large;

public interface ComplicationListener {
   public void onTypeChanged(ComplicationType complicationType);
}
