// Stand-in for the B4A runtime's List, which no registry serves: a java.util list.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Wraps an ArrayList made by Initialize; Sort uses natural order, reversed for descending.
 */
public class List {
	private ArrayList<Object> list;

	public void Initialize() {
		list = new ArrayList<>();
	}

	public java.util.List<Object> getObject() {
		return list;
	}

	public void Add(Object item) {
		list.add(item);
	}

	public Object Get(int index) {
		return list.get(index);
	}

	public int IndexOf(Object item) {
		return list.indexOf(item);
	}

	public void Clear() {
		list.clear();
	}

	public int getSize() {
		return list.size();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void Sort(boolean ascending) {
		Comparator<Comparable> order = Comparator.naturalOrder();
		Collections.sort((java.util.List) list, ascending ? order : order.reversed());
	}
}
