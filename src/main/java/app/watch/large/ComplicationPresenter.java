/*
 * Lifecycle a complication presenter follows: init, attach to a view, switch ambient state,
 * detach.
 */
package app.watch.large;

public interface ComplicationPresenter {
   public void attach(ComplicationView v);
   public void detach();
   public void init();
   public void setAmbient(boolean ambient);
}
