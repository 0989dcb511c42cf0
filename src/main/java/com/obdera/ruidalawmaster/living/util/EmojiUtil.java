/*
 * Converts between emoji codes in chat text and the emojis themselves, and edits the chat input
 * field for the emoji panel. Panel positions index emojis: getCode and parseEmoji map position p
 * to the code numbered p + 1 and back. insertEmoji writes the emoji at the cursor, and deleteEmoji
 * serves the panel's last (delete) cell. Every method keeps the last array entry out of the emoji
 * range, so the delete key is never inserted or produced from a code.
 */
package com.obdera.ruidalawmaster.living.util;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The live chat's emoji set. A chat message carries an emoji as its code {@code [em2_NN]}
 * (NN = position + 1, two digits); the input field and the chat list show it as the emoji
 * itself. The last entry of {@link #emojis} is the panel's delete key.
 */
public class EmojiUtil {

    /** The emojis of the panel, in panel order; the last one is the delete key. */
    public static final String[] emojis = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05", "\uD83D\uDE06",
            "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0E", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE17",
            "\uD83D\uDE42", "\uD83E\uDD14", "\uD83D\uDE10", "\uD83D\uDE11", "\uD83D\uDE36", "\uD83D\uDE44", "\uD83D\uDE0F",
            "\uD83D\uDE2E", "\uD83D\uDE2A", "\uD83D\uDE2B", "\uD83D\uDE34", "\uD83D\uDE0C", "\uD83D\uDE1B", "\uD83D\uDE1C",
            "\uD83D\uDE12", "\uD83D\uDE13", "\uD83D\uDE14", "\uD83D\uDE15", "\uD83D\uDE32", "\uD83D\uDE41", "\uD83D\uDE16",
            "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE31", "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDC90",
            "\uD83C\uDF39", "\u2764", "\uD83D\uDCAA", "\uD83D\uDE4F", "\uD83C\uDF89", "\uD83D\uDC4C", "\u232B"
    };

    /**
     * Group 1 holds exactly two digits; a code with one or three digits is not matched and stays
     * as plain text.
     */
    private static final Pattern CODE = Pattern.compile("\\[em2_(\\d{2})\\]");

    /** The code a chat message carries for the emoji at {@code position}. */
    public static String getCode(int position) {
        // Example: position 0 gives "[em2_01]" and position 9 gives "[em2_10]".
        return String.format("[em2_%02d]", position + 1);
    }

    /** Puts the emoji at {@code position} where the cursor is (replacing a selection). */
    public static void insertEmoji(Context context, EditText editText, int position) {
        // The delete key's position (emojis.length - 1) is refused along with out-of-range
        // positions, so a tap on it inserts nothing.
        if (editText == null || position < 0 || position >= emojis.length - 1) {
            return;
        }
        Editable text = editText.getText();
        // Selection ends are -1 while the field has no cursor; they are clamped to 0, so the emoji
        // then goes at the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // min/max put the ends in order, because a selection dragged backwards has its start after
        // its end; equal ends mean a plain insert.
        text.replace(Math.min(start, end), Math.max(start, end), emojis[position]);
    }

    /** Deletes the character (a whole emoji, a surrogate pair counts as one) before the cursor. */
    public static void deleteEmoji(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int end = editText.getSelectionEnd();
        // No cursor means deleting from the end of the text.
        if (end < 0) {
            end = text.length();
        }
        if (end == 0) {
            return;
        }
        // Steps back one code point rather than one char, so an emoji stored as a surrogate pair
        // is removed whole. With a selection, only the code point before its end is removed, not
        // the selection.
        int start = text.toString().offsetByCodePoints(end, -1);
        text.delete(start, end);
    }

    /** Turns the emoji codes in a message into the emojis themselves. */
    public static SpannableString parseEmoji(Context context, SpannableString source) {
        if (source == null) {
            return null;
        }
        Matcher matcher = CODE.matcher(source);
        StringBuffer out = new StringBuffer();
        boolean found = false;
        while (matcher.find()) {
            // Example: "[em2_01]" gives index 0, the first emoji. "[em2_00]" gives -1 and the
            // delete key's number gives emojis.length - 1; both are left as written.
            int index = Integer.parseInt(matcher.group(1)) - 1;
            if (index >= 0 && index < emojis.length - 1) {
                // quoteReplacement stops any $ or \ in the replacement from being read as a group
                // reference. A skipped code needs no handling: the next appendReplacement or
                // appendTail copies it along with the text around it.
                matcher.appendReplacement(out, Matcher.quoteReplacement(emojis[index]));
                found = true;
            }
        }
        if (!found) {
            // With no code replaced, the original object is returned with its spans; otherwise the
            // result is a new plain SpannableString, so spans on the source are not carried over.
            return source;
        }
        matcher.appendTail(out);
        return new SpannableString(out.toString());
    }
}
