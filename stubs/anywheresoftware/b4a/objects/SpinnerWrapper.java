// Stand-in for the B4A runtime's Spinner, which no registry serves: its ItemClick event is raised when
// an item is chosen.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Imitates the B4A Spinner; AddAll here swaps in a new adapter and drops any earlier items,
 * whereas B4A's Spinner adds them after its existing ones.
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	@Override
	public void innerInitialize(BA ba, String event, View view) {
		super.innerInitialize(ba, event, view);
		getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				ba.raiseEvent(parent, event + "_itemclick", position, parent.getItemAtPosition(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void AddAll(List items) {
		ArrayAdapter<Object> a = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_item, items.getObject().toArray());
		a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		view.setAdapter(a);
	}

	public String getSelectedItem() {
		return view.getSelectedItemPosition() < 0 ? "" : String.valueOf(view.getSelectedItem());
	}
}
