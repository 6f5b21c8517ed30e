/*
 * Holds the null checks, the equality helper and the stack-trace trimming used by the adapter
 * classes, plus a base addEdge that throws and a card attribute list. Each check throws an
 * exception whose stack trace is cut by sanitizeStackTrace, so it begins at the code that called
 * the check rather than inside this class.
 */
package app.shape;

import com.crazylegend.vigilante.R;

import java.util.Arrays;

import kotlin.UninitializedPropertyAccessException;

import com.google.android.material.shape.ShapePath;

public class EdgeTreatment {
    public void addEdge(ShapePath output, float bottomEdgeLength, float interpolation) {
        throw null;
    }

    public static final int[] CARD_VIEW_ATTRS = new int[]{
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius,
            R.attr.cardElevation,
            R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding,
            R.attr.contentPadding,
            R.attr.contentPaddingBottom,
            R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight,
            R.attr.contentPaddingTop
    };

    public static final void checkNotNull(Object value) {
        if (value == null) {
            NullPointerException exception = new NullPointerException();
            // Trimming uses this class's name, so frames from every check here are dropped
            // together.
            EdgeTreatment.sanitizeStackTrace(exception, EdgeTreatment.class.getName());
            throw exception;
        }

    }

    public static final void checkNotNullWithMessageAndPath(Object value, String message) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(message);
            EdgeTreatment.sanitizeStackTrace(exception, EdgeTreatment.class.getName());
            throw exception;
        }
    }

    public static final void checkNotNullWithPrefix(Object value, String prefix) {
        if (value == null) {
            // E.g. prefix "holder.itemView" gives the message "holder.itemView must not be null".
            NullPointerException exception = new NullPointerException(prefix + " must not be null");
            EdgeTreatment.sanitizeStackTrace(exception, EdgeTreatment.class.getName());
            throw exception;
        }
    }

    public static final void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            // Index 2 skips the getStackTrace frame and this method, naming the caller; e.g. a
            // null v in DebouncedClickListener.onClick yields "method
            // app.adapter.DebouncedClickListener.onClick, parameter v".
            final StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[2];
            NullPointerException exception = new NullPointerException("Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + '.' + stackTraceElement.getMethodName() + ", parameter " + paramName);
            EdgeTreatment.sanitizeStackTrace(exception, EdgeTreatment.class.getName());
            throw exception;
        }
    }

    /**
     * @param variableName propertyName 字符串
     */
    public static void throwUninitializedProperty(String variableName) {
        // Always throws; the message names the property in the same way Kotlin does for an unset
        // lateinit property.
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException("lateinit property " + variableName + " has not been initialized");
        EdgeTreatment.sanitizeStackTrace(exception, EdgeTreatment.class.getName());
        throw exception;
    }

    /**
     * 校验的值是否相等
     */
    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal, and a null first argument equals only null; otherwise the first
        // argument's equals method decides.
        return first == null ? second == null : first.equals(second);
    }

    /**
     * 从给定的 Throwable 对象中获取堆栈跟踪信息，找到最后一个匹配项的位置，
     * 去除该匹配项之前及包括该匹配项的元素，把剩余的元素设为新的堆栈跟踪，然后返回该对象。
     * @param throwable 是要处理堆栈跟踪的问题对象
     * @param classNameToDrop 要在堆栈跟踪行中匹配的类名
     */
    public static Throwable sanitizeStackTrace(Throwable throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace(),
                sanitizedStackTrace;
        int size = stackTrace.length;
        // Stays -1 when no frame belongs to classNameToDrop, which makes the copy below keep the
        // whole trace.
        int lastIntrinsic = -1;
        for (int index = 0; index < size; index++) {
            // Keeps overwriting, so the last matching frame wins rather than the first.
            if (classNameToDrop.equals(stackTrace[index].getClassName())) {
                lastIntrinsic = index;
            }
        }
        // E.g. five frames with matches at 0 and 1 keep frames 2 to 4, while a match in the final
        // frame leaves an empty trace.
        sanitizedStackTrace = Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size);
        throwable.setStackTrace(sanitizedStackTrace);
        return throwable;
    }

    /**
     * 将给定的值与字符串前缀连接起来，
     * 形成一个新的字符串，并返回这个新的字符串。
     */
    public static String concatWith(String prefix, Object value) {
        // A null value appends the text "null", following Java string concatenation.
        return prefix + value;
    }

}
