/*
 * Holds static fields for a shared thread pool: a maximum size based on the CPU count, a work
 * queue, a factory that names threads and lowers their priority, and the growing rejection
 * handler. Only the two sizing constants are set here. The queue, factory, handler and executor
 * start out null and must be assigned before GrowingRejectionHandler runs, since that handler
 * reads executor.
 */
package app.webview;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {

    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 available processors this gives 8.
     */
    public static final int maxPoolSize = cpuCount * 2;
    public static LinkedBlockingQueue workQueue;
    public static NamedThreadFactory threadFactory;
    public static GrowingRejectionHandler rejectionHandler;
    public static ThreadPoolExecutor executor;
    public static boolean initialized;

    public static final class NamedThreadFactory implements ThreadFactory {

    	public final int priority;
    	/**
    	 * Starts at 1 and is shared by every thread this factory creates, so thread names run
    	 * new_thread_1, new_thread_2 and so on, with no repeats even when threads are created
    	 * concurrently.
    	 */
    	public final AtomicInteger threadCounter = new AtomicInteger(1);

        public NamedThreadFactory() {
            this.priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
        }

        @Override
        public final Thread newThread(Runnable runnable) {
            return new Thread(new PriorityRunnable(runnable, this.priority), "new_thread_" + this.threadCounter.getAndIncrement());
        }

        public static final class PriorityRunnable implements Runnable {
        	
        	public final int priority;
        	public final Runnable task;

            public PriorityRunnable(Runnable task, int priority) {
                this.task = task;
                this.priority = priority;
            }

            @Override
            public final void run() {
                // The priority is set inside the new thread, because Process.setThreadPriority
                // changes the calling thread. Background priority is therefore applied to each
                // pool thread before its work starts.
                android.os.Process.setThreadPriority(this.priority);
                this.task.run();
            }
        }
    }
}
