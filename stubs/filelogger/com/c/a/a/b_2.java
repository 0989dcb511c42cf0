// Stand-in for an unidentified file logger (obfuscated com.c.a.a, not served): the finished logger settings.
package com.c.a.a;

import java.io.File;

public final class b_2 {
    final File dir;
    final int[] numbers;
    final boolean[] flags;

    b_2(File dir, int[] numbers, boolean[] flags) {
        this.dir = dir;
        this.numbers = numbers;
        this.flags = flags;
    }

    /** Directory the log files go to (null: none). */
    public File getDir() {
        return dir;
    }
}
