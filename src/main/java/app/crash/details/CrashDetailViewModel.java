package app.crash.details;

import androidx.lifecycle.o0_2;

import crashes.CrashListLive;

import java.util.List;

/**
 * Holds the crash entry at one list position, read once at construction. Later changes to the
 * crash list are not reflected here.
 */
public final class CrashDetailViewModel extends o0_2 {
    public final String item;

    public interface CrashDetailViewModelFactory {
        CrashDetailViewModel create(int i);
    }

    public CrashDetailViewModel(int position) {
        // A non-String element at the chosen position throws ClassCastException on the cast below.
        List<?> crashMessages = CrashListLive.getCrashList();
        // null when there is no crash list or the position is out of range
        this.item = crashMessages != null && position >= 0 && position <= c4.d_2.o(crashMessages)
                ? (String) crashMessages.get(position)
                : null;
    }
}
