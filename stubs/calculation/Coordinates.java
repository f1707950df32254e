// Stand-in for adhan's Coordinates under its renamed name (calculation.Coordinates): hands on to com.batoulapps.adhan.Coordinates.
package calculation;

public class Coordinates extends com.batoulapps.adhan.Coordinates {
    public Coordinates(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
