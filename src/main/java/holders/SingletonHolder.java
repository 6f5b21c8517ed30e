package holders;

import kotlin.jvm.functions.Function1;

/**
 * Holds one lazily created instance; the component reads and fills both fields under its lock and
 * drops the creator once the instance exists.
 */
public class SingletonHolder<T, A> {
    public volatile T instance;

    public Function1<A, T> creator;

    public SingletonHolder(final Function1<A, T> creator) {
        this.creator = creator;
    }
}
