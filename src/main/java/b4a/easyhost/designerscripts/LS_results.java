/*
 * Sets btnclose and btnarchive each to 30% of the width, flush with the right and left edges after
 * all views are scaled.
 */
package b4a.easyhost.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class LS_results {
    public static void LS_general(BA ba, View parent, LayoutValues la, java.util.Map m,
    		java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int width, int height, float scale) throws Exception{
 		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
 		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(v);
 
		v.get("btnclose").vw.setWidth((int) (.3 * width));
		v.get("btnclose").vw.setLeft(width - v.get("btnclose").vw.getWidth());
		v.get("btnarchive").vw.setWidth((int) (.3 * width));
		// With width 1000, each is 300 wide, leaving 400 between them.
		v.get("btnarchive").vw.setLeft(0);
}
}
