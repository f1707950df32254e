// Stand-in for adhan's Coordinates (minified c4.a_2): the same class as calculation.Coordinates.
package c4;

public class a_2 extends calculation.Coordinates {
    public a_2(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
