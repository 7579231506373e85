// Stand-in for the B4A runtime's ListView, which no registry serves: single lines, each with a value
// that its ItemClick event hands on.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private ArrayAdapter<CharSequence> lines;
	private final ArrayList<Object> values = new ArrayList<>();

	@Override
	public void innerInitialize(BA ba, String event, View view) {
		super.innerInitialize(ba, event, view);
		lines = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1);
		getObject().setAdapter(lines);
		getObject().setOnItemClickListener((parent, v, position, id) ->
				ba.raiseEvent(v, event + "_itemclick", position, values.get(position)));
	}

	public void AddSingleLine(CharSequence text) {
		AddSingleLine2(text, text);
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		lines.add(text);
		values.add(value);
	}

	public void Clear() {
		lines.clear();
		values.clear();
	}
}
