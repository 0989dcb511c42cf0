package com.util.core

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader

object ShellUtil {

    const val COMMAND_EXIT = "exit\n"
    const val COMMAND_SH = "sh"
    const val COMMAND_SU = "su"
    const val COMMAND_LINE_END = "\n"

    /**
     * Holds the shell's exit code plus the collected standard output and error text; both messages
     * stay null when output was not requested or the command list was empty.
     */
    class CommandResult {
        var result: Int = 0
        var successMsg: String? = null
        var errorMsg: String? = null

        constructor(result: Int) {
            this.result = result
        }

        constructor(result: Int, successMsg: String?, errorMsg: String?) {
            this.result = result
            this.successMsg = successMsg
            this.errorMsg = errorMsg
        }
    }

    /**
     * whether is root
     *
     * @return `true`: yes<br></br>`false`: no
     */
    val isRoot: Boolean
        get() = execCmd("echo root", true, false).result == 0

    /**
     * execute command
     *
     * @param command  command
     * @param isRooted whether needs to be rooted
     * @return the single [CommandResult] instance
     */
    @JvmStatic
    fun execCmd(command: String, isRooted: Boolean): CommandResult =
        execCmd(arrayOf(command), isRooted, true)

    /**
     * execute command
     *
     * @param commands command list
     * @param isRooted whether needs to be rooted
     * @return the single [CommandResult] instance
     */
    @JvmStatic
    fun execCmd(commands: List<String>?, isRooted: Boolean): CommandResult =
        execCmd(commands?.toTypedArray(), isRooted, true)

    /**
     * execute command
     *
     * @param command  command
     * @param isRooted whether needs to be rooted
     * @param isNeedResultMsg whether the result message is needed
     * @return the single [CommandResult] instance
     */
    @JvmStatic
    fun execCmd(command: String, isRooted: Boolean, isNeedResultMsg: Boolean): CommandResult =
        execCmd(arrayOf(command), isRooted, isNeedResultMsg)

    /**
     * execute command
     *
     * @param commands        command list
     * @param isRooted        whether needs to be rooted
     * @param isNeedResultMsg whether the result message is needed
     * @return the single [CommandResult] instance
     */
    @JvmStatic
    fun execCmd(
        commands: List<String>?,
        isRooted: Boolean,
        isNeedResultMsg: Boolean
    ): CommandResult = execCmd(commands?.toTypedArray(), isRooted, isNeedResultMsg)

    /**
     * execute command
     *
     * @param commands        command array
     * @param isRooted        whether needs to be rooted
     * @param isNeedResultMsg whether the result message is needed
     * @return the single [CommandResult] instance
     */
    @JvmStatic
    @JvmOverloads
    fun execCmd(commands: Array<String>?, isRooted: Boolean, isNeedResultMsg: Boolean = true): CommandResult {
        // Null or empty input never starts a process and reports -1 with no messages.
        if (commands.isNullOrEmpty()) {
            return CommandResult(-1, null, null)
        }

        // Stays -1 when starting the shell, writing or waiting throws, since the exception is only
        // printed.
        var result = -1
        var process: Process? = null
        var os: DataOutputStream? = null

        var successMsg: StringBuilder? = null
        var errorMsg: StringBuilder? = null

        var successReader: BufferedReader? = null
        var errorReader: BufferedReader? = null

        try {
            process =
                Runtime.getRuntime().exec(if (isRooted) COMMAND_SU else COMMAND_SH)
            os = DataOutputStream(process.outputStream)
            for (command in commands) {
                // Null entries in the array are skipped rather than sent as empty lines.
                command?.let {
                    os.write(command.toByteArray())
                    os.writeBytes(COMMAND_LINE_END)
                    os.flush()
                }
            }
            // Without the trailing exit the shell keeps reading its input and waitFor never
            // returns.
            os.writeBytes(COMMAND_EXIT)
            os.flush()

            // Both streams are drained while the shell runs, standard error on a separate thread,
            // so a command writing more than the pipe buffer holds cannot stall; line breaks are
            // dropped from both messages.
            val successText = StringBuilder()
            val errorText = StringBuilder()
            if (isNeedResultMsg) {
                successMsg = successText
                errorMsg = errorText
            }

            val successLines = BufferedReader(
                InputStreamReader(process.inputStream)
            )
            successReader = successLines
            val errorLines = BufferedReader(
                InputStreamReader(process.errorStream)
            )
            errorReader = errorLines

            val errorThread = Thread {
                try {
                    var errorLine: String? = errorLines.readLine()
                    while (errorLine != null) {
                        errorText.append(errorLine)
                        errorLine = errorLines.readLine()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            errorThread.start()

            var line: String? = successLines.readLine()
            while (line != null) {
                successText.append(line)
                line = successLines.readLine()
            }
            errorThread.join()
            result = process.waitFor()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                os?.close()
                successReader?.close()
                errorReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Runs even on failure so the child process is not left alive; closing errors are
            // printed and do not stop this call.
            process?.destroy()
        }
        return CommandResult(result, successMsg?.toString(), errorMsg?.toString())
    }
}
