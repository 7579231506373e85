package b4a.easyhost;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class comms extends Service {
	/**
	 * Wraps the received intent as the extra "b4a_internal_intent" and starts the service, so a
	 * broadcast ends up in onStartCommand and then handleStart like any other start.
	 */
	public static class comms_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (comms) OnReceive **");
			Intent in = new Intent(context, comms.class);
			// A null broadcast intent still starts the service, just without the extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; _service_start dereferences it, so it is only
     * usable while the service instance is alive.
     */
    static comms mostCurrent;
	/**
	 * Static and shared by every instance of the service; onCreate creates it only while it is
	 * still null, and _newdata relies on it for events, pause checks and cross-module calls.
	 */
	public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
        return comms.class;
    }

    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Runs once per process: a later re-creation after onDestroy reuses the existing BA and
        // its subs table instead of rebuilding them.
        if (processBA == null) {
		processBA = new BA(this, null, null, "b4a.easyhost", "b4a.easyhost.comms");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
            // Looks up main by package name and runs initializeProcessGlobals reflectively; any
            // failure is rethrown as RuntimeException, so creation stops before the subs are
            // loaded.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
			throw new RuntimeException(e);
        }
		// Fills htSubs with this class's handler methods; handleStart looks up service_start in
		// that table.
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        // Unlike processBA, a fresh helper is created on every onCreate and belongs to this
        // instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.easyhost.comms", processBA, _service, Common.Density);
		}
        // When this returns false, service_create is not raised here; the layout-wait runnable
        // queued in onStartCommand is the other place that raises it, just before its start
        // handling.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (comms) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// Legacy start path: forwards with zero flags and startId, so both entry points share one
		// implementation.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// The helper is handed a runnable that only runs handleStart; if it returns false, a
    	// second runnable is queued that first unpauses, raises service_create, then handles the
    	// start and finally removes its own wait entry.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
                }}))
        ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
            public void run() {
                processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (comms) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                // Removed only after handleStart has run, so the wait covers the create and start
                // events together.
                ServiceHelper.StarterHelper.removeWaitForLayout();
            }
        });
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY: if Android kills the process, the service is not restarted until a new
        // start intent arrives.
        return START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (comms) Start **");
    	// Null when no service_start sub was loaded, in which case the start is logged but no
    	// event is raised.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The handler's parameter count decides whether an IntentWrapper is built;
    		// _service_start below takes one argument, so the intent path is the one used here.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (comms) Destroy **");
		// The destroy event is raised before service and mostCurrent are cleared, so its handler
		// can still reach this instance; pausing comes after.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

/**
 * Module references that start as null; _newdata reaches the other modules through their static
 * members and getObject, not through these fields.
 */
public Common __c = null;
public dateutils _dateutils = null;
public b4a.easyhost.main _main = null;
public b4a.easyhost.compinfo _compinfo = null;
public b4a.easyhost.results _results = null;
public b4a.easyhost.judges _judges = null;
public b4a.easyhost.starter _starter = null;
public b4a.easyhost.xuiviewsutils _xuiviewsutils = null;

/**
 * Parses one report whose first ":"-field is a command letter and applies it to main's shared
 * collections. It always returns "". Any exception, such as a missing field or a non-numeric id,
 * is caught at the end, so records already applied earlier in the same report stay applied.
 */
public static String  _newdata(String _rptstring) throws Exception{
String[] _parts = null;
String[] _cx = null;
String[] _dx = null;
String[] _fx = null;
String[] _ix = null;
String[] _jx = null;
String[] _adj = null;
String[] _ex = null;
int _lastj = 0;
int _lastk = 0;
int _j = 0;
int _k = 0;
int _panelindex = 0;
int _did = 0;
int _iid = 0;
int _id = 0;
int _cid = 0;
int _placedcount = 0;
String _letter = "";
b4a.easyhost.main._adjtype _a = null;
b4a.easyhost.main._comptype _cx1 = null;
Map _positions = null;
b4a.easyhost.main._entrytype _en = null;

        try {
            // Because the whole report is split on ":", no field, including names or the R
            // message, can itself contain a colon.
            _parts = Regex.Split(":", _rptstring);
                    // Maps the letter to 0..6 in the order C, D, F, I, J, R, X; a letter outside
                    // that list falls to default and is ignored without an acknowledgement.
                    final int switchVar15 = (int) (BA.switchObjectToInt(_parts[(int) (0)],"C","D","F","I","J","R","X"));
                    switch (switchVar15) {
                        case 0: {
                            // add/update some competitions
                            _cx = Regex.Split(";",_parts[(int) (1)]);
                            // Format: "C:" followed by ";"-separated records
                            // "id/name/dances/entryCount/round/finished[/entries]", for example
                            // "C:12/Waltz/W/3/1/true/5~Ann~1!6~Bob~2!7~Cy~2".
                            _lastj = (int) (_cx.length-1);
                            {
                                final int step21 = 1;
                                final int limit21 = _lastj;
                                _j = 0 ;
                                for (;(step21 > 0 && _j <= limit21) || (step21 < 0 && _j >= limit21) ;_j = ((int)(0 + _j + step21))  ) {
                                    _dx = Regex.Split("/",_cx[_j]);
                                    // Parsing as double and casting accepts "12" and "12.0" alike;
                                    // a non-number throws and aborts the rest of the report.
                                    _did = (int)(Double.parseDouble(_dx[(int) (0)]));
                                    _cx1 = new b4a.easyhost.main._comptype();
                                    _cx1.Initialize();
                                    _cx1.CompName = _dx[(int) (1)];
                                    _cx1.Dances = _dx[(int) (2)];
                                    _cx1.EntryCount = (int)(Double.parseDouble(_dx[(int) (3)]));
                                    _cx1.RoundNumber = (int)(Double.parseDouble(_dx[(int) (4)]));
                                    _cx1.Finished = _stringtoboolean(_dx[(int) (5)]);
                                    // keep the archived flag of an already known competition
                                    _cx1.Archived = Common.False;
                                    if (main._competitions.ContainsKey((Object)(_did))) { 
                                        _cx1.Archived = ((b4a.easyhost.main._comptype) main._competitions.Get((Object)(_did))).Archived;
                                    };
                                    _cx1.Ties = Common.False;
                                    _cx1.Heats = (int) (0);
                                    // Without a seventh field the entries are not rebuilt and Ties
                                    // stays false.
                                    if (_dx.length>6) { 
                                        _cx1.Entries.Initialize();
                                        _positions = new Map();
                                        _positions.Initialize();
                                        _fx = Regex.Split("!",_dx[(int) (6)]);
                                        _lastk = (int) (_fx.length-1);
                                        {
                                            final int step40 = 1;
                                            final int limit40 = _lastk;
                                            _k = 0 ;
                                            for (;(step40 > 0 && _k <= limit40) || (step40 < 0 && _k >= limit40) ;_k = ((int)(0 + _k + step40))  ) {
                                                _ix = Regex.Split("~",_fx[_k]);
                                                // Entries that do not have exactly three "~" parts
                                                // are skipped silently.
                                                if (_ix.length==3) { 
                                                    _en = new b4a.easyhost.main._entrytype();
                                                    _en.Initialize();
                                                    _iid = (int)(Double.parseDouble(_ix[(int) (0)]));
                                                    _en.EntryName = _ix[(int) (1)];
                                                    _en.FinalPosition = (int)(Double.parseDouble(_ix[(int) (2)]));
                                                    // A repeated entry id overwrites the earlier entry.
                                                    _cx1.Entries.Put((Object)(_iid),(Object)(_en));
                                                    // distinct positions, used to detect ties
                                                    _positions.Put((Object)(_en.FinalPosition),(Object)(""));
                                                };
                                            }
                                        };
                                        // Ties is true only for a finished competition whose count
                                        // of distinct positions differs from EntryCount. For the
                                        // example above, positions 1, 2, 2 give two distinct
                                        // values against an EntryCount of 3, so Ties is true. A
                                        // list shorter than EntryCount also sets it.
                                        _cx1.Ties = (_cx1.Finished && _positions.getSize()!=_cx1.EntryCount);
                                    };
                                    // Replaces any stored competition with this id, so every field
                                    // except the Archived flag copied above is rebuilt from the
                                    // report.
                                    main._competitions.Put((Object)(_did),(Object)(_cx1));
                                }
                            };
                            main._easyhoststate = main._state_comps;
                            // The refresh is requested only while main is not paused; the stored
                            // data is updated either way.
                            if (!Common.IsPaused(processBA,main.getObject())) { 
                                 Common.CallSubNew(processBA,main.getObject(),"ShowCompetitions");};
                            // The acknowledgement "3:A:C" echoes the command letter back through
                            // starter.
                            Common.CallSubNew2(processBA,starter.getObject(),"SendData",BA.NumberToString(3)+":A:C");
                            break;
                        }
                        case 1: {
                            // delete some competitions
                            _dx = Regex.Split(",",_parts[(int) (1)]);
                            _lastj = (int) (_dx.length-1);
                            {
                                final int step52 = 1;
                                final int limit52 = _lastj;
                                _j = 0 ;
                                for (;(step52 > 0 && _j <= limit52) || (step52 < 0 && _j >= limit52) ;_j = ((int)(0 + _j + step52))  ) {
                                    _did = (int)(Double.parseDouble(_dx[_j]));
                                    if (main._competitions.ContainsKey((Object)(_did))) { 
                                        main._competitions.Remove((Object)(_did));
                                    };
                                }
                            };
                            if (!Common.IsPaused(processBA,main.getObject())) { 
                                 Common.CallSubNew(processBA,main.getObject(),"ShowCompetitions");};
                            Common.CallSubNew2(processBA,starter.getObject(),"SendData",BA.NumberToString(3)+":A:D");
                            break;
                        }
                        case 2: {
                            // final results
                            _cx = Regex.Split(";",_parts[(int) (1)]);
                            _lastj = (int) (_cx.length-1);
                            {
                                final int step59 = 1;
                                final int limit59 = _lastj;
                                _j = 0 ;
                                for (;(step59 > 0 && _j <= limit59) || (step59 < 0 && _j >= limit59) ;_j = ((int)(0 + _j + step59))  ) {
                                    _dx = Regex.Split("/",_cx[_j]);
                                    _did = (int)(Double.parseDouble(_dx[(int) (0)]));
                                    _cx1 = new b4a.easyhost.main._comptype();
                                    _cx1.Initialize();
                                    _cx1.CompName = _dx[(int) (1)];
                                    _cx1.Dances = _dx[(int) (2)];
                                    _cx1.EntryCount = (int)(Double.parseDouble(_dx[(int) (3)]));
                                    _cx1.Finished = _stringtoboolean(_dx[(int) (4)]);
                                    _cx1.Archived = Common.False;
                                    _cx1.Heats = (int) (0);
                                    if (_dx.length>5) { 
                                        _cx1.Entries.Initialize();
                                        _positions = new Map();
                                        _positions.Initialize();
                                        _fx = Regex.Split("!",_dx[(int) (5)]);
                                        _placedcount = (int) (0);
                                        _lastk = (int) (_fx.length-1);
                                        {
                                            final int step74 = 1;
                                            final int limit74 = _lastk;
                                            _k = 0 ;
                                            for (;(step74 > 0 && _k <= limit74) || (step74 < 0 && _k >= limit74) ;_k = ((int)(0 + _k + step74))  ) {
                                                _ix = Regex.Split("~",_fx[_k]);
                                                if (_ix.length==4) { 
                                                    _en = new b4a.easyhost.main._entrytype();
                                                    _en.Initialize();
                                                    _iid = (int)(Double.parseDouble(_ix[(int) (0)]));
                                                    _en.EntryName = _ix[(int) (1)];
                                                    _en.FinalPosition = (int)(Double.parseDouble(_ix[(int) (2)]));
                                                    _en.LostLife = _stringtoboolean(_ix[(int) (3)]);
                                                    _cx1.Entries.Put((Object)(_iid),(Object)(_en));
                                                    // Only positions above zero count as placed;
                                                    // unplaced entries take no part in the tie test.
                                                    if (_en.FinalPosition>0) { 
                                                        // distinct positions, used to detect ties
                                                        _positions.Put((Object)(_en.FinalPosition),(Object)(""));
                                                        _placedcount = (int) (_placedcount+1);
                                                    };
                                                };
                                            }
                                        };
                                        // Ties here ignores Finished and EntryCount. For example,
                                        // positions 1, 2, 2, 0 give three placed entries but two
                                        // distinct positions, so Ties is true.
                                        _cx1.Ties = (_positions.getSize()!=_placedcount);
                                    };
                                    main._competitions.Put((Object)(_did),(Object)(_cx1));
                                }
                            };
                            main._easyhoststate = main._state_comps;
                            if (!Common.IsPaused(processBA,main.getObject())) { 
                                 Common.CallSubNew(processBA,main.getObject(),"ShowCompetitions");};
                            Common.CallSubNew2(processBA,starter.getObject(),"SendData",BA.NumberToString(3)+":A:F");
                            break;
                        }
                        case 3: {
                            // idle state
                            if (main._easyhoststate==main._state_powered) { 
                                main._easyhoststate = main._state_idle;
                            };
                            break;
                        }
                        case 4: {
                            // adjudicator information
                            if (_parts.length>1) { 
                                _jx = Regex.Split(";",_parts[(int) (1)]);
                                // Both collections are cleared before the rebuild, so the report
                                // replaces the whole adjudicator list rather than merging into it.
                                main._panelletters.Clear();
                                main._adjudicators.Clear();
                                {
                                    final int step11 = 1;
                                    final int limit11 = (int) (_jx.length-1);
                                    _j = 0 ;
                                    for (;(step11 > 0 && _j <= limit11) || (step11 < 0 && _j >= limit11) ;_j = ((int)(0 + _j + step11))  ) {
                                        // Record format: "id/letter/name[/panels]", where each
                                        // character of panels is one panel letter.
                                        _adj = Regex.Split("/",_jx[_j]);
                                        _id = (int) (Double.parseDouble(_adj[(int) (0)]));
                                        _a = new b4a.easyhost.main._adjtype();
                                        _a.Initialize();
                                        _a.AdjLetter = _adj[(int) (1)];
                                        _a.AdjName = _adj[(int) (2)];
                                        if (_adj.length>3) { 
                                            _a.AdjPanels = _adj[(int) (3)];};
                                        main._adjudicators.Put((Object)(_id),(Object)(_a));
                                        {
                                            final int step25 = 1;
                                            final int limit25 = (int) (_a.AdjPanels.length()-1);
                                            _panelindex = 0 ;
                                            for (;(step25 > 0 && _panelindex <= limit25) || (step25 < 0 && _panelindex >= limit25) ;_panelindex = ((int)(0 + _panelindex + step25))  ) {
                                                _letter = BA.ObjectToString(_a.AdjPanels.charAt(_panelindex));
                                                // The IndexOf check keeps the letters unique; for
                                                // example, adjudicators with panels "AB" and "BC"
                                                // yield A, B, C.
                                                if (main._panelletters.IndexOf((Object)(_letter))==-1) { 
                                                    main._panelletters.Add((Object)(_letter));
                                                };
                                            }
                                        };
                                    }
                                };
                                // Sorted ascending once, after all adjudicators have been read.
                                main._panelletters.Sort(Common.True);
                            };
                            Common.CallSubNew2(processBA,starter.getObject(),"SendData",BA.NumberToString(3)+":A:J");
                            break;
                        }
                        case 5: {
                            // new round
                            _cid = (int) (Double.parseDouble(_parts[(int) (1)]));
                            _cx1 = new b4a.easyhost.main._comptype();
                            _cx1.Initialize();
                            _cx1.CompName = _parts[(int) (2)];
                            _cx1.Dances = _parts[(int) (3)];
                            _cx1.EntryCount = (int)(Double.parseDouble(_parts[(int) (4)]));
                            _cx1.RoundNumber = (int)(Double.parseDouble(_parts[(int) (5)]));
                            _cx1.Finished = _stringtoboolean(_parts[(int) (6)]);
                            _cx1.Message = _parts[(int) (7)];
                            _cx1.Archived = Common.False;
                            _cx1.Ties = Common.False;
                            _cx1.Heats = (int) (0);
                            if (_parts.length>8) { 
                                _cx1.Entries.Initialize();
                                _ex = Regex.Split("!",_parts[(int) (8)]);
                                _lastk = (int) (_ex.length-1);
                                {
                                    final int step118 = 1;
                                    final int limit118 = _lastk;
                                    _k = 0 ;
                                    for (;(step118 > 0 && _k <= limit118) || (step118 < 0 && _k >= limit118) ;_k = ((int)(0 + _k + step118))  ) {
                                        _ix = Regex.Split("~",_ex[_k]);
                                        if (_ix.length>0) { 
                                            _en = new b4a.easyhost.main._entrytype();
                                            _en.Initialize();
                                            _iid = (int)(Double.parseDouble(_ix[(int) (0)]));
                                            if (_ix.length>1) { 
                                                // An entry with only an id keeps whatever name
                                                // Initialize gave it.
                                                _en.EntryName = _ix[(int) (1)];}
                                            // A new round starts with no placings, so every entry
                                            // has position zero.
                                            _en.FinalPosition = (int) (0);
                                            _cx1.Entries.Put((Object)(_iid),(Object)(_en));
                                        };
                                    }
                                };
                            };
                            // The competition is replaced outright, so an earlier Archived flag
                            // for this id is reset to false.
                            main._competitions.Put((Object)(_cid),(Object)(_cx1));
                            main._easyhoststate = main._state_comps;
                            if (!Common.IsPaused(processBA,main.getObject())) { 
                                 Common.CallSubNew(processBA,main.getObject(),"ShowCompetitions");};
                            Common.CallSubNew2(processBA,starter.getObject(),"SendData",BA.NumberToString(3)+":A:R");
                            break;
                        }
                        case 6: {
                            // clear everything
                            if (!Common.IsPaused(processBA,main.getObject())) { 
                                 Common.CallSubNew(processBA,main.getObject(),"ClearEverything");};
                            Common.CallSubNew2(processBA,starter.getObject(),"SendData",BA.NumberToString(3)+":A:X");
                            break;
                        }
                        default:
                            break;
                    }
        }
        catch (Exception e) {
			// Storing the exception lets LastException return it for the log line; the caller
			// still gets "" and cannot tell that parsing failed.
			processBA.setLastException(e);
            Common.LogImpl("16750479",BA.ObjectToString(Common.LastException(processBA)),0);
        }
return "";
}
public static boolean  _stringtoboolean(String _tval) throws Exception{
            // Case-insensitive match against "true": "TRUE" gives true, while "1", "yes" or ""
            // give false; a null argument throws.
            return _tval.toLowerCase().equals("true");
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
            // Reached through handleStart once the service is created; it calls the helper created
            // in onCreate through mostCurrent.
            mostCurrent._service.StopAutomaticForeground();
        return "";
    }
public static String  _process_globals() throws Exception{
        return "";
    }
/**
 * Empty handler, so raising service_create and service_destroy runs no further code in this class.
 */
public static String  _service_create() throws Exception{
        return "";
    }
public static String  _service_destroy() throws Exception{
        return "";
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through start
        // intents.
        return null;
    }
}
