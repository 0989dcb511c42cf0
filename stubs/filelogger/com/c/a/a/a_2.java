// Stand-in for an unidentified file logger (obfuscated com.c.a.a, not served): settings builder (directory, three numbers, seven switches).
package com.c.a.a;

import java.io.File;

public final class a_2 {
    private File dir;
    private final int[] numbers = new int[3];
    private final boolean[] flags = new boolean[7];

    public a_2 a(File dir) {
        this.dir = dir;
        return this;
    }

    public a_2 a(String dir) {
        this.dir = dir == null ? null : new File(dir);
        return this;
    }

    public a_2 a(int v) { numbers[0] = v; return this; }
    public a_2 b(int v) { numbers[1] = v; return this; }
    public a_2 c(int v) { numbers[2] = v; return this; }

    public a_2 a(boolean v) { flags[0] = v; return this; }
    public a_2 b(boolean v) { flags[1] = v; return this; }
    public a_2 c(boolean v) { flags[2] = v; return this; }
    public a_2 d(boolean v) { flags[3] = v; return this; }
    public a_2 e(boolean v) { flags[4] = v; return this; }
    public a_2 f(boolean v) { flags[5] = v; return this; }
    public a_2 g(boolean v) { flags[6] = v; return this; }

    /** Finishes the settings. */
    public b_2 a() {
        return new b_2(dir, numbers.clone(), flags.clone());
    }
}
