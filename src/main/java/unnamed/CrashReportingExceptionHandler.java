/*
 * Uncaught-exception handler that records a crash through reportingCore when the settings allow
 * it. It then always hands the exception to the wrapped default handler. handlingException reads
 * true while this handling is in progress.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashReportingExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final ReportingCore reportingCore;
    public final DataCollector dataCollector;
    public final AtomicBoolean handlingException;
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final Settings settings;

    public CrashReportingExceptionHandler(ReportingCore reportingCore,
                                          DataCollector dataCollector,
                                          Thread.UncaughtExceptionHandler defaultHandler,
                                          Settings settings) {
        this.reportingCore = reportingCore;
        this.dataCollector = dataCollector;
        this.defaultHandler = defaultHandler;
        this.handlingException = new AtomicBoolean(false);
        this.settings = settings;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Set before recording and cleared only after the default handler returns, so it spans
        // both steps.
        this.handlingException.set(true);
        try {
            // A null thread, a null throwable or reporting turned off skips recording, but the
            // default handler is still called.
            if (thread != null && throwable != null
              && this.settings.isReportingEnabled()) {
                this.reportingCore.recordCrash(this.dataCollector, thread, throwable);
            }
        } catch (Exception e) {
            // ignored; the default handler still runs below
        } finally {
            // This runs in finally, so it also runs when recordCrash throws.
            this.defaultHandler.uncaughtException(thread, throwable);
            this.handlingException.set(false);
        }
    }
}
