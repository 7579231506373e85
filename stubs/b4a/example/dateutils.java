// Stand-in for the DateUtils library, which this code only declares.
package b4a.example;

public class dateutils {
}
