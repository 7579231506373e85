// Stand-in for XUI Views' xuiviewsutils, which this code only declares.
package b4a.easyhost;

public class xuiviewsutils {
}
