/*
 * Handles a tap on a book detail button by comparing the button's current label with three string
 * resources. The read label opens the book, the download label starts a DownloadManager request
 * tracked by a worker, and the cancel label removes the queued request. References are captured
 * once at construction, but invoke reads the label state and the library item again on each call.
 * Any other label does nothing, and every path returns Unit.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.norrovex.myne.R;
import com.norrovex.myne.api.models.Book;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Stands as a no-argument function, so the same instance can be invoked again for each tap.
 */
public final class BookButtonAction implements Function0 {
    public final BookDetailState bookState;
    public final Book book;
    public final BookDetailViewModel appState;
    public final CoroutineScope scope;
    public final Host host;
    public final State progress;
    public final Context context;
    public final Pending pending;
    public final State state;
    public final Function1 onDownload;
    public final View view;

    public BookButtonAction(Context context, BookDetailState bookState, BookDetailViewModel appState, Book book, Host host, View view, CoroutineScope scope, State state, Function1 onDownload, State progress, Pending pending) {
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
    public final Object invoke() {
        final LibraryItem state = this.bookState.libraryItem;
        final BookDetailViewModel viewModel = this.appState;
        final BookDownloader downloader = viewModel.downloader;
        // The label is read at tap time, so one instance follows whatever label the button shows
        // when it is tapped.
        final String str = (String) this.state.getValue();
        final String configText = this.context.getString(R.string.read_book_button);
        boolean isReadButton = Intrinsics.areEqual(str, configText);
        final Book book = this.book;
        if (isReadButton) {
            // With no library item, the book is loaded by id in a task launched in the view
            // model's scope on the IO dispatcher, and the OpenBookCallback is handed to that task.
            // invoke returns without waiting for the load.
            if (state == null) {
                final int id = book.getId();
                OpenBookCallback callback = new OpenBookCallback(this.context, viewModel, this.host, 3);
                CoroutineScope e = BookDetailHelpers.viewModelScope(viewModel);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                Coroutines.launch(e, Dispatchers.getIO(), new BookLoadTask(viewModel, id, callback, null, 0), 2);
                return Unit.INSTANCE;
            }
            PreferencesHolder preferences = viewModel.preferences;
            preferences.getClass();
            Host host = this.host;
            // Defaults to true when the preference was never stored, so the internal reader is
            // chosen unless it is turned off.
            boolean isInternalReaderEnabled = preferences.sharedPreferences.getBoolean("internal_reader", true);
            ReaderNavigation.openBook(this.context, isInternalReaderEnabled, state, host);
            return Unit.INSTANCE;
        } else if (Intrinsics.areEqual(str, this.context.getString(R.string.download_book_button))) {
            ViewFeedback.perform(this.view);
            DownloadProgressState callback2 = new DownloadProgressState(0, this.onDownload, this.progress);
            DownloadCallback callback3 = new DownloadCallback(5, viewModel, book);
            downloader.getClass();
            // Only one download per book at a time.
            if (!downloader.downloads.containsKey(book.getId())) {
                String cleanFileName = FileNames.fromTitle(book.getTitle());
                // The temporary file lives under the app-specific external files directory in
                // temp_books, named from the cleaned book title. mkdirs also creates any missing
                // parent directories.
                File tempDir = new File(downloader.context.getExternalFilesDir(null), "temp_books");
                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                }
                final File tempFile = new File(tempDir, cleanFileName);
                tempFile.getAbsolutePath();
                // Downloads the epub zip format URL over roaming and metered networks too. The
                // description is the authors joined with ", ", or "Unknown Author" when the author
                // list is empty.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(book.getFormats().getApplicationepubzip())).setTitle(book.getTitle()).setDescription(book.getAuthors().isEmpty() ? "Unknown Author" : JoinToStringHelper.joinToString(book.getAuthors(), ", ", null, null, new AuthorLabel(12), 30)).setDestinationUri(Uri.fromFile(tempFile)).setAllowedOverRoaming(true).setAllowedOverMetered(true);
                // 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED: the
                // notification shows while the file downloads and stays after it completes.
                request.setNotificationVisibility(1);
                // enqueue returns the id of this request, which the worker is given so it can
                // follow this one download.
                long enqueue = ((DownloadManager) downloader.downloadManager.getValue()).enqueue(request);
                book.getTitle();
                // The worker runs in the downloader's own scope rather than this button's scope,
                // together with both progress and completion callbacks.
                Coroutines.launch(downloader.scope, null, new DownloadTask(new BookDownloadWorker(downloader, book, enqueue, cleanFileName, tempFile, callback3, callback2)), 3);
            }
            // This runs whether or not a new request was enqueued, so tapping while a download for
            // the same book already exists still launches the Effect.
            Coroutines.launch(this.scope, null, new Effect(this.pending, this.context, null, 0), 3);
            return Unit.INSTANCE;
        } else if (Intrinsics.areEqual(str, this.context.getString(R.string.cancel))) {
            final int id2 = book.getId();
            // The entry is looked up by book id; when none exists, the cancel does nothing. The
            // downloads map itself is not changed here.
            DownloadEntry downloadEntry = (DownloadEntry) downloader.downloads.get(id2);
            final Number valueOf = downloadEntry != null ? Long.valueOf(downloadEntry.downloadId) : null;
            if (valueOf != null) {
                final long longValue = valueOf.longValue();
                ((DownloadManager) downloader.downloadManager.getValue()).remove(longValue);
            }
            return Unit.INSTANCE;
        } else {
            return Unit.INSTANCE;
        }
    }
}
