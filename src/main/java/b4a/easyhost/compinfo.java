/*
 * Shows the competition that main's list last selected, with its round, message, heat count and
 * entries sorted by number, and lets the user change the heat count or toggle its archived flag.
 * onCreate registers the static underscore subs with processBA, so the raised activity_create and
 * activity_resume events run _activity_create and _activity_resume. Every read and write goes
 * through main._selected(), so changes to Heats and Archived land directly in main._competitions.
 * Finishing returns to main, whose resume lists the competitions again.
 */
package b4a.easyhost;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class compinfo extends Activity {
	public static compinfo mostCurrent;
	public static BA processBA;

    public static Class<?> getObject() {
        return compinfo.class;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Rebuilt on each onCreate and kept static, so the static subs and button handlers reach
        // the current screen's BA.
        processBA = new BA(this, null, null, "b4a.easyhost", "b4a.easyhost.compinfo");
        processBA.loadHtSubs(this.getClass());
        // Set before activity_create is raised, because _activity_create loads the layout through
        // mostCurrent._activity.
        _activity = new ActivityWrapper(this);
        BA.LogInfo("** Activity (compinfo) Create **");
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
public LabelWrapper _lblheats = null;
public ListViewWrapper _lventries = null;

public static String  _activity_create() throws Exception{
mostCurrent._activity.LoadLayout("compinfo",processBA);
return "";
}
public static String  _activity_resume() throws Exception{
main._comptype _c = null;
List _numbers = null;
int _i = 0;
// The competition whose key main's list click stored in main._selectedcomp.
_c = main._selected();
// Example: CompName "Waltz", Dances "W", RoundNumber 1 and an empty Message give "Waltz (W), round
// 1" followed by CRLF. NumberToString drops the ".0" because the number is whole.
mostCurrent._lblcomp.setText(BA.ObjectToCharSequence(_c.CompName+" ("+_c.Dances+"), round "+BA.NumberToString(_c.RoundNumber)+Common.CRLF+_c.Message));
mostCurrent._lblheats.setText(BA.ObjectToCharSequence(_c.Heats));
mostCurrent._lventries.Clear();
// _comptype.Initialize only constructs Entries, so a competition whose map was never initialized
// lists no entries.
if (_c.Entries.IsInitialized()) {
// the entries in number order
_numbers = new List();
_numbers.Initialize();
for (_i = 0; _i < _c.Entries.getSize(); _i++) {
_numbers.Add(_c.Entries.GetKeyAt(_i));
}
// Sorts the keys ascending: entries added as 6, 4, 5 are listed 4, 5, 6.
_numbers.Sort(Common.True);
for (_i = 0; _i < _numbers.getSize(); _i++) {
// Each line is the entry number, a space, then the name found by looking that number up in
// Entries.
mostCurrent._lventries.AddSingleLine(BA.ObjectToCharSequence(BA.ObjectToString(_numbers.Get(_i))+" "+((main._entrytype)(_c.Entries.Get(_numbers.Get(_i)))).EntryName));
}
};
return "";
}
public static String  _btnup_click() throws Exception{
// No upper limit, and the label is updated at once because the screen does not resume after a
// click.
main._selected().Heats = (int) (main._selected().Heats+1);
mostCurrent._lblheats.setText(BA.ObjectToCharSequence(main._selected().Heats));
return "";
}
public static String  _btndown_click() throws Exception{
// The count never drops below 0: pressing down at 0 leaves it at 0.
if (main._selected().Heats>0) {
main._selected().Heats = (int) (main._selected().Heats-1);
};
mostCurrent._lblheats.setText(BA.ObjectToCharSequence(main._selected().Heats));
return "";
}
public static String  _btnarchive_click() throws Exception{
// A toggle, so the same button un-archives an archived competition; main's resume then moves it
// between lists.
main._selected().Archived = !main._selected().Archived;
mostCurrent._activity.Finish();
return "";
}
public static String  _btnclose_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
}
