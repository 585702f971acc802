/*
 * Performs one of several context-bound actions picked by an integer kind when invoked as a Kotlin
 * Function0. Kinds 0 to 9 start an activity, either a mail composer or a web link, and show an
 * error toast if nothing can handle it. Kind 11 may show a copied toast, kind 10 builds an HTTP
 * client, kind 12 creates app services, and any other kind returns a datastore file. Callers must
 * cast the returned Object according to the kind they chose.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.norrovex.myne.R;

import java.io.File;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

/** One of several context-bound actions, chosen by {@link #kind}. */
public final class AppActionTask implements Function0<Object> {
    /**
     * Selects the switch branch in invoke() and is fixed at construction, so each instance always
     * performs the same action. Values 0 to 12 have cases; any other value falls to the default
     * branch.
     */
    public final int kind;
    /**
     * Used to start activities, read strings, show toasts and locate the cache and files
     * directories; it is held for the lifetime of the task.
     */
    public final Context context;

    /**
     * This constructor always sets kind 13, which no case names, so invoke() takes the default
     * branch; tag is not kept.
     */
    public AppActionTask(Context context, CallerTag tag) {
        this.kind = 13;
        this.context = context;
    }

    /**
     * Returns Unit.INSTANCE for the activity and toast branches, an OkHttpClient for 10, the
     * result of AppServices.create for 12 and a File for the default. No branch returns null
     * itself.
     */
    @Override
    public final Object invoke() {
        int i = this.kind;
        Context context = this.context;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Kind 0 uses a SENDTO intent with a bare mailto: URI, so only apps handling that
                // scheme match. The recipient and subject travel as extras rather than in the URI.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", "Myne Feedback (v4.9.1)");
                // ActivityNotFoundException is the only failure caught: the trace is printed and
                // the generic error string is shown as a toast. The branch still returns Unit, so
                // the caller cannot tell success from failure.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                    String string = context.getString(R.string.error);
                    ContextExtensions.showToast(context, string);
                }
                return unit;
            case 1:
                // Kinds 1 to 9 share one pattern: a VIEW intent for a fixed web address, started
                // with the same fallback to an error toast as kind 0.
                Uri parse = Uri.parse("https://example-org.example");
                Intent intent2 = new Intent("android.intent.action.VIEW", parse);
                try {
                    context.startActivity(intent2);
                } catch (ActivityNotFoundException e3) {
                    e3.printStackTrace();
                    String string2 = context.getString(R.string.error);
                    ContextExtensions.showToast(context, string2);
                }
                return unit;
            case 2:
                Uri parse2 = Uri.parse("https://github.com/example-org/example-app/blob/main/legal/PRIVACY-POLICY.md");
                Intent intent3 = new Intent("android.intent.action.VIEW", parse2);
                try {
                    context.startActivity(intent3);
                } catch (ActivityNotFoundException e4) {
                    e4.printStackTrace();
                    String string3 = context.getString(R.string.error);
                    ContextExtensions.showToast(context, string3);
                }
                return unit;
            case 3:
                Uri parse3 = Uri.parse("https://github.com/example-org/example-app/issues/new/choose");
                Intent intent4 = new Intent("android.intent.action.VIEW", parse3);
                try {
                    context.startActivity(intent4);
                } catch (ActivityNotFoundException e5) {
                    e5.printStackTrace();
                    String string4 = context.getString(R.string.error);
                    ContextExtensions.showToast(context, string4);
                }
                return unit;
            case 4:
                Uri parse4 = Uri.parse("https://t.me/example_org");
                Intent intent5 = new Intent("android.intent.action.VIEW", parse4);
                try {
                    context.startActivity(intent5);
                } catch (ActivityNotFoundException e6) {
                    e6.printStackTrace();
                    String string5 = context.getString(R.string.error);
                    ContextExtensions.showToast(context, string5);
                }
                return unit;
            case 5:
                Uri parse5 = Uri.parse("https://github.com/sponsors/example-dev");
                Intent intent6 = new Intent("android.intent.action.VIEW", parse5);
                try {
                    context.startActivity(intent6);
                } catch (ActivityNotFoundException e7) {
                    e7.printStackTrace();
                    String string6 = context.getString(R.string.error);
                    ContextExtensions.showToast(context, string6);
                }
                return unit;
            case 6:
                Uri parse6 = Uri.parse("https://github.com/example-dev");
                Intent intent7 = new Intent("android.intent.action.VIEW", parse6);
                try {
                    context.startActivity(intent7);
                } catch (ActivityNotFoundException e8) {
                    e8.printStackTrace();
                    String string7 = context.getString(R.string.error);
                    ContextExtensions.showToast(context, string7);
                }
                return unit;
            case 7:
                Uri parse7 = Uri.parse("https://t.me/example_dev");
                Intent intent8 = new Intent("android.intent.action.VIEW", parse7);
                try {
                    context.startActivity(intent8);
                } catch (ActivityNotFoundException e9) {
                    e9.printStackTrace();
                    String string8 = context.getString(R.string.error);
                    ContextExtensions.showToast(context, string8);
                }
                return unit;
            case 8:
                Uri parse8 = Uri.parse("https://github.com/example-org/example-app/graphs/contributors");
                Intent intent9 = new Intent("android.intent.action.VIEW", parse8);
                try {
                    context.startActivity(intent9);
                } catch (ActivityNotFoundException e10) {
                    e10.printStackTrace();
                    String string9 = context.getString(R.string.error);
                    ContextExtensions.showToast(context, string9);
                }
                return unit;
            case 9:
                Uri parse9 = Uri.parse("https://github.com/example-org/example-app");
                Intent intent10 = new Intent("android.intent.action.VIEW", parse9);
                try {
                    context.startActivity(intent10);
                } catch (ActivityNotFoundException e11) {
                    e11.printStackTrace();
                    String string10 = context.getString(R.string.error);
                    ContextExtensions.showToast(context, string10);
                }
                return unit;
            case 10:
                // Kind 10 builds a new client on every invocation, and each client gets its own
                // Cache object over the same directory.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(60L, TimeUnit.SECONDS);
                builder.writeTimeout(60L, TimeUnit.SECONDS);
                builder.readTimeout(100L, TimeUnit.SECONDS);
                // The disk cache lives in the http-cache subfolder of the app cache directory and
                // is capped at 10 * 1024 * 1024 = 10,485,760 bytes.
                builder.cache(new okhttp3.Cache(new File(context.getCacheDir(), "http-cache"), 10L * 1024 * 1024));
                // Adding to interceptors() rather than networkInterceptors() makes this an
                // application interceptor, which runs once per call even when redirects or retries
                // follow.
                builder.interceptors().add(new RequestInterceptor(2));
                return builder.build();
            case 11:
                // Newer Android versions show their own notice when something is copied.
                if (Build.VERSION.SDK_INT <= 32) {
                    String string11 = context.getString(R.string.copied);
                    ContextExtensions.showToast(context, string11);
                }
                return unit;
            // Kind 12 passes the context to AppServices.create and returns whatever it builds
            // without keeping it.
            case 12:
                return AppServices.create(context);
            default:
                // The default branch builds the path datastore/on_boarding_pref.preferences_pb
                // under the application's files directory. Only the File object is made; nothing
                // is created or read on disk here.
                String fileName = "on_boarding_pref".concat(".preferences_pb");
                return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
        }
    }

    /**
     * Stores the kind as given without a range check, so an out-of-range value selects the default
     * branch.
     */
    public AppActionTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }
}
