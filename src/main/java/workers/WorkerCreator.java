package workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Creates one kind of worker with its injected dependencies.
 */
public interface WorkerCreator {
    ListenableWorker create(Context appContext, WorkerParameters params);
}
