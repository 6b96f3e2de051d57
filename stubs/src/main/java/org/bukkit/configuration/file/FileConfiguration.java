// Stand-in for the Bukkit 1.8 API (not served here): only what SuperJump and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores values in nested maps under dot-separated paths, falling back to added defaults; a
 * section path yields a raw Map here, where Bukkit returns a ConfigurationSection.
 */
public abstract class FileConfiguration
{
	protected final Map<Object, Object> root = new LinkedHashMap<Object, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() { return options; }
	public void addDefault(String path, Object value) { defaults.put(path, value); }

	/** The value at a dotted path in the file, else its default. */
	public Object get(String path)
	{
		Object node = root;
		for(String key : path.split("\\."))
		{
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node != null ? node : defaults.get(path);
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		Map<Object, Object> node = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++)
		{
			if(!(node.get(keys[i]) instanceof Map))
			{
				node.put(keys[i], new LinkedHashMap<Object, Object>());
			}
			node = (Map<Object, Object>) node.get(keys[i]);
		}
		node.put(keys[keys.length - 1], value);
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public void save(File file) throws IOException
	{
		if(options.copyDefaults())
		{
			for(Map.Entry<String, Object> def : defaults.entrySet())
			{
				set(def.getKey(), get(def.getKey()));
			}
		}
		// Throws if the parent folder is missing, whereas Bukkit creates it first.
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public abstract String saveToString();
}
