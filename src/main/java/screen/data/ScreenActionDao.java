/*
 * Declares the storage operations for screen actions: an insert taking a coroutine Continuation,
 * paged lists of all, locked or unlocked actions, and flows of the matching counts.
 */
package screen.data;

import androidx.paging.PagingSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ScreenActionDao {
    PagingSource<Integer, ScreenModel> allActions();

    Object insert(ScreenModel insertModel, Continuation<? super Unit> completion);

    PagingSource<Integer, ScreenModel> lockedActions();

    PagingSource<Integer, ScreenModel> unlockedActions();

    Flow<Integer> countAll();

    Flow<Integer> countLocked();

    Flow<Integer> countUnlocked();
}
