/*
 * Implements ScreenActionDao by passing every call unchanged to the dao it is given, with no logic
 * of its own. Any ScreenActionDao, such as the Room-backed one, can stand behind it.
 */
package screen.data;

import androidx.paging.PagingSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class ScreenActionDaoWrapper implements ScreenActionDao {
    /**
     * Set once in the constructor. Each method returns this dao's result as is, so the paging
     * sources and flows keep the delegate's invalidation behavior.
     */
    public final ScreenActionDao dao;

    public ScreenActionDaoWrapper(final ScreenActionDao dao) {
        super();
        this.dao = dao;
    }

    public Object insert(final ScreenModel insertModel, final Continuation<? super Unit> completion) {
        return this.dao.insert(insertModel, completion);
    }

    public PagingSource<Integer, ScreenModel> allActions() {
        return this.dao.allActions();
    }

    public PagingSource<Integer, ScreenModel> lockedActions() {
        return this.dao.lockedActions();
    }

    public PagingSource<Integer, ScreenModel> unlockedActions() {
        return this.dao.unlockedActions();
    }

    public Flow<Integer> countAll() {
        return this.dao.countAll();
    }

    public Flow<Integer> countLocked() {
        return this.dao.countLocked();
    }

    public Flow<Integer> countUnlocked() {
        return this.dao.countUnlocked();
    }
}
