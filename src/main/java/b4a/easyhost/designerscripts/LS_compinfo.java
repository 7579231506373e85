/*
 * Puts btnarchive and btnclose at the two edges and packs label1, lblheats and a stacked
 * btnup/btndown column to the left of btnclose, centred in the leftover space. Widths are set
 * first, then positions are chained leftwards from btnclose.
 */
package b4a.easyhost.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class LS_compinfo {
    public static void LS_general(BA ba, View parent, LayoutValues la, java.util.Map m,
    		java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int width, int height, float scale) throws Exception{
 		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
 		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(v);
 
 		v.get("btnclose").vw.setWidth((int)(.23 * width));
 		v.get("btnclose").vw.setLeft(width - v.get("btnclose").vw.getWidth());
 		v.get("btnarchive").vw.setWidth(v.get("btnclose").vw.getWidth());
 		v.get("btnarchive").vw.setLeft(0);
 		v.get("lblheats").vw.setWidth((int)(.1 * width));
 		v.get("lblheats").vw.setHeight(v.get("btnclose").vw.getHeight());
 		v.get("btnup").vw.setWidth((int)(.15 * width));
 		v.get("btndown").vw.setWidth(v.get("btnup").vw.getWidth());
 		v.get("label1").vw.setWidth((int)(width * .18));
 		
		String xp,xs;
		xp = BA.NumberToString(8.0 * scale);
		// Up and down share btnclose's height: with height 100 and xp 8, each is 46 tall with 8
		// between.
		xs = BA.NumberToString((v.get("btnclose").vw.getHeight() - Double.parseDouble(xp)) / 2);
 		// half of the horizontal space left over between the controls
 		double f = width - (v.get("btnarchive").vw.getWidth() +
 				v.get("btnclose").vw.getWidth() + v.get("label1").vw.getWidth() + v.get("lblheats").vw.getWidth()
 				+ v.get("btnup").vw.getWidth());
 		// btndown shares btnup's column, so it is left out of the sum. With width 1000 and scale
 		// 1, the widths sum to 890, so f is 110 - 16 = 94 and gap is 47.
 		f = f - Double.parseDouble(xp) - Double.parseDouble(xp);
 		String gap = BA.NumberToString(f / 2);
 		v.get("btnup").vw.setTop(v.get("btnclose").vw.getTop());
 		v.get("btnup").vw.setHeight((int)Double.parseDouble(xs));
 		// Here btnup starts at 770 - 47 - 150 = 573, and label1 ends up at 277, 47 past
 		// btnarchive's right edge.
 		v.get("btnup").vw.setLeft((int)(v.get("btnclose").vw.getLeft() - Double.parseDouble(gap) - v.get("btnup").vw.getWidth()));
 		v.get("btndown").vw.setTop((int)(v.get("btnup").vw.getTop() + v.get("btnup").vw.getHeight() + Double.parseDouble(xp)));
 		v.get("btndown").vw.setHeight((int)Double.parseDouble(xs));
 		v.get("btndown").vw.setLeft(v.get("btnup").vw.getLeft());
 		v.get("lblheats").vw.setLeft((int)(v.get("btnup").vw.getLeft() - Double.parseDouble(xp) - v.get("lblheats").vw.getWidth()));
 		v.get("label1").vw.setLeft((int)(v.get("lblheats").vw.getLeft() - Double.parseDouble(xp) - v.get("label1").vw.getWidth()));
		}
}
