package com.crazylegend.vigilante.historyDeletionWorker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.crazylegend.vigilante.database.VigilanteDatabase;

import java.util.Collections;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screen.data.ScreenActionDao;
import screen.data.ScreenModel;
import workers.MappedWorkerFactory;
import workers.WorkerCreator;

@RunWith(RobolectricTestRunner.class)
public class HistoryDeletionWorkerTest {
    @Test
    public void factoryCreatesTheWorkerWhoseRunEmptiesTheScreenLog() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        VigilanteDatabase db = Room.inMemoryDatabaseBuilder(context, VigilanteDatabase.class).build();
        ScreenActionDao dao = db.screenActionDao();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.insert(new ScreenModel(new Date(1), true, "a"), cont));
        Provider<WorkerCreator> creator = () -> (appContext, params) -> new HistoryDeletionWorker(appContext, params, db);
        MappedWorkerFactory factory = new MappedWorkerFactory(Collections.singletonMap(HistoryDeletionWorker.class.getName(), creator));
        ExecutorService background = Executors.newSingleThreadExecutor();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 1,
                background, new WorkManagerTaskExecutor(Runnable::run), factory, null, null);

        assertNull(factory.createWorker(context, "other.Worker", params));
        ListenableWorker worker = factory.createWorker(context, HistoryDeletionWorker.class.getName(), params);
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get(10, TimeUnit.SECONDS));
        assertEquals((Object) 0, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(dao.countAll(), cont)));
        background.shutdown();
        db.close();
    }
}
