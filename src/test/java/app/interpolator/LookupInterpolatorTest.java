/*
 * Checks that LookupInterpolator interpolates linearly between five table entries spaced 0.25
 * apart: 0.375 lies halfway between 0.2 and 0.6 and gives 0.4, and 0.875 lies halfway between 1
 * and 0.8 and gives 0.9.
 */
package app.interpolator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LookupInterpolatorTest {
    @Test
    public void interpolatesBetweenTableEntries() {
        LookupInterpolator interpolator = new LookupInterpolator(new float[]{0f, 0.2f, 0.6f, 1f, 0.8f}) {
        };
        assertEquals(0f, interpolator.getInterpolation(0f), 0f);
        assertEquals(1f, interpolator.getInterpolation(1f), 0f);
        assertEquals(0.2f, interpolator.getInterpolation(0.25f), 1e-5);
        assertEquals(0.4f, interpolator.getInterpolation(0.375f), 1e-5);
        assertEquals(0.9f, interpolator.getInterpolation(0.875f), 1e-5);
    }
}
