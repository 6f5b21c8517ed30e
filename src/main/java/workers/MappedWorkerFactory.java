package workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

/**
 * The app's worker factory: a worker class name maps to a provider of its WorkerCreator. Unknown
 * names return null, so WorkManager falls back to creating the worker by reflection.
 */
public final class MappedWorkerFactory extends WorkerFactory {
    private final Map<String, ? extends Provider<?>> creators;

    public MappedWorkerFactory(Map<String, ? extends Provider<?>> creators) {
        this.creators = creators;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Provider<?> creator = creators.get(workerClassName);
        return creator == null ? null : ((WorkerCreator) creator.get()).create(appContext, workerParameters);
    }
}
