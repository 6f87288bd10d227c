/*
 * Runs commands in a child sh or su shell and returns its exit code and, on request, its captured
 * stdout and stderr. Every public entry point ends in run. run writes each command and a newline
 * to the shell's stdin, then writes exit, optionally drains both output streams, waits for the
 * process and destroys it. An exit code of -1 comes back when no commands were given or when an
 * exception was caught before waitFor returned.
 */
package com.cy.widgetlibrary.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Shell 相关操作类
 */
public final class ShellUtils {
    public static final String SU = "su";
    public static final String SH = "sh";
    public static final String EXIT = "exit\n";
    public static final String LINE_BREAK = "\n";

    private ShellUtils() {
        // Throws if reached, even through reflection, so the class serves only static calls.
        throw new Error("Do not need instantiate!");
    }

    /**
     * 是否具有root权限
     */
    public static boolean isRootAvailable() {
        // Root is judged by whether su can run a trivial command and exit with status 0; no output
        // is collected. If su cannot be started, exec throws and the exception is caught. The code
        // then stays -1, which gives false.
        CommandResult result = runCommand("echo root", true, false);
        return 0 == result.exitCode;
    }

    /**
     * 执行shell命令，默认返回结果
     */
    public static CommandResult runCommand(String command,
                                           boolean isRoot) {
        return run(new String[]{command}, isRoot, true);
    }

    /**
     * 执行shell命令，默认返回结果
     */
    public static CommandResult runCommands(List<String> commands,
                                            boolean isRoot) {
        // A null list is passed on as a null array, so run returns the -1 result instead of
        // throwing.
        String[] strings =
                commands == null ? null : commands.toArray(new String[0]);
        return run(strings, isRoot, true);
    }

    /**
     * 执行shell命令，默认返回结果
     */
    public static CommandResult runCommands(String[] commands,
                                            boolean isRoot) {
        return run(commands, isRoot, true);
    }

    /**
     * 执行shell命令
     */
    public static CommandResult runCommand(String command,
                                           boolean isRoot,
                                           boolean isNeedResultMsg) {
        return run(new String[]{command}, isRoot, isNeedResultMsg);
    }

    /**
     * 执行shell命令
     */
    public static CommandResult runCommands(List<String> commands,
                                            boolean isRoot,
                                            boolean isNeedResultMsg) {
        String[] strings =
                commands == null ? null : commands.toArray(new String[0]);
        return run(strings, isRoot, isNeedResultMsg);
    }

    /**
     * 执行shell命令
     */
    public static CommandResult run(String[] commands,
                                    boolean isRoot,
                                    boolean isNeedResultMsg) {
        int result = -1;
        // Returns before any process starts; output and errorOutput are null in this result.
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successReader = null;
        BufferedReader errorReader = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // Uses su when isRoot is set and sh otherwise. Commands travel through stdin, not
            // through the exec arguments.
            process = Runtime.getRuntime().exec(isRoot ? SU : SH);
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, so an array holding only nulls still starts a shell
                // that just runs exit.
                if (command == null)
                    continue;
                // getBytes encodes with the platform default charset.
                os.write(command.getBytes());
                os.writeBytes(LINE_BREAK);
                os.flush();
            }
            // Without exit the shell would keep reading stdin, and waitFor would not return.
            os.writeBytes(EXIT);
            os.flush();
            // When this is false, both message builders stay null, and so do output and
            // errorOutput in the result.
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String line;
                // Lines are appended with no separator, so multi-line output becomes one joined
                // string. stderr is read on a thread of its own while stdout is read here, so the
                // shell never blocks on a full pipe.
                final BufferedReader errors = errorReader;
                final StringBuilder errorLines = errorMsg;
                Thread errorThread = new Thread(() -> {
                    try {
                        String errorLine;
                        while ((errorLine = errors.readLine()) != null) {
                            errorLines.append(errorLine);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
                errorThread.start();
                while ((line = successReader.readLine()) != null) {
                    successMsg.append(line);
                }
                // join makes sure the stderr thread has finished appending before errorMsg is
                // turned into a string.
                errorThread.join();
            }
            // Waited for only after the output is read: a shell blocked on a full pipe never exits.
            result = process.waitFor();
        } catch (Exception e) {
            // Any failure, whether from exec, write, read or interrupt, is printed and swallowed.
            // result keeps -1 unless waitFor had already returned.
            e.printStackTrace();
        } finally {
            // An IOException from one close is printed, and the closes after it in this block are
            // skipped.
            try {
                if (os != null) {
                    os.close();
                }
                if (successReader != null) {
                    successReader.close();
                }
                if (errorReader != null) {
                    errorReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
        // For example, running "echo a" and "echo b" with messages on gives exitCode 0 and output
        // "ab".
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString());
    }

    /**
     * result of command
     */
    public static class CommandResult {
        /**
         * result of command
         **/
        public int exitCode;
        /**
         * success message of command result
         **/
        public String output;
        /**
         * error message of command result
         **/
        public String errorOutput;

        /**
         * Leaves output and errorOutput null.
         */
        public CommandResult(int exitCode) {
            this.exitCode = exitCode;
        }

        public CommandResult(int exitCode, String successMsg, String errorMsg) {
            this.exitCode = exitCode;
            this.output = successMsg;
            this.errorOutput = errorMsg;
        }
    }
}
