package com.samsung.watchface.stylizer.stylize;

/**
 * A panel effect: a drawable drawn over the preview, and how it is drawn (EFFECT_GETTING_DARKER
 * darkens the area under it first). The first number is kept as given (the caller passes -1); the
 * view does not read it.
 */
public class EffectItem {
	public enum EffectType {
		EFFECT_NONE,
		EFFECT_GETTING_DARKER
	}

	public int value;
	public EffectType type;
	public int drawableRes;

	public EffectItem(int value, EffectType type, int drawableRes) {
		this.value = value;
		this.type = type;
		this.drawableRes = drawableRes;
	}
}
