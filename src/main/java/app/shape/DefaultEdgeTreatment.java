package app.shape;

import com.google.android.material.shape.ShapePath;

/**
 * Draws a straight cut from (0, size) to (size, 0), both scaled by the interpolation.
 */
public final class DefaultEdgeTreatment extends EdgeTreatment {

    @Override
    public final void addEdge(ShapePath output, float bottomEdgeLength, float interpolation) {
        // The angles are fixed at 0, so the start is (0, length × interpolation). Example: length
        // 10 and interpolation 0.5 give (0, 5).
        output.reset(0.0f, bottomEdgeLength * interpolation, 180 + 0.0f, 90 - 0.0f);
        // sin 90° = 1 and sin 0° = 0, so the end is (length × interpolation, 0), here (5, 0).
        output.lineTo(
                (float) (Math.sin(Math.toRadians(90 - 0.0f)) * interpolation * bottomEdgeLength),
                (float) (Math.sin(Math.toRadians(0.0f)) * interpolation * bottomEdgeLength));
    }
}
