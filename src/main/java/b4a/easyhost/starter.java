/*
 * Background service that carries the host's messages. Its onCreate runs the process globals, then
 * service_create listens on _port and starts comms. An accepted connection is wrapped in
 * AsyncStreams in prefix mode, each received message is decoded as UTF-8 and handed to comms'
 * NewData sub, and _senddata writes replies on the same stream. When the stream ends the server
 * listens again, so one host is served at a time.
 */
package b4a.easyhost;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class starter extends Service {
	public static BA processBA;

    public static Class<?> getObject() {
        return starter.class;
    }

    @Override
	public void onCreate() {
        super.onCreate();
		processBA = new BA(this, null, null, "b4a.easyhost", "b4a.easyhost.starter");
		// Must come before service_create, which uses the _server that _process_globals creates.
		main.initializeProcessGlobals();
		processBA.loadHtSubs(this.getClass());
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		processBA.setActivityPaused(true);
	}

public static int _port = 0;
public static SocketWrapper.ServerSocketWrapper _server = null;
public static AsyncStreams _astreams = null;

public static String  _process_globals() throws Exception{
// the port that the host's scoring program connects to
_port = (int) (51042);
_server = new SocketWrapper.ServerSocketWrapper();
_astreams = new AsyncStreams();
return "";
}
public static String  _service_create() throws Exception{
// "server" is the event prefix, so an accepted connection raises _server_newconnection.
_server.Initialize(processBA,_port,"server");
_server.Listen();
Common.StartService(processBA,comms.getObject());
return "";
}
public static String  _server_newconnection(boolean _successful,SocketWrapper _newsocket) throws Exception{
// Prefix mode with BigEndian False: each message is preceded by its length in four little-endian
// bytes and arrives in _astreams_newdata whole. "astreams" names its events.
_astreams.InitializePrefix(processBA,_newsocket.getInputStream(),Common.False,_newsocket.getOutputStream(),"astreams");
return "";
}
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
// The whole frame becomes one string passed to comms' NewData.
Common.CallSubNew2(processBA,comms.getObject(),"NewData",(Object)(Common.BytesToString(_buffer,0,_buffer.length,"UTF8")));
return "";
}
public static String  _astreams_terminated() throws Exception{
// the host has gone: wait for it again
_astreams.Close();
_server.Listen();
return "";
}
public static String  _senddata(String _data) throws Exception{
// Before a host connects the stream is uninitialized and the data is dropped.
if (_astreams.IsInitialized()) {
_astreams.Write(_data.getBytes("UTF8"));
};
return "";
}
public static String  _service_destroy() throws Exception{
_astreams.Close();
_server.Close();
return "";
}

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
