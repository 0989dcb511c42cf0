/*
 * Builds a crash report as text: a header of device model, system version, time and thread details
 * from buildReport, followed by one line per stack frame, and appends it to a file. capture stores
 * the text in a static field and returns a new instance with no state of its own, so saveToFile
 * and getCrashInfo on any instance use the latest capture.
 */
package com.obdera.ruidalawmaster.app.crash;

import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * <pre>
 *     @desc   : 处理崩溃捕获报告
 * </pre>
 */
public class CrashReport2 {

    // 崩溃数据
    private static String crashInfo;

    private CrashReport2 () {

    }

    public static CrashReport2 capture (Throwable throwable, Thread thread) {
        // 描述信息
        crashInfo = buildReport(throwable, thread);
        // Only the top-level throwable's frames are listed; its causes are not walked.
        StackTraceElement[] stack = throwable.getStackTrace();
        StringBuilder reportBuilder = new StringBuilder();
        reportBuilder.append(crashInfo);
        try {
            // 添加堆栈信息
            for (StackTraceElement item : stack) {
                reportBuilder.append(item.toString());
                reportBuilder.append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        crashInfo = reportBuilder.toString();

        // Each capture overwrites the static crashInfo, so earlier instances also see the newest
        // report.
        return new CrashReport2();
    }

    public void saveToFile(File file) {
        PrintWriter printWriter = null;
        try {
            // The stream is opened in append mode, so each crash adds to the end of the file
            // instead of overwriting earlier reports.
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file, true));
            printWriter = new PrintWriter(bufferedOutputStream);

            printWriter.println(crashInfo);
            printWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the PrintWriter also closes the buffered and file streams it wraps.
            if (printWriter != null) {
                printWriter.close();
            }
        }
    }

    /**
     * 构造崩溃报告
     */
    public static String buildReport(Throwable throwable, Thread thread) {

        // crashTime holds raw epoch milliseconds and crashData the formatted date; every field
        // ends with a newline, so the stack frames start on a fresh line.
        return TextBuilder.create().append("品牌型号:").append(NetworkUtils.getDeviceModel()).append("\n")
                .append("系统版本:").append(NetworkUtils.getSystemVersion()).append("\n")
                .append("crashTime:").append(System.currentTimeMillis()).append("\n")
                .append("crashData:").append(DateUtils.formatDate(System.currentTimeMillis())).append("\n")
                .append("threadName:").append(thread.getName()).append("\n")
                .append("threadID:").append(thread.getId()).append("\n")
                .append("throwableMessage:").append(throwable.getMessage()).append("\n")
                .build();
    }

    public String getCrashInfo() {
        return crashInfo;
    }
}
