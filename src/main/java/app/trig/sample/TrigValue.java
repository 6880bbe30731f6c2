package app.trig.sample;

import org.mariuszgromada.math.mxparser.mathcollection.SpecialValue;

/**
 * One exact trig value with its angle; mXparser's SpecialValue keeps the matching window.
 */
public class TrigValue extends SpecialValue {
    public final double lowerBound;
    public final double upperBound;

    public TrigValue(double value, double angleRad, double angleDeg) {
        super(value, angleRad, angleDeg);
        lowerBound = xFrom;
        upperBound = xTo;
    }
}
