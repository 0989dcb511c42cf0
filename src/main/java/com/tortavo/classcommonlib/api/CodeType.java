/*
 * Three mutable integer codes, 0 to 2, for the login, register and password-retrieval types.
 */
package com.tortavo.classcommonlib.api;

public class CodeType {
    public static int CODETYPE_LOGIN = 0;
    public static int CODETYPE_REGISTER = 1;
    public static int CODETYPE_GETPASS = 2;
}
