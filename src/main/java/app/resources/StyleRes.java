package app.resources;

/**
 * Style ids pinned in res/values/public.xml, like DrawableRes.
 */
public final class StyleRes {
	public static final int Theme_AppCompat_Dialog_Alert = 2131820544;
}
