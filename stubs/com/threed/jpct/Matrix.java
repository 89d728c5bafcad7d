// Stand-in for the jPCT 3D engine (not available here): Matrix, a 4x4 matrix (row-vector convention) with real rotation math.
package com.threed.jpct;

public class Matrix implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	final float[] values = new float[16];

	/** Identity. */
	public Matrix() {
		setIdentity();
	}

	public void setIdentity() {
		for (int i = 0; i < 16; i++) {
			values[i] = (i % 5 == 0) ? 1 : 0;
		}
	}

	/** Copies the values of m into this matrix. */
	public void setTo(Matrix m) {
		System.arraycopy(m.values, 0, values, 0, 16);
	}

	/** this = this * m. */
	public void matMul(Matrix m) {
		float[] r = new float[16];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				float s = 0;
				for (int k = 0; k < 4; k++) {
					s += values[i * 4 + k] * m.values[k * 4 + j];
				}
				r[i * 4 + j] = s;
			}
		}
		System.arraycopy(r, 0, values, 0, 16);
	}

	public void rotateX(float angle) {
		matMul(rotation(angle, 5, 6, 9, 10));
	}

	/** Rotates about Y: the Z axis (0,0,1) turns to (sin, 0, cos). */
	public void rotateY(float angle) {
		matMul(rotation(angle, 10, 8, 2, 0));
	}

	public void rotateZ(float angle) {
		matMul(rotation(angle, 0, 1, 4, 5));
	}

	private static Matrix rotation(float angle, int c1, int s, int ms, int c2) {
		Matrix m = new Matrix();
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		m.values[c1] = cos;
		m.values[s] = sin;
		m.values[ms] = -sin;
		m.values[c2] = cos;
		return m;
	}
}
