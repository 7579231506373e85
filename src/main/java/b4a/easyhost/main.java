/*
 * Competition list screen, and owner of the process-wide data: competitions and adjudicators keyed
 * by id, the sorted panel letters and the host state. initializeProcessGlobals fills them once per
 * process; both main.onCreate and starter.onCreate call it, so whichever runs first does the work.
 * _showcompetitions titles the screen by host state and lists the competitions that _inlist puts
 * in the list chosen by _showlist. A click stores the competition's key in _selectedcomp and opens
 * results or compinfo, which read and change that competition through _selected().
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
import anywheresoftware.b4a.objects.collections.Map;

public class main extends Activity {
	public static main mostCurrent;
	public static BA processBA;
	/**
	 * Once set, later calls skip the reset, so the maps that hold the host's data survive a new
	 * main or starter.
	 */
	private static boolean processGlobalsRun = false;

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The globals must exist before activity_resume lists _competitions, and before starter's
        // service_create uses the server objects that starter._process_globals builds.
        initializeProcessGlobals();
        processBA = new BA(this, null, null, "b4a.easyhost", "b4a.easyhost.main");
        processBA.loadHtSubs(this.getClass());
        _activity = new ActivityWrapper(this);
        BA.LogInfo("** Activity (main) Create **");
        processBA.raiseEvent(null, "activity_create");
        // The starter service holds the link to the host.
        Common.StartService(processBA, starter.getObject());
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

    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            try {
                main._process_globals();
                starter._process_globals();
                comms._process_globals();
            } catch (Exception e) {
                // onCreate cannot throw checked exceptions, so any failure is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }

/**
 * One competition. Entries maps entry numbers to _entrytype; Finished, Archived and RoundNumber
 * decide which list it appears in.
 */
public static class _comptype{
public boolean IsInitialized;
public String CompName;
public String Dances;
public int EntryCount;
public int RoundNumber;
public boolean Finished;
public boolean Archived;
public boolean Ties;
public int Heats;
public String Message;
public Map Entries;
public void Initialize() {
IsInitialized = true;
CompName = "";
Dances = "";
EntryCount = 0;
RoundNumber = 0;
Finished = false;
Archived = false;
Ties = false;
Heats = 0;
Message = "";
Entries = new Map();
}
}
public static class _entrytype{
public boolean IsInitialized;
public String EntryName;
/**
 * 0 means unplaced: results lists such entries last, marked "-".
 */
public int FinalPosition;
public boolean LostLife;
public void Initialize() {
IsInitialized = true;
EntryName = "";
FinalPosition = 0;
LostLife = false;
}
}
public static class _adjtype{
public boolean IsInitialized;
public String AdjLetter;
public String AdjName;
/**
 * Panel letters run together, e.g. "AB"; judges matches a letter by substring.
 */
public String AdjPanels;
public void Initialize() {
IsInitialized = true;
AdjLetter = "";
AdjName = "";
AdjPanels = "";
}
}
public static Map _competitions = null;
public static Map _adjudicators = null;
public static List _panelletters = null;
public static int _state_powered = 0;
public static int _state_idle = 0;
public static int _state_comps = 0;
/**
 * One of the three state constants: 0 powered, 1 idle, 2 competitions. Only state 2 titles the
 * screen with a list name.
 */
public static int _easyhoststate = 0;
public static int _showlist = 0;
/**
 * Map key of the competition last clicked, read back by _selected().
 */
public static int _selectedcomp = 0;
public ActivityWrapper _activity = null;
public LabelWrapper _lbltitle = null;
public ListViewWrapper _lvcomps = null;

public static String  _process_globals() throws Exception{
_competitions = new Map();
_competitions.Initialize();
_adjudicators = new Map();
_adjudicators.Initialize();
_panelletters = new List();
_panelletters.Initialize();
_state_powered = (int) (0);
_state_idle = (int) (1);
_state_comps = (int) (2);
_easyhoststate = _state_powered;
// the list shown: 0 first rounds, 1 recalls, 2 results, 3 archive
_showlist = (int) (0);
_selectedcomp = (int) (0);
return "";
}
public static String  _activity_create() throws Exception{
mostCurrent._activity.LoadLayout("competitions",processBA);
return "";
}
public static String  _activity_resume() throws Exception{
_showcompetitions();
return "";
}
/**
 * Each competition goes to at most one list: archived ones only to 3, finished ones to 2,
 * unfinished round 1 to 0, unfinished later rounds to 1. An unfinished competition with
 * RoundNumber 0 or below shows in none.
 */
public static boolean  _inlist(_comptype _c,int _list) throws Exception{
switch (_list) {
case 0:
return !_c.Archived && !_c.Finished && _c.RoundNumber==1;
case 1:
return !_c.Archived && !_c.Finished && _c.RoundNumber>1;
case 2:
return !_c.Archived && _c.Finished;
default:
return _c.Archived;
}
}
public static String  _showcompetitions() throws Exception{
_comptype _c = null;
int _i = 0;
if (_easyhoststate==_state_powered) {
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Waiting for the host"));
} else if (_easyhoststate==_state_idle) {
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Host idle"));
} else {
// _showlist indexes the four names directly, so it must stay 0 to 3, as the four list buttons set
// it.
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(new String[]{"First rounds","Recalls","Results","Archive"}[_showlist]));
};
mostCurrent._lvcomps.Clear();
for (_i = 0; _i < _competitions.getSize(); _i++) {
_c = (_comptype)(_competitions.GetValueAt(_i));
if (_inlist(_c,_showlist)) {
// The competition's key is stored as the item's value, so a click finds it whatever the item's
// position.
mostCurrent._lvcomps.AddSingleLine2(BA.ObjectToCharSequence(_c.CompName+" - "+_c.Dances),_competitions.GetKeyAt(_i));
};
}
return "";
}
/**
 * Resets the data and state to powered, and the title to "Waiting for the host". _selectedcomp is
 * not reset.
 */
public static String  _cleareverything() throws Exception{
_competitions.Clear();
_adjudicators.Clear();
_panelletters.Clear();
_easyhoststate = _state_powered;
_showcompetitions();
return "";
}
public static String  _btnfirstrounds_click() throws Exception{
_showlist = (int) (0);
_showcompetitions();
return "";
}
public static String  _btnrecalls_click() throws Exception{
_showlist = (int) (1);
_showcompetitions();
return "";
}
public static String  _btnresults_click() throws Exception{
_showlist = (int) (2);
_showcompetitions();
return "";
}
public static String  _btnarchive_click() throws Exception{
_showlist = (int) (3);
_showcompetitions();
return "";
}
public static String  _btnadj_click() throws Exception{
Common.StartActivity(processBA,judges.getObject());
return "";
}
public static String  _lvcomps_itemclick(int _position,Object _value) throws Exception{
// The value is the key stored by AddSingleLine2, converted through a double back to int.
_selectedcomp = (int)(BA.ObjectToNumber(_value));
// Finished competitions open results; all others open compinfo.
if (_selected().Finished) {
Common.StartActivity(processBA,results.getObject());
} else {
Common.StartActivity(processBA,compinfo.getObject());
};
return "";
}
public static _comptype  _selected() throws Exception{
return (_comptype)(_competitions.Get((Object)(_selectedcomp)));
}
}
