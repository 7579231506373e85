/*
 * Only scales the views at the set rate; unlike the other layouts, no view is resized or moved
 * afterwards.
 */
package b4a.easyhost.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class LS_searchtemplate {
    public static void LS_general(BA ba, View parent, LayoutValues la, java.util.Map m,
    		java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int width, int height, float scale) throws Exception{
 		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
 		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(v);
}
}
