package app.shape;

public final class ParamCheckKt {
    /**
     * Takes an int, and treats zero as the missing value.
     */
    public static final void checkParamNotNull(int value, final String message) {
        if (value == 0) {
            // Frame 0 is getStackTrace and frame 1 this check, so frame 2 is the method whose
            // parameter is checked.
            final StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
            NullPointerException exception = new NullPointerException("Parameter specified as non-null is null: method " + caller.getClassName() + '.' + caller.getMethodName() + ", parameter " + message);
            EdgeTreatment.sanitizeStackTrace(exception, ParamCheckKt.class.getName());
            throw exception;
        }
    }
}
