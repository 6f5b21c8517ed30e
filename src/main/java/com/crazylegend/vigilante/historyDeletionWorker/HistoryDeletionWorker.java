package com.crazylegend.vigilante.historyDeletionWorker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.crazylegend.vigilante.database.VigilanteDatabase;

/**
 * Deletes the recorded history: empties every logged table of the database it is given.
 */
public final class HistoryDeletionWorker extends Worker {
    private final VigilanteDatabase database;

    public HistoryDeletionWorker(Context context, WorkerParameters params, VigilanteDatabase database) {
        super(context, params);
        this.database = database;
    }

    @Override
    public Result doWork() {
        database.clearAllTables();
        return Result.success();
    }
}
