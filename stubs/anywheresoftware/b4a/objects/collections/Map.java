// Stand-in for the B4A runtime's Map, which no registry serves: an ordered java.util map.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Keeps insertion order; GetKeyAt and GetValueAt copy every key or value per call.
 */
public class Map {
	private LinkedHashMap<Object, Object> map;

	public void Initialize() {
		map = new LinkedHashMap<>();
	}

	public boolean IsInitialized() {
		return map != null;
	}

	public Object Put(Object key, Object value) {
		return map.put(key, value);
	}

	public Object Get(Object key) {
		return map.get(key);
	}

	public boolean ContainsKey(Object key) {
		return map.containsKey(key);
	}

	public Object Remove(Object key) {
		return map.remove(key);
	}

	public void Clear() {
		map.clear();
	}

	public int getSize() {
		return map.size();
	}

	public Object GetKeyAt(int index) {
		return new ArrayList<>(map.keySet()).get(index);
	}

	public Object GetValueAt(int index) {
		return new ArrayList<>(map.values()).get(index);
	}
}
