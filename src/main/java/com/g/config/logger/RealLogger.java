/*
 * Queues each logging call as a typed entry in a doubly linked list, then drains the list in
 * flush() into one message and hands it to LoggerHelper.print. Objects, formatted strings and line
 * breaks build the message body, texts become separate extra lines, and the tag, header, wrap flag
 * and method count take the last queued value. After a flush the queue is empty and the same
 * instance can queue the next message.
 */
package com.g.config.logger;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Logger that queues entries and writes them out on flush()
 */
final class RealLogger extends Logger {

    /**
     * Fixed for this instance; only its numeric value reaches LoggerHelper.print.
     */
    private final LogLevel level;

    RealLogger(LogLevel level) {
        this.level = level;
    }

    // 日志队列
    LogEntry head, tail;
    /**
     * Counts queued entries; it rises in addEntry and is reset to zero by flush.
     */
    int size;

    /**
     * These type codes tell flush how to cast and route each entry's value.
     */
    static final int TYPE_NONE = 0;
    static final int TYPE_TEXT = 1;
    static final int TYPE_TEXT_ARRAY = 2;
    static final int TYPE_OBJECT = 3;
    static final int TYPE_OBJECT_ARRAY = 4;
    static final int TYPE_HEADER = 5;
    static final int TYPE_LINE = 6;
    static final int TYPE_FORMAT = 7;
    static final int TYPE_TAG = 8;
    static final int TYPE_FLAG = 9;
    static final int TYPE_COUNT = 10;

    static final class LogEntry {
        int type;
        Object value;
        LogEntry next, pre;
    }

    @Override
    public Logger logObject(Object object) {
        addEntry(TYPE_OBJECT, object);
        return this;
    }

    @Override
    public Logger logObjects(Object... objects) {
        addEntry(TYPE_OBJECT_ARRAY, objects);
        return this;
    }

    @Override
    public Logger logText(String text) {
        addEntry(TYPE_TEXT, text);
        return this;
    }

    @Override
    public Logger logTexts(String... texts) {
        addEntry(TYPE_TEXT_ARRAY, texts);
        return this;
    }

    @Override
    public Logger logEmpty() {
        // Queues an empty header, which replaces any header queued before it because flush keeps
        // only the last one.
        addEntry(TYPE_HEADER, "");
        return this;
    }

    @Override
    public Logger logHeader(String header) {
        addEntry(TYPE_HEADER, header);
        return this;
    }

    @Override
    public Logger logNewLine() {
        addEntry(TYPE_LINE, LoggerHelper.NEW_LINE);
        return this;
    }

    @Override
    public Logger logFormat(String format, Object... args) {
        // Formatting is deferred to flush; the format string and arguments are stored together as
        // one pair.
        addEntry(TYPE_FORMAT, new Pair<>(format, Arrays.asList(args)));
        return this;
    }

    @Override
    public Logger logTag(String tag) {
        addEntry(TYPE_TAG, tag);
        return this;
    }

    @Override
    public Logger logBoolean(boolean flag) {
        addEntry(TYPE_FLAG, flag);
        return this;
    }

    @Override
    public Logger logInt(int num) {
        addEntry(TYPE_COUNT, num);
        return this;
    }

    /**
     * Entries are consumed from head in insertion order. For example,
     * logObject("a").logNewLine().logInt(3).flush() gives the message "a " followed by NEW_LINE
     * and a method count of 3.
     */
    @Override
    public Logger flush() {
        List<Object> objs = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        int methodCount = 0;
        String tag = null;
        String header = null;
        boolean showWrap = true;
        while (head != null) {
            switch (head.type) {
                case TYPE_OBJECT:
                    objs.add(head.value);
                    break;
                case TYPE_OBJECT_ARRAY:
                    objs.addAll(Arrays.asList((Object[]) head.value));
                    break;
                case TYPE_TEXT:
                    texts.add((String) head.value);
                    break;
                case TYPE_TEXT_ARRAY:
                    texts.addAll(Arrays.asList((String[]) head.value));
                    break;
                case TYPE_HEADER:
                    header = (String) head.value;
                    break;
                case TYPE_LINE:
                    objs.add(head.value);
                    break;
                case TYPE_FORMAT:
                    Pair<String, List<Object>> pair = (Pair<String, List<Object>>) head.value;
                    // Formatting runs here, so a mismatch between the format and its arguments
                    // throws from flush, not from logFormat.
                    objs.add(String.format(pair.first, pair.second.toArray()));
                    break;
                case TYPE_TAG:
                    tag = (String) head.value;
                    break;
                case TYPE_FLAG:
                    showWrap = (boolean) head.value;
                    break;
                case TYPE_COUNT:
                    methodCount = (int) head.value;
                    break;
            }

            // detach the consumed entry from the queue
            head = head.next;
            // Clearing the back link leaves consumed entries without references from the live
            // queue.
            if (head != null) {
                head.pre = null;
            }
        }
        // Resetting tail and size makes the next addEntry start a fresh queue at head.
        tail = null;
        size = 0;
        objs.isEmpty();
        texts.isEmpty();

        String msg;
        StringBuilder sb = new StringBuilder();
        for (Object obj : objs) {
            msg = obj.toString();
            sb.append(msg);
            // Each piece is followed by a space unless it is the newline marker, so a new line
            // does not start with a space.
            if (!LoggerHelper.NEW_LINE.equals(msg)) {
                sb.append(" ");
            }
        }
        String[] extras = new String[texts.size()];
        texts.toArray(extras);
        msg = sb.toString();

        // Texts go separately as extras, and the message holds only the joined objects.
        LoggerHelper.print(level.value, tag, msg, header, showWrap, methodCount, extras);
        return this;
    }

    /**
     * A null value is stored as the string "null", so text and object entries print it instead of
     * failing on the later cast or toString.
     */
    private void addEntry(int type, Object value) {
        if (value == null) {
            value = "null";
        }
        LogEntry entry = new LogEntry();
        entry.type = type;
        entry.value = value;
        addEntry(entry);
    }


    /**
     * Appends at the tail in constant time; when the queue is empty, the entry becomes both head
     * and tail.
     */
    void addEntry(LogEntry entry) {
        if (head == null) {
            tail = entry;
            head = entry;
        } else {
            entry.pre = tail;
            tail.next = entry;
            tail = entry;
        }
        size++;
    }

}
