// Stand-in for org.mariuszgromada.math.mxparser.Expression (short names), handing on to the real mXparser.
package m.a.a.a;

import org.mariuszgromada.math.mxparser.Expression;
import org.mariuszgromada.math.mxparser.mXparser;

public class f_2 {
    private final Expression expression;

    public f_2(String expression) {
        this.expression = new Expression(expression);
    }

    /** calculate: NaN when the expression is not valid */
    public double c() {
        if (r.h) mXparser.setDegreesMode(); else mXparser.setRadiansMode();
        return expression.calculate();
    }
}
