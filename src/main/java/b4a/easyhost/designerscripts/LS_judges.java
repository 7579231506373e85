/*
 * Puts btnclose on the right at 30% of the width and fits cbpanel between label1 and btnclose,
 * with an xp margin on each side and btnclose's height and top.
 */
package b4a.easyhost.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class LS_judges {
    public static void LS_general(BA ba, View parent, LayoutValues la, java.util.Map m,
    		java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int width, int height, float scale) throws Exception{
 		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
 		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(v);
 
		v.get("btnclose").vw.setWidth((int) (.3 * width));
		v.get("btnclose").vw.setLeft(width - v.get("btnclose").vw.getWidth());
		String xp, xs;
		xp = BA.NumberToString(10.0 * scale);
		xs = BA.NumberToString((v.get("btnclose").vw.getLeft()) - 
				(v.get("label1").vw.getLeft() + v.get("label1").vw.getWidth()));
		// With width 1000, scale 1 and label1 spanning 0 to 200, xs is 500, so cbpanel is 480
		// wide, starting at 210.
		v.get("cbpanel").vw.setWidth((int)(Double.parseDouble(xs) - (Double.parseDouble(xp) * 2)));
		v.get("cbpanel").vw.setHeight(v.get("btnclose").vw.getHeight());
		v.get("cbpanel").vw.setLeft((int)(v.get("label1").vw.getLeft() + v.get("label1").vw.getWidth() + Double.parseDouble(xp)));
		v.get("cbpanel").vw.setTop(v.get("btnclose").vw.getTop());
}
}
