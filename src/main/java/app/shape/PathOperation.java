/*
 * Base path step: isCorner tells corner operations apart by their type, and the default addCorner
 * just draws a straight line.
 */
package app.shape;

import com.google.android.material.shape.ShapePath;

import kotlinx.coroutines.internal.Symbol;

/**
 * An operation that adds a segment to a shape path.
 */
public class PathOperation {

    public boolean isCorner() {
        return this instanceof CornerPathOperation;
    }

    public void addCorner(float angle, float interpolation, float bottomEdgeLength, ShapePath output) {
        // Uses angle as the x coordinate of a line that ends on y = 0.
        output.lineTo(angle, 0);
    }

    public static PathOperation cachedOperation;

    public static final Symbol removedTaskMarker = new Symbol("REMOVED_TASK");
    public static final Symbol closedEmptyMarker = new Symbol("CLOSED_EMPTY");
}
