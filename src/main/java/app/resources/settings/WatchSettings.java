package app.resources.settings;

import android.content.Context;
import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A face's settings: the settings file (an asset) lists each setting in order with its candidates
 * and default; the selections are read from the result file in the app's files folder, or from a
 * given root element, and are written back to the result file on commit.
 */
public class WatchSettings {
	public interface SettingsListener {
		public void onUpdate();
	}

	/**
	 * Instances with listeners, told when their result file is written by another instance or
	 * restored.
	 */
	public static final ArrayList<WatchSettings> live = new ArrayList<>();

	public final Context context;
	public final String settingsFile;
	public final String resultFile;
	public Element root;
	public final LinkedHashMap<String, List<String>> candidates = new LinkedHashMap<>();
	public final LinkedHashMap<String, String> defaults = new LinkedHashMap<>();
	public final LinkedHashMap<String, String> selections = new LinkedHashMap<>();
	public final ArrayList<SettingsListener> listeners = new ArrayList<>();
	public boolean autoSave = false;

	public WatchSettings(Context context, String settingsFile, String resultFile) {
		this.context = context;
		this.settingsFile = settingsFile;
		this.resultFile = resultFile;
	}

	public WatchSettings(Context context, String settingsFile, Element root) {
		this(context, settingsFile, (String) null);
		this.root = root;
	}

	public static Element parse(InputStream in) throws Exception {
		try (InputStream stream = in) {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
		}
	}

	public static Element parse(String xml) throws Exception {
		return parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	public void load() throws Exception {
		candidates.clear();
		defaults.clear();
		NodeList settings = parse(context.getAssets().open(settingsFile)).getElementsByTagName("setting");
		for (int i = 0; i < settings.getLength(); i++) {
			Element setting = (Element) settings.item(i);
			ArrayList<String> ids = new ArrayList<>();
			NodeList list = setting.getElementsByTagName("candidate");
			for (int j = 0; j < list.getLength(); j++) {
				ids.add(((Element) list.item(j)).getAttribute("id"));
			}
			candidates.put(setting.getAttribute("key"), ids);
			defaults.put(setting.getAttribute("key"), setting.getAttribute("default"));
		}
		loadSelections();
	}

	/**
	 * Reads the selections from the root, or the result file when there is one; a missing or
	 * unknown selection takes its default.
	 */
	public void loadSelections() throws Exception {
		selections.clear();
		selections.putAll(defaults);
		Element from = root;
		File file = getResultFile();
		if (from == null && file != null && file.exists()) {
			from = parse(new java.io.FileInputStream(file));
		}
		if (from == null) {
			return;
		}
		NodeList list = from.getElementsByTagName("selection");
		for (int i = 0; i < list.getLength(); i++) {
			Element selection = (Element) list.item(i);
			String key = selection.getAttribute("key");
			String value = selection.getAttribute("value");
			if (candidates.containsKey(key) && candidates.get(key).contains(value)) {
				selections.put(key, value);
			}
		}
	}

	public File getResultFile() {
		return resultFile == null ? null : new File(context.getFilesDir(), resultFile);
	}

	public List<String> getKeys() {
		return new ArrayList<>(candidates.keySet());
	}

	public String getString(String key) {
		return selections.get(key);
	}

	public int indexOf(String key) {
		return getKeys().indexOf(key);
	}

	/**
	 * The index of the selected candidate of the setting at that index, or -1.
	 */
	public int getValueAt(int index) {
		if (index < 0 || index >= candidates.size()) {
			return -1;
		}
		String key = getKeys().get(index);
		return candidates.get(key).indexOf(selections.get(key));
	}

	/**
	 * Selects a candidate; false for an unknown setting or candidate. With auto-save on, a change
	 * is committed at once.
	 */
	public boolean setSetting(String key, String value) {
		List<String> ids = candidates.get(key);
		if (ids == null || !ids.contains(value)) {
			return false;
		}
		if (!value.equals(selections.put(key, value)) && autoSave) {
			commit();
		}
		return true;
	}

	public String toXml() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<selections>\n");
		for (Map.Entry<String, String> entry : selections.entrySet()) {
			xml.append("    <selection key=\"").append(entry.getKey()).append("\" value=\"").append(entry.getValue()).append("\"/>\n");
		}
		return xml.append("</selections>\n").toString();
	}

	/**
	 * Writes the selections to the result file and tells the other instances of that file.
	 */
	public void commit() {
		File file = getResultFile();
		if (file == null) {
			return;
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(toXml().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			Log.w("WatchSettings", "commit failed: " + e);
			return;
		}
		for (WatchSettings other : new ArrayList<>(live)) {
			if (other != this && file.equals(other.getResultFile())) {
				other.reload();
			}
		}
	}

	public void reload() {
		try {
			loadSelections();
		} catch (Exception e) {
			Log.w("WatchSettings", "reload failed: " + e);
		}
		for (SettingsListener listener : new ArrayList<>(listeners)) {
			listener.onUpdate();
		}
	}

	/**
	 * Every instance with listeners reloads its result file, as after a restore.
	 */
	public static void refresh(Context context) {
		for (WatchSettings settings : new ArrayList<>(live)) {
			if (settings.resultFile != null) {
				settings.reload();
			}
		}
	}

	public void setAutoSave(boolean value) {
		autoSave = value;
	}

	public void addListener(SettingsListener listener) {
		listeners.add(listener);
		if (!live.contains(this)) {
			live.add(this);
		}
	}

	public void removeListener(SettingsListener listener) {
		listeners.remove(listener);
		if (listeners.isEmpty()) {
			live.remove(this);
		}
	}
}
