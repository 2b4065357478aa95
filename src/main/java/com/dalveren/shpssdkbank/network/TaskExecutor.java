package com.dalveren.shpssdkbank.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *  <p>
 *      任务（请求）执行器
 *  </p>
 */
final
public class TaskExecutor
{
    private final ExecutorService executor;

    public TaskExecutor()
    {
        // The queue is unbounded, so extra tasks wait instead of creating threads. At most 3 run
        // at once.
        executor = new ThreadPoolExecutor(3, 10, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    /**
     *  <p>
     *      向任务执行器提交任务
     *  </p>
     *
     *  @param task
     *      任务对象
     */
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
