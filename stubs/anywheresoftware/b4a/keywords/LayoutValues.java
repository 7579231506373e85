// Stand-in for the B4A runtime's LayoutValues, which no registry serves: the designer scripts only declare it.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
