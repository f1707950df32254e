// Stand-in for the Play services runtime exception type (minified g6.d_2) that marker calls may throw.
package g6;

public class d_2 extends RuntimeException {
}
