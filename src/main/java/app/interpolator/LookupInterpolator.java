package app.interpolator;

import android.view.animation.Interpolator;

/**
 * An interpolator that looks up a finite number of precomputed values and interpolates linearly between them.
 */
public abstract class LookupInterpolator implements Interpolator {

    /**
     * All interpolated position values, from 0.0 to 1.0.
     * // 全部的插值位置数据，从 0.0 to 1.0.
     */
    public final float[] values;

    /**
     * Horizontal step required between values. (1.0 / values.length -1)
     * // 每一个数值间水平步长所需要 (1.0 / values.length -1)
     */
    public final float step;

    /**
     * @param values computed values for which to approximate for the interpolation function.
     * // 估算插值功能所对应的结果值。
     */
    public LookupInterpolator(float[] values) {
        this.values = values;
        // step is the gap between table entries. Example: 7 values give 1/6. At least two values
        // are needed, since one value would divide by zero.
        step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float x) {
        // Inputs at or past either end return 1 or 0 directly, so the table's end entries are
        // never read for them.
        if (x >= 1.0f) {
            return 1.0f;
        }
        if (x <= 0f) {
            return 0f;
        }

        // Calculate index - We use min with length - 2 to avoid IndexOutOfBoundsException when
        // we lerp (linearly interpolate) in the return statement
        // 计算索引 - 当我们线性插值时，我们使用最小和长度-2来避免索引越界异常。
        // e.g. (when x >= 1f, min is 5 (length-2)
        // (e.g. 当 x >= 1f, min调用了5 (length-2))
        //      float[] values = new float[7]; values[6] = 1;
        //      1.0f.toInt.min(values.length-2)                 = 5
        //      1.0f.toInt.min(values.length-1)                 = 6
        int position = Math.min((int) (x * (values.length - 1)), values.length - 2);


        // Calculate values to account for small offsets as the lookup table has discrete values
        float quantized = position * step;
        float diff = x - quantized;
        // weight is the fraction of the way to the next entry. Example with 7 values: x = 0.6
        // gives position 3, quantized 0.5, diff 0.1 and weight 0.6.
        float weight = diff / step;

        // Linearly interpolate between the table values
        // 插值连续表格的数值
        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
