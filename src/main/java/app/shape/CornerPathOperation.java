/*
 * Draws a corner as a two-segment peak centred at x = interpolation, built from the stored radius.
 */
package app.shape;

import com.google.android.material.shape.ShapePath;

public final class CornerPathOperation extends PathOperation {

    public final float radius;

    /**
     * @param radius The radius of the corner.
     */
    public CornerPathOperation(float radius) {
        // Subtract a little from the radius.
        //从半径中减去一点。
        this.radius = radius - 0.001f;
    }

    @Override
    public void addCorner(float angle, float interpolation, float bottomEdgeLength, ShapePath output) {
        // Half-width of the peak, r·√2/2; diff works out to the same value, so both legs slope at
        // 45 degrees. E.g. radius 10 (stored as 9.999) gives side and diff ≈ 7.07, apex y ≈ −4.14
        // and feet y ≈ 2.93.
        float side = (float) (Math.sqrt(2) * radius / 2);
        float diff = (float) Math.sqrt(Math.pow(radius, 2) - Math.pow(side, 2));
        output.reset(interpolation - side,
                (float) -(Math.sqrt(2) * radius - radius) + diff);
        output.lineTo(interpolation, (float) -(Math.sqrt(2) * radius - radius));
        output.lineTo(interpolation + side,
                (float) -(Math.sqrt(2) * radius - radius) + diff);
    }

}
