package app.crash.details;

import androidx.lifecycle.ViewModel;

import crashes.CrashListLive;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Holds the crash entry at one list position, read once at construction. Later changes to the
 * crash list are not reflected here.
 */
public final class CrashDetailViewModel extends ViewModel {
    public final String item;

    public interface CrashDetailViewModelFactory {
        CrashDetailViewModel create(int position);
    }

    public CrashDetailViewModel(int position) {
        // A non-String element at the chosen position throws ClassCastException on the cast below.
        List<?> crashMessages = CrashListLive.getCrashList();
        // null when there is no crash list or the position is out of range
        this.item = crashMessages != null && position >= 0 && position <= CollectionsKt.getLastIndex(crashMessages)
                ? (String) crashMessages.get(position)
                : null;
    }
}
