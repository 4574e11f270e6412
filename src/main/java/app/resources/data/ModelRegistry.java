package app.resources.data;

import android.content.Context;

import com.samsung.android.watch.watchface.data.ModelHealth;

import java.util.EnumMap;

/**
 * Holds one model of each type, made on first use with the application context the face framework
 * hands over.
 */
public class ModelRegistry {
	private static ModelRegistry instance;

	public Context context;
	public final EnumMap<ModelType, Model> models = new EnumMap<>(ModelType.class);

	public static synchronized ModelRegistry getInstance() {
		if (instance == null) {
			instance = new ModelRegistry();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Model getModel(ModelType type) {
		Model model = models.get(type);
		if (model == null) {
			model = create(type);
			models.put(type, model);
		}
		return model;
	}

	/** Stops every model, whatever its count, and drops them all. */
	public void clear() {
		for (Model model : models.values()) {
			model.stopAll();
		}
		models.clear();
	}

	private Model create(ModelType type) {
		switch (type) {
			case BATTERY:
				return new BatteryModel(context);
			case PREVIEW_BATTERY:
				return new PreviewBattery(context);
			case TIME:
				return new TimeModel(context);
			case PREVIEW_TIME:
				return new PreviewTime(context);
			case HEALTH:
				return new ModelHealth(context);
			case PREVIEW_HEALTH:
				return new PreviewHealth(context);
			case LANGUAGE:
				return new LanguageModel(context);
			default:
				throw new IllegalArgumentException(type.toString());
		}
	}
}
