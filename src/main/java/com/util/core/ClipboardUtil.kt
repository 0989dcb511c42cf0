/*
 * Reads, writes and empties the system clipboard through the ClipboardManager obtained from
 * AppContext, and can filter clips by their description label. Every method quietly does nothing
 * or returns null when that service is unavailable. Only the text of the first clip item is ever
 * read.
 */
package com.util.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.core.app.AppContext

object ClipboardUtil {
    /**
     * Returns the first item's text when label is null or equals the clip's description label. A
     * clip whose first item has no text, such as a URI-only clip, yields null.
     */
    fun getClipboard(label: String? = null): String? {
        var clipboard: String? = null
        val cm = AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clipLabel = cm?.primaryClipDescription?.label
        if (cm != null && cm.hasPrimaryClip() && (label == null || label == clipLabel)) {
            if (cm.primaryClip!!.itemCount > 0) {
                val addedText = cm.primaryClip!!.getItemAt(0)
                val addedTextString = addedText.text
                if (addedTextString != null) {
                    clipboard = addedTextString.toString()
                }
            }
        }
        return clipboard
    }

    /**
     * Uses the reverse filter of getClipboard: text is returned only when the clip's label differs
     * from label, so clips tagged with that label by putClipboard are skipped.
     */
    fun getClipboardWithoutLabel(label: String): String? {
        var clipboard: String? = null
        val cm = AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clipLabel = cm?.primaryClipDescription?.label
        if (clipLabel != label) {
            if (cm != null && cm.hasPrimaryClip() && cm.primaryClip!!.itemCount > 0) {
                val addedText = cm.primaryClip!!.getItemAt(0)
                val addedTextString = addedText.text
                if (addedTextString != null) {
                    clipboard = addedTextString.toString()
                }
            }
        }
        return clipboard
    }

    fun putClipboard(text: String, label: String? = null) {
        val cm = AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        cm?.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    fun clearClipboard() {
        val clipboard = AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboard != null) {
            val data = clipboard.primaryClip
            if (data != null) {
                clipboard.setPrimaryClip(data)
            }
            clipboard.setPrimaryClip(ClipData.newPlainText(null, null))
        }
    }
}
