/*
 * Runs tasks one at a time on a dedicated HandlerThread and keeps at most one waiting task per int
 * key. postIfAbsent records a wrapper in pendingTasks and posts it. The wrapper removes its key
 * after the task finishes, so the same key can then be posted again. replaceTask cancels the
 * recorded wrapper before posting the new task.
 */
package app.resources;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyedTaskRunner {

    /**
     * Maps each boxed key to its posted wrapper. It is a concurrent map because the worker thread
     * removes entries without holding this object's lock.
     */
    protected Map pendingTasks = new ConcurrentHashMap();
    protected Handler handler;
    private HandlerThread workerThread;

    /**
     * The looper exists only once the thread has started, so start must come before getLooper. All
     * posted tasks then run in order on that one thread.
     */
    public KeyedTaskRunner(String className) {
        workerThread = new HandlerThread(className);
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }

    public boolean isPending(int key) {
        return pendingTasks.get(key) != null;
    }

    /**
     * Synchronized together with replaceTask, so the check and the put happen as one step between
     * callers. When the key is already pending, the given task is dropped rather than queued, and
     * the method returns false.
     */
    public synchronized boolean postIfAbsent(final int key, final Runnable task) {
        boolean result;
        if (isPending(key)) {
            result = false;
        } else {
            Runnable wrapperTask = new Runnable() {
                @Override
                public void run() {
                    // If the task throws, the remove below is skipped and the key stays pending.
                    task.run();
                    pendingTasks.remove(key);
                }
            };
            pendingTasks.put(key, wrapperTask);
            handler.post(wrapperTask);
            result = true;
        }
        return result;
    }

    public synchronized boolean replaceTask(final int key, final Runnable task) {
        Runnable previousTask = (Runnable) pendingTasks.get(key);
        // Only a wrapper still waiting in the queue is cancelled. Removing the key is what lets
        // postIfAbsent accept the new task.
        handler.removeCallbacks(previousTask);
        pendingTasks.remove(key);
        return postIfAbsent(key, task);
    }
}
