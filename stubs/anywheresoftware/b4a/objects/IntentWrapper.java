// Stand-in for the B4A runtime's IntentWrapper, which no registry serves.
package anywheresoftware.b4a.objects;

import android.content.Intent;

public class IntentWrapper {
	public Intent intent;
}
