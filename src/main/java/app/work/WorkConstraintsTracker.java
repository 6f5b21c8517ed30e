package app.work;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * A controller class that initializes all the {@link ConstraintController}s and tracks all incoming
 * WorkSpecs to update their associated {@link ConstraintController}s.  Since it contains references to all
 * the individual {@link ConstraintController}s, this also serves as a central place to query if any WorkSpec
 * is blocked by any constraint.
 */
public final class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    /**
     * Notified through this tracker's callback methods about constraint changes.
     */
    public final WorkConstraintsCallback listener;
    public final ConstraintController<?>[] constraintControllers;
    public final Object lock;

    public WorkConstraintsTracker(Context context,
                                  TaskExecutor taskExecutor,
                                  WorkConstraintsCallback listener) {
        Context appContext = context.getApplicationContext();
        this.listener = listener;
        // Order matters: areAllConstraintsMet checks controllers in this order and logs only the
        // first one that blocks.
        constraintControllers =
                new ConstraintController<?>[]{
                        new BatteryChargingController(appContext, taskExecutor),
                        new BatteryNotLowController(appContext, taskExecutor),
                        new StorageNotLowController(appContext, taskExecutor),
                        new NetworkConnectedController(appContext, taskExecutor),
                        new NetworkUnmeteredController(appContext, taskExecutor),
                        new NetworkNotRoamingController(appContext, taskExecutor),
                        new NetworkMeteredController(appContext, taskExecutor)
                };
        // Guards every read and change of controller state done by this tracker.
        lock = new Object();
    }

    /**
     * Replaces the work specs tracked by every {@link ConstraintController}. Each controller is
     * detached from this tracker while its work specs are replaced and attached again afterwards.
     *
     * @param workSpecs The {@link WorkSpec}s to track.
     */
    public final void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        // Controllers are detached in one pass and reattached in a later pass. The tracker is
        // never attached to a controller while only some controllers hold the new work specs.
        synchronized (lock) {
            for (ConstraintController controller : constraintControllers) {
                // Detach this tracker before the controller's work specs are replaced.
                controller.setCallback(null);
            }

            for (ConstraintController<?> controller : constraintControllers) {
                controller.replace(workSpecs);
            }

            for (ConstraintController controller : constraintControllers) {
                // Attach this tracker again so it hears about constraint changes.
                controller.setCallback(this);
            }
        }
    }

    /**
     * Checks whether any known constraint blocks the given {@code workSpecId}.
     *
     * @param workSpecId The {@link WorkSpec} id to check.
     * @return {@code true} if not constrained; {@code false} otherwise.
     */
    public final boolean areAllConstraintsMet(String workSpecId) {
        // An id that no controller matches returns true. So does an id matched only by controllers
        // with no current value.
        synchronized (lock) {
            for (ConstraintController controller : constraintControllers) {
                // isWorkSpecConstrained rules out a null current value first, so a missing reading
                // never blocks work.
                if (controller.isWorkSpecConstrained(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId,
                             controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Clears the work specs matched by each {@link ConstraintController} and stops it listening
     * to its tracker.
     */
    public final void resetAll() {
        // reset() skips a controller with no matching ids, so removeListener runs only for
        // controllers that had work specs.
        synchronized (lock) {
            for (ConstraintController controller : constraintControllers) {
                controller.reset();
            }
        }
    }

    /**
     * Hands the given ids whose constraints are now all met on to the listener.
     */
    @Override
    public final void onConstraintMet(List<String> workSpecIds) {
        synchronized (lock) {
            List<String> unconstrainedWorkSpecIds = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                if (areAllConstraintsMet(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
                    unconstrainedWorkSpecIds.add(workSpecId);
                }
            }
            if (listener != null) {
                listener.onAllConstraintsMet(unconstrainedWorkSpecIds);
            }
        }
    }

    @Override
    public final void onConstraintNotMet(List<String> workSpecIds) {
        synchronized (lock) {
            if (listener != null) {
                listener.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }
}
