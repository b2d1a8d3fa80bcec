// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.a;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Network loop (NetLoop is its plain name). Each session added to a manager waits here until a
 * task from g() runs its I/O.
 */
public class b_2
{
	private static final ConcurrentLinkedQueue<Runnable> waiting = new ConcurrentLinkedQueue<Runnable>();

	/** Queues a session's I/O. */
	public static void queue(Runnable io)
	{
		waiting.add(io);
	}

	/** A task, for the task pool, that runs the I/O of the longest-waiting session. */
	public static Runnable g()
	{
		return new Runnable()
		{
			public void run()
			{
				Runnable io = waiting.poll();
				if (io != null)
					io.run();
			}
		};
	}
}
