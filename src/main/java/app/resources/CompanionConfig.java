/*
 * Collects the companion config service's answers in a mutable Builder and copies them into a
 * CompanionConfig whose fields are all final. The face and size are fixed when the builder is
 * made, and the five strings are set one by one before build.
 */
package app.resources;

import android.util.Size;

/**
 * What the companion config service answers about: the face to preview and its size, its name,
 * settings and result files, package and service.
 */
public class CompanionConfig {
	public final WatchFaceBase face;
	public final Size size;
	public final String name;
	public final String settingsFile;
	public final String resultFile;
	public final String packageName;
	public final String serviceName;

	/**
	 * The builder's fields are copied once, so a setter called on the same builder afterwards does
	 * not change a config already built.
	 */
	public CompanionConfig(Builder builder) {
		face = builder.face;
		size = builder.size;
		name = builder.name;
		settingsFile = builder.settingsFile;
		resultFile = builder.resultFile;
		packageName = builder.packageName;
		serviceName = builder.serviceName;
	}

	public static class Builder {
		public WatchFaceBase face;
		public Size size;
		public String name;
		public String settingsFile;
		public String resultFile;
		public String packageName;
		public String serviceName;

		/**
		 * Face and size are needed up front. Each string stays null until its setter runs, and
		 * build passes a null through as it is.
		 */
		public Builder(WatchFaceBase face, Size size) {
			this.face = face;
			this.size = size;
		}

		/**
		 * The setters return void, so calls cannot be chained.
		 */
		public void setName(String name) {
			this.name = name;
		}

		public void setSettingsFile(String settingsFile) {
			this.settingsFile = settingsFile;
		}

		public void setResultFile(String resultFile) {
			this.resultFile = resultFile;
		}

		public void setPackageName(String packageName) {
			this.packageName = packageName;
		}

		public void setServiceName(String serviceName) {
			this.serviceName = serviceName;
		}

		public CompanionConfig build() {
			return new CompanionConfig(this);
		}
	}
}
