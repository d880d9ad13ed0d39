/*
 * Handles each rejected task by raising the maximum pool size of ThreadPools.executor by ten and
 * resubmitting the task to the executor that rejected it. That executor need not be the shared
 * one.
 */
package app.webview;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class GrowingRejectionHandler implements RejectedExecutionHandler {

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        ThreadPools.executor.setMaximumPoolSize(ThreadPools.executor.getMaximumPoolSize() + 10);
        threadPoolExecutor.execute(runnable);
    }
}
