/*
 * Kinds of content a large complication slot can show, plus HIDE and IGNORE.
 */
package app.watch.large;

public enum ComplicationType {
    SHOW_HOUR,
    SHOW_MINUTE,
    SHOW_BATTERY,
    SHOW_DATE,
    SHOW_STEPS,
    SHOW_HR,
    HIDE,
    IGNORE;
}
