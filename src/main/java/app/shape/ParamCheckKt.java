package app.shape;

public final class ParamCheckKt {
    /**
     * Takes an int, and treats zero as the missing value.
     */
    public static final void checkParamNotNull(int value, final String message) {
        if (value == 0) {
            // The reported method comes from fixed frame index 4. Changing the call depth changes
            // which method is named.
            final StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
            NullPointerException exception = new NullPointerException("Parameter specified as non-null is null: method " + caller.getClassName() + '.' + caller.getMethodName() + ", parameter " + message);
            EdgeTreatment.sanitizeStackTrace(exception, EdgeTreatment.class.getName());
            throw exception;
        }
    }
}
