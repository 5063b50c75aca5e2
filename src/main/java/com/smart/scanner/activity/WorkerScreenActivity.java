package com.smart.scanner.activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A screen that runs its slow steps one at a time on its own worker thread, which stops when the screen goes. */
public abstract class WorkerScreenActivity extends BaseActivity {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Queues step on the worker thread. */
    public void runInBackground(Runnable step) {
        executor.execute(step);
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
