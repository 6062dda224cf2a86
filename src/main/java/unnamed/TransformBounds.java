/*
 * Projects each point and widens the shared bounds array to contain it. Because include only ever
 * grows the bounds, they must be seeded first, for example with infinities or with a first point.
 */
package unnamed;

/** Grows bounds (minX, maxX, minY, maxY) to hold points moved by a column-major 4x4 matrix. */
public final class TransformBounds {
    public boolean affine;
    public double[] matrix;
    public double[] bounds;

    public void include(double x, double y) {
        double[] m = matrix;
        // In affine mode the perspective row is skipped and w is 1; otherwise dividing by w
        // applies the projection.
        double w = affine ? 1.0 : m[3] * x + m[7] * y + m[15];
        double tx = (m[0] * x + m[4] * y + m[12]) / w;
        double ty = (m[1] * x + m[5] * y + m[13]) / w;
        bounds[0] = Math.min(bounds[0], tx);
        bounds[1] = Math.max(bounds[1], tx);
        bounds[2] = Math.min(bounds[2], ty);
        bounds[3] = Math.max(bounds[3], ty);
    }
}
