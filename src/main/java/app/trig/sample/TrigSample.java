/*
 * Builds a fixed table of angles at multiples of pi/6 and pi/4, each row holding six exact
 * function values, and fills six static lists for lookup by value while doing so. The values match
 * sine, cosine, tangent, cotangent, secant and cosecant, with NaN where the function is undefined.
 * The constructor appends to the lists as a side effect, so the lists are complete once the
 * samples array has been built during class initialization. findSample matches an angle in radians
 * against the table, and findRange scans one list by its entries' bounds.
 */
package app.trig.sample;

import java.util.ArrayList;
import java.util.List;

public class TrigSample {
	/**
	 * Sine values over [-pi/2, pi/2], the principal range of arcsine. Like the other five lists,
	 * it starts null, is created by the first qualifying constructor call and ends with nine
	 * entries.
	 */
	public static List<TrigValue> primaryRangesE;
	/**
	 * Cosine values over [0, pi], the arccosine range.
	 */
	public static List<TrigValue> secondaryRangesF;
	/**
	 * Tangent values over [-pi/2, pi/2]; the entries at ±pi/2 carry NaN.
	 */
	public static List<TrigValue> primaryRangesG;
	/**
	 * Cotangent values over [0, pi]; the entries at 0 and pi carry NaN.
	 */
	public static List<TrigValue> secondaryRangesH;
	/**
	 * Secant values over [0, pi]; the entry at pi/2 carries NaN.
	 */
	public static List<TrigValue> secondaryRangesI;
	/**
	 * Cosecant values over [-pi/2, pi/2]; the entry at 0 carries NaN.
	 */
	public static List<TrigValue> primaryRangesJ;

	// Exact values shared by the sample table below.
	public static final double coefficient01 = TrigConstants.SQRT_3_OVER_2;
	public static final double coefficient02 = TrigConstants.ONE_OVER_SQRT_3;
	public static final double coefficient03 = TrigConstants.SQRT_3;
	public static final double coefficient04 = TrigConstants.TWO_OVER_SQRT_3;
	public static final double coefficient05 = TrigConstants.SQRT_2_OVER_2;
	/**
	 * From here on, coefficients are aliases or negations of earlier ones, so each row's signs
	 * follow its quadrant.
	 */
	public static final double coefficient06 = coefficient05;
	public static final double coefficient07 = TrigConstants.SQRT_2;
	public static final double coefficient08 = coefficient07;
	public static final double coefficient09 = TrigConstants.SQRT_3_OVER_2;
	public static final double coefficient10 = TrigConstants.SQRT_3;
	public static final double coefficient11 = TrigConstants.ONE_OVER_SQRT_3;
	public static final double coefficient12 = TrigConstants.TWO_OVER_SQRT_3;
	public static final double coefficient13 = coefficient09;
	/**
	 * coefficient14 negates coefficient10 and is the tangent in the 4/6 row, where the cosine is
	 * -0.5 and the sine stays positive.
	 */
	public static final double coefficient14 = -coefficient10;
	public static final double coefficient15 = -coefficient11;
	public static final double coefficient16 = coefficient12;
	public static final double coefficient17 = coefficient05;
	public static final double coefficient18 = -coefficient06;
	public static final double coefficient19 = -coefficient07;
	public static final double coefficient20 = coefficient08;
	public static final double coefficient21 = -coefficient01;
	public static final double coefficient22 = -coefficient02;
	public static final double coefficient23 = -coefficient03;
	public static final double coefficient24 = -coefficient04;
	public static final double coefficient25 = -coefficient01;
	public static final double coefficient26 = coefficient02;
	public static final double coefficient27 = coefficient03;
	public static final double coefficient28 = -coefficient04;
	public static final double coefficient29 = -coefficient17;
	public static final double coefficient30 = -coefficient06;
	public static final double coefficient31 = -coefficient07;
	public static final double coefficient32 = -coefficient20;
	public static final double coefficient33 = -coefficient13;
	public static final double coefficient34 = coefficient10;
	public static final double coefficient35 = coefficient11;
	public static final double coefficient36 = -coefficient16;
	public static final double coefficient37 = -coefficient13;
	public static final double coefficient38 = -coefficient34;
	public static final double coefficient39 = -coefficient35;
	public static final double coefficient40 = -coefficient16;
	public static final double coefficient41 = -coefficient17;
	public static final double coefficient42 = coefficient06;
	public static final double coefficient43 = coefficient07;
	public static final double coefficient44 = -coefficient20;
	public static final double coefficient45 = coefficient01;
	public static final double coefficient46 = -coefficient26;
	public static final double coefficient47 = -coefficient27;
	public static final double coefficient48 = coefficient04;

	/**
	 * Each of 16 reference angles appears five times, shifted by 0, +2pi, -2pi, +4pi and -4pi
	 * (e.g. 1/6, 13/6, -11/6, 25/6, -23/6), and a final row holds 6pi, so the table has 81 rows
	 * spanning -4pi to 6pi.
	 */
	public static TrigSample[] samples = new TrigSample[] {
		new TrigSample(0d / 6d, 0, 1, 0, Double.NaN, 1, Double.NaN),
		new TrigSample(12d / 6d, 0, 1, 0, Double.NaN, 1, Double.NaN),
		new TrigSample(-12d / 6d, 0, 1, 0, Double.NaN, 1, Double.NaN),
		new TrigSample(24d / 6d, 0, 1, 0, Double.NaN, 1, Double.NaN),
		new TrigSample(-24d / 6d, 0, 1, 0, Double.NaN, 1, Double.NaN),
		new TrigSample(1d / 6d, 0.5, coefficient01, coefficient02, coefficient03, coefficient04, 2),
		new TrigSample(13d / 6d, 0.5, coefficient01, coefficient02, coefficient03, coefficient04, 2),
		new TrigSample(-11d / 6d, 0.5, coefficient01, coefficient02, coefficient03, coefficient04, 2),
		new TrigSample(25d / 6d, 0.5, coefficient01, coefficient02, coefficient03, coefficient04, 2),
		new TrigSample(-23d / 6d, 0.5, coefficient01, coefficient02, coefficient03, coefficient04, 2),
		new TrigSample(1.5d / 6d, coefficient05, coefficient06, 1, 1, coefficient07, coefficient08),
		new TrigSample(13.5d / 6d, coefficient05, coefficient06, 1, 1, coefficient07, coefficient08),
		new TrigSample(-10.5d / 6d, coefficient05, coefficient06, 1, 1, coefficient07, coefficient08),
		new TrigSample(25.5d / 6d, coefficient05, coefficient06, 1, 1, coefficient07, coefficient08),
		new TrigSample(-22.5d / 6d, coefficient05, coefficient06, 1, 1, coefficient07, coefficient08),
		new TrigSample(2d / 6d, coefficient09, 0.5, coefficient10, coefficient11, 2, coefficient12),
		new TrigSample(14d / 6d, coefficient09, 0.5, coefficient10, coefficient11, 2, coefficient12),
		new TrigSample(-10d / 6d, coefficient09, 0.5, coefficient10, coefficient11, 2, coefficient12),
		new TrigSample(26d / 6d, coefficient09, 0.5, coefficient10, coefficient11, 2, coefficient12),
		new TrigSample(-22d / 6d, coefficient09, 0.5, coefficient10, coefficient11, 2, coefficient12),
		new TrigSample(3d / 6d, 1, 0, Double.NaN, 0, Double.NaN, 1),
		new TrigSample(15d / 6d, 1, 0, Double.NaN, 0, Double.NaN, 1),
		new TrigSample(-9d / 6d, 1, 0, Double.NaN, 0, Double.NaN, 1),
		new TrigSample(27d / 6d, 1, 0, Double.NaN, 0, Double.NaN, 1),
		new TrigSample(-21d / 6d, 1, 0, Double.NaN, 0, Double.NaN, 1),
		new TrigSample(4d / 6d, coefficient13, -0.5, coefficient14, coefficient15, -2, coefficient16),
		new TrigSample(16d / 6d, coefficient13, -0.5, coefficient14, coefficient15, -2, coefficient16),
		new TrigSample(-8d / 6d, coefficient13, -0.5, coefficient14, coefficient15, -2, coefficient16),
		new TrigSample(28d / 6d, coefficient13, -0.5, coefficient14, coefficient15, -2, coefficient16),
		new TrigSample(-20d / 6d, coefficient13, -0.5, coefficient14, coefficient15, -2, coefficient16),
		new TrigSample(4.5d / 6d, coefficient17, coefficient18, -1, -1, coefficient19, coefficient20),
		new TrigSample(16.5d / 6d, coefficient17, coefficient18, -1, -1, coefficient19, coefficient20),
		new TrigSample(-7.5d / 6d, coefficient17, coefficient18, -1, -1, coefficient19, coefficient20),
		new TrigSample(28.5d / 6d, coefficient17, coefficient18, -1, -1, coefficient19, coefficient20),
		new TrigSample(-19.5d / 6d, coefficient17, coefficient18, -1, -1, coefficient19, coefficient20),
		new TrigSample(5d / 6d, 0.5, coefficient21, coefficient22, coefficient23, coefficient24, 2),
		new TrigSample(17d / 6d, 0.5, coefficient21, coefficient22, coefficient23, coefficient24, 2),
		new TrigSample(-7d / 6d, 0.5, coefficient21, coefficient22, coefficient23, coefficient24, 2),
		new TrigSample(29d / 6d, 0.5, coefficient21, coefficient22, coefficient23, coefficient24, 2),
		new TrigSample(-19d / 6d, 0.5, coefficient21, coefficient22, coefficient23, coefficient24, 2),
		new TrigSample(6d / 6d, 0, -1, 0, Double.NaN, -1, Double.NaN),
		new TrigSample(18d / 6d, 0, -1, 0, Double.NaN, -1, Double.NaN),
		new TrigSample(-6d / 6d, 0, -1, 0, Double.NaN, -1, Double.NaN),
		new TrigSample(30d / 6d, 0, -1, 0, Double.NaN, -1, Double.NaN),
		new TrigSample(-18d / 6d, 0, -1, 0, Double.NaN, -1, Double.NaN),
		new TrigSample(7d / 6d, -0.5, coefficient25, coefficient26, coefficient27, coefficient28, -2),
		new TrigSample(19d / 6d, -0.5, coefficient25, coefficient26, coefficient27, coefficient28, -2),
		new TrigSample(-5d / 6d, -0.5, coefficient25, coefficient26, coefficient27, coefficient28, -2),
		new TrigSample(31d / 6d, -0.5, coefficient25, coefficient26, coefficient27, coefficient28, -2),
		new TrigSample(-17d / 6d, -0.5, coefficient25, coefficient26, coefficient27, coefficient28, -2),
		new TrigSample(7.5d / 6d, coefficient29, coefficient30, 1, 1, coefficient31, coefficient32),
		new TrigSample(19.5d / 6d, coefficient29, coefficient30, 1, 1, coefficient31, coefficient32),
		new TrigSample(-4.5d / 6d, coefficient29, coefficient30, 1, 1, coefficient31, coefficient32),
		new TrigSample(31.5d / 6d, coefficient29, coefficient30, 1, 1, coefficient31, coefficient32),
		new TrigSample(-16.5d / 6d, coefficient29, coefficient30, 1, 1, coefficient31, coefficient32),
		new TrigSample(8d / 6d, coefficient33, -0.5, coefficient34, coefficient35, -2, coefficient36),
		new TrigSample(20d / 6d, coefficient33, -0.5, coefficient34, coefficient35, -2, coefficient36),
		new TrigSample(-4d / 6d, coefficient33, -0.5, coefficient34, coefficient35, -2, coefficient36),
		new TrigSample(32d / 6d, coefficient33, -0.5, coefficient34, coefficient35, -2, coefficient36),
		new TrigSample(-16d / 6d, coefficient33, -0.5, coefficient34, coefficient35, -2, coefficient36),
		new TrigSample(9d / 6d, -1, 0, Double.NaN, 0, Double.NaN, -1),
		new TrigSample(21d / 6d, -1, 0, Double.NaN, 0, Double.NaN, -1),
		new TrigSample(-3d / 6d, -1, 0, Double.NaN, 0, Double.NaN, -1),
		new TrigSample(33d / 6d, -1, 0, Double.NaN, 0, Double.NaN, -1),
		new TrigSample(-15d / 6d, -1, 0, Double.NaN, 0, Double.NaN, -1),
		new TrigSample(10d / 6d, coefficient37, 0.5, coefficient38, coefficient39, 2, coefficient40),
		new TrigSample(22d / 6d, coefficient37, 0.5, coefficient38, coefficient39, 2, coefficient40),
		new TrigSample(-2d / 6d, coefficient37, 0.5, coefficient38, coefficient39, 2, coefficient40),
		new TrigSample(34d / 6d, coefficient37, 0.5, coefficient38, coefficient39, 2, coefficient40),
		new TrigSample(-14d / 6d, coefficient37, 0.5, coefficient38, coefficient39, 2, coefficient40),
		new TrigSample(10.5d / 6d, coefficient41, coefficient42, -1, -1, coefficient43, coefficient44),
		new TrigSample(22.5d / 6d, coefficient41, coefficient42, -1, -1, coefficient43, coefficient44),
		new TrigSample(-1.5d / 6d, coefficient41, coefficient42, -1, -1, coefficient43, coefficient44),
		new TrigSample(34.5d / 6d, coefficient41, coefficient42, -1, -1, coefficient43, coefficient44),
		new TrigSample(-13.5d / 6d, coefficient41, coefficient42, -1, -1, coefficient43, coefficient44),
		new TrigSample(11d / 6d, -0.5, coefficient45, coefficient46, coefficient47, coefficient48, -2),
		new TrigSample(23d / 6d, -0.5, coefficient45, coefficient46, coefficient47, coefficient48, -2),
		new TrigSample(-1d / 6d, -0.5, coefficient45, coefficient46, coefficient47, coefficient48, -2),
		new TrigSample(35d / 6d, -0.5, coefficient45, coefficient46, coefficient47, coefficient48, -2),
		new TrigSample(-13d / 6d, -0.5, coefficient45, coefficient46, coefficient47, coefficient48, -2),
		new TrigSample(36d / 6d, 0, 1, 0, Double.NaN, 1, Double.NaN)
	};

	/**
	 * pi times angleMul; e.g. angleMul 1/6 gives about 0.5236.
	 */
	public double angleRad;
	/**
	 * angleMul * 180 passed to MathUtil.round with 0; e.g. 1/6 gives 30 and -22.5/6 gives -675.
	 */
	public double angleDeg;
	/**
	 * The six values follow the constructor's parameter order: sine, cosine, tangent, cotangent,
	 * secant, cosecant of angleRad; NaN marks an undefined value, such as the tangent at pi/2.
	 */
	public double primaryA;
	public double primaryB;
	public double primaryC;
	public double secondaryA;
	public double secondaryB;
	public double secondaryC;
	/**
	 * A window of 1e-13 radians on each side of angleRad, so a caller's Math.PI / 6 still matches
	 * the 1/6 row despite rounding.
	 */
	public double lowerBound;
	public double upperBound;

	public TrigSample(double angleMul, double primaryA, double primaryB, double primaryC, double secondaryA, double secondaryB, double secondaryC) {
		this.angleRad = Math.PI * angleMul;
		this.angleDeg = MathUtil.round(angleMul * 180, 0);
		this.primaryA = primaryA;
		this.primaryB = primaryB;
		this.primaryC = primaryC;
		this.secondaryA = secondaryA;
		this.secondaryB = secondaryB;
		this.secondaryC = secondaryC;
		this.lowerBound = this.angleRad - 1.0E-13d;
		this.upperBound = this.angleRad + 1.0E-13d;

		// Angles in [-pi/2, pi/2] (with a small tolerance) are indexed by primaryA, primaryC and secondaryC.
		if (-1.5707963267949965 <= this.angleRad && this.angleRad <= 1.5707963267949965) {
			// Created here because the lists are still null while the samples array runs this
			// constructor during static initialization; every further construction in range
			// appends another entry.
			if (primaryRangesE == null) {
				primaryRangesE = new ArrayList<TrigValue>();
			}

			if (primaryRangesG == null) {
				primaryRangesG = new ArrayList<TrigValue>();
			}

			if (primaryRangesJ == null) {
				primaryRangesJ = new ArrayList<TrigValue>();
			}

			// Each entry pairs a function value with this angle; findRange matches against the
			// TrigValue's own lowerBound and upperBound.
			primaryRangesE.add(new TrigValue(primaryA, angleRad, angleDeg));
			primaryRangesG.add(new TrigValue(primaryC, angleRad, angleDeg));
			primaryRangesJ.add(new TrigValue(secondaryC, angleRad, angleDeg));
		}

		// Angles in [0, pi] (with a small tolerance) are indexed by primaryB, secondaryA and secondaryB.
		if (-1e-13 <= angleRad && angleRad <= 3.141592653589893) {
			if (secondaryRangesF == null) {
				secondaryRangesF = new ArrayList<TrigValue>();
			}

			if (secondaryRangesH == null) {
				secondaryRangesH = new ArrayList<TrigValue>();
			}

			if (secondaryRangesI == null) {
				secondaryRangesI = new ArrayList<TrigValue>();
			}

			secondaryRangesF.add(new TrigValue(primaryB, angleRad, angleDeg));
			secondaryRangesH.add(new TrigValue(secondaryA, angleRad, angleDeg));
			secondaryRangesI.add(new TrigValue(secondaryB, angleRad, angleDeg));
		}
	}

	/**
	 * NaN and infinities give null at once. Otherwise the first row in table order whose window
	 * holds the angle wins, and an angle like 0.1 or 7pi, not within 1e-13 of a row, gives null.
	 */
	public static final TrigSample findSample(double angle) {
		if (Double.isNaN(angle)) return null;
		if (Double.isInfinite(angle)) return null;
		for (TrigSample sample : samples) {
			if (sample.lowerBound <= angle && angle <= sample.upperBound) {
				return sample;
			}
		}

		return null;
	}

	/**
	 * Walks the list in insertion order and returns the first entry whose bounds contain the
	 * argument, or null. NaN or infinite input returns before the list is read, so the list is
	 * only touched for finite input.
	 */
	public static final TrigValue findRange(double angle, List<TrigValue> ranges) {
		if (Double.isNaN(angle)) return null;
		if (Double.isInfinite(angle)) return null;
		for (TrigValue range : ranges) {
			if (range.lowerBound <= angle && angle <= range.upperBound) {
				return range;
			}
		}

		return null;
	}
}
