package app.shape;

import app.shape.o_2;

import l8.w_2;

/**
 * An operation that adds a segment to a shape path.
 */
public class PathOperation {

    /**
     * True only for CornerPathOperation instances.
     */
    public boolean isCorner() {
        return this instanceof CornerPathOperation;
    }

    public void addCorner(float angle, float interpolation, float bottomEdgeLength, o_2 output) {
        // The base operation passes the angle as the first argument and 0 as the second.
        output.e(angle, 0);
    }

    public static PathOperation cachedOperation;

    public static final w_2 removedTaskMarker = new w_2("REMOVED_TASK");
    public static final w_2 closedEmptyMarker = new w_2("CLOSED_EMPTY");
}
