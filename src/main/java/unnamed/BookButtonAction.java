package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.norrovex.myne.R;
import com.norrovex.myne.api.models.Book;

import java.io.File;

/**
 * Handles a tap on the book button by comparing its current label with localized strings.
 */
public final class BookButtonAction implements wg1 {
    public final BookUiState bookState;
    public final Book book;
    public final BookDetailViewModel appState;
    public final zi0 scope;
    public final Host host;
    public final w93 progress;
    public final Context context;
    public final Pending pending;
    public final zw2 state;
    public final hh1 onDownload;
    public final View view;

    public BookButtonAction(Context context, BookUiState bookState, BookDetailViewModel appState, Book book, Host host, View view, zi0 scope, zw2 state, hh1 onDownload, w93 progress, Pending pending) {
        this.context = context;
        this.bookState = bookState;
        this.appState = appState;
        this.book = book;
        this.host = host;
        this.view = view;
        this.scope = scope;
        this.state = state;
        this.onDownload = onDownload;
        this.progress = progress;
        this.pending = pending;
    }

    // Acts on the button label: read, download or cancel.
    @Override
    public final Object a() {
        final LibraryItem state = this.bookState.libraryItem;
        final BookDetailViewModel viewModel = this.appState;
        final BookDownloader downloader = viewModel.downloader;
        final String str = (String) this.state.getValue();
        final String configText = this.context.getString(R.string.read_book_button);
        // The label must come from these same string resources; any other label falls through and
        // does nothing.
        boolean isReadButton = rw1.H(str, configText);
        final Book book = this.book;
        if (isReadButton) {
            // With no library item, the book is loaded by id in the view model's scope and passed
            // to the open callback.
            if (state == null) {
                final int id = book.getId();
                OpenBookCallback callback = new OpenBookCallback(this.context, viewModel, this.host, 3);
                c80 e = h05.v(viewModel);
                mo0 dispatcher = pu0.a;
                sp2.S(e, sn0.l, new BookLoadTask(viewModel, id, callback, null, 0), 2);
                return s15.a;
            }
            AppPreferences preferences = viewModel.preferences;
            preferences.getClass();
            Host host = this.host;
            // The internal reader is used when the preference has never been set.
            boolean isInternalReaderEnabled = preferences.prefs.getBoolean("internal_reader", true);
            ReaderNavigation.openBook(this.context, isInternalReaderEnabled, state, host);
            return s15.a;
        } else if (rw1.H(str, this.context.getString(R.string.download_book_button))) {
            ViewFeedback.perform(this.view);
            DownloadProgressState callback2 = new DownloadProgressState(0, this.onDownload, this.progress);
            DownloadCallback callback3 = new DownloadCallback(5, viewModel, book);
            downloader.getClass();
            // Only one download per book at a time.
            if (!downloader.downloads.containsKey(book.getId())) {
                String cleanFileName = FileNames.fromTitle(book.getTitle());
                File tempDir = new File(downloader.context.getExternalFilesDir(null), "temp_books");
                // The directory must exist before DownloadManager writes the destination file into
                // it.
                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                }
                final File tempFile = new File(tempDir, cleanFileName);
                tempFile.getAbsolutePath();
                // Authors are joined with ", ", or "Unknown Author" is used when the list is
                // empty.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(book.getFormats().getApplicationepubzip())).setTitle(book.getTitle()).setDescription(book.getAuthors().isEmpty() ? "Unknown Author" : r80.x0(book.getAuthors(), ", ", null, null, new AuthorLabel(12), 30)).setDestinationUri(Uri.fromFile(tempFile)).setAllowedOverRoaming(true).setAllowedOverMetered(true);
                // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the notification stays after the
                // download finishes.
                request.setNotificationVisibility(1);
                long enqueue = ((DownloadManager) downloader.downloadManager.getValue()).enqueue(request);
                book.getTitle();
                // The worker receives the enqueue id along with the temp file and both callbacks.
                sp2.S(downloader.scope, null, new BookDownloadWorker(downloader, book, enqueue, cleanFileName, tempFile, callback3, callback2, null), 3);
            }
            // This runs even when a download for this book is already in progress.
            sp2.S(this.scope, null, new Effect(this.pending, this.context, null, 0), 3);
            return s15.a;
        } else if (rw1.H(str, this.context.getString(R.string.cancel))) {
            final int id2 = book.getId();
            // Without an entry nothing is cancelled, and the entry itself stays in the map here.
            DownloadEntry downloadEntry = (DownloadEntry) downloader.downloads.get(id2);
            final Number valueOf = downloadEntry != null ? Long.valueOf(downloadEntry.downloadId) : null;
            if (valueOf != null) {
                final long longValue = valueOf.longValue();
                ((DownloadManager) downloader.downloadManager.getValue()).remove(longValue);
            }
            return s15.a;
        } else {
            return s15.a;
        }
    }
}
