/*
 * Runs one of two jobs, chosen by mode. Mode 0 shows a held interstitial ad on the clean-completed
 * screen and may start that screen's entrance animation. Any other mode scans one folder for APK
 * files and posts the result to the cleaner service's handler. Top-level .apk files go straight
 * into a shared list, and each subdirectory is queued and given its own DirectoryScanTask built on
 * the same ScanFileTask. A fixed pool runs those tasks, and the list is sent only after the pool
 * has terminated.
 */
package app.listeners;

import android.content.ContextWrapper;
import android.os.Message;

import com.smart.scanner.activity.CleanCompletedActivity;
import com.smart.scanner.service.CleanerService;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ads.InterstitialAdHolder;
import files.ApkFileFilter;
import files.DirectoryScanTask;
import files.ScanFileTask;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BackgroundTask implements Runnable {
    @Override
    public void run() {
        ArrayList<Runnable> apkFiles;

        switch(this.mode) {
            case 0:
                CleanCompletedActivity activity = (CleanCompletedActivity)this.context;
                Ref.ObjectRef ads = (Ref.ObjectRef)this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(ads, "$ads");
                // Once the activity is destroyed or finishing, both the ad and the animation are
                // skipped.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }

                // The ref may still hold no ad (null), and then only the animation step runs.
                InterstitialAdHolder ad = (InterstitialAdHolder)ads.element;
                if (ad != null) {
                    ad.show(activity);
                }

                // The animation plays for every clean type except the exact string "clean";
                // areEqual treats a null cleanType as unequal, so null plays it too.
                if (!Intrinsics.areEqual(activity.cleanType, "clean")) {
                    activity.playEntranceAnimation();
                }
                break;
            default:
                CleanerService service = (CleanerService)this.context;
                String path = (String)this.payload;
                Intrinsics.checkNotNullParameter(service, "this$0");
                ScanFileTask scanTask = new ScanFileTask();
                CleanerService.MessageHandler handler = service.getHandler();
                scanTask.path = path;
                scanTask.handler = handler;
                // These are concurrent collections because the scanTask is shared with the
                // DirectoryScanTask runnables that run on several pool threads.
                scanTask.apkFiles = new CopyOnWriteArrayList<>();
                scanTask.directoryQueue = new ConcurrentLinkedQueue<>();
                // A null or empty path, a missing folder or a plain file ends the job without any
                // message reaching the handler.
                boolean hasPath = scanTask.path != null && !scanTask.path.isEmpty();
                if (hasPath) {
                    File dir = new File(scanTask.path);
                    if (dir.exists() && !dir.isFile()) {
                        scanTask.apkFiles.clear();
                        File[] filesArray = dir.listFiles(new ApkFileFilter());
                        // A folder that cannot be listed gives null: it is scanned as empty.
                        if (filesArray == null) filesArray = new File[0];

                        Intrinsics.checkNotNullParameter(new StringBuilder("scanApkFile files :").append(filesArray.length).toString(), "message");

                        apkFiles = new ArrayList<>();

                        // Example: a folder with a.apk, b.txt and two subfolders, all passed by
                        // the filter, yields apkFiles [a.apk], two queued directories and two
                        // runnables.
                        for(File file : filesArray) {
                            if (file.isDirectory()) {
                                // Subdirectories are queued and handed to worker tasks
                                scanTask.directoryQueue.offer(file);
                                apkFiles.add(new DirectoryScanTask(scanTask));
                            } else {
                                // Case is ignored, so "A.APK" matches too.
                                if (file.getName().toLowerCase().endsWith(".apk")) {
                                    scanTask.apkFiles.add(file);
                                    Intrinsics.checkNotNullParameter("current apk file : " + file.getName(), "message");
                                }
                            }
                        }

                        // There is one thread per available processor, e.g. 8 on an 8-core device;
                        // with no subdirectories nothing is submitted and the pool terminates at
                        // once.
                        ExecutorService pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

                        for (Runnable task : apkFiles) pool.submit(task);

                        // shutdown lets the submitted tasks finish but accepts no new ones. The
                        // loop then polls once a second, blocking this thread, so the result can
                        // trail the last task by up to a second.
                        pool.shutdown();

                        while (!pool.isTerminated()) {
                            try {
                                TimeUnit.SECONDS.sleep(1);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        Message message = Message.obtain();
                        message.what = 35;
                        // The handler receives the list object itself under what = 35.
                        message.obj = scanTask.apkFiles;
                        scanTask.handler.sendMessage(message);
                    }
                }
        }

    }

    public final Object payload;

    /**
     * The context and payload stay uncast until run, which casts them by mode. Mode 0 needs the
     * clean-completed activity and a Ref.ObjectRef, and other modes need the service and a path
     * String, or a ClassCastException follows.
     */
    public BackgroundTask(ContextWrapper context, Object payload, int mode) {
        this.mode = mode;
        this.context = context;
        this.payload = payload;
    }

    public final int mode;

    public final ContextWrapper context;
}
