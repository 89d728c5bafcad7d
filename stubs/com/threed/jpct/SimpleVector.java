// Stand-in for the jPCT 3D engine (not available here): SimpleVector, a 3D vector with real math.
package com.threed.jpct;

public class SimpleVector implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public float x;
	public float y;
	public float z;

	public SimpleVector() {
	}

	public SimpleVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static SimpleVector create(float x, float y, float z) {
		return new SimpleVector(x, y, z);
	}

	/** Copy. */
	public static SimpleVector create(SimpleVector v) {
		return new SimpleVector(v.x, v.y, v.z);
	}

	public void set(SimpleVector v) {
		set(v.x, v.y, v.z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Rotates about the Y axis in place (radians): (0,0,1) turns to (-sin, 0, cos). */
	public void rotateY(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float nx = x * cos - z * sin;
		float nz = x * sin + z * cos;
		x = nx;
		z = nz;
	}

	/** Scales in place. */
	public void scalarMul(float factor) {
		x *= factor;
		y *= factor;
		z *= factor;
	}

	/** Normalized copy (a zero vector stays zero). */
	public SimpleVector normalize() {
		float len = length();
		if (len == 0) {
			return new SimpleVector();
		}
		return new SimpleVector(x / len, y / len, z / len);
	}

	/** Length. */
	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	/** Cross product this x v, as a new vector. */
	public SimpleVector calcCross(SimpleVector v) {
		return new SimpleVector(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
	}

	/** Dot product. */
	public float calcDot(SimpleVector v) {
		return x * v.x + y * v.y + z * v.z;
	}

	/** Difference this - v, as a new vector. */
	public SimpleVector calcSub(SimpleVector v) {
		return new SimpleVector(x - v.x, y - v.y, z - v.z);
	}

	/** Distance between the two points. */
	public float distance(SimpleVector v) {
		float dx = x - v.x;
		float dy = y - v.y;
		float dz = z - v.z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/** Angle between the vectors in radians (the fast variant; same result here). */
	public float calcAngleFast(SimpleVector v) {
		return calcAngle(v);
	}

	/** Angle between the vectors in radians, 0..PI. */
	public float calcAngle(SimpleVector v) {
		float len = length() * v.length();
		if (len == 0) {
			return 0;
		}
		float cos = calcDot(v) / len;
		if (cos > 1) {
			cos = 1;
		} else if (cos < -1) {
			cos = -1;
		}
		return (float) Math.acos(cos);
	}

	/** Adds in place. */
	public void add(SimpleVector v) {
		x += v.x;
		y += v.y;
		z += v.z;
	}

	/** Subtracts in place. */
	public void sub(SimpleVector v) {
		x -= v.x;
		y -= v.y;
		z -= v.z;
	}

	/** Rotates in place by the matrix's rotation (row-vector convention). */
	public void rotate(Matrix m) {
		float[] d = m.values;
		set(x * d[0] + y * d[4] + z * d[8], x * d[1] + y * d[5] + z * d[9],
				x * d[2] + y * d[6] + z * d[10]);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SimpleVector)) {
			return false;
		}
		SimpleVector v = (SimpleVector) o;
		return x == v.x && y == v.y && z == v.z;
	}

	@Override
	public int hashCode() {
		return Float.floatToIntBits(x) * 31 * 31 + Float.floatToIntBits(y) * 31
				+ Float.floatToIntBits(z);
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
