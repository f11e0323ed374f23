/*
 * Gives an abstract SafeRunnable subtype in this package, declaring no members.
 */
package com.dralatec.traceback.web;

import com.dralatec.traceback.SafeRunnable;

public abstract class SafeTask extends SafeRunnable {
}
