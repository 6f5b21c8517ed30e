/*
 * Checks the shape helpers against Material's ShapePath: where an edge and a corner marker put
 * their end points. It also checks the Kotlin-style null, lateinit and equality helpers exposed on
 * EdgeTreatment and ParamCheckKt, with the messages and stack traces their exceptions carry.
 */
package app.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.material.shape.ShapePath;

import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapeTest {
    @Test
    public void cutCornerEdgeRunsFromSideToTop() {
        ShapePath path = new ShapePath();
        // Length 10 at interpolation 0.5 gives a diagonal from (0, 5) to (5, 0).
        new DefaultEdgeTreatment().addEdge(path, 10f, 0.5f);
        assertEquals(0f, path.startX, 1e-4);
        assertEquals(5f, path.startY, 1e-4);
        assertEquals(5f, path.endX, 1e-4);
        assertEquals(0f, path.endY, 1e-4);
    }

    @Test
    public void cornerMarkerDrawsAroundItsCenter() {
        ShapePath path = new ShapePath();
        PathOperation corner = new CornerPathOperation(10f);
        corner.addCorner(0f, 20f, 0f, path);
        // Half the marker's width: (10 − 0.001) × √2 / 2 ≈ 7.07. So the marker runs from about
        // 12.93 to 27.07 on a level line centred on x = 20.
        float side = (float) (Math.sqrt(2) * (10f - 0.001f) / 2);
        assertEquals(20f - side, path.startX, 1e-3);
        assertEquals(20f + side, path.endX, 1e-3);
        assertEquals(path.startY, path.endY, 1e-3);
        assertTrue(corner.isCorner());

        PathOperation plain = new PathOperation();
        // The plain operation ends the path at (7, 0), the first and third arguments, and reports
        // no corner.
        plain.addCorner(7f, 20f, 0f, path);
        assertEquals(7f, path.endX, 1e-4);
        assertEquals(0f, path.endY, 1e-4);
        assertFalse(plain.isCorner());
    }

    @Test
    public void kotlinStyleChecksThrowWithTheirMessagesAndTrimmedTraces() {
        NullPointerException prefixed = assertThrows(NullPointerException.class,
                () -> EdgeTreatment.checkNotNullWithPrefix(null, "value"));
        assertEquals("value must not be null", prefixed.getMessage());
        // The top frame is not EdgeTreatment's, so the helper's own frames are cut from the trace.
        assertFalse(prefixed.getStackTrace()[0].getClassName().equals(EdgeTreatment.class.getName()));

        assertEquals("path", assertThrows(NullPointerException.class,
                () -> EdgeTreatment.checkNotNullWithMessageAndPath(null, "path")).getMessage());
        assertThrows(NullPointerException.class, () -> EdgeTreatment.checkNotNull(null));
        EdgeTreatment.checkNotNull("set");
        // A non-null argument returns without throwing.
        ParamCheckKt.checkParamNotNull(1, "q");
        assertEquals("lateinit property name has not been initialized",
                assertThrows(UninitializedPropertyAccessException.class,
                        () -> EdgeTreatment.throwUninitializedProperty("name")).getMessage());
        // The base EdgeTreatment throws a NullPointerException from addEdge.
        assertThrows(NullPointerException.class, () -> new EdgeTreatment().addEdge(new ShapePath(), 1f, 1f));

        assertTrue(EdgeTreatment.areEqual(null, null));
        assertFalse(EdgeTreatment.areEqual(null, "a"));
        assertTrue(EdgeTreatment.areEqual("a", "a"));
        // Concatenation writes a null argument as the text null.
        assertEquals("xnull", EdgeTreatment.concatWith("x", null));
    }

    @Test
    public void zeroParamIsReportedAgainstTheCallingMethod() {
        try {
            // The value 0 takes the null branch. The message names the calling test method, and
            // that method's frame is left on top of the trace.
            ParamCheckKt.checkParamNotNull(0, "q");
        } catch (NullPointerException error) {
            assertEquals("Parameter specified as non-null is null: method app.shape.ShapeTest.zeroParamIsReportedAgainstTheCallingMethod, parameter q",
                    error.getMessage());
            assertEquals("zeroParamIsReportedAgainstTheCallingMethod", error.getStackTrace()[0].getMethodName());
            return;
        }
        throw new AssertionError("no exception");
    }

    @Test
    public void sanitizeStackTraceDropsFramesUpToTheLastMatch() {
        Throwable t = new Throwable();
        t.setStackTrace(new StackTraceElement[]{frame("A"), frame("B"), frame("A"), frame("C"), frame("D")});
        // Every frame up to and including the last one with class A is dropped, leaving C and D. A
        // class that is not found leaves the trace as it is.
        EdgeTreatment.sanitizeStackTrace(t, "A");
        assertEquals(2, t.getStackTrace().length);
        assertEquals("C", t.getStackTrace()[0].getClassName());
        EdgeTreatment.sanitizeStackTrace(t, "none");
        assertEquals(2, t.getStackTrace().length);
    }

    private static StackTraceElement frame(String cls) {
        return new StackTraceElement(cls, "m", "F.java", 1);
    }
}
