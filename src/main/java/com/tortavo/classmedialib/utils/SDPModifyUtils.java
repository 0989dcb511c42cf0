/*
 * Rewrites SDP text by splitting it on CRLF, editing single lines and joining them back with CRLF
 * after every line, so rewritten text always ends in CRLF. preferCodec chains three steps:
 * updateRtxCode renumbers the rtx payload and its apt target, then the codec is moved to the front
 * of the m-line, then setH264ToNewCode renames the H264 rtpmap and rtcp-fb lines. preferCodec1
 * swaps the VP8 and H264 numbers with two setVideoNewCode calls plus literal apt replacements.
 * addMediaCode inserts an fmtp line and then calls removeCodeId. All methods are static, keep no
 * state and work only on the string they are given.
 */
package com.tortavo.classmedialib.utils;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SDPModifyUtils {
    private static final String TAG = "SDPModifyUtils";

    /**
     * fecc 接口,视频rtx 码流与和video码流编号问题
     */
    public static String updateRtxCode(String sdpDescription, String aptPrefix, String setAptCodeId) {
        // Scans for the first m=video line and an rtx rtpmap line, then renumbers that rtx payload
        // to 97 and rewrites the apt value of the a=fmtp:97 line to setAptCodeId.
        String mediaDescription = "m=video ";
        String[] lines = sdpDescription.split("\r\n");
        // Find the line starting with "m=video ", and the index of the payload type.
        int mLineIndex = -1;
        String rtxCode = null;
        // Matches lines such as "a=rtpmap:100 rtx/90000" and captures the payload number "100"; a
        // trailing CR is allowed.
        final Pattern mediaDescriptionRegex = Pattern.compile("^a=rtpmap:(\\d+) rtx(/\\d+)+[\r]?$");
        Matcher aptRtpMatcher = null;
        for (int i = 0; i < lines.length; ++i) {
            // Stops at the first line where both values are known, so later rtx lines are ignored;
            // several rtx lines before the m-line overwrite each other, and the last one wins.
            if (mLineIndex != -1 && rtxCode != null) {
                break;
            }
            if (lines[i].startsWith(mediaDescription)) {
                mLineIndex = i;
            } else {
                aptRtpMatcher = mediaDescriptionRegex.matcher(lines[i]);
                if (aptRtpMatcher.matches()) {
                    rtxCode = aptRtpMatcher.group(1);
                }
            }
        }
        // Returns the input as given, without the CRLF re-join done below.
        if (mLineIndex == -1) {
            Log.w(TAG, "No " + mediaDescription + " line, so can't prefer rtx");
            return sdpDescription;
        }
        // renumber the rtx payload to 97 and update a=fmtp:97 apt=
        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            // Only an exact payload token in the m-line's format list is renamed; when no rtx line
            // was found the m-line is left alone.
            if (rtxCode != null && line.startsWith("m=video")) {
                line = replacePayloadId(line, rtxCode, "97");
            } else if (rtxCode != null && (line.startsWith("a=rtpmap:" + rtxCode + " rtx") || line.startsWith("a=fmtp:" + rtxCode + " apt="))) {
                // replaceFirst hits the payload number because the fixed prefix holds no digits:
                // "a=fmtp:100 apt=96" becomes "a=fmtp:97 apt=96".
                line = line.replaceFirst(rtxCode, "97");
            }
            // Also runs on a line that was already numbered 97 in the input, even with no rtx
            // found. Example: "a=fmtp:97 apt=96" splits into "a=fmtp:97 " and "96" and is rebuilt
            // as "a=fmtp:97 apt=" plus setAptCodeId.
            if (line.startsWith("a=fmtp:" + "97" + " apt=")) {
                String[] sps = line.split("apt=");
                StringBuffer stringBuffer = new StringBuffer();
                for (int j = 0; j < sps.length - 1; j++) {
                    stringBuffer.append(sps[j]);
                }
                line = stringBuffer.append("apt=" + setAptCodeId).toString();
            }
            newSdpDescription.append(line).append("\r\n");
        }
        return newSdpDescription.toString();
    }

    /**
     * Renames only tokens at index 3 or later, the payload list after media, port and protocol,
     * that equal oldId exactly: "m=video 9 UDP/TLS/RTP/SAVPF 96 100" with 100 to 97 gives "m=video
     * 9 UDP/TLS/RTP/SAVPF 96 97"; a token "1000" stays.
     */
    private static String replacePayloadId(String mLine, String oldId, String newId) {
        String[] parts = mLine.split(" ");
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < parts.length; k++) {
            if (k > 0) {
                sb.append(" ");
            }
            sb.append(k >= 3 && parts[k].equals(oldId) ? newId : parts[k]);
        }
        return sb.toString();
    }

    /**
     * Moves the given codec to the front of the media line under the new payload id.
     */
    public static String preferCodec(String sdpDescription, String codec, boolean isAudio, String setCodecId) {
        // The rtx renumbering runs first and points the rtx apt at setCodecId, so both early
        // returns below still carry that change.
        sdpDescription = updateRtxCode(sdpDescription, "", setCodecId);
        String[] lines = sdpDescription.split("\r\n");
        //查询 a=rtpmap: codecName code.. 获取 code
        // Search for m=audio or m=video.
        final Pattern mediaDescriptionRegex = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");
        String mediaDescription = "m=video ";
        if (isAudio) {
            mediaDescription = "m=audio ";
        }
        int mLineIndex = -1;
        String codecCode = null;
        Matcher codecMatcher;
        for (int i = 0; i < lines.length; ++i) {
            if (mLineIndex != -1 && codecCode != null) {
                break;
            }
            if (lines[i].startsWith(mediaDescription)) {
                mLineIndex = i;
            } else {
                codecMatcher = mediaDescriptionRegex.matcher(lines[i]);
                if (codecMatcher.matches()) {
                    codecCode = codecMatcher.group(1);// codecId
                }
            }
        }
        if (mLineIndex == -1) {
            Log.w(TAG, "No " + mediaDescription + " line, so can't prefer " + codec);
            return sdpDescription;
        }
        if (codecCode == null) {
            Log.w(TAG, "No rtpmap for " + codec);
            return sdpDescription;
        }
        Log.d(TAG, "Found " + codec + " rtpmap " + codecCode + ", prefer at " + lines[mLineIndex]);
        //remove number
        String[] origLineParts = lines[mLineIndex].split(" ");
        // Needs at least one payload after the three fixed fields. Example: "m=video 9
        // UDP/TLS/RTP/SAVPF 96 97 102" with codecCode 102 and setCodecId 100 becomes "m=video 9
        // UDP/TLS/RTP/SAVPF 100 96 97"; every copy of codecCode is dropped.
        if (origLineParts.length > 3) {
            StringBuilder newMLine = new StringBuilder();
            int origPartIndex = 0;
            // Format is: m=  <media> <port> <proto> <fmt> ...
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(setCodecId);
            for (; origPartIndex < origLineParts.length; origPartIndex++) {
                if (!origLineParts[origPartIndex].equals(codecCode)) {
                    newMLine.append(" ").append(origLineParts[origPartIndex]);
                }
            }
            lines[mLineIndex] = newMLine.toString();
            Log.d(TAG, "Change media description: " + lines[mLineIndex]);
        } else {
            Log.e(TAG, "Wrong SDP media description format: " + lines[mLineIndex]);
        }
        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            newSdpDescription.append(line).append("\r\n");
        }
        // The rename that follows touches only an rtpmap line for H264/90000, whatever codec was
        // asked for; rtcp-fb lines of codecCode are renamed in any case.
        return setH264ToNewCode(newSdpDescription.toString(), codecCode, setCodecId);
    }

    /**
     * Uses String.replace, so every occurrence of codecCode inside a matched rtpmap or rtcp-fb
     * line changes, not just the payload field.
     */
    public static String setH264ToNewCode(String sdpDescription, String codecCode, String setNewCodecId) {
        String[] lines = sdpDescription.split("\r\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith("a=rtpmap:" + codecCode + " H264/90000")) {
                lines[i] = lines[i].replace(codecCode, setNewCodecId);
            } else if (lines[i].startsWith("a=rtcp-fb:" + codecCode)) {
                lines[i] = lines[i].replace(codecCode, setNewCodecId);
            }
        }
        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            newSdpDescription.append(line).append("\r\n");
            // Adds one fixed H264 fmtp line for the new id right after each transport-cc feedback
            // line; with no such line, no fmtp line is added.
            if (line.contains("a=rtcp-fb:" + setNewCodecId + " transport-cc")) {
                newSdpDescription.append("a=fmtp:" + setNewCodecId + " level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f" + "\r\n");
            }
        }
        return newSdpDescription.toString();
    }

    /**
     * Renames codecCode to setNewCodecId in the rtpmap line for lastcodecType at /90000 and in
     * later rtcp-fb lines of codecCode.
     */
    public static String setVideoNewCode(String sdpDescription, String lastcodecType, String codecCode, String setNewCodecId) {
        String[] lines = sdpDescription.split("\r\n");
        // Set by the matching rtpmap and never reset, so only rtcp-fb lines after that rtpmap are
        // renamed; lines before it keep the old number.
        boolean isNeed = false;
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith("a=rtpmap:" + codecCode + " " + lastcodecType + "/90000")) {
                lines[i] = lines[i].replace(codecCode, setNewCodecId);
                isNeed = true;
            } else if (lines[i].startsWith("a=rtcp-fb:" + codecCode)) {
                if (isNeed) {
                    lines[i] = lines[i].replace(codecCode, setNewCodecId);
                }
            }
        }
        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            newSdpDescription.append(line).append("\r\n");
        }
        return newSdpDescription.toString();
    }

    /**
     * Adds an fmtp line for payload 96 with the given profile-level-id after each "a=rtcp-fb:96
     * transport-cc" line, then strips payload 98 through removeCodeId.
     */
    public static String addMediaCode(String sdpDescription, String profile_level_id) {
        String mediaCodeStr = "98";
        String[] lines = sdpDescription.split("\r\n");
        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            newSdpDescription.append(line).append("\r\n");
            if (line.contains("a=rtcp-fb:96 transport-cc")) {
                newSdpDescription.append("a=fmtp:96 level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=" + profile_level_id + "\r\n");
            }
        }
        return removeCodeId(newSdpDescription.toString(), mediaCodeStr);
    }

    /**
     * Removes each "id " substring from lines containing "m=video 9", and drops lines starting
     * with a=rtpmap: or a=rtcp-fb: followed by the id; all other lines pass through.
     */
    public static String removeCodeId(String sdpDescription, String removeCodecId) {
        String[] lines = sdpDescription.split("\r\n");
        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            if (line.contains("m=video 9")) {
                String mVideo = line.replace(removeCodecId + " ", "");
                newSdpDescription.append(mVideo).append("\r\n");
            } else {
                if (line.indexOf("a=rtpmap:" + removeCodecId) == 0 || line.indexOf("a=rtcp-fb:" + removeCodecId) == 0) {
                } else {
                    newSdpDescription.append(line).append("\r\n");
                }
            }
        }
        return newSdpDescription.toString();
    }

    /**
     * VP8 moves from 96 to 127, then H264 moves from 127 to 96. In the second call, VP8's renamed
     * rtcp-fb:127 lines stay at 127 when they come before the H264 rtpmap, because isNeed is still
     * false there.
     */
    public static String preferCodec1(String sdpDescription, String codec, boolean isAudio, String setCodecId) {
        sdpDescription = setVideoNewCode(sdpDescription, "VP8", "96", "127");
        sdpDescription = setVideoNewCode(sdpDescription, "H264", "127", "96");
        // Only one rtx line is repointed from 127 to 96: the one at 123 if present, otherwise the
        // one at 125.
        if (sdpDescription.contains("a=fmtp:123 apt=127")) {
            sdpDescription = sdpDescription.replace("a=fmtp:123 apt=127", "a=fmtp:123 apt=96");
        } else {
            sdpDescription = sdpDescription.replace("a=fmtp:125 apt=127", "a=fmtp:125 apt=96");
        }
        sdpDescription = sdpDescription.replace("a=fmtp:97 apt=96", "a=fmtp:97 apt=127");
        sdpDescription = sdpDescription.replace("a=fmtp:127 level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f", "a=fmtp:96 level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f");
        return sdpDescription;
    }

}
