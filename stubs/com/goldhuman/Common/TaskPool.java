// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.Common;

/**
 * Plain name of the task pool d.
 */
public class TaskPool extends d
{
	public static void addTask(Runnable task)
	{
		a(task);
	}
}
