/*
 * Sizes panel1 to the whole area, spreads five buttons evenly across its width and puts lbltitle
 * under them; each step reads sizes set by the step before, so the order matters.
 */
package b4a.easyhost.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class LS_competitions {
    public static void LS_general(BA ba, View parent, LayoutValues la, java.util.Map m,
    		java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int width, int height, float scale) throws Exception{
 		// Scaling runs first, so the explicit sizes below replace the scaled values.
 		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
 		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(v);
		v.get("panel1").vw.setWidth(width);
		v.get("panel1").vw.setHeight(height);
		// panel1's height now equals height, so its top becomes zero.
		v.get("panel1").vw.setTop(height - v.get("panel1").vw.getHeight());
		String xp,xs;
		xp = BA.NumberToString(10.0 * scale);
		// five buttons side by side with equal gaps around them
		xs = BA.NumberToString((v.get("panel1").vw.getWidth() - Double.parseDouble(xp) * 6) / 5);
		v.get("btnfirstrounds").vw.setWidth((int)(Double.parseDouble(xs)));
		v.get("btnrecalls").vw.setWidth((int)Double.parseDouble(xs));
		v.get("btnresults").vw.setWidth((int)Double.parseDouble(xs));
		v.get("btnarchive").vw.setWidth((int)Double.parseDouble(xs));
		v.get("btnadj").vw.setWidth((int)Double.parseDouble(xs));
		v.get("btnfirstrounds").vw.setLeft((int)(Double.parseDouble(xp)));
		// Each left is the previous button's right edge plus xp, giving 20, 216, 412, 608 and 804
		// in the example.
		v.get("btnrecalls").vw.setLeft((int)(v.get("btnfirstrounds").vw.getLeft() + v.get("btnfirstrounds").vw.getWidth() + Double.parseDouble(xp)));
		v.get("btnresults").vw.setLeft((int)(v.get("btnrecalls").vw.getLeft() + v.get("btnrecalls").vw.getWidth() + Double.parseDouble(xp)));
		v.get("btnarchive").vw.setLeft((int)(v.get("btnresults").vw.getLeft() + v.get("btnresults").vw.getWidth() + Double.parseDouble(xp)));
		v.get("btnadj").vw.setLeft((int)(v.get("btnarchive").vw.getLeft() + v.get("btnarchive").vw.getWidth() + Double.parseDouble(xp)));
		// lbltitle sits 5 * scale below the button row.
		v.get("lbltitle").vw.setTop((int)((v.get("btnfirstrounds").vw.getTop() + v.get("btnfirstrounds").vw.getHeight() + (5.0 * scale))));
	}
}
