package com.telmevex.woo3d.math;

import com.threed.jpct.SimpleVector;

public final class Vectors {

	private Vectors() {
	}

	/**
	 * Writes v x onto to out (which may be v): the part normal to both. For horizontal vectors
	 * the sign of out.y tells on which side of v onto lies.
	 */
	public static void project(SimpleVector v, SimpleVector onto, SimpleVector out) {
		out.set(v.calcCross(onto));
	}
}
