// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.Common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Task pool: every task runs in a thread of its own (daemon threads). Plain twin: TaskPool.
 */
public class d
{
	private static ExecutorService pool;

	/** Starts the pool. */
	public static synchronized void a()
	{
		if (pool == null)
		{
			pool = Executors.newCachedThreadPool(new ThreadFactory()
			{
				public Thread newThread(Runnable r)
				{
					Thread t = new Thread(r, "TaskPool");
					t.setDaemon(true);
					return t;
				}
			});
		}
	}

	/** Runs the task in the pool, starting the pool first if need be. */
	public static void a(Runnable task)
	{
		a();
		pool.execute(task);
	}
}
