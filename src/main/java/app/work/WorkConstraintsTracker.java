package app.work;

import android.content.Context;

import constraints.BatteryChargingController;
import constraints.BatteryNotLowController;
import constraints.ConstraintController;
import constraints.NetworkConnectedController;
import constraints.NetworkMeteredController;
import constraints.NetworkNotRoamingController;
import constraints.NetworkUnmeteredController;
import constraints.StorageNotLowController;

import executor.TaskExecutor;

import logging.Logger;

import model.WorkSpec;

/**
 * A controller class that initializes all the {@link ConstraintController}s and tracks all incoming
 * WorkSpecs to update their associated {@link ConstraintController}s.  Since it contains references to all
 * the individual {@link ConstraintController}s, this also serves as a central place to query if any WorkSpec
 * is blocked by any constraint.
 */
public final class WorkConstraintsTracker implements ConstraintController.Callback {
    public static final String TAG = Logger.createTag("WorkConstraintsTracker");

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
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.updateCallback(null, controller.currentValue);
                }
            }

            for (ConstraintController<?> controller : constraintControllers) {
                controller.replace(workSpecs);
            }

            for (ConstraintController controller : constraintControllers) {
                // Attach this tracker again so it hears about constraint changes.
                if (controller.callback != this) {
                    controller.callback = this;
                    controller.updateCallback(this, controller.currentValue);
                }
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
                Object currentValue = controller.currentValue;
                // A null current value is ruled out first, so isConstrained is never called with
                // null and a missing reading never blocks work.
                if (currentValue != null && controller.isConstrained(currentValue)
                        && controller.matchingWorkSpecIds.contains(workSpecId)) {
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
        // Controllers with no matching ids are skipped, so removeListener runs only for
        // controllers that had work specs.
        synchronized (lock) {
            for (ConstraintController controller : constraintControllers) {
                if (!controller.matchingWorkSpecIds.isEmpty()) {
                    controller.matchingWorkSpecIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }
}
