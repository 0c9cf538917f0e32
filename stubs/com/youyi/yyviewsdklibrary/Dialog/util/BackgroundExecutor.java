// Stand-in written for this project for the maker's private yyviewsdklibrary: runs work on one background thread.
package com.youyi.yyviewsdklibrary.Dialog.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
