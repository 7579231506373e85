/*
 * Lists the adjudicators who sit on the panel letter chosen in a spinner. On create the layout is
 * loaded, the spinner is filled from main._panelletters and the list is drawn; every spinner
 * selection redraws it from main._adjudicators. Nothing here changes shared data.
 */
package b4a.easyhost;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

public class judges extends Activity {
	public static judges mostCurrent;
	public static BA processBA;

    public static Class<?> getObject() {
        return judges.class;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        processBA = new BA(this, null, null, "b4a.easyhost", "b4a.easyhost.judges");
        processBA.loadHtSubs(this.getClass());
        _activity = new ActivityWrapper(this);
        BA.LogInfo("** Activity (judges) Create **");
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
public SpinnerWrapper _cbpanel = null;
public ListViewWrapper _lvjudges = null;

public static String  _activity_create() throws Exception{
mostCurrent._activity.LoadLayout("judges",processBA);
// Filled before the first _showjudges so the spinner has a selection to filter by.
mostCurrent._cbpanel.AddAll(main._panelletters);
_showjudges();
return "";
}
/**
 * Position and value are unused; _showjudges reads the spinner's current selection itself.
 */
public static String  _cbpanel_itemclick(int _position,Object _value) throws Exception{
_showjudges();
return "";
}
public static String  _showjudges() throws Exception{
main._adjtype _a = null;
int _i = 0;
// the chosen panel's adjudicators; with no panel letters the letter is "" and all are listed
String _letter = mostCurrent._cbpanel.getSelectedItem();
mostCurrent._lvjudges.Clear();
for (_i = 0; _i < main._adjudicators.getSize(); _i++) {
_a = (main._adjtype)(main._adjudicators.GetValueAt(_i));
// A substring test on AdjPanels: with Ann "AB", Ben "B" and Cal "CA", panel A lists Ann and Cal,
// and panel B lists Ann and Ben.
if (_a.AdjPanels.contains(_letter)) {
// Each line is the adjudicator's letter, a space, then the name.
mostCurrent._lvjudges.AddSingleLine(BA.ObjectToCharSequence(_a.AdjLetter+" "+_a.AdjName));
};
}
return "";
}
/**
 * Only finishes the screen; nothing is saved because nothing was changed.
 */
public static String  _btnclose_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
}
