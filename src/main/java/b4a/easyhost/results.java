/*
 * Shows the selected finished competition's placings, marking ties and entries that lost a life.
 * Resume finds the highest FinalPosition, then scans the entries once for each position from 1 up
 * to it and once more for position 0, so placed entries appear in order and unplaced ones last.
 * The archive button toggles the flag on the competition held in main._competitions and returns to
 * main.
 */
package b4a.easyhost;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;

public class results extends Activity {
	public static results mostCurrent;
	public static BA processBA;

    public static Class<?> getObject() {
        return results.class;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        processBA = new BA(this, null, null, "b4a.easyhost", "b4a.easyhost.results");
        processBA.loadHtSubs(this.getClass());
        _activity = new ActivityWrapper(this);
        BA.LogInfo("** Activity (results) Create **");
        processBA.raiseEvent(null, "activity_create");
    }
    @Override
	public void onResume() {
        super.onResume();
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
    }
    @Override
	public void onPause() {
        super.onPause();
        processBA.setActivityPaused(true);
    }

public ActivityWrapper _activity = null;
public LabelWrapper _lblcomp = null;
public ListViewWrapper _lvresults = null;

public static String  _activity_create() throws Exception{
mostCurrent._activity.LoadLayout("results",processBA);
return "";
}
public static String  _activity_resume() throws Exception{
main._comptype _c = null;
main._entrytype _en = null;
int _last = 0;
int _p = 0;
int _i = 0;
_c = main._selected();
// Ties adds a second line, "Tied placings".
mostCurrent._lblcomp.setText(BA.ObjectToCharSequence(_c.CompName+" ("+_c.Dances+")"+(_c.Ties ? Common.CRLF+"Tied placings" : "")));
mostCurrent._lvresults.Clear();
if (_c.Entries.IsInitialized()) {
for (_i = 0; _i < _c.Entries.getSize(); _i++) {
// _last starts at 0, so when no entry is placed it stays 0 and the loop below runs one pass, for
// the unplaced.
_last = Math.max(_last,((main._entrytype)(_c.Entries.GetValueAt(_i))).FinalPosition);
}
// the placings in order, then the unplaced (position 0)
for (_p = 1; _p <= _last+1; _p++) {
for (_i = 0; _i < _c.Entries.getSize(); _i++) {
_en = (main._entrytype)(_c.Entries.GetValueAt(_i));
if (_en.FinalPosition==(_p>_last ? 0 : _p)) {
// Line format: the place, or "-" in the last pass, then ". ", the entry number, a space and the
// name, e.g. "1. 8 Bo (lost a life)".
mostCurrent._lvresults.AddSingleLine(BA.ObjectToCharSequence((_p>_last ? "-" : BA.NumberToString(_p))+". "+BA.ObjectToString(_c.Entries.GetKeyAt(_i))+" "+_en.EntryName+(_en.LostLife ? " (lost a life)" : "")));
};
}
}
};
return "";
}
public static String  _btnarchive_click() throws Exception{
// A toggle, as in compinfo; an archived result shown here is un-archived by the same button.
main._selected().Archived = !main._selected().Archived;
mostCurrent._activity.Finish();
return "";
}
public static String  _btnclose_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
}
