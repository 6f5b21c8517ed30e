/*
 * Inserts a screen record through the app's own DAO and has the app's MappedWorkerFactory build a
 * HistoryDeletionWorker. It runs the worker and checks that it succeeds and that the record count
 * afterwards is 0. A worker class name the factory does not map gives null.
 */
package com.crazylegend.vigilante.historyDeletionWorker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.di.SingletonComponentImpl;

import com.crazylegend.vigilante.app.VigilanteApp;

import java.util.Collections;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screen.data.ScreenActionDao;
import screen.data.ScreenModel;
import workers.MappedWorkerFactory;

@RunWith(RobolectricTestRunner.class)
public class HistoryDeletionWorkerTest {
    @Test
    public void theAppsWorkerFactoryCreatesTheWorkerWhoseRunEmptiesTheScreenLog() throws Exception {
        VigilanteApp app = ApplicationProvider.getApplicationContext();
        // The DAO is taken from the app's singleton component. The final count of 0 depends on the
        // worker clearing the same store this DAO reads.
        ScreenActionDao dao = ((SingletonComponentImpl) app.generatedComponent()).screenActionDaoProvider.get();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.insert(new ScreenModel(new Date(1), true, "a"), cont));
        MappedWorkerFactory factory = app.workerFactory;
        ExecutorService background = Executors.newSingleThreadExecutor();
        // Run attempt 1 with no input. Background work goes to one extra thread, and task executor
        // work runs inline on the caller.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 1,
                background, new WorkManagerTaskExecutor(Runnable::run), factory, null, null);

        assertNull(factory.createWorker(app, "other.Worker", params));
        ListenableWorker worker = factory.createWorker(app, HistoryDeletionWorker.class.getName(), params);
        // Waits up to 10 s for the worker's result; a timeout throws and fails the test.
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get(10, TimeUnit.SECONDS));
        assertEquals((Object) 0, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(dao.countAll(), cont)));
        background.shutdown();
    }
}
